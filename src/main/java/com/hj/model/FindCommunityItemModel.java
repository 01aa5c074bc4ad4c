/*
 * Holds one reply under a comment: its uuid and text, who wrote it, and whom it answers. Two
 * parallel groups of fields describe the sender and the target, each with an id, a nickname and an
 * int author flag.
 */
package com.hj.model;

/**
 * 评论下的回复
 */
public class FindCommunityItemModel {

    private String uuid;
    private String content;
    private String userId;
    private String nickName;
    /**
     * Kept as an int rather than a boolean, so it reads 0 when unset.
     */
    private int isAuthor;
    /**
     * This field and the two below mirror userId, nickName and isAuthor, but for the person being
     * answered.
     */
    private String toUserId;
    private String toNickName;
    private int toUserIsAuthor;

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

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public int getToUserIsAuthor() {
        return toUserIsAuthor;
    }

    public void setToUserIsAuthor(int toUserIsAuthor) {
        this.toUserIsAuthor = toUserIsAuthor;
    }
}
