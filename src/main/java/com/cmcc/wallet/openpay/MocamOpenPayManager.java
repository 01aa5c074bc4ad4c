/*
 * Starts a payment by launching a wallet app's SDK entry activity, or reports through the listener
 * why it cannot. One shared instance holds the listener; setMocamOpenPayListener has to come
 * before pay, because pay does nothing while the listener is null. pay also stores the order
 * session in MocamOpenPayConfig, so MocamOpenPayEntry can rebuild the web payment URL when a -3
 * result comes back. Three private package checks choose between launching the newer package,
 * launching the older one, or answering -3 or -2 with a JSON object holding that URL.
 */
package com.cmcc.wallet.openpay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 和包支付入口类，执行支付操作都 由本类来执行。
 * 使用事例：
 * MocamOpenPayManager.getInstance().pay(thisActivity,"your 订单号","your 用户帐号")
 */
public class MocamOpenPayManager {

    public static MocamOpenPayManager instance;
    private MocamOpenPayListener listener;


    private MocamOpenPayManager() {
    }

    /**
     * Returns the shared instance and creates it on the first call.
     */
    public static MocamOpenPayManager getInstance() {

        if (instance == null) {
            synchronized (MocamOpenPayManager.class) {
                if (instance == null) {
                    instance = new MocamOpenPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 用于请求支付操作
     * @param act 请求执行支付操作的activity
     * @param orderSession 订单号session
     * @param account 用户帐号
     */
    public void pay(@NonNull Activity act, @NonNull String orderSession, @NonNull String account) {
        pay(act, orderSession, account, null);

    }

    /**
     * payEntry goes unchanged into the data extra; the three-argument overload passes null.
     */
    public void pay(@NonNull Activity act, @NonNull String orderSession, @NonNull String account, String payEntry) {

        if (listener != null) {
            Map<String, String> m = new HashMap<>();
            // Stored before any check, so the entry activity sees this session even when this call
            // ends in -3 or -2.
            MocamOpenPayConfig.orderSession = orderSession;
            String url = String.format("https://p.10086.cn/ptw/tohebaopay.xhtml?sessionId=%s", orderSession);
            m.put("url", url);
            // With neither package installed the listener gets -2 and the web URL instead of a
            // launch.
            if (checkMocanInstalled(act) || checkNewMocanInstalled(act)) {
                // Launches when the older package is absent or passes isMocamSupport; with both
                // installed and the older one below the version threshold, the result is -3 even
                // though the newer one is present.
                if (isMocamSupport(act) || !checkMocanInstalled(act)) {

                    Intent i = new Intent();
                    // Targets the newer package when it is installed, otherwise the older one;
                    // both use the same entry activity class name.
                    i.setComponent(new ComponentName(checkNewMocanInstalled(act) ? "com.cmcc.hebao" : "com.cmcc.wallet", "com.cmcc.wallet.mocam.activity.MocamSDKEntry"));
                    // Besides the session, account, caller package name and payEntry, the intent
                    // carries fixed sdkId and SDK version extras.
                    i.putExtra("sdkId", 2);
                    i.putExtra("orderSession", orderSession);
                    i.putExtra("sdkVersionName", "1.1");
                    i.putExtra("sdkVersionCode", 160110);
                    i.putExtra("packageName", act.getPackageName());
                    i.putExtra("account", account);
                    i.putExtra("data", payEntry);
                    act.startActivity(i);
                } else {
                    listener.onMocamPayResponse(-3, "和包版本不支持，请更新和包！", new JSONObject(m).toString());

                }
            } else {
                listener.onMocamPayResponse(-2, "和包未安装！", new JSONObject(m).toString());
            }
        }
    }

    /**
     * 获取和包支付的接口回调。
     */
    public MocamOpenPayListener getMocamOpenPayListener() {
        return listener;
    }

    /**
     * 配置和包支付的接口回调。
     * @param mocamListener 支付回调接口
     */
    public void setMocamOpenPayListener(@NonNull MocamOpenPayListener mocamListener) {
        this.listener = mocamListener;
    }

    /**
     * True when the package manager finds the older package; NameNotFoundException counts as not
     * installed.
     */
    private boolean checkMocanInstalled(Context context) {

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.cmcc.wallet", 0);
            if (info != null) {
                return true;
            } else {
                return false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * Same lookup as checkMocanInstalled, for the newer package.
     */
    private boolean checkNewMocanInstalled(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.cmcc.hebao", 0);
            if (info != null) {
                return true;
            } else {
                return false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * True only when the older package is installed and its versionCode is at least 140408000; a
     * missing package prints the stack trace and returns false.
     */
    private boolean isMocamSupport(Context context) {

        boolean isMocamSupport = false;

        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo("com.cmcc.wallet", 0);
            if (info.versionCode >= 140408000) {
                isMocamSupport = true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return isMocamSupport;
    }
}
