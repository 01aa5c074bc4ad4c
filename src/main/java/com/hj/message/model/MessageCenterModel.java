/*
 * One row of the message center, built locally rather than parsed from a response. It holds a
 * title, a subtitle, an int icon reference and an int count. The four-argument constructor fills
 * all fields at once, while the empty one leaves the strings null and the ints 0.
 */
package com.hj.message.model;

/**
 * 消息中心的一行（本地数据）
 */
public class MessageCenterModel {

    private String title;
    private String subtitle;
    private int icon_src;
    /**
     * A plain int with no lower bound here, so 0 or negative values pass through unchanged.
     */
    private int num;

    public MessageCenterModel() {
    }

    public MessageCenterModel(String title, String subtitle, int icon_src, int num) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon_src = icon_src;
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getIcon_src() {
        return icon_src;
    }

    public void setIcon_src(int icon_src) {
        this.icon_src = icon_src;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
