/*
 * Lets an implementer hand back a response value of type T when asked.
 */
package com.hj.protocol;

public interface IActivityResponseListener<T> {

    T getActivityResponse();
}
