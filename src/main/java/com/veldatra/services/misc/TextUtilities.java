/*
 * Splits a long string across numbered Bundle keys and truncates strings to a maximum length.
 */
package com.veldatra.services.misc;

import android.os.Bundle;

/**
 * 유틸리티 메쏘드를 모아 놓은 곳
 */
public class TextUtilities {

    public static final int BUNDLE_PARAMETER_LIMIT = 99;

    public static void addSeparateBundle(Bundle bundle, String str, int maxParam, String name) {

        String temp = str;
        if (temp == null) {
            bundle.putString(name + "_1", "data string length is 0");
            return;
        }

        int maxLength = BUNDLE_PARAMETER_LIMIT;
        int len = temp.length();
        int start = 0;
        int p = 1;

        // Chunks are 99 characters long and go under keys name_1, name_2 and so on. For a
        // 250-character string and maxParam 3 they cover characters 0-98, 99-197 and 198-249; with
        // maxParam 2 the last 52 characters are dropped. An empty string stores nothing.
        while (start < len && p < maxParam + 1) {
            if (len > start + maxLength) {
                bundle.putString(name + "_" + p, temp.substring(start, start + maxLength));
            } else {
                bundle.putString(name + "_" + p, temp.substring(start));
            }
            start += maxLength;
            p++;
        }
    }

    public static String substring(String str, int len) {
        if (str.length() > len) {
            return str.substring(0, len);
        } else {
            return str;
        }
    }

}
