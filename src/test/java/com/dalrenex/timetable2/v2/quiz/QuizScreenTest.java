package com.dalrenex.timetable2.v2.quiz;

import static com.dalrenex.timetable2.Started.waitFor;
import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.QuizApi;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData;
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent;
import com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment;
import com.dalrenex.timetable2.v2.quiz.fragment.QuizFragmentViewModel;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.home.HomeMenu;
import com.dalrenex.timetable2.v2.quiz.detail.QuizDetailActivity;
import com.dalrenex.timetable2.v2.quiz.model.QuizAnswerRequestVO;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** The quiz screen as the home menu opens it (QuizMainActivity, its QuizFragment): a quiz answered, checked by the server; quiz notifications allowed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class QuizScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final SignedInUser signedIn = new SignedInUser();
    private HomeMenu home;

    @Before
    public void signIn() {
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
        PrefLockscreen.Companion.setHasLockscreen(true); // the home menu opens the quiz screen only with the lock screen on
    }

    @After
    public void closeHome() {
        if (home != null) home.close();
    }

    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    private int cash() {
        return ApiService.Companion.build().create(AccountApi.class).getMyCashSingle().blockingGet().getPoint();
    }

    /** Opens the quiz at the list's row given, as the quiz screen lists it. */
    private QuizDetailActivity open(int position, String title) throws InterruptedException {
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class, QuizMainActivity.Companion.newIntent(app, null, null, false)).setup().get();
        RecyclerView list = main.findViewById(R.id.lvQuizList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View quiz = row(list, position);
        assertEquals(title, ((TextView) quiz.findViewById(R.id.tvQuizTitle)).getText().toString());
        quiz.performClick();
        QuizDetailActivity detail = Robolectric.buildActivity(QuizDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView question = detail.findViewById(R.id.tvQuizQuestion);
        waitFor(() -> question.getText().length() > 0);
        return detail;
    }

    /** Opens the open quiz, looks at its hint page and gives the answer. */
    private QuizDetailActivity answer(String answer) throws InterruptedException {
        QuizDetailActivity detail = open(0, "Fruit quiz");
        assertEquals("Which fruit is long and yellow?", ((TextView) detail.findViewById(R.id.tvQuizQuestion)).getText().toString());
        detail.findViewById(R.id.tvHintBtn).performClick();
        assertEquals("the hint page", "https://shop.example/quiz/quiz-202", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tvAnswer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAnswer)).setText(answer);
        dialog.findViewById(R.id.tvConfirm).performClick();
        return detail;
    }

    @Test
    public void aRightAnswerWinsTheQuizCash() throws Exception {
        QuizDetailActivity detail = answer("Banana");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent won = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuizWinningActivity.class.getName(), won.getComponent().getClassName());
        QuizWinningActivity winning = Robolectric.buildActivity(QuizWinningActivity.class, won).setup().get();
        assertEquals("50", ((TextView) winning.findViewById(R.id.tvWinningCash)).getText().toString());
        assertEquals("the quiz's cash from the server", 1550, cash());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvQuizEnd).getVisibility());
    }

    @Test
    public void aWrongAnswerShowsTheServersReason() throws Exception {
        QuizDetailActivity detail = answer("apple");
        TextView warning = ShadowDialog.getLatestDialog().findViewById(R.id.tvAnswerWarning);
        waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.todayquiz_error_132_not_answer), warning.getText().toString());
        assertEquals("no cash", 1500, cash());
    }

    @Test
    public void anAnsweredQuizAndAnEndedOneOfferNoAnswer() throws Exception {
        ApiService.Companion.buildForNest(1).create(QuizApi.class).submitAnswer(new QuizAnswerRequestVO("demo@example.com",
                "Demo User", "quiz-202", "quiz-202-q", "banana", "", false, "")).blockingFirst();
        QuizDetailActivity answered = open(0, "Fruit quiz");
        assertEquals("참여완료! 제품 페이지로 이동하기", ((TextView) answered.findViewById(R.id.tvQuizEnd)).getText().toString());
        assertEquals(View.GONE, answered.findViewById(R.id.tvAnswer).getVisibility());

        QuizDetailActivity ended = open(1, "Colour quiz");
        assertEquals("퀴즈마감! 제품 페이지로 이동하기", ((TextView) ended.findViewById(R.id.tvQuizEnd)).getText().toString());
        assertEquals(View.GONE, ended.findViewById(R.id.tvAnswer).getVisibility());
    }

    @Test
    public void allowingQuizNotificationsOnTheQuizScreenPaysTheirCash() throws Exception {
        home = new HomeMenu();
        home.tap(R.string.home_menu_title_today_quiz);
        QuizMainActivity quiz = Robolectric.buildActivity(QuizMainActivity.class, Started.next(QuizMainActivity.class)).setup().get();
        TextView strip = quiz.findViewById(R.id.tvNotificationAllowance);
        waitForOrFail(() -> app.getString(R.string.quiz_notification_allowance_with_cash).contentEquals(strip.getText()));
        quiz.findViewById(R.id.liNotificationAllowance).performClick();
        waitForOrFail(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvTittle) != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.quiz_notification_allowance_reward_dialog_title, 100), ((TextView) reward.findViewById(R.id.tvTittle)).getText().toString());
        assertEquals("the cash for allowing them", 1600, cash());
        reward.findViewById(R.id.tvConfirm).performClick();
        assertEquals(View.GONE, quiz.findViewById(R.id.liNotificationAllowance).getVisibility());

        // opened again: the notifications are on, so they are not offered again
        QuizMainActivity again = Robolectric.buildActivity(QuizMainActivity.class, QuizMainActivity.Companion.newIntent(app, null, null, false)).setup().get();
        waitForOrFail(() -> again.findViewById(R.id.liNotificationAllowance).getVisibility() == View.GONE);
    }

    @Test
    public void scrollingToTheLastLiveBroadcastAsksForTheNextPageEvenWhenEndedOnesWereLeftOut() throws Exception {
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class, QuizMainActivity.Companion.newIntent(app, null, null, false)).setup().get();
        QuizFragment quiz = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof QuizFragment) quiz = (QuizFragment) f;
        QuizFragmentViewModel model = quiz.getViewModel();
        waitForOrFail(() -> main.findViewById(R.id.groupOneBroadCast).getVisibility() == View.VISIBLE && model.isShowLoading().getValue() == Boolean.FALSE);

        // the first page as a full page of ten, two of them ended since: eight are shown
        List<LiveBroadcastCurrentData> page = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            LocalDateTime end = i < 2 ? LocalDateTime.now().minusMinutes(5) : LocalDateTime.now().plusHours(1);
            page.add(new Gson().fromJson("{\"id\":\"live-" + i + "\",\"title\":\"Live " + i + "\",\"endDate\":\"" + end + "\"}", LiveBroadcastCurrentData.class));
        }
        model.setBroadcastListDataEnd(false);
        ((MutableLiveData<LiveBroadcastEvent>) model.getLiveBroadcastListEvent()).setValue(new LiveBroadcastEvent.CurrentLiveBroadcastsList(page));
        RecyclerView list = main.findViewById(R.id.rvMultipleBroadcast);
        assertEquals(8, list.getAdapter().getItemCount());

        list.scrollToPosition(7);
        row(list, 0);
        waitForOrFail(model::isBroadcastListDataEnd);
        assertEquals("page 2 asked (empty), not page 1 again", 8, list.getAdapter().getItemCount());
    }
}
