/*
 * Adds a title and an image to the jump fields inherited from MainHomeJumpModel. A message can
 * then carry the same jump data as the home page plus its own display text.
 */
package com.hj.message.model;

import com.hj.model.MainHomeJumpModel;

/**
 * 消息的跳转目标，跳转规则同首页（jumpType/jumpValue），另带标题和图片
 */
public class MessageJumpModel extends MainHomeJumpModel {

    private String title;
    private String image;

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
}
