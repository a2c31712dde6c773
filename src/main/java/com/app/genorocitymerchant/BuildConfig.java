package com.app.genorocitymerchant;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.genorocitymerchant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "genorocityMerchant";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.8.7";
}
