/*
 * Integer constants shared by the player package: one request code and seven message codes,
 * numbered 0x01 to 0x07.
 */
package com.hj.module.mediaPlayer;

public interface MediaPlayerConstants {
    int REQUEST_CODE = 0x4001;

    //播放
    public static final int MESG_OnPrepare = 0x01;
    public static final int MESG_OnComplet = 0x02;
    public static final int MESG_OnError = 0x03;
    public static final int MESG_GetCurrentPostion = 0x04;
    public static final int MESG_GetBuffer = 0x05;
    public static final int MESG_Controller_HIDE = 0x06;
    public static final int MESG_From_User_FullScreen = 0x07;

}
