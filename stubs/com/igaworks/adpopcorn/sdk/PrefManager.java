// Stand-in for the AdPopcorn SDK's preference helper (not the vendor's code): keeps values in SharedPreferences, one file per group.
package com.igaworks.adpopcorn.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    private static final String CAMPAIGN_GROUP = "adpopcorn_campaign_completed_sp";
    private static final String NEWS_GROUP = "adpopcorn_news_viewed_sp";
    private static final PrefManager instance = new PrefManager();

    public static PrefManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context, String group) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(Context context, String group, String key, boolean defaultValue) {
        return prefs(context, group).getBoolean(key, defaultValue);
    }

    public void putBoolean(Context context, String group, String key, boolean value) {
        prefs(context, group).edit().putBoolean(key, value).apply();
    }

    public int getInt(Context context, String group, String key, int defaultValue) {
        return prefs(context, group).getInt(key, defaultValue);
    }

    public void putInt(Context context, String group, String key, int value) {
        prefs(context, group).edit().putInt(key, value).apply();
    }

    public long getLong(Context context, String group, String key, long defaultValue) {
        return prefs(context, group).getLong(key, defaultValue);
    }

    public void putLong(Context context, String group, String key, long value) {
        prefs(context, group).edit().putLong(key, value).apply();
    }

    public String getString(Context context, String group, String key, String defaultValue) {
        return prefs(context, group).getString(key, defaultValue);
    }

    public void putString(Context context, String group, String key, String value) {
        prefs(context, group).edit().putString(key, value).apply();
    }

    public void clear(Context context, String group) {
        prefs(context, group).edit().clear().apply();
    }

    public boolean isCampaignCompleted(Context context, String campaignKey) {
        return getBoolean(context, CAMPAIGN_GROUP, campaignKey, false);
    }

    public void setCampaignCompleted(Context context, String campaignKey) {
        putBoolean(context, CAMPAIGN_GROUP, campaignKey, true);
    }

    public void resetCampaignState(Context context) {
        clear(context, CAMPAIGN_GROUP);
    }

    public boolean isNewsViewed(Context context, String newsId) {
        return getBoolean(context, NEWS_GROUP, newsId, false);
    }

    public void setNewsViewed(Context context, String newsId) {
        putBoolean(context, NEWS_GROUP, newsId, true);
    }

    public void clearNewsViewed(Context context) {
        clear(context, NEWS_GROUP);
    }
}
