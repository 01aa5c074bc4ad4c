/*
 * Builds and drives the playback control bar. It inflates a layout chosen by XML attribute or a
 * default, and wires the play/pause, full-screen and back buttons and the seek bar. Taps and seek
 * events are forwarded to an IVideoController that the host sets. The host pushes state in through
 * setSeekBarMax, setSeekBarProgress and setImgPlayPause. Times are formatted as mm:ss or hh:mm:ss.
 * show and dismiss toggle visibility together with the isShowing flag, and setLayoutStatus
 * restyles the thumb, icon, text colour and background.
 */
package com.hj.module.mediaPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.hj.common.R;
import com.hj.utils.LogUtil;
import com.hj.utils.NetworkHttpUtil;

/**
 * 说明：视频控制layout view
 */

public class VideoControllerLayout extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Used for inflation, and by the back button, which only acts when this context is an
     * Activity.
     */
    private Context context;
    /**
     * layout总界面
     */
    protected View pop_view;
    /**
     * 播放跟停止
     */
    protected ImageView img_play_pause;
    /**
     * 当前播放进度时间
     */
    protected TextView tv_currentDuration;
    /**
     * 当前视频最大播放时长
     */
    protected TextView tv_duration;
    /**
     * 进度时间分隔线
     */
    protected TextView tv_line;
    /**
     * 快进快退控制进度
     */
    protected SeekBar seekbar;
    /**
     * 全屏播放跟半屏播放
     */
    protected ImageView img_fullScreentPlay;
    /**
     * seekbar底层layout
     */
    protected LinearLayout layout_3;
    /**
     * 视频透明遮罩
     */
    protected ImageView img_videoShape;
    /**
     * 回退按钮
     */
    private ImageView img_back;
    /**
     * 播放按钮
     */
    private int playSrc;
    /**
     * 暂停按钮
     */
    private int pauseSrc;
    /**
     * 视频最大时长
     */
    private int videoDuration = -1;
    /**
     * Starts true because the view is visible after construction. Only show and dismiss change it,
     * and isShowing reports it without checking the real visibility.
     */
    private boolean isShowing = true;
    /**
     * layout view
     */
    private int layoutResourceId;
    private Drawable seekBarThumb;
    /**
     * 停止播放，播放，快进，快退监听
     */
    private IVideoController iVideoController;

    /**
     * Treated as seconds: setSeekBarMax multiplies it by 1000 before formatting. Zero or below,
     * including the default of -1, makes the total label use the seek bar max instead. It only
     * takes effect on the next setSeekBarMax call.
     */
    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public VideoControllerLayout(Context context) {
        super(context);
        init(context, null);
    }


    public VideoControllerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VideoControllerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors end here. With attributes, layoutId, playSrc and pauseSrc fall back
     * to the built-in layout and icons when they are unset; without attributes the defaults are
     * used directly. createView must run before the thumb is read, because it is what assigns
     * seekbar.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoControllerLayout);
            layoutResourceId = a.getResourceId(R.styleable.VideoControllerLayout_layoutId, R.layout.pop_video_controller_layout);
            playSrc = a.getResourceId(R.styleable.VideoControllerLayout_playSrc, R.drawable.video_control_play);
            pauseSrc = a.getResourceId(R.styleable.VideoControllerLayout_pauseSrc, R.drawable.video_control_pause);
            a.recycle();
        } else {
            layoutResourceId = R.layout.pop_video_controller_layout;
            playSrc = R.drawable.video_control_play;
            pauseSrc = R.drawable.video_control_pause;
        }
        View view = createView();
        if (seekbar != null) {
            seekBarThumb = seekbar.getThumb();
        }
        // Translucent black background behind the controls; setLayoutStatus can replace it.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        setBackgroundDrawable(dw);
        addView(view);
    }

    /**
     * Inflates with no parent and returns the view for the caller to add. Every layout must
     * contain img_play_pause and seekbar, since they are used without checks; the full-screen and
     * back buttons may be absent.
     */
    public View createView() {
        View view = LayoutInflater.from(context).inflate(layoutResourceId, null);
        pop_view = view.findViewById(R.id.pop_view);
        img_videoShape = view.findViewById(R.id.img_videoShape);
        layout_3 = view.findViewById(R.id.layout);
        img_play_pause = view.findViewById(R.id.img_play_pause);
        img_play_pause.setOnClickListener(this);

        img_fullScreentPlay = view.findViewById(R.id.img_fullScreentPlay);
        if (img_fullScreentPlay != null) {
            img_fullScreentPlay.setOnClickListener(this);
        }
        img_back = view.findViewById(R.id.img_back);
        if (img_back != null) {
            img_back.setOnClickListener(this);
        }

        tv_duration = view.findViewById(R.id.tv_duration);
        tv_currentDuration = view.findViewById(R.id.tv_currentDuration);
        tv_line = view.findViewById(R.id.tv_line);
        seekbar = view.findViewById(R.id.seekbar);
        // Reset before the listener is attached, so this initial value is not forwarded to the
        // controller.
        seekbar.setProgress(0);
        seekbar.setOnSeekBarChangeListener(this);
        return view;
    }

    /**
     * 设置返回按钮显示
     */
    public void setImgeBackVisibility(int visibility){
        if(img_back!=null){
            img_back.setVisibility(visibility);
        }
    }

    /**
     * Sets the flag before making the view visible, and checks network availability each time the
     * bar is shown.
     */
    public void show(View mAnchor) {
        isShowing = true;
        setSeekBarEnable(NetworkHttpUtil.isNetworkAvailable(getContext(), true));
        setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void dismiss() {
        isShowing = false;
        setVisibility(View.GONE);
    }

    /**
     * Play/pause and full-screen taps go to the controller together with the tapped image, so it
     * can swap the icon; with no controller set they do nothing. Back only acts when the context
     * is an Activity.
     */
    @Override
    public void onClick(View v) {
        if (v == img_play_pause) {
            if (iVideoController != null) {
                iVideoController.onPlayPause(img_play_pause);
            }
        } else if (v == img_fullScreentPlay) {
            if (iVideoController != null) {
                iVideoController.onFullScreen(img_fullScreentPlay);
            }
        } else if (v == img_back) {
            if (context != null && context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        }
    }

    /**
     * 设置最大播放进度
     */
    public void setSeekBarMax(int max) {
        // max is in milliseconds, because getTime divides by 1000. setMax runs first because
        // getTime picks its format from the max. Example: max 125000 with videoDuration -1 shows
        // 02:05; with videoDuration 130 it shows 02:10.
        seekbar.setMax(max);
        if (videoDuration > 0) {
            tv_duration.setText(getTime(videoDuration * 1000));
        } else {
            tv_duration.setText(getTime(max));
        }
    }

    /**
     * 设置当前播放进度
     */
    public void setSeekBarProgress(int progress) {
        // When the value changes, setProgress makes the seek bar call onProgressChanged with
        // fromUser false, so the controller also sees these programmatic updates.
        seekbar.setProgress(progress);
        tv_currentDuration.setText(getTime(progress));
        setProgressTimeLineVisibility(View.VISIBLE);
    }

    private void setProgressTimeLineVisibility(int visibility) {
        if (tv_line != null) {
            tv_line.setVisibility(visibility);
        }
    }

    /**
     * Unlike setSeekBarProgress, this leaves the divider alone; the time text still updates
     * through onProgressChanged when the value changes.
     */
    public void setSeekbarProgress(int live_time) {
        seekbar.setProgress(live_time);
    }

    /**
     * 设置文字显示 时长
     */
    public void setProgressString(String time) {
        // Replaces the current/total pair with one free-text label in tv_duration; the divider is
        // still shown.
        tv_currentDuration.setVisibility(View.GONE);
        tv_duration.setVisibility(View.VISIBLE);
        tv_duration.setText("" + time);
        setProgressTimeLineVisibility(View.VISIBLE);
    }

    /**
     * Converts milliseconds to text, truncating to whole seconds. The format depends on the seek
     * bar max, not on the value. Example: 3725000 gives hour 1, minute 2, second 5; with a max
     * under one hour (3600000) it shows 02:05 and the hour is dropped, otherwise 01:02:05.
     */
    private String getTime(long time_) {
        long time = time_ / 1000;
        long hour = time / 3600;
        long mintue = (time % 3600) / 60;
        long scond = time % 60;
        if (seekbar.getMax() < 60 * 60 * 1000) {
            return (mintue >= 10 ? mintue : "0" + mintue) + ":"
                    + (scond >= 10 ? scond : "0" + scond);
        }
        return (hour >= 10 ? hour : "0" + hour) + ":" + (mintue >= 10 ? mintue : "0" + mintue) + ":" + (scond >= 10 ? scond : "0" + scond) + "";
    }

    private void setSeekBarEnable(boolean isEnable) {
    }

    /**
     * 设置全屏按钮显示
     */
    public void setFullScreentPlayImageVisibility(int visibility) {
        // The button is optional in the layout, so the call is ignored when it is absent.
        if (img_fullScreentPlay != null) {
            img_fullScreentPlay.setVisibility(visibility);
        }
    }

    /**
     * 设置全屏播放按钮图片
     */

    public void setFullScreentPlayImageResource(@DrawableRes int resId) {
        // Unlike the visibility setter, this requires the layout to include the full-screen
        // button.
        img_fullScreentPlay.setImageResource(resId);
    }

    public void setImgPlayPause(boolean isPlaying) {
        // Shows the pause icon while playing and the play icon otherwise, using the sources
        // resolved in init.
        img_play_pause.setImageResource(isPlaying ? pauseSrc : playSrc);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both user drags and programmatic setProgress calls; fromUser lets the
        // controller tell them apart. The controller is called before the current-time text is
        // refreshed.
        LogUtil.i("VideoControllerPopupWindow onProgressChanged progress:" + progress + ",fromUser:" + fromUser);
        if (iVideoController != null) {
            iVideoController.onProgressChanged(seekBar, progress, fromUser);
        }
        tv_currentDuration.setText(getTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.i("VideoControllerPopupWindow onStartTrackingTouch progress:" + seekBar.getProgress());
        if (iVideoController != null) {
            iVideoController.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.i("VideoControllerPopupWindow onStopTrackingTouch progress:" + seekBar.getProgress());
        if (iVideoController != null) {
            iVideoController.onStopTrackingTouch(seekBar);
        }
    }

    public void setIVideoController(IVideoController iVideoController) {
        // Pass null to stop forwarding; every callback checks for it.
        this.iVideoController = iVideoController;
    }

    public ImageView getImgVideoShape() {
        return img_videoShape;
    }

    /**
     * 设置皮肤颜色
     */
    public void setLayoutStatus(int seekBarThumbRes, int playRes, int tvCurrentDuratuonColorRes, int bgRes) {
        //SeekBar滑动的圆圈
        if (seekBarThumbRes == -1) {
            // A thumb resource of -1 removes the thumb; any other value must be a valid drawable
            // id.
            seekbar.setThumb(null);
        } else {
            Drawable seekBarBg = seekbar.getResources().getDrawable(seekBarThumbRes);
            seekbar.setThumb(seekBarBg);
        }
        //停止和播放按钮
        img_play_pause.setImageResource(playRes);
        //当前进度文字颜色
        tv_currentDuration.setTextColor(tv_currentDuration.getResources().getColor(tvCurrentDuratuonColorRes));

        // Replaces the translucent background from init. The playRes icon set above lasts only
        // until the next setImgPlayPause call, which switches back to playSrc or pauseSrc.
        setBackgroundResource(bgRes);
    }
}
