/*
 * Shows a school screen for students: today's meals with voting and allergy info, popular posts,
 * school schedule and a class timetable, plus a daily meal alarm and meal sharing. The fragment
 * inflates the data-bound layout, binds adapters and click handlers, attaches SchoolPresenter and
 * asks it for data. The presenter answers through the SchoolContract.View methods, which fill the
 * adapters or switch between the timetable and its placeholder. Companion functions schedule or
 * cancel one AlarmManager broadcast to MealsAlarmReceiver, keyed by a fixed request code, and pick
 * default comment texts by the user's comment category. Shared preferences hold the alarm hour and
 * the vote counts for each meal, and the share dialog's Rx click subscriptions are disposed on
 * destroy.
 */
package com.dalrenex.timetable2.v2.main.school

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.jakewharton.rxbinding2.view.RxView
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.link.WebSharerClient
import com.shawnlin.numberpicker.NumberPicker
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentSchoolBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.services.MealsAlarmReceiver
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DynamicLinkUtil
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefSchool
import com.dalrenex.timetable2.v2.base.BaseFragmentMVP
import com.dalrenex.timetable2.v2.main.board.CommunityActivity
import com.dalrenex.timetable2.v2.main.jobselect.JobSelectActivity
import com.dalrenex.timetable2.v2.main.school.addinfo.SchoolAddInfoActivity
import com.dalrenex.timetable2.v2.main.school.info.SchoolInfoMoreActivity
import com.dalrenex.timetable2.v2.main.school.more.MealsMoreActivity
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.MealsInfoVO
import com.dalrenex.timetable2.v2.model.MealsVoteListVO
import com.dalrenex.timetable2.v2.model.ResSchoolScheduleVO
import com.dalrenex.timetable2.v2.model.ResSchoolTimetableItemVO
import com.dalrenex.timetable2.v2.utils.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SchoolFragment : BaseFragmentMVP(), SchoolContract.View {

    companion object {
        /**
         * Request code shared by setAlarm and cancelAram, so both build an equal PendingIntent and
         * a cancel matches the alarm that was set.
         */
        const val REQ_MEAL_ALARM = 7979
        /**
         * Used with the fragment's own startActivityForResult, so the result comes back to this
         * fragment's onActivityResult.
         */
        const val REQ_ADD_SCHOOL_INFO = 8001

        /**
         * Schedules a single broadcast for the next time the clock reads hour:00:00. If now is
         * 10:30 and hour is 9, today's 9:00 is already past, so one day is added and it fires
         * tomorrow at 9:00. With hour 13 it fires today at 13:00.
         */
        fun setAlarm(hour: Int, context: Context) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0

            val nowCalendar: Calendar = Calendar.getInstance()
            if (calendar.before(nowCalendar) || nowCalendar.time == calendar.time) {
                calendar.add(Calendar.DATE, 1)
            }

            // FLAG_UPDATE_CURRENT reuses the PendingIntent for this request code and intent, so
            // calling setAlarm again replaces the earlier alarm instead of adding a second one.
            val sender =
                PendingIntent.getBroadcast(context, REQ_MEAL_ALARM, Intent(context, MealsAlarmReceiver::class.java), CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            val am = context
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // An exact alarm is requested only when the app holds the exact-alarm permission.
            // Otherwise the plain set call leaves the timing to the system.
            if (AlarmController.hasExactAlarmPermission(context)) {
                // 정확한 알람 설정
                // setExactAndAllowWhileIdle 를 쓰면 doze 모드에서도, 정확한 시간에 알람이 울림

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setExactAndAllowWhileIdle exists only from API 23 (M), so older devices fall
                    // back to the plain set call below.
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, sender)
                } else {
                    am[AlarmManager.RTC_WAKEUP, calendar.timeInMillis] = sender
                }
            } else {
                // 부정확한 알람 설정
                am[AlarmManager.RTC_WAKEUP, calendar.timeInMillis] = sender
            }
        }

        fun cancelAram(context: Context) {
            // Rebuilds the same request code and receiver intent as setAlarm. AlarmManager.cancel
            // matches on an equal PendingIntent, so nothing else needs to be kept.
            val sender =
                PendingIntent.getBroadcast(context, REQ_MEAL_ALARM, Intent(context, MealsAlarmReceiver::class.java), CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            val am =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(sender)
        }

        /**
         * Maps comment category 1 to 4 to a default comment name. Any other value uses the same
         * "etc" string as category 4.
         */
        fun defaultCommentName(context: Context): String {
            return when (Manager.User.getCommentCategory()) {
                1 -> context.getString(R.string.meals_comment_ele_default_comment_name)
                2 -> context.getString(R.string.meals_comment_middle_default_comment_name)
                3 -> context.getString(R.string.meals_comment_high_default_comment_name)
                4 -> context.getString(R.string.meals_comment_etc_default_comment_name)
                else -> context.getString(R.string.meals_comment_etc_default_comment_name)
            }
        }

        /**
         * Same category mapping as defaultCommentName, except that category 4 has its own
         * university message and only other values fall back to "etc".
         */
        fun defaultBannerContent(context: Context): String {
            return when (Manager.User.getCommentCategory()) {
                1 -> context.getString(R.string.meals_comment_ele_default_banner_message)
                2 -> context.getString(R.string.meals_comment_middle_default_banner_message)
                3 -> context.getString(R.string.meals_comment_high_default_banner_message)
                4 -> context.getString(R.string.meals_comment_university_default_banner_message)
                else -> context.getString(R.string.meals_comment_etc_default_banner_message)
            }
        }
    }

    /**
     * Reset to false each time today's meals arrive in resTodayMeals.
     */
    private var isRightScrollTop = false

    private lateinit var viewDataBinding: FragmentSchoolBinding
    /**
     * These adapters are created with the fragment, so the same instances stay in use for its
     * lifetime. initView attaches them to their lists, and later responses only replace their
     * items.
     */
    private val todayItemAdapter = MealsTodayItemAdapter(this@SchoolFragment)
    private val schoolInfoItemAdapter = SchoolInfoItemAdapter(this@SchoolFragment)
    private val allergyItemAdapter = MealsAllergyItemAdapter()
    private val popularItemAdapter = SchoolPopularItemAdapter(this@SchoolFragment)

    private val presenter = SchoolPresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root view.
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_school, container, false)

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are prepared before the presenter is attached. takeView runs before
        // reqData, so responses the presenter sends through the View interface have a view to
        // update.
        initView()
        setClick()
        presenter.takeView(this@SchoolFragment)
        reqData()

        context?.let {
           setAlarmImage(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the presenter and disposing the share dialog's click subscriptions stops later
        // callbacks from reaching a destroyed fragment.
        presenter.dropView()
        clearDisposable()
    }

    /**
     * Limits vote actions to 3 per meal, with the meal picked by mealsCode "1", "2" or "3", each
     * with its own preference counter. Clicking the option that is already voted (voteContent
     * equal to votedContent) removes the vote. Any other click casts a new vote. Both kinds of
     * click count toward the limit. Example: with a stored count of 2 the request is sent and 3 is
     * saved; the next click only shows the toast. Any other mealsCode does nothing.
     */
    fun clickVote(mealsCode: String, boardId: Int, voteContent: Int, votedContent: Int) {
        when(mealsCode){
            "1" -> {
                val morningVoteKey = SharedPreferencesUtil.KEY_TODAY_MEAL_MORNING_VOTE
                val context = TSApplication.getGlobalApplicationContext().applicationContext
                var morningVoteCnt = SharedPreferencesUtil.getIntSharedPreference(context, morningVoteKey, 0)
                if(morningVoteCnt < 3) {
                    if (voteContent == votedContent) presenter.reqDelVote(boardId)
                    else {
                        presenter.reqVote(boardId, voteContent)
                    }
                    SharedPreferencesUtil.putSharedPreference(context, morningVoteKey, ++morningVoteCnt)
                } else {
                    // Writes the cap back as 3, so a stored value above the limit is pulled back
                    // to 3.
                    SharedPreferencesUtil.putSharedPreference(context, morningVoteKey, 3)
                    CommonUtils.showToast(context, "급식 투표는 식사마다 3회만 가능해요.")
                }

            }
            "2" -> {
                val lunchVoteKey = SharedPreferencesUtil.KEY_TODAY_MEAL_LUNCH_VOTE
                val context = TSApplication.getGlobalApplicationContext().applicationContext
                var lunchVoteCnt = SharedPreferencesUtil.getIntSharedPreference(context, lunchVoteKey, 0)
                if(lunchVoteCnt < 3) {
                    if (voteContent == votedContent) presenter.reqDelVote(boardId)
                    else {
                        presenter.reqVote(boardId, voteContent)
                    }
                    SharedPreferencesUtil.putSharedPreference(context, lunchVoteKey, ++lunchVoteCnt)
                } else {
                    SharedPreferencesUtil.putSharedPreference(context, lunchVoteKey, 3)
                    CommonUtils.showToast(context, "급식 투표는 식사마다 3회만 가능해요.")
                }
            }
            "3" ->{
                val dinnerVoteKey = SharedPreferencesUtil.KEY_TODAY_MEAL_DINNER_VOTE
                val context = TSApplication.getGlobalApplicationContext().applicationContext
                var dinnerVoteCnt = SharedPreferencesUtil.getIntSharedPreference(context, dinnerVoteKey, 0)
                if(dinnerVoteCnt < 3) {
                    if (voteContent == votedContent) presenter.reqDelVote(boardId)
                    else {
                        presenter.reqVote(boardId, voteContent)
                    }
                    SharedPreferencesUtil.putSharedPreference(context, dinnerVoteKey, ++dinnerVoteCnt)
                } else {
                    SharedPreferencesUtil.putSharedPreference(context, dinnerVoteKey, 3)
                    CommonUtils.showToast(context, "급식 투표는 식사마다 3회만 가능해요.")
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each arrow's space in the layout, so the period text
     * between them does not move when one arrow is hidden.
     */
    override fun updatePeriodImageViewVisible(isBeforeVisible: Boolean, isAfterVisible: Boolean) {
        if(isBeforeVisible){
            viewDataBinding.ivBeforePeriod.visibility = View.VISIBLE
        } else {
            viewDataBinding.ivBeforePeriod.visibility = View.INVISIBLE
        }

        if(isAfterVisible){
            viewDataBinding.ivAfterPeriod.visibility = View.VISIBLE
        } else {
            viewDataBinding.ivAfterPeriod.visibility = View.INVISIBLE
        }

    }

    private fun setClick(){
        viewDataBinding.llMeals.setOnClickListener {
            SchoolTracking.clickMealsMore()
            startActivity(Intent(context, MealsMoreActivity::class.java))
        }
        viewDataBinding.ivBeforePeriod.setOnClickListener {
            presenter.reqBeforeWeekTimetable()
        }

        viewDataBinding.ivAfterPeriod.setOnClickListener {
            presenter.reqAfterWeekTimetable()
        }

        viewDataBinding.llSchoolTimetable.setOnClickListener {
            SchoolTracking.clickUpdateTimetableBtn()
            moveAddInfo()
        }

        viewDataBinding.llSchoolName.setOnClickListener {
            SchoolTracking.clickMealsSchoolEdit()
            // 정보 변경 남은 횟수 초과시 초과 다이얼로그 표시
            if (Manager.User.getJobChangeRemainCount() == 0) {
                SignUpTracking.showExceedModify()
                DialogUtil(it.context).show(
                    it.context.getString(R.string.txt_job_change_exceed_popup_title),
                    it.context.getString(R.string.txt_job_change_exceed_popup_content)
                )
            }
            // 정보 변경 남은 횟수 있을 시 JobSelectActivity로 이동
            else {
                val intent = Intent(it.context, JobSelectActivity::class.java)
                intent.putExtra("key_enter_type", 1)
                // Started through the hosting activity, so the result for request 1232 goes to the
                // activity's onActivityResult, not to this fragment's.
                this.activity?.startActivityForResult(intent, 1232)
            }

        }

        viewDataBinding.llInfo.setOnClickListener {
            context?.let {
                moveSchoolMoreInfo()
            }
        }

        // The overlay covers the screen while the allergy popup is open, and a tap on it hides
        // both the overlay and the popup.
        viewDataBinding.ctMealsInfo.setOnClickListener {
            it.visibility = View.GONE
            viewDataBinding.incMealsInfo.root.visibility = View.GONE
        }

        viewDataBinding.ivAlarm.setOnClickListener {
            SchoolTracking.clickAlarm()

            context?.let {
                // The stored alarm state decides which dialog opens: a registered alarm offers to
                // turn it off, otherwise the hour picker is shown.
                if(SharedPreferencesUtil.isRegisterMealsAlarm(it)){
                    SchoolTracking.clickAlarmOff()

                    showAlarmOff()
                } else {
                    showAlarmSetting()
                }
            }
        }
    }

    /**
     * Shows the on icon only while the preference says a meal alarm is registered. It is called
     * after each change to that preference so the icon stays in step with it.
     */
    private fun setAlarmImage(context: Context) {
        if(SharedPreferencesUtil.isRegisterMealsAlarm(context)){
            viewDataBinding.ivAlarm.setImageResource(R.drawable.ic_meals_alarm_on)
        } else {
            viewDataBinding.ivAlarm.setImageResource(R.drawable.ic_meals_alarm)
        }
    }

    override fun resTodayMeals(schoolName: String, res: List<MealsInfoVO>, voteRes: List<MealsVoteListVO>) {
        todayItemAdapter.items = res
        todayItemAdapter.voteItems = voteRes

        isRightScrollTop = false
    }

    override fun resPopular(res: List<BoardItemVO>) {
        popularItemAdapter.items = res
    }

    override fun resSchedule(res: List<ResSchoolScheduleVO>) {
        schoolInfoItemAdapter.items = res
    }

    /**
     * Opens the allergy popup next to the tapped view: it is made visible, filled and scrolled to
     * the top, then moved to a computed x and y.
     */
    fun mealsInfo(item: List<Map<String, List<String>>>, view: View) {
        viewDataBinding.incMealsInfo.root.visibility = View.VISIBLE
        viewDataBinding.ctMealsInfo.visibility = View.VISIBLE

        allergyItemAdapter.items = item
        viewDataBinding.incMealsInfo.rvInfo.scrollToPosition(0)

        val coordinate = intArrayOf(0, 0)
        view.getLocationOnScreen(coordinate)

        L.d("x=${coordinate[0]}\ny=${coordinate[1]}")

        // Puts the popup's right edge on the tapped view's right edge and centres it vertically on
        // the view. Example: view at x=600, y=800 sized 100x60 with a 400x300 popup gives
        // x=600-400+100=300 and y=800-150+30=680. The heights are halved with integer division.
        var x = coordinate[0] - viewDataBinding.incMealsInfo.root.width.toFloat() + view.width.toFloat()
        var y = coordinate[1].toFloat() - viewDataBinding.incMealsInfo.root.height/2 + view.height/2

        L.d("x=$x, y =$y")
        // Negative coordinates are clamped to 0 so the popup cannot start past the left or top
        // edge.
        if (x < 0 ) {
            x = 0f
        }
        if (y < 0 ) {
            y = 0f
        }
        viewDataBinding.incMealsInfo.root.x = x
        viewDataBinding.incMealsInfo.root.y = y
    }

    override fun updateTimetablePeriod(period: String) {
        viewDataBinding.tvTimetablePeriod.text = period
    }

    /**
     * A stored grade of 0 means no grade or class has been entered, so the placeholder asks the
     * user to add that info. With a grade, the title joins grade, class and timetable strings, and
     * the placeholder button leads to the community board. In both branches the timetable view
     * stays hidden until resTimetable receives rows.
     */
    override fun initTimetable(){
        val changedGrade = PrefSchool.grade
        if(changedGrade == 0) {

            viewDataBinding.tvTimetableTitle.text = context?.getString(R.string.timetable) ?: ""
            viewDataBinding.llNonTimetable.visibility = View.VISIBLE
            viewDataBinding.schoolTimetableView.visibility = View.GONE
            viewDataBinding.ivNonTimetableGuide.visibility = View.GONE
            viewDataBinding.tvNonTimetableGuideTitle.visibility = View.VISIBLE
            viewDataBinding.tvNonTimetableGuideBtn.text = context?.getString(R.string.school_req_timetable) ?: ""
            viewDataBinding.tvNonTimetableGuideBtn.setOnClickListener {
                moveAddInfo()
            }
        } else {
            context?.let {
                viewDataBinding.tvTimetableTitle.text = "${PrefSchool.grade}${it.getString(R.string.school_grade)} ${PrefSchool.classRoom}${it.getString(R.string.school_class)} ${it.getString(R.string.timetable)}"
            }

            viewDataBinding.llNonTimetable.visibility = View.VISIBLE
            viewDataBinding.schoolTimetableView.visibility = View.GONE
            viewDataBinding.ivNonTimetableGuide.visibility = View.VISIBLE
            viewDataBinding.tvNonTimetableGuideTitle.visibility = View.GONE
            viewDataBinding.tvNonTimetableGuideBtn.text = context?.getString(R.string.school_go_community) ?: ""
            viewDataBinding.tvNonTimetableGuideBtn.setOnClickListener {
                moveBoard()
            }
        }


    }

    /**
     * An empty list keeps the placeholder with the community button; any rows hide the placeholder
     * and hand the list to the timetable view.
     */
    override fun resTimetable(res: List<ResSchoolTimetableItemVO>) {
        if(res.isEmpty()){
            viewDataBinding.llNonTimetable.visibility = View.VISIBLE
            viewDataBinding.schoolTimetableView.visibility = View.GONE
            viewDataBinding.ivNonTimetableGuide.visibility = View.VISIBLE
            viewDataBinding.tvNonTimetableGuideTitle.visibility = View.GONE
            viewDataBinding.tvNonTimetableGuideBtn.text = context?.getText(R.string.school_go_community).toString()
            viewDataBinding.tvNonTimetableGuideBtn.setOnClickListener {
                moveBoard()
            }
        } else {
            viewDataBinding.llNonTimetable.visibility = View.GONE
            viewDataBinding.schoolTimetableView.visibility = View.VISIBLE
            viewDataBinding.schoolTimetableView.setTimetable(res)
        }
    }

    private fun initView(){
        initTimetable()
        // Shows today's date as two-digit year, month and day in the Korean format given.
        viewDataBinding.tvDate.text = CommonUtils.convertNowDate("yy년 MM월 dd일")

        todayItemAdapter.context = context
        viewDataBinding.rvMeals.adapter = todayItemAdapter
        viewDataBinding.incMealsInfo.rvInfo.adapter = allergyItemAdapter

        viewDataBinding.rvPopular.adapter = popularItemAdapter

        viewDataBinding.rvSchoolInfo.adapter = schoolInfoItemAdapter

        viewDataBinding.layoutSwipeRefresh.setColorSchemeResources(
            R.color.mainColor
        )

        viewDataBinding.layoutSwipeRefresh.setProgressBackgroundColorSchemeResource(
            R.color.whiteColor
        )

        // The spinner is turned off right after the request is sent, so it does not wait for the
        // responses to arrive.
        viewDataBinding.layoutSwipeRefresh.setOnRefreshListener {
            //refresh 리스너 구현
            presenter.reqData()
            viewDataBinding.layoutSwipeRefresh.isRefreshing = false
        }

    }

    private fun showAlarmOff() {
        context?.let { c ->
            SchoolTracking.showAlarmOff()

            val builder = AlertDialog.Builder(c)
            val alarmView = layoutInflater.inflate(R.layout.dialog_meals_alarm_off, null)
            builder.setView(alarmView)

            // layout
            val alarmOff = alarmView.findViewById<TextView>(R.id.tvAlarmOff)
            val cancel = alarmView.findViewById<TextView>(R.id.tvCancel)

            // dialog
            val dialog = builder.create()

            // 취소 버튼 클릭
            cancel.setOnClickListener {
                dialog.dismiss()
            }

            // The alarm hour is set to -1 before the icon is refreshed, so setAlarmImage reads the
            // new off state. Then the pending broadcast is cancelled.
            alarmOff.setOnClickListener {
                SchoolTracking.clickAlarmOffComfirm()
                SharedPreferencesUtil.setMealsAlarm(c, -1)
                cancelAram(c)
                setAlarmImage(c)
                dialog.dismiss()
            }


            // Not cancelable, so only the two buttons close the dialog.
            dialog.setCancelable(false)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    private fun moveAddInfo(){
        SchoolTracking.showInputAddInfo()
        startActivityForResult(Intent(context, SchoolAddInfoActivity::class.java), REQ_ADD_SCHOOL_INFO)
    }

    fun moveSchoolMoreInfo(){
        startActivity(Intent(context, SchoolInfoMoreActivity::class.java))
    }

    private fun moveBoard(){
        SchoolTracking.clickMoveBoardBtn()
        this.activity?.let {
            startActivity(CommunityActivity.newIntent(it))
        }
    }

    /**
     * Builds a bottom-sheet share dialog for a meal text. The invite cash defaults to "500" when
     * none is stored. The invite link comes from DynamicLinkUtil and falls back to an empty
     * string. Each share button takes only the first click in any 2 seconds, which stops duplicate
     * shares from rapid taps. Its subscription is registered with addDisposable so onDestroy
     * disposes it.
     */
    fun showSharedDialog(meals: String) {

        context?.let { c ->
            SharedPreferencesUtil.clickMealsShare(c)


            val dialog =
                Dialog(c, R.style.Theme_Dialog_Full)
            dialog.setContentView(R.layout.dialog_share_meals)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            // view
            val tvInvite = dialog.findViewById<TextView>(R.id.tvInvite)

            //data
            val tvInviteStr: String
            val inviteCash = SharedPreferencesUtil.getFriendInviteCash(c) ?: "500"
            tvInviteStr = String.format(getString(R.string.meals_share_invite), inviteCash)
            val inviteCode = SharedPreferencesUtil.getInviteCode(c) ?: ""
            val inviteLink = DynamicLinkUtil.createMealsInviteLink(inviteCode) ?: ""
            val name = Manager.User.getUserName()

            tvInvite.text = tvInviteStr

            addDisposable(

                RxView.clicks(dialog.findViewById(R.id.moreButton))
                    .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        SchoolTracking.clickMealsSchoolShareMore()

                        // The long invite link is shortened through Firebase Dynamic Links before
                        // sharing. A failed task leaves the dialog open and shares nothing.
                        FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLongLink(Uri.parse(inviteLink))
                            .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                            .addOnCompleteListener {
                                // Link creation can fail, so the task outcome is checked before
                                // reading the result.
                                if (!it.isSuccessful) return@addOnCompleteListener
                                val shareLink = it.result.shortLink.toString()
                                val message =
                                    "${name}님이 급식메뉴를 보냈어요. 앱 설치 후 내 학교로 가입시 바로 급식메뉴를 볼 수 있어요! + 신규가입시 ${inviteCash}캐시 지급!" + "\n\n " + shareLink
                                // A plain-text ACTION_SEND intent lets the user pick any app that
                                // accepts shared text.
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.putExtra(Intent.EXTRA_TEXT, message)
                                intent.type = "text/plain"
                                startActivity(intent)

                                dialog.dismiss()
                            }
                    }
            )

            addDisposable(

                RxView.clicks(dialog.findViewById(R.id.smsButton))
                    .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        SchoolTracking.clickMealsSchoolShareSms()
                        FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLongLink(Uri.parse(inviteLink))
                            .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                            .addOnCompleteListener {
                                if (!it.isSuccessful) return@addOnCompleteListener
                                val shareLink = it.result.shortLink.toString()
                                val message =
                                    "${name}님이 급식메뉴를 보냈어요. 앱 설치 후 내 학교로 가입시 바로 급식메뉴를 볼 수 있어요! + 신규가입시 ${inviteCash}캐시 지급!" + "\n\n " + shareLink
                                // The smsto: scheme with an sms_body extra opens an SMS composer
                                // with the message filled in. If no app handles it, the exception
                                // is swallowed and the dialog still closes.
                                val sendIntent = Intent(Intent.ACTION_SENDTO)
                                sendIntent.data = Uri.parse("smsto:")
                                sendIntent.putExtra("sms_body", message)
                                try {
                                    startActivity(sendIntent)
                                } catch (e: ActivityNotFoundException) {
                                }

                                dialog.dismiss()
                            }

                    }
            )

            addDisposable(

                RxView.clicks(dialog.findViewById(R.id.kakaoButton))
                    .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        SchoolTracking.clickMealsSchoolShareKakao()
                        // 링크에서 도메인 뒷부분만 템플릿 인자로 전달
                        val deepLinkStr = inviteLink.split("share.example")[1]

                        val resp = meals

                        // 카카오 커스텀 템플릿 ID
                        val featuredTemplateId = c.getString(R.string.share_meals_kakao)

                        val args =
                            java.util.HashMap<String, String>()
                        args["meals"] = resp

                        args["deep_link"] = deepLinkStr

                        // Check if KakaoLink is available & kakaoLink 실행 가능 여부 Check
                        if (LinkClient.instance.isKakaoLinkAvailable(c)) { // 카카오 실행 가능
                            // When KakaoTalk can share, a custom template with the meal text and
                            // deep-link arguments is sent. Only on a non-null result is the dialog
                            // closed and the returned intent started; an error leaves the dialog
                            // open.
                            LinkClient.instance.customTemplate(c, featuredTemplateId.toLong(), args) { linkResult, error ->
                                linkResult?.let {
                                    dialog.dismiss()
                                    c.startActivity(linkResult.intent)
                                }
                            }
                        } else { // 카카오 실행 불가능
                            // Without KakaoTalk, the template's web sharer page opens in a custom
                            // tab. A missing browser is ignored.
                            val uri = WebSharerClient.instance.customTemplateUri(featuredTemplateId.toLong())

                            try {
                                KakaoCustomTabsClient.open(c, uri)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
            )
            // 다이얼로그 창 속성
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                params.windowAnimations = R.anim.slide_in_bottom
                params.gravity = Gravity.BOTTOM
                // Assigning the flags replaces all existing window flags with only the dim-behind
                // flag.
                params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                window.attributes = params
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            SchoolTracking.clickMealsSchoolShareView()
            dialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        L.d("onActivityResult requestCode=$requestCode, resultCode=$resultCode")

        // Only a RESULT_OK from the school info screen is handled. The title and placeholder are
        // rebuilt from the newly stored grade, and then the timetable is requested again.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQ_ADD_SCHOOL_INFO -> {
                        initTimetable()
                        presenter.reqTimetable()
                    }
                }
            }
        }
    }

    private fun showAlarmSetting(){
        context?.let { c ->
            SchoolTracking.showAlarmSetting()

            val builder = AlertDialog.Builder(c)
            val alarmView = layoutInflater.inflate(R.layout.dialog_meals_alarm, null)
            builder.setView(alarmView)

            // layout
            val alarmSetting = alarmView.findViewById<TextView>(R.id.tvSetting)
            val cancel = alarmView.findViewById<TextView>(R.id.tvCancel)

            val npTime = alarmView.findViewById<NumberPicker>(R.id.npTime)

            // Index i holds hour i as two digits, which gives 24 labels for hours 0 to 23.
            val displayValues: Array<String> = arrayOf(
                "00", "01", "02", "03", "04", "05", "06", "07", "08", "09",
                "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
                "20", "21", "22", "23"
            )
            // The picker's values run from 1 to 24 and map to the labels at index value-1. The
            // default of 9 therefore shows "08".
            npTime.minValue = 1
            npTime.maxValue = 24
            npTime.value = 9
            npTime.displayedValues = displayValues




            // dialog
            val dialog = builder.create()

            // 취소 버튼 클릭
            cancel.setOnClickListener {
                dialog.dismiss()
            }

            alarmSetting.setOnClickListener {
                SchoolTracking.clickAlarmSetting()

                // Turns the picked value back into an hour: value 9 becomes displayValues[8] =
                // "08", which is hour 8.
                val hour = displayValues[npTime.value-1].toInt()

                // The hour is saved before scheduling and before refreshing the icon, so
                // setAlarmImage already sees the alarm as registered.
                SharedPreferencesUtil.setMealsAlarm(c, hour)
                setAlarm(hour, c)
                setAlarmImage(c)
                dialog.dismiss()
            }

            dialog.setCancelable(false)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    /**
     * Loads data only for student users, and only when the binding has ctMain. For other users
     * nothing is requested and the school name label is left as it is.
     */
    fun reqData(){
        if (Manager.User.isStudent()) {
            viewDataBinding.ctMain?.let {
                presenter.reqData()
                // A missing student record or name shows an empty school name.
                viewDataBinding.tvSchoolName.text = Manager.User.info?.student?.name ?: ""
            }
        }
    }
}
