package com.dalrenex.timetable2.v2.utility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.Items.MixItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.PublicTimetableApi;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.v2.base.SlidingSecondActivity;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * Comparing with a friend: a friend's timetable, shared through the server and taken with its code, and the user's
 * own are ticked in the mix screen's right menu (the Timetable tab's menu "mix": SlidingSecondActivity with
 * TIMETABLE_MIX_FRAGMENT); the whole week's grid then draws both timetables' courses over one another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class MixTimetablesTest {
    @Rule
    public final TimetableTab tab = new TimetableTab();

    @Test
    public void friendsTimetableFromTheServerIsOverlaidOnMine() throws Exception {
        tab.signInAs("friend-authorization-key"); // the friend's phone shares a timetable
        long friends = TimetableTab.upload("Friend term", "Bio", 3, 540, 630);
        String code = ApiService.Companion.build().create(PublicTimetableApi.class).create(friends, "Friend term")
                .blockingFirst().getPublicTimetableCode();
        tab.signInAs(StandInServer.DEMO_AUTHORIZATION_KEY);
        TimetableTab.upload("Spring", "Math", 2, 600, 690);
        ShadowSettings.setCanDrawOverlays(true);
        tab.start(new Intent(tab.app, MainActivity.class).putExtra(UserSignInActivity.EXTRA_PUBLIC_TIMETABLE_CODE, code));
        TimetableTab.waitFor(() -> tab.fragment() != null && tab.grid().equals("Bio"));
        tab.selectInPopup("Spring");
        TimetableTab.waitFor(() -> tab.grid().equals("Math"));

        Activity mix = openMixWithItsTimetables();
        ListView timetables = mix.findViewById(R.id.lv_menu);
        for (int row = 0; row < timetables.getAdapter().getCount(); row++) {
            if (timetables.getAdapter().getItem(row) instanceof MixItem) {
                timetables.getAdapter().getView(row, null, timetables).findViewById(R.id.cb_mix).performClick();
            }
        }
        // each tick is written on the IO dispatcher (RightMenuPresenter.updateMixedStatus)
        TimetableTab.waitFor(() -> AppDB.Companion.getInstance(tab.app).timetableDao().selectByMixedStatus(1).size() == 2);

        mix.findViewById(R.id.overlay_option_button).performClick(); // the whole week
        ListView days = shadowOf(tab.app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_timetable);
        days.performItemClick(null, 0, 0);
        TimetableTab.waitFor(() -> TimetableTab.texts(mix.findViewById(R.id.layout_timetable_timetable)).equals("BioMath"));
    }

    @Test
    public void aRowReusedForAnotherTimetableLeavesTheFirstOnesTick() throws Exception {
        TimetableTab.upload("Spring", "Math", 2, 600, 690);
        TimetableTab.upload("Fall", "Art", 3, 600, 690);
        tab.open();
        tab.selectInPopup("Spring"); // each selected timetable is downloaded to the phone
        TimetableTab.waitFor(() -> tab.grid().equals("Math"));
        tab.selectInPopup("Fall");
        TimetableTab.waitFor(() -> tab.grid().equals("Art"));

        Activity mix = openMixWithItsTimetables();
        ListView timetables = mix.findViewById(R.id.lv_menu);
        int[] rows = new int[2];
        for (int row = 0; row < timetables.getAdapter().getCount(); row++) {
            Object item = timetables.getAdapter().getItem(row);
            if (item instanceof MixItem) rows[((MixItem) item).getTitle().equals("Spring") ? 0 : 1] = row;
        }
        View spring = timetables.getAdapter().getView(rows[0], null, timetables);
        spring.findViewById(R.id.cb_mix).performClick();
        TimetableTab.waitFor(() -> AppDB.Companion.getInstance(tab.app).timetableDao().selectByMixedStatus(1).size() == 1);

        // The list scrolls: Spring's row is reused for Fall, which is not ticked, and Fall is ticked there.
        View fall = timetables.getAdapter().getView(rows[1], spring, timetables);
        fall.findViewById(R.id.cb_mix).performClick();
        TimetableTab.waitFor(() -> AppDB.Companion.getInstance(tab.app).timetableDao().selectByMixedStatus(1).size() == 2);
    }

    /** Opens the mix screen from the Timetable tab's menu and its right menu of the four timetables. */
    private Activity openMixWithItsTimetables() throws InterruptedException {
        tab.menu(5); // mix
        Intent opened = tab.started(SlidingSecondActivity.class.getName());
        Activity mix = Robolectric.buildActivity(SlidingSecondActivity.class, opened).setup().get();
        TimetableTab.idle();
        mix.findViewById(R.id.select_timetable_button).performClick(); // the right menu of timetables
        ListView timetables = mix.findViewById(R.id.lv_menu);
        TimetableTab.waitFor(() -> timetables.getAdapter() != null && timetables.getAdapter().getCount() == 4);
        return mix;
    }
}
