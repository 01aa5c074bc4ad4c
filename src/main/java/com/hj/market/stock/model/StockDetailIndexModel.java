/*
 * Quote of an index: copies every field of a base quote through the protected copy constructor and
 * adds the rise, fall and unchanged counts as strings.
 */
package com.hj.market.stock.model;

/**
 * 行情盘口数据：实时行情加上指数的涨跌平家数
 */
public class StockDetailIndexModel extends StockDetailModel {

    private String riseMember;
    private String fallMember;
    private String unbiasedMember;

    /**
     * The three counts start null until their setters are called.
     */
    public StockDetailIndexModel(StockDetailModel model) {
        super(model);
    }

    public String getRiseMember() {
        return riseMember;
    }

    public void setRiseMember(String riseMember) {
        this.riseMember = riseMember;
    }

    public String getFallMember() {
        return fallMember;
    }

    public void setFallMember(String fallMember) {
        this.fallMember = fallMember;
    }

    public String getUnbiasedMember() {
        return unbiasedMember;
    }

    public void setUnbiasedMember(String unbiasedMember) {
        this.unbiasedMember = unbiasedMember;
    }
}
