/*
 * Carries the personal-profile response, which here is only the user name as text.
 */
package com.hj.mine.responseData;

/**
 * 个人资料
 */
public class MineInfoResponseData {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
