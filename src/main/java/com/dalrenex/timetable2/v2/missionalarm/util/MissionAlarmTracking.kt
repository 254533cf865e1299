/*
 * Records mission-alarm screen and button events by handing a fixed event name and a short English
 * description to TSApplication.sendFirebaseLogEvent. Nested objects group the calls by screen, so
 * call sites read like paths such as MissionAlarmTracking.IngAlarm.Click.closeAlarm(). The screens
 * are the alarm list, preview, notification list, alarm edit, ringing alarm, running mission and
 * mission clear. The objects hold no state and need no call order; each call sends one event at
 * the moment it is made. Only AlarmList.view sends a bundle instead of a string, and only the
 * square-banner ad calls build their event name from an argument.
 */
package com.dalrenex.timetable2.v2.missionalarm.util

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication

/**
 * The logged name comes only from each string literal, so renaming a method does not change what
 * is recorded, while editing a literal does.
 */
object MissionAlarmTracking {

    /**
     * Events for the alarm list page; click() uses the "LS_MissionAlarm_" prefix while the other
     * three use "LS_AlarmList_".
     */
    object AlarmList {

        fun click() {
            val trackingName = "LS_MissionAlarm_Click"
            val trackingLog = "Click Alarm List"
            TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
        }

        /**
         * isLockScreenStart picks the entry point value; it defaults to false, so callers that
         * pass nothing are logged as coming from "Home".
         */
        fun view(isLockScreenStart : Boolean = false) {
            val trackingName = "LS_AlarmList_View"
            val trackingLog = "'돈버는 알림' 페이지에 진입"
            val entryPoint = "entry_point"

            // Unlike the other calls this sends a two-entry bundle: "entry_point" maps to
            // "EarnCash" or "Home", and the event name itself is reused as the key for the Korean
            // description. For example view(true) sends LS_AlarmList_View with entry_point =
            // "EarnCash".
            TSApplication.sendFirebaseLogEvent(trackingName, bundleOf(entryPoint to if(isLockScreenStart) "EarnCash" else "Home",
                trackingName to trackingLog))
        }

        fun add() {
            val trackingName = "LS_AlarmList_Add"
            val trackingLog = "Click Alarm Add"
            TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
        }

        fun edit() {
            val trackingName = "LS_AlarmList_Edit"
            val trackingLog = "Click Alarm Edit"
            TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
        }
    }

    /**
     * A single event for tapping the mission preview from the alarm list; its name carries the
     * AlarmList prefix although it sits in its own object.
     */
    object Preview {

        fun click() {
            val trackingName = "LS_AlarmList_ExperienceMission_Click"
            val trackingLog = "Click Preview Mission Alarm In Alarm List"
            TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
        }
    }

    object NotificationList {

        fun view() {
            val trackingName = "LS_PushList_View"
            val trackingLog = "View Notification List"
            TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
        }
    }

    object AlarmListEdit {

        fun view() {
            val trackingName = "LS_AlarmEdit_View"
            val trackingLog = "View Alarm List Edit"
            TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
        }
    }

    /**
     * Events for the screen shown while an alarm is ringing; their names use the "LS_InAlarm_"
     * tag.
     */
    object IngAlarm {

        fun view() {
            val trackingName = "LS_InAlarm_View"
            val trackingLog = "View Ing Alarm"
            TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
        }

        /**
         * One event per control on the ringing screen, including the volume keys and back and home
         * buttons; each control has its own event name rather than one name with a parameter.
         */
        object Click {

            fun reAlarmButton() {
                val trackingName = "LS_InAlarm_ReAlarm_Click"
                val trackingLog = "Click ReAlarm In Ing Alarm"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            fun backButton() {
                val trackingName = "LS_InAlarm_BackButton_Click"
                val trackingLog = "Click Back Button In Ing Alarm"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            fun homeButton() {
                val trackingName = "LS_InAlarm_HomeButton_Click"
                val trackingLog = "Click Home Button In Ing Alarm"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            fun volumeUpButton() {
                val trackingName = "LS_InAlarm_VolumeUp_Click"
                val trackingLog = "Click VolumeUp Button In Ing Alarm"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            fun volumeDownButton() {
                val trackingName = "LS_InAlarm_VolumeDown_Click"
                val trackingLog = "Click VolumeDown Button In Ing Alarm"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            fun closeAlarm() {
                val trackingName = "LS_InAlarm_CloseAlarm_Click"
                val trackingLog = "Click Close Button In Ing Alarm"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }
        }
    }

    /**
     * Events for the screen where the mission is being done, plus the square banner shown on it.
     */
    object IngMission {
        fun view() {
            val trackingName = "LS_InMission_View"
            val trackingLog = "View Ing Mission"
            TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
        }

        object SquareBanner {
            fun view() {
                val trackingName = "LS_InMission_SquareBanner_View"
                val trackingLog = "View SquareBanner In Ing Mission"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            fun close() {
                val trackingName = "LS_InMission_SquareBanner_Close_Click"
                val trackingLog = "Click Close SquareBanner In Ing Mission"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            /**
             * The adsType argument is appended to the event name and repeated in the description,
             * so each distinct adsType value produces its own event name; for example
             * request("banner") sends "LS_InMission_SquareBanner_Request_banner".
             */
            object Ads {
                fun request(adsType: String) {
                    val trackingName = "LS_InMission_SquareBanner_Request_$adsType"
                    val trackingLog = "Request $adsType Mission Alarm SquareBanner"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }

                /**
                 * The event name says Impression while the description says Load.
                 */
                fun impression(adsType: String) {
                    val trackingName = "LS_InMission_SquareBanner_Impression_$adsType"
                    val trackingLog = "Load $adsType Mission Alarm SquareBanner"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }

                fun click(adsType: String) {
                    val trackingName = "LS_InMission_SquareBanner_Click_$adsType"
                    val trackingLog = "Click $adsType Mission Alarm SquareBanner"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }

                /**
                 * errorMsg goes only into the description, so failures for one adsType share a
                 * single name whatever the error text; failed("banner", "timeout") sends
                 * LS_InMission_SquareBanner_Failed_banner with "Failed banner Mission Alarm
                 * SquareBanner, timeout".
                 */
                fun failed(adsType: String, errorMsg: String) {
                    val trackingName = "LS_InMission_SquareBanner_Failed_$adsType"
                    val trackingLog = "Failed $adsType Mission Alarm SquareBanner, $errorMsg"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }
            }
        }
    }

    /**
     * Events for the dialog shown after a mission is completed, and for sharing its timestamp
     * image.
     */
    object MissionClear {

        fun view() {
            val trackingName = "LS_MissionClear_View"
            val trackingLog = "View Mission Clear Dialog"
            TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
        }

        object Click {

            fun close() {
                val trackingName = "LS_MissionClear_Close_Click"
                val trackingLog = "Click Close Mission Clear Dialog"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            fun share() {
                val trackingName = "LS_MissionClear_Share_Click"
                val trackingLog = "Click Share Button In Mission Clear Dialog"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            /**
             * Sends "LS_MissionClear_CloseScreen_Click", a name that does not follow the method
             * name, so search by this literal when matching logged data to code.
             */
            fun closeDoNotReceived() {
                val trackingName = "LS_MissionClear_CloseScreen_Click"
                val trackingLog = "Click Do Not Received Close Mission Clear Dialog"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }
        }

        /**
         * Sharing events come in two sets per target (insta, facebook, kakao, etc): Click records
         * the tap on the share button and Open records the share target being opened.
         */
        object Share {

            fun saveImage() {
                val trackingName = "LS_MissionClear_ImageSave"
                val trackingLog = "Click Mission TimeStamp Save Image Button"
                TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
            }

            object Click {
                fun insta() {
                    val trackingName = "LS_MissionClear_ShareInsta_Click"
                    val trackingLog = "Click Mission TimeStamp Share Insta Button"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }

                fun facebook() {
                    val trackingName = "LS_MissionClear_ShareFacebook_Click"
                    val trackingLog = "Click Mission TimeStamp Share Facebook Button"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }

                fun kakao() {
                    val trackingName = "LS_MissionClear_ShareKakao_Click"
                    val trackingLog = "Click Mission TimeStamp Share Kakao Button"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }

                fun etc() {
                    val trackingName = "LS_MissionClear_ShareEtc_Click"
                    val trackingLog = "Click Mission TimeStamp Share Etc Button"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }
            }

            object Open {
                fun insta() {
                    val trackingName = "LS_MissionClear_ShareInsta_Open"
                    val trackingLog = "Open Mission TimeStamp Share Insta"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }

                fun facebook() {
                    val trackingName = "LS_MissionClear_ShareFacebook_Open"
                    val trackingLog = "Open Mission TimeStamp Share Facebook"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }

                fun kakao() {
                    val trackingName = "LS_MissionClear_ShareKakao_Open"
                    val trackingLog = "Open Mission TimeStamp Share Kakao"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }

                fun etc() {
                    val trackingName = "LS_MissionClear_ShareEtc_Open"
                    val trackingLog = "Open Mission TimeStamp Share Etc"
                    TSApplication.sendFirebaseLogEvent(trackingName, trackingLog)
                }
            }
        }
    }
}
