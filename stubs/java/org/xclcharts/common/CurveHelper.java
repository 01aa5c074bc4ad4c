// Stand-in for xclcharts (no registry serves it): bezier control points for a smooth line.
package org.xclcharts.common;

import android.graphics.PointF;

public class CurveHelper {

    /**
     * Fills controls[0] and controls[1] for the cubic from a to b, shaped by the point before a
     * (l) and the point after b (n), as a Catmull-Rom segment.
     */
    public static void curve3(PointF a, PointF b, PointF l, PointF n, PointF[] controls) {
        if (controls[0] == null) controls[0] = new PointF();
        if (controls[1] == null) controls[1] = new PointF();
        controls[0].set(a.x + (b.x - l.x) / 6, a.y + (b.y - l.y) / 6);
        controls[1].set(b.x - (n.x - a.x) / 6, b.y - (n.y - a.y) / 6);
    }
}
