/*
 * VideoView whose measured size is fixed to a chosen width and height instead of the size the
 * video asks for. Callers set the size through initVideoWH, either as explicit pixels or from
 * StringUtil.getWHVidoePoint for window or full-screen mode. Each call requests a new layout so
 * onMeasure picks up the new size.
 */
package com.hj.module.mediaPlayer;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.hj.utils.StringUtil;

/**
 * 可指定显示宽高的 VideoView（不再按视频比例缩放），用于窗口/全屏切换
 */
public class MyVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按窗口或全屏模式取视频区域的宽高
     */
    public void initVideoWH(boolean fullScreen) {
        Point point = StringUtil.getWHVidoePoint(getContext(), fullScreen);
        initVideoWH(point.x, point.y);
    }

    public void initVideoWH(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until both sizes are positive, for example before any initVideoWH call when both are
        // still 0, the normal VideoView measuring is used.
        if (videoWidth > 0 && videoHeight > 0) {
            setMeasuredDimension(videoWidth, videoHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
