// Stand-in for the Momento ads SDK ad placements (not the vendor's code).
package com.veldatra.ads;

public enum MomentoAdLocation {
    NONE,
    BANNER,
    BANNER_MEDIATION,
    NATIVE,
    VIDEO
}
