/*
 * Exception type for calls to methods that are deprecated in the app; each constructor passes its
 * arguments unchanged to the matching AppException constructor.
 */
package com.hj.exception;

/**
 * 应用中过期的方法
 */
public class AppDeprecatedException extends AppException {
    public AppDeprecatedException() {
    }

    public AppDeprecatedException(String message) {
        super(message);
    }

    public AppDeprecatedException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppDeprecatedException(Throwable cause) {
        super(cause);
    }

    public AppDeprecatedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
