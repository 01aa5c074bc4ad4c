/*
 * Hands ThreeLineDraw a title and three line names, and maps each line index to one of the point's
 * three RSI values.
 */
package com.github.zaldavex.kchartlib.chart.draw;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.EntityImpl.RSIImpl;

/**
 * Child chart RSI over 6, 12 and 24 bars.
 */
public class RSIDraw extends ThreeLineDraw<RSIImpl> {

    public RSIDraw(BaseKChartView view) {
        super(view, "RSI(6,12,24)", "RSI6", "RSI12", "RSI24");
    }

    @Override
    protected double getValue(RSIImpl point, int line) {
        // Index 0 gives rsi1 and 1 gives rsi2; any other index, not only 2, falls through to rsi3.
        return line == 0 ? point.getRsi1() : line == 1 ? point.getRsi2() : point.getRsi3();
    }
}
