// Stand-in for the ExelBid ads SDK argument checks (not the vendor's code).
package com.altelin.exelbid.lib.utils;

public class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
