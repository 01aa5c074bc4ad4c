/*
 * Bean for one news category of a stock: its type key, display name and the link to load.
 */
package com.hj.market.stock.model;

/**
 * 个股资讯分类；type 为 info/notices/report
 */
public class StockDetailCategroyModel {

    private String type;
    private String typeName;
    /**
     * Stored verbatim; the bean neither builds nor checks the address.
     */
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
