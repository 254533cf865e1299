// Stand-in for the AdPopcorn SDK's settings (not the vendor's code): whether the server answered in test mode.
package com.igaworks.adpopcorn.sdk;

public class AdPopcornSdk {

    public static boolean stagingMode = false;

    private AdPopcornSdk() {
    }
}
