/*
 * Holds the fields of one lesson detail response: ids and text, course totals, several int flags
 * and counts, share text, nested material and adviser models, and the lesson list. Every accessor
 * is a plain getter or setter with no checks, so unset strings, models and the list are null and
 * unset ints are 0.
 */
package com.hj.course.response;

import com.hj.course.model.CourseInfoModel;
import com.hj.info.model.AdviserModel;
import com.hj.info.model.MaterialModel;

import java.util.List;

/**
 * 课时详情
 */
public class CourseDetailResponse {

    private String infoId;
    private String columnId;
    private String title;
    /**
     * time is a string and is not parsed here.
     */
    private String time;
    /**
     * content is a string held as given; this class does not format it.
     */
    private String content;
    private String courseTitle;
    /**
     * The three course numbers are stored independently, and no relation between them or with the
     * lessons' times is checked.
     */
    private int courseTotalDuration;
    private int coursePeriodsNum;
    private int coursePeriods;
    /**
     * The is-prefixed fields are ints rather than booleans, so callers read their values and this
     * class does not interpret them.
     */
    private int isPay;
    private int isBuy;
    private int isRead;
    private int isComment;
    private int isRemind;
    private int isPrise;
    /**
     * priseNum and commentNum are plain counts that change only through their setters.
     */
    private int priseNum;
    private int commentNum;
    private int priceType;
    /**
     * The share text and URL are strings stored as given, with no URL check.
     */
    private String shareContent;
    private String shareUrl;
    /**
     * material and adviser are whole nested models, held as references.
     */
    private MaterialModel material;
    private AdviserModel adviser;
    /**
     * Each entry is a CourseInfoModel with its own id, title, times and isRead.
     */
    private List<CourseInfoModel> courseLists;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getCourseTotalDuration() {
        return courseTotalDuration;
    }

    public void setCourseTotalDuration(int courseTotalDuration) {
        this.courseTotalDuration = courseTotalDuration;
    }

    public int getCoursePeriodsNum() {
        return coursePeriodsNum;
    }

    public void setCoursePeriodsNum(int coursePeriodsNum) {
        this.coursePeriodsNum = coursePeriodsNum;
    }

    public int getCoursePeriods() {
        return coursePeriods;
    }

    public void setCoursePeriods(int coursePeriods) {
        this.coursePeriods = coursePeriods;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public int getIsPrise() {
        return isPrise;
    }

    public void setIsPrise(int isPrise) {
        this.isPrise = isPrise;
    }

    public int getPriseNum() {
        return priseNum;
    }

    public void setPriseNum(int priseNum) {
        this.priseNum = priseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public MaterialModel getMaterial() {
        return material;
    }

    public void setMaterial(MaterialModel material) {
        this.material = material;
    }

    public AdviserModel getAdviser() {
        return adviser;
    }

    public void setAdviser(AdviserModel adviser) {
        this.adviser = adviser;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response;
     * null when no list was set.
     */
    public List<CourseInfoModel> getCourseLists() {
        return courseLists;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setCourseLists(List<CourseInfoModel> courseLists) {
        this.courseLists = courseLists;
    }
}
