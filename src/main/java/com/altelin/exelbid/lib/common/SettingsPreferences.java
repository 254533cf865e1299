/*
 * Persists SDK user settings in one private SharedPreferences file. The settings are a location
 * opt-out with a "decided" marker, the store-first flag, video sound and an ordered list of target
 * browsers. The browser list is stored as one string joined with "|". Readers split that string
 * into an ArrayList, editing methods change the list, and saveTargetList joins it and writes it
 * back. Duplicate and blank entries are rejected on the single-entry paths. Read and write
 * failures are logged and turned into false, "" or an empty list instead of being thrown.
 */
package com.altelin.exelbid.lib.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.altelin.exelbid.lib.utils.ExelLog;
import com.altelin.exelbid.lib.utils.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Package-private singleton used only through SdkConfig's static facade.
 */
final class SettingsPreferences {
    public static final String DEFAULT_PREFERENCE_NAME = "exelbidSettings";
    private static String keySaveLocationDisable = "is.save.location.disable";
    private static String keyLocationDisable = "is.location.disable";
    private static String keyTargetBrowser = "target.browser";
    private static String keyGoogleMarketFirst = "is.google.market.first";
    private static String keyVideoSound = "is.video.sound";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile SettingsPreferences instance;
    /**
     * Holds a single entry under DEFAULT_PREFERENCE_NAME, so the first context passed decides
     * which SharedPreferences object every later call uses.
     */
    private static Map<String, SharedPreferences> preferencesCache = new HashMap<>();

    static SettingsPreferences getInstance() {
        if(instance == null) {
            synchronized (SettingsPreferences.class) {
                if(instance == null) {
                    instance = new SettingsPreferences();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences getPreferences(Context context) {
        Preconditions.checkNotNull(context);
        if(preferencesCache.containsKey(DEFAULT_PREFERENCE_NAME)) {
            return preferencesCache.get(DEFAULT_PREFERENCE_NAME);
        }
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREFERENCE_NAME, Context.MODE_PRIVATE);
        preferencesCache.put(DEFAULT_PREFERENCE_NAME, preferences);

        return preferences;
    }

    /**
     * Writes the "decided" marker together with the value, so isSaveLocationDisable returns true
     * afterwards and SdkConfig stops consulting the manifest.
     */
    boolean saveLocationDisable(Context context, boolean value) {
        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(keySaveLocationDisable, true);
            editor.putBoolean(keyLocationDisable, value);
            editor.apply();
            return true;
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while setLocationDisable(" + keyLocationDisable + ", " + value + ") : " + e);
        }
        return false;
    }

    /**
     * Splits the stored string into a new mutable list. For example, "a|b" gives [a, b] and an
     * empty string gives [], so callers may edit the result freely.
     */
    ArrayList<String> getTargetBrowserList(Context context) {
        String strSTargets = getTargetBrowserData(context);

        if(!TextUtils.isEmpty(strSTargets)) {
            // split takes a regex, so the pipe is escaped. Trailing empty pieces are dropped by
            // String.split.
            List<String> targetArray = Arrays.asList(strSTargets.split("\\|"));

            ArrayList<String> list = new ArrayList<String>();
            list.addAll(targetArray);

            return list;
        }
        return new ArrayList<>();

    }

    String getTargetBrowserData (Context context) {
        try {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getString(keyTargetBrowser, "");
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while getTargetList : " + e);
        }
        return "";

    }

    /**
     * Default true when unset; false only if stored so or if reading fails.
     */
    boolean isGoogleMarketFirst(Context context) {
        try {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getBoolean(keyGoogleMarketFirst, true);
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while isGoogleMarketFirst : " + e);
        }
        return false;
    }

    boolean isSaveLocationDisable(Context context) {
        try {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getBoolean(keySaveLocationDisable, false);
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while get isSaveLocationDisable : " + e);
        }
        return false;
    }


    public boolean isVideoSound(Context context) {
        try {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getBoolean(keyVideoSound, false);
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while isVideoSound : " + e);
        }
        return false;
    }

    public boolean setVideoSound(Context context, boolean value) {
        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(keyVideoSound, value);
            editor.apply();
            return true;
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while setVideoSound(" + keyVideoSound + ", " + value + ") : " + e);
        }
        return false;
    }

    boolean saveTargetData (Context context, String targets) {
        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(keyTargetBrowser, targets);
            editor.apply();
            return true;
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while saveTargetData : " + e);
        }
        return false;

    }

    /**
     * Exact, case-sensitive comparison; callers pass already-trimmed values.
     */
    boolean containsBrowser(ArrayList<String> strings, String target) {
        for (String str : strings) {
            if(target.equals(str)) return true;
        }
        return false;
    }

    /**
     * Clears and then adds. If target is blank or whitespace, the add fails and the list is left
     * empty.
     */
    boolean setTargetBrowser(Context context, String target) {
        if(!clearTargetBrowser(context)) return false;

        return addTargetBrowser(context, target);
    }

    /**
     * Returns "" for any out-of-range index instead of throwing.
     */
    String getTargetBrowser(Context context, int index) {
        ArrayList<String> list = getTargetBrowserList(context);
        if(index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return "";
    }


    boolean isLocationDisable(Context context) {
        try {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getBoolean(keyLocationDisable, false);
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while isSaveLocationDisable : " + e);
        }
        return false;
    }


    boolean setTargetBrowserList(Context context, ArrayList<String> array) {
        if(!clearTargetBrowser(context)) return false;

        return addTargetBrowserList(context, array);
    }

    /**
     * Trims the entry, rejects blanks and rejects duplicates. Otherwise it appends with a
     * separator only when data already exists. Example: stored "a" and target " b " become "a|b".
     */
    boolean addTargetBrowser(Context context, String target) {
        String temp = target.trim();

        if(TextUtils.isEmpty(temp)) return false;

        String strSTargets = getTargetBrowserData(context);
        if(!TextUtils.isEmpty(strSTargets)) {
            if(containsBrowser(getTargetBrowserList(context), temp)) return false;
            strSTargets += "|";
        }

        return saveTargetData(context, strSTargets + temp);

    }

    /**
     * Joins entries with "|" only between items. For example, [a, b, c] becomes "a|b|c", and an
     * empty list stores "".
     */
    boolean saveTargetList (Context context, ArrayList<String> list) {
        String targets = "";
        int index = 0;
        for (String str : list) {
            if(index > 0) {
                targets += "|";
            }
            targets += str;
            index++;
        }

        return saveTargetData(context, targets);
    }

    /**
     * Rejects indexes outside 0..size-1 with false and does not change the stored list.
     */
    boolean removeTargetBrowserAt(Context context, int index) {
        ArrayList<String> list = getTargetBrowserList(context);
        if(index < 0 || index >= list.size()) return false;

        list.remove(index);
        return saveTargetList(context, list);
    }

    /**
     * Removes only the first exact match and returns right away, so the for-each loop never
     * continues after the list is modified. It returns false if no entry matches.
     */
    boolean removeTargetBrowser(Context context, String target) {
        ArrayList<String> list = getTargetBrowserList(context);
        for (String url : list) {
            if(target.equals(url)) {
                list.remove(url);
                return saveTargetList(context, list);
            }
        }

        return false;
    }

    /**
     * Example: [a, b] with " c " at index 1 becomes [a, c, b]. An index at or past the end falls
     * back to addTargetBrowser, which trims again and appends.
     */
    boolean insertTargetBrowser(Context context, String target, int index) {
        String temp = target.trim();
        if (index < 0 || TextUtils.isEmpty(temp)) return false;

        ArrayList<String> list = getTargetBrowserList(context);
        if(containsBrowser(list, temp)) return false;

        if(index >= list.size()) {
            return addTargetBrowser(context, target);
        }

        list.add(index, temp);
        return saveTargetList(context, list);
    }

    /**
     * Appends the new entries to the stored ones and drops repeats, keeping each value's first
     * position. Example: stored [a, b] plus [b, c] gives [a, b, c]. An empty input returns false
     * without writing. Entries here are not trimmed.
     */
    boolean addTargetBrowserList(Context context, ArrayList<String> array) {
        if(array.size() == 0) return false;

        ArrayList<String> old = getTargetBrowserList(context);
        old.addAll(array);

        LinkedHashSet<String> set = new LinkedHashSet<>(old);
        ArrayList<String> newList = new ArrayList<>(set);

        return saveTargetList(context, newList);
    }

    /**
     * Removes the key rather than storing "", and getTargetBrowserData then falls back to "".
     */
    static boolean clearTargetBrowser(Context context) {
        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(keyTargetBrowser);
            editor.apply();
            return true;
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while clearTargetBrowser : " + e);
        }
        return false;
    }

    boolean setGoogleMarketFirst2(Context context, boolean value) {
        try {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(keyGoogleMarketFirst, value);
            editor.apply();
            return true;
        } catch (Exception e) {
            ExelLog.e("Caught non-fatal exception while setGoogleMarketFirst(" + keyGoogleMarketFirst + ", " + value + ") : " + e);
        }
        return false;
    }

    private SettingsPreferences() {
    }
}
