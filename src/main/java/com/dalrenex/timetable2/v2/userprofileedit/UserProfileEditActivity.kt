/*
 * Shows and edits the signed-in user's profile: name, email, birthday, phone, job and school,
 * profile picture, and counts of the user's board posts, replies and archived posts. On create it
 * attaches itself to UserProfileEditPresenter and requests fresh user data, plus the three counts
 * when job info is present; the res* overrides of the View contract receive those results and
 * redraw from Manager.User. Taps arrive as throttled Rx click streams. Most open other screens for
 * a result, while the birthday tap reveals in-screen number pickers whose choice is sent through
 * presenter.updateInfo. A photo change runs permission check, camera or gallery, a square crop,
 * upload, and a name-and-image update, then requests user data again. All Rx subscriptions share
 * one CompositeDisposable, which is cleared together with the presenter's view in onDestroy.
 */
package com.dalrenex.timetable2.v2.userprofileedit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityUserProfileEditBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.tracking.UserProfileEditTracking
import com.dalrenex.timetable2.util.ClipBoardUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.activity.UserProfileNameEditActivity
import com.dalrenex.timetable2.v2.auth.AuthPhoneFriendCodeActivity
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.main.board.my.BoardMyActivity
import com.dalrenex.timetable2.v2.model.UserDataUploadOccupationVO
import com.dalrenex.timetable2.v2.model.UserDataUploadSchoolVO
import com.dalrenex.timetable2.v2.model.UserDataUploadUniverVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.selectuserinfo.SelectUserInfoActivity
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Implements the contract View and the permission-result callback. onActivityResult routes by the
 * private request codes in the companion, so each code must stay unique.
 */
class UserProfileEditActivity : BaseActivity(), UserProfileEditContract.View, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Counts are stored as received, but their text views show 0 for any negative value.
     */
    private var myArchiveCount = 0 // my archive count
    private var myCommentCount = 0 // my comment count (게시)
    private var myReplyCount = 0 // my reply count (댓글)

    companion object {
        /**
         * Request codes for child screens. onActivityResult handles these four first and always
         * returns, so they must not collide with the photo or crop codes.
         */
        private const val PROFILE_EDIT_NAME = 300
        private const val PROFILE_EDIT_JOB = 301
        private const val MY_BOARD_DETAIL = 400
        private const val PROFILE_EDIT_PHONE = 302

        /**
         * Adds FLAG_ACTIVITY_NO_ANIMATION, so the screen opens without a transition.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, UserProfileEditActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }

        /**
         * PICK_FROM_ALBUM and PICK_FROM_CAMERA reach their handlers only with RESULT_OK. The two
         * permission codes are used only by onRequestPermissionsResult.
         */
        private const val PICK_FROM_ALBUM = 200
        private const val PICK_FROM_CAMERA = 201
        private const val PERMISSIONS_REQUEST_CAMERA_CODE = 100 //Permission result for camera.
        private const val PERMISSIONS_REQUEST_GALLERY_CODE = 101 //Permission result for gallery.

        /**
         * Permission names come from PermissionUtils: one for the camera, and a list for the
         * gallery that PermissionUtils.isGranted checks as a whole.
         */
        private var REQUIRED_CAMERA_PERMISSION: String = PermissionUtils.CAMERA_PERMISSION
        private var REQUIRED_GALLERY_PERMISSIONS: List<String> = PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS
    }

    private val userRepository = UserRepository
    private val compositeDisposable = CompositeDisposable()
    private var sPreferenceUtil: SPreferenceUtil? = null
    /**
     * Target path for camera capture, rebuilt by setTempProfileFile and cleared by removeTempFile
     * after a successful crop.
     */
    private var tempProfileFile: File? = null
    /**
     * Inflated lazily on first access, which is setContentView in onCreate; every view reference
     * goes through it.
     */
    private val viewDataBinding: ActivityUserProfileEditBinding by lazy { ActivityUserProfileEditBinding.inflate(layoutInflater) }
    /**
     * Local path of the cropped image, set in onActivityResult and read by postServerImage.
     */
    private var profilePath = ""
    private var presenter: UserProfileEditPresenter = UserProfileEditPresenter()
    /**
     * Birthday built by the pickers as year-month-day with zero-padded month and day. While it is
     * empty, updateUserInfo falls back to the stored birthday.
     */
    private var selectBirthday = ""
    /**
     * Snapshot of Manager.User.isNullJobInfo taken when the activity is constructed.
     * initUserProfileFromUserData compares it with the live flag to detect job info that arrives
     * later.
     */
    private var isNullJobInfo: Boolean = Manager.User.isNullJobInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewDataBinding.root)

        // The view must be attached before any request, because results come back through this
        // activity's res* callbacks.
        presenter.takeView(this)
        sPreferenceUtil = SPreferenceUtil(this) // SharedPreference instance

        // The screen is also drawn from cached Manager.User in onResume; this request refreshes it
        // again when resUserData fires.
        presenter.reqUserData()

        // Counts are requested only when job info exists. Otherwise initUserProfileFromUserData
        // loads them once job info appears.
        if (!isNullJobInfo) {
            loadBoardMyData()
        }

        // setLayout must run after sPreferenceUtil is created, because it reads the sign-in flags
        // from it.
        setLayout()
        setOnClick()

        BoardTracking.postProfileView()
    }

    override fun onResume() {
        super.onResume()
        initUserProfileFromUserData() // 회원정보 가져와서 화면 다시 구성
    }

    /**
     * Fires the three count requests independently. Each result lands in its own res* method, so
     * the order in which they arrive does not matter.
     */
    private fun loadBoardMyData() {
        presenter.reqMyPostCount()
        presenter.reqMyReplyCount()
        presenter.reqMyArchiveCount()
    }

    private fun initUserProfileFromUserData() {
        // An empty or null name shows a dash.
        viewDataBinding.tvUserName.text = if (TextUtils.isEmpty(Manager.User.userName)) "-" else Manager.User.userName
        viewDataBinding.tvUserEmail.text = Manager.User.userEmail

        initUserBirth()

        // A missing phone shows the registration prompt in grey with the arrow. A present one
        // shows the number in dark text, hides the arrow and shows the extra label.
        val tempPhone = Manager.User.info?.phone

        if (TextUtils.isEmpty(tempPhone)) {
            viewDataBinding.tvUserPhoneKo.visibility = View.GONE
            viewDataBinding.tvUserPhone.text = getString(R.string.txt_phone_send)
            viewDataBinding.tvUserPhone.setTextColor(Color.parseColor("#999999"))
            viewDataBinding.ivUserPhoneArrow.visibility = View.VISIBLE
        } else {
            viewDataBinding.tvUserPhoneKo.visibility = View.VISIBLE
            viewDataBinding.tvUserPhone.text = tempPhone
            viewDataBinding.tvUserPhone.setTextColor(Color.parseColor("#333333"))
            viewDataBinding.ivUserPhoneArrow.visibility = View.GONE
        }

        // Only students and university students get the school row and its separator; everyone
        // else has all three views hidden. A missing school name shows a dash.
        if (Manager.User.isStudent) {
            viewDataBinding.tvUserJobDesc1.text = Manager.User.info?.student?.name ?: "-"
            viewDataBinding.tvUserJobDesc.visibility = View.VISIBLE
            viewDataBinding.llUserJobDesc.visibility = View.VISIBLE
            viewDataBinding.vLine7.visibility = View.VISIBLE
        } else if (Manager.User.isUniversityStudent) {
            viewDataBinding.tvUserJobDesc1.text = Manager.User.info?.university?.name ?: "-"
            viewDataBinding.tvUserJobDesc.visibility = View.VISIBLE
            viewDataBinding.llUserJobDesc.visibility = View.VISIBLE
            viewDataBinding.vLine7.visibility = View.VISIBLE
        } else {
            viewDataBinding.llUserJobDesc.visibility = View.GONE
            viewDataBinding.tvUserJobDesc.visibility = View.GONE
            viewDataBinding.vLine7.visibility = View.GONE
        }

        viewDataBinding.tvUserJob.text = Manager.User.getJobName(this)

        val profileURL = Manager.User.userProfileImg
        // Circle-cropped, with the default profile drawable shown when the load fails.
        val requestOptions = RequestOptions().circleCrop().error(R.drawable.img_profile_default)

        GlideUtil.loadImage(this, requestOptions, profileURL, null, viewDataBinding.ivUser)
        // 최초 로그인 이후 회원 정보를 받지 못하였을 경우를 처리
        if (!Manager.User.isNullJobInfo && isNullJobInfo) {
            // Flipping the local flag first makes this block run only once. Later resumes then do
            // not request the counts or set the listeners again.
            isNullJobInfo = false

            loadBoardMyData()
            setMyCommunityCountListener()
        }
    }

    private fun initUserBirth() {
        // With no birthday, the row stays clickable and shows a grey prompt. Once a birthday
        // exists the row is disabled, so it can be set only once from this screen.
        var tempBirth = Manager.User.userBirth
        if (TextUtils.isEmpty(tempBirth)) {
            viewDataBinding.llUserBirth.setEnabled(true)
            viewDataBinding.tvUserBirth.text = getString(R.string.input_birthday_text)
            viewDataBinding.tvUserBirth.setTextColor(Color.parseColor("#999999"))
            viewDataBinding.ivUserBirthArrow.visibility = View.VISIBLE

        } else {
            viewDataBinding.llUserBirth.setEnabled(false)

            // A value shaped like yyyy-MM-dd is rewritten with Korean year, month and day
            // suffixes, using substrings 0–4, 5–7 and 8–10. Anything else is shown exactly as
            // stored.
            val patternBirth = Pattern.matches("^(?:[0-9]{4}\\-(?:0[1-9]|1[0-2])\\-(?:0[1-9]|[1,2][0-9]|3[0,1]))$", tempBirth)

            if (patternBirth) {
                val birthYear = tempBirth!!.substring(0, 4)
                val birthMonth = tempBirth.substring(5, 7)
                val birthDay = tempBirth.substring(8, 10)

                tempBirth = "$birthYear" + "년 " + birthMonth + "월 " + birthDay + "일"
                viewDataBinding.tvUserBirth.text = tempBirth
            } else {
                viewDataBinding.tvUserBirth.text = tempBirth
            }

            viewDataBinding.tvUserBirth.setTextColor(Color.parseColor("#333333"))
            viewDataBinding.ivUserBirthArrow.visibility = View.GONE
        }
    }

    /**
     * Called after the user-data request completes; redraws the whole profile from Manager.User.
     */
    override fun resUserData() {
        initUserProfileFromUserData()
    }

    /**
     * Runs after a birthday update: redraws the birthday row, hides the update panel and ends the
     * loading started by the confirm button.
     */
    override fun resUpdateInfo() {
        initUserBirth()
        isSelectBirthdayView(false)
        hideLoading()
    }

    /**
     * For example, -1 is shown as 0, while 5 is shown as 5.
     */
    override fun resMyArchiveCount(count: Int) {
        myArchiveCount = count
        viewDataBinding.tvMyArchiveCount.text = if (myArchiveCount < 0) "0" else myArchiveCount.toString()
    }

    /**
     * The post count is kept in myCommentCount and shown in tvMyCommentCount.
     */
    override fun resMyPostCount(count: Int) {
        myCommentCount = count
        viewDataBinding.tvMyCommentCount.text = if (myCommentCount < 0) "0" else myCommentCount.toString()
    }

    override fun resMyReplyCount(count: Int) {
        myReplyCount = count
        viewDataBinding.tvMyReplyCount.text = if (myReplyCount < 0) "0" else myReplyCount.toString()
    }
    /**
     * Each of the three rows opens BoardMyActivity on its own tab under MY_BOARD_DETAIL, and
     * whatever the result, all counts are reloaded. Calling this again replaces the listeners
     * rather than adding more.
     */
    private fun setMyCommunityCountListener(){
        viewDataBinding.llMyComment.setOnClickListener {
            BoardTracking.postProfileMyPostClick()

            startActivityForResult(BoardMyActivity.newIntent(this, BoardMyActivity.TAB_TYPE.Post), MY_BOARD_DETAIL)
        }

        viewDataBinding.llMyReply.setOnClickListener {
            BoardTracking.postProfileReplyClick()

            startActivityForResult(BoardMyActivity.newIntent(this, BoardMyActivity.TAB_TYPE.Reply), MY_BOARD_DETAIL)
        }

        viewDataBinding.llMyArchive.setOnClickListener {
            BoardTracking.postProfileSavePostClick()

            startActivityForResult(BoardMyActivity.newIntent(this, BoardMyActivity.TAB_TYPE.Archive), MY_BOARD_DETAIL)
        }


    }
    //click
    private fun setOnClick() {
        // board count
        if(!Manager.User.isNullJobInfo){
            // Board rows get listeners only if job info exists at this moment; otherwise
            // initUserProfileFromUserData attaches them once job info appears.
            setMyCommunityCountListener()
        }

        // Each click stream keeps the first tap and drops further taps for 500 ms on the main
        // thread, so a quick double tap cannot launch a screen twice. Every subscription goes into
        // compositeDisposable.
        compositeDisposable.add(
                RxView.clicks(viewDataBinding.llEmail).map(VoidToUnit).throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {

                    UserProfileEditTracking.emailCopy()
                    // Copies the displayed email, or an empty string when the text is null, then
                    // confirms with a toast.
                    ClipBoardUtil.stringCopyToClipBoard(this, (viewDataBinding.tvUserEmail.text ?: "") as String)
                    CommonUtils.showToast(this, getString(R.string.copy_email))
                })

        //toolbar back
        compositeDisposable.add(
                RxView.clicks(viewDataBinding.layoutToolbar.loginBackButton).map(VoidToUnit).throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                  finish()

                })

        //image select
        compositeDisposable.add(
            RxView.clicks(viewDataBinding.rlUserImage).map(VoidToUnit).throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {

                UserProfileEditTracking.pictureClick()
                showImageSelectDialog()
            })

        //name
        compositeDisposable.add(
                RxView.clicks(viewDataBinding.rlUserName).map(VoidToUnit).throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {

                    UserProfileEditTracking.nameClick()

                    // Passes the name currently shown, which is "-" when the stored name is empty.
                    // A RESULT_OK reply triggers reqUserData.
                    val intent = UserProfileNameEditActivity.newIntent(this, "" + viewDataBinding.tvUserName.text)
                    startActivityForResult(intent, PROFILE_EDIT_NAME)
                })

        //birth
        compositeDisposable.add(
               RxView.clicks(viewDataBinding.llUserBirth).map(VoidToUnit).throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {

                   UserProfileEditTracking.birthClick()

                   // Opens the picker panel in place instead of another screen. The birthday is
                   // sent only when confirm is tapped.
                   isSelectBirthdayView(true)

                })

        //phone
        compositeDisposable.add(
                RxView.clicks(viewDataBinding.llUserPhone).map(VoidToUnit).throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {

                    UserProfileEditTracking.phoneClick()
                    // Both branches reply under PROFILE_EDIT_PHONE and differ only in the number
                    // passed to AuthPhoneFriendCodeActivity. RESULT_OK reloads user data.
                    if (!TextUtils.isEmpty(Manager.User.info?.phone)) {
                        // 변경
                        startActivityForResult(AuthPhoneFriendCodeActivity.newIntent(this, 3), PROFILE_EDIT_PHONE)
                    } else {
                        // 등록
                        startActivityForResult(AuthPhoneFriendCodeActivity.newIntent(this, 5), PROFILE_EDIT_PHONE)
                    }
                })

        //job
        compositeDisposable.add(
                RxView.clicks(viewDataBinding.llUserJob).map(VoidToUnit).throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    UserProfileEditTracking.jobClick()

                    // Zero remaining changes logs the event and shows the limit dialog. Any other
                    // value, including a negative one, opens SelectUserInfoActivity.
                    if (Manager.User.jobChangeRemainCount == 0) {
                        SignUpTracking.showExceedModify()

                        DialogUtil(this).show(
                                getString(R.string.txt_job_change_exceed_popup_title),
                                getString(R.string.txt_job_change_exceed_popup_content))
                    } else {
                        val intent = SelectUserInfoActivity.newIntent(this, true, 0)
                        startActivityForResult(intent, PROFILE_EDIT_JOB)
                    }
                })

        //school,job desc
        compositeDisposable.add(
                RxView.clicks(viewDataBinding.llUserJobDesc).map(VoidToUnit).throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {

                    UserProfileEditTracking.schoolClick()

                    // Same gate as the job row. Only the last argument to
                    // SelectUserInfoActivity.newIntent differs, and both screens reply under
                    // PROFILE_EDIT_JOB.
                    if (Manager.User.jobChangeRemainCount == 0) {
                        SignUpTracking.showExceedModify()

                        DialogUtil(this).show(
                                getString(R.string.txt_job_change_exceed_popup_title),
                                getString(R.string.txt_job_change_exceed_popup_content))
                    } else {
                        val intent = SelectUserInfoActivity.newIntent(this, true, 1)
                        startActivityForResult(intent, PROFILE_EDIT_JOB)
                    }
                })
    }

    /**
     * Shows the update panel when visibility is true and hides it when false. Every call also logs
     * the popup view, keeps the birthday block visible, re-enables confirm, and rebuilds all three
     * pickers and the confirm listener.
     */
    private fun isSelectBirthdayView(visibility: Boolean) {
        QuizTracking.iaTodayQuizBirthdayPopupView()

        if (visibility)
            viewDataBinding.ctAddInfoUpdate.visibility = View.VISIBLE
        else
            viewDataBinding.ctAddInfoUpdate.visibility = View.GONE

        viewDataBinding.ctBirthday.visibility = View.VISIBLE
        viewDataBinding.tvBirthConfirm.isEnabled = true

        // Years run from currentYear - 70 up to currentYear, 71 entries, so index 0 is the oldest
        // year and index 70 the current one.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val numberYear = (currentYear - 70..currentYear).toList()
        val numberMonth = (1..12).toList()
        val numberDay = (1..31).toList()

        val numbersYear = numberYear.map { it.toString() }
        val numbersMonth = numberMonth.map { it.toString() }
        val numbersDay = numberDay.map { it.toString() }

        // The default selection is index 51, which is currentYear - 19. The branches below move it
        // by user type: size - 9 is index 62 (currentYear - 8), and size - 24 is index 47
        // (currentYear - 23). A school_type outside 1–3 keeps the default.
        var selectIndex = numberYear.size - 20

        Manager.User.info?.let {
            when {
                Manager.User.isStudent -> {
                    when (it.student?.school_type) {
                        1 -> selectIndex = numberYear.size - 9
                        2 -> selectIndex = numberYear.size - 15
                        3 -> selectIndex = numberYear.size - 18
                    }
                }
                Manager.User.isUniversityStudent -> {
                    selectIndex = numberYear.size - 21
                }
                Manager.User.isWorker -> {
                    selectIndex = numberYear.size - 24
                }
            }
        }

        viewDataBinding.npYear.let {
            it.minValue = 0
            it.maxValue = numbersYear.size - 1
            // Picker values are list indices from 0 to size - 1, and displayedValues supplies
            // their labels. Only the year gets a preset value; month and day keep whatever value
            // their picker already holds.
            it.value = selectIndex
            it.wrapSelectorWheel = false
            it.displayedValues = numbersYear.toTypedArray()

            // Makes the picker's text field accept digits when the user types into it directly.
            findInput(it)?.inputType = InputType.TYPE_CLASS_NUMBER
        }

        viewDataBinding.npMonth.let {
            it.minValue = 0
            it.maxValue = numbersMonth.size - 1
            it.wrapSelectorWheel = false
            it.displayedValues = numbersMonth.toTypedArray()

            findInput(it)?.inputType = InputType.TYPE_CLASS_NUMBER
        }

        viewDataBinding.npDay.let {
            it.minValue = 0
            it.maxValue = numbersDay.size - 1
            it.wrapSelectorWheel = false
            it.displayedValues = numbersDay.toTypedArray()

            findInput(it)?.inputType = InputType.TYPE_CLASS_NUMBER
        }

        viewDataBinding.tvBirthConfirm.setOnClickListener {

            // Hides the keyboard from each picker's text field before the values are read.
            viewDataBinding.npYear.let {
                findInput(it)?.apply {
                    KeyboardUtils.hide(this)
                }
            }
            viewDataBinding.npMonth.let {
                findInput(it)?.apply {
                    KeyboardUtils.hide(this)
                }
            }
            viewDataBinding.npDay.let {
                findInput(it)?.apply {
                    KeyboardUtils.hide(this)
                }
            }

            QuizTracking.iaTodayQuizBirthdayPopupClick()

            // Maps each picker index back to its number, giving month and day under 10 a leading
            // zero. For example, month index 2 maps to 3, which becomes "03".
            val selectYear = numberYear[viewDataBinding.npYear.value].toString()
            val selectMonth = numberMonth[viewDataBinding.npMonth.value].let {
                if (it < 10) "0$it" else it.toString()
            }
            val selectDay = numberDay[viewDataBinding.npDay.value].let {
                if (it < 10) "0$it" else it.toString()
            }

            selectBirthday = "$selectYear-$selectMonth-$selectDay"

            // The loading indicator stays until resUpdateInfo hides it.
            showLoading()
            updateUserInfo()
        }
    }

    /**
     * Scans viewGroup's children in order and returns the first EditText it meets, or null if
     * there is none. Used to reach the text field inside each NumberPicker.
     */
    private fun findInput(viewGroup: ViewGroup): EditText? {
        val childCount = viewGroup.childCount
        (0 until childCount).forEach { index ->
            val view = viewGroup.getChildAt(index)
            if (view is ViewGroup) {
                findInput(view)
            } else if (view is EditText) {
                return view
            }
        }
        return null
    }

    /**
     * Sends the profile info with the chosen birthday. The branch for the user type decides which
     * one of the university, occupation or school objects is filled; the other two positions stay
     * null. Missing ids become null through the safe calls.
     */
    private fun updateUserInfo() {
        var inputInfo: UserDataUploadVO? = null
        val gender: Int? = Manager.User.userGender
        val authKey = SharedPreferencesUtil.getAuthKey(this)
        val birthday = if (TextUtils.isEmpty(selectBirthday)) Manager.User.userBirth else selectBirthday
        val deviceGuid = LockScreenV2Repository.deviceGuid
        when {
            Manager.User.isStudent -> {
                val userDataUploadSchool = UserDataUploadSchoolVO(
                        school_type = Manager.User.schoolType.toString(),
                        school_id = Manager.User.info?.student?.id?.toString()
                )

                // Arguments are positional: authKey, birthday, gender, university, occupation,
                // school, then a fixed empty string, false and deviceGuid.
                inputInfo = UserDataUploadVO(
                        authKey,
                        birthday,
                        gender,
                        null,
                        null,
                        userDataUploadSchool,
                        "",
                        false,
                        deviceGuid)
            }
            Manager.User.isUniversityStudent -> {
                val userDataUploadUniversity = UserDataUploadUniverVO(
                        university_id = Manager.User.info?.university?.university_id?.toString(),
                        major_id = Manager.User.info?.university?.majorId
                )

                inputInfo = UserDataUploadVO(
                        authKey,
                        birthday,
                        gender,
                        userDataUploadUniversity,
                        null,
                        null,
                        "",
                        false,
                        deviceGuid)
            }
            else -> {
                val userDataUploadOccupation = UserDataUploadOccupationVO(
                        occupation_id = Manager.User.info?.occupation?.id?.toString()
                )

                inputInfo = UserDataUploadVO(
                        authKey,
                        birthday,
                        gender,
                        null,
                        userDataUploadOccupation,
                        null,
                        "",
                        false,
                        deviceGuid)
            }
        }

        presenter.updateInfo(inputInfo)
    }

    /**
     * Sets up the toolbar title and back button, chooses the sign-in icon and hides the phone area
     * for trial users.
     */
    private fun setLayout() {
        viewDataBinding.layoutToolbar.loginBackButton.visibility = View.VISIBLE
        viewDataBinding.layoutToolbar.toolbarHeaderTxt.text = getString(R.string.txt_profile_edit)
        viewDataBinding.layoutToolbar.toolbarHeaderTxt.visibility = View.VISIBLE
        viewDataBinding.layoutToolbar.toolbarHeaderImg.visibility = View.GONE

        // The four stored flags are checked in a fixed order, and the first true one picks the
        // icon. If two flags are true, the earlier one wins; if none is true, the icon is hidden.
        val kakaoClick = sPreferenceUtil?.getBool("kakaoClick", false)!!
        val facebookClick = sPreferenceUtil?.getBool("facebookClick", false)!!
        val naverClick = sPreferenceUtil?.getBool("naverClick", false)!!
        val emailClick = sPreferenceUtil?.getBool("emailClick", false)!!
        if (kakaoClick) {
            viewDataBinding.ivSnsImg.setImageResource(R.drawable.ic_login_kakao)
            viewDataBinding.ivSnsImg.visibility = View.VISIBLE
        } else if (facebookClick) {
            viewDataBinding.ivSnsImg.setImageResource(R.drawable.ic_login_facebook)
            viewDataBinding.ivSnsImg.visibility = View.VISIBLE
        } else if (naverClick) {
            viewDataBinding.ivSnsImg.setImageResource(R.drawable.ic_signin_naver)
            viewDataBinding.ivSnsImg.visibility = View.VISIBLE
        } else if (emailClick) {
            viewDataBinding.ivSnsImg.setImageResource(R.drawable.ic_login_email)
            viewDataBinding.ivSnsImg.visibility = View.VISIBLE
        } else{
            viewDataBinding.ivSnsImg.visibility = View.GONE
        }

        // 체험 버전인 경우 핸드폰 번호 영역 노출 안됨
        if (Manager.User.isTrialUser) {
            // Hides the separator, the label and the row together, so no empty phone area remains.
            val list = listOf(viewDataBinding.vLine5, viewDataBinding.tvPhone, viewDataBinding.llUserPhone)
            list.forEach {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Dropping the view and clearing the disposables stops pending callbacks from touching this
     * activity's views after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
        compositeDisposable.clear()
    }

    /**
     * Offers camera, gallery or a reset to the default image; each option dismisses the dialog
     * before acting.
     */
    private fun showImageSelectDialog() {
        val builder = AlertDialog.Builder(this)

        val inflater = layoutInflater
        // Inflated without a parent because the dialog supplies its own container; the lint
        // warning about that is suppressed.
        @SuppressLint("InflateParams") val dialogLayout = inflater.inflate(R.layout.dialog_profile_select, null)
        builder.setView(dialogLayout)

        val txtCamera: RelativeLayout = dialogLayout.findViewById(R.id.txt_camera)
        val txtGallery: RelativeLayout = dialogLayout.findViewById(R.id.txt_gallery)
        val txtDefault: RelativeLayout = dialogLayout.findViewById(R.id.txt_default)
        txtDefault.visibility = View.VISIBLE

        val dialog = builder.create()

        txtCamera.setOnClickListener { v ->
            dialog.dismiss()
            cameraCheckPermission()
        }

        txtGallery.setOnClickListener { v ->
            dialog.dismiss()
            galleryCheckPermission()
        }

        txtDefault.setOnClickListener { v ->
            dialog.dismiss()
            // Sends the literal "default" as the image value instead of an uploaded URL.
            postUpdateUserImage("default")
        }

        // Window attributes are set after create() and before show(). The size is 600 by 600
        // pixels, and the transparent background lets the layout's own background show.
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = window.attributes
            wlp.width = 600
            wlp.height = 600
            window.attributes = wlp
        }

        dialog.show()
    }

    //    카메라 권한 체크 후 동작... 요청.
    private fun cameraCheckPermission() {
        // With the permission already granted, the camera starts at once. Otherwise the flow
        // continues in onRequestPermissionsResult under the camera code.
        if (PermissionUtils.isGranted(this, REQUIRED_CAMERA_PERMISSION)) {
            //동작...
            startCamera()
        } else {
            PermissionUtils.requestPermission(this, REQUIRED_CAMERA_PERMISSION, PERMISSIONS_REQUEST_CAMERA_CODE)
        }
    }

    //    갤러리접근권한체크
    private fun galleryCheckPermission() {
        if (PermissionUtils.isGranted(this, REQUIRED_GALLERY_PERMISSIONS)) {
            getPhoto() //허용이 되어 있으니 동작...
        } else {
            PermissionUtils.requestPermission(this, REQUIRED_GALLERY_PERMISSIONS, PERMISSIONS_REQUEST_GALLERY_CODE)
        }
    }

    /**
     * Resumes the action that asked for permission once it is granted. On denial, a toast appears
     * only when no rationale should be shown: for the camera via PermissionUtils, and for the
     * gallery when none of its permissions needs one.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CAMERA_CODE -> if (PermissionUtils.isGranted(this, REQUIRED_CAMERA_PERMISSION)) {
                startCamera()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, listOf(REQUIRED_CAMERA_PERMISSION))) {
                    CommonUtils.showToast(this, getString(R.string.meals_comment_request_permission_camera))
                }
            }
            PERMISSIONS_REQUEST_GALLERY_CODE -> if (PermissionUtils.isGranted(this, REQUIRED_GALLERY_PERMISSIONS)) {
                getPhoto()
            } else if (REQUIRED_GALLERY_PERMISSIONS.none {
                        ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                    }) {
                CommonUtils.showToast(this, getString(R.string.meals_comment_request_permission))
            }
        }
    }

    // 카메라 실행
    private fun startCamera() {
        // Prepares the capture target first, so the camera can write to it through a FileProvider
        // content URI. Nothing happens when external storage is not mounted.
        setTempProfileFile()
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            try {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // A null file throws into the catch, which shows the error toast instead of
                // launching the camera.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dalrenex.Timetable2.fileprovider", tempProfileFile ?: throw NullPointerException()))
                startActivityForResult(intent, PICK_FROM_CAMERA)
            } catch (e: Exception) {
                showToast(getString(R.string.toast_profile_error_message))
            }
        }
    }

    // 앨범에서 이미지 가져오기
    fun getPhoto() {
        setTempProfileFile()
        //임시로 사용할 파일의 경로를 생성
        val chooserPhotogallery = Intent(Intent.ACTION_GET_CONTENT)
        chooserPhotogallery.type = "image/*"
        val intentToPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intentToPhoto.type = "image/*"
        // The chooser lists GET_CONTENT handlers and adds ACTION_PICK on MediaStore images as an
        // initial option. Either way, the result arrives as PICK_FROM_ALBUM.
        val chooserIntent = Intent.createChooser(chooserPhotogallery, "Select Image")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intentToPhoto))
        startActivityForResult(chooserIntent, PICK_FROM_ALBUM)
    }

    // 결과 처리
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DLog.e("onactivityu result = $requestCode,$resultCode,$data")

        // Child-screen results are handled here and always return; only the photo and crop codes
        // get past this block.
        when(requestCode){
            PROFILE_EDIT_NAME ->{
                DLog.e("result code  = $resultCode")
                if (resultCode == RESULT_OK) {
                    presenter.reqUserData()
                }
                return
            }
            PROFILE_EDIT_JOB -> {
                if (resultCode == RESULT_OK) {
                    presenter.reqUserData()
                }
                return
            }
            MY_BOARD_DETAIL ->{
                loadBoardMyData()
                return
            }
            PROFILE_EDIT_PHONE -> {
                if (resultCode == RESULT_OK) {
                    presenter.reqUserData()
                }
                return
            }
        }

        // Cancelled or failed photo and crop results stop here.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            PICK_FROM_ALBUM -> try {
                // A missing URI throws, so the catch shows the error toast. Otherwise the picked
                // image goes to the fixed 1:1 cropper, which replies with
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                val imageUri = data?.data ?: throw IllegalStateException("data is null")
                CropImage.activity(imageUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1, 1)
                        .setFixAspectRatio(true)
                        .start(this)
            } catch (e: Exception) {
                showToast(getString(R.string.toast_profile_error_message))
            }
            PICK_FROM_CAMERA -> try {
                // Uri.fromFile needs tempProfileFile to point at the capture target set in
                // startCamera; setTempProfileFile gives that same path again when the activity
                // was recreated while the camera was open.
                setTempProfileFile()
                val imageUri = Uri.fromFile(tempProfileFile)
                CropImage.activity(imageUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1, 1)
                        .setFixAspectRatio(true)
                        .start(this)
            } catch (e: Exception) {
                showToast(getString(R.string.toast_profile_error_message))
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> try {
                // result.uri.path is the local cropped file; a null path leaves profilePath empty.
                val result = CropImage.getActivityResult(data)

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        profilePath = result.uri.path ?: ""
                        // The capture file is no longer needed once the cropped copy exists.
                        removeTempFile()
                        postServerImage()
                    }
                    CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> throw IllegalStateException(result.error)
                    else -> {
                        return
                    }
                }
            } catch (e: Exception) {
                showToast(getString(R.string.toast_profile_error_message))
            }
        }
    }

    //    임시파일 생성
    fun setTempProfileFile() {
        // Keeps the current file only while it exists on disk. Otherwise, or when none is set,
        // points it at tempProfile.png in a path folder under the app's external files directory,
        // creating the folder first. Both branches yield the same path.
        tempProfileFile?.let {
            if (!it.exists()) {
                val profileDir = File(applicationContext.getExternalFilesDir(null), "/path/")
                if (!profileDir.exists()) profileDir.mkdirs()
                tempProfileFile = File(profileDir, "tempProfile.png")
            }
        } ?: run {

            val profileDir = File(applicationContext.getExternalFilesDir(null), "/path/")
            if (!profileDir.exists()) profileDir.mkdirs()
            tempProfileFile = File(profileDir, "tempProfile.png")
        }
    }

    //    임시파일 삭제
    private fun removeTempFile() {
        // Clears the reference only after deleting an existing file; if the file is missing,
        // tempProfileFile stays set.
        tempProfileFile?.let {
            if (it.exists()) {
                it.delete()
                tempProfileFile = null
            }
        }
    }

    //    서버에 업데이트
    private fun postServerImage() {

        // Uploads the cropped file. A non-empty image_url is passed on; otherwise an empty string
        // is sent as the image value. Errors are only printed.
        val filePath = File(profilePath)
        DLog.e("upload file path = $profilePath size = ${filePath.length()}")
        val disposable = userRepository.uploadUserImage(filePath)
                .doOnError { it.printStackTrace() }.subscribe({
                    DLog.e("upload image = $it")
                    if (!TextUtils.isEmpty(it.image_url)) {
                        postUpdateUserImage(it.image_url!!)
                    } else {
                        postUpdateUserImage("")
                    }

                }, {
                    it.printStackTrace()
                })

        compositeDisposable.add(disposable)
    }

    // 유저 이미지 수정
    private fun postUpdateUserImage(url: String) {

        // Sends the image value with the name currently displayed. On success, reqUserData
        // refreshes the screen through resUserData; failures are only printed.
        val disposable = userRepository.postModifyUserImageName(url, viewDataBinding.tvUserName.text.toString())
                .doOnError { it.printStackTrace() }.subscribe({
                    presenter.reqUserData()
                }, {
                    it.printStackTrace()
                })
        compositeDisposable.add(disposable)
    }
}
