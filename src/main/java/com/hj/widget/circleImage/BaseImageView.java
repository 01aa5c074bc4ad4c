/*
 * ImageView that clips its image to a mask shape a subclass supplies. onDraw draws the normal
 * image into an offscreen layer, then draws the mask over it with DST_IN so only pixels under
 * opaque mask pixels remain. The mask is built lazily by getBitmap and cached until the size or
 * radius changes; getDoubleRadio gives the border inset where the mask is placed.
 */
package com.hj.widget.circleImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 形状图片：图片按 {@link #getBitmap()} 给出的遮罩形状裁剪后显示
 */
public abstract class BaseImageView extends ImageView {

    /**
     * 圆角半径（px），小于等于 0 时由子类计算
     */
    protected int radio;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mask;

    public BaseImageView(Context context) {
        super(context);
        init();
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setRadio(int radio) {
        this.radio = radio;
        // Dropping the cached mask makes the next draw call getBitmap again with the new radius.
        mask = null;
        invalidate();
    }

    /**
     * 边框宽度（px），没有边框
     */
    public int getDoubleRadio() {
        return 0;
    }

    /**
     * 遮罩：不透明部分为图片显示的区域，大小为去掉边框后的大小
     */
    public abstract Bitmap getBitmap();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int border = getDoubleRadio();
        // Without a drawable, or when the border leaves no room inside the view, the image is
        // drawn unclipped.
        if (getDrawable() == null || getWidth() <= border * 2 || getHeight() <= border * 2) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen layer keeps DST_IN from clearing what was drawn behind this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        if (mask == null) {
            mask = getBitmap();
        }
        canvas.drawBitmap(mask, border, border, maskPaint);
        canvas.restoreToCount(layer);
    }
}
