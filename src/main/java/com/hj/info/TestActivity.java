package com.hj.info;

import android.app.Activity;

/**
 * 点击推送通知打开的页面
 */
public class TestActivity extends Activity {
}
