/*
 * Plain holder for one stock news or announcement item. It keeps a title, a time, a source media
 * name and a url, each as text exactly as set, with one getter and one setter per field.
 */
package com.hj.market.stock.model;

/**
 * 个股新闻、公告
 */
public class StockDetailNewsModel {

    private String title;
    /**
     * The time is a String, so no date parsing or ordering happens here.
     */
    private String time;
    private String media;
    private String url;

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

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
