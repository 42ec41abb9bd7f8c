package fenmera.truck;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fenmera.truck";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4591;
  public static final String VERSION_NAME = "4.10.38";
}
