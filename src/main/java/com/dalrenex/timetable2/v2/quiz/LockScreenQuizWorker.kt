/*
 * Fetches the lock-screen quiz list in a background worker, keeps the entries whose lock is not 1,
 * and caches them as JSON in shared preferences along with the next allowed request time. Before
 * overwriting that cache it compares quiz ids with the previously cached list, and any unseen id
 * sets the new-badge flag and sends a broadcast limited to this app's package. doWork returns
 * success whatever the request or caching outcome.
 */
package com.dalrenex.timetable2.v2.quiz

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.QuizApi
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.quiz.model.LsQuizResultVO
import com.dalrenex.timetable2.v2.quiz.model.LsQuizVO
import io.reactivex.observers.DisposableSingleObserver
import org.joda.time.DateTime
import retrofit2.Response

// 퀴즈 리스트 가져오기 위한 작업을 실행하는 워커
class LockScreenQuizWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val context = applicationContext

        val apiService = ApiService.build("https://settings.lockquiz.example/app/android/").create(QuizApi::class.java)
        apiService.getLsQuizList().subscribe(object : DisposableSingleObserver<Response<LsQuizResultVO>>() {
            override fun onSuccess(result: Response<LsQuizResultVO>) {

                result.body()?.result?.let {list ->
                    try {
                        // Read the cached list before the same key is overwritten below; otherwise
                        // every quiz would compare against itself and none would count as new.
                        val oldList = getOldQuizList(context)

                        val newQuizList = list.filter { it.lock != 1 }

                        if (hasNewQuiz(newQuizList, oldList)) {
                            SharedPreferencesUtil.setShouldShowNotificationQuizNewBadge(true)

                            context.sendBroadcast(Intent("action_notification_quiz_new_badge_update").apply {
                                setPackage(context.packageName)
                            })
                        }

                        // Parse the date strings with Joda into epoch millis on each quiz, so the
                        // serialized JSON stored below carries them.
                        newQuizList.forEach {lsQuiz ->
                            lsQuiz.endDateLong = DateTime(lsQuiz.endDate).millis
                            lsQuiz.startDateLong = DateTime(lsQuiz.startDate).millis
                        }
                        QuizClickManager.checkCLickListRemove(context, newQuizList)

                        context.let {
                            val jsonString = Gson().toJson(newQuizList)

                            SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_QUIZ_LS_LIST, jsonString)

                            // 다음 요청 가능 시각 (30분 뒤)
                            SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_QUIZ_REQUEST_TIME , System.currentTimeMillis() + (1800 * 1000) )
                        }
                    } catch (e: Exception) {
                    }
                }

            }

            override fun onError(e: Throwable) {
            }
        })


        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }

    /**
     * A null stored string makes Gson return null, which hasNewQuiz treats as new.
     */
    private fun getOldQuizList(context: Context): ArrayList<LsQuizVO>? {
        val oldString = SharedPreferencesUtil.getSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_QUIZ_LS_LIST)
        return Gson().fromJson(oldString, object : TypeToken<ArrayList<LsQuizVO>>() {}.type)
    }

    /**
     * Returns true when there is no old list, or when any new id is missing from the old list, and
     * false when the new list is empty but an old list exists. Example: old ids [1, 2] and new ids
     * [2, 3] give true because 3 is unseen.
     */
    private fun hasNewQuiz(newQuizList: List<LsQuizVO>, oldQuizList: List<LsQuizVO>?): Boolean {
        if (oldQuizList == null) return true
        if (newQuizList.isNotEmpty()) {
            for (quiz in newQuizList) {
                var isNew = true
                // Reached only with a non-empty new list, so an empty old list makes the first new
                // quiz count as new.
                if (oldQuizList.isEmpty()) return true
                for (oldQuiz in oldQuizList) {
                    if (oldQuiz.id == quiz.id) {
                        isNew = false
                        break
                    }

                }
                if (isNew) {
                    return true
                }
            }
        }

        return false
    }
}
