/*
 * Plain data holder for one audio or video material, with a type code, title, image, media link
 * and duration.
 */
package com.hj.info.model;

/**
 * 观点、课程的音视频素材；type 1 音频，2 视频；videoTime 为秒
 */
public class MaterialModel {

    private int type;
    private String title;
    private String image;
    private String videoUrl;
    /**
     * Duration as a whole number of seconds, so 125 means two minutes and five seconds.
     */
    private int videoTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Held under videoUrl for both types, so an audio item also reads its link here.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }
}
