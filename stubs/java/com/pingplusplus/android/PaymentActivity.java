/*
 * Stand-in for the Ping++ payment screen (com.pingplusplus.android, no registry serves it). There is
 * no billing here: every charge ends unpaid, reported as the SDK reports a payment it could not make.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Intent data = new Intent();
        if (charge == null || charge.length() == 0) {
            data.putExtra("pay_result", "invalid");
            data.putExtra("error_msg", "charge_missing");
        } else {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "channel_unavailable");
        }
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
