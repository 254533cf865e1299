/*
 * Logs offerwall interaction events to Firebase Analytics through
 * TSApplication.mFirebaseAnalytics. Per the function comments, event name prefixes mark where the
 * action happened: LS for the lock screen, IA for in-app, and PS for push. Each function builds a
 * fresh Bundle with one string parameter, whose key equals the event name and whose value is a
 * fixed Korean label. Events therefore carry no per-call data, and the functions keep no state.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle

import com.dalrenex.timetable2.TSApplication

class OfferwallTracking {
    companion object {
        /**
         * 잠금화면 - 오퍼월 클릭
         */
        fun lsOfferwallClick () {
            val bundle = Bundle()
            // Key and event name are both LS_Offerwall_Click, so the parameter only repeats what
            // the event name already says.
            bundle.putString("LS_Offerwall_Click", "잠금오퍼월클릭")
            TSApplication.mFirebaseAnalytics.logEvent("LS_Offerwall_Click", bundle)
        }

        /**
         * 인앱 - 오퍼월 클릭
         */
        fun inappOfferwallClick () {
            val bundle = Bundle()
            bundle.putString("IA_Offerwall_Click", "인앱오퍼월클릭")
            TSApplication.mFirebaseAnalytics.logEvent("IA_Offerwall_Click", bundle)
        }

        /**
         * 인앱 - 오퍼월 툴팁 닫기
         */
        fun inappOfferwallTipClsoe () {
            val bundle = Bundle()
            bundle.putString("IA_Offerwall_Tooltipclose", "인앱툴팁닫기")
            // The event is IA_Offerwall_Tooltipclose regardless of the function's own name.
            TSApplication.mFirebaseAnalytics.logEvent("IA_Offerwall_Tooltipclose", bundle)
        }

        /**
         * 인앱 - 오퍼월 화면 노출
         */
        fun inappOfferwallView () {
            val bundle = Bundle()
            bundle.putString("IA_Offerwall_View", "오퍼월화면노출")
            TSApplication.mFirebaseAnalytics.logEvent("IA_Offerwall_View", bundle)
        }

        /**
         * 인앱 - 오퍼월 화면 -> 핀크럭스탭
         */
        fun inappOfferwallTapPincrux () {
            // The three provider tab events share the IA_Offerwalltap_ prefix and differ only in
            // the provider name and the click suffix.
            val bundle = Bundle()
            bundle.putString("IA_Offerwalltap_Pincruxclick", "핀크럭스탭")
            TSApplication.mFirebaseAnalytics.logEvent("IA_Offerwalltap_Pincruxclick", bundle)
        }

        /**
         * 인앱 - 오퍼월 화면 -> igaworks탭
         */
        fun inappOfferwallTapIgaworks () {
            val bundle = Bundle()
            bundle.putString("IA_Offerwalltap_Igaworksclick", "igaworks탭")
            TSApplication.mFirebaseAnalytics.logEvent("IA_Offerwalltap_Igaworksclick", bundle)
        }

        /**
         * 인앱 - 오퍼월 화면 -> buzzvil 탭
         */
        fun inappOfferwallTapBuzzvil () {
            val bundle = Bundle()
            bundle.putString("IA_Offerwalltap_Buzzvilclick", "buzzvil탭")
            TSApplication.mFirebaseAnalytics.logEvent("IA_Offerwalltap_Buzzvilclick", bundle)
        }

        /**
         * 푸시 - 오퍼월 클릭
         */
        fun psOfferwallClick () {
            // The only push-origin event here. It follows the same key-equals-event-name pattern.
            val bundle = Bundle()
            bundle.putString("PS_Offerwall_Click", "오퍼월푸시클릭")
            TSApplication.mFirebaseAnalytics.logEvent("PS_Offerwall_Click", bundle)
        }
    }
}
