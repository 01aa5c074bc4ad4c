/*
 * Holds one opinion piece tied to a stock: id, title, content, time, read count, a free flag, and
 * the author's name and avatar image. The strings are kept as set. The only non-text fields are
 * the boolean free flag and the int read count, which start at false and 0 until set.
 */
package com.hj.market.stock.model;

/**
 * 个股相关观点
 */
public class StockFninfoModel {

    private String id;
    /**
     * The getter is isIsFree and the setter is setIsFree, both built from the field name isFree,
     * so callers must use those exact names.
     */
    private boolean isFree;
    private String title;
    private String content;
    private String time;
    /**
     * Held as an int, so the count cannot go past 2147483647.
     */
    private int readNum;
    private String userName;
    private String userImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsFree() {
        return isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
