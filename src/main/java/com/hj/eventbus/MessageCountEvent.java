/*
 * Event with no data; its type alone is the message.
 */
package com.hj.eventbus;

public class MessageCountEvent extends BaseEvent{
    public MessageCountEvent(){}
}
