/*
 * Holds one stock research report as text: id, title, time, the publishing media and an investment
 * statement, with one getter and one setter per field.
 */
package com.hj.market.stock.model;

/**
 * 个股研报
 */
public class StockDetailReportModel {

    private String id;
    private String title;
    private String time;
    private String media;
    /**
     * The underscore carries into the accessor names getInvest_statement and setInvest_statement,
     * so renaming this field means changing those methods and their callers together.
     */
    private String invest_statement;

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

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getInvest_statement() {
        return invest_statement;
    }

    public void setInvest_statement(String invest_statement) {
        this.invest_statement = invest_statement;
    }
}
