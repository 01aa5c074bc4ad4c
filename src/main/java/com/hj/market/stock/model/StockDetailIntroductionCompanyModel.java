/*
 * Field and value text pair for one row of company info or key indicators, both kept as plain
 * strings.
 */
package com.hj.market.stock.model;

/**
 * 公司资料、主要指标的一项
 */
public class StockDetailIntroductionCompanyModel {

    private String field;
    private String value;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
