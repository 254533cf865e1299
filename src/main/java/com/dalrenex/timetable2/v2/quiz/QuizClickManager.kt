/*
 * Stores, as JSON-array strings in shared preferences, the ids of lockscreen quizzes and notice
 * quizzes the user clicked, and of quiz and live-broadcast notices the user closed. Each add
 * method reads the array for its key (with "[]" as the default), appends the id and writes the
 * whole array back, so every call does a full read-modify-write. The getters return the raw JSON
 * string for the caller to parse. The prune methods compare stored ids with a fresh list and drop
 * ids that are no longer present, while the clear methods reset a closed list to "[]".
 */
package com.dalrenex.timetable2.v2.quiz

import android.content.Context
import android.text.TextUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil.Companion.SHARED_KEY_LOCKSCREEN_QUIZ_CLICK_LIST
import com.dalrenex.timetable2.util.SharedPreferencesUtil.Companion.SHARED_KEY_NOTICE_LIVEBROADCAST_CLOSED_LIST
import com.dalrenex.timetable2.util.SharedPreferencesUtil.Companion.SHARED_KEY_NOTICE_QUIZ_CLICK_LIST
import com.dalrenex.timetable2.util.SharedPreferencesUtil.Companion.SHARED_KEY_NOTICE_QUIZ_CLOSED_LIST
import com.dalrenex.timetable2.util.SharedPreferencesUtil.Companion.getSharedPreference
import com.dalrenex.timetable2.util.SharedPreferencesUtil.Companion.putSharedPreference
import com.dalrenex.timetable2.v2.quiz.model.LsQuizVO
import com.dalrenex.timetable2.v2.quiz.model.QuizNoticeVO
import org.json.JSONArray
import org.json.JSONException

object QuizClickManager {
    fun getLockscreenQuizClickList(context: Context): String? {
        return getSharedPreference(context, SHARED_KEY_LOCKSCREEN_QUIZ_CLICK_LIST, "[]")
    }

    fun addLockscreenQuizClickId(context: Context, id: String) {
        L.d("quiz click id=$id")
        // Ids are appended without a duplicate check, so clicking the same quiz twice stores it
        // twice, and both copies survive pruning while the quiz is still listed.
        val list = getSharedPreference(context, SHARED_KEY_LOCKSCREEN_QUIZ_CLICK_LIST, "[]")
        val array = JSONArray(list)
        array.put(id)
        putSharedPreference(context, SHARED_KEY_LOCKSCREEN_QUIZ_CLICK_LIST, array.toString())
    }

    // Keeps only the stored ids that are still present in newList
    @Throws(JSONException::class)
    fun checkCLickListRemove(context: Context, newList: List<LsQuizVO>) {
        val list = getSharedPreference(context, SHARED_KEY_LOCKSCREEN_QUIZ_CLICK_LIST, "[]")
        val array = JSONArray(list)
        // An empty stored array returns early without writing anything back.
        if (array.length() == 0) return
        val newArray = JSONArray()
        // When newList is empty the loop is skipped and the key is overwritten with "[]". Example:
        // stored ["a","b","c"] with newList ids a and c gives ["a","c"], keeping the stored order.
        if (newList.isNotEmpty()) {
            for (i in 0 until array.length()) {
                var isBeInArray = false
                for (vo in newList) {
                    // The inner loop keeps scanning after a match, but each stored entry is put
                    // into newArray at most once, however many items in newList share its id.
                    if (TextUtils.equals(array.get(i).toString(), vo.id)) {
                        isBeInArray = true
                    }
                }
                if (isBeInArray) newArray.put(array.get(i))
            }
        }
        putSharedPreference(context, SHARED_KEY_LOCKSCREEN_QUIZ_CLICK_LIST, newArray.toString())
    }

    fun getNoticesQuizClickList(context: Context): String? {
        return getSharedPreference(context, SHARED_KEY_NOTICE_QUIZ_CLICK_LIST, "[]")
    }

    fun addNoticesQuizClickId(context: Context, id: String) {
        val list = getSharedPreference(context, SHARED_KEY_NOTICE_QUIZ_CLICK_LIST, "[]")
        val array = JSONArray(list)
        array.put(id)
        putSharedPreference(context, SHARED_KEY_NOTICE_QUIZ_CLICK_LIST, array.toString())
    }

    /**
     * Applies the same pruning as checkCLickListRemove to any key, but matches stored entries
     * against targetId rather than id. An empty stored array returns without writing, and an empty
     * list clears the key to "[]".
     */
    private fun checkAndRemoveNoticeInfo(context: Context, key: String, list: ArrayList<QuizNoticeVO>) {
        val listJson = getSharedPreference(context, key, "[]")
        val array = JSONArray(listJson)
        if (array.length() == 0) return
        val newArray = JSONArray()
        if (list.isNotEmpty()) {
            for (i in 0 until array.length()) {
                var isBeInArray = false
                for (vo in list) {
                    if (TextUtils.equals(array.get(i).toString(), vo.targetId)) {
                        isBeInArray = true
                    }
                }
                if (isBeInArray) newArray.put(array.get(i))
            }
        }
        putSharedPreference(context, key, newArray.toString())
    }

    fun addNoticesCloseQuizId(context: Context, id: String) {
        // Closed ids build up until clearClosedQuizNoticeRemove resets the list, or until
        // checkAndRemoveNotices drops ids whose targetId is gone.
        val list = getSharedPreference(context, SHARED_KEY_NOTICE_QUIZ_CLOSED_LIST, "[]")
        val array = JSONArray(list)
        array.put(id)
        putSharedPreference(context, SHARED_KEY_NOTICE_QUIZ_CLOSED_LIST, array.toString())
    }

    fun addNoticesCloseLiveBroadcastId(context: Context, id: String) {
        val list = getSharedPreference(context, SHARED_KEY_NOTICE_LIVEBROADCAST_CLOSED_LIST, "[]")
        val array = JSONArray(list)
        array.put(id)
        putSharedPreference(context, SHARED_KEY_NOTICE_LIVEBROADCAST_CLOSED_LIST, array.toString())
    }

    fun getNoticesQuizClosedList(context: Context): String? {
        return getSharedPreference(context, SHARED_KEY_NOTICE_QUIZ_CLOSED_LIST, "[]")
    }

    fun getNoticesLiveBroadcastClosedList(context: Context): String? {
        return getSharedPreference(context, SHARED_KEY_NOTICE_LIVEBROADCAST_CLOSED_LIST, "[]")
    }

    fun clearClosedQuizNoticeRemove(context: Context) {
        putSharedPreference(context, SHARED_KEY_NOTICE_QUIZ_CLOSED_LIST, "[]")
    }

    fun clearClosedLiveBroadcastNoticeRemove(context: Context) {
        putSharedPreference(context, SHARED_KEY_NOTICE_LIVEBROADCAST_CLOSED_LIST, "[]")
    }

    /**
     * All three notice lists are pruned against the same targetIds, so a closed id is kept only
     * while some notice in newList carries that targetId. The lockscreen click list is not touched
     * here.
     */
    fun checkAndRemoveNotices(context: Context, newList: ArrayList<QuizNoticeVO>) {
        this.checkAndRemoveNoticeInfo(context, SHARED_KEY_NOTICE_QUIZ_CLICK_LIST, newList)
        this.checkAndRemoveNoticeInfo(context, SHARED_KEY_NOTICE_LIVEBROADCAST_CLOSED_LIST, newList)
        this.checkAndRemoveNoticeInfo(context, SHARED_KEY_NOTICE_QUIZ_CLOSED_LIST, newList)
    }
}
