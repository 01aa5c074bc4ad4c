/*
 * Bean for one live-room entry: host and room identifiers, cover and host images, counters, name
 * and description, a membership flag and a list of message models. It has only getters and
 * setters, and MainHomeCircleLiveData holds a list of these.
 */
package com.hj.model;

import java.util.List;

public class CircleLiveListModel {

    /**
     * userId and fnUserId are separate fields with separate setters, and nothing here ties them
     * together.
     */
    private String userId;
    /**
     * Stored as an int rather than a boolean, so any code the server sends is kept unchanged.
     */
    private int isCastStart;
    private String userImage;
    /**
     * The int counters default to 0 when unset, which looks the same as a real zero.
     */
    private int livePerson;
    private int liveRemain;
    private String id;
    private String cover;
    private int viewNumber;
    private int point;
    private String liveName;
    private String liveDesc;
    private String fnUserName;
    private String fnUserId;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean isMember;
    /**
     * No default list is created, so this is null until it is set.
     */
    private List<CircleLiveMsgModel> msgList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsCastStart() {
        return isCastStart;
    }

    public void setIsCastStart(int isCastStart) {
        this.isCastStart = isCastStart;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getLivePerson() {
        return livePerson;
    }

    public void setLivePerson(int livePerson) {
        this.livePerson = livePerson;
    }

    public int getLiveRemain() {
        return liveRemain;
    }

    public void setLiveRemain(int liveRemain) {
        this.liveRemain = liveRemain;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public String getFnUserName() {
        return fnUserName;
    }

    public void setFnUserName(String fnUserName) {
        this.fnUserName = fnUserName;
    }

    public String getFnUserId() {
        return fnUserId;
    }

    public void setFnUserId(String fnUserId) {
        this.fnUserId = fnUserId;
    }

    public boolean isIsMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public List<CircleLiveMsgModel> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<CircleLiveMsgModel> msgList) {
        this.msgList = msgList;
    }
}
