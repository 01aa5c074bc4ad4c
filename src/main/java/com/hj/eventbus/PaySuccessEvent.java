/*
 * Event with no data; its type alone signals the payment.
 */
package com.hj.eventbus;

public class PaySuccessEvent extends BaseEvent{
    public PaySuccessEvent(){}
}
