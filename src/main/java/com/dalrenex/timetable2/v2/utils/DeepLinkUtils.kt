/*
 * Routes "inner"-scheme URLs to in-app screens. handleInnerSchemeDeepLink parses the string and
 * picks a branch by host, and both branches start QuizMainActivity with values taken from the
 * query string or from the caller. URLs with another scheme or an unknown host fall through
 * without any action.
 */
package com.dalrenex.timetable2.v2.utils

import android.content.Context
import android.net.Uri

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity

object DeepLinkUtils {
    object Scheme {
        const val INNER = "inner"
    }

    object Host {
        const val QUIZ = "quiz"
        const val BROADCAST = "broadcast"
    }

    object Query {
        const val ID = "id"
        const val URL = "url"
    }

    // 사용하기 편리하도록 함수를 만들어 놓음
    fun handleInnerSchemeDeepLink(context: Context?, url: String, broadcastId: String? = null, broadcastDate: String? = null, broadcastEndDate: String? = null, isLockScreenStart: Boolean = false) {
        val uri = Uri.parse(url)
        if (uri.scheme == Scheme.INNER) {
            when (uri.host) {
                Host.QUIZ -> moveToQuiz(context, uri.getQueryParameter(Query.ID), isLockScreenStart)
                // isLockScreenStart is not passed here, so this branch always uses the default
                // false.
                Host.BROADCAST -> moveToLiveBroadcast(context, broadcastId, broadcastDate, broadcastEndDate, uri.getQueryParameter(Query.URL))
            }
        }
    }

    /**
     * 퀴즈로 이동합니다.
     * @param context 없다면 GlobalApplicationContext 활용
     * @param quizId 퀴즈 Id
     * @param isLockScreenStart 앱이 꺼져있을때, 잠금화면에서 실행된 경우(true)
     */
    private fun moveToQuiz(context: Context?, quizId: String?, isLockScreenStart: Boolean = false) {
        // The let block swaps in the global application context only when context is null, but
        // newIntent still receives the original, possibly null, context.
        context.let { context ?: TSApplication.getGlobalApplicationContext() }.startActivity(QuizMainActivity.newIntent(context, quizId, isLockScreenStart = isLockScreenStart))
    }

    private fun moveToLiveBroadcast(context: Context?, broadcastId: String?, broadcastDate: String?, broadcastEndDate: String?, broadcastUrl: String?, isLockScreenStart: Boolean = false) {
        // Uses the same context fallback as moveToQuiz, with the broadcast values going to another
        // newIntent overload.
        context.let { context ?: TSApplication.getGlobalApplicationContext() }.startActivity(QuizMainActivity.newIntent(context, broadcastId, broadcastDate, broadcastEndDate, broadcastUrl, isLockScreenStart))
    }
}
