/*
 * Bean for one main-business segment: name, main operating income, share of the total and gross
 * profit.
 */
package com.hj.market.stock.model;

/**
 * 主营构成；proportion 为占比（%）
 */
public class StockDetailFinanceBusinessModel {

    private String name;
    private double mainOperIncome;
    /**
     * A percent of the total, so 35.2 means 35.2% rather than a fraction of 1.
     */
    private double proportion;
    /**
     * Gross profit is kept as text, unlike the numeric income, so any arithmetic on it needs
     * parsing first.
     */
    private String grossProfit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMainOperIncome() {
        return mainOperIncome;
    }

    public void setMainOperIncome(double mainOperIncome) {
        this.mainOperIncome = mainOperIncome;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public String getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }
}
