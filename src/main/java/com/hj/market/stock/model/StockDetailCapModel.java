/*
 * Bean for one sector a stock belongs to, holding its code, name text and latest rise as plain
 * settable fields.
 */
package com.hj.market.stock.model;

/**
 * 所属板块；field 为板块名，latestRise 为涨跌幅（%）
 */
public class StockDetailCapModel {

    private String code;
    private String field;
    /**
     * A percent value as delivered, so 2.5 means 2.5% rather than a fraction.
     */
    private double latestRise;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public double getLatestRise() {
        return latestRise;
    }

    public void setLatestRise(double latestRise) {
        this.latestRise = latestRise;
    }
}
