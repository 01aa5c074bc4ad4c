/*
 * Unchecked base exception for the app, so throwing it needs no throws clause; each constructor
 * passes its arguments straight to the matching RuntimeException constructor.
 */
package com.hj.exception;

/**
 * 应用异常基类
 */
public class AppException extends RuntimeException {
    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(Throwable cause) {
        super(cause);
    }

    public AppException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
