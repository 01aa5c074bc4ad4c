/*
 * Extends LnData with a list of KChartDataItem points and a boolean loading flag, both kept in
 * plain accessor-backed fields. The constructor narrows the plot line's stroke to 1.5 after the
 * superclass sets it up.
 */
package com.hj.widget.timechart.device.view.kchart;

import java.util.List;

import org.xclcharts.chart.LnData;

public class KChartData extends LnData {

	private List<KChartDataItem> mLinePoint;

	private boolean isCanContinueLoading;

	public KChartData() {
		super();
		getPlotLine().getLinePaint().setStrokeWidth(1.5f);

	}

	public List<KChartDataItem> getLinePoint() {
		return mLinePoint;
	}

	public void setLinePoint(List<KChartDataItem> linePoint) {
		this.mLinePoint = linePoint;
	}

	public boolean isCanContinueLoading() {
		return isCanContinueLoading;
	}

	public void setCanContinueLoading(boolean isCanContinueLoading) {
		this.isCanContinueLoading = isCanContinueLoading;
	}

}
