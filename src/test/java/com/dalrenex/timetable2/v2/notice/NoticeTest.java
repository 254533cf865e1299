package com.dalrenex.timetable2.v2.notice;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.home.HomeFragment;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** The notices as the home menu opens them: the server's notices listed, newest first, and one opened in full. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class NoticeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<InAppSecondActivity> list;
    private ActivityController<NoticeDetailActivity> detail;

    @Before
    public void signIn() throws IOException {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
    }

    @After
    public void stop() {
        if (detail != null) detail.pause().stop().destroy();
        if (list != null) list.pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts the notice detail that the list screen started last, and waits for the notice from the server. */
    private NoticeDetailActivity openStartedDetail() throws InterruptedException {
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup();
        WebView content = detail.get().findViewById(R.id.webviewContent);
        waitFor(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        return detail.get();
    }

    private static String shownContent(NoticeDetailActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webviewContent)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theServersNoticesAreListedAndATappedOneShowsInFull() throws InterruptedException {
        list = Robolectric.buildActivity(InAppSecondActivity.class,
                InAppSecondActivity.Companion.newIntent(app, HomeFragment.Companion.getNOTICE_FRAGMENT())).setup();
        RecyclerView notices = list.get().findViewById(R.id.rvNotice);
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getItemCount() == 2);
        View root = list.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals("Server maintenance 2026-01-12", text(notices.getChildAt(0), R.id.txtTitle) + " " + text(notices.getChildAt(0), R.id.txtDate));
        assertEquals("Exam week timetable 2026-01-05", text(notices.getChildAt(1), R.id.txtTitle) + " " + text(notices.getChildAt(1), R.id.txtDate));

        notices.getChildAt(1).performClick();
        NoticeDetailActivity screen = openStartedDetail();
        assertEquals("Exam week timetable", text(screen.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals("<p>The exam week timetable is open.</p>", shownContent(screen));

        // back on the list, its first page is asked for again and replaces the rows, once each
        detail.pause().stop().destroy();
        detail = null;
        list.pause().resume();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, notices.getAdapter().getItemCount());
    }

    @Test
    public void returningToTheListTwiceKeepsOneDividerUnderEachNotice() throws InterruptedException {
        list = Robolectric.buildActivity(InAppSecondActivity.class,
                InAppSecondActivity.Companion.newIntent(app, HomeFragment.Companion.getNOTICE_FRAGMENT())).setup();
        RecyclerView notices = list.get().findViewById(R.id.rvNotice);
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getItemCount() == 2);
        list.pause().resume();
        list.pause().resume();
        assertEquals(1, notices.getItemDecorationCount());
    }

    @Test
    public void aNoticeFromAPushOpensOnceByItsIdAlone() throws InterruptedException {
        // as MainActivity opens a clicked notice push: the notice screen with the push's notice id
        Intent fromPush = InAppSecondActivity.Companion.newIntent(app, HomeFragment.Companion.getNOTICE_FRAGMENT());
        fromPush.putExtra("notice_tab_id", "8");
        list = Robolectric.buildActivity(InAppSecondActivity.class, fromPush).setup();
        NoticeDetailActivity screen = openStartedDetail();
        assertEquals("the title from the server", "Server maintenance", text(screen.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals("<p>The service pauses on Sunday from 2 to 4 AM.</p>", shownContent(screen));

        detail.pause().stop().destroy();
        detail = null;
        list.pause().resume();
        assertNull("returning to the list does not open the notice again", shadowOf(list.get()).getNextStartedActivity());
    }
}
