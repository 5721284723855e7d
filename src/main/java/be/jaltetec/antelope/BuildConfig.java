package be.jaltetec.antelope;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "be.jaltetec.antelope";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "antelope";
    public static final int VERSION_CODE = 215;
    public static final String VERSION_NAME = "2.6.7";
}
