package com.hj.widget.timechart.device.view.timechart;

/**
 * One point of the intraday or five-day chart. time is HHmm for the intraday chart and
 * yyyyMMddHHmm for five days; businessAmount is the volume traded since the previous point.
 */
public class StockTimeChartDataItem {

    private String time;
    private double price;
    private double avgPrice;
    private double businessAmount;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }
}
