/*
 * Immutable event carrying the id of a shared item.
 */
package com.hj.eventbus;

public class ShareSucessEvent extends BaseEvent{
    private String id;

    public ShareSucessEvent(String id){
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
