package com.hj.course;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hj.course";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1001;
  public static final String VERSION_NAME = "10.0.1";
  public static final String APP_HOST = "https://apis.sample-app.example/app/";
  public static final boolean APP_LOG = true;
  public static final String URL_WEBVIEW_HOST = "https://h5.test.sample-app.example/";
}
