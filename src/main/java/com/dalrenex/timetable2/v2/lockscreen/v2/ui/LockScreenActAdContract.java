package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import android.content.Context;

import com.dalrenex.timetable2.v2.base.BasePresenter;

/**
 * Contract between the lock screen activity and the presenter of its bottom ad: which network to
 * load, the refresh counts and the debug log of the ad waterfall.
 */
public interface LockScreenActAdContract {

    interface View {
        Context getContext();

        Context getAdContext();

        boolean isActivityResume();

        void choiceBottomAd();

        void setBottomAdIndex(int index);

        void initAdTimeoutFlag();

        void initFailedBlock();

        void destroyAllAdViews();

        void addLog(String text);

        void addSquareLog(String text);
    }

    interface Presenter extends BasePresenter<View> {
        void isActivityPause();

        void userActionStart(String from);

        String getChoiceAdType(int resetCountIndex);

        void plusRefreshCount();

        void resetRefreshCount(String statusValue);
    }
}
