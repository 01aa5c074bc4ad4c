/*
 * Plain data holder for one column in a list, combining the column's own fields with its author
 * and a list of recent viewpoint items that reuse the viewpoint list model.
 */
package com.hj.info.model;

import java.util.List;

/**
 * 专栏列表项，viewpoints 为最近的观点
 */
public class FnuserDetailSpecialModel {

    private String columnId;
    private String title;
    private String image;
    /**
     * Price is text, so it needs parsing before any comparison or arithmetic.
     */
    private String price;
    private String time;
    /**
     * Update frequency is a ready text description rather than a number or interval.
     */
    private String updateFrequencyInfo;
    private int isVip;
    /**
     * Buy count is text as well, unlike the int vip flag beside it.
     */
    private String buyNum;
    private AdviserModel adviser;
    /**
     * Each nested viewpoint item carries its own adviser field too, so the author can appear both
     * here and in every item.
     */
    private List<FnInfoModel> viewpoints;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUpdateFrequencyInfo() {
        return updateFrequencyInfo;
    }

    public void setUpdateFrequencyInfo(String updateFrequencyInfo) {
        this.updateFrequencyInfo = updateFrequencyInfo;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public AdviserModel getAdviser() {
        return adviser;
    }

    public void setAdviser(AdviserModel adviser) {
        this.adviser = adviser;
    }

    public List<FnInfoModel> getViewpoints() {
        return viewpoints;
    }

    public void setViewpoints(List<FnInfoModel> viewpoints) {
        this.viewpoints = viewpoints;
    }
}
