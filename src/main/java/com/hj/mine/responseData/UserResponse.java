/*
 * Plain bean for the user record sent by the server: identity, access token, profile text and
 * several account status values, each with a getter and setter and no logic. UserResponseData
 * extends it, and LoginManager copies its id, nickname, avatar, introduction and token into the
 * app-wide user object.
 */
package com.hj.mine.responseData;

public class UserResponse {

    private String userId;
    /**
     * LoginManager copies this into AppUser on login and sets the stored token to an empty string
     * on failure.
     */
    private String accessToken;
    private String nickName;// 昵称
    private int loginPower;
    private String userAvatar;// 头像地址
    /**
     * Kept as a String rather than a boolean, so callers compare against whatever text the server
     * sends.
     */
    private String lockStatus;// 用户是否被锁
    private int riskLevel;// 风险等级
    private String introduction;// 简介
    /**
     * Typed as Object, so it can hold any value shape the parser produces, and callers must check
     * its runtime type before casting.
     */
    private Object bindingDepositoryName;
    private Object bindingDepositoryStatus;
    /**
     * Held as the server's text, and no date parsing happens in this class.
     */
    private String riskDate;// 到期时间
    private String cardEnd;//身份证后四位
    /**
     * UserResponseData declares its own field of this name; its override of setIsNewUser writes
     * both.
     */
    private boolean isNewUser;//是否新用户
    private boolean userInfoStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLoginPower() {
        return loginPower;
    }

    public void setLoginPower(int loginPower) {
        this.loginPower = loginPower;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Object getBindingDepositoryName() {
        return bindingDepositoryName;
    }

    public void setBindingDepositoryName(Object bindingDepositoryName) {
        this.bindingDepositoryName = bindingDepositoryName;
    }

    public Object getBindingDepositoryStatus() {
        return bindingDepositoryStatus;
    }

    public void setBindingDepositoryStatus(Object bindingDepositoryStatus) {
        this.bindingDepositoryStatus = bindingDepositoryStatus;
    }

    public String getRiskDate() {
        return riskDate;
    }

    public void setRiskDate(String riskDate) {
        this.riskDate = riskDate;
    }

    public String getCardEnd() {
        return cardEnd;
    }

    public void setCardEnd(String cardEnd) {
        this.cardEnd = cardEnd;
    }

    /**
     * Returns this class's own field, while the subclass's isNewUser() returns its separate copy,
     * and only the overridden setter keeps the two equal.
     */
    public boolean isIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isUserInfoStatus() {
        return userInfoStatus;
    }

    public void setUserInfoStatus(boolean userInfoStatus) {
        this.userInfoStatus = userInfoStatus;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
