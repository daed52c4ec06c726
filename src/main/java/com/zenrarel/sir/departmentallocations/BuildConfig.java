package com.zenrarel.sir.departmentallocations;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenrarel.sir.departmentallocations";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.8.20";
  public static final int VERSION_CODE = 114;
}
