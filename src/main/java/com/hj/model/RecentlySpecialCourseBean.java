/*
 * Plain data holder for a purchased column or course: its id, title, image, an integer resource
 * type, two period counts and an attached FnInfoModel, each behind a getter and setter pair.
 */
package com.hj.model;

import com.hj.info.model.FnInfoModel;

/**
 * 已购的栏目或课程
 */
public class RecentlySpecialCourseBean {

    private String columnId;
    private String title;
    private String image;
    /**
     * Kept as a raw int; no constants for its values are defined in this class.
     */
    private int resourceType;
    /**
     * periodsNum and periods are two separate counters; this class sets no relation between them
     * and never checks one against the other.
     */
    private int periodsNum;
    private int periods;
    private FnInfoModel infoData;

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

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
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

    public FnInfoModel getInfoData() {
        return infoData;
    }

    public void setInfoData(FnInfoModel infoData) {
        this.infoData = infoData;
    }
}
