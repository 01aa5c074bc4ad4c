/*
 * Supplies the UP, MB and DN values to the shared three-line child chart drawing, which draws,
 * labels and sizes all three.
 */
package com.github.zaldavex.kchartlib.chart.draw;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.EntityImpl.BOLLImpl;

/**
 * Child chart BOLL(20,2): upper band, middle line and lower band.
 */
public class BOLLDraw extends ThreeLineDraw<BOLLImpl> {

    public BOLLDraw(BaseKChartView view) {
        super(view, "BOLL(20,2)", "UP", "MB", "DN");
    }

    @Override
    protected double getValue(BOLLImpl point, int line) {
        // Any line index other than 0 or 1 yields DN.
        return line == 0 ? point.getUp() : line == 1 ? point.getMb() : point.getDn();
    }
}
