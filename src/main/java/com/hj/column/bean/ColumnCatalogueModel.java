/*
 * Holds one catalogue entry as strings and ints with plain getters and setters. CourseCatalogModel
 * extends it without adding anything, so both catalogues share this shape.
 */
package com.hj.column.bean;

/**
 * 专栏目录项
 */
public class ColumnCatalogueModel {

    private String infoId;
    private String title;
    private String introduction;
    /**
     * time is kept as a string, so no date parsing happens here.
     */
    private String time;
    /**
     * isRead, priseNum and readNum are ints and default to 0 when not set.
     */
    private int isRead;
    private int priseNum;
    private int readNum;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getPriseNum() {
        return priseNum;
    }

    public void setPriseNum(int priseNum) {
        this.priseNum = priseNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }
}
