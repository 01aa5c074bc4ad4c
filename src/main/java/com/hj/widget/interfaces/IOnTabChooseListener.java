/*
 * Callback for a tab choice that receives both a position and a click position.
 */
package com.hj.widget.interfaces;

/**
 * Tab选择事件Listener
 */

public interface IOnTabChooseListener {
    void onTabChoose(int position, int clickPosition);
}
