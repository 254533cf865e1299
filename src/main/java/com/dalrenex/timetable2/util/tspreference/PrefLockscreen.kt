/*
 * Keeps the lockscreen feature's settings in SharedPreferences through SharedPreferencesUtil, with
 * every member in one companion object so callers never create an instance. Each setting has a
 * fixed key and a getter/setter pair, and the getters call SharedPreferencesUtil on every read
 * rather than keeping the value in a field. Several getters turn a sentinel default (-1, or an
 * empty string) into null, so callers can tell an unset value from a real one. The block of
 * properties near the end exposes the same pairs as Kotlin properties. setScreenOffTime and
 * resetScreenOffTime also update NonUseTimeForPoint next to their own key, and setScreenOffTime
 * calls UploadPhoneTimeRecordUtil as well.
 */
package com.dalrenex.timetable2.util.tspreference

import android.content.Context
import android.text.TextUtils
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.NonUseTimeForPoint
import com.dalrenex.timetable2.v2.lockscreen.v2.util.UploadPhoneTimeRecordUtil

/**
 * Has no instance state. All reads and writes go through the companion, as
 * PrefLockscreen.someMember.
 */
class PrefLockscreen {

    companion object {

        /**
         * Only the three news-related methods use this stored context. Every other method fetches
         * the application context again on each call.
         */
        private val context: Context

        init {
            // Runs once, the first time any companion member is touched, so TSApplication must
            // already be able to supply its global context by then.
            context = TSApplication.getGlobalApplicationContext().applicationContext
        }

        /**
         * These are the key names the values are saved under. Changing a string leaves anything
         * saved under the old name unreadable through these methods.
         */
        val PREF_LS_hasLockscreen = "PREF_LS_hasLockscreen"
        val PREF_LS_userUnLocking = "PREF_LS_userUnLocking"

        val PREF_LS_batteryPopup = "SHARED_LOCKSCREEN_BATTERY_POPUP_2HOUR"

        val PREF_LS_dgVibrate = "PREF_LS_dgVibrate"
        val PREF_LS_dgSound = "PREF_LS_dgSound"

        val PREF_LS_timeType = "PREF_LS_timeType"

        val PREF_LS_lockScreenOffTime = "PREF_LS_lockScreenOffTime"
        val PREF_LS_lockScreenOffType = "PREF_LS_lockScreenOffType"

        val PREF_LS_deviceOffTime = "PREF_LS_deviceOffTime"
        val PREF_LS_screenOffTime = "PREF_LS_screenOffTime"
        val PREF_LS_newLockScreenBadge = "PREF_LS_newLockScreenBadge"
        val PREF_LS_newAlreadyEarnBadge = "PREF_LS_newAlreadyEarnBadge"

        val PREF_LS_recentInitOffTime = "PREF_LS_recentInitOffTime"
        val PREF_LS_checkMidnightDate = "PREF_LS_checkMidnightDate"

        val PREF_LS_isNormalUser = "PREF_LS_isNormalUser"

        val PREF_LS_lockScreenTimer = "PREF_LS_lockScreenTimer"

        val PREF_LS_lockscreenBackgroundImage = "PREF_LS_lockscreenBackgroundImage"

        val PREF_LS_pigClickCount = "PREF_LS_pigClickCount"

        val PREF_LS_isFirstUser = "PREF_LS_isFirstUser"

        /**
         * These are codes for the news search browser setting. getNewsSearchBrowser uses 0 as its
         * default, which equals the first code, so a never-set preference reads as that choice.
         */
        var NEWS_SEARCH_BROWSER_GOOGLE = 0

        var NEWS_SEARCH_BROWSER_NAVER = 1
        var NEWS_SEARCH_BROWSER_YOUTUBE = 2
        var NEWS_SEARCH_BROWSER_COUPANG = 3

        private var newsSearchBrowserCache = NEWS_SEARCH_BROWSER_GOOGLE

        fun getNewsSearchBrowser(): Int {
            // Reads the stored value on each call, so the result comes from preferences and not
            // from newsSearchBrowserCache.
            return SharedPreferencesUtil.getIntSharedPreference(context, "PREF_LS_news_search_browser", 0)
        }

        fun setNewsSearchBrowser(value: Int) {
            newsSearchBrowserCache = value
            SharedPreferencesUtil.putSharedPreference(context, "PREF_LS_news_search_browser", newsSearchBrowserCache)
        }

        private var newsFavoriteAppCache = ""

        fun getNewsFavoriteApp(): String {
            return SharedPreferencesUtil.getSharedPreference(context, "PREF_LS_NEW_FAVORITE_APP", "")
        }

        fun setNewsFavoriteApp(value: String) {
            L.d("value=$value")
            // Favourites are kept as one string, with each entry prefixed by "/". Starting from
            // "", adding "a.b" gives "/a.b", and then adding "c.d" gives "/a.b/c.d".
            val _beforeItem = SharedPreferencesUtil.getSharedPreference(context, "PREF_LS_NEW_FAVORITE_APP", "")
            // An empty value returns without writing, so the stored list never gains an empty "/"
            // entry from here.
            if (!TextUtils.isEmpty(value)) {
                // This is a containment test on the whole stored string. Any value that already
                // appears anywhere in it returns early, and nothing is written.
                if (_beforeItem.contains(value)) {
                    L.d("이미 있음 beforeItem=$_beforeItem, value=$value")
                    return
                }
                val result = "$_beforeItem/$value"
                L.d("result=$result")
                newsFavoriteAppCache = result
                SharedPreferencesUtil.putSharedPreference(context, "PREF_LS_NEW_FAVORITE_APP", result)
            }
        }

        /**
         * Reverses setNewsFavoriteApp. It only writes when both the stored list and packageName
         * are non-empty.
         */
        fun removeNewsFavoriteItem(packageName: String) {
            val _beforeItem = SharedPreferencesUtil.getSharedPreference(context, "PREF_LS_NEW_FAVORITE_APP", "")
            if (!TextUtils.isEmpty(_beforeItem)) {
                if (!TextUtils.isEmpty(packageName)) {
                    L.d("removeNewsFavoriteItem packageName=$packageName beforeItem=$_beforeItem")
                    var beforeItem2: String = _beforeItem
                    if (beforeItem2.contains(packageName)) {
                        // Removes the "/" separator together with the name, matching the format
                        // setNewsFavoriteApp builds. For example, "/a.b/c.d" minus "a.b" becomes
                        // "/c.d".
                        beforeItem2 = beforeItem2.replace("/$packageName", "")
                        L.d("removeNewsFavoriteItem beforeItem2=$beforeItem2")
                    }
                    // This write happens even when the name was not found, in which case the same
                    // string is stored back unchanged.
                    SharedPreferencesUtil.putSharedPreference(context, "PREF_LS_NEW_FAVORITE_APP", beforeItem2)
                }
            }
        }

        fun getHasLockscreen(): Boolean {
            // The lockscreen flag defaults to false until something writes it.
            return SharedPreferencesUtil.getBooleanSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_hasLockscreen, false)
        }

        fun setHasLockscreen(result: Boolean) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_hasLockscreen, result)
        }

        fun getUserUnLocking(): Boolean {
            return SharedPreferencesUtil.getBooleanSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_userUnLocking, false)
        }

        fun setUserUnLocking(result: Boolean) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_userUnLocking, result)
        }

        //배터리 정보 팝업 시간, 2시간
        fun getBatteryPopup(): Long {
            // No default is passed here, so the value returned for a never-set key depends on
            // SharedPreferencesUtil's two-argument overload.
            return SharedPreferencesUtil.getLongSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_batteryPopup)
        }

        fun setBatteryPopup(currentTime: Long) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_batteryPopup, currentTime)
        }

        fun getDgVibrate(): Boolean {
            // Vibrate and sound both default to true, so they count as on until a false is stored.
            return SharedPreferencesUtil.getBooleanSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_dgVibrate, true)
        }

        fun setDgVibrate(result: Boolean) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_dgVibrate, result)
        }

        fun getDgSound(): Boolean {
            return SharedPreferencesUtil.getBooleanSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_dgSound, true)
        }

        fun setDgSound(result: Boolean) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_dgSound, result)
        }

        fun getTimeType(): Int {
            // The time type reads as 1 when it has never been set.
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_timeType, 1)
        }

        fun setTimeType(result: Int) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_timeType, result)
        }

        /**OFF타임 설정 */
        fun getLockScreenOffTime(): Long {
            return SharedPreferencesUtil.getLongSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_lockScreenOffTime, 0L)
        }

        /**
         * Stores the caller's timestamp as given. The Boolean overload below derives the value
         * instead.
         */
        fun setLockScreenOffTime(isLockScreenOff: Long) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_lockScreenOffTime, isLockScreenOff)
        }

        fun setLockScreenOffTime(isLockScreenOff: Boolean) {
            // true records the current time in milliseconds. false stores 0, which
            // getLockScreenOffTime also returns for a never-set key, so the two read the same.
            val time = if (isLockScreenOff) System.currentTimeMillis() else 0L
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_lockScreenOffTime, time)
        }

        fun setLockScreenOffType(result: Int) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_lockScreenOffType, result)
        }

        fun getLockScreenOffType(): Int {
            // Returns -1 when no off type has been stored yet.
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_lockScreenOffType, -1)
        }

        fun setDeviceOffTime(deviceOffTime: Long) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_deviceOffTime, deviceOffTime)
        }

        fun getDeviceOffTime(): Long {
            // Returns 0 when no device off time has been stored yet.
            return SharedPreferencesUtil.getLongSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_deviceOffTime, 0L)
        }

        /**
         * Starts the non-use period for points before writing the key, then returns the value read
         * back. Passing -1L stores the sentinel, so the return is null.
         */
        fun setScreenOffTime(time: Long = System.currentTimeMillis()): Long? {
            // 포인트 계산용 미사용 시작 시간 기록
            NonUseTimeForPoint.setNonUseStartTime(time)

            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_screenOffTime, time)
            // Called on every screen-off write, whether the time came from the default or from the
            // caller.
            UploadPhoneTimeRecordUtil.addUsedPhoneTimeRecord()
            return getScreenOffTime()
        }

        fun resetScreenOffTime() {
            // 포인트 계산용 미사용 시작 시간 초기화
            NonUseTimeForPoint.resetNonUseStartTime()

            // -1 is the sentinel that getScreenOffTime maps back to null, so after a reset the
            // screen counts as having no recorded off time.
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_screenOffTime, -1L)
        }

        fun getScreenOffTime(): Long? {
            val time = SharedPreferencesUtil.getLongSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_screenOffTime, -1L)

            // A stored 1700 comes back as 1700. A stored -1, or a key never written, comes back as
            // null.
            return if (time == -1L) {
                null
            } else {
                time
            }
        }

        /**
         * 새로 받은 획득 잠금화면 배지 누적
         */
        fun getNewLockScreenBadge(): Int? {
            // A never-written key reads as -1 and returns null.
            val badge = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_newLockScreenBadge, -1)

            return if (badge == -1) {
                null
            } else {
                badge
            }

        }

        fun setNewLockScreenBadge(badge: Int) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_newLockScreenBadge, badge)
        }

        /**
         * 새로 받은 획득 잠금화면 배지 reset
         */
        fun resetNewLockScreenBadge() {
            // A reset stores 0 rather than -1, so afterwards the getter returns 0, not null.
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_newLockScreenBadge, 0)
        }

        /**
         * 새로 달성한 배지 누적
         */
        fun getNewAlreadyEarnBadge(): Int? {
            // Same sentinel rule as getNewLockScreenBadge: -1 or an unset key gives null.
            val badge = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_newAlreadyEarnBadge, -1)

            return if (badge == -1) {
                null
            } else {
                badge
            }

        }

        fun setNewAlreadyEarnBadge(badge: Int) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_newAlreadyEarnBadge, badge)
        }

        /**
         * 새로 달성한 배지 reset
         */
        fun resetNewAlreadyEarnBadge() {
            // Stores 0, so after a reset the getter returns 0 rather than null.
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_newAlreadyEarnBadge, 0)
        }

        /**
         * 최근 인트로 OFF 타임
         */
        fun setRecentInitOffTime(time: Long) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_recentInitOffTime, time)
        }

        fun getRecentInitOffTime(): Long? {
            // Uses the -1 sentinel, so a never-set key returns null.
            val time = SharedPreferencesUtil.getLongSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_recentInitOffTime, -1L)

            return if (time == -1L) {
                null
            } else {
                time
            }

        }


        /**
         * 자정 체크 sp값
         */
        fun setCheckMidnightDate(date: Int) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_checkMidnightDate, date)
        }

        fun getCheckMidnightDate(): Int? {
            // A stored -1, or no value at all, returns null. Any other int is returned as stored.
            val date = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_checkMidnightDate, -1)

            return if (date == -1) {
                null
            } else {
                date
            }

        }

        /**
         * 이상한 유저 검증
         */
        fun setIsNormalUser(result: Boolean) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_isNormalUser, result)
        }

        fun getIsNormalUser(): Boolean? {
            // The nullable result comes straight from SharedPreferencesUtil's IsNull helper, with
            // no sentinel handling here.
            return SharedPreferencesUtil.getBooleanSharedPreferenceIsNull(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_isNormalUser)
        }

        /**
         * 잠금화면 타이머
         */
        fun setLockScreenTimer(time: Int) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_lockScreenTimer, time)
        }

        /**
         * Both the setter and the getter fall back to 20, so assigning null stores 20 and a
         * never-set key also reads as 20. The setter's JvmName keeps its JVM name apart from
         * setLockScreenTimer(Int).
         */
        var lockScreenTimer: Int?
            @JvmName("lockScreenTimerValue") set(value) = setLockScreenTimer(value ?: 20)
            get() = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_lockScreenTimer, 20)

        /**
         * 잠금화면 배경화면 prefs
         */
        fun setLockscreenBackgroundImage(path: String) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_lockscreenBackgroundImage, path)
        }

        fun getLockscreenBackgroundImage(): String? {
            val path = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_lockscreenBackgroundImage, "")
            // Reads "" when unset, so both an unset path and an empty one come back as null.
            return if (TextUtils.isEmpty(path)) {
                null
            } else {
                path
            }
        }

        /**
         * 잠금화면 돼지클릭 카운트
         */
        fun setPigClickCount(cnt: Int): Int? {
            // Returns the count read back after writing. The getter's default is 0.
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_pigClickCount, cnt)
            return getPigClickCount()
        }

        fun getPigClickCount(): Int? {
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_pigClickCount, 0)
        }

        /**
         * 잠금화면 첫유저 확인
         */
        fun setIsFirstUser(isFirst: Boolean): Boolean {
            // Returns the value read back after the write.
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_isFirstUser, isFirst)
            return getIsFirstUser()
        }

        fun getIsFirstUser(): Boolean {
            // Defaults to true, so a user counts as first until false is stored.
            return SharedPreferencesUtil.getBooleanSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_isFirstUser, true)
        }

        // Property forms of the getters and setters above, as the Kotlin callers read and write them.
        var hasLockscreen: Boolean
            /**
             * Each JvmName is needed because the default JVM accessor names, such as
             * getHasLockscreen and setHasLockscreen, would be identical to the explicit functions
             * above and fail to compile.
             */
            @JvmName("hasLockscreenValue") get() = getHasLockscreen()
            @JvmName("hasLockscreenValue") set(value) = setHasLockscreen(value)

        var userUnLocking: Boolean
            @JvmName("userUnLockingValue") get() = getUserUnLocking()
            @JvmName("userUnLockingValue") set(value) = setUserUnLocking(value)

        var lockScreenOffTime: Long
            @JvmName("lockScreenOffTimeValue") get() = getLockScreenOffTime()
            /**
             * Goes through the Long overload, so the stored timestamp is whatever value is
             * assigned.
             */
            @JvmName("lockScreenOffTimeValue") set(value) = setLockScreenOffTime(value)

        var lockScreenOffType: Int
            @JvmName("lockScreenOffTypeValue") get() = getLockScreenOffType()
            @JvmName("lockScreenOffTypeValue") set(value) = setLockScreenOffType(value)

        var deviceOffTime: Long
            @JvmName("deviceOffTimeValue") get() = getDeviceOffTime()
            @JvmName("deviceOffTimeValue") set(value) = setDeviceOffTime(value)

        /**
         * Read-only, because writing needs setScreenOffTime or resetScreenOffTime and their side
         * effects.
         */
        val screenOffTime: Long?
            @JvmName("screenOffTimeValue") get() = getScreenOffTime()

        // Null is stored as -1, which the getters read back as null.
        var newLockScreenBadge: Int?
            @JvmName("newLockScreenBadgeValue") get() = getNewLockScreenBadge()
            @JvmName("newLockScreenBadgeValue") set(value) = setNewLockScreenBadge(value ?: -1)

        var newAlreadyEarnBadge: Int?
            @JvmName("newAlreadyEarnBadgeValue") get() = getNewAlreadyEarnBadge()
            @JvmName("newAlreadyEarnBadgeValue") set(value) = setNewAlreadyEarnBadge(value ?: -1)

        var recentInitOffTime: Long?
            @JvmName("recentInitOffTimeValue") get() = getRecentInitOffTime()
            @JvmName("recentInitOffTimeValue") set(value) = setRecentInitOffTime(value ?: -1L)

        var newsSearchBrowser: Int
            @JvmName("newsSearchBrowserValue") get() = getNewsSearchBrowser()
            /**
             * Routes through setNewsSearchBrowser, so assigning here also updates
             * newsSearchBrowserCache.
             */
            @JvmName("newsSearchBrowserValue") set(value) = setNewsSearchBrowser(value)

        // Null leaves the stored value as it is: the preference has no way to store "unknown".
        var isNormalUser: Boolean?
            get() = getIsNormalUser()
            set(value) { value?.let { setIsNormalUser(it) } }

        /**
         * Has no JvmName because Kotlin names the accessors of an "is" property isFirstUser and
         * setFirstUser, which do not clash with getIsFirstUser or setIsFirstUser. The same holds
         * for isNormalUser.
         */
        var isFirstUser: Boolean
            get() = getIsFirstUser()
            set(value) { setIsFirstUser(value) }

        /**
         * These read-only properties have no property setter, so changes go through the set
         * functions.
         */
        val timeType: Int
            @JvmName("timeTypeValue") get() = getTimeType()

        val dgVibrate: Boolean
            @JvmName("dgVibrateValue") get() = getDgVibrate()

        val dgSound: Boolean
            @JvmName("dgSoundValue") get() = getDgSound()

        val pigClickCount: Int?
            @JvmName("pigClickCountValue") get() = getPigClickCount()

        val lockscreenBackgroundImage: String?
            @JvmName("lockscreenBackgroundImageValue") get() = getLockscreenBackgroundImage()

        /**
         * 잠금화면 튜토리얼 진행 단계와 완료 여부
         */
        val PREF_LS_tutorialTurn = "PREF_LS_tutorialTurn"
        /**
         * Key names for the tutorial progress, following the same pattern as the keys at the top.
         */
        val PREF_LS_doneTutorial = "PREF_LS_doneTutorial"

        /**
         * Stores the tutorial step number as given, with no range check.
         */
        fun setTutorialTurn(turn: Int) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_tutorialTurn, turn)
        }

        fun getDoneTutorial(): Boolean? {
            // Defaults to false, so the tutorial reads as not done until true is stored under this
            // key.
            return SharedPreferencesUtil.getBooleanSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_LS_doneTutorial, false)
        }
    }
}
