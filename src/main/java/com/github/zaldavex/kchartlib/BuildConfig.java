package com.github.zaldavex.kchartlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.github.zaldavex.kchartlib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1001;
  public static final String VERSION_NAME = "10.0.1";
  // Field from build type: release
  public static final String APP_HOST = "https://apis.chart-host.example/app/";
  // Field from build type: release
  public static final boolean APP_LOG = true;
  // Field from build type: release
  public static final String URL_WEBVIEW_HOST = "https://h5.test.chart-host.example/";
}
