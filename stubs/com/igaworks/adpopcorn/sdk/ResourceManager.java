// Stand-in for the AdPopcorn SDK's resource holder (not the vendor's code): holds nothing to release.
package com.igaworks.adpopcorn.sdk;

public class ResourceManager {

    private ResourceManager() {
    }

    public static void release() {
    }
}
