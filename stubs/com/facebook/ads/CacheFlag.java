// Stand-in for Audience Network's CacheFlag (not the vendor's code): which parts of an ad to cache.
package com.facebook.ads;

public enum CacheFlag {
    NONE, ALL
}
