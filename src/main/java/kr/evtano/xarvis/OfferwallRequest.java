/*
 * Body of the offerwall list call; OfferwallLoader.loadOfferwalls fills it from the device,
 * UserSession and its paging arguments, and JsonMapper sends each field under its JsonName key.
 */
package kr.evtano.xarvis;

public class OfferwallRequest {
    @JsonName("appcode")
    public String appCode;
    @JsonName("app_uid")
    public String userId;
    /**
     * loadOfferwalls sets this to null, and JsonMapper leaves a null field out of the JSON.
     */
    @JsonName("idfa")
    public String idfa;
    @JsonName("advid")
    public String adid;
    @JsonName("deviceid")
    public String deviceId;
    /**
     * Primitive, so it is sent as 0 when the caller picks no positive category.
     */
    @JsonName("cate")
    public int cate;
    @JsonName("page")
    public int page;
    /**
     * Also used by OfferwallLoader to decide the last page: a reply with fewer ads than this ends
     * paging.
     */
    @JsonName("limit")
    public int limit;

    public String getAdid() {
        return adid;
    }

    public String getAppCode() {
        return appCode;
    }

    public int getCate() {
        return cate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIdfa() {
        return idfa;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }


    public String getUserId() {
        return userId;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
