/*
 * Empty common supertype that the event classes in this package extend.
 */
package com.hj.eventbus;

public class BaseEvent {

}
