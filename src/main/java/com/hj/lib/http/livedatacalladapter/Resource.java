/*
 * Immutable holder built only through its two factories: success leaves error null, error leaves
 * data null, and a null argument to either leaves both null.
 */
package com.hj.lib.http.livedatacalladapter;

/**
 * 请求结果：成功时带数据，失败时带异常
 */
public class Resource<T> {

    private final T data;
    private final Throwable error;

    private Resource(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(data, null);
    }

    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(null, error);
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}
