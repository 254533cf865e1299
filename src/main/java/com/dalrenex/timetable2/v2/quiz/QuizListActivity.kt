/*
 * Runs a quiz list screen with two tabs, a profile prompt and a countdown to the next quiz.
 * onCreate wires the presenter, builds the tabs, list and buttons, then asks for the first page.
 * The presenter replies through the QuizContract.View callbacks (loadCompleteQuizList, loadFail,
 * loadCompleteComingQuiz, resUpdateInfo), which fill the adapter, toggle the empty view, start the
 * timer or close the prompt. When the stored profile has no valid gender or birthday, a gender
 * panel and then a birthday panel collect them into selectGender and selectBirthday before one
 * upload. checkQuizID is opened as a quiz detail only once the profile is complete.
 */
package com.dalrenex.timetable2.v2.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.inapp.CommonWebviewActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.model.UserDataUploadOccupationVO
import com.dalrenex.timetable2.v2.model.UserDataUploadSchoolVO
import com.dalrenex.timetable2.v2.model.UserDataUploadUniverVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import com.dalrenex.timetable2.v2.quiz.adapter.QuizListAdapter
import com.dalrenex.timetable2.v2.quiz.model.QuizListVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class QuizListActivity : BaseActivity(), QuizContract.View {
    /**
     * Created in initUI and null before that; the tab listener switches its type, and
     * loadCompleteQuizList sets isLastDate to stop paging.
     */
    var quizListAdapter: QuizListAdapter? = null
    /**
     * Holds the running countdown so a newer coming-quiz date can cancel the old one and onDestroy
     * can stop it.
     */
    var nextQuizTimer: CountDownTimer? = null
    /**
     * Assigned in onCreate before initUI and loadData run; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: QuizPresenter
    /**
     * 0 means nothing was picked on this screen, and updateUserInfo then falls back to the stored
     * gender; ivMan sets 1 and ivWoman sets 2.
     */
    private var selectGender: Int = 0
    /**
     * Empty until the birthday confirm stores a zero-padded "year-MM-dd" string; updateUserInfo
     * falls back to the stored birth while it is empty.
     */
    private var selectBirthday = ""
    /**
     * Quiz id passed in the intent; an empty value means no detail screen is opened after the
     * profile check or the upload.
     */
    private var checkQuizID = ""

    companion object {
        val QUIZ_DETAIL_ID = "QUIZ_DETAIL_ID"

        /**
         * A null quizID is stored as an empty string, so the receiving activity never reads a null
         * id from QUIZ_DETAIL_ID.
         */
        fun newIntent(context: Context?, quizID: String?, isLockScreenStart: Boolean = false) : Intent {
            val intent = Intent(context, QuizListActivity::class.java)
            intent.putExtra("is_lock_screen_start", isLockScreenStart)
            intent.putExtra(QUIZ_DETAIL_ID, quizID ?: "")
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)
        presenter = QuizPresenter()
        // The view must be attached before loadData below, because loadData goes straight to the
        // presenter.
        presenter.takeView(this)

        QuizTracking.iaTodayQuizListView()
        initUI()
        loadData(null)
        checkQuizID = intent.getStringExtra(QUIZ_DETAIL_ID)
        val gender = Manager.User.info?.gender ?: 0
        // A gender of 0 (also used when info is null) or any value other than 1 or 2 shows the
        // gender panel first. For example, gender 1 with an empty birth skips to the birthday
        // panel. Only a full profile opens the quiz detail at once.
        if (gender != 1 && gender != 2) {
            showSelectGenderView()
        } else if (Manager.User.info?.birth.isNullOrEmpty()) {
            showSelectBirthdayView()
        } else {
            if (TextUtils.isEmpty(checkQuizID).not())
                startActivity(QuizDetailActivity.newIntent(this, checkQuizID))
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after initUI has registered the tab listener. Both the selected and reselected
        // callbacks make tab 0's bottom bar visible, whichever one TabLayout reports.
        findViewById<TabLayout>(R.id.layoutTab)?.getTabAt(0)?.select()
    }

    override fun onDestroy() {
        // Detaching the view and cancelling the timer keeps a late presenter reply or an onFinish
        // from touching views after the activity is gone.
        presenter.dropView()
        nextQuizTimer?.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        // The exit animation has to be set after super.finish() so it replaces the default
        // transition; it mirrors the slide-in set in onCreate.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

    override fun showNetworkErrorToast() {
        showToastMessage(getString(R.string.todo_network_error_message))
    }

    private fun showSelectGenderView() {
        QuizTracking.iaTodayQuizGenderPopupView()
        findViewById<ConstraintLayout>(R.id.ctAddInfoUpdate).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.ctSelectGender).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.ctBirthday).visibility = View.GONE
        // The confirm button stays disabled until one of the two gender images is tapped.
        findViewById<TextView>(R.id.tvGenderConfirm).isEnabled = false
        findViewById<ImageView>(R.id.ivMan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<ImageView>(R.id.ivMan).setImageResource(R.drawable.ic_man_select)
                findViewById<ImageView>(R.id.ivWoman).setImageResource(R.drawable.ic_woman_unselect)
                selectGender = 1
                findViewById<TextView>(R.id.tvGenderConfirm).isEnabled = true
                findViewById<TextView>(R.id.tvGenderConfirm).setBackgroundResource(R.drawable.radius_35a7f0_26)
            }
        })
        findViewById<ImageView>(R.id.ivWoman).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<ImageView>(R.id.ivMan).setImageResource(R.drawable.ic_man_unselect)
                findViewById<ImageView>(R.id.ivWoman).setImageResource(R.drawable.ic_woman_select)
                selectGender = 2
                findViewById<TextView>(R.id.tvGenderConfirm).isEnabled = true
                findViewById<TextView>(R.id.tvGenderConfirm).setBackgroundResource(R.drawable.radius_35a7f0_26)
            }
        })

        // selectGender is kept when moving on to the birthday panel, so the later upload sends the
        // gender and the birthday together.
        findViewById<TextView>(R.id.tvGenderConfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                QuizTracking.iaTodayQuizGenderPopupClick()
                val info = Manager.User.info
                if (info?.birth.isNullOrEmpty()) {
                    showSelectBirthdayView()
                } else {
                    updateUserInfo()
                }
            }
        })
    }

    /**
     * Merges this screen's choices with the stored profile. For example, selectGender 0 with a
     * stored gender 2 uploads 2, and an empty selectBirthday uploads the stored birth, which may
     * be null.
     */
    private fun updateUserInfo() {
        val gender = if (selectGender == 0)
            Manager.User.info?.gender ?: 0
        else
            selectGender
        val authkey = SharedPreferencesUtil.getAuthKey(this)

        val birth = if (selectBirthday.isEmpty())
            Manager.User.info?.birth
        else
            selectBirthday


        val guid = LockScreenV2Repository.getDeviceGuid()

        // The branch picks one nested object by user kind: school type and student id for
        // students, university id and majorId for university students, and occupation id for
        // everyone else. The other two slots are null.
        val userDataUploadVO = if (Manager.User.isStudent()) {
            val userGrade = Manager.User.getSchoolType().toString()
            val userClass = Manager.User.info?.student?.id?.toString()
            val schoolVO = UserDataUploadSchoolVO(userGrade, userClass)
            UserDataUploadVO(authkey, birth, gender, null, null, schoolVO, "", false, guid)
        } else if (Manager.User.isUniversityStudent()) {
            val userSchool = Manager.User.info?.university?.university_id?.toString()
            val userClass = Manager.User.info?.university?.majorId
            val userUniVO = UserDataUploadUniverVO(userSchool, userClass)
            UserDataUploadVO(authkey, birth, gender, userUniVO, null, null, "", false, guid)
        } else {
            val userGrade = Manager.User.info?.occupation?.id?.toString()
            val userOccupationVO = UserDataUploadOccupationVO(userGrade)
            UserDataUploadVO(authkey, birth, gender, null, userOccupationVO, null, "", false, guid)
        }

        presenter.updateInfo(userDataUploadVO)
    }

    /**
     * Reuses tvGenderConfirm as this panel's confirm button and replaces its gender listener, so a
     * later tap submits the birthday.
     */
    private fun showSelectBirthdayView() {
        QuizTracking.iaTodayQuizBirthdayPopupView()
        findViewById<ConstraintLayout>(R.id.ctAddInfoUpdate).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.ctBirthday).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.ctSelectGender).visibility = View.GONE
        findViewById<TextView>(R.id.tvGenderConfirm).isEnabled = true
        findViewById<TextView>(R.id.tvSubTitle).text = getString(R.string.todayquiz_select_birthday)
        findViewById<TextView>(R.id.tvGenderConfirm).setBackgroundResource(R.drawable.radius_35a7f0_26)

        val now = Calendar.getInstance().get(Calendar.YEAR)

        // Holds 71 years from now-70 to now, so picker index i maps to year now-70+i; index 70 is
        // the current year.
        val yearList = (now - 70..now).toList()
        val monthList = (1..12).toList()
        // Offers 1 to 31 for every month, so a day that does not exist in the chosen month can
        // still be picked and is sent as is.
        val dateList = (1..31).toList()


        val yearArray = yearList.map(Int::toString)
        val monthArray = monthList.map(Int::toString)
        val dayArray = dateList.map(Int::toString)

        // preselected year depends on the user's school type or occupation
        var defaultIndex = yearList.size - 20

        // Worked with 71 years: the default is 51 (now-19). School type 1 gives 62 (now-8), type 2
        // gives 56 (now-14), and type 3 gives 53 (now-17). A university student gets 50 (now-20)
        // and a worker gets 47 (now-23). Any other school type keeps 51.
        Manager.User.let {
            it.info?.let { info ->
                if (it.isStudent()) {
                    defaultIndex = when (info.student?.school_type) {
                        1 -> {
                            yearList.size - 15 + 6
                        }

                        2 -> {
                            yearList.size - 15
                        }

                        3 -> {
                            yearList.size - 15 - 3
                        }

                        else -> {
                            defaultIndex
                        }
                    }
                } else if (it.isUniversityStudent()) {
                    defaultIndex = yearList.size - 15 - 6
                } else if (it.isWorker()) {
                    defaultIndex = yearList.size - 15 - 9
                }
            }
        }


        // The picker value is an index into yearList, not a year; displayedValues only supplies
        // the labels. With wrapSelectorWheel off, scrolling stops at the ends.
        findViewById<NumberPicker>(R.id.npYear).apply {
            minValue = 0
            maxValue = yearArray.size - 1
            value = defaultIndex
            wrapSelectorWheel = false
            displayedValues = yearArray.toTypedArray()

            // Gives typed entry in the picker's text field a numeric keyboard, when findInput
            // finds that field.
            findInput(this)?.inputType = InputType.TYPE_CLASS_NUMBER
        }

        // No value is set here, so the month and day pickers start at index 0, which shows 1.
        findViewById<NumberPicker>(R.id.npMonth).apply {
            minValue = 0
            maxValue = monthArray.size - 1
            wrapSelectorWheel = false
            displayedValues = monthArray.toTypedArray()

            findInput(this)?.inputType = InputType.TYPE_CLASS_NUMBER
        }

        findViewById<NumberPicker>(R.id.npDay).apply {
            minValue = 0
            maxValue = dayArray.size - 1
            wrapSelectorWheel = false
            displayedValues = dayArray.toTypedArray()

            findInput(this)?.inputType = InputType.TYPE_CLASS_NUMBER
        }

        findViewById<TextView>(R.id.tvGenderConfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Hides the soft keyboard from each picker's text field before the selected
                // indexes are read.
                findInput(findViewById(R.id.npYear))?.let { input -> KeyboardUtils.hide(input) }
                findInput(findViewById(R.id.npMonth))?.let { input -> KeyboardUtils.hide(input) }
                findInput(findViewById(R.id.npDay))?.let { input -> KeyboardUtils.hide(input) }

                QuizTracking.iaTodayQuizBirthdayPopupClick()
                // Maps indexes back through the lists: year index 62, month index 2 and day index
                // 4 become now-8, 3 and 5.
                val yearTemp = yearList[findViewById<NumberPicker>(R.id.npYear).value]
                val monthTemp = monthList[findViewById<NumberPicker>(R.id.npMonth).value]
                val dayTemp = dateList[findViewById<NumberPicker>(R.id.npDay).value]

                // Pads to two digits, so month 3 and day 5 give "now-8-03-05" in the
                // year-month-day format.
                val month = if (monthTemp < 10) "0$monthTemp" else "$monthTemp"
                val day = if (dayTemp < 10) "0$dayTemp" else "$dayTemp"

                selectBirthday = "$yearTemp-$month-$day"

                updateUserInfo()
            }
        })
    }

    /**
     * Walks the group's children in order and returns the first child that is an EditText, or null
     * when the loop ends without one.
     */
    private fun findInput(viewGroup: ViewGroup) : EditText? {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)

            if (child is ViewGroup) {
                findInput(child)
            } else if (child is EditText) {
                return child
            }
        }
        return null
    }

    /**
     * Closes the profile overlay, then opens the pending quiz detail, as the final branch of
     * onCreate does.
     */
    override fun resUpdateInfo() {
        findViewById<ConstraintLayout>(R.id.ctAddInfoUpdate).visibility = View.GONE
        if (TextUtils.isEmpty(checkQuizID).not())
            startActivity(QuizDetailActivity.newIntent(this, checkQuizID))
    }

    override fun showToastMessage(msg: String) {
        CommonUtils.showToast(this, msg)
    }

    /**
     * A null lastDate asks the presenter for the first page of the list.
     */
    fun loadData(lastDate: String?) {
        presenter.loadQuizList(lastDate)
    }

    private fun initUI() {
        // Adds two custom tabs built from the same layout; position 0 is the full list and
        // position 1 the live list, as the selection listener below maps them.
        findViewById<TabLayout>(R.id.layoutTab)?.let { tabLayout ->
            val customTabLayout = layoutInflater.inflate(R.layout.view_today_playground_tab, null)
            customTabLayout.findViewById<TextView>(R.id.tvTitle).text = "전체"
            val tragetTabLayout = tabLayout.newTab()
            tragetTabLayout?.customView = customTabLayout
            tabLayout.addTab(tragetTabLayout)
            val customTabLayout2 = layoutInflater.inflate(R.layout.view_today_playground_tab, null)
            customTabLayout2.findViewById<TextView>(R.id.tvTitle).text = "진행중"
            val tragetTabLayout2 = tabLayout.newTab()
            tragetTabLayout2?.customView = customTabLayout2
            tabLayout.addTab(tragetTabLayout2)
        }

        // The TabLayout's first child is treated as the strip of tab views; only the first tab
        // gets a -50 right margin, so it overlaps its neighbour by 50 pixels.
        val llTab = findViewById<TabLayout>(R.id.layoutTab).getChildAt(0) as LinearLayout
        for (i in 0 until llTab.getChildCount()) {
            if(i==0)
            {
                var params = llTab.getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, -50, 0)
                llTab.getChildAt(i).requestLayout()
            }
        }


        // The bottom bar marks the current tab. Selecting a tab also changes the adapter filter
        // and re-runs the empty-state check, because the filtered list may now be empty.
        findViewById<TabLayout>(R.id.layoutTab)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val viewBottomBar = it.findViewById<View>(R.id.viewBottomBar)
                    viewBottomBar?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val viewBottomBar = it.findViewById<View>(R.id.viewBottomBar)
                    viewBottomBar?.visibility = View.INVISIBLE
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.customView?.let {
                        val viewBottomBar = it.findViewById<View>(R.id.viewBottomBar)
                        viewBottomBar?.visibility = View.VISIBLE
                    }

                    if (tab.position == 0)
                    {
                        QuizTracking.iaTodayQuizAllTapClick()
                    }
                    else
                    {
                        QuizTracking.iaTodayQuizOnGoingTapClick()
                    }

                    // Position 0 maps to TYPE_ALL; any other position maps to TYPE_LIVE.
                    quizListAdapter?.type = if (tab.position == 0) QuizListAdapter.TYPE_ALL else QuizListAdapter.TYPE_LIVE
                    checkItemSize()
                }
            }
        })

        findViewById<ImageView>(R.id.ivBackBtn)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onBackPressed()
                }
            })
        }

        findViewById<ImageView>(R.id.ivQuestionBtn)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    startActivity(QuizExplainActivity.newIntent(this@QuizListActivity))
                }
            })
        }

        // throttleFirst lets one tap through and drops further taps for 2 seconds, so a fast
        // double tap opens one web page. The subscription is handed to addDisposable for later
        // disposal.
        findViewById<ImageView>(R.id.ivHelp).let {
            RxView.clicks(it)
                .map(VoidToUnit)
                .throttleFirst(
                    2L,
                    TimeUnit.SECONDS,
                    AndroidSchedulers.mainThread()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit) {
                        QuizTracking.iaTodayQuizListGuide()
                        startActivity(CommonWebviewActivity.newIntent(this@QuizListActivity, "https://quiz.example/quiz/help/inapp"))
                    }

                })
                .let { disposable -> addDisposable(disposable) }
        }

        quizListAdapter = QuizListAdapter(this)
        quizListAdapter?.setItemClickListener(object : QuizListAdapter.ItemClickListener {
            override fun onClick(quizItem: QuizListVO) {
                // The !! throws NullPointerException if a tapped item has no id.
                startActivity(QuizDetailActivity.newIntent(this@QuizListActivity, quizItem.id!!))
            }
        })

        findViewById<RecyclerView>(R.id.rvVertical)?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = quizListAdapter
        }


        // Uses the same 2-second throttle as ivHelp and opens the same help page, but sends no
        // tracking event.
        findViewById<ImageView>(R.id.ivQuizBanner).let {
            RxView.clicks(it)
                .map(VoidToUnit)
                .throttleFirst(
                    2L,
                    TimeUnit.SECONDS,
                    AndroidSchedulers.mainThread()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit) {
                        startActivity(CommonWebviewActivity.newIntent(this@QuizListActivity, "https://quiz.example/quiz/help/inapp"))


                    }

                })
                .let { disposable -> addDisposable(disposable) }
        }

    }

    /**
     * Only a size of exactly 0 shows the empty view; a null adapter or null items compare as null,
     * so the list stays visible.
     */
    private fun checkItemSize() {
        if (quizListAdapter?.items?.size == 0) {
            findViewById<LinearLayout>(R.id.llNoItem).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvVertical).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llNoItem).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvVertical).visibility = View.VISIBLE
        }
    }

    override fun loadCompleteQuizList(list: ArrayList<QuizListVO>?) {
        if (list != null) {
            // A non-empty page whose last item has no beginDate is also treated as the end of the
            // list, so isLastDate = true stops further paging; a null list is treated the same
            // way.
            if (list.size == 0 || (list.size > 0 && list.get(list.size - 1).beginDate == null))
                quizListAdapter?.isLastDate = true;
            // Items are appended, never replaced, and the final page is still added after
            // isLastDate is set.
            quizListAdapter?.addItems(list);
        } else
            quizListAdapter?.isLastDate = true;
        checkItemSize();
    }

    /**
     * A failed load only refreshes the empty-state view; items already in the adapter stay.
     */
    override fun loadFail() {
        checkItemSize();
    }

    /**
     * An empty date returns early and leaves the countdown row as it was.
     */
    override fun loadCompleteComingQuiz(date: String) {
        DLog.e("nextQuizTimer loadCompleteComingQuiz " + date)
        if (TextUtils.isEmpty(date)) return
        val comingTime = date

        // withZone changes only the display zone, not the instant, so millis is the same moment
        // parsed from the string.
        val dt = DateTime(comingTime).withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Asia/Seoul")))
        val time = dt.millis - System.currentTimeMillis()
        // A date that is already past shows nothing. The extra 1000 ms makes the first tick show
        // the full remaining time; 5,400,000 ms first shows 01:30:00.
        if (time > 0) {
            findViewById<LinearLayout>(R.id.ll_nextquiz_layout).visibility = View.VISIBLE
            nextQuizTimer?.cancel()
            nextQuizTimer = (object : CountDownTimer(time + 1000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    showNextTimeText(millisUntilFinished)
                }

                // At zero the row is hidden, the adapter is emptied and the first page is
                // requested again, so the list reflects the newly started quiz.
                override fun onFinish() {
                    findViewById<LinearLayout>(R.id.ll_nextquiz_layout).visibility = View.GONE
                    quizListAdapter?.setTotalItems(arrayListOf())
                    presenter.loadQuizList(null)
                }
            }).start()
        }
    }

    /**
     * Hours are not wrapped at 24, so 97,200,000 ms shows 27:00:00; 3,723,000 ms shows 01:02:03.
     */
    fun showNextTimeText(time: Long) {
        val hours = String.format(Locale.KOREA, "%02d", time / 3600000)
        val minutes = String.format(Locale.KOREA, "%02d", (time / 1000 / 60) % 60)
        val second = String.format(Locale.KOREA, "%02d", (time / 1000) % 60)
        findViewById<TextView>(R.id.tv_nextquiz_time).text = hours + ":" + minutes + ":" + second

    }
}
