/*
 * Image span that can center its drawable on the text line and adds a fixed right margin.
 * ALIGN_CENTER is handed to the platform class as ALIGN_BOTTOM and handled here instead: getSize
 * widens the line's font metrics to fit the image, and draw places the image around the text's
 * vertical middle. Other alignments use the platform code plus the margin.
 */
package com.hj.utils.spannable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 图片span：verticalAlignment 为 {@link #ALIGN_CENTER} 时与文字垂直居中，marginRight 为图片右侧留白（px）
 */
public class ImageSpan extends android.text.style.ImageSpan {

    public static final int ALIGN_CENTER = 3;

    private final int marginRight;
    private final boolean centerAlign;

    public ImageSpan(Drawable d, int verticalAlignment, int marginRight) {
        super(d, verticalAlignment == ALIGN_CENTER ? ALIGN_BOTTOM : verticalAlignment);
        this.marginRight = marginRight;
        this.centerAlign = verticalAlignment == ALIGN_CENTER;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (!centerAlign) {
            return super.getSize(paint, text, start, end, fm) + marginRight;
        }
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // Line height becomes the larger of image and font height, centered on the font's
            // middle: ascent -20, descent 5 and a 40px image give center -8 and half 20, so ascent
            // -28 and descent 12.
            int half = Math.max(rect.height(), fontHeight) / 2;
            int center = pfm.ascent + fontHeight / 2;
            fm.ascent = fm.top = center - half;
            fm.descent = fm.bottom = center + half;
        }
        return rect.right + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!centerAlign) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
        // y is the baseline, so adding ascent plus half the font height gives the text's middle;
        // the canvas is shifted so the image's middle lands there.
        int center = y + pfm.ascent + (pfm.descent - pfm.ascent) / 2;
        canvas.save();
        canvas.translate(x, center - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
