/*
 * Wraps a PublishSubject as an event bus. post delivers any object only to current subscribers,
 * and filteredObservable narrows the stream to one class.
 */
package com.dalrenex.timetable2.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxEventBus {

	private final PublishSubject<Object> mBusSubject = PublishSubject.create();


	public void post(Object event) {
		mBusSubject.onNext(event);
	}

	public Observable<Object> observable() {
		return mBusSubject;
	}

	public <T> Observable<T> filteredObservable(Class<T> eventClass) {
		return mBusSubject.ofType(eventClass);
	}
}
