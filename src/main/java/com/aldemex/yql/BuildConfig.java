package com.aldemex.yql;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APPLICATION_ID = "com.uqi.wanchengchechi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WAN_CHENG_CHE_CHI_ONLINE";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.0.17";
  public static final String DOWNLOAD_URL = "https://fir.im/bep4";
  public static final String BASE_SERVER_URL = "http://server.example/";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
  public static final int ENVIRONMENT = 0;
  public static final String LOGIN_BASE_URL = "http://server.example/";
  public static final int PRODUCT = 2;
  public static final String WEB_BASE_URL = "http://web.example";
}
