/*
 * Bean for one reporting period's profit figures: numeric amounts for net profit, operating
 * revenue and operating profit, each paired with a text year-on-year change, plus a placeholder
 * flag and a trend value.
 */
package com.hj.market.stock.model;

/**
 * 一个报告期的利润数据；*Compare 为同比（%）的文本
 */
public class StockDetailFinanceReportModel {

    private String name;
    /**
     * Marks the entry as a placeholder rather than real report data; the bean stores it without
     * tying it to any other field.
     */
    private boolean isPlaceholder;
    private double netProfit;
    private double operatingRevenue;
    private double operatingProfit;
    /**
     * The year-on-year changes are strings, unlike the numeric amounts above, so telling a rise
     * from a fall needs parsing first.
     */
    private String netProfitCompare;
    private String operatingRevenueCompare;
    private String operatingProfitCompare;
    private double profitTrend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter and setter pair as isIsPlaceholder and setIsPlaceholder for the field
     * isPlaceholder; keep the two in step if either is renamed.
     */
    public boolean isIsPlaceholder() {
        return isPlaceholder;
    }

    public void setIsPlaceholder(boolean isPlaceholder) {
        this.isPlaceholder = isPlaceholder;
    }

    public double getNetProfit() {
        return netProfit;
    }

    public void setNetProfit(double netProfit) {
        this.netProfit = netProfit;
    }

    public double getOperatingRevenue() {
        return operatingRevenue;
    }

    public void setOperatingRevenue(double operatingRevenue) {
        this.operatingRevenue = operatingRevenue;
    }

    public double getOperatingProfit() {
        return operatingProfit;
    }

    public void setOperatingProfit(double operatingProfit) {
        this.operatingProfit = operatingProfit;
    }

    public String getNetProfitCompare() {
        return netProfitCompare;
    }

    public void setNetProfitCompare(String netProfitCompare) {
        this.netProfitCompare = netProfitCompare;
    }

    public String getOperatingRevenueCompare() {
        return operatingRevenueCompare;
    }

    public void setOperatingRevenueCompare(String operatingRevenueCompare) {
        this.operatingRevenueCompare = operatingRevenueCompare;
    }

    public String getOperatingProfitCompare() {
        return operatingProfitCompare;
    }

    public void setOperatingProfitCompare(String operatingProfitCompare) {
        this.operatingProfitCompare = operatingProfitCompare;
    }

    public double getProfitTrend() {
        return profitTrend;
    }

    public void setProfitTrend(double profitTrend) {
        this.profitTrend = profitTrend;
    }
}
