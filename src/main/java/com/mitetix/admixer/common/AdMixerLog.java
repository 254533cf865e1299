package com.mitetix.admixer.common;

import android.text.TextUtils;
import android.util.Log;

/**
 * Thin wrapper over android.util.Log. Every tag is "AdMixerSDK::<version>", with "::prefix"
 * appended when a prefix is given.
 */
public class AdMixerLog {
    private static final String LOG_TAG = "AdMixerSDK";
    private static final String VERSION_NAME = Constants.VERSION_NAME;

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, NONE
    }

    /**
     * A message is written when the current level's ordinal is at or below the message's level.
     * With the default WARN, only warn, error and assert calls reach the log.
     */
    public static LogLevel logLevel = LogLevel.WARN;

    /**
     * Verbose 레벨 로그 메시지를 설정합니다.
     *
     * @param msg 로그 메시지 내용
     */
    public static void v(String msg) {
        // Lowering logLevel makes output more verbose. NONE has the highest ordinal, so no check
        // passes for it.
        if (logLevel.ordinal() <= LogLevel.VERBOSE.ordinal()) {
            Log.v(LOG_TAG + "::" + VERSION_NAME, msg);
        }
    }


    /**
     * Debug 레벨 로그 메시지를 설정합니다.
     *
     * @param msg 로그 메시지 내용
     */
    public static void d(String msg) {
        if (logLevel.ordinal() <= LogLevel.DEBUG.ordinal()) {
            Log.d(LOG_TAG + "::" + VERSION_NAME, msg);
        }
    }


    /**
     * Information 레벨 로그 메시지를 설정합니다.
     *
     * @param msg 로그 메시지 내용
     */
    public static void i(String msg) {
        if (logLevel.ordinal() <= LogLevel.INFO.ordinal()) {
            Log.i(LOG_TAG + "::" + VERSION_NAME, msg);
        }
    }


    /**
     * Warn 레벨 로그 메시지를 설정합니다.
     *
     * @param msg 로그 메시지 내용
     */
    public static void w(String msg) {
        if (logLevel.ordinal() <= LogLevel.WARN.ordinal()) {
            Log.w(LOG_TAG + "::" + VERSION_NAME, msg);
        }
    }


    /**
     * Error 레벨 로그 메시지를 설정합니다.
     *
     * @param msg 로그 메시지 내용
     */
    public static void e(String msg) {
        if (logLevel.ordinal() <= LogLevel.ERROR.ordinal()) {
            Log.e(LOG_TAG + "::" + VERSION_NAME, msg);
        }
    }


    /**
     * Assert 레벨 로그 메시지를 설정합니다.
     *
     * @param msg 로그 메시지 내용
     */
    public static void wtf(String msg) {
        if (logLevel.ordinal() <= LogLevel.ASSERT.ordinal()) {
            Log.wtf(LOG_TAG + "::" + VERSION_NAME, msg);
        }
    }


    /**
     * Verbose 레벨 로그 메시지를 설정합니다.
     *
     * @param prefix 로그 메시지 제목
     * @param msg 로그 메시지 내용
     */
    public static void v(String prefix, String msg) {
        if (logLevel.ordinal() <= LogLevel.VERBOSE.ordinal()) {
            String tag = LOG_TAG + "::" + VERSION_NAME;
            // An empty or null prefix leaves the base tag unchanged.
            if (!TextUtils.isEmpty(prefix))
                tag += "::" + prefix;
            Log.v(tag, msg);
        }
    }


    /**
     * Debug 레벨 로그 메시지를 설정합니다.
     *
     * @param prefix 로그 메시지 제목
     * @param msg 로그 메시지 내용
     */
    public static void d(String prefix, String msg) {
        if (logLevel.ordinal() <= LogLevel.DEBUG.ordinal()) {
            String tag = LOG_TAG + "::" + VERSION_NAME;
            if (!TextUtils.isEmpty(prefix))
                tag += "::" + prefix;
            Log.d(tag, msg);
        }
    }


    /**
     * Information 레벨 로그 메시지를 설정합니다.
     *
     * @param prefix 로그 메시지 제목
     * @param msg 로그 메시지 내용
     */
    public static void i(String prefix, String msg) {
        if (logLevel.ordinal() <= LogLevel.INFO.ordinal()) {
            String tag = LOG_TAG + "::" + VERSION_NAME;
            if (!TextUtils.isEmpty(prefix))
                tag += "::" + prefix;
            Log.i(tag, msg);
        }
    }


    /**
     * Warn 레벨 로그 메시지를 설정합니다.
     *
     * @param prefix 로그 메시지 제목
     * @param msg 로그 메시지 내용
     */
    public static void w(String prefix, String msg) {
        if (logLevel.ordinal() <= LogLevel.WARN.ordinal()) {
            String tag = LOG_TAG + "::" + VERSION_NAME;
            if (!TextUtils.isEmpty(prefix))
                tag += "::" + prefix;
            Log.w(tag, msg);
        }
    }


    /**
     * Error 레벨 로그 메시지를 설정합니다.
     *
     * @param prefix 로그 메시지 제목
     * @param msg 로그 메시지 내용
     */
    public static void e(String prefix, String msg) {
        if (logLevel.ordinal() <= LogLevel.ERROR.ordinal()) {
            String tag = LOG_TAG + "::" + VERSION_NAME;
            if (!TextUtils.isEmpty(prefix))
                tag += "::" + prefix;
            Log.e(tag, msg);
        }
    }


    /**
     * Assert 레벨 로그 메시지를 설정합니다.
     *
     * @param prefix 로그 메시지 제목
     * @param msg 로그 메시지 내용
     */
    public static void wtf(String prefix, String msg) {
        if (logLevel.ordinal() <= LogLevel.ASSERT.ordinal()) {
            String tag = LOG_TAG + "::" + VERSION_NAME;
            if (!TextUtils.isEmpty(prefix))
                tag += "::" + prefix;
            Log.wtf(tag, msg);
        }
    }


    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(final LogLevel logLevel) {
        AdMixerLog.logLevel = logLevel;
    }

}
