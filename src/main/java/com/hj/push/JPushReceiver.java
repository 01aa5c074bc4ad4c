/*
 * Receives the push SDK's broadcasts and branches on the intent action string. Every action first
 * has its extras logged through printBundle. Registration, incoming message, incoming
 * notification, rich-push and connection-change actions are only logged; a custom message is also
 * passed to processCustomMessage. Opening a notification starts TestActivity with the broadcast's
 * extras.
 */
package com.hj.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hj.info.TestActivity;
import com.hj.utils.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPUSH 自定义接收器
 */
@Deprecated
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("JPushReceiver onReceive");
        // Any exception inside the handler is caught and dropped, so none propagates out of
        // onReceive.
        try {
            Bundle bundle = intent.getExtras();
            LogUtil.i("[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // Registration yields the device registration id, which is only logged.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.i("[JPushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.i("[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                //可以根据自定义消息做一些业务处理
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.i("[JPushReceiver] 接收到推送下来的通知");

                // getInt returns 0 when the notification id extra is missing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.i("[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.i("[JPushReceiver] 用户点击打开了通知");
                //可以做页面跳转处理
                Intent i = new Intent(context, TestActivity.class);
                // The whole extras bundle is copied, so TestActivity sees the same keys that
                // printBundle logged.
                i.putExtras(bundle);
                // NEW_TASK is required because the receiver's context is not an Activity;
                // CLEAR_TOP finishes any activities above an existing TestActivity in that task.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.i("[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing connection flag reads as false, that is, disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.i("[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.i("[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    //打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a log string with one newline-prefixed line per extra. Keys known to hold an int
        // or a boolean are read with the typed getter; other keys go through the untyped get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA string is only logged and skipped, and its key adds no
                // line to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.i("This message has no Extra data");
                    continue;
                }

                try {
                    // EXTRA holds a JSON object that is expanded into one line per field. For
                    // example, {"a":"1","b":"2"} gives "key:cn.jpush.android.EXTRA, value: [a -
                    // 1]" and then the same for b.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure is logged, and the loop moves on to the remaining keys.
                    LogUtil.i("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
