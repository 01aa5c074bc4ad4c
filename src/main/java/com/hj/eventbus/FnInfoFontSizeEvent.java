/*
 * Immutable event carrying a single font size value.
 */
package com.hj.eventbus;

public class FnInfoFontSizeEvent extends BaseEvent{
    private int size;
    public FnInfoFontSizeEvent(int size){
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
