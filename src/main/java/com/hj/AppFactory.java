/*
 * Static accessors that return whatever each helper's getInstance gives for HTTP, image loading,
 * auto refresh and the current user; the methods taking a context pass it straight through.
 */
package com.hj;

import android.content.Context;

import com.hj.lib.http.RetrofitUtils;
import com.hj.lib.img.ImageLoaderUtils;
import com.hj.utils.AutoRefreshHelper;

/**
 * @description: app工厂
 */
public class AppFactory {


    public static RetrofitUtils getRetrofitUtls() {
        return RetrofitUtils.getInstance();
    }

    public static ImageLoaderUtils getImageLoaderUtils() {
        return ImageLoaderUtils.getInstance();
    }

    public static AutoRefreshHelper getAutoRefreshHelper(Context context) {
        return AutoRefreshHelper.getInstance(context);
    }

    public static AppUser getAppUser(Context context) {
        return AppUser.getInstance(context);
    }

}
