/*
 * Callback interface with a single no-argument method for play-button clicks.
 */
package com.hj.module.mediaPlayer;

public interface OnPlayListener {
    /**
     * 点击播放按钮回调
     */
    void onPlay();

}
