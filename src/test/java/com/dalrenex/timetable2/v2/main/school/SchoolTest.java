package com.dalrenex.timetable2.v2.main.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefSchool;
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

/** The school screen of a high-school student, with what the stand-in server holds for the student's school. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class SchoolTest {
    /** The stand-in server's student member (SchoolRoutes), of Demo High School. */
    private static final String STUDENT = "student-authorization-key";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ArrayList<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, STUDENT);
        Manager.User.INSTANCE.setLogin(true);
        PrefSchool.INSTANCE.resetSchoolDetail();
    }

    @After
    public void stop() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void homeSchoolEntryShowsTodaysMealsTheirAllergiesAndTheSchedule() throws Exception {
        FragmentActivity main = (FragmentActivity) launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(() -> visibleHome(main) != null && homeMenu(visibleHome(main), app.getString(R.string.home_menu_title_school)) != null);
        homeMenu(visibleHome(main), app.getString(R.string.home_menu_title_school)).findViewById(R.id.clContainer).performClick();
        Activity school = startNext(main, SchoolActivity.class);

        TextView name = school.findViewById(R.id.tvSchoolName);
        RecyclerView meals = school.findViewById(R.id.rvMeals);
        waitFor(() -> "Demo High School".contentEquals(name.getText()) && meals.getAdapter().getItemCount() == 2);
        assertEquals(app.getString(R.string.meals_today_lunch), text(row(meals, 0), R.id.tvTitle));
        assertEquals("Rice, Kimchi stew, Egg roll\nSpinach, Milk", text(row(meals, 0), R.id.tvMeals));
        assertEquals(app.getString(R.string.meals_today_dinner), text(row(meals, 1), R.id.tvTitle));
        assertEquals("Noodles, Dumplings", text(row(meals, 1), R.id.tvMeals));

        // The dinner's allergy button shows each dish's allergens.
        row(meals, 1).findViewById(R.id.ivInfo).performClick();
        RecyclerView allergies = school.findViewById(R.id.rvInfo);
        assertEquals(View.VISIBLE, ((View) allergies.getParent()).getVisibility());
        assertEquals("Noodles : Wheat", text(row(allergies, 0), R.id.tvMenu) + text(row(allergies, 0), R.id.tvAllergy));
        assertEquals("Dumplings : Wheat, Pork", text(row(allergies, 1), R.id.tvMenu) + text(row(allergies, 1), R.id.tvAllergy));

        // The schedule: today's and tomorrow's events, as asked; later days show that none is known.
        RecyclerView schedule = school.findViewById(R.id.rvSchoolInfo);
        assertEquals("Club day", text(row(schedule, 0), R.id.tvInfo1));
        assertEquals("Midterm exam", text(row(schedule, 1), R.id.tvInfo1));
        assertEquals("Early dismissal", text(row(schedule, 1), R.id.tvInfo2));
        assertEquals(app.getString(R.string.school_no_info), text(row(schedule, 3), R.id.tvInfo1));
    }

    /** GateActivity as the launcher or a notification starts it, then each screen it leads to, up to MainActivity. */
    private Activity launch(Intent intent) throws Exception {
        Activity front = start(GateActivity.class, intent.setClass(app, GateActivity.class));
        while (!(front instanceof MainActivity)) front = startNext(front, null);
        return front;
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

    /** The home menu's item with this title, or null while the menu has none. */
    private static View homeMenu(HomeFragment home, String title) {
        RecyclerView menu = home.requireView().findViewById(R.id.rvMenu);
        for (int i = 0; menu.getAdapter() != null && i < menu.getAdapter().getItemCount(); i++) {
            View item = row(menu, i);
            if (item == null) continue;
            DataBindingUtil.getBinding(item).executePendingBindings(); // bound on the next frame
            if (title.equals(text(item, R.id.tvTitle))) return item;
        }
        return null;
    }

    /** Row i of a list, once the list has laid out all its rows. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
