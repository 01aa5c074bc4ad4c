/*
 * Index quote: the rank model plus a stored absolute price change.
 */
package com.hj.market.market.model;

/**
 * 指数行情；pxChange 为涨跌额
 */
public class MarketHSIndexModel extends MarketRankModel {

    private double pxChange;

    public double getPxChange() {
        return pxChange;
    }

    public void setPxChange(double pxChange) {
        this.pxChange = pxChange;
    }
}
