/*
 * Each constant carries the channel name string returned by getValue, e.g. CHANNEL_WECHAT gives
 * "wx".
 */
package com.hj.module.pay;

/**
 * 支付渠道（Ping++ 渠道名）
 */
public enum PayChannel {
    CHANNEL_WECHAT("wx"),
    CHANNEL_ALIPAY("alipay");

    private final String value;

    PayChannel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
