/*
 * Mutable bean for one sector or stock quote row; every field is read and written only through its
 * getter and setter, with no checks or conversion.
 */
package com.hj.market.market.model;

/**
 * 板块或个股行情；fundflow 为主力净流入（亿），fundflowString 为带单位的文本
 */
public class MarketBKStockModel {

    private String code;
    private String name;
    private double price;
    /**
     * Stored as set with no scaling, so its unit is whatever the data source delivers.
     */
    private double pxChangeRate;
    /**
     * The number and its display text in fundflowString are set separately, so setting one never
     * updates the other.
     */
    private double fundflow;
    private String fundflowString;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPxChangeRate() {
        return pxChangeRate;
    }

    public void setPxChangeRate(double pxChangeRate) {
        this.pxChangeRate = pxChangeRate;
    }

    public double getFundflow() {
        return fundflow;
    }

    public void setFundflow(double fundflow) {
        this.fundflow = fundflow;
    }

    public String getFundflowString() {
        return fundflowString;
    }

    public void setFundflowString(String fundflowString) {
        this.fundflowString = fundflowString;
    }
}
