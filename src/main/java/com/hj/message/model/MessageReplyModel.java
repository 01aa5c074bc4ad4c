/*
 * Holds one reply-to-comment message: id, time, who replied, the reply text, the comment it
 * answered, and a jump target. The replier is held in two separate fields, user and adviser.
 * Nothing here enforces that only one of them is set, so readers should check both for null. The
 * nested beans keep only the fields this message needs.
 */
package com.hj.message.model;

import com.hj.base.model.AdviserBean;

/**
 * 评论回复消息；回复人是用户时有 user，是投顾时有 adviser
 */
public class MessageReplyModel {

    private String id;
    private String time;
    private UserBean user;
    private AdviserBean adviser;
    private CommentBean comment;
    /**
     * The earlier comment that the reply answers. Both comment fields use CommentBean, which keeps
     * only the text.
     */
    private CommentBean parentComment;
    private MessageJumpModel jump;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public AdviserBean getAdviser() {
        return adviser;
    }

    public void setAdviser(AdviserBean adviser) {
        this.adviser = adviser;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public CommentBean getParentComment() {
        return parentComment;
    }

    public void setParentComment(CommentBean parentComment) {
        this.parentComment = parentComment;
    }

    public MessageJumpModel getJump() {
        return jump;
    }

    public void setJump(MessageJumpModel jump) {
        this.jump = jump;
    }

    /**
     * Name and avatar of a replying user, both held as text.
     */
    public static class UserBean {

        private String userName;
        private String userAvatar;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }

    /**
     * Only the comment text is kept; no id or author is stored for either comment.
     */
    public static class CommentBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
