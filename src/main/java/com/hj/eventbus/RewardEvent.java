/*
 * Event carrying the outcome of a reward. It holds a success flag, the uuid of the rewarded
 * resource and a description text, all set once in the constructor and read through getters.
 */
package com.hj.eventbus;

/**
 * Result of a reward for the resource with this uuid.
 */
public class RewardEvent extends BaseEvent {
    private boolean isRewardSuccess;
    private String uuid;
    private String des;

    public RewardEvent(boolean isRewardSuccess, String uuid, String des) {
        this.isRewardSuccess = isRewardSuccess;
        this.uuid = uuid;
        this.des = des;
    }

    public boolean isRewardSuccess() {
        return isRewardSuccess;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDes() {
        return des;
    }
}
