/*
 * Holds one lesson's id, title, duration and read flag with plain getters and setters; the ints
 * default to 0 and the strings to null until set.
 */
package com.hj.course.model;

/**
 * 课程详情中的课时；times 为秒
 */
public class CourseInfoModel {

    private String infoId;
    private String title;
    private int times;
    private int isRead;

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

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
