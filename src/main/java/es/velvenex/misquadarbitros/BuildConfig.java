package es.velvenex.misquadarbitros;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "es.velvenex.misquadarbitros";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20210422;
  public static final String VERSION_NAME = "1.5.1";
}
