package com.dalrenex.timetable2;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.gate.GateActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start walked by touch on a phone of 360 x 740 dp: the sign-in screen, the non-member way in and its notices,
 * then the main screen's tabs and the Home tab's controls, each of which opens a screen, a dialog or a message.
 * Every control that the code handles on these screens must show whole on the screen, with a size, and take a touch
 * at its centre; every list must show whole, so that its items scroll into view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
    }

    @After
    public void stopServer() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void eachControlFromTheStartIsWholeOnTheScreenAndTakesATouch() throws Exception {
        Manager.User.INSTANCE.setLogin(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-ssaid");
        SharedPreferencesUtil.Companion.setAgreeTermsOfService(app);
        FragmentActivity signIn = (FragmentActivity) follow(start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, GateActivity.class)), UserSignInActivity.class);
        checkControls(signIn.getWindow().getDecorView());

        touch(signIn.findViewById(R.id.btnNonMember));
        touch(dialogView(signIn, R.id.tvPositiveButton));
        touch(dialogView(signIn, R.id.tvUnderlinedText));
        MainActivity main = (MainActivity) follow(signIn, MainActivity.class);
        View home = main.getWindow().getDecorView();
        ViewPager pages = main.findViewById(R.id.vpContent);
        waitFor(() -> "Guest님".contentEquals(((android.widget.TextView) main.findViewById(R.id.tvName)).getText()));

        for (int tab : new int[] {R.id.ctTabTimeTable, R.id.ctTabNotification, R.id.ctTabHome}) {
            int before = pages.getCurrentItem();
            touch(main.findViewById(tab));
            assertTrue(name(tab) + " turns the page", tab == R.id.ctTabHome ? pages.getCurrentItem() == 0 : pages.getCurrentItem() != before);
            checkControls(home);
        }
        assertTrue("the challenge tab opens its screen", opensOnTouch(main, main.findViewById(R.id.ctTabChallenge)));
        for (int control : new int[] {R.id.profileImageView, R.id.llMyCashButton, R.id.llMyCouponButton, R.id.ivTimeStamp}) {
            assertTrue(name(control) + " opens a screen, a dialog or a message", opensOnTouch(main, main.findViewById(control)));
        }
        RecyclerView menu = main.findViewById(R.id.rvMenu);
        assertTrue("Home's menu has items", menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            idle();
            View item = menu.getLayoutManager().findViewByPosition(i);
            assertNotNull("menu item " + i + " scrolls into view", item);
            assertTrue("menu item " + i + " opens a screen, a dialog or a message", opensOnTouch(main, item));
        }
    }

    /** Touches the control; true if a screen started, a dialog showed (closed again) or a message showed. */
    private boolean opensOnTouch(FragmentActivity activity, View control) throws InterruptedException {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        int dialogs = ShadowDialog.getShownDialogs().size();
        int toasts = ShadowToast.shownToastCount();
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        touch(control);
        boolean[] opened = new boolean[1];
        waitFor(() -> opened[0] = shadowOf(app).peekNextStartedActivity() != null || ShadowDialog.getShownDialogs().size() > dialogs || ShadowToast.shownToastCount() > toasts
                || activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment && !fragments.contains(f)));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && !fragments.contains(fragment)) ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        idle();
        return opened[0];
    }

    /** Touches the view at its centre as a finger does, after checking that it shows whole with a size. */
    private static void touch(View view) {
        checkWhole(view);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    /** Each control with a click handler that shows, and each list, shows whole on the screen with a size. */
    private static void checkControls(View view) {
        if (!view.isShown()) return;
        if ((view.hasOnClickListeners() || isScroller(view)) && !inScroller(view)) checkWhole(view);
        if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checkControls(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof ViewPager) {
            View page = currentPage((ViewPager) view);
            if (page != null) checkControls(page);
        }
    }

    private static View currentPage(ViewPager pager) {
        Rect shown = new Rect();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getGlobalVisibleRect(shown) && shown.width() == page.getWidth()) return page;
        }
        return null;
    }

    private static boolean inScroller(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (isScroller(parent)) return true;
        }
        return false;
    }

    private static boolean isScroller(Object view) {
        return view instanceof RecyclerView || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof AbsListView;
    }

    private static void checkWhole(View view) {
        String name = name(view.getId());
        assertTrue(name + " shows", view.isShown());
        assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        Rect shown = new Rect();
        boolean any = view.getGlobalVisibleRect(shown);
        assertTrue(name + " shows whole on the screen: " + shown.toShortString() + " of " + view.getWidth() + "x" + view.getHeight(),
                any && shown.width() == view.getWidth() && shown.height() == view.getHeight());
    }

    private static String name(int id) {
        return id == View.NO_ID ? "a view" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** The view of a dialog fragment shown by the activity, once it shows. */
    private static View dialogView(FragmentActivity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                View view = fragment instanceof DialogFragment && fragment.getView() != null ? fragment.requireView().findViewById(id) : null;
                if (view != null && view.isShown()) found[0] = view;
            }
            return found[0] != null;
        });
        assertNotNull(name(id) + " shows", found[0]);
        checkControls(found[0].getRootView());
        return found[0];
    }

    private Activity follow(Activity front, Class<? extends Activity> expected) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; front.getClass() != expected && System.currentTimeMillis() < end; ) {
            idle();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
            else front = start(next);
        }
        assertEquals(expected, front.getClass());
        return front;
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
