/*
 * Couples a MyVideoView with a VideoControllerLayout. It starts, pauses, resumes and stops
 * playback, keeps the play/pause button and seek bar in step, and shows or hides the controller
 * bar. Media player callbacks and its own timers post numbered messages to a Handler. The Handler
 * refreshes the seek bar every second, toggles a buffering spinner, handles completion and errors,
 * and hides the controller after five seconds. The flags isPlaying, isStop and isPause are shared
 * by every path and gate onStart, onReSume and showController. It also switches the hosting
 * Activity, which mContext must be, between portrait and landscape, resizes the video container,
 * and hands the playback position back to a calling Activity.
 */
package com.hj.module.mediaPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.hj.common.R;
import com.hj.utils.AnimationManager;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.StringUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 视频播放控制程序布局
 */
public class MediaPlayerLayoutController implements IVideoController, IMediaPlayer {
    private MyVideoView mVideoView;
    private Context mContext;
    private OnControllerShowHideListeren onControllerShowHideListeren;
    private VideoControllerLayout videoControllerLayout;
    private String videoPath;
    private View coverView;
    /**
     * Play-button animation state. startPlayAnim sets it to 1 while its loop runs, message 1 turns
     * that into -1 so the loop finishes, and the animation callbacks and onStop reset it to 0. The
     * buffer check only decides spinner visibility while it is 0.
     */
    private int isAnim = 0;//1开启，-1关闭，0空闲
    /**
     * When true, the controller can only be shown once a path is playing, auto-hides after five
     * seconds, and the cover view fades in and out. When false, the controller is shown in the
     * constructor, hideController ignores it, and the cover view is left alone.
     */
    private boolean isVideoFile = true;
    /**
     * Starts true so the first onStart call is accepted; onStop sets it back to true.
     */
    private boolean isStop = true;
    private boolean isPlaying = false;
    private boolean isPause = false;
    /**
     * Position captured by onPause and reapplied by onReSume. Any value of 0 or below means there
     * is nothing to resume, and onActivityResult resets it to -1.
     */
    private int saveOnPauseCurrentPosition = -1;
    /**
     * Recorded on ACTION_DOWN and reset to 0 on ACTION_UP or ACTION_CANCEL.
     */
    int moveX = 0;
    /**
     * Last positive position seen by the buffer check. onPrepared seeks back to it when it is
     * above 0, so a stream restarted after an error resumes where it stalled. Completion and
     * onPrepared set it to -1 so the seek happens once.
     */
    private int extraErrorSeekPosition = 0;
    private ImageView img_buf_anim;
    private ImageView img_video_play;
    private View parentView;
    private ObjectAnimator img_buf_anim_rotation;
    /**
     * Set by onFullScreen and cleared by message 7, which arrives five seconds after the last
     * full-screen toggle.
     */
    boolean isFromUserFullScreen = false;
    /**
     * Position seen by the previous buffer check. While the buffer percentage is 0 or below, an
     * equal position one second later is taken as a stall.
     */
    private int old_duration = -1;

    /**
     * Dispatches numbered messages: 1 prepared, 2 completed, 3 error, 4 seek bar tick, 5 buffer
     * check, 6 hide controller, 7 clear the full-screen flag. Listener callbacks reach their
     * effects only through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 7) {//点击全屏后5s没有操作，全屏按钮失效
                isFromUserFullScreen = false;
                return;
            }

            //播放进度条滚动
            LogUtil.i("MediaPlayerController handleMessage msg.what:" + msg.what + ",isStop:" + isStop());
            // Refreshes the seek bar and reschedules itself after one second. The loop lasts until
            // onStop removes message 4 and sets isStop, and it stops rescheduling if there is no
            // layout.
            if (msg.what == 4 && !isStop()) {
                if (videoControllerLayout != null) {
                    int currentPosition = getCurrentPosition();
                    videoControllerLayout.setSeekBarProgress(currentPosition);
                    sendCurrentPositionDelayed();
                }
                //缓冲加载转动动画
            } else if (msg.what == 5 && !isStop()) {
                // The spinner is hidden unless a stall is detected. Once the buffer reports 100
                // the check no longer reschedules, and the spinner stays hidden.
                boolean isVisible = false;
                if (getBufferPercentage() < 100) {
                    int currentPosition = getCurrentPosition();
                    if (currentPosition > 0) {
                        extraErrorSeekPosition = currentPosition;
                    }

                    int currentBufferPercentage = 0;
                    if (getDuration() > 0) {
                        // Playback progress as a percentage of duration. For example, 30000 of
                        // 120000 ms gives 25; if that reaches the buffered percentage, playback
                        // has caught up with the download and the spinner shows.
                        currentBufferPercentage = (getCurrentPosition() * 100) / getDuration();
                    }
                    LogUtil.i("MediaPlayerController handleMessage currentBufferPercentage:" + (currentBufferPercentage) + ",getBufferPercentage:" + getBufferPercentage());
                    LogUtil.i("MediaPlayerController handleMessage isAnim:" + isAnim + ",isVisible:" + (currentBufferPercentage >= getBufferPercentage()) + ",extraErrorSeekPosition:" + extraErrorSeekPosition);


                    //看缓冲是否变化
                    if (isAnim == 0) {
                        // With no buffer percentage reported, positions are compared instead. For
                        // example, 5000 ms at two checks one second apart counts as stalled.
                        if (getBufferPercentage() <= 0) {
                            isVisible = old_duration == currentPosition;
                        } else {
                            isVisible = (currentBufferPercentage >= getBufferPercentage());
                        }
                    }
                    // Updated even while the play animation runs, so the next comparison uses a
                    // fresh position.
                    old_duration = currentPosition;
                    sendBufferMessageDelayed();
                }
                setImgBufVilible(isVisible);

                //视频播放完毕
            } else if (msg.what == 2) {
                // The -1 keeps onPrepared from seeking back into the finished clip. onStop clears
                // flags and timers, then the bar rewinds to 0.
                extraErrorSeekPosition = -1;
                onStop();

                if (videoControllerLayout != null) {
                    videoControllerLayout.setSeekBarProgress(0);
                    hideController();
                }
            } else if (msg.what == 3) {
                // Any error other than the restart case in the error listener just stops playback.
                onStop();

            } else if (msg.what == 1 && !isStop()) {
                LogUtil.i("MediaPlayerController handleMessage startPlayAnim isAnim:" + isAnim);

                // Turning 1 into -1 lets the looping play animation stop at its next repeat, fade
                // out the cover view and restore the play icon.
                if (isAnim == 1) {
                    isAnim = -1;
                }

                if (videoControllerLayout != null) {
                    int duration = getDuration();
                    int currentPosition = getCurrentPosition();
                    // The maximum is set here because the duration is read once the player is
                    // prepared. The tick loop is then re-armed and the controller shown.
                    videoControllerLayout.setSeekBarMax(duration);
                    videoControllerLayout.setSeekBarProgress(currentPosition);
                    videoControllerLayout.setImgPlayPause(true);
                }
                sendCurrentPositionDelayed();
                showController();
            } else if (msg.what == 6) {
                hideController();
            }
        }
    };
    private OnPlayListener onPlayListener;

    public MediaPlayerLayoutController(Context mContext, View parentView, VideoControllerLayout videoControllerLayout, MyVideoView mVideoView, boolean isVideoFile, View coverView, ImageView img_buf_anim) {
        if (mVideoView == null) {
            // Rejects a null video view, since nearly every method calls it directly.
            // videoControllerLayout must also be non-null because it is used on the next lines.
            throw new IllegalThreadStateException("mVideoView cannot null!");
        }

        this.mContext = mContext;
        this.isVideoFile = isVideoFile;
        this.mVideoView = mVideoView;
        this.parentView = parentView;

        this.videoControllerLayout = videoControllerLayout;
        // Hands this object to the layout as its IVideoController.
        this.videoControllerLayout.setIVideoController(this);

        // Non-video content shows the controller at once. For video it is hidden, since
        // showController would refuse while nothing is playing.
        if (!isVideoFile) {
            showController();
        } else {
            hideController();
        }

        this.coverView = coverView;
        this.img_buf_anim = img_buf_anim;
        if (img_buf_anim != null) {
            //加载转动动画
            img_buf_anim_rotation = AnimationManager.rotation(img_buf_anim);
            img_buf_anim_rotation.start();

            setImgBufVilible(false);
        }

        // Listeners are attached before any path is set, so the first preparation, completion or
        // error is caught.
        setOnPreparedListener();
        setOnCompletionListener();
        setOnErrorListener();

        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.i("MediaPlayerController onTouch getAction：" + event.getAction());
                // Every event is consumed. Any gesture ending in ACTION_UP or ACTION_CANCEL
                // toggles the controller, and ACTION_MOVE does nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    moveX = (int) event.getX();
                } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        showHideController();
                        moveX = 0;
                    }
                }
                return true;
            }
        });
    }

    public void sendMessage(int what, Object obj) {
        if (mHandler != null) {
            // Sends callbacks through the handler so they are processed in order with the timer
            // messages.
            Message msg = mHandler.obtainMessage(what);
            msg.what = what;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }

    private void setOnPreparedListener() {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {

                LogUtil.i("MediaPlayerController setOnPreparedListener extraErrorSeekPosition：" + extraErrorSeekPosition);
                // seekTo with false skips the network check and also sets the seek bar.
                if (extraErrorSeekPosition > 0) {
                    seekTo(extraErrorSeekPosition, false);
                    extraErrorSeekPosition = -1;
                }
                sendMessage(1, mp);
            }
        });
    }

    private void setOnCompletionListener() {
        LogUtil.i("MediaPlayerController setOnCompletionListener");
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                LogUtil.i("MediaPlayerController setOnCompletionListener 1");
                sendMessage(2, mp);
            }
        });
    }

    private void setOnErrorListener() {
        LogUtil.i("MediaPlayerController setOnErrorListener");
        if (mVideoView != null) {
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.i("MediaPlayerController setOnErrorListener onError what:" + what + ",extra:" + extra);
                    // For this extra code the stream is restarted from the same path. onStop must
                    // run first, since onStart and startPlayAnim only proceed when stopped, and
                    // onPrepared then seeks back to extraErrorSeekPosition. Returning true tells
                    // MediaPlayer the error was handled, so the completion listener is not also
                    // called.
                    if (extra == -1004) {
                        LogUtil.i("MediaPlayerController setOnErrorListener onError extraErrorSeekPosition:" + extraErrorSeekPosition);
                        onStop();

                        //播放动画
                        startPlayAnim(img_video_play);
                        onStart(videoPath);
                    } else {
                        sendMessage(3, mp);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 设置是否为视频
     *
     * @param isVideoFile
     * @param coverView
     */
    public void setIsVideoFile(boolean isVideoFile, View coverView) {
        // Only stores the values. Later show, hide and fade calls read the new flag, and nothing
        // on screen changes right away.
        this.isVideoFile = isVideoFile;
        this.coverView = coverView;
    }

    private void setImgBufVilible(boolean isVisible) {
        LogUtil.i("MediaPlayerController setImgBufVilible isVisible:" + isVisible);
        if (img_buf_anim != null) {
            // INVISIBLE rather than GONE keeps the spinner's space in the layout.
            img_buf_anim.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //---------------------------------------------------------------IVideoController Methods Start-----------------------------------------------------------------------

    /**
     * 播放地址
     *
     *
     */
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 开始播放
     *
     * @param videoPath 视频播放地址
     */
    public void onStart(String videoPath) {
        LogUtil.i("MediaPlayerController start videoPath:" + videoPath + "isStop:" + isStop() + ",isPlaying:" + isPlaying());
        // Accepted only with a non-empty path while stopped and not playing. Calls during playback
        // are ignored, so onStop must run before switching source.
        if (!StringUtil.isNullOrEmpty(videoPath) && isStop() && !isPlaying()) {
            this.videoPath = videoPath;
            // Flags are set before starting so the handler messages armed below see a running
            // state.
            isPlaying = true;
            isStop = false;
            isPause = false;

            mVideoView.setVideoPath(videoPath);
            mVideoView.start();
            mVideoView.requestFocus();

            videoControllerLayout.setImgPlayPause(true);
            // Arms both one-second loops, the buffer check and the seek bar tick.
            sendBufferMessageDelayed();
            sendCurrentPositionDelayed();
            if (onPlayListener != null) {
                onPlayListener.onPlay();
            }
        }
    }

    public void onReSume() {
        LogUtil.i("MediaPlayerController onResume saveOnPauseCurrentPosition:" + saveOnPauseCurrentPosition);
        // Acts only if onPause saved a positive position. Pausing at 0 ms, or a reset by
        // onActivityResult, leaves nothing to resume and the call does nothing.
        if (saveOnPauseCurrentPosition > 0 && !StringUtil.isNullOrEmpty(getVideoPath())) {
            LogUtil.i("MediaPlayerController onResume isStop:" + isStop());
            LogUtil.i("MediaPlayerController onResume isPlaying:" + isPlaying());
            isPlaying = true;
            isStop = false;
            isPause = false;

            mVideoView.start();

            videoControllerLayout.setImgPlayPause(true);
            // Seeks back to the saved spot after start; seekTo also re-arms the tick and sets the
            // bar.
            seekTo(saveOnPauseCurrentPosition, false);
            if (onPlayListener != null) {
                onPlayListener.onPlay();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void onPause() {
        LogUtil.i("MediaPlayerController onPausesaveOnPauseCurrentPosition:" + saveOnPauseCurrentPosition);
        // The position is read before pausing. isPlaying stays true, so isPlaying() && !isPause()
        // is the test for actually running.
        saveOnPauseCurrentPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
        isPause = true;
        videoControllerLayout.setImgPlayPause(false);
    }

    /**
     * 停止播放
     */
    public void onStop() {
        LogUtil.i("MediaPlayerController stop mVideoView.isPlaying():" + mVideoView.isPlaying());
        // Resets the UI first: the button, the spinner, the cover fade-in and the controller. It
        // then cancels the tick and buffer loops so no stale update lands after the stop.
        videoControllerLayout.setImgPlayPause(false);
        isAnim = 0;
        setImgBufVilible(false);

        fadeInCoverView();
        hideController();

        mHandler.removeMessages(5);
        mHandler.removeMessages(4);

        isStop = true;
        isPlaying = false;
        isPause = false;

        // stopPlayback runs only when the view reports playing, so a paused view keeps its player.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * 获得播放时间总长
     *
     * @return
     */
    public int getDuration() {
        return mVideoView.getDuration();
    }


    /**
     * 获得当前视频播放时间
     *
     * @return
     */
    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    /**
     * 设置当前视频播放时间
     *
     * @param pos 毫秒
     */
    public void seekTo(int pos) {
        mVideoView.seekTo(pos);
    }

    /***
     * 获得缓存百分比
     *
     * @return
     */
    public int getBufferPercentage() {
        // Percentage from the view. Below 100 it drives the buffer check; at 100 the check stops.
        return mVideoView.getBufferPercentage();
    }

    //---------------------------------------------------------------扩展方法Start-----------------------------------------------------------------------

    private void sendBufferMessageDelayed() {
        // Removing first keeps at most one check pending, so repeated calls never speed up the
        // loop.
        mHandler.removeMessages(5);
        Message msg = mHandler.obtainMessage(5);
        mHandler.sendMessageDelayed(msg, 1000);
    }

    private void sendCurrentPositionDelayed() {
        // Same single-pending rule for the seek bar tick; calling it again pushes the next tick
        // one second out.
        mHandler.removeMessages(4);
        Message msg = mHandler.obtainMessage(4);
        mHandler.sendMessageDelayed(msg, 1000);
    }

    private void sendControllerHideDelayed() {
        // Auto-hide is armed only for video; message 6 hides the controller five seconds after the
        // last call.
        if (isVideoFile) {
            mHandler.removeMessages(6);
            Message msg = mHandler.obtainMessage(6);
            mHandler.sendMessageDelayed(msg, 5000);
        }
    }

    private void sendFromUserFullScreenDelayed() {
        // Restarting the timer means the flag clears five seconds after the most recent toggle.
        mHandler.removeMessages(7);
        Message msg = mHandler.obtainMessage(7);
        mHandler.sendMessageDelayed(msg, 5000);

    }

    /**
     * 开始播放动画
     */
    public void startPlayAnim(final ImageView img_video_play) {
        LogUtil.i("MediaPlayerController startPlayAnim isStop:" + isStop());
        // The button is kept so error restarts and onActivityResult can replay the animation.
        this.img_video_play = img_video_play;

        // Runs only when stopped and no loop is already active, which keeps one animation at a
        // time.
        if (isAnim == 1 || !isStop() || img_video_play == null) {
            return;
        }
        isAnim = 1;
        // The first listener swaps the button to the loading drawable when its animation ends. The
        // second loops until isAnim leaves 1, then ends the repeats and fades the cover out.
        AnimationManager.startVedioAnim(img_video_play, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                LogUtil.i("MediaPlayerController startPlayAnim onAnimationStart 1 isAnim:" + isAnim);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LogUtil.i("MediaPlayerController startPlayAnim onAnimationEnd 2 isAnim:" + isAnim);

                img_video_play.setBackgroundResource(R.drawable.ani_loading_out);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        }, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                LogUtil.i("MediaPlayerController startPlayAnim onAnimationStart isAnim:" + isAnim);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                LogUtil.i("MediaPlayerController startPlayAnim onAnimationRepeat isAnim:" + isAnim);
                if (isAnim != 1) {
                    ((ObjectAnimator) animator).setRepeatCount(0);
                    fadeOutCoverView();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LogUtil.i("MediaPlayerController startPlayAnim onAnimationEnd isAnim:" + isAnim);
                // The play icon comes back only when the loop was released by preparation. isAnim
                // returns to 0 either way so a later call can start again.
                if (isAnim != 1 && img_video_play != null) {
                    img_video_play.setBackgroundResource(getIconVideoPlay());
                }
                isAnim = 0;

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isAnim = 0;
            }
        });
    }

    public int getIconVideoPlay() {
        return R.drawable.icon_about_us_video_play;
    }

    public int getIconVideoPause() {
        return R.drawable.icon_about_us_video_play;
    }

    /**
     * Video only: brings the cover back over the video and dismisses a visible controller. onStop
     * calls it.
     */
    public void fadeInCoverView() {
        if (idVideoFile()) {
            if (coverView != null) {
                AnimationManager.fadeIn(coverView);
            }
            if (videoControllerLayout != null && videoControllerLayout.isShowing()) {
                videoControllerLayout.dismiss();
            }
        }
    }

    private void fadeOutCoverView() {
        // Runs on the final repeat of the play animation, revealing the video once it is prepared.
        if (coverView != null && idVideoFile()) {
            AnimationManager.fadeOut(coverView);
        }
    }

    /**
     * 是否是视屏
     *
     * @return
     */
    private boolean idVideoFile() {
        return isVideoFile;
    }

    //---------------------------------------------------------------ControllerLayout Methods Start-----------------------------------------------------------------------

    public void showHideController() {
        // Flips the controller on each tap, subject to the rules of showController and
        // hideController.
        if (videoControllerLayout != null) {
            if (videoControllerLayout.isShowing()) {
                hideController();
            } else {
                showController();
            }
        }
    }

    public boolean isShowController() {
        return videoControllerLayout != null ? videoControllerLayout.isShowing() : false;
    }

    public void showController() {
        if (isVideoFile) {
            // For video, showing is refused while stopped or without a path.
            if (isStop() || StringUtil.isNullOrEmpty(getVideoPath())) {
                return;
            }
        }

        if (videoControllerLayout != null) {
            if (onControllerShowHideListeren != null) {
                onControllerShowHideListeren.onShow();
            }
            // The button shows pause only when running, not when paused or stopped.
            videoControllerLayout.setImgPlayPause(isPlaying() && !isPause());

            videoControllerLayout.show(mVideoView);

            // Each show restarts the five-second hide timer.
            sendControllerHideDelayed();
        }
    }

    public void updateController() {
        if (videoControllerLayout != null) {
            // Unlike showController, a hidden bar is left hidden; only a visible one is refreshed
            // and its hide timer restarted.
            if (!videoControllerLayout.isShowing()) {
                return;
            }
            if (isVideoFile) {
                if (isStop() || StringUtil.isNullOrEmpty(getVideoPath())) {
                    return;
                }
            }

            if (onControllerShowHideListeren != null) {
                onControllerShowHideListeren.onShow();
            }
            videoControllerLayout.setImgPlayPause(isPlaying() && !isPause());

            videoControllerLayout.show(mVideoView);

            sendControllerHideDelayed();
        }
    }

    public void hideController() {
        // Non-video controllers are never hidden here. Cancelling message 6 drops the pending
        // auto-hide.
        if (isVideoFile) {
            if (videoControllerLayout != null) {
                if (videoControllerLayout.isShowing()) {
                    //划出控制栏
                    videoControllerLayout.dismiss();
                    mHandler.removeMessages(6);
                }
            }
        }
    }

    /**
     * 用户拖动seekBar时跳转播放位置
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user seek; programmatic progress updates pass through without
        // seeking.
        if (fromUser) {
            seekTo(progress, true);
        }
    }

    /**
     * 播放指定位置视频
     *
     * @param progress
     * @param fromSeekBar
     */
    public void seekTo(int progress, boolean fromSeekBar) {
        // Seeks from the seek bar need an available network, while internal seeks skip the check.
        // The tick is pushed back a second so it does not overwrite the bar straight after the
        // jump.
        if (!fromSeekBar || NetworkHttpUtil.isNetworkAvailable(mContext, false)) {
            sendCurrentPositionDelayed();
            seekTo(progress);
            if (!fromSeekBar) {
                // Internal seeks set the bar themselves because the user did not move it.
                videoControllerLayout.setSeekbarProgress(progress);
            }
        }
    }

    public VideoControllerLayout getVideoControllerLayout() {
        return videoControllerLayout;
    }

    /**
     * 开始滚动
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.i("MediaPlayerController onStartTrackingTouch");
        // While dragging, auto-hide and ticks are paused so the bar is neither hidden nor moved
        // under the finger; onStopTrackingTouch re-arms both.
        mHandler.removeMessages(6);
        mHandler.removeMessages(4);
    }

    /**
     * 停止滚动
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.i("MediaPlayerController onStopTrackingTouch");
        sendCurrentPositionDelayed();
        sendControllerHideDelayed();
    }

    @Override
    public void onFullScreen(ImageView v) {
        LogUtil.i("MediaPlayerController  FindPostCardDetailActivity onFullScreen");
        isFromUserFullScreen = true;
        // Toggles the current state: landscape if the Activity is not full screen, portrait if it
        // is. mContext must be an Activity.
        setRequestedOrientation(!DisplayUtil.isFullScreen((Activity) mContext));
        sendFromUserFullScreenDelayed();
    }

    /**
     * 关闭视频播放全屏
     */
    public void finishVideoPlayFullScreen() {
        LogUtil.i("MediaPlayerController finishVideoPlayFullScreen getCurrentPosition:" + getCurrentPosition() + ",getDuration:" + getDuration());
        Intent intent = new Intent();
        // Sends position and duration back under key_position and key_time, which onActivityResult
        // reads.
        intent.putExtra("key_position", getCurrentPosition());
        intent.putExtra("key_time", getDuration());
        ((Activity) mContext).setResult(-1, intent);
        ((Activity) mContext).finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("MediaPlayerController onActivityResult data:" + data);
        // Clears the saved pause position so a later onReSume cannot jump back to an old spot.
        saveOnPauseCurrentPosition = -1;
        if (data != null && requestCode == 16385) {
            int position = data.getIntExtra("key_position", 0);
            int duration = data.getIntExtra("key_time", 0);
            LogUtil.i("MediaPlayerController onActivityResult position:" + position + ",duration:" + duration);
            LogUtil.i("MediaPlayerController onActivityResult isPlaying:" + isPlaying() + ",isStop:" + isStop());
            // With a positive returned position, playback restarts and seeks there. onStart is
            // ignored if already playing, but the seek still applies, and the returned duration
            // sets the bar maximum early.
            if (position > 0) {
                startPlayAnim(img_video_play);
                onStart(getVideoPath());
                seekTo(position, false);
                if (duration > 0 && videoControllerLayout != null) {
                    videoControllerLayout.setSeekBarMax(duration);
                }

            }
        }
    }

    @Override
    public void onPlayPause(ImageView v) {
        LogUtil.i("MediaPlayerController onPlayPause mVideoView.isPlaying():" + isPlaying() + ",isStop:" + isStop());
        // Three cases: running leads to pause, stopped starts from the stored path, and paused
        // resumes.
        if (isPlaying() && !isPause()) {
            onPause();
            videoControllerLayout.setImgPlayPause(false);
        } else {
            if (isStop()) {
                onStart(getVideoPath());
            } else {
                onReSume();
                videoControllerLayout.setImgPlayPause(true);
            }
        }
    }

    //---------------------------------------------------------------全屏方法Start-----------------------------------------------------------------------

    /**
     * 全屏控制方法
     */
    public void setRequestedOrientation(boolean isFullScreen) {
        LogUtil.i("MediaPlayerController AboutActivity setRequestedOrientation 1 isFullScreen:" + isFullScreen);
        int requestedOrientation;
        // Full screen means landscape. The view and its container are then resized, and the button
        // shows the windowed icon.
        if (isFullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        ((Activity) mContext).setRequestedOrientation(requestedOrientation);

        setViedoLayoutParams(isFullScreen, mVideoView, parentView);

        //根据是否是全屏设置全屏按钮样式
        int imageResId = isFullScreen
                ? R.drawable.video_control_windowscreen
                : R.drawable.video_control_fullscreen;
        videoControllerLayout.setFullScreentPlayImageResource(imageResId);
    }

    public void setViedoLayoutParams(boolean isFulllScreen, MyVideoView mVideoView, View parentView) {
        //mVideoView初始化内置宽高
        mVideoView.initVideoWH(isFulllScreen);
        //设置video容器信息
        setViedoLayoutParams(parentView, isFulllScreen);
    }

    public void setViedoLayoutParams(View video_layout, boolean isFulllScreen) {
        if (video_layout != null) {
            // The container size comes from StringUtil.getWHVidoePoint. A view without layout
            // params gets new FrameLayout params of that size.
            Point t = StringUtil.getWHVidoePoint(mContext, isFulllScreen);

            LogUtil.i("MediaPlayerController AboutActivity setViedoLayoutParams 1 isFulllScreen:" + isFulllScreen + ",t.y:" + t.y);
            ViewGroup.LayoutParams params = video_layout.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(t.x, t.y);
            } else {
                params.width = t.x;
                params.height = t.y;
            }

            video_layout.setLayoutParams(params);
            video_layout.requestLayout();
            LogUtil.i("MediaPlayerController AboutActivity setViedoLayoutParams 2 isFulllScreen:" + isFulllScreen);
        }
    }

    /**
     * Changes the window flags by reading the attributes, changing FLAG_FULLSCREEN and writing
     * them back. Leaving full screen also clears FLAG_LAYOUT_NO_LIMITS.
     */
    public void setFullScreen(boolean isFulllScreen) {
        //设置全屏
        if (isFulllScreen) {
            WindowManager.LayoutParams attrs = ((Activity) mContext).getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) mContext).getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = ((Activity) mContext).getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) mContext).getWindow().setAttributes(attrs);
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public void setPopImageShape(Bitmap bm) {
        // Null or recycled bitmaps are ignored, since drawing a recycled bitmap throws.
        if (bm != null && !bm.isRecycled()) {
            videoControllerLayout.getImgVideoShape().setBackgroundResource(R.color.color_b2b2b2);
            videoControllerLayout.getImgVideoShape().setImageBitmap(bm);
        }
    }

    public ImageView getImg_videoShape() {
        // Sets the grey background each time the image view is fetched.
        videoControllerLayout.getImgVideoShape().setBackgroundResource(R.color.color_b2b2b2);
        return videoControllerLayout.getImgVideoShape();
    }

    public void setOnControllerShowHideListeren(
            OnControllerShowHideListeren onControllerShowHideListeren) {
        this.onControllerShowHideListeren = onControllerShowHideListeren;
    }

    /**
     * 销毁view时，调用此方法
     */
    public void onRecycle() {
        // Ends the spinner rotation after its current cycle, then onStop halts playback and the
        // tick and buffer loops.
        if (img_buf_anim_rotation != null) {
            img_buf_anim_rotation.setRepeatCount(0);
        }
        this.onStop();
    }

    /**
     * 播放监听
     *
     * @param onPlayListener
     */
    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

}
