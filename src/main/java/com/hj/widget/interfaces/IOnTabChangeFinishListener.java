/*
 * Callback with the tab position after a switch finishes; also declares HIDE_TAB.
 */
package com.hj.widget.interfaces;

/**
 * Tab切换完成Listener
 */

public interface IOnTabChangeFinishListener {
    int HIDE_TAB = -2;
    /**
     * 切换完成
     * @param position
     */
    void onTabChangeFinish(int position);
}
