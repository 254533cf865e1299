package com.dalrenex.timetable2.v2.luckybox;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallDialogFragment;
import com.dalrenex.timetable2.v2.todayplayground.TodayPlaygroundActivity;
import com.robinhood.ticker.TickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The lucky boxes as the home menu opens them (TodayPlaygroundActivity, its LuckyboxFragment tab) for the demo user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class LuckyboxTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    /** Opens the screen until its button reads as given; its window shows, as on a phone (Robolectric leaves it GONE). */
    private ActivityController<TodayPlaygroundActivity> openScreen(String button) throws Exception {
        ActivityController<TodayPlaygroundActivity> screen = Robolectric.buildActivity(TodayPlaygroundActivity.class,
                TodayPlaygroundActivity.Companion.newIntent(app, TodayPlaygroundActivity.TAB_LUCKYBOX, false)).setup();
        Field attach = View.class.getDeclaredField("mAttachInfo");
        attach.setAccessible(true);
        Object attachInfo = attach.get(screen.get().getWindow().getDecorView());
        Field visibility = attachInfo.getClass().getDeclaredField("mWindowVisibility");
        visibility.setAccessible(true);
        visibility.setInt(attachInfo, View.VISIBLE);
        waitFor(() -> button.equals(button(screen)));
        assertEquals(button, button(screen));
        return screen;
    }

    private static String button(ActivityController<TodayPlaygroundActivity> screen) {
        return ((TextView) screen.get().findViewById(R.id.tvLuckyboxBtn)).getText().toString();
    }

    private static String count(ActivityController<TodayPlaygroundActivity> screen) {
        return ((TextView) screen.get().findViewById(R.id.tvLuckyboxCount)).getText().toString();
    }

    @Test
    public void boxOpenedThenItsCashTakenAfterLeavingTheScreen() throws Exception {
        String open = app.getString(R.string.luckybox_open_box_button_purple_box, 0, 2);
        String takeCash = app.getString(R.string.luckybox_get_cash_point_button);
        ActivityController<TodayPlaygroundActivity> screen = openScreen(open);
        assertEquals("the purple boxes the server lists", "2", count(screen));

        screen.get().findViewById(R.id.layoutLuckyboxBtn).performClick();
        waitFor(() -> takeCash.equals(button(screen)));
        assertEquals("once opened, the box offers its cash", takeCash, button(screen));
        TextView won = screen.get().findViewById(R.id.tvScrolled);
        assertEquals("the box's cash shows", "10", won.getText().toString());
        screen.pause().stop().destroy();

        // back later: the opened box still offers its cash, and taking it adds that cash to the user's points
        ActivityController<TodayPlaygroundActivity> again = openScreen(takeCash);
        again.get().findViewById(R.id.layoutLuckyboxBtn).performClick();
        Fragment boxes = again.get().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> boxes.getChildFragmentManager().findFragmentByTag("LuckyboxResultOfferwallDialogFragment") != null);
        assertTrue("the result dialog shows", boxes.getChildFragmentManager()
                .findFragmentByTag("LuckyboxResultOfferwallDialogFragment") instanceof LuckyboxResultOfferwallDialogFragment);
        again.get().reqMyCash();
        TickerView cash = again.get().findViewById(R.id.tickerCashInfo);
        waitFor(() -> "1,510".equals(cash.getText()));
        assertEquals("the server's points for the user", "1,510", cash.getText());
        again.pause().stop().destroy();

        ActivityController<TodayPlaygroundActivity> last = openScreen(open);
        assertEquals("the box taken is no longer listed", "1", count(last));
        last.pause().stop().destroy();
    }
}
