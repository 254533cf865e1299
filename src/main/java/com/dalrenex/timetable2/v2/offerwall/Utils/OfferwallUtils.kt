/*
 * Keeps offerwall cash and popup state in shared preferences and fetches offerwall data over the
 * network. getPincruxPoint stores Pincrux points under SHARED_KEY_PINC_CASH and posts an
 * OfferwallCashEvent on the app event bus. saveIgaworksCash stores the other cash amount under
 * SHARED_KEY_ADPOP_CASH, and getTotalCanhaveCash adds the two stored amounts. Each popup has a
 * setter that stores the end of the current day and a check that turns true once the clock passes
 * it. The network methods return Singles that run on the IO scheduler and deliver on the main
 * thread.
 */
package com.dalrenex.timetable2.v2.offerwall.Utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.offerwall.Model.NewspickDatas
import com.dalrenex.timetable2.v2.offerwall.Model.OfferwallCashEvent
import com.dalrenex.timetable2.v2.offerwall.Model.PincruxPointData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

object OfferwallUtils {


    var SHARED_KEY_PINC_CASH = "SHARED_KEY_PINC_CASH"
    var SHARED_KEY_ADPOP_CASH = "SHARED_KEY_ADPOP_CASH"
    var SHARED_KEY_HOME_POPUP = "SHARED_KEY_HOME_POPUP"
    var SHARED_KEY_LS_POPUP = "SHARED_KEY_LS_POPUP"


    fun getIgaworksPoint(activity: Activity, userId: String) {

    }

    /**
     * A key that was never written counts as 0, so 300 Pincrux plus 150 stored under the other key
     * returns 450.
     */
    fun getTotalCanhaveCash(context:Context) : Int{
        val adPop = SharedPreferencesUtil.getIntSharedPreference(context, SHARED_KEY_PINC_CASH, 0) +
                SharedPreferencesUtil.getIntSharedPreference(context, SHARED_KEY_ADPOP_CASH, 0)

        return adPop
    }

    /**
     * The returned Single does nothing until subscribed. The third request argument is always 1.
     */
    fun pincruxCanhaveCash(baseUrl : String, pubKey : String, usrKey : String) : Single<PincruxPointData>{
        return ApiService.urlCreateApiService(baseUrl).getPincruxPoint(pubKey, usrKey, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * The base URL comes from a string resource. The stored cash only changes when the response
     * carries adCoin.
     */
    fun getPincruxPoint(context: Context, pubKey: String, usrKey: String) {
        val offerPincrux = context.getString(R.string.pincrux_url)


        pincruxCanhaveCash(offerPincrux, pubKey, usrKey).doOnError{
                err ->
            DLog.e("pincrux point doOnError = ${err.message}")
            TSApplication.rxEventBus.post(OfferwallCashEvent(true))


        }.subscribe(object : DisposableSingleObserver<PincruxPointData>() {
            override fun onSuccess(res: PincruxPointData) {
                DLog.e("pincrux point = ${res}")
                // A null adCoin keeps the previously stored Pincrux amount.
                res.adCoin?.let {
                    SharedPreferencesUtil.putSharedPreference(context, SHARED_KEY_PINC_CASH, it)
                }
                // Listeners are told to refresh even when nothing was stored.
                TSApplication.rxEventBus.post(OfferwallCashEvent(true))

            }

            override fun onError(e: Throwable) {
                DLog.e("pincrux point error= ${e.message}")
                TSApplication.rxEventBus.post(OfferwallCashEvent(true))
            }
        })

    }

    fun saveIgaworksCash(context: Context, value : String){
        // 끝의 두 글자를 떼어낸 나머지를 숫자로 저장

        if(!TextUtils.isEmpty(value)){

            try{
                // For "350pt" this leaves "350". A one-character value makes substring throw, and
                // a two-character value leaves "" and toInt throws; both are swallowed, as is any
                // non-numeric remainder, and the old stored value stays.
                val sub = value.substring(0, value.length - 2)

                val ptr = sub.toInt()

                SharedPreferencesUtil.putSharedPreference(context, SHARED_KEY_ADPOP_CASH, ptr)

            }catch (e : Exception){
            }
        }

    }

    fun isOfferwallPopupHomeView(context: Context) : Boolean{

        // The popup may show again only once this stored time has passed.
        val pref = SharedPreferencesUtil.getLongSharedPreference(context, SHARED_KEY_HOME_POPUP)
        val cur = System.currentTimeMillis()

        return pref < cur
    }

    fun isOfferwallPopupLockScreenView(context: Context) : Boolean{

        val pref = SharedPreferencesUtil.getLongSharedPreference(context, SHARED_KEY_LS_POPUP)
        val cur = System.currentTimeMillis()

        return pref < cur
    }

    // 오늘 하루가 끝날 때까지 홈 팝업을 다시 보여주지 않음
    fun setOfferwallPopupTimeHome(context: Context){
        // Uses the default time zone. A call at 14:05 stores 23:59:59.999 of the same day, so the
        // home check turns true again from the next midnight.
        val calendar: Calendar = Calendar.getInstance().apply {

            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        SharedPreferencesUtil.putSharedPreference(context, SHARED_KEY_HOME_POPUP, calendar.timeInMillis)
    }


    // 오늘 하루가 끝날 때까지 잠금화면 팝업을 다시 보여주지 않음
    fun setOfferwallPopupTimeLockScreen(context: Context){
        // Same end-of-day rule as the home popup, but under the lock screen key.
        val calendar: Calendar = Calendar.getInstance().apply {

            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        SharedPreferencesUtil.putSharedPreference(context, SHARED_KEY_LS_POPUP, calendar.timeInMillis)
    }

    /**
     * Same threading as pincruxCanhaveCash; the caller must subscribe and handle errors.
     */
    fun getNewspickData(baseUrl : String) : Single<NewspickDatas>{
        return ApiService.urlCreateApiService(baseUrl).getNewspickDatas().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


}
