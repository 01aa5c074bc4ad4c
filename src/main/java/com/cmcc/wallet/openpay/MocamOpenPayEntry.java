/*
 * Forwards a payment result from the launching intent's resultCode (default 0), msg and data
 * extras to the listener held by MocamOpenPayManager, then finishes straight away; with no
 * listener set, the result is dropped.
 */
package com.cmcc.wallet.openpay;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MocamOpenPayEntry extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);  //设置Theme
        int resultCode = getIntent().getIntExtra("resultCode", 0);
        String msg = getIntent().getStringExtra("msg");
        String data = getIntent().getStringExtra("data");

        if (MocamOpenPayManager.getInstance().getMocamOpenPayListener() != null) {
            // For -3, the same code pay reports itself, data becomes a JSON object with one url
            // key for the web payment page, built from the session pay stored in
            // MocamOpenPayConfig.
            if (-3 == resultCode) {
                String url = String.format("https://p.10086.cn/ptw/tohebaopay.xhtml?sessionId=%s", MocamOpenPayConfig.orderSession);
                Map<String, String> m = new HashMap<>();
                m.put("url", url);
                data = new JSONObject(m).toString();

            }
            MocamOpenPayManager.getInstance().getMocamOpenPayListener().onMocamPayResponse(resultCode, msg, data);

        }
        // Runs whether or not a listener exists, so the translucent activity does not stay open.
        finish();
    }
}
