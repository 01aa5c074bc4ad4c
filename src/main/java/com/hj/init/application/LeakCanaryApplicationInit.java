package com.hj.init.application;

import com.squareup.leakcanary.RefWatcher;

/**
 * LeakCanary 的 RefWatcher 持有者；未安装时为 null
 */
public class LeakCanaryApplicationInit {

    private static RefWatcher refWatcher;

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }
}
