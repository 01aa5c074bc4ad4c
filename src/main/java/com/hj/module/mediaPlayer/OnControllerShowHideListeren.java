/*
 * Callback pair for the video controller being shown or dismissed.
 */
package com.hj.module.mediaPlayer;

public interface OnControllerShowHideListeren {

    void onShow();

    void onDismiss();
}
