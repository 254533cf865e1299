/*
 * Turns lock-screen, in-app and background-service user actions into analytics events. Each method
 * builds an event name plus either a text label or a Bundle and passes them to
 * TSApplication.sendFirebaseLogEvent. Many methods pick the event name, or decide whether to send
 * at all, from the shared flag MainActivity.hasLockscreen. Two methods check
 * MinimalUtil.isUseMinimalLockScreen to tell the minimal lock screen from the regular one.
 * setLockScreenTracking is the one method that writes shared state: show and hide timestamps in
 * LockscreenConst and the non-use start time in NonUseTimeForPoint. Every member sits in the
 * companion object and is called statically, with no instance state.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle
import android.provider.Settings
import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.LockscreenConst
import com.dalrenex.timetable2.v2.lockscreen.NonUseTimeForPoint
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.utils.MinimalUtil
import java.text.SimpleDateFormat
import java.util.Locale

class LockScreenTracking {

    companion object {
        fun iaSettingLsOFf() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Setting_Lsoff",
                "잠금화면끄기"
            )
        }

        /**
         * Maps the off-duration option index to a readable label: 0 is 1 hour, 1 is 4 hours, 2 is
         * 8 hours, 3 is 24 hours and 4 is until the device restarts. Any other index keeps the
         * initial value of type and still sends the IA_Setting_Lstype event.
         */
        fun setLockScreenOffType(lockScreenOffType: Int) {
            var type = ""
            when (lockScreenOffType) {
                0 -> type = "1 Hour Off"
                1 -> type = "4 Hour Off"
                2 -> type = "8 Hour Off"
                3 -> type = "24 Hour Off"
                4 -> type = "Device Turn On until Off"
            }
            TSApplication.sendFirebaseLogEvent(
                "IA_Setting_Lstype",
                type
            )

        }

        /**
         * Handles both directions of lock-screen visibility. The literal "LockScreenON" counts as
         * a show, and every other value counts as a hide. The visibility event itself goes through
         * MinimalTracking when the minimal lock screen is in use, and otherwise is logged here as
         * VisibleOfLockScreen.
         */
        fun setLockScreenTracking(value: String) {
            if (MinimalUtil.isUseMinimalLockScreen()) {
                MinimalTracking.setMinimalLockScreen(value)
            } else {
                TSApplication.sendFirebaseLogEvent(
                    "VisibleOfLockScreen",
                    bundleOf("Visible" to value)
                )
            }

            // On show, the visible timestamp is overwritten on every call, so the stay time later
            // logged on hide runs from the latest show, not the first.
            if (value == "LockScreenON") {
                LockscreenConst.isVisibleTime = System.currentTimeMillis()
                with(NonUseTimeForPoint) {
                    // Only starts a new non-use period when the stored start time fails
                    // isValidTime, so repeated show calls keep an already running period instead
                    // of restarting it.
                    if (isValidTime(getMinimalNonUseStartTime()).not())
                        setMinimalNonUseStartTime()
                }
            } else {
                // On hide, the non-use start is set to -1 before anything else, so the next show
                // sees no valid start and begins a fresh period.
                NonUseTimeForPoint.setMinimalNonUseStartTime(-1)
                LockscreenConst.unVisibleTime = System.currentTimeMillis()
                val time = LockscreenConst.isVisibleTime

                if (time != null) {
                    // Elapsed stay time is measured from the visible timestamp stored by the most
                    // recent "LockScreenON" call, so a hide without a prior show logs nothing when
                    // isVisibleTime is null.
                    val timeStay = System.currentTimeMillis() - time
                    // The millisecond difference is formatted as if it were a date, using only its
                    // minute and second fields. For example, 125000 ms prints "02" minutes and
                    // "05" seconds under a whole-hour zone offset. The hour part is never printed.
                    val minSimpleDateFormat = SimpleDateFormat("mm", Locale.KOREA)
                    val secSimpleDateFormat = SimpleDateFormat("ss", Locale.KOREA)
                    TSApplication.sendFirebaseLogEvent(
                        "LockScreenResidenceTime",
                        bundleOf("TimeOfStay" to minSimpleDateFormat.format(timeStay) + "분 " + secSimpleDateFormat.format(
                            timeStay
                        ) + "초")
                    )
                }
            }
        }

        fun setCashButtonTracking() {
            // Integer division by 3,600,000 gives whole hours since the epoch. For example,
            // 7,200,000 ms becomes 2, and 7,199,999 ms becomes 1.
            val nowTime = System.currentTimeMillis() / (1000 * 60 * 60)

            TSApplication.sendFirebaseLogEvent(
                "LockScreenEarnCash",
                bundleOf("EarnTime" to nowTime.toString())
            )
        }

        fun setLockscreenTutorialShowTracking() {
            TSApplication.sendFirebaseLogEvent("LS_LockscreenTutorial_View", "잠금화면 튜토리얼 노출")
        }

        fun setLockscreenTutorialTurnTracking(turn: Int) {
            // The turn number is spliced into both the event name and the label, so turn 2
            // produces the event LS_LockscreenTutorial2_View.
            TSApplication.sendFirebaseLogEvent("LS_LockscreenTutorial${turn}_View", "잠금화면 튜토리얼 ${turn}단계 노출")
        }

        fun setFreeGamblePopUpTracking() {
            TSApplication.sendFirebaseLogEvent("LS_Freegamble_View", "잠금화면 무료뽑기 팝업")
        }

        fun setFreeGambleStartTracking() {
            TSApplication.sendFirebaseLogEvent("LS_Freegamble_play", "잠금화면 무료뽑기 실행")
        }

        fun setFreeGambleCancelTracking() {
            TSApplication.sendFirebaseLogEvent("LS_Freegamble_Close", "잠금화면 무료뽑기 취소")
        }

        fun showSquareAdTracking() {
            // showSquareAdTracking and hideSquareAdTracking share the event name app_ad and differ
            // only in their label text.
            TSApplication.sendFirebaseLogEvent("app_ad", "Square 광고 팝업")
        }

        fun hideSquareAdTracking() {
            TSApplication.sendFirebaseLogEvent("app_ad", "Square 광고 숨기기")
        }

        fun setSwipeButtonTimetableTracking() {
            TSApplication.sendFirebaseLogEvent(
                "Lock_button_timetable",
                "잠금화면 시간표 클릭"
            )
        }

        fun setSwipeButtonCalendarTracking() {
            TSApplication.sendFirebaseLogEvent(
                "Lockscreen_click",
                bundleOf("click" to "캘린더 버튼클릭")
            )
        }

        fun showWrongPathPopup() {
            TSApplication.sendFirebaseLogEvent(
                "Popup_wrong",
                bundleOf("wrong_path" to "잘못된 경로에 접근")
            )
        }

        fun showNotificationPopup() {
            TSApplication.sendFirebaseLogEvent(
                "Popup_Notification",
                bundleOf("notification_popup" to "공지사항팝업창이 뜨고 ( X, 공지사항 확인, 사용방법보기 )의 버튼을 클릭함")
            )
        }

        fun clickedChangeBackgroundButton() {
            TSApplication.sendFirebaseLogEvent(
                "Background",
                "잠금화면 배경화면바꾸기 클릭"
            )
        }

        fun clickedStoreButton() {
            TSApplication.sendFirebaseLogEvent(
                "Store",
                "잠금화면 상점 바로가기 클릭"
            )
        }

        fun clickedGambleButton() {
            TSApplication.sendFirebaseLogEvent(
                "Gamble",
                "잠금화면 뽑기 바로가기 클릭"
            )
        }

        fun clickedHomeButton() {
            TSApplication.sendFirebaseLogEvent(
                "Home",
                "잠금화면 홈 버튼 클릭"
            )
        }

        fun touchUtilityButton() {
            TSApplication.sendFirebaseLogEvent(
                "Timetable_utility",
                "잠금화면에서 시간표를 보는 이벤트와 유저 수"
            )
        }

        /**
         * param1 becomes the event-name stem and param2 the label tail. With hasLockscreen true,
         * param1 "Menu" gives "Menu_inapp". Otherwise it gives "Menu_home", and the label prefix
         * changes to match.
         */
        fun setHomeMenuClicked(param1: String, param2: String) {
            var _btnName: String
            var _menu: String

            if (MainActivity.hasLockscreen) {
                _btnName = "${param1}_inapp"
                _menu = "인앱에서 $param2"
            } else {
                _btnName = "${param1}_home"
                _menu = "잠금화면 홈에서 $param2"
            }

            TSApplication.sendFirebaseLogEvent(_btnName, _menu)
        }

        /**
         * The event name is chosen for any type, with every non-"banner" type getting the
         * cash-help name. An event is sent only for exactly "banner" or "cashHelp", so any other
         * type sends nothing.
         */
        fun storeFragmentclickedButton(type: String) {
            var btnName: String

            if (MainActivity.hasLockscreen) {
                btnName = if (type == "banner") "Banner_store" else "Cashhelp_store"
            } else {
                btnName = if (type == "banner") "IA_Store_Bannerclick" else "IA_Store_Howtoclick"
            }

            if (type == "banner") {
                TSApplication.sendFirebaseLogEvent(btnName, "상점에서 배너 클릭")

            } else if (type == "cashHelp") {
                TSApplication.sendFirebaseLogEvent(btnName, "캐시적립방법 클릭")
            }
        }

        /**
         * Forwards the caller's own event name and action unchanged, but only while
         * MainActivity.hasLockscreen is true.
         */
        fun gambleLockScreenTracking(eventName: String, action: String) {
            if (MainActivity.hasLockscreen)
                TSApplication.sendFirebaseLogEvent(eventName, action)
        }

        /**
         * Same gate and behaviour as gambleLockScreenTracking: nothing is sent when hasLockscreen
         * is false.
         */
        fun gambleWinninglist(eventName: String, action: String) {
            if (MainActivity.hasLockscreen)
                TSApplication.sendFirebaseLogEvent(eventName, action)
        }

        /**
         * Menu indexes 0 to 7 each map to one fixed shortcut event, with 7 meaning the screen was
         * closed. Any index outside 0 to 7 logs nothing.
         */
        fun clickCashHelpButton(menu: Int) {
            when (menu) {
                0 -> TSApplication.sendFirebaseLogEvent(
                    "Move_lockscreen",
                    "잠금화면으로 바로가기 클릭"
                )

                1 -> TSApplication.sendFirebaseLogEvent(
                    "Move_invite",
                    "친구초대 바로가기 클릭"
                )
                2 -> TSApplication.sendFirebaseLogEvent(
                    "Move_lecture",
                    "강의평가 바로가기 클릭"
                )
                3 -> TSApplication.sendFirebaseLogEvent(
                    "Move_exam",
                    "시험족보 바로가기 클릭"
                )
                4 -> TSApplication.sendFirebaseLogEvent(
                    "Move_store",
                    "상점 바로가기 클릭"
                )
                5 -> TSApplication.sendFirebaseLogEvent(
                    "Move_gamble",
                    "뽑기 바로가기 클릭"
                )
                6 -> TSApplication.sendFirebaseLogEvent(
                    "Move_mycoupon",
                    "내 쿠폰함 바로가기 클릭"
                )
                7 -> TSApplication.sendFirebaseLogEvent(
                    "Move_Back",
                    "그냥 끄기(뒤로가기, X버튼)"
                )
            }
        }

        fun clickLockscreenButton(lockscreenOn: Boolean) {
            // The Boolean is sent as its string form, "true" or "false", as the label of a single
            // Lockscreen_On event.
            TSApplication.sendFirebaseLogEvent(
                "Lockscreen_On",
                lockscreenOn.toString()
            )
        }

        fun setBackgroundErrorTracking(background: String) {
            // Sends the background name under background_Name so a failed background load can be
            // tied to a specific image.
            TSApplication.sendFirebaseLogEvent("setBackground_OOM", bundleOf("background_Name" to background))
        }


        // 사용시간 화면 클릭
        fun selectDate(dateType: String, dayType: String) {
            /**
             * string    dateType    /   날짜(미정), 전날, 다음날 문자열 선택
             * string    dayType        /    날짜(미정), 일간, 주간, 월간 문자열 선택
             */

            if (MainActivity.hasLockscreen) {
                // Sent only when hasLockscreen is true. The bundle carries the caller's date and
                // day selections alongside a fixed description and the string form of
                // TSApplication.getUserId_2().
                TSApplication.sendFirebaseLogEvent(
                    "Use_Time_Other_day",
                    bundleOf(
                        "Use_Time_Other_day"    to "날짜, <, > 클릭",
                        "DateType"            to dateType,
                        "DayType"            to dayType,
                        "userCount"            to TSApplication.getUserId_2().toString()

                    )
                )
            }
        }

        // 주간 탭 클릭
        fun clickWeeklyUsageFeverTime() {
            // Gated on hasLockscreen being true, like selectDate, and carries the same userCount
            // field.
            if (MainActivity.hasLockscreen) {
                TSApplication.sendFirebaseLogEvent(
                    "Use_Phone_Weekly",
                    bundleOf(
                        "Use_Phone_Weekly" to "주간 탭 클릭",
                        "userCount"         to TSApplication.getUserId_2().toString()
                    )
                )
            }
        }

        // 월간 탭 클릭
        fun clickMonthlyUsageFeverTime() {
            // Same hasLockscreen gate and userCount field as the weekly tab event. Only the event
            // name and description differ.
            if (MainActivity.hasLockscreen) {
                TSApplication.sendFirebaseLogEvent(
                    "Use_Phone_Monthly",
                    bundleOf(
                        "Use_Phone_Monthly"    to "월간 탭 클릭",
                        "userCount"            to TSApplication.getUserId_2().toString()
                    )
                )
            }
        }

        // 사용시간 자세히 보기 클릭
        fun showFeverTimeDetailView() {
            // Also gated on hasLockscreen being true, with the event name and its bundle key both
            // written in lower case.
            if (MainActivity.hasLockscreen) {
                TSApplication.sendFirebaseLogEvent(
                    "use_phone_daily",
                    bundleOf(
                        "use_phone_daily"    to "사용시간 버튼 클릭",
                        "userCount"            to TSApplication.getUserId_2().toString()
                    )
                )
            }
        }

        // 미사용 시간 클릭
        fun clickNotUseFeverTime() {
            // This gate is the reverse of the usage-time tab events above: the event is sent only
            // when hasLockscreen is false.
            if (MainActivity.hasLockscreen.not()) {
                TSApplication.sendFirebaseLogEvent(
                    "Use_focause_Time",
                    bundleOf(
                        "Use_focause_Time"    to "미사용 시간 클릭",
                        "userCount"            to TSApplication.getUserId_2().toString()
                    )
                )
            }
        }

        fun subscribeErrorTracking(eventName: String, action: String) {
            // Passes the caller's event name and action straight through, with no hasLockscreen
            // check.
            TSApplication.sendFirebaseLogEvent(
                eventName,
                action
            )
        }

        @Deprecated(message = "실제로 기능하는 역할 없음")
        fun badgeIsMinus(earnBadge: Long, alreadyEarnBadge: Int?, currentTotalBadge: Int, feverTimeFinish: Boolean, screnOffTime: Long, status: Boolean) {
            val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA)
            var autoTime = 0


            TSApplication.getGlobalApplicationContext()?.let {
                autoTime = Settings.Global.getInt(it.getContentResolver(), Settings.Global.AUTO_TIME, 0)
            }

        }

        fun getCashPostServer(cashCount: Int?) {
            // Sent only when hasLockscreen is false. A null cashCount still produces a value,
            // because Kotlin's toString on null yields the text "null".
            if (MainActivity.hasLockscreen.not()) {
                TSApplication.sendFirebaseLogEvent(
                    "Get_cash",
                    bundleOf(
                        "Get_cash"         to "뱃지를 클릭 했을 때",
                        "User_ID"         to TSApplication.getUserId_2().toString(),
                        "Cash_count"     to cashCount.toString()
                    )
                )
            }
        }

        fun squareAdType(type: String) {
            if (MainActivity.hasLockscreen.not()) {
                // Only the three listed type strings send an event, and only when hasLockscreen is
                // false. Any other type string sends nothing. The popup and click events carry a
                // bundle, while the close event sends a plain label.
                when(type) {
                    "square_ad" -> {
                        TSApplication.sendFirebaseLogEvent(
                            "Square_Ad_6.13.11.0",
                            bundleOf("Square_Ad" to "스퀘어 광고 팝업")
                        )
                    }
                    "square_ad_click" -> {
                        TSApplication.sendFirebaseLogEvent(
                            "Square_Ad_Click_6.13.11.0",
                            bundleOf("Squre_Ad_Click" to "스퀘어 광고 클릭")
                        )
                    }
                    "square_ad_close" -> {
                        TSApplication.sendFirebaseLogEvent("Square_Ad_Close", "스퀘어 광고 나감")
                    }
                }
            }
        }

        fun postUnLockScreen(offTime: String, onTime: String) {
            // A missing auth key falls back to an empty string, so the bundle always has a
            // User_Auth entry.
            val authKey = SharedPreferencesUtil.getAuthKey(TSApplication.getGlobalApplicationContext()) ?: ""

            // Note the parameter order: offTime is stored as LockScreen_End and onTime as
            // LockScreen_Start, so callers must pass the off time first.
            TSApplication.sendFirebaseLogEvent(
                "LS_LS_Unlockdrg",
                bundleOf("UnlockScreen" to "잠금해제",
                    "LockScreen_Start" to onTime,
                    "LockScreen_End" to offTime,
                    "User_ID" to TSApplication.getUserId_2().toString(),
                    "User_Auth" to authKey)
            )
        }

        fun postFocusLockStart(mySetting: Boolean) {
            // Returns early when mySetting is false, so the start event is sent only when that
            // setting is on.
            if (mySetting.not())
                return


            TSApplication.sendFirebaseLogEvent("LS_Fl_Play", "꾹잠금 시작")
        }

        fun postFocusLockCut(type: Int) {
            val evtName: String
            val evtValue: String
            // Only type 0 counts as an early release. Every other value, including negatives, is
            // logged as a completed lock time.
            if (type == 0) {
                evtName = "LS_Fl_Cut"
                evtValue = "꾹잠금 중도해제"
            } else  {
                evtName = "LS_Fl_Complete"
                evtValue = "꾹잠금 시간 완수"
            }

            TSApplication.sendFirebaseLogEvent(
                evtName,
                evtValue
            )

        }

        fun postTimeTableFocusLockAdd() {
            TSApplication.sendFirebaseLogEvent(
                if (MainActivity.hasLockscreen) "LS_Timetable_Fladd" else "IA_Timetable_Fladd",
                "시간표 꾹잠금 추가"
            )
        }

        fun postTimeTableFocusLockDel() {
            TSApplication.sendFirebaseLogEvent(
                if (MainActivity.hasLockscreen) "LS_Timetable_Fldel" else "IA_Timetable_Fldel",
                "시간표 꾹잠금 해제"
            )
        }

        fun postFocusLockRunning(focus: Long) {
            // Zero and negative focus values are skipped, so the running-state event is sent only
            // for a positive value.
            if (focus <= 0L)
                return

            TSApplication.sendFirebaseLogEvent("LS_Fl_view", "꾹잠금모드 상태")
        }

        // 선물함 아이콘 클릭
        fun postFocusLockLuckyboxIcon() {
            TSApplication.sendFirebaseLogEvent("Focus_Lock_Luckybox_Icon", "선물함 아이콘 클릭")
        }

        // 꾹잠금 프로모션 확인
        fun postFocusPromotionLockingCreate() {
            TSApplication.sendFirebaseLogEvent("Focus_Promotion_Locking_Create", "꾹잠금 모드 실행")
        }

        fun postIdlePushEvent(result: Int) {
            // Only reminder days 1, 3 and 5 have events. Any other day value sends nothing.
            when(result) {
                1 -> TSApplication.sendFirebaseLogEvent("Idle_Push_Day1", "1일차 푸시 받음")
                3 -> TSApplication.sendFirebaseLogEvent("Idle_Push_Day3", "3일차 푸시 받음")
                5 -> TSApplication.sendFirebaseLogEvent("Idle_Push_Day5", "5일차 푸시 받음")
            }
        }

        fun clickIdlePushEvent(result: Int) {
            // Uses the same day set as postIdlePushEvent, so received and clicked counts can be
            // compared day by day.
            when(result) {
                1 -> TSApplication.sendFirebaseLogEvent("Idle_Click_Day1", "1일차 푸시 클릭")
                3 -> TSApplication.sendFirebaseLogEvent("Idle_Click_Day3", "3일차 푸시 클릭")
                5 -> TSApplication.sendFirebaseLogEvent("Idle_Click_Day5", "5일차 푸시 클릭")
            }
        }

        fun startDeActivedServiceEvent() {
            // Each method from here through ourActivityOnTopServiceStart logs one fixed event
            // naming the trigger that started the lock-screen service. The trigger is named by the
            // DV_, PS_ or IA_ prefix and the label.
            TSApplication.sendFirebaseLogEvent("DV_Charge_ActiveLS", "충전기 연결 후 서비스 시작")
        }

        fun notActiveServiceEvent() {
            TSApplication.sendFirebaseLogEvent("PS_Topbaroff_ActiveLS","서비스 종료 이후 서비스 시작")
        }

        fun dateChangeServiceEvent() {
            TSApplication.sendFirebaseLogEvent("DV_Updatedate_ActiveLS", "날짜 변경 이후 서비스 시작")
        }

        fun updateAppServiceStartEvent() {
            TSApplication.sendFirebaseLogEvent("IA_Appupdate_ActiveLS", "앱 업데이트 후 서비스 시작")
        }

        fun phoneBootCompleteServiceStart() {
            TSApplication.sendFirebaseLogEvent("DV_Reboot_ActiveLS", "휴대폰 재부팅 후 서비스 시작")
        }

        fun alarmSettingServiceStart() {
            TSApplication.sendFirebaseLogEvent("DV_every1h_ActiveLS", "60분마다 서비스 시작")
        }

        fun lockScreenDisableSettingServiceStart() {
            TSApplication.sendFirebaseLogEvent("IA_Setting_LockScreenOn_Timeout_ActiveLS", "잠금화면 사용안함 설정시간 종료 후 서비스 시작")
        }

        fun screenOnServiceStart() {
            TSApplication.sendFirebaseLogEvent("DV_ScreenOn_ActiveLS", "화면 ON 서비스 시작")
        }

        fun screenOffServiceStart() {
            TSApplication.sendFirebaseLogEvent("DV_ScreenOff_ActiveLS", "화면 OFF 서비스 시작")
        }

        fun setHardLockSettingServiceStart() {
            TSApplication.sendFirebaseLogEvent("PS_FI_ActiveLS", "꾹잠금 모드 설정 시 서비스 시작")
        }

        fun ourActivityOnTopServiceStart() {
            TSApplication.sendFirebaseLogEvent("DV_onResume_ActiveLS", "우리 앱 화면이 최상단일 때 서비스 시작")
        }

        fun homePopBtryShow() {
            // The Home_Pop_Btry events record the show, skip and set outcomes of one popup,
            // sharing a name stem so they can be grouped.
            TSApplication.sendFirebaseLogEvent("Home_Pop_Btry_Show", "팝업노출")
        }

        fun homePopBtrySkip() {
            TSApplication.sendFirebaseLogEvent("Home_Pop_Btry_Skip", "팝업스킵")
        }

        fun homePopBtrySet() {
            TSApplication.sendFirebaseLogEvent("Home_Pop_Btry_Set", "팝업설정")
        }

        fun lsPopOSUageShow() {
            TSApplication.sendFirebaseLogEvent("LS_Osusage_View", "팝업노출")
        }

        fun lsPopOSUageSet() {
            TSApplication.sendFirebaseLogEvent("LS_Osusage_Setclick", "팝업설정")
        }

        fun lsBtryView() {
            // The LS_Btry events cover the lock-screen battery popup: View for display, Skipclick
            // for dismissing it for the day and Setclick for choosing to resolve it now.
            TSApplication.sendFirebaseLogEvent("LS_Btry_View", "배터리최적화팝업노출")
        }

        fun lsBtrySkipClick() {
            TSApplication.sendFirebaseLogEvent("LS_Btry_Skipclick", "오늘하루보지않기버튼클릭")
        }

        fun lsBtrySetClick() {
            TSApplication.sendFirebaseLogEvent("LS_Btry_Setclick", "지금해결하기버튼클릭")
        }

        fun dvBtrySetView() {
            TSApplication.sendFirebaseLogEvent("DV_Btryset_View", "배터리최적화설정설명팝업노출")
        }

        fun inviteClick() {
            TSApplication.sendFirebaseLogEvent("LS_Invite_Click", "잠금화면에서 친구초대 클릭")
        }

        fun hardLockClick() {
            TSApplication.sendFirebaseLogEvent("LS_Lock_Click", "잠금화면에서 꾹잠금모드 클릭")
        }

        fun clickChallengeTopIcon() {
            TSApplication.sendFirebaseLogEvent("IA_LockScreen_ChallengeClick", "잠금화면에서 챌린지 메뉴 클릭")
        }

        fun lsAlarmClick() {
            TSApplication.sendFirebaseLogEvent("LS_Alarm_Click", "move to notification list from lockscreen")
        }

        fun statusBarBackgroundClick() {
            // The StatusBar_ events each record a tap on one status-bar entry, one event per
            // target.
            TSApplication.sendFirebaseLogEvent("StatusBar_Tab_Click", "배경 클릭")
        }

        fun statusBarAlarmClick() {
            TSApplication.sendFirebaseLogEvent("StatusBar_Alarm_Click", "돈버는알람 클릭")
        }

        fun statusBarLuckyBoxClick() {
            TSApplication.sendFirebaseLogEvent("StatusBar_Luckybox_Click", "오늘의상자 클릭")
        }

        fun statusBarQuizClick() {
            TSApplication.sendFirebaseLogEvent("StatusBar_Todayquiz_Click", "용돈퀴즈 클릭")
        }

        fun statusBarLockscreenOnClick() {
            TSApplication.sendFirebaseLogEvent("StatusBar_Lockscreen_Click", "잠금화면 클릭")
        }

        /**
         * Used both as the event name and as the debug-log prefix in reportLockScreen.
         */
        val LOCKSCREEN_REPORT_TAG = "lock_report"

        /**
         * Fixed strings describing lifecycle, screen and ad-request points. They are plain values
         * for the type and from arguments of reportLockScreen.
         */
        val LOCKSCREEN_REPORT_ON_CREATE = "onCreate"
        val LOCKSCREEN_REPORT_ON_NEW_INTENT = "onNewIntent"
        val LOCKSCREEN_REPORT_ON_RESUME = "onResume"
        val LOCKSCREEN_REPORT_SCREEN_ON = "screenOn"
        val LOCKSCREEN_REPORT_REQUEST_AD_TS = "requestAd_ts"
        val LOCKSCREEN_REPORT_LOAD_AD = "loadAd"
        val LOCKSCREEN_REPORT_SCREEN_ON_SERVICE = "screenOnService"
        val LOCKSCREEN_REPORT_SCREEN_ON_SERVICE_TS = "screenOnService_ts"
        val LOCKSCREEN_REPORT_REQUEST_AD_DUPLICATED_TS = "requestAdDuplicated_ts"

        /**
         * The bundle always holds type and root, and adds from only when it is non-null. For
         * example, type "onResume" with no from gives just type and root, and the debug line
         * "lock_report : type : onResume / from : null".
         */
        fun reportLockScreen(type: String, from: String?=null) {
            try {
                val bundle = Bundle()
                bundle.putString("type", type)
                if(from != null) {
                    bundle.putString("from", from)
                }

                // root records which lock-screen variant was active when the report was made:
                // "minimal" or "lockscreen".
                if (MinimalUtil.isUseMinimalLockScreen()) {
                    bundle.putString("root", "minimal")
                } else {
                    bundle.putString("root", "lockscreen")
                }

                TSApplication.sendFirebaseLogEvent(LOCKSCREEN_REPORT_TAG, bundle)
                DLog.d(LOCKSCREEN_REPORT_TAG + " : " + String.format("type : %s / from : %s", type, from))
            } catch (e: Exception) {
                // Any exception while building or sending the report is caught and logged here, so
                // it never propagates to the lifecycle code that called reportLockScreen.
                DLog.e(e.message)
            }
        }
    }
}
