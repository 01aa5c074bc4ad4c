package com.hj;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nineoldandroids.animation.ValueAnimator;

import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import standin.api.ApiStandIn;

/**
 * The test host's application (Robolectric uses it in place of HJApplication). It does the host's
 * part only:
 * - Retrofit chooses its platform by the VM name; on a device (Dalvik) it delivers callbacks on the
 *   main thread, and the host makes it do so here too.
 * - The API stand-in runs on this machine and the app is pointed at it (hj.api.baseUrl).
 * - ARouter finds its route classes by scanning the installed APK's dex; there is none here, so the
 *   host fills ARouter's own cache of that scan from the class path before the app inits ARouter.
 *   ARouter inits once per process and keeps that application; each test has a new one, so the host
 *   hands it the current one.
 * - Robolectric draws a frame at once when a view asks for one, moving the clock a frame on; an
 *   endless nineoldandroids animation (the media player's buffering spinner) then finds each of its
 *   frames already due and never lets the looper go idle. Its frames are spaced wider than the
 *   host's here.
 * - A call still running when a test ends would post its callback to the main looper of the next
 *   test; the host lets running calls end before the test's looper is dropped.
 */
public class TestHJApplication extends HJApplication {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Override
    public void onCreate() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
        ApiStandIn.start();
        seedRouteCache();
        ValueAnimator.setFrameDelay(ShadowChoreographer.getFrameDelay().toMillis() + 10);
        super.onCreate();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onTerminate() {
        try {
            Field field = com.hj.lib.http.RetrofitUtils.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) field.get(com.hj.lib.http.RetrofitUtils.getInstance())).callFactory()).dispatcher();
            for (int i = 0; i < 250 && calls.runningCallsCount() > 0; i++) {
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }

    private void seedRouteCache() {
        Set<String> routes = new HashSet<>();
        try {
            for (URL url : java.util.Collections.list(getClassLoader().getResources(ROUTES))) {
                if (!"file".equals(url.getProtocol())) continue;
                String[] names = new File(url.toURI()).list();
                for (String name : names == null ? new String[0] : names) {
                    if (name.endsWith(".class")) {
                        routes.add(ROUTES.replace('/', '.') + "." + name.substring(0, name.length() - 6));
                    }
                }
            }
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences sp = getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            sp.edit().putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
