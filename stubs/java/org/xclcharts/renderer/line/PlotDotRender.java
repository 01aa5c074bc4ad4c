// Stand-in for xclcharts (no registry serves it): draws a line's dot.
package org.xclcharts.renderer.line;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class PlotDotRender {

    private static PlotDotRender instance = null;

    public static synchronized PlotDotRender getInstance() {
        if (instance == null) {
            instance = new PlotDotRender();
        }
        return instance;
    }

    public void renderDot(Canvas canvas, PlotDot pDot, float cx, float cy, Paint paint) {
        if (pDot.getDotStyle() == XEnum.DotStyle.HIDE) {
            return;
        }
        canvas.drawCircle(cx, cy, pDot.getDotRadius(), paint);
    }

    /**
     * Dot at the end of the segment from (startX, startY): the caller has moved stopX one radius
     * past the point, so the dot is centred one radius back.
     */
    public void renderDot(Canvas canvas, PlotDot pDot, float startX, float startY, float stopX, float stopY, Paint paint) {
        renderDot(canvas, pDot, stopX - pDot.getDotRadius(), stopY, paint);
    }
}
