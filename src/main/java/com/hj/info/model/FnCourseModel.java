/*
 * Plain data holder for one course in a list, exposing a getter and setter for each field, with no
 * logic of its own.
 */
package com.hj.info.model;

/**
 * 课程列表项
 */
public class FnCourseModel {

    private String columnId;
    private String title;
    private String image;
    /**
     * Price and original price are text, not numbers, so any comparison or arithmetic needs
     * parsing first.
     */
    private String price;
    private String originPrice;
    /**
     * Vip status is an int rather than a boolean, and this class gives its values no meaning.
     */
    private int isVip;
    /**
     * Two separate period counts are held here, and nothing in this class relates periodsNum to
     * periods.
     */
    private int periodsNum;
    private int periods;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getPeriodsNum() {
        return periodsNum;
    }

    public void setPeriodsNum(int periodsNum) {
        this.periodsNum = periodsNum;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }
}
