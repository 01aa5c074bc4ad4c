/*
 * Single-field holder; charge stays null until setCharge is called.
 */
package com.hj.module.pay;

/**
 * 下单返回：Ping++ 的 charge，为空表示无需再支付
 */
public class PayChargeResponse {

    private String charge;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
