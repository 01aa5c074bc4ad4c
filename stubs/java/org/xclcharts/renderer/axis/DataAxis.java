// Stand-in for xclcharts (no registry serves it): the value axis of a chart.
package org.xclcharts.renderer.axis;

public class DataAxis extends Axis {
    private double mAxisMax = 0;
    private double mAxisMin = 0;
    private double mAxisSteps = 0;
    private boolean mAxisStdStatus = false;
    private double mAxisStd = 0;

    public void setAxisMax(double max) {
        mAxisMax = max;
    }

    public double getAxisMax() {
        return mAxisMax;
    }

    public void setAxisMin(double min) {
        mAxisMin = min;
    }

    public double getAxisMin() {
        return mAxisMin;
    }

    public void setAxisSteps(double steps) {
        mAxisSteps = steps;
    }

    public double getAxisSteps() {
        return mAxisSteps;
    }

    public double getAxisRange() {
        return mAxisMax - mAxisMin;
    }

    /** Bars then grow up or down from the baseline value (0) instead of from the axis minimum. */
    public void enabledAxisStd() {
        mAxisStdStatus = true;
    }

    public boolean getAxisStdStatus() {
        return mAxisStdStatus;
    }

    public double getAxisStd() {
        return mAxisStd;
    }
}
