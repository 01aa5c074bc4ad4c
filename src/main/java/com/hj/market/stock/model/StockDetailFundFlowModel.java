/*
 * Bean for one flow direction, split into main and retail money, each with an amount and a share.
 */
package com.hj.market.stock.model;

/**
 * One direction of fund flow: main and retail amounts (yuan) and their shares (fractions of 1).
 */
public class StockDetailFundFlowModel {

    private double mainPrice;
    private double retailPrice;
    /**
     * Shares are fractions of 1, so 0.6 means 60%; multiply by 100 for a percent label. Nothing
     * here checks that the two shares add up to 1.
     */
    private double mainPercent;
    private double retailPercent;

    public double getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(double mainPrice) {
        this.mainPrice = mainPrice;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getMainPercent() {
        return mainPercent;
    }

    public void setMainPercent(double mainPercent) {
        this.mainPercent = mainPercent;
    }

    public double getRetailPercent() {
        return retailPercent;
    }

    public void setRetailPercent(double retailPercent) {
        this.retailPercent = retailPercent;
    }
}
