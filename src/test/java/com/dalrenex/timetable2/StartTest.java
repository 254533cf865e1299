package com.dalrenex.timetable2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.AccountServerState;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.home.HomeFragment;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start as a phone runs it: the launcher GateActivity, then SplashActivity, then MainActivity or the sign-in
 * screen, against the stand-in server. Prints the activity that ends in front and saves what it shows to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private static final long WAIT_MS = 60_000;

    @Before
    public void startServer() throws IOException {
        // A phone knows where the installed app came from; MainPresenter reports it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
    }

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @After
    public void stopServer() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void signedInUserEndsOnHomeTabWithServerData() throws Exception {
        SharedPreferencesUtil.Companion.setAuthKey(RuntimeEnvironment.getApplication(), StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);

        Activity front = startFromLauncher(MainActivity.class);
        assertEquals(MainActivity.class, front.getClass());
        HomeFragment home = visibleHome((FragmentActivity) front);
        assertNotNull("the Home tab shows", home);
        TextView name = home.requireView().findViewById(R.id.tvName);
        waitFor(() -> "Demo User님".contentEquals(name.getText()));
        assertEquals("Demo User님", name.getText().toString());
        // Home's requests are answered: the usage averages are kept (none posted yet: zero times and no lines); no toast.
        waitFor(() -> "00:00:00".equals(pref(SharedPreferencesUtil.USAGE_AVERAGE_TIME)) && "".equals(pref(SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL5)));
        assertEquals("00:00:00", pref(SharedPreferencesUtil.USAGE_AVERAGE_TIME_TIER4));
        assertEquals("no toast", 0, ShadowToast.shownToastCount());
        savePng(front);
    }

    private static String pref(String key) {
        return SharedPreferencesUtil.Companion.getSharedPreference(RuntimeEnvironment.getApplication(), key, "unset");
    }

    @Test
    public void noSignedInUserEndsOnSignIn() throws Exception {
        Manager.User.INSTANCE.setLogin(false);

        Activity front = startFromLauncher(UserSignInActivity.class);
        assertEquals(UserSignInActivity.class, front.getClass());
    }

    @Test
    public void nonMemberStartGoesFromSignInToHomeOnARestrictedAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Manager.User.INSTANCE.setLogin(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-ssaid");
        SharedPreferencesUtil.Companion.setAgreeTermsOfService(app); // agreed before

        // The non-member button, the phone-number notice agreed, then "try with restricted features" in the notice.
        FragmentActivity signIn = (FragmentActivity) startFromLauncher(UserSignInActivity.class);
        signIn.findViewById(R.id.btnNonMember).performClick();
        tapInDialog(signIn, R.id.tvPositiveButton);
        tapInDialog(signIn, R.id.tvUnderlinedText);

        Activity front = follow(signIn, MainActivity.class);
        assertEquals(MainActivity.class, front.getClass());
        String key = SharedPreferencesUtil.Companion.getAuthKey(app);
        assertTrue("a restricted account of its own", AccountServerState.hasAccount(key) && !StandInServer.DEMO_AUTHORIZATION_KEY.equals(key));
        assertTrue(Manager.User.INSTANCE.isTrialUser());
        TextView name = visibleHome((FragmentActivity) front).requireView().findViewById(R.id.tvName);
        waitFor(() -> "Guest님".contentEquals(name.getText()));
        assertEquals("Guest님", name.getText().toString());
    }

    /** Taps the view of the dialog shown that has it, once one shows. */
    private static void tapInDialog(FragmentActivity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                View view = fragment instanceof CommonDialog && fragment.getView() != null ? fragment.requireView().findViewById(id) : null;
                if (view != null && view.getVisibility() == View.VISIBLE) found[0] = view;
            }
            return found[0] != null;
        });
        found[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts GateActivity and each activity that it and its successors start, until the expected one is in front. */
    private Activity startFromLauncher(Class<? extends Activity> expected) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), GateActivity.class);
        return follow(start(GateActivity.class, launch), expected);
    }

    /** Starts each activity that the one in front and its successors start, until the expected one is in front. */
    private Activity follow(Activity front, Class<? extends Activity> expected) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (front.getClass() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            front = start(type, next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Activity in front: " + front.getClass().getName());
        return front;
    }

    private Activity start(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static HomeFragment visibleHome(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.isVisible()) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    private interface Condition {
        boolean holds();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void savePng(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }
}
