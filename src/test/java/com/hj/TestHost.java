package com.hj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.hj.base.model.BaseDataResponse;
import com.hj.mine.MineApi;
import com.hj.mine.manager.LoginManager;
import com.hj.mine.responseData.UserResponseData;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandIn;

/**
 * Test host helpers.
 * login: logs the seed user in through the app's own API and LoginManager, as the login screen
 * does. AppUser is a static singleton: it stays logged in across tests of one JVM until
 * LoginManager.loginFail; ApiStandIn.reset() ends the stand-in's sessions.
 * until: the app's HTTP calls finish on OkHttp threads and post back to the main looper; this runs
 * the main looper until the condition holds. untilDrawn also lets the clock run on between rounds,
 * so that frames and delayed posts run too.
 * answerPermissions: answers the app's pending permission request as the system's prompt does.
 */
public class TestHost {

    public static final String PHONE = "13800138000";

    public static void login(Context context) {
        try {
            MineApi api = AppFactory.getRetrofitUtls().create(MineApi.class);
            if (TextUtils.isEmpty(AppUser.getInstance(context).userId)) {
                api.getSmsCode(PHONE, "1").execute(); // rerouted to the visitor step while there is no userId
            }
            api.getSmsCode(PHONE, "1").execute();
            BaseDataResponse<UserResponseData> res = api.codeLogin(PHONE, ApiStandIn.smsCode(PHONE), "quick", "").execute().body();
            LoginManager.xrzLoginSuccess(context, res.getData(), 0, null, null, null);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    public static void untilDrawn(BooleanSupplier condition) {
        until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    public static void answerPermissions(Activity activity, boolean grant) {
        Intent prompt = Shadows.shadowOf(activity).getNextStartedActivity();
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        if (grant) {
            Shadows.shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Shadows.shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        ShadowLooper.idleMainLooper();
    }
}
