package com.hj.lib.http;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Records the routes the app navigates to, in place of ARouter (not set up in these tests). */
@Implements(ARouter.class)
public class ShadowARouter {

    public static final List<String> paths = new ArrayList<>();

    @Implementation
    protected static ARouter getInstance() {
        return ReflectionHelpers.callConstructor(ARouter.class);
    }

    @Implementation
    protected Postcard build(String path) {
        return new Postcard(path, path.split("/")[1]);
    }

    @Implementation
    protected Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        paths.add(postcard.getPath());
        return null;
    }
}
