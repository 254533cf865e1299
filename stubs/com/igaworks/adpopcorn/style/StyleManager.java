// Stand-in for the AdPopcorn offerwall style store (not the vendor's code): keeps the custom style values by key.
package com.igaworks.adpopcorn.style;

import java.util.HashMap;
import java.util.Map;

public class StyleManager {

    private static final StyleManager INSTANCE = new StyleManager();

    private final Map<String, Object> customStyle = new HashMap<>();
    private final Map<String, Object> tabCustomStyle = new HashMap<>();

    public static StyleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomStyle(Map<String, Object> style) {
        customStyle.putAll(style);
    }

    public synchronized void setTabCustomStyle(Map<String, Object> style) {
        tabCustomStyle.putAll(style);
    }

    public synchronized void clearCustomStyle() {
        customStyle.clear();
        tabCustomStyle.clear();
    }

    /** The value stored under key, or null when none was set. */
    public synchronized Object getValue(String key) {
        Object value = customStyle.get(key);
        return value != null ? value : tabCustomStyle.get(key);
    }

    public boolean getBoolean(String key) {
        Object value = getValue(key);
        return value instanceof Boolean && (Boolean) value;
    }

    /** A number stored under key, or 0 when none was set. */
    public int getInt(String key) {
        Object value = getValue(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** A colour stored under key, or 0 when none was set. */
    public int getColor(String key) {
        return getInt(key);
    }

    public int getStyleValue(String key) {
        return getInt(key);
    }

    /** A size stored under key, or 0 by 0 when none was set. */
    public APSize getSize(String key) {
        Object value = getValue(key);
        return value instanceof APSize ? (APSize) value : new APSize(0, 0);
    }

    /**
     * A text stored under key, or null when none was set. A colour key (..._COLOR) that was not set reads as a plain
     * colour, as the SDK's views parse it: white for a background, near-black for a text, grey for a line or button.
     */
    public String getString(String key) {
        Object value = getValue(key);
        if (value == null && key.endsWith("_COLOR")) {
            return key.endsWith("BG_COLOR") ? "#FFFFFF" : key.endsWith("TEXT_COLOR") ? "#212121" : "#9E9E9E";
        }
        return value == null ? null : value.toString();
    }
}
