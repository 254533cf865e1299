package com.dalrenex.timetable2.v2.quiz.model

import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData

/**
 * 퀴즈, 라이브브로드캐스트인 lock screen box 데이터
 */
data class LockScreenQuizLiveBroadcastBoxData(
    var id: String?, // quizId for quiz or broadcastId for live broadcast
    var targetId: String?, // quiz targetId for quiz or broadcastId for live broadcast
    var imageUrl: String?,
    var startDate: String?, // quiz start date for quiz or broadcast time for live broadcast
    var endDate: String? = null, // end date for live broadcast
    var broadcastUrl: String? = null, // URL for live broadcast
    var type: String?, // "LiveBroadcast" || "Quiz"
) {
    /**
     * The values are the strings the type field holds; compare against these constants rather than
     * literals, since the casing differs ("LiveBroadcast" vs liveBroadCast).
     */
    object Type{
        const val liveBroadCast = "LiveBroadcast"
        const val quiz = "Quiz"
    }

    companion object {
        /**
         * A null quiz yields a box whose fields are all null except type, so callers must check id
         * before use.
         */
        fun parse(quizItem: LsQuizVO?) : LockScreenQuizLiveBroadcastBoxData {
            return LockScreenQuizLiveBroadcastBoxData(
                id = quizItem?.id,
                targetId = quizItem?.targetId,
                imageUrl = quizItem?.imageUrl,
                startDate = quizItem?.startDate,
                type = Type.quiz
            )
        }

        /**
         * A broadcast has no separate target, so its id fills both id and targetId; a null item
         * still yields a box with only type set.
         */
        fun parse(liveBroadcastItem: LiveBroadcastCurrentData?) : LockScreenQuizLiveBroadcastBoxData {
            return LockScreenQuizLiveBroadcastBoxData(
                id = liveBroadcastItem?.id,
                targetId = liveBroadcastItem?.id,
                imageUrl = liveBroadcastItem?.boxImageUrl,
                startDate = liveBroadcastItem?.broadcastTime,
                endDate = liveBroadcastItem?.endDate,
                broadcastUrl = liveBroadcastItem?.url,
                type = Type.liveBroadCast
            )
        }
    }

}
