/*
 * Plain data holder for one watch-list stock: id, market-prefixed code, name, latest price, change
 * rate, a status name and the sort index, each behind a getter and setter.
 */
package com.hj.optional.model;

/**
 * 自选股；code 带市场前缀，如 SH600000；sort 为排序序号
 */
public class OptionalStockModel {

    private String id;
    private String code;
    private String name;
    /**
     * price and pxChangeRate are doubles, so a value that was never set reads as 0.0 rather than
     * null.
     */
    private double price;
    private double pxChangeRate;
    private String statusName;
    /**
     * sort defaults to 0 on a new instance; this class does not keep sort values unique.
     */
    private int sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
