/*
 * Process-wide static state shared by the request builders: identities read when building
 * requests, and install data read by isInstall and CampaignApi.complete. Nothing here synchronizes
 * the fields, so writes on one thread are not ordered against reads on another.
 */
package kr.evtano.xarvis;

public class UserSession {
    public static String appCode;
    public static String adId;
    public static String userId;

    public static boolean isInstall = false;
    public static boolean hasInstallData = false;

    public static String reqAdid = "";
    public static String reqPackage = "";

    public static String getAdId() {
        return adId;
    }

    public static String getAppCode() {
        return appCode;
    }

    public static String getReqAdid() {
        return reqAdid;
    }

    public static String getReqPackage() {
        return reqPackage;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Reports true until setReceiver(true) marks install data as present; only then does it return
     * the stored isInstall flag.
     */
    public static boolean isInstall() {
        return hasInstallData ? isInstall : true;
    }

    /**
     * Also clears hasInstallData, so isInstall() reports true again after a reset.
     */
    public static void reset() {
        adId = "";
        appCode = "";
        userId = "";
        hasInstallData = false;
        isInstall = false;
        reqAdid = "";
        reqPackage = "";
    }

    public static void setAdId(String adId) {
        UserSession.adId = adId;
    }

    public static void setAppCode(String appCode) {
        UserSession.appCode = appCode;
    }

    /**
     * Does not change hasInstallData; setReceiver(true) is still needed before isInstall() returns
     * the flag stored here.
     */
    public static void setInstallData(boolean isInstall, String reqAdid, String reqPackage) {
        UserSession.isInstall = isInstall;
        UserSession.reqAdid = reqAdid;
        UserSession.reqPackage = reqPackage;
    }

    public static void setIsInstall(boolean isInstall) {
        UserSession.isInstall = isInstall;
    }

    public static void setReceiver(boolean hasInstallData) {
        UserSession.hasInstallData = hasInstallData;
    }

    public static void setReqAdid(String reqAdid) {
        UserSession.reqAdid = reqAdid;
    }

    public static void setReqPackage(String reqPackage) {
        UserSession.reqPackage = reqPackage;
    }

    public static void setUserId(String userId) {
        UserSession.userId = userId;
    }
}
