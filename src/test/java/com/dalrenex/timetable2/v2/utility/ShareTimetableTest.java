package com.dalrenex.timetable2.v2.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.v2.activity.MyPageShareTimetable;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Sharing a timetable: the tab's menu "share" draws the grid on the share screen, saves it as an image and hands it
 * back; the server gives the timetable a code that is sent with the image. A friend who opens the app's deep link
 * with that code (MainActivity's EXTRA_PUBLIC_TIMETABLE_CODE) gets a copy stored and shown in the Timetable tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class ShareTimetableTest {
    @Rule
    public final TimetableTab tab = new TimetableTab();
    private final AppDB db = AppDB.Companion.getInstance(tab.app);

    @Before
    public void grantImages() {
        shadowOf(tab.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void sharedCodeAndImageGiveTheFriendACopy() throws Exception {
        TimetableTab.upload("Spring", "Math", 2, 600, 690);
        tab.open();
        tab.selectInPopup("Spring");
        TimetableTab.waitFor(() -> tab.grid().equals("Math"));

        tab.menu(1); // share
        ShadowActivity.IntentForResult opened = shadowOf(tab.main.get()).getNextStartedActivityForResult();
        Activity share = Robolectric.buildActivity(MyPageShareTimetable.class, opened.intent).setup().get();
        TimetableTab.waitFor(() -> TimetableTab.texts(share.findViewById(R.id.timetable00)).equals("Math")); // drawn for its image
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TimetableTab.idle();
        assertTrue(share.isFinishing());
        Intent image = shadowOf(share).getResultIntent();
        shadowOf(tab.main.get()).receiveResult(opened.intent, shadowOf(share).getResultCode(), image);
        Bitmap saved = BitmapFactory.decodeFile(image.getData().getPath());
        assertNotNull("the grid is saved as an image", saved);

        Intent sent = tab.started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(image.getData(), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        String code = sent.getStringExtra(Intent.EXTRA_TEXT);

        // The friend's phone, without timetables, signed in and opened through the deep link with the code.
        db.timetableDao().deleteAll();
        tab.signInAs("friend-authorization-key");
        ShadowSettings.setCanDrawOverlays(true);
        tab.start(new Intent(tab.app, MainActivity.class).putExtra(MainActivity.KEY_IS_LOGIN_START, true)
                .putExtra(UserSignInActivity.EXTRA_PUBLIC_TIMETABLE_CODE, code));
        TimetableTab.waitFor(() -> tab.fragment() != null && tab.grid().equals("Math"));
        assertTrue("the Timetable tab shows", tab.main.get().isTimeTableShow());
        List<TimetableData.Item> stored = db.timetableDao().select();
        assertEquals(1, stored.size());
        assertEquals("Spring", stored.get(0).getTitle());
        assertTrue("kept as downloaded from a share", stored.get(0).getDownloadFromPublicStatus());
        assertTrue(ShadowToast.showedToast("Demo User님의 시간표를 성공적으로 공유받았습니다."));
    }

    @Test
    public void anImageThatCannotBeSavedIsNotHandedBack() throws Exception {
        TimetableTab.upload("Spring", "Math", 2, 600, 690);
        tab.open();
        tab.selectInPopup("Spring");
        TimetableTab.waitFor(() -> tab.grid().equals("Math"));
        // a file stands where the pictures folder's DalreNex folder would be made, so the image cannot be written
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(new File(pictures, "DalreNex").createNewFile());

        tab.menu(1); // share
        ShadowActivity.IntentForResult opened = shadowOf(tab.main.get()).getNextStartedActivityForResult();
        Activity share = Robolectric.buildActivity(MyPageShareTimetable.class, opened.intent).setup().get();
        TimetableTab.waitFor(() -> TimetableTab.texts(share.findViewById(R.id.timetable00)).equals("Math"));
        int toasts = ShadowToast.shownToastCount();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TimetableTab.idle();
        assertTrue(share.isFinishing());
        assertTrue("the failure is told", ShadowToast.shownToastCount() > toasts);
        assertEquals("nothing to send", Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
        assertNull(shadowOf(share).getResultIntent());
    }
}
