/*
 * Immutable event carrying a user id and a follow flag, both set once in the constructor.
 */
package com.hj.eventbus;

public class FnuserFollowEvent  extends BaseEvent{
    private boolean isFollow;
    private String userId;

    public FnuserFollowEvent(boolean isFollow,String userId){
        this.isFollow = isFollow;
        this.userId = userId;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public String getUserId() {
        return userId;
    }
}
