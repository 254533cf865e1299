// Stand-in for the MobileFuse SDK error kinds (not the vendor's code).
package com.mobilefuse.sdk;

public enum AdError {
    AD_LOAD_ERROR,
    AD_RUNTIME_ERROR
}
