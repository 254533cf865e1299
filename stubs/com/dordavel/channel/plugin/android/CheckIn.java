// Stand-in for the Channel chat/support plugin's check-in data, written from the app's calls: holds the user's details.
package com.dordavel.channel.plugin.android;

import java.util.HashMap;
import java.util.Map;

public class CheckIn {
    private String userId;
    private String mobileNumber;
    private String name;
    private final Map<String, Object> meta = new HashMap<>();

    public static CheckIn create() {
        return new CheckIn();
    }

    public CheckIn withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CheckIn withMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        return this;
    }

    public CheckIn withName(String name) {
        this.name = name;
        return this;
    }

    public CheckIn withMeta(String key, Object value) {
        meta.put(key, value);
        return this;
    }
}
