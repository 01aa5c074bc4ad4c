/*
 * Holds one top-level comment: its author's id, nickname, avatar and author flag, the time, the
 * text, and its replies as FindCommunityItemModel entries. These fields are added to whatever
 * BaseHttpCombDisscussBeanVo defines.
 */
package com.hj.model;

import java.util.List;

/**
 * 一级评论及其回复
 */
public class HttpCombDisscussBeanVo extends BaseHttpCombDisscussBeanVo {

    private String uuid;
    private String content;
    private String userId;
    private String nickName;
    private String userAvatar;
    private String time;
    /**
     * The same int flag the replies carry, so comment and reply authors can be marked by one rule.
     */
    private int isAuthor;
    /**
     * The list stays null until setReplyLists is called, and the getter returns the very list that
     * was set, so check for null before iterating.
     */
    private List<FindCommunityItemModel> replyLists;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public List<FindCommunityItemModel> getReplyLists() {
        return replyLists;
    }

    public void setReplyLists(List<FindCommunityItemModel> replyLists) {
        this.replyLists = replyLists;
    }
}
