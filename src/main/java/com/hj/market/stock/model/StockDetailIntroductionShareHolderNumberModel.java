/*
 * Bean for one shareholder-count record: publish date, holder count and change, all strings as
 * delivered.
 */
package com.hj.market.stock.model;

/**
 * 股东户数
 */
public class StockDetailIntroductionShareHolderNumberModel {

    private String infoPublDate;
    private String shNum;
    /**
     * The change is text rather than a number, so sorting or comparing it needs parsing first.
     */
    private String proportionChange;

    public String getInfoPublDate() {
        return infoPublDate;
    }

    public void setInfoPublDate(String infoPublDate) {
        this.infoPublDate = infoPublDate;
    }

    public String getShNum() {
        return shNum;
    }

    public void setShNum(String shNum) {
        this.shNum = shNum;
    }

    public String getProportionChange() {
        return proportionChange;
    }

    public void setProportionChange(String proportionChange) {
        this.proportionChange = proportionChange;
    }
}
