package com.dalrenex.timetable2.v2.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.quiz.detail.QuizDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The quiz screen as the home menu opens it (QuizMainActivity, its QuizFragment): a quiz answered, checked by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class QuizScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws IOException {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
        PrefLockscreen.Companion.setHasLockscreen(true); // the home menu opens the quiz screen only with the lock screen on
    }

    @After
    public void stop() {
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    private int cash() {
        return ApiService.Companion.build().create(AccountApi.class).getMyCashSingle().blockingGet().getPoint();
    }

    /** Opens the open quiz from the quiz list, looks at its hint page and gives the answer. */
    private QuizDetailActivity answer(String answer) throws InterruptedException {
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class, QuizMainActivity.Companion.newIntent(app, null, null, false)).setup().get();
        RecyclerView list = main.findViewById(R.id.lvQuizList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View open = row(list, 0);
        System.out.println("LIST vis=" + list.getVisibility() + " att=" + list.isAttachedToWindow() + " count=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount() + " lm=" + list.getLayoutManager() + " h=" + list.getMeasuredHeight() + " w=" + list.getWidth());
        assertEquals("Fruit quiz", ((TextView) open.findViewById(R.id.tvQuizTitle)).getText().toString());
        open.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        QuizDetailActivity detail = Robolectric.buildActivity(QuizDetailActivity.class, next).setup().get();
        TextView question = detail.findViewById(R.id.tvQuizQuestion);
        waitFor(() -> question.getText().length() > 0);
        assertEquals("Which fruit is long and yellow?", question.getText().toString());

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
}
