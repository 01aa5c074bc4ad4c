/*
 * Extends AdviserBean with a list of text tags shown for a recommended adviser on the home page.
 */
package com.hj.model;

import com.hj.base.model.AdviserBean;

import java.util.List;

/**
 * 首页推荐投顾
 */
public class MainHomeAdviserModel extends AdviserBean {

    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
