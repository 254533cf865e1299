// Stand-in for the AdPopcorn SDK's status (not the vendor's code): the app and user keys, and the block and init state; nothing is blocked or pending.
package com.igaworks.adpopcorn.sdk;

public class AdStatus {

    private String appKey;
    private String adid;
    private String usn;
    private boolean serverBlocked;
    private boolean mediaBlocked;
    private boolean signRequired;
    private boolean initializing;

    public String getAppKey() {
        return appKey;
    }

    public String getAdid() {
        return adid;
    }

    public String getUsn() {
        return usn;
    }

    public boolean isServerBlocked() {
        return serverBlocked;
    }

    public boolean isMediaBlocked() {
        return mediaBlocked;
    }

    public boolean isSignRequired() {
        return signRequired;
    }

    public boolean isInitializing() {
        return initializing;
    }
}
