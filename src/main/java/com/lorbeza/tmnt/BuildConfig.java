package com.lorbeza.tmnt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorbeza.tmnt";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 127011;
  public static final String VERSION_NAME = "1.27.1";
}
