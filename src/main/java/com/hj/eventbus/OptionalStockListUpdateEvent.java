/*
 * Event with no data; receivers act on its type alone.
 */
package com.hj.eventbus;

public class OptionalStockListUpdateEvent extends BaseEvent {
    public OptionalStockListUpdateEvent() {
    }
}
