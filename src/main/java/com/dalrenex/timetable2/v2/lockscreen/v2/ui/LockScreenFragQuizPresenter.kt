/*
 * Picks one item for the lock-screen box from JSON lists cached in shared preferences. A running
 * live broadcast that has not been clicked wins; otherwise a custom quiz is chosen under similar
 * rules. checkNeedShowQuizOrLiveBroadcastNow does nothing until takeView has attached a view that
 * has a context, and dropView detaches the view and clears the disposables. Each list is filtered
 * by time window and click history, and one remaining item is picked at random.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData
import com.dalrenex.timetable2.v2.quiz.LiveBroadcastClickManager
import com.dalrenex.timetable2.v2.quiz.QuizClickManager
import com.dalrenex.timetable2.v2.quiz.model.LockScreenQuizLiveBroadcastBoxData
import com.dalrenex.timetable2.v2.quiz.model.LsQuizVO

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlin.random.Random

// LockScreenFragQuizPresenter를 LockScreenFrag/Presenter/View와 별도로 두고 퀴즈 관련 처리를 맡게함
@FragmentScoped
class LockScreenFragQuizPresenter @Inject constructor() : LockScreenFragQuizContract.Presenter {

    private var lockScreenFragQuizView: LockScreenFragQuizContract.View? = null
    val compositeDisposable by lazy { CompositeDisposable() }

    override fun takeView(view: LockScreenFragQuizContract.View) {
        lockScreenFragQuizView = view
    }

    override fun dropView() {
        lockScreenFragQuizView = null
        // clear() disposes every subscription in the container but leaves the container usable for
        // later additions.
        compositeDisposable.clear()
    }

    override fun checkNeedShowQuizOrLiveBroadcastNow() {
        lockScreenFragQuizView?.run {
            this.context?.let { context ->
                val liveBroadcastListJson = SharedPreferencesUtil.getSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_LS_LIST).ifEmpty { "[]" }
                val gson = Gson()
                val type = object : TypeToken<ArrayList<LiveBroadcastCurrentData>>() {}.type
                val liveBroadcastList: ArrayList<LiveBroadcastCurrentData> = gson.fromJson(liveBroadcastListJson, type)
                if (liveBroadcastList.isEmpty()) {
                    showQuizItem(context)
                } else {
                    // When broadcasts exist but none qualifies, the helper has already set the box
                    // to null and returns false, so the quiz path may then replace that null.
                    if (!showLiveBroadcastItem(context, liveBroadcastList)) {
                        showQuizItem(context)
                    }
                }
            }
        }
    }

    private fun showQuizItem(context: Context) {
        val quizListJson = SharedPreferencesUtil.getSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_QUIZ_LS_LIST).ifEmpty { "[]" }
        val gson = Gson()
        val type = object : TypeToken<ArrayList<LsQuizVO>>() {}.type
        val quizList: ArrayList<LsQuizVO> = gson.fromJson(quizListJson, type)
        // With no cached quizzes the method returns early, so the box is left as it was.
        if (quizList.isEmpty()) return
        val currentTime = System.currentTimeMillis()
        val lockscreenQuizClickedList = QuizClickManager.getLockscreenQuizClickList(context)
        val filteredList = quizList.filter {
            // A quiz qualifies only strictly inside its start/end window, with a non-null id that
            // is not in the lock-screen click list, and a type equal to "CUSTOM" with matching
            // case.
            it.startDateLong < currentTime && it.endDateLong > currentTime && it.id != null && !lockscreenQuizClickedList.orEmpty().contains(it.id!!) && it.type.equals("CUSTOM", false)
        }
        if (filteredList.isEmpty()) {
            lockScreenFragQuizView?.setNowBoxItem(null)
        } else {
            // nextInt(size) yields an index from 0 to size-1, for example 0, 1 or 2 for three
            // candidates, each equally likely.
            val random = Random.nextInt(filteredList.size)
            if (random < filteredList.size) {
                val seedQuiz = filteredList[random]
                lockScreenFragQuizView?.setNowBoxItem(LockScreenQuizLiveBroadcastBoxData.parse(seedQuiz))
            }
        }
    }

    private fun showLiveBroadcastItem(context: Context, liveBroadcastList: ArrayList<LiveBroadcastCurrentData>): Boolean {
        if (liveBroadcastList.isEmpty()) return false
        val currentTime = System.currentTimeMillis()
        val liveBroadcastClickList = LiveBroadcastClickManager.getLockScreenClickList(context)
        val filteredList = liveBroadcastList.filter {
            // Uses the same window and click-list rule as the quizzes, but without the type
            // filter.
            it.startDateLong < currentTime && it.endDateLong > currentTime && it.id != null && !liveBroadcastClickList.contains(it.id!!)
        }
        if (filteredList.isEmpty()) {
            lockScreenFragQuizView?.setNowBoxItem(null)
        } else {
            val random = Random.nextInt(filteredList.size)
            if (random < filteredList.size) {
                val data = filteredList[random]
                lockScreenFragQuizView?.setNowBoxItem(LockScreenQuizLiveBroadcastBoxData.parse(data))
                // Returning true tells the caller a broadcast is shown, so the quiz path is
                // skipped.
                return true
            }
        }
        return false
    }
}
