package com.dalrenex.timetable2.v2.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tab of MainActivity, started as the splash screen starts it, and its menu as the user taps it. */
public final class HomeMenu {
    public final ActivityController<MainActivity> main;

    public HomeMenu() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    /** Taps the menu item with the title. */
    public void tap(int titleId) throws InterruptedException {
        tap(main.get(), titleId);
    }

    /** Taps the item with one of the titles on the home tab of the MainActivity, as the program's start shows it. */
    public static void tap(MainActivity main, int... titleIds) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (!(fragment instanceof HomeFragment) || !fragment.isVisible()) continue;
                RecyclerView menu = fragment.requireView().findViewById(R.id.rvMenu);
                menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                menu.layout(0, 0, 1080, menu.getMeasuredHeight());
                for (int i = 0; i < menu.getChildCount(); i++) {
                    View item = menu.getChildAt(i);
                    DataBindingUtil.getBinding(item).executePendingBindings(); // the title of the item it now holds
                    for (int titleId : titleIds) {
                        if (!main.getString(titleId).contentEquals(((TextView) item.findViewById(R.id.tvTitle)).getText())) continue;
                        while (shadowOf(main).getNextStartedActivity() != null) ; // what the start opened before
                        item.performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no home menu item " + main.getString(titleIds[0]));
    }

    public void close() {
        main.pause().stop().destroy();
    }
}
