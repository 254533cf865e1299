package com.dalrenex.timetable2.v2.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.PublicTimetableApi;
import com.dalrenex.timetable2.network.TimetableApi;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The checks that the timetable jobs make before they change anything, and the messages they show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class TimetableRulesTest {
    @Rule
    public final TimetableTab tab = new TimetableTab();
    private final AppDB db = AppDB.Companion.getInstance(tab.app);

    @Before
    public void allowOverlays() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The only timetable is not deleted; a timetable that never reached the server is not renamed there. */
    @Test
    public void lastTimetableStaysAndPhoneOnlyOneIsNotRenamed() throws Exception {
        TimetableTab.upload("Spring", "Math", 2, 600, 690);
        tab.open();
        tab.selectInPopup("Spring");
        TimetableTab.waitFor(() -> tab.grid().equals("Math"));

        tab.menu(4); // delete
        tab.confirm();
        assertTrue(ShadowToast.showedToast(tab.app.getString(R.string.at_least_one)));
        assertEquals(1, db.timetableDao().select().size());
        assertEquals(1, ApiService.Companion.build().create(TimetableApi.class).getTimetables().blockingFirst().getTimetables().size());

        long now = System.currentTimeMillis();
        long local = db.timetableDao().insert(new TimetableData.Item(0L, "Draft", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        PrefTimetable.Companion.setMainTimetableId(local); // made while signed out, it is the one shown
        tab.start(new Intent(tab.app, MainActivity.class).putExtra(MainActivity.KEY_TAB_INDEX, MainActivity.VAL_TAB_TIMETABLE));
        TimetableTab.waitFor(() -> tab.fragment() != null && tab.fragment().getView() != null);
        tab.menu(3); // rename
        tab.typeAndConfirm("Final");
        assertTrue(ShadowToast.showedToast("시간표 이름 수정을 실패했습니다. 시간표 설정에서 동기화 버튼을 누르고 다시 시도해주세요."));
        assertEquals("Draft", db.timetableDao().selectById(local).getTitle());
    }

    /** A code that no timetable has shows the server's not-found message; a code taken before adds no second copy. */
    @Test
    public void wrongCodeAndCodeTakenTwice() throws Exception {
        tab.start(new Intent(tab.app, MainActivity.class).putExtra(UserSignInActivity.EXTRA_PUBLIC_TIMETABLE_CODE, "NOSUCH"));
        TimetableTab.waitFor(() -> ShadowToast.showedToast(tab.app.getString(R.string.http_error_404)));
        assertEquals(0, db.timetableDao().select().size());

        tab.signInAs("friend-authorization-key");
        long friends = TimetableTab.upload("Friend term", "Bio", 3, 540, 630);
        String code = ApiService.Companion.build().create(PublicTimetableApi.class).create(friends, "Friend term")
                .blockingFirst().getPublicTimetableCode();
        tab.signInAs(StandInServer.DEMO_AUTHORIZATION_KEY);
        tab.start(new Intent(tab.app, MainActivity.class).putExtra(UserSignInActivity.EXTRA_PUBLIC_TIMETABLE_CODE, code));
        TimetableTab.waitFor(() -> db.timetableDao().select().size() == 1);
        tab.start(new Intent(tab.app, MainActivity.class).putExtra(UserSignInActivity.EXTRA_PUBLIC_TIMETABLE_CODE, code));
        String again = tab.app.getString(R.string.already_download_public_timetable);
        TimetableTab.waitFor(() -> ShadowToast.showedToast(again));
        assertEquals(1, db.timetableDao().select().size());
    }
}
