/*
 * Holds an adviser's id, name, avatar and introduction, all as strings. Each field has a plain
 * getter and setter that neither checks nor converts the value, so a field is null until it is
 * set.
 */
package com.hj.base.model;

/**
 * 投顾简介
 */
public class AdviserBean {

    private String adviserId;
    private String adviserName;
    private String adviserAvatar;
    private String introduction;

    public String getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(String adviserId) {
        this.adviserId = adviserId;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getAdviserAvatar() {
        return adviserAvatar;
    }

    public void setAdviserAvatar(String adviserAvatar) {
        this.adviserAvatar = adviserAvatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
