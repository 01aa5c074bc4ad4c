/*
 * Adds a lock overlay for paid videos to the layout controller. For a paid video, the lock view is
 * shown once playback stops, or when playback is within three seconds of the end; otherwise it is
 * hidden. Callers set the lock view and the paid flag first. isVideoNeedLock reads position and
 * duration from the parent controller each time it runs.
 */
package com.hj.module.mediaPlayer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hj.utils.LogUtil;

public class MediaPlayerLayoutBuyController extends MediaPlayerLayoutController {

    private int videoDuration;
    private View lock_layout;
    /**
     * 播放的是否属需要购买的文件
     */
    private boolean isBuyVideoPath = false;

    public MediaPlayerLayoutBuyController(Context mContext, View parentView, VideoControllerLayout videoControllerPopupWindow, MyVideoView mVideoView, boolean isVideoFile, View coverView, ImageView img_buf_anim) {
        super(mContext, parentView, videoControllerPopupWindow, mVideoView, isVideoFile, coverView, img_buf_anim);

    }

    public void setLock_layout(View lock_layout) {
        this.lock_layout = lock_layout;
    }

    /**
     * 是否属于付费才能播放的视频
     */
    public void setIsBuyVideoPath(boolean isBuyVideoPath) {
        this.isBuyVideoPath = isBuyVideoPath;
    }

    @Override
    public void onStop() {
        // The parent stops playback first, and then the lock state is applied.
        super.onStop();
        visibilityLock();
        LogUtil.i("MediaPlayerLayoutBuyController stop");

    }

    /**
     * Requires setLock_layout to have been called, because lock_layout is used directly here. For
     * example, duration 60000 and position 57500 leave 2500, which is at most 3000, so a paid
     * video is locked; a position of 0 or an unknown duration never locks.
     */
    public boolean isVideoNeedLock() {
        int duration = getDuration();
        int currentPositon = getCurrentPosition();
        boolean flag = isBuyVideoPath && duration > 0 && currentPositon > 0 && duration - currentPositon <= 3000;
        LogUtil.i("MediaPlayerLayoutBuyController isVideoNeedLock flag:" + flag + ",isBuyVideoPath:" + isBuyVideoPath);
        if (flag) {
            lock_layout.setVisibility(View.VISIBLE);
        } else {
            lock_layout.setVisibility(View.GONE);
        }
        return flag;
    }

    /**
     * Does not look at the playback position: a paid path always shows the lock. It does nothing
     * until a lock view is set.
     */
    private void visibilityLock() {
        if (lock_layout != null) {
            LogUtil.i("MediaPlayerLayoutBuyController visibilityLock isBuyVideoPath:" + isBuyVideoPath);
            if (isBuyVideoPath) {
                lock_layout.setVisibility(View.VISIBLE);
            } else {
                lock_layout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getDuration() {
        return super.getDuration();
    }
}
