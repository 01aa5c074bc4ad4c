package com.hj.utils;

/**
 * 同 {@link NumUtil}
 */
public class NumUtils extends NumUtil {
}
