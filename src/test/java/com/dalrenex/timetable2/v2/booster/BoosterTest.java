package com.dalrenex.timetable2.v2.booster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.v2.lockscreen.LockScreenOpen;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The booster invites as the lock screen's booster button shows them: the friends who joined with the user's invite, from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class BoosterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LockScreenOpen lock;
    private ActivityController<BoosterInviteStatusActivity> status;

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    @After
    public void stop() {
        if (status != null) status.pause().stop().destroy();
        if (lock != null) lock.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteStatusListsTheFriendsWhoJoinedAndTheirBoosterTime() throws Exception {
        lock = new LockScreenOpen();
        lock.screen.get().findViewById(R.id.llBooster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment notice = (DialogFragment) lock.screen.get().getSupportFragmentManager().findFragmentByTag("boosterNotice");
        notice.requireDialog().findViewById(R.id.tvShowInviteStatus).performClick();
        status = Robolectric.buildActivity(BoosterInviteStatusActivity.class, Started.next(BoosterInviteStatusActivity.class)).setup();

        RecyclerView list = status.get().findViewById(R.id.rvInviteStatus);
        Started.waitFor(() -> list.getAdapter().getItemCount() > 0);
        View root = status.get().getWindow().getDecorView();
        assertEquals(app.getString(R.string.booster_status_invited_friend_count, 1) + " " + app.getString(R.string.booster_status_invited_friend_max_count, 5),
                text(root, R.id.tvInviteFriendCount) + " " + text(root, R.id.tvInviteFriendMaxCount));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals("the friend and the booster's time left", "Friend User " + app.getString(R.string.common_days, 1),
                text(list.getChildAt(0), R.id.tvUserName) + " " + text(list.getChildAt(0), R.id.tvRemainingTime));
    }
}
