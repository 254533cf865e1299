package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.dalrenex.timetable2.v2.base.BasePresenter;

/**
 * Contract between the lock screen activity and its presenter: screen state, the usage timer,
 * the locking timer and the activity's notices. A Java interface, so the presenter reads the
 * getters as properties (context, screenStatus, screenOffTime).
 */
public interface LockScreenActContract {

    interface View {
        Context getContext();

        /**
         * 0 when the screen is off, 1 when it is on, 2 when not known.
         */
        int getScreenStatus();

        Long getScreenOffTime();

        Long getScreenOnTime();

        void updateIntentScreenOffTime(long screenOffTime);

        boolean isActivityResume();

        void finishLockScreenAct();

        void showLockScreenFragment(Long screenOffTime);

        void showTimer();

        void stopTimer();

        void lockingTimerStart();

        void lockingTimerEnd();

        void startUnlockAnimation();

        void userUnLocking();

        void setOverlayStatus(boolean result);

        void checkPermission();

        void showUsagePopup();

        void showUrgentNotice(int noticeId, String title, String word);

        void setBatteryOptimizationPopupVisibility(int visibility);
    }

    interface Presenter extends BasePresenter<View> {
        void trackingTimerStart();

        void trackingTimerEnd();

        void observeStopLockScreenService();

        void obseveCheckTimerOtherActivity();

        void observeLifecycle(Lifecycle lifecycle);

        void observeScreenOn();

        void updateScreenStatus(int screenStatus);

        void updateFeverTimeReset(boolean feverTimeFinishValue);

        void checkOnResumeTimer();

        void checkOnPauseTimer();

        boolean updateOnPauseBadge();

        Boolean checkIsTimeSettingAuto();

        void refreshBatteryOptimizationPopupVisibility();

        void resetBatteryOptimizationPopupData(boolean isShowingPopup);

        void requestUrgentNotice();

        void uploadPhoneTimeRecord();

        void setAlarmDataToTimetableData();
    }
}
