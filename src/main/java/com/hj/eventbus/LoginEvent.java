package com.hj.eventbus;

/**
 * Login state change: 1 logged in, -1 logged out or failed.
 */
public class LoginEvent extends BaseEvent {
    private int status;

    public LoginEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
