/*
 * Persists app-wide settings and user profile data as one Realm object type. It covers the chosen
 * timetable ids, display options, tutorial, tooltip and badge completion flags, lock screen
 * settings, and account, school and job details. Every field is private and is exposed through a
 * get/set pair that reads or writes it directly. No method validates input, derives a value or
 * touches more than one field, so callers alone keep any relation between fields consistent. The
 * class carries a deprecation annotation but is still a normal Realm schema class.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

/**
 * The deprecation annotation only makes every reference produce a compiler warning with this
 * message; Realm still creates, stores and loads the table as usual. The class must stay open
 * because Realm subclasses model classes to build managed proxies.
 */
@Deprecated(message = "room transfer another table")
@RealmClass
open class Preferences : RealmObject() {
    /**
     * id is the Realm primary key, so rows are unique by id. copyToRealm fails on an id that
     * already exists, while copyToRealmOrUpdate overwrites that row. A new instance has id 0 until
     * setId is called, and Realm does not allow the key of an already managed object to change.
     */
    @PrimaryKey
    private var id : Int = 0
    private var current_table_unikey: Long? = (0).toLong()
    private var main_timetable_id: Long? = 0
    private var widget_timetable_id: Long? = 0
    private var notifications_on: Int? = 0
    private var theme: Int? = 0
    private var widget_transparent: Int? = 0 // 0 = false, 1 = true
    private var start_day_of_week: Int? = 1 // 1 monday
    /**
     * With the defaults, the week range runs from 1 to 7, which covers all seven days starting at
     * Monday.
     */
    private var end_day_of_week: Int? = 7
    private var starthour: Int? = 0 // 0 ~ 23 (00 ~ 23 hour)
    private var endhour: Int? = 0  // 0 ~ 23 (00 ~ 23 hour)
    private var hour_format: Int? = 0
    @Required private var firebaseDynamicLinkClickTimestamp : Long? = null
    @Required private var isNewEdgeLayout: Boolean? = null
    /**
     * Nothing here increments this counter. A caller must read it, add to it and write the result
     * back through setCountNoticeRead in the same transaction.
     */
    @Required private var countNoticeRead : Int? = null  // 몇번째 공지를 읽었는지?

    // 튜토리얼 관련
    @Required private var tutorialTurn: Int? = 0
    /**
     * These flags, like the badge and tooltip flags further down, are independent Boolean?
     * markers. No code here sets them together or enforces an order between them; each changes
     * only through its own setter.
     */
    @Required private var doneTutorial: Boolean? = null
    @Required private var doneTooltipChangeBackground: Boolean? = null
    @Required private var doneTooltipQuickTimetable: Boolean? = null
    @Required private var permissionComplete: Boolean? = null
    @Required private var skipButtonClick: Boolean? = null

    // 기타
    // 피그 관련
    @Required private var pigClickCount : Int? = 0  // 피그 몇번이나 눌렀는지?
    /**
     * A Boolean? flag where true records that rating was completed; nothing in this class ever
     * sets it.
     */
    @Required private var rateComplete : Boolean? = null  // 별점 준 여부
    @Required private var isNewFuncShare : Boolean? = null
    @Required private var isNewFunc : Boolean? = null
    // new functions
    @Required private var doneTooltipLockscreenHome : Boolean? = null
    @Required private var doneBadgeSetting : Boolean? = null

    // 뱃지 관련
    @Required private var doneBadgeNewTimetable : Boolean? = null
    @Required private var doneBadgeNewTimetableUtil : Boolean? = null
    @Required private var doneNewBadgeUtilityButton : Boolean? = null
    @Required private var doneBadgeFeverTime : Boolean? = null

    // 피그 집계 관련
    @Required private var doneTutorialCashByFeverTime : Boolean? = null
    @Required private var donePieUserBattery : Boolean? = null

    // 락킹 관련
    @Required private var hasLockscreen : Boolean? = null
    /**
     * The background image is kept as an arbitrary string, and no code here checks its form.
     */
    @Required private var lockscreenBackgroundImage : String? = null
    @Required private var userUnLocking : Boolean? = null
    @Required private var doneTutorialLocking : Boolean? = null

    /**
     * Premium, login and Facebook state are stored as Int codes rather than Boolean, so a missing
     * value (null) is distinct from 0.
     */
    private var is_premium: Int? = 0 // 0 = false, 1 = true
    private var user_login: Int? = 0
    private var user_id: Long? = 0
    private var user_email: String? = null
    private var user_name: String? = null
    @Required private var user_type: String? = null

    // campus
    @Required private var university_id: Long? = null
    private var university_name: String? = null
    @Required private var campus_id: Long? = null
    private var user_school: String? = null
    private var user_school_id: Long? = 0
    // 학부
    @Required private var major_id: Long? = null
    private var major_name: String? = null
    // 학년
    private var uni_year: String? = null
    private var occupation_name: String? = null
    private var company_name: String? = null

    // 공통
    private var age: String? = null
    /**
     * profileImg, phone, birth and occupation_id are non-nullable in the schema, so a managed
     * object cannot be cleared back to null through their setters.
     */
    @Required private var profileImg: String? = null
    private var user_with_facebook: Int? = 0
    @Required private var occupation_id: Long? = null
    /**
     * first_run_millis starts at 0L and is changed only through setFirst_run_millis.
     */
    private var first_run_millis: Long? = (0).toLong()
    @Required private var phone: String? = null
    @Required private var birth: String? = null

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getMain_timetable_id(): Long? {
        return main_timetable_id
    }

    /**
     * Each setter assigns the field directly. On a managed object that write goes straight to the
     * Realm column, so it must run inside a write transaction on the thread that owns the Realm.
     * On an unmanaged copy it only changes memory until the copy is saved.
     */
    fun setMain_timetable_id(main_timetable_id: Long?) {
        this.main_timetable_id = main_timetable_id
    }

    fun getWidget_timetable_id(): Long? {
        return widget_timetable_id
    }

    fun setWidget_timetable_id(widget_timetable_id: Long?) {
        this.widget_timetable_id = widget_timetable_id
    }

    /**
     * notifications_on, theme and hour_format are raw Int codes. This class gives no meaning to
     * their values and accepts any Int or null.
     */
    fun getNotifications_on(): Int? {
        return notifications_on
    }

    fun setNotifications_on(notifications_on: Int?) {
        this.notifications_on = notifications_on
    }

    fun getTheme(): Int? {
        return theme
    }

    fun setTheme(theme: Int?) {
        this.theme = theme
    }

    fun getWidget_transparent(): Int? {
        return widget_transparent
    }

    fun setWidget_transparent(widget_transparent: Int?) {
        this.widget_transparent = widget_transparent
    }

    fun getStart_day_of_week(): Int? {
        return start_day_of_week
    }

    fun setStart_day_of_week(start_day_of_week: Int?) {
        this.start_day_of_week = start_day_of_week
    }

    fun getEnd_day_of_week(): Int? {
        return end_day_of_week
    }

    fun setEnd_day_of_week(end_day_of_week: Int?) {
        this.end_day_of_week = end_day_of_week
    }

    /**
     * Per the field comments, starthour and endhour are meant to be 0 to 23, but the setters store
     * any Int without range checks.
     */
    fun getStarthour(): Int? {
        return starthour
    }

    fun setStarthour(starthour: Int?) {
        this.starthour = starthour
    }

    fun getEndhour(): Int? {
        return endhour
    }

    fun setEndhour(endhour: Int?) {
        this.endhour = endhour
    }

    fun getHour_format(): Int? {
        return hour_format
    }

    fun setHour_format(hour_format: Int?) {
        this.hour_format = hour_format
    }

    fun getFirebaseDynamicLinkClickTimestamp(): Long? = firebaseDynamicLinkClickTimestamp

    fun setFirebaseDynamicLinkClickTimestamp(firebaseDynamicLinkClickTimestamp: Long?) {
        this.firebaseDynamicLinkClickTimestamp = firebaseDynamicLinkClickTimestamp
    }

    /**
     * Despite the "is" prefix, the result is a nullable Boolean, so callers need a check such as
     * == true rather than using it directly as a condition.
     */
    fun isNewEdgeLayout(): Boolean? = isNewEdgeLayout

    fun setNewEdgeLayout(newEdgeLayout: Boolean?) {
        isNewEdgeLayout = newEdgeLayout
    }

    fun getCountNoticeRead(): Int? = countNoticeRead

    fun setCountNoticeRead(countNoticeRead: Int?) {
        this.countNoticeRead = countNoticeRead
    }

    /**
     * tutorialTurn is a plain Int step counter; advancing it is done by the caller reading it and
     * writing the next value.
     */
    fun getTutorialTurn(): Int? = tutorialTurn

    fun setTutorialTurn(tutorialTurn: Int?) {
        this.tutorialTurn = tutorialTurn
    }

    fun getDoneTutorial(): Boolean? = doneTutorial

    fun setDoneTutorial(doneTutorial: Boolean?) {
        this.doneTutorial = doneTutorial
    }

    fun getDoneTooltipChangeBackground(): Boolean? = doneTooltipChangeBackground

    fun setDoneTooltipChangeBackground(doneTooltipChangeBackground: Boolean?) {
        this.doneTooltipChangeBackground = doneTooltipChangeBackground
    }

    fun getDoneTooltipQuickTimetable(): Boolean? = doneTooltipQuickTimetable

    fun setDoneTooltipQuickTimetable(doneTooltipQuickTimetable: Boolean?) {
        this.doneTooltipQuickTimetable = doneTooltipQuickTimetable
    }

    fun getPermissionComplete(): Boolean? = permissionComplete

    fun setPermissionComplete(permissionComplete: Boolean?) {
        this.permissionComplete = permissionComplete
    }

    fun getSkipButtonClick(): Boolean? = skipButtonClick

    fun setSkipButtonClick(skipButtonClick: Boolean?) {
        this.skipButtonClick = skipButtonClick
    }

    fun getRateComplete(): Boolean? = rateComplete

    fun setRateComplete(rateComplete: Boolean?) {
        this.rateComplete = rateComplete
    }

    /**
     * To count a click, a caller reads this value, adds one and writes it back in a single
     * transaction; for example, 3 becomes 4. Two separate transactions could lose an update.
     */
    fun getPigClickCount(): Int? = pigClickCount

    fun setPigClickCount(pigClickCount: Int?) {
        this.pigClickCount = pigClickCount
    }

    /**
     * Like isNewEdgeLayout, this "is" getter returns Boolean?, and its setter drops the "is"
     * prefix from its name.
     */
    fun isNewFuncShare(): Boolean? = isNewFuncShare

    fun setNewFuncShare(newFuncShare: Boolean?) {
        isNewFuncShare = newFuncShare
    }

    fun isNewFunc(): Boolean? = isNewFunc

    fun setNewFunc(newFunc: Boolean?) {
        isNewFunc = newFunc
    }

    fun getDoneTooltipLockscreenHome(): Boolean? = doneTooltipLockscreenHome

    fun setDoneTooltipLockscreenHome(doneTooltipLockscreenHome: Boolean?) {
        this.doneTooltipLockscreenHome = doneTooltipLockscreenHome
    }

    fun getDoneBadgeSetting(): Boolean? = doneBadgeSetting

    fun setDoneBadgeSetting(doneBadgeSetting: Boolean?) {
        this.doneBadgeSetting = doneBadgeSetting
    }

    /**
     * is_premium returns the Int code, not a Boolean; per the field comment, 1 means premium and 0
     * means not.
     */
    fun is_premium(): Int? {
        return is_premium
    }

    /**
     * The setter accepts any Int or null, so values other than 0 and 1 are stored unchanged.
     */
    fun set_premium(is_premium: Int?) {
        this.is_premium = is_premium
    }

    fun getUser_login(): Int? {
        return user_login
    }

    fun setUser_login(user_login: Int?) {
        this.user_login = user_login
    }

    fun getUser_id(): Long? {
        return user_id
    }

    fun setUser_id(user_id: Long?) {
        this.user_id = user_id
    }

    fun getUser_email(): String? {
        return user_email
    }

    fun setUser_email(user_email: String?) {
        this.user_email = user_email
    }

    fun getUser_name(): String? {
        return user_name
    }

    fun setUser_name(user_name: String?) {
        this.user_name = user_name
    }

    fun getUser_with_facebook(): Int? {
        return user_with_facebook
    }

    fun setUser_with_facebook(user_with_facebook: Int?) {
        this.user_with_facebook = user_with_facebook
    }

    fun getFirst_run_millis(): Long? {
        return first_run_millis
    }

    fun setFirst_run_millis(first_run_millis: Long?) {
        this.first_run_millis = first_run_millis
    }

    /**
     * current_table_unikey is a separate key from main_timetable_id and widget_timetable_id, and
     * no code here keeps the three in step.
     */
    fun getCurrent_table_unikey(): Long? {
        return current_table_unikey
    }

    fun setCurrent_table_unikey(current_table_unikey: Long?) {
        this.current_table_unikey = current_table_unikey
    }

    fun getUser_school(): String? {
        return user_school
    }

    fun setUser_school(user_school: String?) {
        this.user_school = user_school
    }

    /**
     * user_school_id defaults to 0L rather than null, so an unset school id reads as 0 from this
     * getter.
     */
    fun getUser_school_id(): Long? = user_school_id


    fun setUser_school_id(user_school_id: Long?) {
        this.user_school_id = user_school_id
    }

    fun getUniversity_name(): String? = university_name

    fun setUniversity_name(university_name: String?) {
        this.university_name = university_name
    }

    fun getMajor_name(): String? = major_name

    fun setMajor_name(major_name: String?) {
        this.major_name = major_name
    }

    fun getUni_year(): String? = uni_year

    fun setUni_year(uni_year: String?) {
        this.uni_year = uni_year
    }

    fun getOccupation_name(): String? = occupation_name

    fun setOccupation_name(occupation_name: String?) {
        this.occupation_name = occupation_name
    }

    fun getCompany_name(): String? = company_name


    fun setCompany_name(company_name: String?) {
        this.company_name = company_name
    }

    fun getAge(): String? = age

    fun setAge(age: String?) {
        this.age = age
    }
    
    fun getProfileImg(): String? = profileImg

    fun setProfileImg(profileImg: String?) {
        this.profileImg = profileImg
    }

    fun getHasLockscreen(): Boolean? {
        return hasLockscreen
    }

    fun setHasLockscreen(hasLockscreen: Boolean?) {
        this.hasLockscreen = hasLockscreen
    }

    fun getLockscreenBackgroundImage(): String? {
        return lockscreenBackgroundImage
    }

    fun setLockscreenBackgroundImage(lockscreenBackgroundImage: String?) {
        this.lockscreenBackgroundImage = lockscreenBackgroundImage
    }

    fun getDoneTutorialCashByFeverTime(): Boolean? {
        return doneTutorialCashByFeverTime
    }

    fun setDoneTutorialCashByFeverTime(doneTutorialCashByFeverTime: Boolean?) {
        this.doneTutorialCashByFeverTime = doneTutorialCashByFeverTime
    }

    fun getDoneNewBadgeUtilityButton(): Boolean? {
        return doneNewBadgeUtilityButton
    }

    fun setDoneNewBadgeUtilityButton(doneNewBadgeUtilityButton: Boolean?) {
        this.doneNewBadgeUtilityButton = doneNewBadgeUtilityButton
    }

    fun getDoneBadgeFeverTime(): Boolean? {
        return doneBadgeFeverTime
    }

    fun setDoneBadgeFeverTime(doneBadgeFeverTime: Boolean?) {
        this.doneBadgeFeverTime = doneBadgeFeverTime
    }

    fun getUser_type(): String? {
        return user_type
    }

    fun setUser_type(user_type: String?) {
        this.user_type = user_type
    }

    fun getDoneBadgeNewTimetableUtil(): Boolean? {
        return doneBadgeNewTimetableUtil
    }

    fun setDoneBadgeNewTimetableUtil(doneBadgeNewTimetableUtil: Boolean?) {
        this.doneBadgeNewTimetableUtil = doneBadgeNewTimetableUtil
    }

    fun getDoneTutorialLocking(): Boolean? {
        return doneTutorialLocking
    }

    fun setDoneTutorialLocking(doneTutorialLocking: Boolean?) {
        this.doneTutorialLocking = doneTutorialLocking
    }

    /**
     * university_id, campus_id and major_id are non-nullable Long columns, while their display
     * names are nullable. A managed row can therefore hold an id without a name.
     */
    fun getUniversity_id(): Long? {
        return university_id
    }

    fun setUniversity_id(university_id: Long?) {
        this.university_id = university_id
    }

    fun getDonePieUserBattery(): Boolean? {
        return donePieUserBattery
    }

    fun setDonePieUserBattery(donePieUserBattery: Boolean?) {
        this.donePieUserBattery = donePieUserBattery
    }

    fun getCampus_id(): Long? {
        return campus_id
    }

    fun setCampus_id(campus_id: Long?) {
        this.campus_id = campus_id
    }

    fun getMajor_id(): Long? {
        return major_id
    }

    fun setMajor_id(major_id: Long?) {
        this.major_id = major_id
    }

    fun getOccupation_id(): Long? {
        return occupation_id
    }

    fun setOccupation_id(occupation_id: Long?) {
        this.occupation_id = occupation_id
    }

    fun getUserUnLocking(): Boolean? {
        return userUnLocking
    }

    fun setUserUnLocking(userUnLocking: Boolean?) {
        this.userUnLocking = userUnLocking
    }

    fun getDoneBadgeNewTimetable(): Boolean? {
        return doneBadgeNewTimetable
    }

    fun setDoneBadgeNewTimetable(doneBadgeNewTimetable: Boolean?) {
        this.doneBadgeNewTimetable = doneBadgeNewTimetable
    }

    /**
     * birth is stored as a free-form string, and no date format is checked.
     */
    fun getBirth(): String? {
        return birth
    }

    fun setBirth(birth: String?) {
        this.birth = birth
    }

    /**
     * phone is stored exactly as given, with no normalisation or format check.
     */
    fun getPhone(): String? {
        return phone
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }
}
