// Stand-in for xclcharts (no registry serves it): a line's dot shape.
package org.xclcharts.renderer.line;

import org.xclcharts.renderer.XEnum;

public class PlotDot {
    private float mRadius = 5;
    private XEnum.DotStyle mStyle = XEnum.DotStyle.DOT;

    public float getDotRadius() {
        return mRadius;
    }

    public void setDotRadius(float radius) {
        mRadius = radius;
    }

    public XEnum.DotStyle getDotStyle() {
        return mStyle;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        mStyle = style;
    }
}
