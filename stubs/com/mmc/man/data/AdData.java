// Stand-in for the MezzoMedia (ManPlus) SDK request data (not the vendor's code): holds the request settings.
package com.mmc.man.data;

public class AdData {

    private String id;
    private String adType;
    private int publisherCode;
    private int mediaCode;
    private int sectionCode;
    private String storeUrl;
    private String packageName;
    private String unitType;
    private int width;
    private int height;
    private int userAgeLevel;
    private String permission;
    private String apiModule;

    public void major(String id, String adType, int publisherCode, int mediaCode, int sectionCode, String storeUrl,
                      String packageName, String unitType, int width, int height) {
        this.id = id;
        this.adType = adType;
        this.publisherCode = publisherCode;
        this.mediaCode = mediaCode;
        this.sectionCode = sectionCode;
        this.storeUrl = storeUrl;
        this.packageName = packageName;
        this.unitType = unitType;
        this.width = width;
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public String getAdType() {
        return adType;
    }

    public void setUserAgeLevel(int userAgeLevel) {
        this.userAgeLevel = userAgeLevel;
    }

    public void isPermission(String locationPermission, String storagePermission) {
        this.permission = locationPermission + storagePermission;
    }

    public void setApiModule(String apiModule, String apiModuleVersion) {
        this.apiModule = apiModule + apiModuleVersion;
    }
}
