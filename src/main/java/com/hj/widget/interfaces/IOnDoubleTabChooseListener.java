package com.hj.widget.interfaces;

/**
 * 底部Tab重复点击回调接口
 */

public interface IOnDoubleTabChooseListener {
    /**
     * 重复点击Tab回调
     */
    void onDoubleTabChoose();
}
