package com.hj;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each route the app asks ARouter for (path and extras), then lets ARouter go on as usual. For
 * taps that lead to another area's screen. Use with
 * {@code @Config(shadows = RouteRecorder.class, instrumentedPackages = "com.alibaba.android.arouter.core")}.
 */
@Implements(LogisticsCenter.class)
public class RouteRecorder {

    public static final List<Postcard> routes = new ArrayList<>();

    public static Postcard last() {
        return routes.get(routes.size() - 1);
    }

    @Implementation
    protected static synchronized void completion(Postcard postcard) {
        routes.add(postcard);
        reflector(Center.class).completion(postcard);
    }

    @ForType(LogisticsCenter.class)
    interface Center {
        @Static
        @Direct
        void completion(Postcard postcard);
    }
}
