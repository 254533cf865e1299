package com.dalrenex.timetable2.util;

import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Base subscriber for the app's requests. Screens build one in buildSubscriber() and override the
 * callbacks they need; an error listener set on it takes over errors in onError.
 */
public class RequestSubscriber<T> extends DisposableSubscriber<T> {

    private Consumer<Throwable> onErrorListener;

    public RequestSubscriber<T> setOnErrorListener(Consumer<Throwable> onErrorListener) {
        this.onErrorListener = onErrorListener;
        return this;
    }

    public boolean isExistOnErrorListener() {
        return onErrorListener != null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        if (onErrorListener == null) {
            DLog.e("RequestSubscriber error = " + t);
            return;
        }
        try {
            onErrorListener.accept(t);
        } catch (Exception e) {
            DLog.e("RequestSubscriber error listener failed = " + e);
        }
    }

    @Override
    public void onComplete() {
    }
}
