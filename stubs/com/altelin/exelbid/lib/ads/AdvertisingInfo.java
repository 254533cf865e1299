// Stand-in for the ExelBid SDK's device advertising info (not the vendor's code), written from
// MulticastTask's calls. As on a device without Google Play services, no advertising id is known, so
// the info is never set and nothing is multicast.
package com.altelin.exelbid.lib.ads;

public class AdvertisingInfo {
    public enum NetworkType {
        UNKNOWN,
        MOBILE,
        WIFI
    }

    private static final AdvertisingInfo instance = new AdvertisingInfo();

    private String deviceId;
    private NetworkType activeNetworkType = NetworkType.UNKNOWN;

    public static AdvertisingInfo getInstance() {
        return instance;
    }

    /** True once an advertising id is known. */
    public boolean isAdvertisingInfoSet() {
        return deviceId != null;
    }

    public NetworkType getActiveNetworkType() {
        return activeNetworkType;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
