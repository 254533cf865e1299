/*
 * Body of the campaign complete call; CampaignApi.complete fills it from UserSession and the
 * device id, and JsonMapper sends each field under its JsonName key.
 */
package kr.evtano.xarvis;

public class CompleteRequest {
    @JsonName("appcode")
    public String appCode;
    @JsonName("app_uid")
    public String userId;
    @JsonName("deviceid")
    public String deviceId;
    /**
     * Taken from UserSession.reqAdid, the ad that install data was recorded for.
     */
    @JsonName("ads_idx")
    public String adIdx;
    /**
     * Package name from UserSession.reqPackage, sent under key package.
     */
    @JsonName("package")
    public String pName;

    public String getAdidx() {
        return adIdx;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getpName() {
        return pName;
    }

    public void setAdidx(String adIdx) {
        this.adIdx = adIdx;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }
}
