package com.dalrenex.timetable2.v2.main.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.constants.Const;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.services.MealsAlarmReceiver;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefSchool;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.home.HomeFragment;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.main.school.addinfo.SchoolAddInfoActivity;
import com.dalrenex.timetable2.v2.main.school.info.SchoolInfoMoreActivity;
import com.dalrenex.timetable2.v2.main.school.more.MealsMoreActivity;
import com.dalrenex.timetable2.v2.main.school.more.MealsMoreItemAdapter;
import com.dalrenex.timetable2.v2.model.MealsListVO;
import com.dalrenex.timetable2.v2.model.ResSchoolTimetableClassItemVO;
import com.dalrenex.timetable2.v2.model.ResSchoolTimetableItemVO;
import com.dalrenex.timetable2.v2.view.SchoolTimetableView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import com.shawnlin.numberpicker.NumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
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

        // A day of the schedule opens the year's events; the meals' heading opens this month's and next month's meals.
        row(schedule, 0).findViewById(R.id.cvContent).performClick();
        RecyclerView events = startNext(school, SchoolInfoMoreActivity.class).findViewById(R.id.rvContent);
        waitFor(() -> events.getAdapter().getItemCount() == 4);
        assertEquals("School festival", text(row(events, 3), R.id.tvInfoMore1));
        school.findViewById(R.id.llMeals).performClick();
        RecyclerView days = startNext(school, MealsMoreActivity.class).findViewById(R.id.rvContent);
        String tomorrow = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        int[] at = {-1};
        waitFor(() -> {
            List<MealsListVO> shown = ((MealsMoreItemAdapter) days.getAdapter()).getItems();
            for (int i = 0; i < shown.size(); i++) if (shown.get(i).getYmd().equals(tomorrow) && !shown.get(i).getMeal_info().isEmpty()) at[0] = i;
            return at[0] >= 0;
        });
        assertEquals("Curry rice, Salad", text(row(days, at[0]), R.id.tvLunchMeals));
    }

    @Test
    public void mealPushOpensTheSchoolScreen() throws Exception {
        // As FirebaseMessagingService.sendNotification builds the tap of a push with tab schoolmeal_detail.
        Intent tap = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("tab", Const.PUSH_TAB_MEALSL);
        Activity school = startNext(launch(tap), SchoolActivity.class);
        TextView name = school.findViewById(R.id.tvSchoolName);
        waitFor(() -> "Demo High School".contentEquals(name.getText()));
        assertEquals("Demo High School", name.getText().toString());
    }

    @Test
    public void classPickedInAddInfoShowsItsWeekTimetable() throws Exception {
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
        Activity school = start(SchoolActivity.class, SchoolActivity.Companion.newIntent(app));
        TextView guide = school.findViewById(R.id.tvNonTimetableGuideBtn);
        assertEquals("no class chosen yet", app.getString(R.string.school_req_timetable), guide.getText().toString());

        guide.performClick();
        Intent open = shadowOf(school).getNextStartedActivityForResult().intent;
        Activity addInfo = start(SchoolAddInfoActivity.class, open);
        View major = addInfo.findViewById(R.id.tvSelectMajor);
        waitFor(() -> addInfo.findViewById(R.id.ctMajor).getVisibility() == View.VISIBLE);
        pick(addInfo, major, "Humanities");
        ((EditText) addInfo.findViewById(R.id.etGrade)).setText("2");
        // The grade's classes come from the server: they are picked from a list, not typed.
        waitFor(() -> addInfo.findViewById(R.id.etClass).getVisibility() == View.GONE);
        pick(addInfo, addInfo.findViewById(R.id.tvSelectClass), "3");
        assertFalse("no lunch time yet", addInfo.findViewById(R.id.tvSelect).isEnabled());
        pick(addInfo, addInfo.findViewById(R.id.tvSelectLunchTime), app.getString(R.string.school_timetable_lunch_time_three_after));
        addInfo.findViewById(R.id.tvSelect).performClick();
        assertTrue(addInfo.isFinishing());
        shadowOf(school).receiveResult(open, shadowOf(addInfo).getResultCode(), null);

        View grid = school.findViewById(R.id.schoolTimetableView);
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals("2" + app.getString(R.string.school_grade) + " 3" + app.getString(R.string.school_class) + " "
                + app.getString(R.string.timetable), text(school.getWindow().getDecorView(), R.id.tvTimetableTitle));
        assertEquals("1 Korean Math English History Math", period(grid, R.id.llFirstTimetable));
        // Lunch after the third period: periods 4 to 6 stand after it.
        assertEquals(View.GONE, grid.findViewById(R.id.llFourClassBeforeLunchTime).getVisibility());
        assertEquals("4 History Art Ethics Korean Music", period(grid, R.id.llFourClassAfterLunchTime));
        assertEquals("7   Club  ", period(grid, R.id.llSevenTimetable));

        // The next week's arrow: a week on, and no further.
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate monday = today.plusDays(1 - today.getDayOfWeek().getValue() % 7 + 7);
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("MM.dd");
        school.findViewById(R.id.ivAfterPeriod).performClick();
        assertEquals(monday.format(day) + " ~ " + monday.plusDays(4).format(day), text(school.getWindow().getDecorView(), R.id.tvTimetablePeriod));
        assertEquals(View.INVISIBLE, school.findViewById(R.id.ivAfterPeriod).getVisibility());
    }

    @Test
    public void mealAlarmSetOnTheSchoolScreenPostsTodaysMenuAtThatHourEachDay() throws Exception {
        // A phone starts each run in a new process; this JVM still holds WorkManager's instance for the previous
        // test's application, so it is started for this one as WorkManagerInitializer starts it in a new process.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        WorkManager.initialize(app, new Configuration.Builder().build());
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
        Activity school = start(SchoolActivity.class, SchoolActivity.Companion.newIntent(app));

        // The alarm button: 7 o'clock is picked and set.
        school.findViewById(R.id.ivAlarm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker hours = dialog.findViewById(R.id.npTime);
        hours.setValue(8);
        assertEquals("07", hours.getDisplayedValues()[hours.getValue() - hours.getMinValue()]);
        dialog.findViewById(R.id.tvSetting).performClick();
        Calendar seven = Calendar.getInstance();
        if (seven.get(Calendar.HOUR_OF_DAY) >= 7) seven.add(Calendar.DATE, 1);
        seven.set(Calendar.HOUR_OF_DAY, 7);
        seven.set(Calendar.MINUTE, 0);
        seven.set(Calendar.SECOND, 0); // to the second: setAlarm keeps the milliseconds of the moment it was set
        ShadowAlarmManager.ScheduledAlarm alarm = mealAlarm();
        assertEquals("the next 7 o'clock", seven.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);

        // At 7 the alarm's broadcast fetches today's meals and shows the first one; the next day's alarm is set.
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        waitFor(() -> !notifications.getAllNotifications().isEmpty());
        Notification menu = notifications.getAllNotifications().get(0);
        assertEquals("Rice, Kimchi stew, Egg roll\nSpinach, Milk", shadowOf(menu).getContentText().toString());
        Intent tap = shadowOf(menu.contentIntent).getSavedIntent();
        assertEquals(MainActivity.VAL_TAB_SCHOOL, tap.getStringExtra(MainActivity.KEY_TAB_INDEX));
        assertEquals(seven.getTimeInMillis() / 1000, mealAlarm().getTriggerAtMs() / 1000);
    }

    private ShadowAlarmManager.ScheduledAlarm mealAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent sent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (sent != null && MealsAlarmReceiver.class.getName().equals(sent.getComponent().getClassName())) return alarm;
        }
        return null;
    }

    /** Opens an add-info picker and taps its row with this text. */
    private static void pick(Activity addInfo, View picker, String choice) {
        picker.performClick();
        RecyclerView list = addInfo.findViewById(R.id.rvList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (choice.equals(text(item, R.id.tvTitle))) {
                item.findViewById(R.id.tvTitle).performClick();
                return;
            }
        }
        throw new AssertionError("no " + choice + " to pick");
    }

    /** A period's row of the school timetable: its number and each school day's subject. */
    private static String period(View grid, int row) {
        ViewGroup cells = grid.findViewById(row);
        assertEquals(View.VISIBLE, cells.getVisibility());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) shown.append(i == 0 ? "" : " ").append(((TextView) cells.getChildAt(i)).getText());
        return shown.toString();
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

    /** The next screen that this one starts (of this type, past others such as the permission screen). */
    private Activity startNext(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent started; next[0] == null && (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (type == null || type.getName().equals(started.getComponent().getClassName())) next[0] = started;
            }
            return next[0] != null;
        });
        return start(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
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

    @Test
    public void aWeekWhoseMondayIsShorterKeepsNoneOfTheLastWeeksPeriods() {
        SchoolTimetableView grid = new SchoolTimetableView(app, null);
        grid.setTimetable(List.of(day("M", 7))); // last week: Monday had seven periods
        grid.setTimetable(List.of(day("M", 6), day("T", 7))); // this week: six, then Tuesday's seven
        assertEquals("7  T7   ", period(grid, R.id.llSevenTimetable));
    }

    private static ResSchoolTimetableItemVO day(String day, int periods) {
        List<ResSchoolTimetableClassItemVO> subjects = new ArrayList<>();
        for (int i = 1; i <= periods; i++) subjects.add(new ResSchoolTimetableClassItemVO("2-3", day + i));
        return new ResSchoolTimetableItemVO("", subjects);
    }
}
