// Stand-in for the Momento ads SDK state flags (not the vendor's code).
package com.veldatra.services.properties;

public class SdkProperties {

    private static final String VERSION_NAME = "stand-in";

    private static boolean debugMode;
    private static boolean testMode;
    private static boolean initialized;
    private static long initializationTime;

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static long getInitializationTime() {
        return initializationTime;
    }

    public static void setInitializationTime(long time) {
        initializationTime = time;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
