/*
 * Fixed catalogue of error cases, each pairing a message with a numeric code, plus two lookups
 * that turn a numeric value into a constant. HTTP statuses and five-digit server result codes each
 * have their own lookup, and both fall back to NONE for any value they do not list. Client-side
 * setup errors carry small codes and have no lookup.
 */
package com.veldatra.services.common;

public enum MomentoLegacyError {
    NONE("", 0),
    NETWORK_FAILED("SSP server network fail", 500),
    RESPONSE_NONE("response data is none", 500),

    RESPONSE_STATE_400("Server connect fail : 400", 400),
    RESPONSE_STATE_401("Server connect fail : 401", 401),
    RESPONSE_STATE_403("Server connect fail : 403", 403),
    RESPONSE_STATE_404("Server connect fail : 404", 404),
    RESPONSE_STATE_500("Server connect fail : 500", 500),

    RESPONSE_CODE_40001("유효성 검사 오류.", 40001),
    RESPONSE_CODE_40101("APP ID가 없음 # 발급요청필요.", 40101),
    RESPONSE_CODE_40301("APP ID가 없음 # 발급요청필요.", 40301),
    RESPONSE_CODE_40401("UNIT ID가 없음 # 발급요청필요", 40401),
    RESPONSE_CODE_40302("UNIT ID가 없음 # 발급요청필요", 40302),
    RESPONSE_CODE_40099("광고 물량없음", 40099),
    RESPONSE_CODE_50001("INTERNAL_SERVER_ERROR(제거 에정)", 50001),
    RESPONSE_CODE_50002("SSP_AD_SERVER_ERROR", 50002),
    RESPONSE_CODE_50003("SSP_API_SERVER_ERROR", 50003),

    /**
     * Codes here are small integers, and no constant uses 2.
     */
    NO_GOOGLE_AD_ID("Can't load adId. Please redo this app.", 5),
    NO_INPUT_UNIT_ID("You must input adUnitId.", 1),
    NO_INPUT_AD_SIZE("you don't put bannerSize.", 3),
    NO_PARENT_LAYOUT("Layout must have a parent view.", 4),
    NO_CREATE_TIMEOUT_LAYOUT("ADLayout create timeout.", 6),
    WEB_VIEW_NOT_INSTALLED("WebView is not installed.", 7),
    WEB_VIEW_NOT_INITIALIZED("WebView is not initialized", 8);

    private String message;
    private int code;

    MomentoLegacyError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getErrorMessage() {
        return message;
    }

    /**
     * Codes are not unique: NETWORK_FAILED, RESPONSE_NONE and RESPONSE_STATE_500 all return 500,
     * so the code alone cannot identify the constant.
     */
    public int getErrorCode() {
        return code;
    }

    /**
     * Maps an HTTP status, e.g. 404 to RESPONSE_STATE_404; a status such as 502 or 200 yields NONE
     * with code 0.
     */
    public static MomentoLegacyError getStatusFailCase(int status) {
        switch (status) {
            case 400:
                return RESPONSE_STATE_400;
            case 401:
                return RESPONSE_STATE_401;
            case 403:
                return RESPONSE_STATE_403;
            case 404:
                return RESPONSE_STATE_404;
            case 500:
                return RESPONSE_STATE_500;
            default:
                return NONE;
        }
    }

    /**
     * Maps a server result code, e.g. 40099 to RESPONSE_CODE_40099; an HTTP-style value such as
     * 404 is not listed here and yields NONE.
     */
    public static MomentoLegacyError getCodeFailCase(int code) {
        switch (code) {
            case 40001:
                return RESPONSE_CODE_40001;
            case 40101:
                return RESPONSE_CODE_40101;
            case 40301:
                return RESPONSE_CODE_40301;
            case 40401:
                return RESPONSE_CODE_40401;
            case 40302:
                return RESPONSE_CODE_40302;
            case 40099:
                return RESPONSE_CODE_40099;
            case 50001:
                return RESPONSE_CODE_50001;
            case 50002:
                return RESPONSE_CODE_50002;
            case 50003:
                return RESPONSE_CODE_50003;
            default:
                return NONE;
        }
    }
}
