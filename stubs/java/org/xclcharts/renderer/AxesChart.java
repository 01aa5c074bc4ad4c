// Stand-in for xclcharts (no registry serves it): a chart with a data axis and a category axis.
package org.xclcharts.renderer;

import org.xclcharts.renderer.axis.CategoryAxis;
import org.xclcharts.renderer.axis.DataAxis;

import java.util.List;

public abstract class AxesChart extends XChart {
    protected DataAxis dataAxis = new DataAxis();
    protected CategoryAxis categoryAxis = new CategoryAxis();

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return categoryAxis;
    }

    public void setCategories(List<String> categories) {
        categoryAxis.setDataBuilding(categories);
    }

    protected float getAxisScreenHeight() {
        return plotArea.getHeight();
    }

    protected float getAxisScreenWidth() {
        return plotArea.getWidth();
    }

    /** Width of one of num equal steps across the plot. */
    protected float getVerticalXSteps(int num) {
        return getAxisScreenWidth() / num;
    }
}
