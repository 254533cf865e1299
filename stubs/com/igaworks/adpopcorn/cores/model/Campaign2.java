// Stand-in for the AdPopcorn SDK's campaign model (not the vendor's code): what the parser reads from a campaign reply; the offerwall reads it back.
package com.igaworks.adpopcorn.cores.model;

import java.util.ArrayList;
import java.util.List;

public class Campaign2 {

    private String key;
    private String iconImgUrl;
    private String packageName;
    private int participationTypeCode;
    private String reward;
    private String title;
    private String desc;
    private String auth;
    private String scheduleTime;
    private int scheduleTypeCode;
    private boolean scheduled;
    private boolean choiceOffer;
    private int badgeTypeCode;
    private boolean overseaOffer;
    private boolean specialOffer;
    private String specialOfferImgUrl;
    private String feedTitle;
    private String feedMainImgUrl;
    private String feedDesc;
    private String feedDetailImgUrl;
    private String feedParticipationStep;
    private String feedParticipationImgUrl;
    private String feedMustReadDesc;
    private String rewardCondition;
    private boolean useRedirectUrl;
    private String redirectUrl;
    private long rewardQuantity;
    private String rewardUnit;
    private int subTabNo;
    private List<String> detailRewardConditionMessages = new ArrayList<>();
    private List<String> participationStepMessages = new ArrayList<>();
    private int cpmId;
    private String cpmKey;
    private String cpmName;
    private List<String> impressionUrls = new ArrayList<>();
    private List<String> clickTrackingUrls = new ArrayList<>();
    private int cpmReward;
    private String cpmTitle;
    private String cpmDescription;
    private String cpmClickUrl;
    private String cpmCta;
    private String cpmIconUrl;
    private String cpmImageUrl;
    private int cpmWidth;
    private int cpmHeight;
    private boolean cpmDeeplink;
    private int cpmIntegrationTypeCode;
    private String cpmConditionText;
    private boolean cpmBanner;
    private boolean cpmFullscreen;
    private String newsId;
    private String newsKey;
    private int newsReward;
    private String newsTitle;
    private String newsDescription;
    private String newsClickUrl;
    private String newsCta;
    private String newsImageUrl;
    private int newsIntegrationTypeCode;
    private String newsConditionText;
    private int newsRewardConditionSec;
    private boolean useWebViewCache;
    private int webViewScrollThreshold;
    private boolean newsLandingWebBrowser;
    private boolean newsCampaign;
    private boolean newsCompleted;
    private boolean participated;
    private boolean inProgress;
    private boolean impressionSent;
    private boolean hidden;
    private boolean clickCampaign;
    private boolean confirmRequired;
    private boolean completed;
    private String rewardName;
    private String landingUrl;
    private int payType;
    private boolean googleReward;
    private boolean googleRewardNative;
    private String googleTitle;
    private long googleRewardAmount;
    private String googleDescription;
    private String googleImageUrl;
    private boolean multiReward;
    private String multiRewardTitle;
    private long multiRewardAmount;
    private String multiRewardDescription;
    private boolean multiRewardCompleted;
    private String multiRewardIconUrl;
    private long rewardAmount;
    private boolean iconHighlighted;

    public String getCampaignKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIconUrl() {
        return iconImgUrl;
    }

    public String getImageUrl() {
        return iconImgUrl;
    }

    public void setIconImgUrl(String iconImgUrl) {
        this.iconImgUrl = iconImgUrl;
    }

    public String getTargetPackage() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getParticipateType() {
        return participationTypeCode;
    }

    public int getCampaignType() {
        return participationTypeCode;
    }

    public void setParticipationTypeCode(int participationTypeCode) {
        this.participationTypeCode = participationTypeCode;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setScheduleTypeCode(int scheduleTypeCode) {
        this.scheduleTypeCode = scheduleTypeCode;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public boolean isChoiceAd() {
        return choiceOffer;
    }

    public void setChoiceOffer(boolean choiceOffer) {
        this.choiceOffer = choiceOffer;
    }

    public void setBadgeTypeCode(int badgeTypeCode) {
        this.badgeTypeCode = badgeTypeCode;
    }

    public void setOverseaOffer(boolean overseaOffer) {
        this.overseaOffer = overseaOffer;
    }

    public boolean isTopFixed() {
        return specialOffer;
    }

    public void setSpecialOffer(boolean specialOffer) {
        this.specialOffer = specialOffer;
    }

    public String getBannerImageUrl() {
        return specialOfferImgUrl;
    }

    public void setSpecialOfferImgUrl(String specialOfferImgUrl) {
        this.specialOfferImgUrl = specialOfferImgUrl;
    }

    public String getBannerTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public String getFeedImageUrl() {
        return feedMainImgUrl;
    }

    public void setFeedMainImgUrl(String feedMainImgUrl) {
        this.feedMainImgUrl = feedMainImgUrl;
    }

    public void setFeedDesc(String feedDesc) {
        this.feedDesc = feedDesc;
    }

    public void setFeedDetailImgUrl(String feedDetailImgUrl) {
        this.feedDetailImgUrl = feedDetailImgUrl;
    }

    public void setFeedParticipationStep(String feedParticipationStep) {
        this.feedParticipationStep = feedParticipationStep;
    }

    public void setFeedParticipationImgUrl(String feedParticipationImgUrl) {
        this.feedParticipationImgUrl = feedParticipationImgUrl;
    }

    public void setFeedMustReadDesc(String feedMustReadDesc) {
        this.feedMustReadDesc = feedMustReadDesc;
    }

    public String getCampaignCondition() {
        return rewardCondition;
    }

    public void setRewardCondition(String rewardCondition) {
        this.rewardCondition = rewardCondition;
    }

    public boolean hasCustomLandingUrl() {
        return useRedirectUrl;
    }

    public void setUseRedirectUrl(boolean useRedirectUrl) {
        this.useRedirectUrl = useRedirectUrl;
    }

    public String getCustomLandingUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public long getRewardQuantity() {
        return rewardQuantity;
    }

    public void setRewardQuantity(long rewardQuantity) {
        this.rewardQuantity = rewardQuantity;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public int getCategory() {
        return subTabNo;
    }

    public void setSubTabNo(int subTabNo) {
        this.subTabNo = subTabNo;
    }

    public void setDetailRewardConditionMessages(List<String> detailRewardConditionMessages) {
        this.detailRewardConditionMessages = detailRewardConditionMessages;
    }

    public void setParticipationStepMessages(List<String> participationStepMessages) {
        this.participationStepMessages = participationStepMessages;
    }

    public void setCpmId(int cpmId) {
        this.cpmId = cpmId;
    }

    public String getAdKey() {
        return cpmKey;
    }

    public void setCpmKey(String cpmKey) {
        this.cpmKey = cpmKey;
    }

    public void setCpmName(String cpmName) {
        this.cpmName = cpmName;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public void setClickTrackingUrls(List<String> clickTrackingUrls) {
        this.clickTrackingUrls = clickTrackingUrls;
    }

    public int getCpmPoint() {
        return cpmReward;
    }

    public void setCpmReward(int cpmReward) {
        this.cpmReward = cpmReward;
    }

    public void setCpmTitle(String cpmTitle) {
        this.cpmTitle = cpmTitle;
    }

    public void setCpmDescription(String cpmDescription) {
        this.cpmDescription = cpmDescription;
    }

    public void setCpmClickUrl(String cpmClickUrl) {
        this.cpmClickUrl = cpmClickUrl;
    }

    public void setCpmCta(String cpmCta) {
        this.cpmCta = cpmCta;
    }

    public void setCpmIconUrl(String cpmIconUrl) {
        this.cpmIconUrl = cpmIconUrl;
    }

    public void setCpmImageUrl(String cpmImageUrl) {
        this.cpmImageUrl = cpmImageUrl;
    }

    public void setCpmWidth(int cpmWidth) {
        this.cpmWidth = cpmWidth;
    }

    public void setCpmHeight(int cpmHeight) {
        this.cpmHeight = cpmHeight;
    }

    public void setCpmDeeplink(boolean cpmDeeplink) {
        this.cpmDeeplink = cpmDeeplink;
    }

    public int getCpmIntegrationType() {
        return cpmIntegrationTypeCode;
    }

    public void setCpmIntegrationTypeCode(int cpmIntegrationTypeCode) {
        this.cpmIntegrationTypeCode = cpmIntegrationTypeCode;
    }

    public void setCpmConditionText(String cpmConditionText) {
        this.cpmConditionText = cpmConditionText;
    }

    public boolean isBanner() {
        return cpmBanner;
    }

    public void setCpmBanner(boolean cpmBanner) {
        this.cpmBanner = cpmBanner;
    }

    public void setCpmFullscreen(boolean cpmFullscreen) {
        this.cpmFullscreen = cpmFullscreen;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsKey() {
        return newsKey;
    }

    public void setNewsKey(String newsKey) {
        this.newsKey = newsKey;
    }

    public int getNewsPoint() {
        return newsReward;
    }

    public void setNewsReward(int newsReward) {
        this.newsReward = newsReward;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public String getNewsUrl() {
        return newsClickUrl;
    }

    public String getUrl() {
        return newsClickUrl;
    }

    public void setNewsClickUrl(String newsClickUrl) {
        this.newsClickUrl = newsClickUrl;
    }

    public void setNewsCta(String newsCta) {
        this.newsCta = newsCta;
    }

    public void setNewsImageUrl(String newsImageUrl) {
        this.newsImageUrl = newsImageUrl;
    }

    public int getNewsIntegrationType() {
        return newsIntegrationTypeCode;
    }

    public void setNewsIntegrationTypeCode(int newsIntegrationTypeCode) {
        this.newsIntegrationTypeCode = newsIntegrationTypeCode;
    }

    public void setNewsConditionText(String newsConditionText) {
        this.newsConditionText = newsConditionText;
    }

    public int getMinViewSec() {
        return newsRewardConditionSec;
    }

    public int getDurationSeconds() {
        return newsRewardConditionSec;
    }

    public void setNewsRewardConditionSec(int newsRewardConditionSec) {
        this.newsRewardConditionSec = newsRewardConditionSec;
    }

    public boolean isUseNewsWebViewCache() {
        return useWebViewCache;
    }

    public void setUseWebViewCache(boolean useWebViewCache) {
        this.useWebViewCache = useWebViewCache;
    }

    public int getScrollThreshold() {
        return webViewScrollThreshold;
    }

    public void setWebViewScrollThreshold(int webViewScrollThreshold) {
        this.webViewScrollThreshold = webViewScrollThreshold;
    }

    public boolean isNewsBrowserType() {
        return newsLandingWebBrowser;
    }

    public void setNewsLandingWebBrowser(boolean newsLandingWebBrowser) {
        this.newsLandingWebBrowser = newsLandingWebBrowser;
    }

    public boolean isNewsCampaign() {
        return newsCampaign;
    }

    public void setNewsCampaign(boolean newsCampaign) {
        this.newsCampaign = newsCampaign;
    }

    public boolean isNewsCompleted() {
        return newsCompleted;
    }

    public void setNewsCompleted(boolean newsCompleted) {
        this.newsCompleted = newsCompleted;
    }

    public boolean isParticipated() {
        return participated;
    }

    public void setParticipated(boolean participated) {
        this.participated = participated;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public boolean isImpressionSent() {
        return impressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        this.impressionSent = impressionSent;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isClickCampaign() {
        return clickCampaign;
    }

    public boolean isConfirmRequired() {
        return confirmRequired;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isGoogleReward() {
        return googleReward;
    }

    public boolean isGoogleRewardNative() {
        return googleRewardNative;
    }

    public String getGoogleTitle() {
        return googleTitle;
    }

    public long getGoogleReward() {
        return googleRewardAmount;
    }

    public String getGoogleDescription() {
        return googleDescription;
    }

    public String getGoogleImageUrl() {
        return googleImageUrl;
    }

    public boolean isMultiReward() {
        return multiReward;
    }

    public String getMultiRewardTitle() {
        return multiRewardTitle;
    }

    public long getMultiRewardAmount() {
        return multiRewardAmount;
    }

    public String getMultiRewardDescription() {
        return multiRewardDescription;
    }

    public boolean isMultiRewardCompleted() {
        return multiRewardCompleted;
    }

    public String getMultiRewardIconUrl() {
        return multiRewardIconUrl;
    }

    public long getRewardAmount() {
        return rewardAmount;
    }

    public boolean isIconHighlighted() {
        return iconHighlighted;
    }

    /** A campaign of the CPM kind, known by its CPM key. */
    public boolean isCpmCampaign() {
        return cpmKey != null;
    }
}
