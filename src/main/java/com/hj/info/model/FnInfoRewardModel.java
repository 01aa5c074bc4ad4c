/*
 * Holds one reward string with a getter and setter, and nothing else.
 */
package com.hj.info.model;

public class FnInfoRewardModel {

    private String rewardStr;

    public String getRewardStr() {
        return rewardStr;
    }

    public void setRewardStr(String rewardStr) {
        this.rewardStr = rewardStr;
    }
}
