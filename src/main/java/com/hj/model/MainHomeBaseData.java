/*
 * Holds only the title shared by the home recommendation sections.
 */
package com.hj.model;

/**
 * 首页推荐各版块的公共部分
 */
public class MainHomeBaseData {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
