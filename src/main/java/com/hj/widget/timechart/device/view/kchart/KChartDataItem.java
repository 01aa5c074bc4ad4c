package com.hj.widget.timechart.device.view.kchart;

/**
 * One day of the older K data holder (KChartData): its month and day.
 */
public class KChartDataItem {

    private int month;
    private int day;

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
