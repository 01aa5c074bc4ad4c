// Stand-in for xclcharts (no registry serves it): the calls this app makes, plain float/double maths.
package org.xclcharts.common;

import android.graphics.PointF;

public class MathHelper {

    private static MathHelper instance = null;

    private float mPosX = 0.0f;
    private float mPosY = 0.0f;

    public static synchronized MathHelper getInstance() {
        if (instance == null) {
            instance = new MathHelper();
        }
        return instance;
    }

    public float add(float v1, float v2) {
        return v1 + v2;
    }

    public double add(double v1, double v2) {
        return v1 + v2;
    }

    public float sub(float v1, float v2) {
        return v1 - v2;
    }

    public double sub(double v1, double v2) {
        return v1 - v2;
    }

    public float mul(float v1, float v2) {
        return v1 * v2;
    }

    public float div(float v1, float v2) {
        return v1 / v2;
    }

    public float dtof(double v) {
        return (float) v;
    }

    /**
     * End point of an arc from (cx, cy) with radius r at angle degrees (0 is 3 o'clock, clockwise
     * on screen). The result is also kept for getPosX/getPosY.
     */
    public PointF calcArcEndPointXY(float cx, float cy, float r, float angle) {
        double rad = Math.toRadians(angle);
        mPosX = cx + (float) (r * Math.cos(rad));
        mPosY = cy + (float) (r * Math.sin(rad));
        return new PointF(mPosX, mPosY);
    }

    public float getPosX() {
        return mPosX;
    }

    public float getPosY() {
        return mPosY;
    }
}
