/*
 * Gathers string keys and fixed values as public static constants, grouped into nested classes by
 * use: JSON field names for outgoing requests, field names read from responses, app-store schemes
 * and packages, a DSP name, and event-log names with their parameter keys. The classes hold no
 * state or logic, so changing a value here changes every payload built or parsed with it. Several
 * values recur across groups, such as ext, requestId, imageUrl and clickUrl, and the constant name
 * alone does not show which JSON object a key belongs to.
 */
package com.veldatra.services.misc;

public class LibConstants {

    public static final String EMPTY             = "";
    public static final String ANDROID           = "android";
    public static final String HTTP              = "http";
    public static final String HTTPS             = "https";

    /**
     * Lowercase format names; any string compared against them with equals must use the same case.
     */
    public static final String BANNER            = "banner";
    public static final String NATIVE            = "native";

    /**
     * Each suffix begins with an underscore, so appending one directly, as in BANNER + SUFFIX_RTB,
     * yields banner_rtb.
     */
    public static final String SUFFIX_MED             = "_med";
    public static final String SUFFIX_NTV             = "_ntv";
    public static final String SUFFIX_RTB             = "_rtb";

    /**
     * Keys for request parameters. Most are camelCase, but a few are abbreviated or all lowercase,
     * such as osv, h, w and connectiontype, and they must be sent exactly as spelled.
     */
    public static class Request {

        public static final String APP_ID = "appId";
        public static final String POWER_SAVE_MODE = "powerSaveMode";
        public static final String IFA = "ifa";
        public static final String PACKAGE_NAME = "package";
        public static final String APP_VERSION = "appVer";
        public static final String CONNECTION_TYPE = "connectiontype";
        public static final String DEVICE = "device";
        public static final String CLIENT = "client";
        public static final String MODEL = "model";
        public static final String GEO = "geo";
        public static final String COUNTRY = "country";
        public static final String LANGUAGE = "language";
        public static final String EXT = "ext";
        public static final String OS = "os";
        public static final String OS_VERSION = "osv";
        public static final String SDK_VERSION = "sdkVer";
        public static final String REQUEST_ID = "requestId";
        public static final String UNIT_ID = "unitId";
        public static final String BROWSER_NAME = "browser";
        public static final String BROWSER_VERSION = "browserVer";
        /**
         * Single-letter keys for height and width; only the constant names carry the meaning that
         * the values do not.
         */
        public static final String HEIGHT = "h";
        public static final String WIDTH = "w";
        public static final String UIDS = "uids";
        public static final String UID = "uid";
        public static final String EIDS = "eids";
        public static final String SOURCE = "source";
        public static final String USER = "user";
        public static final String CARRIER = "carrier";
        /**
         * Its value is the generic key id; the constant name is the only thing that ties it to the
         * phone.
         */
        public static final String PHONE_ID = "id";
        public static final String INIT_LOCAL_STORAGE = "initLocalStorage";
        public static final String CONSENT = "consent";

    }

    /**
     * Keys read from response JSON. Unlike Request, this class has the same string under different
     * names, so two constants can address the same field.
     */
    public static class Response {

        public static final String CODE = "code";
        public static final String REQUEST_ID = "requestId";
        public static final String DATA = "data";
        public static final String TYPE = "type";
        public static final String TRACKERS = "trackers";
        public static final String IMPRESSION_URL = "impressionUrl";
        public static final String TITLE = "title";
        public static final String DSP = "dsp";
        public static final String DESCRIPTION = "description";
        public static final String RATING = "rating";
        public static final String PRICE = "price";
        public static final String IMAGE_URL = "imageUrl";
        public static final String LOGO_URL = "logoUrl";
        public static final String CTA = "cta";
        public static final String ADM = "adm";
        public static final String RESOURCE = "resource";
        public static final String AD_CHOICES = "adchoices";
        /**
         * Same string as IMAGE_URL. The two names differ only in which object they describe, so
         * changing just one value would split keys that are currently identical.
         */
        public static final String AD_CHOICES_IMAGE_URL = "imageUrl";
        /**
         * Same string as CLICK_URL below, under a different name.
         */
        public static final String AD_CHOICES_CLICK_URL = "clickUrl";
        public static final String SHOW_COMPANION = "showCompanion";

        // RESOURCE
        public static final String CLICK_URL = "clickUrl";
        /**
         * Also equals Request.EXT; the two nested classes keep separate constants for the same
         * text.
         */
        public static final String EXT = "ext";
        public static final String REDIRECT_URL = "redirectUrl";
        public static final String IMP_TRACKERS = "impTrackers";
        public static final String CLICK_TRACKERS = "clickTrackers";

        // TRACKER
        public static final String IMPRESSION = "impression";
        /**
         * Listed in the order start, firstQuartile, midpoint, thirdQuartile, complete, matching
         * the quartile points their names describe.
         */
        public static final String START = "start";
        public static final String FIRST_QUARTILE = "firstQuartile";
        public static final String MIDPOINT = "midpoint";
        public static final String THIRD_QUARTILE = "thirdQuartile";
        public static final String COMPLETE = "complete";
        public static final String CLICK = "click";
        public static final String COMPANION_AD_CLICK = "companionAdClick";
        public static final String VIEW_NOTICE_TRACKER = "viewNoticeTracker";
        public static final String VOLUME_COUNTER = "volumeCounter";
        public static final String SKIP = "skip";
        public static final String SKIP_OFFSET = "skipOffset";
        // Custom
        public static final String LINEAR_AD_CLICK = "linearAdClick";

        /**
         * Abbreviated key showWv, unlike the spelled-out names around it.
         */
        public static final String SHOW_WEB_VIEW = "showWv";

        // Reward
        public static final String RESOLVE = "resolve";
        public static final String REWARD_DESCRIPTION = "rewardDescription";
        public static final String REWARD_CTA = "rewardCTA";
        public static final String IS_REWARD = "isReward";
        public static final String REWARD_TITLE = "rewardTitle";
        public static final String FULL_AD_TYPE = "fullScreenAdType";
        /**
         * The one snake_case key in Response; lookups must use reward_status, not rewardStatus.
         */
        public static final String REWARD_STATUS = "reward_status";
        /**
         * Constant name and value differ: the key actually used is callbackUrlUsed.
         */
        public static final String REWARD_CALLBACK_URL_USED = "callbackUrlUsed";
    }

    /**
     * Each scheme is paired with the package name of the app that handles it; com.android.vending
     * is the Google Play Store package.
     */
    public static class Pkg {

        public static final String MARKET_SCHEME = "market";
        public static final String MARKET_PACKAGE = "com.android.vending";
        public static final String ALIEXPRESS_SCHEME = "aliexpress";
        public static final String ALIEXPRESS_PACKAGE = "com.alibaba.aliexpresshd";
    }

    public static class Dsp {

        /**
         * The value is lowercase criteo, so a DSP name compared with equals must match that case.
         */
        public static final String CRIETO = "criteo";
    }

    /**
     * Event names all start with mmt_. The rest of this class are parameter keys for those events,
     * all in snake_case, unlike the camelCase keys in Request and Response.
     */
    public static class EventLog {
        public static final String MMT_ON_TOUCH = "mmt_on_touch";
        public static final String MMT_SHOULD_OVERRIDE_URL_LOADING = "mmt_should_override_url_loading";
        public static final String MMT_BROWSER_CONSOLE_ERROR = "mmt_browser_console_error";
        public static final String MMT_AD_CLICK_READY = "mmt_ad_click_ready";
        public static final String MMT_AD_CLICK_IGNORED_DOUBLE_CLICK = "mmt_ad_click_ignored_double_click";
        public static final String MMT_AD_CLICK = "mmt_ad_click";
        public static final String MMT_AD_CLICK_SUCCESS = "mmt_ad_click_success";
        public static final String MMT_AD_CLICK_ERROR = "mmt_ad_click_error";
        public static final String MMT_AD_URL_RESOLVE_ERROR = "mmt_ad_url_resolve_error";
        public static final String MMT_AD_MEDIA_TIMEOUT = "mmt_ad_media_timeout";
        public static final String MMT_AD_TIMEOUT = "mmt_ad_timeout";
        public static final String MMT_AD_SHOW = "mmt_ad_show";
        public static final String MMT_AD_IMPRESSION = "mmt_ad_impression";
        public static final String MMT_AD_RESPONSE = "mmt_ad_response";

        /**
         * Parameter keys begin here. Some match Request or Response keys in meaning only, such as
         * request_id here versus requestId there, so the two sets cannot be used in place of each
         * other.
         */
        public static final String ADM = "adm";
        public static final String ACTION = "action";
        public static final String HAS_DOUBLE_CLICKED = "has_double_clicked";
        public static final String HAS_CLICKED_INFERRED = "has_clicked_inferred";
        public static final String HAS_GESTURE = "has_gesture";
        public static final String HAS_GESTURE_AVAILABLE = "has_gesture_available";
        public static final String TIMESTAMP = "timestamp";
        public static final String CLICK_URL = "click_url";
        public static final String LANDING_URL = "landing_url";
        public static final String LANDING_SCHEME = "landing_scheme";
        public static final String LANDING_HOST = "landing_host";
        public static final String LANDING_PATH = "landing_path";
        public static final String LANDING_MOMENTO_BROWSER = "landing_momento_browser";
        public static final String LANDING_INTENT_BROWSER = "landing_intent_browser";
        public static final String LANDING_INTENT_BROWSER_VERSION = "landing_intent_browser_version";
        public static final String DSP = "dsp";
        public static final String SOUL_ID = "soul_id";
        public static final String REQUEST_ID = "request_id";
        public static final String UNIT_ID = "unit_id";
        public static final String EVENT_NAME = "event_name";
        public static final String REQUEST_ID_DUPLICATE_CLICK = "request_id_duplicate_click";
        public static final String PACKAGE = "package";
        public static final String IFA = "ifa";
        public static final String BROWSER = "browser";
        public static final String BROWSER_VERSION = "browser_version";
        public static final String IMAGE_URL = "image_url";
        public static final String DOWN = "down";
        public static final String UP = "up";
        public static final String CANCEL = "cancel";
        public static final String ERROR = "error";
        public static final String RESOLVE_ERROR = "resolve_error";
        public static final String MESSAGE = "message";
        public static final String LINE = "line";

    }
}
