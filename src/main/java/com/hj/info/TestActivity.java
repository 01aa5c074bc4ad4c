/*
 * Shows a pushed notification's title and alert text, one per line, in a single TextView that
 * fills the activity.
 */
package com.hj.info;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 点击推送通知打开的页面
 */
public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        // A missing extra comes back as null, which string concatenation prints as the word null.
        tv.setText(getIntent().getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") + "\n"
                + getIntent().getStringExtra("cn.jpush.android.ALERT"));
        setContentView(tv);
    }
}
