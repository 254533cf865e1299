/*
 * Gives callers a single call that fetches the challenge list through a service built by
 * ApiService.buildForNest() on every call.
 */
package com.dalrenex.timetable2.v2.usagetime.network

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.v2.usagetime.ChallengeModel

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/*
*
* @see 도전과제 api
* */

object ChallengeApiRepository {

    /**
     * Defaults to sorting by seq, descending; the request runs on the IO scheduler and results
     * arrive on the Android main thread, so subscribers may update views directly.
     */
    fun getChallengeList(sortType: String = ChallengeApi.SORT_TYPE_SEQ, sortDirection: String = ChallengeApi.SORT_DIRECTION_DESC): Flowable<List<ChallengeModel>> =
        ApiService.buildForNest().create(ChallengeApi::class.java)
            .getChallengeList(sortType, sortDirection)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
