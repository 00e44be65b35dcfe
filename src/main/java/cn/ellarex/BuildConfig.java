package cn.ellarex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.ellarex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "caipudaquan_vivo";
  public static final int VERSION_CODE = 202401091;
  public static final String VERSION_NAME = "4.3.6";
  public static final String CHANNEL_TYPE = "nomal";
  public static final String huaweiAppId = "";
}
