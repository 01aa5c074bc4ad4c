/*
 * Bean for one row of the top-ten holder lists: holder name, shares held, share of total and
 * change in holding, all strings.
 */
package com.hj.market.stock.model;

/**
 * 十大股东、十大流通股东
 */
public class StockDetailIntroductionShareHolderTopModel {

    private String name;
    private String holdSum;
    /**
     * Upper-case name kept as is; its accessors are getPCTOfTotalShares and setPCTOfTotalShares,
     * so a rename must touch all three.
     */
    private String PCTOfTotalShares;
    private String holdSumChangeRate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHoldSum() {
        return holdSum;
    }

    public void setHoldSum(String holdSum) {
        this.holdSum = holdSum;
    }

    public String getPCTOfTotalShares() {
        return PCTOfTotalShares;
    }

    public void setPCTOfTotalShares(String PCTOfTotalShares) {
        this.PCTOfTotalShares = PCTOfTotalShares;
    }

    public String getHoldSumChangeRate() {
        return holdSumChangeRate;
    }

    public void setHoldSumChangeRate(String holdSumChangeRate) {
        this.holdSumChangeRate = holdSumChangeRate;
    }
}
