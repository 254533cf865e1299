/*
 * Keeps app-wide session state in process memory: the last version response and the signed-in
 * user's profile in User.info. setUserData copies a server profile into info and also writes most
 * fields to SharedPreferences. Most getters read the stored preference value first and replace it
 * with the info field when that field is non-null, so they still answer after a restart before a
 * profile is loaded. updateJobInfo only edits an existing info, so it has an effect only after
 * setUserData has run. logout clears info and resets the stored values, so later getters return
 * their empty defaults.
 */
package com.dalrenex.timetable2.manager

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.model.Campus
import com.dalrenex.timetable2.v2.model.LoginOccupation
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.Major
import com.dalrenex.timetable2.v2.model.Student
import com.dalrenex.timetable2.v2.model.University
import com.dalrenex.timetable2.v2.model.UserOccupationVO
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.model.UserStudentVO
import com.dalrenex.timetable2.v2.model.UserUniversityVO
import com.dalrenex.timetable2.v2.model.VersionVO

object Manager {
    /**
     * Null until setVersionData is called; nothing here clears it again.
     */
    var version: VersionVO? = null
    var abuseExceptList: List<String> = ArrayList<String>()

    fun setVersionData(res: VersionVO) {
        version = res
    }

    object User {
        const val JOB_STUDENT = 0
        const val JOB_UNIVERSITY = 1
        const val JOB_ETC = 2

        /**
         * These codes are what student.school_type is compared against in getJobName, and what
         * getCommentCategory returns.
         */
        const val SCHOOL_TYPE_ELEMENTRY = 1 // 초등학
        const val SCHOOL_TYPE_MIDDLE = 2 // 중학교
        const val SCHOOL_TYPE_HIGH = 3 // 고등학교
        const val SCHOOL_TYPE_UNIVERSITY = 4 // 대학(원)
        const val SCHOOL_TYPE_ETC = 5 // 기타(직장인, 전문직 등)

        /**
         * setUserData stores 0 when the profile has no gender, and logout also stores 0, which
         * matches neither code.
         */
        const val GENDER_MAN = 1
        const val GENDER_WOMAN = 2

        /**
         * Evaluated once, when User is first touched: true if a non-empty auth key is already
         * stored. After that, only setUserData (true) and logout (false) change it.
         */
        var isLogin =
            !TextUtils.isEmpty(SharedPreferencesUtil.getAuthKey(TSApplication.getGlobalApplicationContext()))
        /**
         * Null before setUserData and after logout; every getter below must handle that case.
         */
        var info: UserProfileVO? = null

        /**
         * Reads the stored flag on every call instead of info; logout resets the flag to false.
         */
        fun isTrialUser(): Boolean {
            return SharedPreferencesUtil.isRestrictedUser(TSApplication.getGlobalApplicationContext())
        }

        fun setUserData(res: UserProfileVO, context: Context) {
            isLogin = true
            info = res
            SharedPreferencesUtil.setInviteCode(context, res.code ?: "")
            // The default of 15 matches the fallback in getFeverTime, so both paths agree when the
            // field is missing.
            SharedPreferencesUtil.setFeverTime(context, res.feverTime ?: 15)
            // A missing id is stored as 0, while logout stores -1; getUserId maps -1 back to 0, so
            // both read as 0.
            SharedPreferencesUtil.setUserId(context, res.id?.toLong() ?: 0)
            SharedPreferencesUtil.setUserProfileImg(context, res.profileImage ?: "")
            SharedPreferencesUtil.setUserName(context, res.name ?: "")
            // A missing email or birth is stored as "-", which is the same placeholder the getters
            // use for an empty stored value.
            SharedPreferencesUtil.setUserEmail(context, res.email ?: "-")
            SharedPreferencesUtil.setUserBirth(context, res.birth ?: "-")
            SharedPreferencesUtil.setUserGender(context, res.gender ?: 0)
            SharedPreferencesUtil.setBoardBanned(context, res.banned)
            // The reason and period are written only when banned, so after an unban the old reason
            // and period stay stored.
            if (res.banned) {
                SharedPreferencesUtil.setBoardBannedReason(context, res.bannedReason)
                SharedPreferencesUtil.setBoardBannedPeriod(context, res.bannedPeriod)
            }
            // When the profile has no student id, the previously stored school id is left
            // unchanged.
            res.student?.id?.let { SharedPreferencesUtil.setSchoolId(context, it) }
            SharedPreferencesUtil.setTodayAvailablePoint(res.todayAvailablePoint)
            // Runs after info is assigned, which is the same order logout uses.
            TSApplication.setFirebaseUserId() // 파이어베이스 userId 셋팅
        }

        /**
         * Only sets the lockscreen flag; it changes neither isLogin nor info.
         */
        fun login(context: Context) {
            // PrefLockscreen에 잠금화면 서버 데이터 업데이트 필요하다고 저장
            PrefLockscreen.setHasLockscreen(true)
        }

        // 로그인 결과로 직업 정보(학생/대학생/직장인) 갱신
        fun updateJobInfo(loginResultVO: LoginResultVO) {
            // Each present branch clears the other two. If the result carries more than one, the
            // later block wins: occupation over university over student. If info is null, every
            // assignment is skipped silently.
            if (loginResultVO.student != null) {
                val st: Student = loginResultVO.student
                // A missing id, name or school type becomes 0, "" or 0. A 0 id makes isStudent
                // return false even though a student object is set.
                val userStudentVO = UserStudentVO(
                    st.id?.toInt() ?: 0,
                    st.name ?: "",
                    st.schoolType ?: 0)
                info?.student = userStudentVO
                info?.university = null
                info?.occupation = null
            }

            if (loginResultVO.university != null) {
                val uni: University = loginResultVO.university
                val camp: Campus? = loginResultVO.campus
                val cmpId: Int? = camp?.id?.toInt()
                val camName: String? = camp?.name
                val uniId: Int? = uni.id?.toInt()
                val uniName: String? = uni.name

                val major: Major? = loginResultVO.major
                val majorName: String? = major?.name
                val majorId: String? = major?.id

                // The campus, university and major values pass through as nullable, so a result
                // with no campus or major still builds a university entry.
                val universityVO =
                    UserUniversityVO(
                        cmpId,
                        camName,
                        uniId,
                        uniName,
                        majorName,
                        majorId,
                        null
                    )
                info?.university = universityVO
                info?.student = null
                info?.occupation = null
            }

            if (loginResultVO.occupation != null) {
                val job: LoginOccupation = loginResultVO.occupation
                val occuId: Int? = job.id?.toInt()
                val occuName: String? = job.name

                val occupationVO =
                    UserOccupationVO(occuId, occuName, null, null)
                info?.university = null
                info?.student = null
                info?.occupation = occupationVO
            }
        }

        fun isAlreadyVisitedMeal(): Boolean {
            // Returns false when info or the flag is null.
            return if (info?.has_already_visited_meal == null) false else info?.has_already_visited_meal!!
        }

        fun isNullJobInfo(): Boolean {
            // True when there is no profile, or when none of the three job objects has an id.
            return info==null || (
                    info?.university?.university_id==null &&
                    info?.student?.id==null &&
                    info?.occupation?.id==null)
        }

        fun updatePhoneNumber(phoneNumber: String?): Boolean {
            // Assigns even a null or empty value. The result reports whether a phone number
            // remains: "" gives false, and with a null info the call always gives false.
            info?.phone = phoneNumber
            return !TextUtils.isEmpty(info?.phone)
        }

        fun getJobChangeRemainCount() : Int {
            // Returns 0 when info or the count is missing.
            return info?.modifiable_count?:0
        }

        fun getFeverTime(): Int {
            return info?.feverTime ?: 15
        }

        fun isStudent(): Boolean {
            // A missing id and an id of 0 both count as "not a student"; isUniversityStudent and
            // isWorker use the same test.
            return (info?.student?.id ?: 0) != 0
        }

        fun isUniversityStudent(): Boolean {
            return (info?.university?.id ?: 0) != 0
        }

        fun isWorker(): Boolean {
            return (info?.occupation?.id ?: 0) != 0
        }

        // 핸드폰 인증이 되어있을때만 true
        fun isPhoneNumAuthorized(): Boolean {
            return !TextUtils.isEmpty(info?.phone)
        }

        fun getUserId(): Long {
            val application = TSApplication.getGlobalApplicationContext()
            var userId = SharedPreferencesUtil.getUserId(application.applicationContext)
            // -1 is the value logout stores, so right after logout this returns 0. An id from info
            // then overrides the stored one.
            if (userId == -1L) userId = 0
            info?.id?.let { userId = it.toLong() }
            return userId
        }

        fun getUserProfileImg(): String {
            val application = TSApplication.getGlobalApplicationContext()
            var userProfileImg =
                SharedPreferencesUtil.getUserProfileImg(application.applicationContext)
            // The stored image is kept only when info has no profileImage.
            info?.profileImage?.let { userProfileImg = it }
            return userProfileImg
        }

        fun getUserPoint(): Int {
            val application = TSApplication.getGlobalApplicationContext()
            // Point is not written by setUserData; logout resets the stored value to 0.
            var point = SharedPreferencesUtil.getUserPoint(application.applicationContext)
            info?.point?.let { point = it }
            return point
        }

        fun getUserName(): String {
            val application = TSApplication.getGlobalApplicationContext()
            var userName = SharedPreferencesUtil.getUserName(application.applicationContext)
            // Turns an empty stored name into "", so the result is never null.
            if (TextUtils.isEmpty(userName)) userName = ""
            info?.name?.let { userName = it }
            return userName
        }

        fun getUserEmail(): String {
            val application = TSApplication.getGlobalApplicationContext()
            var userEmail = SharedPreferencesUtil.getUserEmail(application.applicationContext)
            // logout stores "", so after logout this returns "-", the same placeholder setUserData
            // stores for a missing email.
            if (TextUtils.isEmpty(userEmail)) userEmail = "-"
            info?.email?.let { userEmail = it }
            return userEmail
        }

        fun getUserBirth(): String {
            val application = TSApplication.getGlobalApplicationContext()
            var userBirth = SharedPreferencesUtil.getUserBirth(application.applicationContext)
            if (TextUtils.isEmpty(userBirth)) userBirth = "-"
            info?.birth?.let { userBirth = it }
            return userBirth
        }

        fun getUserGender(): Int {
            val application = TSApplication.getGlobalApplicationContext()
            var userGender = SharedPreferencesUtil.getUserGender(application.applicationContext)
            info?.gender?.let { userGender = it }
            return userGender
        }

        // 일반회원 학교타입
        fun getSchoolType(): Int {
            // 0 when the user is not a student or has no school type.
            return info?.student?.school_type?:0
        }

        fun getCommentCategory(): Int {
            // Example: a high-school student gives 3, a university user gives 4, and a worker or a
            // user with no profile gives 5. A student with a missing school type gives 0.
            return if(isStudent()) getSchoolType()
            else if(isUniversityStudent()) SCHOOL_TYPE_UNIVERSITY
            else SCHOOL_TYPE_ETC
        }

        // 유저직업키워드 반환
        fun getJobName(context: Context): String {
            var jobName = "-"
            // With no profile the result stays "-". A student whose school type is outside 1–3
            // also keeps "-".
            info?.let {
                if(isStudent()) {
                    when(info?.student?.school_type?:0) {
                        SCHOOL_TYPE_ELEMENTRY -> {
                            jobName = TSApplication.string(R.string.txt_select_job_1)
                        }
                        SCHOOL_TYPE_MIDDLE -> {
                            jobName = TSApplication.string(R.string.txt_select_job_2)
                        }
                        SCHOOL_TYPE_HIGH -> {
                            jobName = TSApplication.string(R.string.txt_select_job_3)
                        }
                    }
                } else if(isUniversityStudent()) {
                    jobName = TSApplication.string(R.string.txt_select_job_4)
                } else {
                    // Covers workers and users without any job; a missing occupation name gives
                    // "".
                    jobName = info?.occupation?.name?:""
                }
            }

            return jobName
        }

        fun logout(context: Context, isMergeAccount: Boolean = false) {
            // Memory is cleared before preferences, so the getters immediately fall back to the
            // reset stored values below.
            isLogin = false
            info = null

            SharedPreferencesUtil.setIsRestrictedUser(context,false)
            SharedPreferencesUtil.setAuthKey(context,"")
            SharedPreferencesUtil.setSchoolId(context,0)
            SharedPreferencesUtil.setInviteCode(context,"")
            // -1 rather than 0; getUserId treats both the same.
            SharedPreferencesUtil.setUserId(context,-1)
            SharedPreferencesUtil.setUserPoint(context,0)
            SharedPreferencesUtil.setUserName(context,"")
            SharedPreferencesUtil.setUserEmail(context,"")
            SharedPreferencesUtil.setUserBirth(context,"")
            SharedPreferencesUtil.setUserGender(context,0)
            SharedPreferencesUtil.setCurrentValidCash(context,0)

            // A merge logout leaves the first-user flag unchanged; a normal logout marks the next
            // user as first.
            if (!isMergeAccount) PrefLockscreen.setIsFirstUser(true)

            // API 28에서는 사용 정보 삭제, 그 외에는 잠금화면 뱃지 초기화
            if (Build.VERSION.SDK_INT == 28) {
                CashPaymentUtil.removeUserUsageInfo()
            } else {
                PrefLockscreen.resetNewLockScreenBadge()
            }

            // Clears the in-memory key as well as the stored one, then refreshes the Firebase id
            // now that info is null.
            TSApplication.setAuthorizationkey("")
            TSApplication.setFirebaseUserId() // 파이어베이스 userId 셋팅
        }

        // Property forms of the functions above, as Kotlin callers read them; the JVM names keep
        // them apart from the functions, which Java callers use.
        val userId: Long @JvmName("userIdValue") get() = getUserId()
        /**
         * Each property calls its function on every read and caches nothing, so it always reflects
         * the current info and stored values.
         */
        val userName: String @JvmName("userNameValue") get() = getUserName()
        val userEmail: String @JvmName("userEmailValue") get() = getUserEmail()
        val userBirth: String @JvmName("userBirthValue") get() = getUserBirth()
        val userGender: Int @JvmName("userGenderValue") get() = getUserGender()
        val userPoint: Int @JvmName("userPointValue") get() = getUserPoint()
        val userProfileImg: String @JvmName("userProfileImgValue") get() = getUserProfileImg()
        val schoolType: Int @JvmName("schoolTypeValue") get() = getSchoolType()
        val commentCategory: Int @JvmName("commentCategoryValue") get() = getCommentCategory()
        val feverTime: Int @JvmName("feverTimeValue") get() = getFeverTime()
        val jobChangeRemainCount: Int @JvmName("jobChangeRemainCountValue") get() = getJobChangeRemainCount()
        val isStudent: Boolean @JvmName("isStudentValue") get() = isStudent()
        val isUniversityStudent: Boolean @JvmName("isUniversityStudentValue") get() = isUniversityStudent()
        val isWorker: Boolean @JvmName("isWorkerValue") get() = isWorker()
        val isNullJobInfo: Boolean @JvmName("isNullJobInfoValue") get() = isNullJobInfo()
        val isTrialUser: Boolean @JvmName("isTrialUserValue") get() = isTrialUser()
        val isPhoneNumAuthorized: Boolean @JvmName("isPhoneNumAuthorizedValue") get() = isPhoneNumAuthorized()
    }
}
