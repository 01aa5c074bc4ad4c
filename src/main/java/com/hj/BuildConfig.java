package com.hj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SERVER";
  public static final int VERSION_CODE = 1001;
  public static final String VERSION_NAME = "10.0.1";
  public static final String APP_HOST = "https://apis.sample.example/app/";
  public static final String URL_WEBVIEW_HOST = "https://h5.test.sample.example/";
  public static final boolean APP_LOG = true;
  public static final boolean TINKER_ENABLE = true;
}
