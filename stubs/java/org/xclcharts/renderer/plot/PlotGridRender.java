// Stand-in for xclcharts (no registry serves it): draws the grid lines that are switched on.
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;

import org.xclcharts.common.DrawHelper;

public class PlotGridRender extends PlotGrid {
    public PlotGridRender() {
        super();
    }

    /** Primary and minor tick lines are drawn alike. */
    public void setPrimaryTickLine(boolean primary) {
    }

    /** Row background fills: no caller switches them on, so rows stay unfilled. */
    public void renderOddRowsFill(Canvas canvas, float left, float top, float right, float bottom) {
    }

    public void renderEvenRowsFill(Canvas canvas, float left, float top, float right, float bottom) {
    }

    public void renderGridLinesHorizontal(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        if (!mShowHorizontalLines) return;
        DrawHelper.getInstance().drawLine(mHorizontalLineStyle, startX, startY, stopX, stopY, canvas, getHorizontalLinePaint());
    }

    public void renderGridLinesVertical(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        if (!mShowVerticalLines) return;
        DrawHelper.getInstance().drawLine(mVerticalLineStyle, startX, startY, stopX, stopY, canvas, getVerticalLinePaint());
    }
}
