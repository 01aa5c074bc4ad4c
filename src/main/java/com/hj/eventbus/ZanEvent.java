/*
 * Immutable event carrying a data type and an id; the default type 1 is always replaced by the
 * constructor.
 */
package com.hj.eventbus;

public class ZanEvent extends BaseEvent {
    private int dataType = 1;
    private String id ;
    public ZanEvent(int dataType,String id){
        this.dataType = dataType;
        this.id = id ;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }
}
