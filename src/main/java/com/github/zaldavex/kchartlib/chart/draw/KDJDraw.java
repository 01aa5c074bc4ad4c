/*
 * Supplies the K, D and J values to the shared three-line child chart drawing, which draws the
 * segments and labels and computes the range from them.
 */
package com.github.zaldavex.kchartlib.chart.draw;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.EntityImpl.KDJImpl;

/**
 * Child chart KDJ(9,3,3): the K, D and J lines.
 */
public class KDJDraw extends ThreeLineDraw<KDJImpl> {

    public KDJDraw(BaseKChartView view) {
        super(view, "KDJ(9,3,3)", "K", "D", "J");
    }

    @Override
    protected double getValue(KDJImpl point, int line) {
        return line == 0 ? point.getK() : line == 1 ? point.getD() : point.getJ();
    }
}
