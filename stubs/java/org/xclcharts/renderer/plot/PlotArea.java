// Stand-in for xclcharts (no registry serves it): the rectangle a chart plots into.
package org.xclcharts.renderer.plot;

/**
 * Holds the plot rectangle's edges, all zero until set, and derives its size and centre from them.
 */
public class PlotArea {
    private float mLeft, mTop, mRight, mBottom;

    public float getLeft() {
        return mLeft;
    }

    public float getTop() {
        return mTop;
    }

    public float getRight() {
        return mRight;
    }

    public float getBottom() {
        return mBottom;
    }

    public float getWidth() {
        return mRight - mLeft;
    }

    public float getHeight() {
        return mBottom - mTop;
    }

    public float getCenterX() {
        return (mLeft + mRight) / 2;
    }

    public float getCenterY() {
        return (mTop + mBottom) / 2;
    }

    public void set(float left, float top, float right, float bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }
}
