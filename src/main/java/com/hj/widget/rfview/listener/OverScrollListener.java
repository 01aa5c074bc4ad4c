/*
 * Declares a one-method callback that receives a deltaY over-scroll amount.
 */
package com.hj.widget.rfview.listener;

public interface OverScrollListener
{
	public void overScrollBy(int deltaY);
}
