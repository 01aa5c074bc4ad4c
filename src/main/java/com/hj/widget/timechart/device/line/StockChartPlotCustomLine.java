package com.hj.widget.timechart.device.line;

import org.xclcharts.chart.CustomLineData;

import java.util.List;

/**
 * Reference lines wished for a stock chart (setDesireLines).
 */
public class StockChartPlotCustomLine {

    private List<CustomLineData> mCustomLines;

    public void setCustomLines(List<CustomLineData> customLines) {
        mCustomLines = customLines;
    }
}
