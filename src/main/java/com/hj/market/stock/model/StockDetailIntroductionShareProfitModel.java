/*
 * Bean for one dividend or bonus-share record: a date, the plan text and the ex-dividend date, all
 * plain strings.
 */
package com.hj.market.stock.model;

/**
 * 分红配送
 */
public class StockDetailIntroductionShareProfitModel {

    private String date;
    private String project;
    /**
     * Kept as text; nothing here parses or orders it.
     */
    private String exDiviDate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getExDiviDate() {
        return exDiviDate;
    }

    public void setExDiviDate(String exDiviDate) {
        this.exDiviDate = exDiviDate;
    }
}
