/*
 * Holds the bar width and spacing values for the volume area, and a fill paint that getDealPaint
 * creates the first time it is asked for.
 */
package com.hj.widget.timechart.device.view.deal;

import android.graphics.Color;
import android.graphics.Paint;

public class StockChartDealArea {

	private float boldWidth;
	private float distine;

	private Paint dealPaint = null;

	public float getBoldWidth() {
		return boldWidth;
	}

	public void setBoldWidth(float boldWidth) {
		this.boldWidth = boldWidth;
	}

	public float getDistine() {
		return distine;
	}

	public void setDistine(float distine) {
		this.distine = distine;
	}

	private void initDealPaint() {
		if (null == dealPaint) {
			dealPaint = new Paint();
			dealPaint.setStyle(Paint.Style.FILL);
			dealPaint.setColor(Color.rgb(239, 239, 239));
			dealPaint.setAntiAlias(true);
		}
	}

	/**
	 * The paint is created only once: light grey, filled and anti-aliased. Every later call
	 * returns that same instance.
	 */
	public Paint getDealPaint() {
		if (null == dealPaint) {
			this.initDealPaint();
		}
		return dealPaint;
	}
}
