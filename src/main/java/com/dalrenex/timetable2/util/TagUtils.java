/*
 * Checks for a country tag: "country" plus exactly two characters.
 */
package com.dalrenex.Timetable2.util;

public class TagUtils {
    public static boolean isCountryTag(String tag) {
        return tag.startsWith("country") && tag.length() == 9;
    }
}
