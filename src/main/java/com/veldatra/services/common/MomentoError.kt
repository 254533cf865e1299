/*
 * Lists the SDK's outcome and error conditions, each as a human-readable message paired with a
 * numeric code, and maps raw integers back onto them. The entries fall into three numeric groups:
 * three-digit HTTP statuses, five-digit server result codes whose first three digits repeat a
 * matching status (20401 begins with 204, 40002 with 400), and internal codes from 90001 to 90021.
 * The two companion converters each search one range with plain equality checks. Any value they do
 * not list falls back to a success entry rather than to an error.
 */
package com.veldatra.services.common

/**
 * All codes are distinct but messages are not. For example, STATUS_REQUEST_TIMEOUT and
 * CODE_TIME_OUT share the same text, and CODE_UNAUTHORIZED_UNIT_ID and
 * INTERNAL_CODE_NO_INPUT_UNIT_ID share theirs. Compare entries by code or by identity, never by
 * message.
 */
enum class MomentoError(val message: String, val code: Int) {
    /**
     * HTTP response statuses, matched by convertStatusToMomentoError.
     */
    STATUS_OK("Network success.", 200),
    STATUS_NO_CONTENT("No content found.", 204),
    STATUS_BAD_REQUEST("Error to request.", 400),
    STATUS_UNAUTHORIZED("Unauthorized to request", 401),
    STATUS_NOT_FOUND("Unable to find network.", 404),
    STATUS_REQUEST_TIMEOUT("Network failed to respond in a timely manner.", 408),
    STATUS_SERVER_ERROR("Unable to connect to server.", 500),
    /**
     * Result codes carried in a response body. Here 0 means success, and the last two digits
     * number the variants under each status, so 40001 and 40002 are both 400-class.
     */
    CODE_OK("Ad successfully loaded.", 0),
    CODE_NO_AD("No ads found.", 20401),
    CODE_MISSING_PARAMS("No parameters found.", 40001),
    CODE_INVALID_GEO("Invalid Geo", 40002),
    CODE_UNAUTHORIZED_APP_ID("No app id found.", 40101),
    CODE_UNAUTHORIZED_UNIT_ID("No unit id found.", 40102),
    CODE_NOT_FOUND_END_POINT("No end point found.", 40401),
    CODE_TIME_OUT("Network failed to respond in a timely manner.", 40801),
    CODE_SERVER_ERROR("Unable to connect to server.", 50001),
    /**
     * Internal codes are numbered consecutively, so a new entry would take 90022.
     */
    INTERNAL_CODE_NO_INPUT_UNIT_ID("No unit id found.", 90001),
    INTERNAL_CODE_NO_INPUT_AD_SIZE("No ad size found.", 90002),
    INTERNAL_CODE_NO_PARENT_LAYOUT("No parent view found.", 90003),
    INTERNAL_CODE_NO_GOOGLE_AD_ID("No ad id found.", 90004),
    INTERNAL_CODE_NO_CREATE_TIMEOUT_LAYOUT("Failed to create ad layout in a timely manner.", 90005),
    INTERNAL_CODE_WEBVIEW_NOT_INSTALLED("WebView is not installed.", 90006),
    INTERNAL_CODE_WEBVIEW_NOT_INITIALIZED("WebView is not initialized.", 90007),
    INTERNAL_CODE_NETWORK_FAILED("Failed to request to server.", 90008),
    INTERNAL_CODE_RESPONSE_NONE("No response data.", 90009),
    INTERNAL_CODE_ALREADY_FAILED_AD("Already failed ad.", 90010),
    INTERNAL_CODE_AD_IS_UNAVAILABLE("Unavailable ad.", 90011),
    INTERNAL_CODE_CONTEXT_IS_NULL("No context found.", 90012),
    INTERNAL_CODE_ACTIVITY_IS_NULL("No activity found.", 90013),
    INTERNAL_CODE_FULLSCREEN_AD_ADAPTER_IS_NULL("No fullscreen ad adapter found.", 90014),
    INTERNAL_CODE_CONFIGURATION_IS_NOT_READY("Not ready to show ad in a configuration.", 90015),
    INTERNAL_CODE_FULLSCREEN_AD_PLAY_ERROR("Error to show full screen ad.", 90016),
    INTERNAL_CODE_REWARDED_DATA_IS_NULL("No rewarded data found.", 90017),
    INTERNAL_CODE_RENDER_PROCESS_GONE_WITH_CRASH("Crashed in render process.", 90018),
    INTERNAL_CODE_RENDER_PROCESS_GONE_WITH_UNSPECIFIED("Occurred an unspecified problem in render process.", 90019),
    INTERNAL_CODE_MRAID_LOAD_ERROR("Failed to load mraid ad.", 90020),
    INTERNAL_CODE_REWARD_FAILED("Failed to get a reward.", 90021);

    companion object {
        /**
         * Matches only the seven STATUS_ entries. Any other value, for example 302 or 503, returns
         * STATUS_OK (200). A caller therefore cannot tell an unlisted status from success through
         * this method alone.
         */
        fun convertStatusToMomentoError(status: Int): MomentoError {
            return if (status == STATUS_OK.code) {
                STATUS_OK
            } else if (status == STATUS_NO_CONTENT.code) {
                STATUS_NO_CONTENT
            } else if (status == STATUS_BAD_REQUEST.code) {
                STATUS_BAD_REQUEST
            } else if (status == STATUS_UNAUTHORIZED.code) {
                STATUS_UNAUTHORIZED
            } else if (status == STATUS_NOT_FOUND.code) {
                STATUS_NOT_FOUND
            } else if (status == STATUS_REQUEST_TIMEOUT.code) {
                STATUS_REQUEST_TIMEOUT
            } else if (status == STATUS_SERVER_ERROR.code) {
                STATUS_SERVER_ERROR
            } else {
                STATUS_OK
            }
        }

        /**
         * Matches CODE_ entries and INTERNAL_ entries by equality. Values with no branch, such as
         * 90007, 90017 through 90021, or an HTTP status like 404, fall through to CODE_OK (0). The
         * order of the checks does not matter because codes are unique, which is why
         * CODE_INVALID_GEO can sit last.
         */
        fun convertCodeToMomentoError(code: Int): MomentoError {
            return if (code == CODE_OK.code) {
                CODE_OK
            } else if (code == CODE_NO_AD.code) {
                CODE_NO_AD
            } else if (code == CODE_MISSING_PARAMS.code) {
                CODE_MISSING_PARAMS
            } else if (code == CODE_UNAUTHORIZED_APP_ID.code) {
                CODE_UNAUTHORIZED_APP_ID
            } else if (code == CODE_UNAUTHORIZED_UNIT_ID.code) {
                CODE_UNAUTHORIZED_UNIT_ID
            } else if (code == CODE_NOT_FOUND_END_POINT.code) {
                CODE_NOT_FOUND_END_POINT
            } else if (code == CODE_TIME_OUT.code) {
                CODE_TIME_OUT
            } else if (code == CODE_SERVER_ERROR.code) {
                CODE_SERVER_ERROR
            } else if (code == INTERNAL_CODE_NO_INPUT_UNIT_ID.code) {
                INTERNAL_CODE_NO_INPUT_UNIT_ID
            } else if (code == INTERNAL_CODE_NO_INPUT_AD_SIZE.code) {
                INTERNAL_CODE_NO_INPUT_AD_SIZE
            } else if (code == INTERNAL_CODE_NO_PARENT_LAYOUT.code) {
                INTERNAL_CODE_NO_PARENT_LAYOUT
            } else if (code == INTERNAL_CODE_NO_GOOGLE_AD_ID.code) {
                INTERNAL_CODE_NO_GOOGLE_AD_ID
            } else if (code == INTERNAL_CODE_NO_CREATE_TIMEOUT_LAYOUT.code) {
                INTERNAL_CODE_NO_CREATE_TIMEOUT_LAYOUT
            } else if (code == INTERNAL_CODE_WEBVIEW_NOT_INSTALLED.code) {
                INTERNAL_CODE_WEBVIEW_NOT_INSTALLED
            } else if (code == INTERNAL_CODE_NETWORK_FAILED.code) {
                INTERNAL_CODE_NETWORK_FAILED
            } else if (code == INTERNAL_CODE_RESPONSE_NONE.code) {
                INTERNAL_CODE_RESPONSE_NONE
            } else if (code == INTERNAL_CODE_ALREADY_FAILED_AD.code) {
                INTERNAL_CODE_ALREADY_FAILED_AD
            } else if (code == INTERNAL_CODE_AD_IS_UNAVAILABLE.code) {
                INTERNAL_CODE_AD_IS_UNAVAILABLE
            } else if (code == INTERNAL_CODE_CONTEXT_IS_NULL.code) {
                INTERNAL_CODE_CONTEXT_IS_NULL
            } else if (code == INTERNAL_CODE_ACTIVITY_IS_NULL.code) {
                INTERNAL_CODE_ACTIVITY_IS_NULL
            } else if (code == INTERNAL_CODE_FULLSCREEN_AD_ADAPTER_IS_NULL.code) {
                INTERNAL_CODE_FULLSCREEN_AD_ADAPTER_IS_NULL
            } else if (code == INTERNAL_CODE_CONFIGURATION_IS_NOT_READY.code) {
                INTERNAL_CODE_CONFIGURATION_IS_NOT_READY
            } else if (code == INTERNAL_CODE_FULLSCREEN_AD_PLAY_ERROR.code) {
                INTERNAL_CODE_FULLSCREEN_AD_PLAY_ERROR
            } else if (code == CODE_INVALID_GEO.code) {
                CODE_INVALID_GEO
            } else {
                CODE_OK
            }
        }
    }
}
