/*
 * Holds one stock announcement as three text fields: id, title and time. There is no url or media
 * field, and each getter returns what its setter last stored, or null before that.
 */
package com.hj.market.stock.model;

/**
 * 个股公告
 */
public class StockDetailNoticeModel {

    private String id;
    private String title;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
