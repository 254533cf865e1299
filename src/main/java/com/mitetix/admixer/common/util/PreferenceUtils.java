/*
 * Reads and writes typed values in one private SharedPreferences file named DEF_PREF_NAME. Each
 * setter, removeValue and clearAll opens its own editor and calls apply, which updates memory at
 * once and writes to disk in the background. The Editor overload of setStrValue only stages the
 * string, so its caller must apply or commit that editor.
 */
package com.mitetix.admixer.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceUtils {

    public static final String DEF_PREF_NAME = "com.mitetix.admixer";

    public static void setBoolValue(Context context, String pKey, boolean pVal) {
        Editor editor = getPref(context, DEF_PREF_NAME).edit();
        editor.putBoolean(pKey, pVal);
        editor.apply();
    }

    /**
     * Returns pDefVal when the key is absent; a key stored with another type makes getBoolean
     * throw ClassCastException.
     */
    public static boolean getBoolValue(Context context,
                                       String pKey,
                                       boolean pDefVal) {
        return getPref(context, DEF_PREF_NAME).getBoolean(pKey, pDefVal);
    }

    public static void setIntValue(Context context, String pKey, int pVal) {
        Editor editor = getPref(context, DEF_PREF_NAME).edit();
        editor.putInt(pKey, pVal);
        editor.apply();
    }

    public static int getIntValue(Context context, String pKey, int pDefVal) {
        return getPref(context, DEF_PREF_NAME).getInt(pKey, pDefVal);
    }

    public static void setStrValue(Context context, String pKey, String pVal) {
        Editor editor = getPref(context, DEF_PREF_NAME).edit();
        editor.putString(pKey, pVal);
        editor.apply();
    }

    public static void setStrValue(Editor editor, String pKey, String pVal) {
        editor.putString(pKey, pVal);
    }

    public static String getStrValue(Context context, String pKey, String pDefVal) {
        return getPref(context, DEF_PREF_NAME).getString(pKey, pDefVal);
    }

    public static void removeValue(Context context, String pKey) {
        Editor editor = getPref(context, DEF_PREF_NAME).edit();
        editor.remove(pKey);
        editor.apply();
    }

    /**
     * Removes every key in the file, including ones not written through this class.
     */
    public static void clearAll(Context context) {
        Editor editor = getPref(context, DEF_PREF_NAME).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * prefName is used as given, though the other methods pass DEF_PREF_NAME; MODE_PRIVATE keeps
     * the file readable only by this app.
     */
    public static SharedPreferences getPref(Context context, String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }
}
