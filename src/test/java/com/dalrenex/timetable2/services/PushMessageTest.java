package com.dalrenex.timetable2.services;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;
import com.dalrenex.timetable2.v2.inapp.NavigationWebViewActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.main.board.CommunityActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Push messages as Firebase delivers them to FirebaseMessagingService: a notification whose tap opens what the push names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class PushMessageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        // A phone starts each run in a new process; WorkManager is started for this application as in a new process.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        WorkManager.initialize(app, new Configuration.Builder().build());
        // A phone knows where the installed app came from; MainPresenter reports it.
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
    public void eachPushOpensWhatItsTypeNames() throws Exception {
        // A tab: the notification list.
        MainActivity main = (MainActivity) tap(Map.of("tab", "alarm_list", "title", "New reply", "subtitle", "Someone answered"), "New reply");
        assertEquals(3, main.<ViewPager>findViewById(R.id.vpContent).getCurrentItem());
        assertTrue(main.findViewById(R.id.ctTabNotification).isSelected());

        // A screen: the notice that the push's id names.
        main = (MainActivity) tap(Map.of("tab", "notice_detail", "id", "7", "title", "Notice"), "Notice");
        Intent notice = next(main, InAppSecondActivity.class);
        assertEquals("7", notice.getStringExtra("notice_tab_id"));

        // A web page: the community page at the push's id, under its title.
        String page = "https://community.planner.example/posts/12";
        main = (MainActivity) tap(Map.of("tab", "inapp_web", "web_type", "community", "id", page, "nav_title", "Community",
                "title", "Hot post"), "Hot post");
        Intent community = next(main, CommunityActivity.class);
        assertEquals(page, community.getStringExtra(NavigationWebViewActivity.EXTRA_WEBVIEW_URL));
        assertEquals("Community", community.getStringExtra(NavigationWebViewActivity.EXTRA_WEBVIEW_TITLE));
    }

    @Test
    public void aNewTokenIsUploadedAndKeptOnceTheServerHasIt() throws Exception {
        Context prefs = app;
        prefs.getSharedPreferences("token_pref", Context.MODE_PRIVATE).edit().putString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, "old-token").commit();

        Robolectric.buildService(FirebaseMessagingService.class).create().get().onNewToken("new-token");

        waitForOrFail(() -> "new-token".equals(prefs.getSharedPreferences("token_pref", Context.MODE_PRIVATE)
                .getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, "")));
    }

    /** Delivers the message, checks its notification, taps it and follows the screens it starts to MainActivity. */
    private Activity tap(Map<String, String> data, String title) throws Exception {
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitForOrFail(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        notifications.cancelAll();

        notification.contentIntent.send();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GateActivity.class.getName(), next.getComponent().getClassName());
        Activity front = null;
        long end = System.currentTimeMillis() + 15_000;
        while (!(front instanceof MainActivity) && System.currentTimeMillis() < end) {
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                started.add(controller);
                front = controller.get();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(front).getNextStartedActivity();
        }
        assertTrue(front instanceof MainActivity);
        return front;
    }

    /** The next activity of that class that the screen started. */
    private static Intent next(Activity activity, Class<? extends Activity> type) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }
}
