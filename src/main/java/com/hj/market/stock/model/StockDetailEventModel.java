/*
 * Bean for one notable event of a stock, with title, type, time and link all kept as raw strings.
 */
package com.hj.market.stock.model;

/**
 * 大事提醒
 */
public class StockDetailEventModel {

    private String title;
    private String type;
    /**
     * No parsing or format check happens here, so the time's format is whatever the caller sets.
     */
    private String time;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
