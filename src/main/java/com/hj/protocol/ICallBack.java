/*
 * Generic two-argument callback (通用接口); each caller decides what both arguments mean.
 */
package com.hj.protocol;

/**
 * 通用接口
 */

public interface ICallBack<T, E> {

    void onCall(T t, E e);
}
