/*
 * Sends one analytics event per lucky-box, share-popup, box-explanation-popup and related user
 * action. Each companion function passes a constant event name and a constant description to
 * TSApplication.sendFirebaseLogEvent. Only iaLuckyboxView builds a Bundle with extra parameters.
 * No state is kept, so the functions can be called in any order, and a repeated call logs the
 * event again.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication

class LuckyboxTracking {
    /**
     * Members live in the companion, so callers use LuckyboxTracking.x() without an instance. Each
     * is an expression body, so its return type is whatever sendFirebaseLogEvent returns.
     */
    companion object {

        /**
         * This is the only event here with the LS_ prefix; every other event name in this class
         * starts with IA_.
         */
        fun lsLuckyboxClick() =
            TSApplication.sendFirebaseLogEvent(
                "LS_Luckybox_Click",
                "\uC7A0\uAE08\uD654\uBA74\uC5D0\uC11C \uC0C1\uC790\uBC84\uD2BC \uD074\uB9AD"
            )

        /**
         * Uses the Bundle overload. entry_point is "EarnCash" when isLockScreenStart is true and
         * "Home" otherwise, which is also the default; for example, iaLuckyboxView(true) sends
         * entry_point=EarnCash. The description travels under a key equal to the event name
         * itself.
         */
        fun iaLuckyboxView(isLockScreenStart: Boolean = false) =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_View",
                bundleOf(
                    "entry_point" to (if (isLockScreenStart) "EarnCash" else "Home"),
                    "IA_Luckybox_View" to "'오늘의 상자' 페이지에 진입"
                )
            )

        fun iaLuckyboxLsPopupView() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Lspopupview",
                "\uC7A0\uAE08\uD654\uBA74 \uCF1C\uAE30 \uD31D\uC5C5 \uB178\uCD9C"
            )

        /**
         * Opening a box and getting cash from it are logged as separate events, so callers fire
         * each at its own step. The same open/get-cash pairing repeats for the free box and the Bl
         * box.
         */
        fun iaLuckyboxFlopen() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Flopen",
                "\uAF49 \uC7A0\uAE08\uC0C1\uC790 \uC624\uD508"
            )

        fun iaLuckyboxFlGetCash() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Flgetcash",
                "\uAF49 \uC7A0\uAE08\uC0C1\uC790\uC5D0\uC11C \uCE90\uC2DC \uD68D\uB4DD"
            )

        fun iaLuckyboxFreeOpen() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Freeopen",
                "\uBB34\uB8CC\uC0C1\uC790 \uC624\uD508"
            )

        fun iaLuckyboxFreeGetCash() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Freegetcash",
                "\uBB34\uB8CC\uC0C1\uC790\uC5D0\uC11C \uCE90\uC2DC \uD68D\uB4DD"
            )

        /**
         * The event sent is IA_Luckybox_Adboxclick, so reports show that name rather than anything
         * matching the function name.
         */
        fun iaLuckyboxAdOpen() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Adboxclick",
                "\uAD11\uACE0 \uBCF4\uAE30"
            )

        fun iaLuckyboxAdBoxGet() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Adboxget",
                "\uAD11\uACE0\uC0C1\uC790\uC5D0\uC11C \uBC15\uC2A4 \uD68D\uB4DD"
            )

        /**
         * Sends IA_Luckybox_Netboxclick, a separate event from IA_Luckybox_Adboxget above.
         */
        fun iaLuckyboxNetBoxClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Netboxclick",
                "\uAD11\uACE0\uC0C1\uC790\uC5D0\uC11C \uBC15\uC2A4 \uB2E4\uC2DC \uD68D\uB4DD"
            )

        /**
         * The next five functions share the IA_Sharepopup_ prefix: one logs the popup view and the
         * other four each log one share-button click.
         */
        fun iaSharePopupView() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Sharepopup_View",
                "\uACF5\uC720\uD31D\uC5C5 \uB178\uCD9C"
            )

        fun iaSharePopupKakaoClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Sharepopup_Kakaoclick",
                "\uCE74\uCE74\uC624\uD1A1\uC73C\uB85C \uACF5\uC720\uD558\uAE30 \uBC84\uD2BC \uD074\uB9AD"
            )

        fun iaSharePopupFacebookClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Sharepopup_Facebookclick",
                "\uD398\uC774\uC2A4\uBD81\uC73C\uB85C \uACF5\uC720\uD558\uAE30 \uBC84\uD2BC \uD074\uB9AD"
            )

        fun iaSharePopupMmsClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Sharepopup_Mmsclick",
                "\uBB38\uC790\uB85C \uACF5\uC720\uD558\uAE30 \uBC84\uD2BC \uD074\uB9AD"
            )

        fun iaSharePopupAddClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Sharepopup_Addclick",
                "\uB354\uBCF4\uAE30 \uBC84\uD2BC \uD074\uB9AD"
            )

        /**
         * Luckyboxget events cover one popup: its view and its two button clicks.
         */
        fun iaLuckyboxGetPopupView() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckyboxget_Popupview",
                "\uB2F9\uCCA8\uCE90\uC2DC\uBC1B\uAE30 \uD31D\uC5C5 \uB178\uCD9C"
            )

        fun iaLuckyboxGetMyCashClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckyboxget_Mycashclick",
                "\uBCF4\uC720\uCE90\uC2DC\uD655\uC778 \uBC84\uD2BC \uD074\uB9AD"
            )

        /**
         * Sends the same description text as iaLuckyboxFreeGetCash, so only the event name
         * IA_Luckyboxget_Retryclick separates the two.
         */
        fun iaLuckyboxGetRetryClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckyboxget_Retryclick",
                "\uBB34\uB8CC\uC0C1\uC790\uC5D0\uC11C \uCE90\uC2DC \uD68D\uB4DD"
            )

        /**
         * The network, review and ad popup views each send a distinct event name ending in
         * popupview.
         */
        fun iaLuckyboxNetPopupView() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Netpopupview",
                "\uB124\uD2B8\uC6CC\uD06C \uD31D\uC5C5 \uB178\uCD9C"
            )

        fun iaLuckyboxGooglePopupView() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Googlepopupview",
                "\uAD6C\uAE00 \uB9AC\uBDF0 \uD31D\uC5C5 \uB178\uCD9C"
            )

        fun iaLuckyboxGoogleReviewClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Googlereviewclick",
                "\uAD6C\uAE00 \uB9AC\uBDF0 \uBC84\uD2BC \uD074\uB9AD"
            )

        fun iaLuckyboxAdPopupView() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Adpopupview",
                "\uAD11\uACE0 \uBB3C\uB7C9 \uBD80\uC871 \uD31D\uC5C5 \uB178\uCD9C"
            )

        /**
         * The lowercase "question" segment is part of the event name exactly as sent, and the same
         * holds for iaQuestionShareClick.
         */
        fun iaQuestionPurpleBoxClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_question_Purpleboxclick",
                "\uBCF4\uB77C\uC0C9 \uC0C1\uC790 \uBF51\uC544\uBCF4\uAE30 \uBC84\uD2BC \uD074\uB9AD"
            )

        fun iaLuckyboxListDailyClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckyboxlist_Dailyclick",
                "\uC77C\uC77C \uB2F9\uCCA8 \uB9AC\uC2A4\uD2B8 \uBC84\uD2BC \uD074\uB9AD"
            )

        fun iaLuckyboxListWeekClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckyboxlist_Weekclick",
                "\uC8FC\uAC04 \uB2F9\uCCA8 \uB9AC\uC2A4\uD2B8 \uBC84\uD2BC \uD074\uB9AD"
            )

        fun iaQuestionShareClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_question_Shareclick",
                "\uACF5\uC720\uD558\uAE30 \uBC84\uD2BC \uD074\uB9AD"
            )

        fun iaLuckyboxBlOpen() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Blopen",
                "\uBE14\uB799\uC0C1\uC790\uB97C \uC5F4\uC5B4\uBCF4\uB2E4"
            )

        fun iaLuckyboxBlGetCash() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Blgetcash",
                "\uBE14\uB799\uC0C1\uC790\uC5D0\uC11C \uCE90\uC2DC\uBC1B\uAE30\uB97C \uB204\uB974\uB2E4"
            )

        /**
         * Explanation-popup events come in view and yes-click pairs, one pair for the Fl box and
         * one for the Bl box.
         */
        fun iaFlboxPopupView() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Flboxpopup_View",
                "\uBCF4\uB77C\uC0C1\uC790 \uC124\uBA85 \uD31D\uC5C5\uC774 \uB178\uCD9C\uB41C\uB2E4"
            )

        fun iaFlboxPopupYesClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Flboxpopup_Yesclick",
                "\uBCF4\uB77C\uC0C1\uC790 \uC124\uBA85 \uD31D\uC5C5\uC5D0\uC11C \uB124 \uC54C\uACE0 \uC2F6\uC5B4\uC694\uB97C \uD074\uB9AD\uD55C\uB2E4."
            )

        fun iaBlboxPopupView() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Blboxpopup_View",
                "\uBE14\uB799\uC0C1\uC790 \uC124\uBA85 \uD31D\uC5C5\uC774 \uB178\uCD9C\uB41C\uB2E4"
            )

        fun iaBlboxPopupYesClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Blboxpopup_Yesclick",
                "\uBE14\uB799\uC0C1\uC790 \uC124\uBA85 \uD31D\uC5C5\uC5D0\uC11C \uB124 \uC54C\uACE0 \uC2F6\uC5B4\uC694\uB97C \uD074\uB9AD\uD55C\uB2E4."
            )

        /**
         * This event name uses mixed-case PopupView, unlike the lowercase popupview endings of the
         * other popup events.
         */
        fun iaAdNoShowPopupView() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Adnoshow_PopupView",
                "\uD558\uB8E8\uC81C\uD55C \uD31D\uC5C5\uC774 \uB178\uCD9C\uB41C\uB2E4"
            )

        fun iaLuckyboxShareGetClick() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Luckybox_Sharegetclick",
                "\uACF5\uC720\uD558\uACE0 \uCE90\uC2DC\uBC1B\uAE30 \uBC84\uD2BC\uC744 \uB204\uB974\uB2E4"
            )
    }
}
