package com.mitetix.admixer.common;

public abstract class Constants {
    public static final String VERSION_NAME = "3.0.11";

    public static final String ADFORMAT_BANNER = "banner";
    public static final String ADFORMAT_VIDEO = "video";
    public static final String ADFORMAT_NATIVE = "native";
    public static final String ADFORMAT_REWARD = "reward";

    /**
     * These are non-final, so AdMixer.setObject can replace the endpoint URLs at runtime. The
     * derived URLs are built once from baseUrl at class load, so changing baseUrl later does not
     * affect them.
     */
    public static String baseUrl = "https://adserver.example";
    public static String mediaConfigUrl = baseUrl + "/sdk/v3/media_conf";
    public static String logUrl = baseUrl + "/sdk/v3/log";
    public static String gaUrl = "https://adserver.example/sdk/ga";
    public static String adReqUrl = baseUrl + "/sdk/v3/ad_req";

    public static long defaultAdInterval = 20 * 1000;   // 광고 갱신 기본 주기
    /**
     * 5 * 60 * 1000 = 300000 ms between periodic config reloads.
     */
    public static int configReloadInterval = 5 * 60 * 1000; // 서버설정 주기적 업데이트 시간
    public static int defaultTimeout = 20 * 1000;

    public static String[] sdkPackageNames = {"com.mitetix.admixer.core", "com.admixer", "com.admixer.core"};
}
