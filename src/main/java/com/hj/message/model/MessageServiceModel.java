/*
 * Holds one service message: id, title, time, an HTML content string and an optional
 * MessageJumpModel for where tapping it leads. The content is stored as given.
 */
package com.hj.message.model;

/**
 * 服务消息，content 为 html
 */
public class MessageServiceModel {

    private String id;
    private String title;
    private String time;
    private String content;
    /**
     * Stays null until setJump is called; nothing here creates a default target.
     */
    private MessageJumpModel jump;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public MessageJumpModel getJump() {
        return jump;
    }

    public void setJump(MessageJumpModel jump) {
        this.jump = jump;
    }
}
