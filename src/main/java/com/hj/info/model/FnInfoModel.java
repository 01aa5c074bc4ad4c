/*
 * Plain data holder for one viewpoint in a list: id, title, time text, image strings, comment
 * count and the author adviser.
 */
package com.hj.info.model;

import java.util.List;

/**
 * 观点列表项
 */
public class FnInfoModel {

    private String infoId;
    private String title;
    /**
     * Time is text, so any ordering by it depends on the string format.
     */
    private String time;
    /**
     * The setter stores the given list reference itself, so later changes the caller makes to that
     * list show through getImages.
     */
    private List<String> images;
    private int commentNum;
    private AdviserModel adviser;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public AdviserModel getAdviser() {
        return adviser;
    }

    public void setAdviser(AdviserModel adviser) {
        this.adviser = adviser;
    }
}
