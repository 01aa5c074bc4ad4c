/*
 * Carries the full URL of an uploaded avatar image as returned by the upload, held as text.
 */
package com.hj.mine.responseData;

/**
 * 头像上传结果
 */
public class ImageUpLoadResponse {

    private String fullUrl;

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }
}
