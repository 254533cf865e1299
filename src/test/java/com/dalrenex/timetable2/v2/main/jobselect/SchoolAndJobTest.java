package com.dalrenex.timetable2.v2.main.jobselect;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.main.school.SchoolActivity;
import com.dalrenex.timetable2.v2.model.UserProfileVO;
import com.dalrenex.timetable2.v2.selectuserinfo.SelectUserInfoActivity;
import com.dalrenex.timetable2.v2.selectuserinfo.SelectUserInfoMajorItemAdapter;
import com.dalrenex.timetable2.v2.userprofileedit.UserProfileEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The demo member (a university student with one change left) changes school or job: kept on the server, shown back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class SchoolAndJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private AccountApi account;

    @Before
    public void signIn() throws Exception {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        account = ApiService.Companion.build().create(AccountApi.class);
        Manager.User.INSTANCE.setUserData(account.getUserProfile().blockingFirst(), app); // as the start loads it
    }

    @After
    public void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void highSchoolSearchedOnTheSchoolScreenIsKeptAndShown() throws Exception {
        Activity school = start(SchoolActivity.class, SchoolActivity.Companion.newIntent(app));
        school.findViewById(R.id.llSchoolName).performClick();
        ShadowActivity.IntentForResult toSelect = shadowOf(school).getNextStartedActivityForResult();
        Activity select = start(JobSelectActivity.class, toSelect.intent);
        RecyclerView list = select.findViewById(R.id.student_school_list);
        waitForOrFail(() -> ((JobSelectItemAdapter) list.getAdapter()).getSchoolItem() != null); // the school list came

        select.findViewById(R.id.tvHigh).performClick();
        select.findViewById(R.id.tvSelect).performClick();
        ((EditText) select.findViewById(R.id.student_school_edit)).setText("hanbit");
        clickRow(list, 0);
        assertTrue(select.findViewById(R.id.tvCommit).isEnabled());
        select.findViewById(R.id.tvCommit).performClick();
        assertEquals("변경 1회 남음", ((TextView) select.findViewById(R.id.tvRemindLimitCnt)).getText().toString());
        select.findViewById(R.id.tvModify).performClick();
        waitForOrFail(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        UserProfileVO kept = account.getUserProfile().blockingFirst();
        assertEquals("Hanbit High School", kept.getStudent().getName());
        assertEquals(Integer.valueOf(3), kept.getStudent().getSchool_type());
        assertNull("no longer at university", kept.getUniversity());
        assertEquals("the change is used", Integer.valueOf(0), kept.getModifiable_count());
        Activity again = start(SchoolActivity.class, SchoolActivity.Companion.newIntent(app));
        assertEquals("Hanbit High School", ((TextView) again.findViewById(R.id.tvSchoolName)).getText().toString());
    }

    @Test
    public void jobChosenInTheProfileIsKeptAndShown() throws Exception {
        Activity profile = start(UserProfileEditActivity.class, UserProfileEditActivity.Companion.newIntent(app));
        profile.findViewById(R.id.llUserJob).performClick();
        idle();
        ShadowActivity.IntentForResult toSelect = shadowOf(profile).getNextStartedActivityForResult();
        Activity select = start(SelectUserInfoActivity.class, toSelect.intent);
        RecyclerView jobs = select.findViewById(R.id.etc_job_list);
        waitForOrFail(() -> jobs.getAdapter().getItemCount() > 0); // the occupations came

        select.findViewById(R.id.select_job_5).performClick();
        idle();
        select.findViewById(R.id.btn_select_job_confirm).performClick();
        idle();
        select.findViewById(R.id.etc_job_parent).performClick();
        idle();
        jobs.scrollToPosition(4);
        waitForOrFail(() -> jobs.findViewHolderForAdapterPosition(4) != null);
        TextView engineer = jobs.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.job_text);
        assertTrue(engineer.getText().toString().startsWith("Engineer"));
        engineer.performClick();
        idle();
        assertTrue("the stored birth and gender count", select.findViewById(R.id.btn_signup_confirm).isEnabled());
        select.findViewById(R.id.btn_signup_confirm).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick(); // one change left: go on
        waitForOrFail(select::isFinishing);
        shadowOf(profile).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), null);

        assertEquals("Engineer", account.getUserProfile().blockingFirst().getOccupation().getName());
        TextView job = profile.findViewById(R.id.tvUserJob);
        waitForOrFail(() -> "Engineer".contentEquals(job.getText())); // the profile screen reloads the member
    }

    private static void clickRow(RecyclerView list, int position) throws InterruptedException {
        waitForOrFail(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitForOrFail(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ctMain).performClick();
        idle();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anotherUniversityChosenDropsTheStoredMajor() throws Exception {
        Activity select = start(SelectUserInfoActivity.class, SelectUserInfoActivity.Companion.newIntent(app, true, 1)); // as the profile's school row opens it
        EditText major = select.findViewById(R.id.univer_edit_find_major);
        waitForOrFail(() -> "Computer Science".contentEquals(major.getText())); // Demo University's major, as stored
        ((EditText) select.findViewById(R.id.univer_edit_find_school)).setText("hangang");
        clickRow(select.findViewById(R.id.univer_school_list), 0);
        SelectUserInfoMajorItemAdapter majors = (SelectUserInfoMajorItemAdapter) ((RecyclerView) select.findViewById(R.id.univer_major)).getAdapter();
        waitForOrFail(() -> majors.getBaseItems().toString().contains("Mechanical Engineering")); // Hangang University's majors came
        assertEquals("", major.getText().toString());
        assertFalse(select.findViewById(R.id.btn_signup_confirm).isEnabled());
    }
}
