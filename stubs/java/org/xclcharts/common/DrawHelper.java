// Stand-in for xclcharts (no registry serves it): text metrics and styled lines on the Canvas.
package org.xclcharts.common;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;

import org.xclcharts.renderer.XEnum;

public class DrawHelper {

    private static DrawHelper instance = null;
    private final DashPathEffect mDash = new DashPathEffect(new float[]{8, 6}, 0);

    public static synchronized DrawHelper getInstance() {
        if (instance == null) {
            instance = new DrawHelper();
        }
        return instance;
    }

    /** Line height of the paint's font: descent minus ascent, rounded up. */
    public int getPaintFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /** Height of the text's own bounds. */
    public int calcTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    public void drawLine(XEnum.LineStyle style, float startX, float startY, float stopX, float stopY,
                         Canvas canvas, Paint paint) {
        if (style == XEnum.LineStyle.DASH) {
            PathEffect old = paint.getPathEffect();
            Paint.Style oldStyle = paint.getStyle();
            paint.setPathEffect(mDash);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(startX, startY, stopX, stopY, paint);
            paint.setPathEffect(old);
            paint.setStyle(oldStyle);
        } else {
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }
}
