package com.hj.widget.timechart.device.view.deal;

/**
 * 交易量渲染类
 * */
public class StockChartDealAreaRender extends StockChartDealArea {
}
