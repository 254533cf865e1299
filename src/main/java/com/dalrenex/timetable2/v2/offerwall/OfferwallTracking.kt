package com.dalrenex.timetable2.v2.offerwall

import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication
import com.tapjoy.TJError

/**
 * Firebase Analytics events for the offerwall screens: the cash station tabs, the home entry, the
 * offerwall shown after a gamble or a lucky box, and Tapjoy failures. The prefix gives the entry
 * point: LS for the lock screen, IA for in-app.
 */
object OfferwallTracking {

    object CashStation {
        fun firstTabView(isLockScreenStart: Boolean) {
            val trackingName = "IA_CashStation_FirstTab_View"
            TSApplication.sendFirebaseLogEvent(
                trackingName,
                bundleOf("entry_point" to if (isLockScreenStart) "EarnCash" else "Home",
                    trackingName to "캐시스테이션 첫번째 탭 진입")
            )
        }

        fun secondTabView() {
            TSApplication.sendFirebaseLogEvent("IA_CashStation_SecondTab_View", "캐시스테이션 두번째 탭 진입")
        }

        fun firstTabClick() {
            TSApplication.sendFirebaseLogEvent("IA_CashStation_FirstTab_Click", "캐시스테이션 첫번째 탭 클릭")
        }

        fun secondTabClick() {
            TSApplication.sendFirebaseLogEvent("IA_CashStation_SecondTab_Click", "캐시스테이션 두번째 탭 클릭")
        }

        fun bannerClick() {
            TSApplication.sendFirebaseLogEvent("IA_CashStation_Banner_Click", "캐시스테이션 배너 클릭")
        }
    }

    object Home {
        fun clickCashStation() {
            TSApplication.sendFirebaseLogEvent("IA_Home_CashStation_Click", "홈 캐시스테이션 클릭")
        }
    }

    object Gamble {
        object Win {
            fun view() {
                TSApplication.sendFirebaseLogEvent("IA_Gamble_Win_Offerwall_View", "복권 당첨 오퍼월 노출")
            }
        }

        object Lose {
            fun view() {
                TSApplication.sendFirebaseLogEvent("IA_Gamble_Lose_Offerwall_View", "복권 꽝 오퍼월 노출")
            }

            fun retry() {
                TSApplication.sendFirebaseLogEvent("IA_Gamble_Lose_Offerwall_Retry", "복권 꽝 오퍼월 다시하기")
            }

            fun invite() {
                TSApplication.sendFirebaseLogEvent("IA_Gamble_Lose_Offerwall_Invite", "복권 꽝 오퍼월 친구초대")
            }
        }
    }

    object LuckyBox {
        object Box {
            fun view() {
                TSApplication.sendFirebaseLogEvent("IA_LuckyBox_Offerwall_View", "럭키박스 오퍼월 노출")
            }

            fun close() {
                TSApplication.sendFirebaseLogEvent("IA_LuckyBox_Offerwall_Close", "럭키박스 오퍼월 닫기")
            }

            fun back() {
                TSApplication.sendFirebaseLogEvent("IA_LuckyBox_Offerwall_Back", "럭키박스 오퍼월 뒤로가기")
            }
        }
    }

    /**
     * Tapjoy failures; the error text, when there is one, goes along as the log value.
     */
    object TapJoyError {
        fun connectError() {
            TSApplication.sendFirebaseLogEvent("IA_TapJoy_Connect_Error", "탭조이 연결 실패")
        }

        fun setUserIdError(error: String?) {
            TSApplication.sendFirebaseLogEvent("IA_TapJoy_SetUserId_Error", error ?: "탭조이 유저 아이디 설정 실패")
        }

        fun requestError(error: TJError?) {
            TSApplication.sendFirebaseLogEvent("IA_TapJoy_Request_Error", error?.message ?: "탭조이 요청 실패")
        }

        fun contentUnavailableError() {
            TSApplication.sendFirebaseLogEvent("IA_TapJoy_Content_Unavailable", "탭조이 컨텐츠 없음")
        }
    }
}
