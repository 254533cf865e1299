// Stand-in for the AdPopcorn SDK's video ad parser (not the vendor's code): reads a video ad reply, null when it is not JSON.
package com.igaworks.adpopcorn.parser;

import com.igaworks.adpopcorn.cores.model.VideoAdDetail;

import org.json.JSONObject;

public class VideoAdParser {

    private VideoAdParser() {
    }

    public static VideoAdDetail parse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            VideoAdDetail detail = new VideoAdDetail();
            detail.setAverageRating(json.optDouble("AverageRating", 0));
            detail.setLandscapeImageUrl(json.optString("LandscapeImageURL", null));
            detail.setClickAction(json.optString("ClickAction", null));
            detail.setDescription(json.optString("Description", null));
            detail.setIconImageUrl(json.optString("IconImageURL", null));
            detail.setCampaignName(json.optString("CampaignName", null));
            detail.setNumberOfDownloads(json.optString("NumberOfDownloads", null));
            detail.setRedirectUrl(json.optString("RedirectURL", null));
            detail.setVideoUrl(json.optString("VideoURL", null));
            detail.setAdType(json.optInt("AdType", 0));
            detail.setAutoRedirect(json.optBoolean("AutoRedirect", false));
            detail.setSkipAllowSeconds(json.optInt("SkipAllowSeconds", 0));
            detail.setVideoImpressionUrl(json.optString("VideoImpressionURL", null));
            detail.setMoreClickReportUrl(json.optString("MoreClickReportURL", null));
            return detail;
        } catch (Exception e) {
            return null;
        }
    }
}
