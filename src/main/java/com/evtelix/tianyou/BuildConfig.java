package com.evtelix.tianyou;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtelix.mypets";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "miaole";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "1.2.0";
  public static final String APP_NAME = "喵乐";
  public static final String CHANNEL = "miaole";
}
