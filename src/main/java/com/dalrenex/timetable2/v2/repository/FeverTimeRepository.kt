/*
 * Fetches fever time detail data from the server, choosing the daily, weekly or monthly endpoint
 * by period type.
 */
package com.dalrenex.timetable2.v2.repository

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.v2.model.FeverTimeDataVO
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeDetailActivity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

object FeverTimeRepository {

	/**
	 * Each branch builds a new ApiService, runs the request on the IO scheduler and delivers the
	 * Response wrapper on the main thread, so callers can check the HTTP status. The when is
	 * exhaustive over the period types, so adding a type needs a new branch here.
	 */
	fun getFeverTimeDataDetail(
		authorizationKey: String,
		periodType: FeverTimeDetailActivity.PeriodType,
		dateString: String
	): Single<Response<FeverTimeDataVO>> {
		return when(periodType) {
			FeverTimeDetailActivity.PeriodType.DAILY -> {
				ApiService.create()
					.getFeverTimeDataDay(authorizationKey, dateString)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
			}
			FeverTimeDetailActivity.PeriodType.WEEKLY -> {
				ApiService.create()
					.getFeverTimeDataWeek(authorizationKey, dateString)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
			}
			FeverTimeDetailActivity.PeriodType.MONTHLY -> {
				ApiService.create()
					.getFeverTimeDataMonth(authorizationKey, dateString)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
			}
		}
	}
}
