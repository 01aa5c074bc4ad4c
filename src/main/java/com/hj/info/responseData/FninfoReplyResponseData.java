/*
 * Holds a single uuid string with a getter and setter.
 */
package com.hj.info.responseData;

/**
 * 新建评论的 id
 */
public class FninfoReplyResponseData {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
