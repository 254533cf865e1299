package com.dalrenex.timetable2.v2.home.notificationsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The notification settings screen, opened through NotificationSettingUtils with the demo user's topics from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class NotificationSettingsTest {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
    }

    @After
    public void stopServer() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void toggledTopicsAreSavedOnServerAndShownOnReopen() throws Exception {
        NotificationSettingsActivity screen = open();
        CompoundButton notice = screen.findViewById(R.id.switchNoticeNotification);
        CompoundButton marketing = screen.findViewById(R.id.switchEventOrBenefitNotification);
        assertFalse(notice.isChecked());
        assertFalse(marketing.isChecked());
        press(notice);
        press(marketing);
        idle();

        NotificationSettingsActivity again = open();
        assertTrue("notice topic is kept by the server", ((CompoundButton) again.findViewById(R.id.switchNoticeNotification)).isChecked());
        assertTrue("marketing agreement is kept by the server", ((CompoundButton) again.findViewById(R.id.switchEventOrBenefitNotification)).isChecked());
    }

    @Test
    public void marketingOffIsSentOnlyAfterTheWarningIsConfirmed() throws Exception {
        NotificationSettingsActivity screen = open();
        CompoundButton marketing = screen.findViewById(R.id.switchEventOrBenefitNotification);
        press(marketing);
        idle();

        press(marketing);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(warning);
        warning.findViewById(R.id.dialogButtonSecond).performClick();
        idle();
        assertTrue("cancel puts the switch back", marketing.isChecked());
        assertTrue("cancel leaves the agreement on", ((CompoundButton) open().findViewById(R.id.switchEventOrBenefitNotification)).isChecked());

        press(marketing);
        waitFor(() -> ShadowDialog.getLatestDialog() != warning && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonFirst).performClick();
        idle();
        assertFalse("off withdraws the agreement", ((CompoundButton) open().findViewById(R.id.switchEventOrBenefitNotification)).isChecked());
    }

    /** As the app does: NotificationSettingUtils reads the topics from the server and starts the screen with them. */
    private NotificationSettingsActivity open() throws Exception {
        Activity host = start(new Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity.class));
        new NotificationSettingUtils(new CompositeDisposable(), (NotificationSettingsActivity) host).moveToNotiSetCheckPermissionNoti();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertNotNull("the settings screen is started", next[0]);
        return (NotificationSettingsActivity) start(next[0]);
    }

    private Activity start(Intent intent) {
        ActivityController<NotificationSettingsActivity> c = Robolectric.buildActivity(NotificationSettingsActivity.class, intent).setup();
        started.add(c);
        return c.get();
    }

    private static void press(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    /** Lets the PATCH reach the server and its answer come back to the main thread. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
