/*
 * Names the chart modes a view can draw, from timeChart through hourMchart.
 */
package com.github.zaldavex.kchartlib.chart.EntityImpl;

public enum  EnumDrawMode {
    timeChart,
    fivedayTimeChart,
    dayKChart,
    weekChart,
    monthChart,
    oneMChart,
    fiveMChart,
    yearChart,
    fifteenMChart,
    thirtyMChart,
    hourMchart
}
