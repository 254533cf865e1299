/*
 * Hands offerwall style settings, keyed by string, to the StyleManager singleton, and holds the
 * key names and preset values callers use to build those maps. Every public method here ends in
 * one call on StyleManager.getInstance(). The general setters forward the caller's map unchanged.
 * The deprecated single-purpose setters each build a new HashMap with one or two entries and pass
 * it to setCustomStyle. The class keeps no fields of its own, so whatever persists between calls
 * lives outside it, and keys are plain strings that must match exactly.
 */
package com.igaworks.adpopcorn.style;

import java.util.HashMap;

/**
 * All members are static or nested holders, so callers never create an instance; the nested
 * classes are reached as ApStyleManager.CustomStyle, ApStyleManager.ThemeStyle and
 * ApStyleManager.Language.
 */
public class ApStyleManager {

    /**
     * Passes the caller's own map object on without copying it first. How its entries combine with
     * those from earlier calls, and what a null map does, is decided inside
     * StyleManager.setCustomStyle and not here.
     */
    public static void setCustomOfferwallStyle(HashMap<String, Object> customStyleMap) {
        StyleManager.getInstance().setCustomStyle(customStyleMap);
    }

    /**
     * Only delegates and takes no arguments. What counts as cleared, including whether anything
     * set through setTabCustomOfferwallStyle is affected, is up to StyleManager.clearCustomStyle.
     */
    public static void clearCustomOfferwallStyle() {
        StyleManager.getInstance().clearCustomStyle();
    }

    /**
     * Goes to setTabCustomStyle rather than setCustomStyle, so tab styling reaches StyleManager
     * through its own entry point. The key strings in CustomStyle are plain Strings and can be
     * used to fill this map as well.
     */
    public static void setTabCustomOfferwallStyle(HashMap<String, Object> customStyleMap) {
        StyleManager.getInstance().setTabCustomStyle(customStyleMap);
    }

    /**
     * Calling setCustomOfferwallStyle with a map holding CustomStyle.OFFERWALL_THEME_COLOR reaches
     * the same StyleManager call, because that one-entry map is exactly what this method builds
     * and forwards.
     */
    @Deprecated
    public static void setThemeColor(int themeColor) {
        HashMap<String, Object> themeStyleMap = new HashMap<>();
        // The int is autoboxed to Integer, so code that reads this key back out of a style map
        // gets an Integer, not a String. The ThemeStyle constants are ints and can be passed
        // straight in.
        themeStyleMap.put("OFFERWALL_THEME_COLOR", themeColor);

        // The map is new on every call, so each call sends exactly one entry. Two calls in a row
        // send two separate one-entry maps, not one combined map.
        StyleManager.getInstance().setCustomStyle(themeStyleMap);
    }

    /**
     * Same as forwarding a one-entry map under OFFERWALL_TITLE_TEXT, with the title stored as a
     * String.
     */
    @Deprecated
    public static void setOfferwallTitle(String title) {
        HashMap<String, Object> titleStyleMap = new HashMap<>();
        // HashMap accepts null values, so a null title is stored as a null entry rather than
        // rejected here. What happens to it after that is up to StyleManager.
        titleStyleMap.put("OFFERWALL_TITLE_TEXT", title);

        StyleManager.getInstance().setCustomStyle(titleStyleMap);
    }

    /**
     * Stores the int argument under OFFERWALL_TITLE_LOGO_RESOURCE_ID, boxed as Integer. No size
     * entry is sent with it.
     */
    @Deprecated
    public static void setOfferwallTitleLogo(int logoResourceId) {
        HashMap<String, Object> logoStyleMap = new HashMap<>();
        logoStyleMap.put("OFFERWALL_TITLE_LOGO_RESOURCE_ID", logoResourceId);

        StyleManager.getInstance().setCustomStyle(logoStyleMap);
    }

    /**
     * Writes TOP_BAR_TEXT_COLOR, not a key with TITLE in its name. A caller moving off this method
     * must put the color under that key to reach the same entry.
     */
    @Deprecated
    public static void setOfferwallTitleColor(int titleTextColor) {
        HashMap<String, Object> titleTextColorStyleMap = new HashMap<>();
        titleTextColorStyleMap.put("TOP_BAR_TEXT_COLOR", titleTextColor);

        StyleManager.getInstance().setCustomStyle(titleTextColorStyleMap);
    }

    /**
     * Writes one color to two keys in a single map. Example: passing c forwards
     * {TOP_BAR_BG_COLOR=c, BOTTOM_BAR_BG_COLOR=c}. Replacing this call with
     * setCustomOfferwallStyle needs both entries to send the same content.
     */
    @Deprecated
    public static void setOfferwallTitleBackgroundColor(int titleBackgrundColor) {
        HashMap<String, Object> titleBackgrundColorStyleMap = new HashMap<>();
        titleBackgrundColorStyleMap.put("TOP_BAR_BG_COLOR", titleBackgrundColor);
        // Because two separate keys are used rather than one shared key, a direct map can later
        // give the two entries different values.
        titleBackgrundColorStyleMap.put("BOTTOM_BAR_BG_COLOR", titleBackgrundColor);

        StyleManager.getInstance().setCustomStyle(titleBackgrundColorStyleMap);
    }

    /**
     * Preset int values that setThemeColor accepts. The class is an inner, non-static class, but
     * its fields are compile-time constants, so ApStyleManager.ThemeStyle.BLUE_THEME is read
     * without any instance.
     */
    public class ThemeStyle {
        /**
         * These values are negative as ints. Pass them unchanged: setThemeColor takes an int and
         * stores it boxed, with no conversion.
         */
        public static final int BLUE_THEME = -12747601;
        public static final int YELLOW_THEME = -17917;
        public static final int RED_THEME = -6478308;
    }

    /**
     * Two-letter ISO 639-1 language codes as plain Strings. Nothing in this class links them to a
     * key, so a caller has to place one in a style map under the key it needs.
     */
    public class Language {
        public static final String KO = "ko";
        public static final String JA = "ja";
        public static final String EN = "en";
    }

    /**
     * Holds the string keys for the maps passed to the setters above. Most constants store their
     * own name as their value; the ones whose stored string differs are noted where they occur. A
     * map built from a typed literal must match the stored string, not the constant's name.
     */
    public class CustomStyle {

        /* Common Style */

        public static final String OFFERWALL_BG_COLOR = "OFFERWALL_BG_COLOR";
        /**
         * setThemeColor writes this key with an Integer value.
         */
        public static final String OFFERWALL_THEME_COLOR = "OFFERWALL_THEME_COLOR";

        public static final String CAMPAIGN_LIST_BG_COLOR = "CAMPAIGN_LIST_BG_COLOR";
        public static final String CAMPAIGN_LIST_DIVIDER_COLOR = "CAMPAIGN_LIST_DIVIDER_COLOR";

        /**
         * The map type is HashMap<String, Object>, so nothing in this class checks what type is
         * placed under a key. A wrong type is only noticed, if at all, where StyleManager reads
         * it.
         */
        public static final String OFFERWALL_LR_PADDING = "OFFERWALL_LR_PADDING";
        public static final String OFFERWALL_LIST_ITEM_HEIGHT = "OFFERWALL_LIST_ITEM_HEIGHT";
        public static final String CAMPAIGN_LIST_FOOTER_MARGIN_DP = "CAMPAIGN_LIST_FOOTER_MARGIN_DP";

        /**
         * The _DP suffix is part of the key string. So CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP and
         * CAMPAIGN_LIST_BADGE_SIZE, for example, are distinct entries, and setting one leaves the
         * other absent from the map.
         */
        public static final String CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP = "CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP";
        public static final String CAMPAIGN_LIST_BADGE_SIZE = "CAMPAIGN_LIST_BADGE_SIZE";
        public static final String CAMPAIGN_LIST_COMING_SOON_BADGE_SIZE = "CAMPAIGN_LIST_COMING_SOON_BADGE_SIZE";

        public static final String CAMPAIGN_LIST_TITLE_TEXT_COLOR = "CAMPAIGN_LIST_TITLE_TEXT_COLOR";
        public static final String CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP = "CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP";

        /**
         * Seven keys share the CAMPAIGN_LIST_REWARD_VIEW_ prefix. The deprecated REWARD_VIEW_ keys
         * further down store different strings, so an entry put under one is not found under the
         * other.
         */
        public static final String CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP = "CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP";
        public static final String CAMPAIGN_LIST_REWARD_VIEW_SIZE = "CAMPAIGN_LIST_REWARD_VIEW_SIZE";
        public static final String CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR = "CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR";
        public static final String CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP = "CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP";
        public static final String CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP = "CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP";
        public static final String CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR = "CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR";
        public static final String CAMPAIGN_LIST_REWARD_VIEW_CHECKED_TEXT_COLOR = "CAMPAIGN_LIST_REWARD_VIEW_CHECKED_TEXT_COLOR";

        public static final String CAMPAIGN_LIST_APP_ICON_SIZE = "CAMPAIGN_LIST_APP_ICON_SIZE";
        public static final String CAMPAIGN_LIST_CORNER_ROUND_DP = "CAMPAIGN_LIST_CORNER_ROUND_DP";
        public static final String CAMPAIGN_LIST_COMING_SOON_REWARD_VIEW_OPACITY = "CAMPAIGN_LIST_COMING_SOON_REWARD_VIEW_OPACITY";

        /**
         * A deprecated key still holds its string. A map entry that uses it is forwarded by
         * setCustomOfferwallStyle like any other, because this class does not filter deprecated
         * keys out.
         */
        @Deprecated
        public static final String TERMS_OF_USE_OFFERWALL = "TERMS_OF_USE_OFFERWALL";

        public static final String OFFERWALL_TEXTVIEW_FONT = "OFFERWALL_TEXTVIEW_FONT";
        public static final String OFFERWALL_TEXTVIEW_LINE_SPACE = "OFFERWALL_TEXTVIEW_LINE_SPACE";
        public static final String USE_MULITI_LANGUAGE = "USE_MULITI_LANGUAGE";
        /**
         * The Language constants above are candidate values, but this class does not tie them to
         * this key or to any other.
         */
        public static final String DEFAULT_LANGUAGE = "DEFAULT_LANGUAGE";

		/**
		 * Sits among the common keys while most NATIVE_RCPM_ keys have their own block further
		 * down. Where a constant is declared has no effect; only its string value matters.
		 */
		public static final String NATIVE_RCPM_ENABLE_TEXT_BOX_OUTLINE = "NATIVE_RCPM_ENABLE_TEXT_BOX_OUTLINE";	

        //Top Bar

        public static final String TOP_BAR_HEIGHT = "TOP_BAR_HEIGHT";
        /**
         * setOfferwallTitleBackgroundColor writes this key and BOTTOM_BAR_BG_COLOR together, with
         * the same Integer value.
         */
        public static final String TOP_BAR_BG_COLOR = "TOP_BAR_BG_COLOR";
        /**
         * setOfferwallTitleColor writes this key with an Integer value.
         */
        public static final String TOP_BAR_TEXT_COLOR = "TOP_BAR_TEXT_COLOR";
        public static final String TOP_BAR_BACK_BTN_RESOURCE_ID = "TOP_BAR_BACK_BTN_RESOURCE_ID";
        public static final String TOP_BAR_BACK_BTN_RESOURCE_SIZE = "TOP_BAR_BACK_BTN_RESOURCE_SIZE";

        /**
         * The _SIZE key and the deprecated _WIDTH and _HEIGHT keys below are separate strings. A
         * map may carry any mix of them, and this class does not reconcile them.
         */
        public static final String TOP_BAR_CLOSE_BTN_RESOURCE_ID = "TOP_BAR_CLOSE_BTN_RESOURCE_ID";
        public static final String TOP_BAR_CLOSE_BTN_RESOURCE_SIZE = "TOP_BAR_CLOSE_BTN_RESOURCE_SIZE";
        @Deprecated
        public static final String TOP_BAR_CLOSE_BTN_RESOURCE_WIDTH = "TOP_BAR_CLOSE_BTN_RESOURCE_WIDTH";
        @Deprecated
        public static final String TOP_BAR_CLOSE_BTN_RESOURCE_HEIGHT = "TOP_BAR_CLOSE_BTN_RESOURCE_HEIGHT";
        /**
         * ENABLE_OFFERWALL_TOP_BAR_SHADOW and ALWAYS_SHOW_OFFERWALL_TOP_BAR_SHADOW, defined
         * further down, carry different strings from this one. An entry under this key does not
         * appear under either of them.
         */
        @Deprecated
        public static final String TOP_BAR_SHADOW = "TOP_BAR_SHADOW";

        
        /**
         * setOfferwallTitle writes this key with a String value.
         */
        public static final String OFFERWALL_TITLE_TEXT = "OFFERWALL_TITLE_TEXT";

        /**
         * setOfferwallTitleLogo writes this key with an Integer value. The _SIZE key beside it is
         * never written by this class.
         */
        public static final String OFFERWALL_TITLE_LOGO_RESOURCE_ID = "OFFERWALL_TITLE_LOGO_RESOURCE_ID";
        public static final String OFFERWALL_TITLE_LOGO_RESOURCE_SIZE = "OFFERWALL_TITLE_LOGO_RESOURCE_SIZE";

        public static final String TOP_BAR_TEXT_SIZE_DP = "TOP_BAR_TEXT_SIZE_DP";
        public static final String TOP_BAR_TEXT_BOLD = "TOP_BAR_TEXT_BOLD";
        public static final String TOP_BAR_BACK_BTN_L_PADDING = "TOP_BAR_BACK_BTN_L_PADDING";
        public static final String TOP_BAR_BACK_BTN_R_PADDING = "TOP_BAR_BACK_BTN_R_PADDING";
        /**
         * The switch and the TOP_BAR_EXPAND_MENU_ keys after it are independent map entries.
         * Setting the switch does not add any of the others.
         */
        public static final String ENABLE_TOP_BAR_EXPAND_MENU = "ENABLE_TOP_BAR_EXPAND_MENU";
        public static final String TOP_BAR_EXPAND_MENU_HEIGHT = "TOP_BAR_EXPAND_MENU_HEIGHT";
        public static final String TOP_BAR_EXPAND_MENU_BG_COLOR = "TOP_BAR_EXPAND_MENU_BG_COLOR";
        public static final String TOP_BAR_EXPAND_MENU_TITLE_TEXT_COLOR = "TOP_BAR_EXPAND_MENU_TITLE_TEXT_COLOR";
        public static final String TOP_BAR_EXPAND_MENU_TITLE_TEXT_SIZE_DP = "TOP_BAR_EXPAND_MENU_TITLE_TEXT_SIZE_DP";
        public static final String TOP_BAR_EXPAND_MENU_TITLE_TEXT_LR_PADDING = "TOP_BAR_EXPAND_MENU_TITLE_TEXT_LR_PADDING";
        public static final String TOP_BAR_EXPAND_MENU_TITLE_TEXT = "TOP_BAR_EXPAND_MENU_TITLE_TEXT";
        public static final String TOP_BAR_EXPAND_MENU_SUB_TEXT_COLOR = "TOP_BAR_EXPAND_MENU_SUB_TEXT_COLOR";
        public static final String TOP_BAR_EXPAND_MENU_SUB_TEXT_SIZE_DP = "TOP_BAR_EXPAND_MENU_SUB_TEXT_SIZE_DP";
        public static final String TOP_BAR_EXPAND_MENU_SUB_TEXT_LR_PADDING = "TOP_BAR_EXPAND_MENU_SUB_TEXT_LR_PADDING";
        public static final String TOP_BAR_EXPAND_MENU_SUB_TEXT = "TOP_BAR_EXPAND_MENU_SUB_TEXT";
        public static final String TOP_BAR_EXPAND_MENU_TITLE_TEXT_BOTTOM_PADDING = "TOP_BAR_EXPAND_MENU_TITLE_TEXT_BOTTOM_PADDING";


        //Bottom bar
        public static final String BOTTOM_BAR_HEIGHT = "BOTTOM_BAR_HEIGHT";
        /**
         * Written by setOfferwallTitleBackgroundColor together with TOP_BAR_BG_COLOR, with the
         * same value in both.
         */
        public static final String BOTTOM_BAR_BG_COLOR = "BOTTOM_BAR_BG_COLOR";
        public static final String BOTTOM_BAR_TEXT_COLOR = "BOTTOM_BAR_TEXT_COLOR";
        public static final String BOTTOM_BAR_ICON_COLOR = "BOTTOM_BAR_ICON_COLOR";
        public static final String BOTTOM_BAR_TEXT_SIZE_DP = "BOTTOM_BAR_TEXT_SIZE_DP";
        public static final String BOTTOM_BAR_TEXT_BOLD = "BOTTOM_BAR_TEXT_BOLD";
        /**
         * BOTTOM_BAR_LINK_TEXT, BOTTOM_BAR_LINK_URL and BOTTOM_BAR_CLICKABLE_LINK_TEXT are three
         * independent keys. This class neither requires them together nor checks a URL.
         */
        public static final String BOTTOM_BAR_LINK_TEXT = "BOTTOM_BAR_LINK_TEXT";
        public static final String BOTTOM_BAR_LINK_URL = "BOTTOM_BAR_LINK_URL";
        public static final String BOTTOM_BAR_CLICKABLE_LINK_TEXT = "BOTTOM_BAR_CLICKABLE_LINK_TEXT";
        public static final String BOTTOM_BAR_IGAWORKS_LINK_TEXT_COLOR = "BOTTOM_BAR_IGAWORKS_LINK_TEXT_COLOR";

        public static final String BOTTOM_BAR_TEXT_DIVIDER_COLOR = "BOTTOM_BAR_TEXT_DIVIDER_COLOR";

        public static final String DISABLE_BOTTOM_BAR_ICON = "DISABLE_BOTTOM_BAR_ICON";

        //Reward History Btn

        public static final String REWARD_HISTORY_BTN_TEXT_COLOR = "REWARD_HISTORY_BTN_TEXT_COLOR";
        public static final String REWARD_HISTORY_BTN_TEXT_SIZE_DP = "REWARD_HISTORY_BTN_TEXT_SIZE_DP";
        public static final String REWARD_HISTORY_BTN_LINE_COLOR = "REWARD_HISTORY_BTN_LINE_COLOR";
        public static final String REWARD_HISTORY_BTN_SIZE = "REWARD_HISTORY_BTN_SIZE";
        /**
         * The stored string has a doubled underscore before CORNER, unlike the constant's name. A
         * lookup must use this constant or that exact string.
         */
        public static final String REWARD_HISTORY_BTN_CORNER_ROUND_DP = "REWARD_HISTORY_BTN__CORNER_ROUND_DP";
        
        /**
         * This key and OFFERWALL_TOSS_MEDIA_MODE below are separate entries. A map may carry both,
         * and this class does not choose between them.
         */
        public static final String OFFERWALL_CUSTOM_MEDIA_MODE = "OFFERWALL_CUSTOM_MEDIA_MODE";

        
        public static final String OFFERWALL_TOSS_MEDIA_MODE = "OFFERWALL_TOSS_MEDIA_MODE";
      
        /**
         * The FEED_OFFERWALL_ and FEED_DETAIL_DIALOG_ icon keys each come as a _RESOURCE_ID, a
         * _RESOURCE_SIZE and an _ICON_COLOR. Each is its own entry, so setting the id alone leaves
         * the other two out of the map you pass.
         */
        public static final String FEED_OFFERWALL_LIST_ITEM_CORNER_ROUND_DP = "FEED_OFFERWALL_LIST_ITEM_CORNER_ROUND_DP";
        public static final String FEED_OFFERWALL_LIST_REWARD_TEXT_COLOR = "FEED_OFFERWALL_LIST_REWARD_TEXT_COLOR";
        public static final String FEED_OFFERWALL_LIST_REWARD_ICON_COLOR = "FEED_OFFERWALL_LIST_REWARD_ICON_COLOR";
        public static final String FEED_OFFERWALL_LIST_REWARD_ICON_RESOURCE_SIZE = "FEED_OFFERWALL_LIST_REWARD_ICON_RESOURCE_SIZE";
        public static final String FEED_OFFERWALL_LIST_REWARD_ICON_RESOURCE_ID = "FEED_OFFERWALL_LIST_REWARD_ICON_RESOURCE_ID";
        public static final String FEED_OFFERWALL_TOTAL_REWARD_TEXT_COLOR = "FEED_OFFERWALL_TOTAL_REWARD_TEXT_COLOR";
        public static final String FEED_OFFERWALL_TOTAL_REWARD_PRE_TEXT_COLOR = "FEED_OFFERWALL_TOTAL_REWARD_PRE_TEXT_COLOR";
        public static final String FEED_OFFERWALL_TOTAL_REWARD_ICON_COLOR = "FEED_OFFERWALL_TOTAL_REWARD_ICON_COLOR";
        public static final String FEED_OFFERWALL_TOTAL_REWARD_ICON_RESOURCE_SIZE = "FEED_OFFERWALL_TOTAL_REWARD_ICON_RESOURCE_SIZE";
        public static final String FEED_OFFERWALL_TOTAL_REWARD_ICON_RESOURCE_ID = "FEED_OFFERWALL_TOTAL_REWARD_ICON_RESOURCE_ID";

        public static final String FEED_OFFERWALL_BTN_COLOR = "FEED_OFFERWALL_BTN_COLOR";
        public static final String FEED_DETAIL_DIALOG_BTN_COLOR = "FEED_DETAIL_DIALOG_BTN_COLOR";
        public static final String DIALOG_BG_OPACITY = "DIALOG_BG_OPACITY";
        public static final String FEED_DETAIL_DIALOG_REWARD_TEXT_COLOR = "FEED_DETAIL_DIALOG_REWARD_TEXT_COLOR";
        public static final String FEED_DETAIL_DIALOG_REWARD_INFO_TEXT_COLOR = "FEED_DETAIL_DIALOG_REWARD_INFO_TEXT_COLOR";
        public static final String FEED_DETAIL_DIALOG_REWARD_ICON_COLOR = "FEED_DETAIL_DIALOG_REWARD_ICON_COLOR";
        public static final String FEED_DETAIL_DIALOG_REWARD_ICON_RESOURCE_SIZE = "FEED_DETAIL_DIALOG_REWARD_ICON_RESOURCE_SIZE";
        public static final String FEED_DETAIL_DIALOG_REWARD_ICON_RESOURCE_ID = "FEED_DETAIL_DIALOG_REWARD_ICON_RESOURCE_ID";

        public static final String OFFERWALL_NAVIGATION_TOP_BAR_MODE = "OFFERWALL_NAVIGATION_TOP_BAR_MODE";
        public static final String OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_TEXT = "OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_TEXT";
        public static final String OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_TEXT_COLOR = "OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_TEXT_COLOR";
        public static final String OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_TEXT_SIZE_DP = "OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_TEXT_SIZE_DP";
        public static final String OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_ENABLE = "OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_ENABLE";

        /**
         * Shares the NATIVE_RCPM_ prefix with the block further down but is declared here.
         * Placement has no effect on the stored string.
         */
        public static final String NATIVE_RCPM_OFFERWALL_SHORTCUT_LANDING_URL = "NATIVE_RCPM_OFFERWALL_SHORTCUT_LANDING_URL";

        public static final String SCHEDULE_CAMPAIGN_LIST_DIVIDER_COLOR = "SCHEDULE_CAMPAIGN_LIST_DIVIDER_COLOR";
        public static final String REWARD_HISTORY_DIALOG_TOP_PADDING = "REWARD_HISTORY_DIALOG_TOP_PADDING";
        public static final String REWARD_HISTORY_DIALOG_LR_PADDING = "REWARD_HISTORY_DIALOG_LR_PADDING";

        public static final String CS_DIALOG_TOP_PADDING = "CS_DIALOG_TOP_PADDING";
        public static final String CS_DIALOG_LR_PADDING = "CS_DIALOG_LR_PADDING";
        public static final String CS_DIALOG_ALL_LAYOUT_CORNER_ROUND_DP = "CS_DIALOG_ALL_LAYOUT_CORNER_ROUND_DP";

        /**
         * Shares the PRIVACY_POLICE_DIALOG_ prefix with the keys further down. Two of those, the
         * checkbox resource ids, store strings that differ from their names.
         */
        public static final String PRIVACY_POLICE_DIALOG_CUSTOM_TEXT = "PRIVACY_POLICE_DIALOG_CUSTOM_TEXT";

        /**
         * Each CS dialog section here (name and phone, campaign, email, message, FAQ) has the same
         * three keys: _BG_COLOR, _STROKE_COLOR and _STROKE_DP. The drop-down icon color key stands
         * alone between them.
         */
        public static final String CS_DIALOG_NAME_PHONE_LAYOUT_BG_COLOR = "CS_DIALOG_NAME_PHONE_LAYOUT_BG_COLOR";
        public static final String CS_DIALOG_NAME_PHONE_LAYOUT_STROKE_COLOR = "CS_DIALOG_NAME_PHONE_LAYOUT_STROKE_COLOR";
        public static final String CS_DIALOG_NAME_PHONE_LAYOUT_STROKE_DP = "CS_DIALOG_NAME_PHONE_LAYOUT_STROKE_DP";

        public static final String CS_DIALOG_CAMPAIGN_LAYOUT_BG_COLOR = "CS_DIALOG_CAMPAIGN_LAYOUT_BG_COLOR";
        public static final String CS_DIALOG_CAMPAIGN_LAYOUT_STROKE_COLOR = "CS_DIALOG_CAMPAIGN_LAYOUT_STROKE_COLOR";
        public static final String CS_DIALOG_CAMPAIGN_LAYOUT_STROKE_DP = "CS_DIALOG_CAMPAIGN_LAYOUT_STROKE_DP";

        public static final String CS_DIALOG_DROP_DOWN_ICON_COLOR = "CS_DIALOG_DROP_DOWN_ICON_COLOR";

        public static final String CS_DIALOG_EMAIL_LAYOUT_BG_COLOR = "CS_DIALOG_EMAIL_LAYOUT_BG_COLOR";
        public static final String CS_DIALOG_EMAIL_LAYOUT_STROKE_COLOR = "CS_DIALOG_EMAIL_LAYOUT_STROKE_COLOR";
        public static final String CS_DIALOG_EMAIL_LAYOUT_STROKE_DP = "CS_DIALOG_EMAIL_LAYOUT_STROKE_DP";

        public static final String CS_DIALOG_MESSAGE_LAYOUT_BG_COLOR = "CS_DIALOG_MESSAGE_LAYOUT_BG_COLOR";
        public static final String CS_DIALOG_MESSAGE_LAYOUT_STROKE_COLOR = "CS_DIALOG_MESSAGE_LAYOUT_STROKE_COLOR";
        public static final String CS_DIALOG_MESSAGE_LAYOUT_STROKE_DP = "CS_DIALOG_MESSAGE_LAYOUT_STROKE_DP";

        public static final String CS_DIALOG_FAQ_LAYOUT_BG_COLOR = "CS_DIALOG_FAQ_LAYOUT_BG_COLOR";
        public static final String CS_DIALOG_FAQ_LAYOUT_STROKE_COLOR = "CS_DIALOG_FAQ_LAYOUT_STROKE_COLOR";
        public static final String CS_DIALOG_FAQ_LAYOUT_STROKE_DP = "CS_DIALOG_FAQ_LAYOUT_STROKE_DP";

        public static final String CS_DIALOG_SEND_BTN_TEXT_SIZE_DP = "CS_DIALOG_SEND_BTN_TEXT_SIZE_DP";
        public static final String CS_DIALOG_SEND_BTN_SIZE = "CS_DIALOG_SEND_BTN_SIZE";
        public static final String CS_DIALOG_SEND_BTN_CORNER_ROUND_DP = "CS_DIALOG_SEND_BTN_CORNER_ROUND_DP";
        public static final String CS_DIALOG_SEND_BTN_BG_COLOR = "CS_DIALOG_SEND_BTN_BG_COLOR";
        public static final String CS_DIALOG_SEND_BTN_TEXT_COLOR = "CS_DIALOG_SEND_BTN_TEXT_COLOR";

        /**
         * The positive button has four keys. The negative button below has those four plus a
         * _LINE_COLOR key that the positive button lacks.
         */
        public static final String COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR = "COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR";
        public static final String COMMON_DIALOG_POSITIVE_BTN_SIZE = "COMMON_DIALOG_POSITIVE_BTN_SIZE";
        public static final String COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP = "COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP";
        public static final String COMMON_DIALOG_POSITIVE_BTN_BG_COLOR = "COMMON_DIALOG_POSITIVE_BTN_BG_COLOR";

        public static final String COMMON_DIALOG_NEGATIVE_BTN_TEXT_COLOR = "COMMON_DIALOG_NEGATIVE_BTN_TEXT_COLOR";
        public static final String COMMON_DIALOG_NEGATIVE_BTN_SIZE = "COMMON_DIALOG_NEGATIVE_BTN_SIZE";
        public static final String COMMON_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP = "COMMON_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP";
        public static final String COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR = "COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR";
        public static final String COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR = "COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR";

        public static final String COMMON_DIALOG_TITLE_TEXT_COLOR = "COMMON_DIALOG_TITLE_TEXT_COLOR";
        public static final String COMMON_DIALOG_TITLE_TEXT_SIZE_DP = "COMMON_DIALOG_TITLE_TEXT_SIZE_DP";

        public static final String COMMON_DIALOG_BTN_CORNER_ROUND_DP = "COMMON_DIALOG_BTN_CORNER_ROUND_DP";
        public static final String COMMON_DIALOG_BTN_STROKE_DP = "COMMON_DIALOG_BTN_STROKE_DP";

        public static final String COMMON_DIALOG_CORNER_ROUND_DP = "COMMON_DIALOG_CORNER_ROUND_DP";

        /**
         * USE_MATERIAL_STYLE_COMMON_DIALOG sits next to two MATERIAL_STYLE_ keys.
         * USE_MATERIAL_STYLE_CAMPAIGN_DIALOG further down is a separate string, and setting one
         * does not set the other.
         */
        public static final String USE_MATERIAL_STYLE_COMMON_DIALOG = "USE_MATERIAL_STYLE_COMMON_DIALOG";
        public static final String MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR = "MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR";
        public static final String MATERIAL_STYLE_COMMON_DIALOG_TITLE_DIVIDER_COLOR = "MATERIAL_STYLE_COMMON_DIALOG_TITLE_DIVIDER_COLOR";

        public static final String COMMON_DIALOG_MESSAGE_TEXT_COLOR = "COMMON_DIALOG_MESSAGE_TEXT_COLOR";
        public static final String COMMON_DIALOG_MESSAGE_TEXT_SIZE_DP = "COMMON_DIALOG_MESSAGE_TEXT_SIZE_DP";
        public static final String OFFERWALL_TOP_PADDING = "OFFERWALL_TOP_PADDING";

        ///Popup Ad
        public static final String COMMON_POPUP_AD_TITLE_TEXT_COLOR = "POPUP_AD_TITLE_TEXT_COLOR";
        /**
         * Like the title color key above it, each COMMON_POPUP_AD_ constant here stores a string
         * without the COMMON_ prefix, for example POPUP_AD_TITLE_TEXT_SIZE_DP. Lookups must use
         * these constants or those exact strings.
         */
        public static final String COMMON_POPUP_AD_TITLE_TEXT_SIZE_DP = "POPUP_AD_TITLE_TEXT_SIZE_DP";
        public static final String COMMON_POPUP_AD_DESC_TEXT_COLOR = "POPUP_AD_DESC_TEXT_COLOR";
        public static final String COMMON_POPUP_AD_DESC_TEXT_SIZE_DP = "POPUP_AD_DESC_TEXT_SIZE_DP";
        public static final String COMMON_POPUP_AD_REWARD_BTN_TEXT_COLOR = "POPUP_AD_REWARD_BTN_TEXT_COLOR";
        public static final String COMMON_POPUP_AD_REWARD_BTN_BG_COLOR = "POPUP_AD_REWARD_BTN_BG_COLOR";

        ///List Dialog
        public static final String COMMON_LIST_DIALOG_TITLE_TEXT_COLOR = "COMMON_LIST_DIALOG_TITLE_TEXT_COLOR";
        public static final String COMMON_LIST_DIALOG_TITLE_TEXT_SIZE_DP = "COMMON_LIST_DIALOG_TITLE_TEXT_SIZE_DP";
        public static final String COMMON_LIST_DIALOG_RADIO_DOT_COLOR = "COMMON_LIST_DIALOG_RADIO_DOT_COLOR";
        public static final String COMMON_LIST_DIALOG_DIVIDER_COLOR = "COMMON_LIST_DIALOG_DIVIDER_COLOR";

        ///Offerwall Custom Reward
        @Deprecated
        public static final String REWARD_VIEW_TEXT_COLOR = "REWARD_VIEW_TEXT_COLOR";
        @Deprecated
        public static final String REWARD_VIEW_LINE_COLOR = "REWARD_VIEW_LINE_COLOR";
        @Deprecated
        public static final String REWARD_VIEW_CHECKED_TEXT_COLOR = "REWARD_VIEW_CHECKED_TEXT_COLOR";

        ///Campaign Dialog - Common
        public static final String CAMPAIGN_DIALOG_TITLE_TEXT_COLOR = "CAMPAIGN_DIALOG_TITLE_TEXT_COLOR";
        /**
         * A CAMPAIGN_DIALOG_ key and a CAMPAIGN_LIST_ key with the same tail, such as _BADGE_SIZE
         * or _APP_ICON_SIZE, are distinct entries. Styling one does not fill in the other.
         */
        public static final String CAMPAIGN_DIALOG_TITLE_TEXT_SIZE_DP = "CAMPAIGN_DIALOG_TITLE_TEXT_SIZE_DP";
        public static final String CAMPAIGN_DIALOG_BADGE_TEXT_SIZE_DP = "CAMPAIGN_DIALOG_BADGE_TEXT_SIZE_DP";
        public static final String CAMPAIGN_DIALOG_BADGE_SIZE = "CAMPAIGN_DIALOG_BADGE_SIZE";
        public static final String CAMPAIGN_DIALOG_APP_ICON_SIZE = "CAMPAIGN_DIALOG_APP_ICON_SIZE";

        ///Campaign Dialog - Top Area
        public static final String CAMPAIGN_DIALOG_TOP_LAYOUT_BG_COLOR = "CAMPAIGN_DIALOG_TOP_LAYOUT_BG_COLOR";

        ///Campaign Dialog - Middle Area
        public static final String CAMPAIGN_DIALOG_MIDDLE_LAYOUT_BG_COLOR = "CAMPAIGN_DIALOG_MIDDLE_LAYOUT_BG_COLOR";
        /**
         * Deprecated while the other CAMPAIGN_DIALOG_REWARD_VIEW_ keys are not. It remains a valid
         * string that setCustomOfferwallStyle forwards like any other.
         */
        @Deprecated
        public static final String CAMPAIGN_DIALOG_REWARD_VIEW_SIZE = "CAMPAIGN_DIALOG_REWARD_VIEW_SIZE";
        public static final String CAMPAIGN_DIALOG_REWARD_VIEW_TEXT_COLOR = "CAMPAIGN_DIALOG_REWARD_VIEW_TEXT_COLOR";
        public static final String CAMPAIGN_DIALOG_REWARD_VIEW_TEXT_SIZE_DP = "CAMPAIGN_DIALOG_REWARD_VIEW_TEXT_SIZE_DP";
        public static final String CAMPAIGN_DIALOG_REWARD_VIEW_CORNER_ROUND_DP = "CAMPAIGN_DIALOG_REWARD_VIEW_CORNER_ROUND_DP";
        public static final String CAMPAIGN_DIALOG_REWARD_VIEW_STROKE_DP = "CAMPAIGN_DIALOG_REWARD_VIEW_STROKE_DP";
        public static final String CAMPAIGN_DIALOG_REWARD_VIEW_LINE_COLOR = "CAMPAIGN_DIALOG_REWARD_VIEW_LINE_COLOR";

        public static final String CAMPAIGN_DIALOG_EXCHANGE_BTN_POSITION = "CAMPAIGN_DIALOG_EXCHANGE_BTN_POSITION";


        ///Campaign Dialog - Bottom Area
        public static final String CAMPAIGN_DIALOG_BOTTOM_LAYOUT_BG_COLOR = "CAMPAIGN_DIALOG_BOTTOM_LAYOUT_BG_COLOR";
        /**
         * As with the common dialog keys, the negative button has a _LINE_COLOR key here that the
         * positive button does not.
         */
        public static final String CAMPAIGN_DIALOG_DESC_TEXT_COLOR = "CAMPAIGN_DIALOG_DESC_TEXT_COLOR";
        public static final String CAMPAIGN_DIALOG_POSITIVE_BTN_TEXT_COLOR = "CAMPAIGN_DIALOG_POSITIVE_BTN_TEXT_COLOR";
        public static final String CAMPAIGN_DIALOG_NEGATIVE_BTN_TEXT_COLOR = "CAMPAIGN_DIALOG_NEGATIVE_BTN_TEXT_COLOR";
        public static final String CAMPAIGN_DIALOG_POSITIVE_BTN_BG_COLOR = "CAMPAIGN_DIALOG_POSITIVE_BTN_BG_COLOR";
        public static final String CAMPAIGN_DIALOG_NEGATIVE_BTN_BG_COLOR = "CAMPAIGN_DIALOG_NEGATIVE_BTN_BG_COLOR";
        public static final String CAMPAIGN_DIALOG_DESC_TEXT_SIZE_DP = "CAMPAIGN_DIALOG_DESC_TEXT_SIZE_DP";
        public static final String CAMPAIGN_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP = "CAMPAIGN_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP";
        public static final String CAMPAIGN_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP = "CAMPAIGN_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP";
        public static final String CAMPAIGN_DIALOG_POSITIVE_BTN_SIZE = "CAMPAIGN_DIALOG_POSITIVE_BTN_SIZE";
        public static final String CAMPAIGN_DIALOG_NEGATIVE_BTN_SIZE = "CAMPAIGN_DIALOG_NEGATIVE_BTN_SIZE";
        public static final String CAMPAIGN_DIALOG_NEGATIVE_BTN_LINE_COLOR = "CAMPAIGN_DIALOG_NEGATIVE_BTN_LINE_COLOR";


        public static final String CAMPAIGN_DIALOG_BOTTOM_DIVIDER_COLOR = "CAMPAIGN_DIALOG_BOTTOM_DIVIDER_COLOR";
        public static final String CAMPAIGN_DIALOG_BTN_CORNER_ROUND_DP = "CAMPAIGN_DIALOG_BTN_CORNER_ROUND_DP";

        public static final String CAMPAIGN_DIALOG_BTN_STROKE_DP = "CAMPAIGN_DIALOG_BTN_STROKE_DP";

        /**
         * Landscape and portrait each have their own text color and icon color keys. An entry for
         * one orientation does not stand in for the other in the map.
         */
        public static final String LANDSCAPE_POPUP_AD_REWARD_CONDITION_TEXT_COLOR = "LANDSCAPE_POPUP_AD_REWARD_CONDITION_TEXT_COLOR";
        public static final String LANDSCAPE_POPUP_AD_REWARD_CONDITION_ICON_COLOR = "LANDSCAPE_POPUP_AD_REWARD_CONDITION_ICON_COLOR";
        public static final String PORTRAIT_POPUP_AD_REWARD_CONDITION_TEXT_COLOR = "PORTRAIT_POPUP_AD_REWARD_CONDITION_TEXT_COLOR";
        public static final String PORTRAIT_POPUP_AD_REWARD_CONDITION_ICON_COLOR = "PORTRAIT_POPUP_AD_REWARD_CONDITION_ICON_COLOR";

        ///Coming soon
        public static final String COMING_SOON_BADGE_DESC_TEXT_COLOR = "COMING_SOON_BADGE_DESC_TEXT_COLOR";
        /**
         * The COMING_SOON_ keys here are separate from CAMPAIGN_LIST_COMING_SOON_BADGE_SIZE and
         * CAMPAIGN_LIST_COMING_SOON_REWARD_VIEW_OPACITY in the common block, which carry their own
         * strings.
         */
        public static final String COMING_SOON_BADGE_DESC_TEXT_SIZE_DP = "COMING_SOON_BADGE_DESC_TEXT_SIZE_DP";
        public static final String COMING_SOON_LAYOUT_BG_COLOR = "COMING_SOON_LAYOUT_BG_COLOR";
        public static final String COMING_SOON_BADGE_TEXT_COLOR = "COMING_SOON_BADGE_TEXT_COLOR";
        public static final String COMING_SOON_BADGE_LINE_COLOR = "COMING_SOON_BADGE_LINE_COLOR";
        public static final String COMING_SOON_BADGE_COLOR = "COMING_SOON_BADGE_COLOR";

        public static final String USE_MATERIAL_STYLE_CAMPAIGN_DIALOG = "USE_MATERIAL_STYLE_CAMPAIGN_DIALOG";

        /**
         * This key and ALWAYS_SHOW_OFFERWALL_TOP_BAR_SHADOW below are separate entries, as are the
         * CS and reward history dialog shadow keys. The class sets none of them on its own.
         */
        public static final String ENABLE_OFFERWALL_TOP_BAR_SHADOW = "ENABLE_OFFERWALL_TOP_BAR_SHADOW";
        public static final String OFFERWALL_TAB_UNSELECT_TEXT_COLOR = "OFFERWALL_TAB_UNSELECT_TEXT_COLOR";
        public static final String OFFERWALL_TAB_SELECT_TEXT_COLOR  ="OFFERWALL_TAB_SELECT_TEXT_COLOR";
        public static final String OFFERWALL_TAB_UNSELECT_LINE_COLOR = "OFFERWALL_TAB_UNSELECT_LINE_COLOR";
        public static final String OFFERWALL_TAB_SELECT_LINE_COLOR = "OFFERWALL_TAB_SELECT_LINE_COLOR";
        public static final String OFFERWALL_TAB_BAR_HEIGHT = "OFFERWALL_TAB_BAR_HEIGHT";
        public static final String OFFERWALL_LIST_ITEM_DIVIDER_HEIGHT = "OFFERWALL_LIST_ITEM_DIVIDER_HEIGHT";
        public static final String OFFERWALL_REWARD_SUMMARY_BAR_HEIGHT = "OFFERWALL_REWARD_SUMMARY_BAR_HEIGHT";

        public static final String ALWAYS_SHOW_OFFERWALL_TOP_BAR_SHADOW = "ALWAYS_SHOW_OFFERWALL_TOP_BAR_SHADOW";
        public static final String ENABLE_CS_DIALOG_TOP_BAR_SHADOW = "ENABLE_CS_DIALOG_TOP_BAR_SHADOW";
        public static final String ENABLE_REWARD_HISTORY_DIALOG_TOP_BAR_SHADOW = "ENABLE_REWARD_HISTORY_DIALOG_TOP_BAR_SHADOW";

        public static final String DIALOG_DIVIDER_LR_PADDING = "DIALOG_DIVIDER_LR_PADDING";

        /**
         * The head and row keys come in text color and _TEXT_SIZE_DP pairs, with a further pair
         * under _ROW_REWARD_. The table divider has a single color key.
         */
        public static final String REWARD_HISTORY_DIALOG_TABLE_HEAD_TEXT_COLOR = "REWARD_HISTORY_DIALOG_TABLE_HEAD_TEXT_COLOR";
        public static final String REWARD_HISTORY_DIALOG_TABLE_HEAD_TEXT_SIZE_DP = "REWARD_HISTORY_DIALOG_TABLE_HEAD_TEXT_SIZE_DP";
        public static final String REWARD_HISTORY_DIALOG_TABLE_HEAD_BG_COLOR = "REWARD_HISTORY_DIALOG_TABLE_HEAD_BG_COLOR";
        public static final String REWARD_HISTORY_DIALOG_TABLE_ROW_TEXT_COLOR = "REWARD_HISTORY_DIALOG_TABLE_ROW_TEXT_COLOR";
        public static final String REWARD_HISTORY_DIALOG_TABLE_ROW_TEXT_SIZE_DP = "REWARD_HISTORY_DIALOG_TABLE_ROW_TEXT_SIZE_DP";
        public static final String REWARD_HISTORY_DIALOG_TABLE_ROW_REWARD_TEXT_COLOR = "REWARD_HISTORY_DIALOG_TABLE_ROW_REWARD_TEXT_COLOR";
        public static final String REWARD_HISTORY_DIALOG_TABLE_ROW_REWARD_TEXT_SIZE_DP = "REWARD_HISTORY_DIALOG_TABLE_ROW_REWARD_TEXT_SIZE_DP";
        public static final String REWARD_HISTORY_DIALOG_TABLE_DIVIDER_COLOR = "REWARD_HISTORY_DIALOG_TABLE_DIVIDER_COLOR";

        public static final String PRIVACY_POLICE_DIALOG_MAIN_TITLE_TEXT_COLOR = "PRIVACY_POLICE_DIALOG_MAIN_TITLE_TEXT_COLOR";
        public static final String PRIVACY_POLICE_DIALOG_MAIN_TITLE_SIZE_DP = "PRIVACY_POLICE_DIALOG_MAIN_TITLE_SIZE_DP";
        public static final String PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_TEXT_COLOR = "PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_TEXT_COLOR";
        public static final String PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_SIZE_DP = "PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_SIZE_DP";
        public static final String PRIVACY_POLICE_DIALOG_CHECKBOX_SIZE= "PRIVACY_POLICE_DIALOG_CHECKBOX_SIZE";
        public static final String PRIVACY_POLICE_DIALOG_AGREE_BTN_TEXT_COLOR= "PRIVACY_POLICE_DIALOG_AGREE_BTN_TEXT_COLOR";
        public static final String PRIVACY_POLICE_DIALOG_DESC_BACKGROUND_COLOR = "PRIVACY_POLICE_DIALOG_DESC_BACKGROUND_COLOR";
        public static final String PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP = "PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP";
        public static final String PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_COLOR = "PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_COLOR";
        public static final String PRIVACY_POLICE_DIALOG_AGREE_BTN_COLOR = "PRIVACY_POLICE_DIALOG_AGREE_BTN_COLOR";
        public static final String PRIVACY_POLICE_DIALOG_DESC_PADDING = "PRIVACY_POLICE_DIALOG_DESC_PADDING";
        /**
         * Stored under a string containing SELECT rather than ON. The next key stores NORMAL
         * rather than OFF. A lookup must use these constants or those exact strings.
         */
        public static final String PRIVACY_POLICE_DIALOG_CHECKBOX_ON_RESOURCE_ID = "PRIVACY_POLICE_DIALOG_SELECT_CHECKBOX_RESOURCE_ID";
        public static final String PRIVACY_POLICE_DIALOG_CHECKBOX_OFF_RESOURCE_ID = "PRIVACY_POLICE_DIALOG_NORMAL_CHECKBOX_RESOURCE_ID";



        /**
         * There are three badge kinds, EXECUTE, INSTALL and OTHER, and each has both a
         * _BADGE_COLOR and a _BADGE_TEXT_COLOR key.
         */
        public static final String EXECUTE_TYPE_BADGE_COLOR = "EXECUTE_TYPE_BADGE_COLOR";
        public static final String EXECUTE_TYPE_BADGE_TEXT_COLOR  = "EXECUTE_TYPE_BADGE_TEXT_COLOR";
        public static final String INSTALL_TYPE_BADGE_COLOR = "INSTALL_TYPE_BADGE_COLOR";
        public static final String INSTALL_TYPE_BADGE_TEXT_COLOR = "INSTALL_TYPE_BADGE_TEXT_COLOR";
        public static final String OTHER_TYPE_BADGE_COLOR = "OTHER_TYPE_BADGE_COLOR";
        public static final String OTHER_TYPE_BADGE_TEXT_COLOR = "OTHER_TYPE_BADGE_TEXT_COLOR";

        public static final String USE_ONESTORE_COMMON_POINT = "USE_ONESTORE_COMMON_POINT";

        /**
         * DISABLE_SPECIAL_OFFER and the two SPECIAL_OFFER_ size keys are independent entries. This
         * class does not tie the sizes to the switch.
         */
        public static final String DISABLE_SPECIAL_OFFER = "DISABLE_SPECIAL_OFFER";
        public static final String SPECIAL_OFFER_BOTTOM_MARGIN_DP = "SPECIAL_OFFER_BOTTOM_MARGIN_DP";
        public static final String SPECIAL_OFFER_TOP_ROUND_DP = "SPECIAL_OFFER_TOP_ROUND_DP";
        public static final String DISABLE_CAMPAIGN_BADGE = "DISABLE_CAMPAIGN_BADGE";

        //Native RCPM Custom Style Keys
        public static final String NATIVE_RCPM_TITLE_TEXT_COLOR = "NATIVE_RCPM_TITLE_TEXT_COLOR";
        /**
         * These NATIVE_RCPM_ keys join NATIVE_RCPM_ENABLE_TEXT_BOX_OUTLINE and
         * NATIVE_RCPM_OFFERWALL_SHORTCUT_LANDING_URL declared earlier. Whichever block a key sits
         * in, it is forwarded the same way.
         */
        public static final String NATIVE_RCPM_TITLE_TEXT_SIZE_DP = "NATIVE_RCPM_TITLE_TEXT_SIZE_DP";
        public static final String NATIVE_RCPM_DESC_TEXT_COLOR = "NATIVE_RCPM_DESC_TEXT_COLOR";
        public static final String NATIVE_RCPM_DESC_TEXT_SIZE_DP = "NATIVE_RCPM_DESC_TEXT_SIZE_DP";
        public static final String NATIVE_RCPM_CTA_TEXT_COLOR = "NATIVE_RCPM_CTA_TEXT_COLOR";

        public static final String NATIVE_RCPM_CTA_BTN_COLOR = "NATIVE_RCPM_CTA_BTN_COLOR";
        public static final String NATIVE_RCPM_CTA_BTN_LINE_TYPE = "NATIVE_RCPM_CTA_BTN_LINE_TYPE";
        public static final String NATIVE_RCPM_CTA_REWARD_ICON_RESOURCE_SIZE = "NATIVE_RCPM_CTA_REWARD_ICON_RESOURCE_SIZE";
        public static final String NATIVE_RCPM_CTA_REWARD_ICON_RESOURCE_ID = "NATIVE_RCPM_CTA_REWARD_ICON_RESOURCE_ID";
        public static final String NATIVE_RCPM_CTA_DEFAULT_TEXT = "NATIVE_RCPM_CTA_DEFAULT_TEXT";
        public static final String NATIVE_RCPM_CTA_COMPLETE_DEFAULT_TEXT = "NATIVE_RCPM_CTA_COMPLETE_DEFAULT_TEXT";

        public static final String NATIVE_RCPM_INDICATOR_TEXT_MODE = "NATIVE_RCPM_INDICATOR_TEXT_MODE";

        /**
         * The auto rolling switch and its trigger time are separate entries. This class does not
         * require the time to come with the switch.
         */
        public static final String NATIVE_RCPM_ENABLE_AUTO_ROLLING = "NATIVE_RCPM_ENABLE_AUTO_ROLLING";
        public static final String NATIVE_RCPM_AUTO_ROLLING_TRIGGER_TIME = "NATIVE_RCPM_AUTO_ROLLING_TRIGGER_TIME";

        public static final String NATIVE_RCPM_ENABLE_OFFERWALL_SHORTCUT = "NATIVE_RCPM_ENABLE_OFFERWALL_SHORTCUT";
        public static final String NATIVE_RCPM_OFFERWALL_SHORTCUT_TEXT = "NATIVE_RCPM_OFFERWALL_SHORTCUT_TEXT";
        public static final String NATIVE_RCPM_OFFERWALL_SHORTCUT_TEXT_COLOR = "NATIVE_RCPM_OFFERWALL_SHORTCUT_TEXT_COLOR";
        public static final String NATIVE_RCPM_HIDDEN_TOP_AREA = "NATIVE_RCPM_HIDDEN_TOP_AREA";

        public static final String NATIVE_RCPM_NAME_TEXT_COLOR = "NATIVE_RCPM_NAME_TEXT_COLOR";
        public static final String NATIVE_RCPM_NAME_TEXT = "NATIVE_RCPM_NAME_TEXT";
        public static final String NATIVE_RCPM_HIDDEN_INDICATOR_AREA = "NATIVE_RCPM_HIDDEN_INDICATOR_AREA";

        public static final String NATIVE_RCPM_INDICATOR_SELECTED_COLOR = "NATIVE_RCPM_INDICATOR_SELECTED_COLOR";
        public static final String NATIVE_RCPM_INDICATOR_UNSELECTED_COLOR = "NATIVE_RCPM_INDICATOR_UNSELECTED_COLOR";
        public static final String NATIVE_RCPM_INDICATOR_CURRENT_PAGE_TEXT_COLOR = "NATIVE_RCPM_INDICATOR_CURRENT_PAGE_TEXT_COLOR";
        public static final String NATIVE_RCPM_INDICATOR_TOTAL_PAGE_TEXT_COLOR = "NATIVE_RCPM_INDICATOR_TOTAL_PAGE_TEXT_COLOR";
        

        public static final String PASS_PARTICIPATE_EVENT = "PASS_PARTICIPATE_EVENT";

        //Shadow Bar ResID
        public static final String SHADOW_BAR_RESOURCE_ID = "SHADOW_BAR_RESOURCE_ID";
        /**
         * ALWAYS_SHOW_SPLASH_DIALOG below sits under this heading but shares its prefix with
         * neither shadow key. Grouping in source has no effect on the stored strings.
         */
        public static final String SHADOW_BAR_HEIGHT_DP = "SHADOW_BAR_HEIGHT_DP";
        public static final String ALWAYS_SHOW_SPLASH_DIALOG = "ALWAYS_SHOW_SPLASH_DIALOG";

        //Splash Dialog
        public static final String SPLASH_DIALOG_PROGRESS_BAR_DRAWABLE_ID = "SPLASH_DIALOG_PROGRESS_BAR_DRAWABLE_ID";
        /**
         * Has no SPLASH_DIALOG_ prefix although it is listed under the splash heading. Its stored
         * string is exactly its name.
         */
        public static final String LOADING_BAR_COLOR = "LOADING_BAR_COLOR";
        public static final String SPLASH_DIALOG_TOTAL_REWARD_PRE_TEXT_COLOR="SPLASH_DIALOG_TOTAL_REWARD_PRE_TEXT_COLOR";
        public static final String SPLASH_DIALOG_TOTAL_REWARD_TEXT_COLOR="SPLASH_DIALOG_TOTAL_REWARD_TEXT_COLOR";



    }
}
