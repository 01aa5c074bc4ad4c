/*
 * Holds a single url string with a getter and setter.
 */
package com.hj.info.model;

public class InfoSpecialModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
