/*
 * Installs LeakCanary once and keeps its RefWatcher in a static field for later lookup.
 */
package com.hj.init.application;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * LeakCanary 的 RefWatcher 持有者；未安装时为 null
 */
public class LeakCanaryApplicationInit {

    private static RefWatcher refWatcher;

    public static void init(Application application) {
        // In the analyzer process nothing is installed, so the watcher there stays null.
        if (refWatcher == null && !LeakCanary.isInAnalyzerProcess(application)) {
            refWatcher = LeakCanary.install(application);
        }
    }

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }
}
