/*
 * Reads one native ad's display fields and tracking URL lists from a JSON object, using Gson for
 * the lists. Getters expose the values, and the two list getters never return null.
 */
package com.veldatra.services.nativead.common;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.veldatra.services.log.ADLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AdNativeData {
    private String imageUrl;
    private String logoUrl;
    private String title;
    private String description;
    private String cta;

    private float rating = 0;
    private String viewNoticeTracker; // 노출
    private ArrayList<String> impressionTrackers; // 노출
    private ArrayList<String> clickTrackers;

    /**
     * Fields are read in order, and a missing required key makes get return null and throw. The
     * exception is only logged, so that field and every later one keep their defaults. For
     * example, without "cta" the rating is 0, and the trackers are null until a getter replaces
     * them.
     */
    public AdNativeData(JsonObject data) {
        try {
            this.imageUrl = data.get("imageUrl").getAsString();
            this.logoUrl = data.get("logoUrl").getAsString();
            this.title = data.get("title").getAsString();
            this.description = data.get("description").getAsString();
            this.cta = data.get("cta").getAsString();
            // Rating is optional: an absent key or JSON null leaves it at 0.
            if (data.get("rating") != null && !data.get("rating").isJsonNull()) {
                this.rating = data.get("rating").getAsFloat();
            }
            this.viewNoticeTracker = data.get("viewNoticeTracker").getAsString();
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            // Gson gives null for an absent list key; the getters below turn that into an empty
            // list.
            this.impressionTrackers = new Gson().fromJson(data.get("impTrackers"), listType);
            this.clickTrackers = new Gson().fromJson(data.get("clickTrackers"), listType);

            ADLog.d("cta : " + this.cta);
            ADLog.d("main : " + this.imageUrl);
            ADLog.d("logo : " + this.logoUrl);
            ADLog.d("title : " + this.title);
            ADLog.d("description : " + this.description);

            ADLog.d("impressionTrackers : " + this.viewNoticeTracker.length());
            ADLog.d("viewNoticeTracker : " + this.viewNoticeTracker);
        } catch (Exception e) {
            ADLog.d(e.getMessage());
        }
    }

    public String getCta() {
        return cta;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public float getRating() {
        return rating;
    }

    public String getViewNoticeTracker() {
        return viewNoticeTracker;
    }

    public ArrayList<String> getImpressionTrackers() {
        // The empty list is stored, so later calls return the same instance and callers may add to
        // it.
        if (impressionTrackers == null) impressionTrackers = new ArrayList<>();
        return impressionTrackers;
    }

    public ArrayList<String> getClickTrackers() {
        if (clickTrackers == null) clickTrackers = new ArrayList<>();
        return clickTrackers;
    }
}
