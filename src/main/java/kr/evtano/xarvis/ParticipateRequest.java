/*
 * Body of the campaign participate call; CampaignApi.participate fills it from its ad index, app
 * key and device id plus UserSession's user id and app code, and JsonMapper sends it under the
 * JsonName keys.
 */
package kr.evtano.xarvis;

public class ParticipateRequest {
    @JsonName("appcode")
    public String appCode;
    @JsonName("app_uid")
    public String userId;
    @JsonName("deviceid")
    public String deviceId;
    @JsonName("ads_idx")
    public String adsIdx;
    /**
     * Passed through unchanged from participate's appUniqKey argument.
     */
    @JsonName("app_uniq_key")
    public String appUniqKey;
    /**
     * participate sets this to the same fixed literal on every call.
     */
    @JsonName("direct")
    public String direct;

    public String getAdsIdx() {
        return adsIdx;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppUniqKey() {
        return appUniqKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDirect() {
        return direct;
    }

    public String getUserId() {
        return userId;
    }

    public void setAdsIdx(String adsIdx) {
        this.adsIdx = adsIdx;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppUniqKey(String appUniqKey) {
        this.appUniqKey = appUniqKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
