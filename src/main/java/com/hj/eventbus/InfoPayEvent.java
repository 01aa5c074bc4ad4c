/*
 * Event carrying a payment result flag and an id; unlike the other events here, both fields have
 * setters, so it can change after construction.
 */
package com.hj.eventbus;

public class InfoPayEvent extends BaseEvent {
    private boolean isPaySuccess;
    private String id;

    public InfoPayEvent(boolean isSuccess, String id) {
        this.isPaySuccess = isSuccess;
        this.id = id;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
