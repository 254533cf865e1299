/*
 * Keeps a JSON array of live broadcast ids clicked from the lock screen in shared preferences
 * under one key, read with "[]" as the default. Ids are appended one at a time. They are later
 * pruned against the currently active broadcast list, so the stored array holds only ids that are
 * still listed.
 */
package com.dalrenex.timetable2.v2.quiz

import android.content.Context
import android.text.TextUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData
import org.json.JSONArray
import org.json.JSONException

object LiveBroadcastClickManager {

    fun getLockScreenClickList(context: Context): String {
        return SharedPreferencesUtil.getSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LOCKSCREEN_LIVE_BROADCAST_CLICK_LIST, "[]")
    }

    fun addLockScreenClickId(context: Context, id: String) {
        val originClickList = SharedPreferencesUtil.getSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LOCKSCREEN_LIVE_BROADCAST_CLICK_LIST, "[]")
        // Throws JSONException if the stored text is not a JSON array. Ids are appended with no
        // duplicate check, so clicking the same id twice stores it twice.
        val resultArray = JSONArray(originClickList)
        resultArray.put(id)
        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LOCKSCREEN_LIVE_BROADCAST_CLICK_LIST, resultArray.toString())
    }

    @Throws(JSONException::class)
    fun checkClickListRemove(context: Context, newList: List<LiveBroadcastCurrentData>) {
        val originClickList = SharedPreferencesUtil.getSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LOCKSCREEN_LIVE_BROADCAST_CLICK_LIST, "[]")
        val resultArray = JSONArray(originClickList)

        // Nothing is stored, so the method returns without writing.
        if (resultArray.length() == 0) return

        val newClickList = JSONArray()
        // An empty newList skips the loop, and the store is overwritten with an empty array.
        // Otherwise the stored order is kept: stored ["a","b"] against active ids b and c saves
        // ["b"].
        if (newList.isNotEmpty()) {
            for (i in 0 until resultArray.length()) {
                // Click Id가 CurrentList 안에 있는지 체크
                var inNewList = false
                for (liveBroadcastCurrentData in newList) {
                    if (TextUtils.equals(resultArray.get(i).toString(), liveBroadcastCurrentData.id)) {
                        inNewList = true
                    }
                }

                if (inNewList) { newClickList.put(resultArray.get(i)) }
            }
        }

        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LOCKSCREEN_LIVE_BROADCAST_CLICK_LIST, newClickList.toString())

    }

}
