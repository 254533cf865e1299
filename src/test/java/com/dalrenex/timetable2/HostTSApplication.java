package com.dalrenex.timetable2;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * TSApplication as the tests' host runs it. Robolectric builds every manifest receiver before Application.onCreate,
 * while a phone builds one only for a broadcast, after onCreate has set the instance; two widget providers read the
 * preferences through that instance when built. So the instance is set as soon as the context is attached.
 */
public class HostTSApplication extends TSApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            Field instance = TSApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
