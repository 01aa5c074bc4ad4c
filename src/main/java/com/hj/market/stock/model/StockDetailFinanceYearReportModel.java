/*
 * Groups the per-period report beans of one year under a year label kept as text; the list
 * reference is stored and returned as is.
 */
package com.hj.market.stock.model;

import java.util.List;

/**
 * 一年的财报，data 依次为各报告期
 */
public class StockDetailFinanceYearReportModel {

    private String year;
    private List<StockDetailFinanceReportModel> data;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<StockDetailFinanceReportModel> getData() {
        return data;
    }

    public void setData(List<StockDetailFinanceReportModel> data) {
        this.data = data;
    }
}
