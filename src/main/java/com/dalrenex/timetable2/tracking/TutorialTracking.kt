/*
 * Logs tutorial screen views and clicks as analytics events, each method passing a fixed event
 * name and a Korean description to TSApplication.sendFirebaseLogEvent; no state is kept between
 * calls.
 */
package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication

class TutorialTracking {

    fun startTutorial() {
        TSApplication.sendFirebaseLogEvent("LS_Tutorial_View", "튜토리얼 시작")
    }

    fun clickSkipTutorial() {
        TSApplication.sendFirebaseLogEvent("LS_TutorialSkip_Click", "튜토리얼에서 스킵 클릭")
    }

    fun clickTutorial(clickCount: Int) {
        // The count is built into the event name, so a clickCount of 2 logs LS_Tutorial2_Click.
        TSApplication.sendFirebaseLogEvent("LS_Tutorial${clickCount}_Click", "튜토리얼 ${clickCount}페이지 에서 다음 클릭")
    }

    fun viewTutorial(page: Int) {
        TSApplication.sendFirebaseLogEvent("LS_Tutorial${page}_View", "튜토리얼 ${page}페이지 노출")
    }

    fun clickGetCash() {
        TSApplication.sendFirebaseLogEvent("LS_TutorialGetCash_Click", "튜토리얼 캐시수확 클릭")
    }

    fun clickCloseTutorial() {
        TSApplication.sendFirebaseLogEvent("LS_TutorialClose_Click", "튜토리얼 타임스프레드 시작하기 클릭")
    }
}
