package com.dalrenex.timetable2.v2.userprofileedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.activity.UserProfileNameEditActivity;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.home.HomeFragment;
import com.dalrenex.timetable2.v2.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Editing the name from the home screen's name: the profile screen, the name screen, the server and the stored user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class ProfileEditTest {
    private final ArrayList<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
    }

    @After
    public void stop() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void nameSavedFromHomeReachesServerStoredUserAndProfileScreen() throws Exception {
        Activity front = start(GateActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), GateActivity.class));
        while (!(front instanceof MainActivity)) front = startNext(front, null); // the start: Gate, Splash, Main
        FragmentActivity main = (FragmentActivity) front;
        waitFor(() -> visibleHome(main) != null);
        HomeFragment home = visibleHome(main);
        TextView homeName = home.requireView().findViewById(R.id.tvName);
        waitFor(() -> "Demo User님".contentEquals(homeName.getText()));
        homeName.performClick();
        ActivityController<? extends Activity> mainScreen = started.get(started.size() - 1);
        mainScreen.pause().stop();
        Activity profile = startNext(main, UserProfileEditActivity.class);
        TextView profileName = profile.findViewById(R.id.tvUserName);
        waitFor(() -> "Demo User".contentEquals(profileName.getText()));
        profile.findViewById(R.id.rlUserName).performClick();
        Activity nameEdit = startNext(profile, UserProfileNameEditActivity.class);
        ((EditText) nameEdit.findViewById(R.id.txt_name_edit)).setText("  New Name "); // sent trimmed
        nameEdit.findViewById(R.id.btn_confirm).performClick();
        waitFor(nameEdit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nameEdit).getResultCode());
        shadowOf(profile).receiveResult(nameEdit.getIntent(), Activity.RESULT_OK, null);

        waitFor(() -> "New Name".contentEquals(profileName.getText()));
        assertEquals("New Name", profileName.getText().toString());
        assertEquals("New Name", ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst().getName());
        assertEquals("New Name", Manager.User.INSTANCE.getUserName());
        assertEquals("New Name", SharedPreferencesUtil.Companion.getUserName(profile));

        mainScreen.restart().start().resume(); // back on Home
        waitFor(() -> "New Name님".contentEquals(homeName.getText()));
        assertEquals("Home shows the new name", "New Name님", homeName.getText().toString());
    }

    @Test
    public void blankNameIsRefusedWithItsMessage() {
        Intent intent = UserProfileNameEditActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "Demo User");
        Activity nameEdit = start(UserProfileNameEditActivity.class, intent);
        EditText field = nameEdit.findViewById(R.id.txt_name_edit);
        View confirm = nameEdit.findViewById(R.id.btn_confirm);
        View error = nameEdit.findViewById(R.id.txt_name_desc_error);
        field.setText("   ");
        idle();
        assertFalse("blank name: no save", confirm.isEnabled());
        assertEquals("blank name: its message", View.VISIBLE, error.getVisibility());
        field.setText("");
        idle();
        assertFalse("empty name: no save", confirm.isEnabled());
        assertEquals("empty name: no message", View.INVISIBLE, error.getVisibility());
        field.setText("Kim");
        idle();
        assertTrue("a name: save", confirm.isEnabled());
    }

    private Activity start(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private Activity startNext(Activity from, Class<? extends Activity> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (type == null) type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static HomeFragment visibleHome(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.isVisible()) return (HomeFragment) fragment;
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
