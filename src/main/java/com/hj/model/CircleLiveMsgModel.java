/*
 * Holds one live-broadcast message whose only field is its HTML content, stored as given.
 */
package com.hj.model;

/**
 * 直播消息，content 为 html
 */
public class CircleLiveMsgModel {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
