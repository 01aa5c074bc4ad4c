/*
 * Plain holder for a jump target; a new instance has jumpType 0 and a null jumpValue until the
 * setters are called.
 */
package com.hj.model;

/**
 * 首页banner/导航的跳转目标：jumpType 决定目标页面，jumpValue 为目标id或链接
 */
public class MainHomeJumpModel {

    private int jumpType;
    private String jumpValue;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }
}
