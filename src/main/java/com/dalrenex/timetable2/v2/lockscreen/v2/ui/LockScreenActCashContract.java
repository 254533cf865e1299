package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import android.content.Context;

import com.dalrenex.timetable2.v2.base.BasePresenter;

/**
 * Contract between the lock screen activity and the presenter of the cash counted from the usage
 * records on Android 9 and for admin users.
 */
public interface LockScreenActCashContract {

    interface View {
        Context getContext();
    }

    interface Presenter extends BasePresenter<View> {
        void pieOrReleaseAdminUserCashDataRefresh();

        void checkPauseNormalUser();
    }
}
