/*
 * Single-field holder for the launch advert url; it stays null until set.
 */
package com.hj.responseData;

/**
 * 启动页广告
 */
public class MainAdvertiseResponseData {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
