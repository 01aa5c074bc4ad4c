/*
 * Pairs an image's full-size URL with its thumbnail URL. It is Serializable with a fixed version
 * id, so it can be written out and read back along with objects that hold it.
 */
package com.hj.model;

import java.io.Serializable;

/**
 * 一张图片：原图地址和缩略图地址
 */
public class HttpFirmOfferPicBodyVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artworkUrl;
    private String thumbnailUrl;

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
