package com.dalrenex.timetable2;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

/**
 * TSApplication as the tests' host runs it. Robolectric builds every manifest receiver before Application.onCreate,
 * while a phone builds one only for a broadcast, after onCreate has set the instance; two widget providers read the
 * preferences through that instance when built. So the instance is set as soon as the context is attached. And as a
 * phone does, the host creates the manifest's content providers (WorkManager's start among them) before onCreate.
 * The phone's clock reads noon when the tests begin, whatever hour the machine's reads: the jobs count from today's
 * midnight (time away, phone use, alarms later today), and the tests' hours away and alarms all fall on today.
 */
public class HostTSApplication extends TSApplication {
    private static final TimeZone NOON = TimeZone.getTimeZone(
            ZoneOffset.ofTotalSeconds((12 * 60 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60) * 60));

    @Override
    protected void attachBaseContext(Context base) {
        TimeZone.setDefault(NOON);
        super.attachBaseContext(base);
        try {
            Field instance = TSApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
