/*
 * Wraps two public timetable calls: sharing a timetable to get a code, and downloading a shared
 * timetable by that code. Both return Singles that do the network work on the IO scheduler and
 * emit on the Android main thread.
 */
package com.dalrenex.timetable2.v2.repository

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.v2.model.PublicTimetableCodeVO
import com.dalrenex.timetable2.v2.model.PublicTimetableTimetableDownloadVO

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object TimetableRepository {

	/**
	 * "createPublicTimetable"
	 * 타임테이블을 공유한다.
	 */
	fun createPublicTimetable(
		authorizationKey : String,
		timetableId : Long,
		title       : String
	): Single<PublicTimetableCodeVO> {
		// The Single emits the parsed body directly rather than a Response wrapper, so HTTP errors
		// surface through onError.
		return ApiService.create()
			.createPublicTimetable(authorizationKey, timetableId, title)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * "downloadPublicTimetable"
	 * 공유된 타임테이블을 다운로드한다.
	 */
	fun downloadPublicTimetable(
		authorizationKey   : String,
		publicTimetableCode: String,
		isNewUser          : Int
	): Single<PublicTimetableTimetableDownloadVO> {
		// The isNewUser Int flag is forwarded to the server unchanged.
		return ApiService.create()
			.downloadPublicTimetable(authorizationKey, publicTimetableCode, isNewUser)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}
}
