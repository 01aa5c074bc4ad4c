/*
 * Immutable event carrying one id for a favorite action.
 */
package com.hj.eventbus;

public class FnInfoFavoriteEvent extends BaseEvent{
    private String id;
    public FnInfoFavoriteEvent(String id){
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
