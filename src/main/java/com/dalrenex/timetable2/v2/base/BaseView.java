package com.dalrenex.timetable2.v2.base;

import android.content.Context;
import com.dalrenex.timetable2.util.RequestSubscriber;
import io.reactivex.disposables.Disposable;

/**
 * Contract MVP views implement; buildSubscriber(useLoading) controls whether the view's spinner
 * tracks the request.
 */
public interface BaseView {

    Context getContext();

    void addDisposable(Disposable disposable);

    void clearDisposable();

    void showToast(String msg);

    <T> RequestSubscriber<T> buildSubscriber();

    <T> RequestSubscriber<T> buildSubscriber(boolean useLoading);
}
