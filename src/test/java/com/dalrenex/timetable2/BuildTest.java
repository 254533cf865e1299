package com.dalrenex.timetable2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;

import com.dalrenex.timetable2.Items.TodayWidgetListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The build's own parts meet: aapt's R resolves an app resource, and a parcelize class round-trips. The manifest's
 * application is TSApplication as the tests host it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class BuildTest {
    @Test
    public void appResourceAndParcelizedItemLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Timetable", context.getString(R.string.app_name));

        TodayWidgetListItem item = new TodayWidgetListItem("Math", "Room 3", "09:00", "09:50", 0xFF3366CC, 2, 540, 590, 0xFFFFFFFF);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(item, TodayWidgetListItem.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
