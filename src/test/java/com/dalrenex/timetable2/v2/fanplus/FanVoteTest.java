package com.dalrenex.timetable2.v2.fanplus;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.v2.fanplus.detail.FanPlusVoteDetailActivity;
import com.dalrenex.timetable2.v2.fanplus.ticket.FanPlusVoteTicketBuyDialog;
import com.dalrenex.timetable2.v2.fanplus.ticket.FanPlusVoteTicketListDialog;
import com.dalrenex.timetable2.v2.inapp.FanPlusWebviewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The fan vote as the home menu opens it (FanPlusVoteActivity): tickets bought with cash and cast for a star. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class FanVoteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    @Before
    public void signIn() {
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
    }

    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The running vote's detail, opened from the vote list. */
    private FanPlusVoteDetailActivity openRunningVote() throws InterruptedException {
        FanPlusVoteActivity list = Robolectric.buildActivity(FanPlusVoteActivity.class, FanPlusVoteActivity.Companion.newIntent(app)).setup().get();
        RecyclerView votes = list.findViewById(R.id.rvVoteList);
        waitFor(() -> votes.getAdapter().getItemCount() == 2);
        assertEquals("Best study buddy", text(row(votes, 0), R.id.tv_title));
        row(votes, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        FanPlusVoteDetailActivity detail = Robolectric.buildActivity(FanPlusVoteDetailActivity.class, next).setup().get();
        RecyclerView stars = detail.findViewById(R.id.rvVoteStarList);
        waitFor(() -> stars.getAdapter().getItemCount() == 2);
        return detail;
    }

    /** Taps a star's vote button and a ticket pack in the ticket list, once the user's cash shows there. */
    private static void tapTicketsFor(FanPlusVoteDetailActivity detail, int star, int pack) throws InterruptedException {
        row(detail.findViewById(R.id.rvVoteStarList), star).findViewById(R.id.tv_rank_star_vote).performClick();
        Dialog tickets = ShadowDialog.getLatestDialog();
        assertEquals(FanPlusVoteTicketListDialog.class, tickets.getClass());
        RecyclerView packs = tickets.findViewById(R.id.rvTicketlistList);
        waitFor(() -> packs.getAdapter().getItemCount() == 2 && "1,500".equals(text(tickets.findViewById(android.R.id.content), R.id.tvTicketlistMycash)));
        row(packs, pack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ticketsBoughtWithCashAreCastForTheStar() throws Exception {
        FanPlusVoteDetailActivity detail = openRunningVote();
        RecyclerView stars = detail.findViewById(R.id.rvVoteStarList);
        assertEquals("Jun 120", text(row(stars, 1), R.id.tv_rank_star_name) + " " + text(row(stars, 1), R.id.tv_rank_vote_cnt));

        tapTicketsFor(detail, 1, 0);
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals(FanPlusVoteTicketBuyDialog.class, buy.getClass());
        assertEquals("the cash left after the pack", "1,400", text(buy.findViewById(android.R.id.content), R.id.tvTicketRemainPriceCnt));
        buy.findViewById(R.id.tvTicketbuyConfirm).performClick();
        String cast = app.getString(R.string.fan_vote_buyticket_complete, "+ " + app.getString(R.string.fan_vote_ticketlist_ticket_cnt, "10"), "Jun");
        waitFor(() -> cast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cast, ShadowToast.getTextOfLatestToast());
        assertEquals("the pack's cash taken", 1400, (int) ApiService.Companion.build().create(AccountApi.class).getMyCashSingle().blockingGet().getPoint());

        RecyclerView again = openRunningVote().findViewById(R.id.rvVoteStarList);
        assertEquals("the votes the server counts", "Jun 130", text(row(again, 1), R.id.tv_rank_star_name) + " " + text(row(again, 1), R.id.tv_rank_vote_cnt));
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.iv_rank_voted_check).getVisibility());
    }

    @Test
    public void aPackDearerThanTheCashShowsTheShortageDialog() throws Exception {
        FanPlusVoteDetailActivity detail = openRunningVote();
        tapTicketsFor(detail, 0, 1);
        assertEquals(app.getString(R.string.fan_vote_buyticket_shortage_cash_title),
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tvTitle));

        detail.findViewById(R.id.ivHelp).performClick();
        Intent guide = shadowOf(detail).getNextStartedActivity();
        FanPlusWebviewActivity page = Robolectric.buildActivity(FanPlusWebviewActivity.class, guide).setup().get();
        assertEquals("http://www.fanplus.co.kr/dalrenex/", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
