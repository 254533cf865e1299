// Stand-in for the AdPopcorn SDK's video ad model (not the vendor's code): what the video ad screen is opened with.
package com.igaworks.adpopcorn.cores.model;

public class VideoAdDetail {

    private double averageRating;
    private String landscapeImageUrl;
    private String clickAction;
    private String description;
    private String iconImageUrl;
    private String campaignName;
    private String numberOfDownloads;
    private String redirectUrl;
    private String videoUrl;
    private int adType;
    private boolean autoRedirect;
    private int skipAllowSeconds;
    private String videoImpressionUrl;
    private String moreClickReportUrl;

    public double getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public String getLandscapeImageUrl() {
        return landscapeImageUrl;
    }

    public void setLandscapeImageUrl(String landscapeImageUrl) {
        this.landscapeImageUrl = landscapeImageUrl;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getNumberOfDownloads() {
        return numberOfDownloads;
    }

    public void setNumberOfDownloads(String numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public boolean isAutoRedirect() {
        return autoRedirect;
    }

    public void setAutoRedirect(boolean autoRedirect) {
        this.autoRedirect = autoRedirect;
    }

    public int getSkipAllowSeconds() {
        return skipAllowSeconds;
    }

    public void setSkipAllowSeconds(int skipAllowSeconds) {
        this.skipAllowSeconds = skipAllowSeconds;
    }

    public String getVideoImpressionUrl() {
        return videoImpressionUrl;
    }

    public void setVideoImpressionUrl(String videoImpressionUrl) {
        this.videoImpressionUrl = videoImpressionUrl;
    }

    public String getMoreClickReportUrl() {
        return moreClickReportUrl;
    }

    public void setMoreClickReportUrl(String moreClickReportUrl) {
        this.moreClickReportUrl = moreClickReportUrl;
    }
}
