package com.zensania.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zensania.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mainSite";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.7";

  // فیلدهای سفارشی
  public static final String BASE_URL = "https://www.sample-portal.example";
  public static final String SITE_HOST = "sample-portal.example";
  public static final String SITE_LABEL = "سایت اصلی";
}
