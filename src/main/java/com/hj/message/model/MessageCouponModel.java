/*
 * Holds one coupon message as an id and an HTML content string. The HTML is stored untouched, so
 * rendering it is left to whoever reads getContent.
 */
package com.hj.message.model;

/**
 * 优惠券消息，content 为 html
 */
public class MessageCouponModel {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
