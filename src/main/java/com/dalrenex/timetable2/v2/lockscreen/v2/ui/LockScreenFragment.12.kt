package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.DialogTwoButtonsBinding
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.LockAlarmController
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingCancelDialog
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingStartDialogNew
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingSuccessDialog
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingSuccessNoRewardDialog
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.model.CurrentFeverTime
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel
import com.dalrenex.timetable2.v2.model.LockScreenUnlockSignal
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(), LockScreenFragContract.View, TodoAddDialog.TodoAddDialogListener,
    LockScreenFragLockingContract.View, LockScreenFragQuizContract.View, Observer, TextViewUtils {

    private lateinit var viewDataBinding: FragmentLockscreenBinding

    //----------------------------------------포커스락 모드
    private var focusEndTime: Long = 0

    private var lockingCancelDialog: LockingCancelDialog? = null

    private var lockingStartDialog: LockingStartDialogNew? = null

    private var lockingSuccessDialog: LockingSuccessDialog? = null

    private var lockingSuccessNoRewardDialog: LockingSuccessNoRewardDialog? = null

    //=====================================================================================

    companion object {
        fun newInstance(screenOffTime: Long, normalUser: Boolean): LockScreenFragment {
            return LockScreenFragment().apply {
                arguments = Bundle().apply {
                    putLong("Screen Off Time", screenOffTime)
                    putBoolean("normal user", normalUser)
                }
            }
        }
    }

    private fun lockingStartListener(context: Context, fragment: LockScreenFragment) : LockingStartDialogNew.LockingStartDialogListener {
        return object : LockingStartDialogNew.LockingStartDialogListener {

            override fun startLockingMode(
                lockingDataModel: LockingDataModel,
                lockAlarmData: LockAlarmData.Item,
            ) {
                //강제 집중모드를 시작한 것으로 저장한다.
                TSApplication.isLockingMode = true

                CommonUtils.showToast(context, context.getString(R.string.locking_start))

                //포커스 잠금 ID 설정
                lockAlarmData.screenLockId = lockingDataModel.screenLockId!!
                //변경된 알람정보 업데이트
                LockAlarmController(context).updateAlarmDataEnd(lockAlarmData)

                // Unparseable or missing hour and minute fall back to 0, so the label shows 0
                // instead of failing.
                val endHour = lockingDataModel.lockscreenDisplayHour?.toIntOrNull() ?: 0
                val endMin = lockingDataModel.lockscreenDisplayMin?.toIntOrNull() ?: 0
                setLockingEndTimeView(endHour, endMin, 0)
                setLockingStatus() //잠금모드 잠금상태 설정

                LockScreenTracking.postFocusLockStart(true)
                //강제 잠금모드 중 이고 하드잠금 서비스가 켜져 있지 않을때.
                if (!LockScreen.isActive()) {
                    LockScreenTracking.setHardLockSettingServiceStart()
                }

                //잠금모드 시작과 동시에 ALARM PERMISSION BADGE
                showBadge()
            }

            override fun startLockingWithNoAD(
                lockingDataModel: LockingDataModel,
                lockAlarmData: LockAlarmData.Item,
            ) {
                CommonUtils.showToast(context, getString(R.string.toast_focus_security_start))

                //포커스 잠금 ID 설정
                lockAlarmData.screenLockId = lockingDataModel.screenLockId!!
                //변경된 알람정보 업데이트
                LockAlarmController(context).updateAlarmDataEnd(lockAlarmData)

                // 잠금화면내에 설정 종료시간 설정
                val endHour = lockingDataModel.lockscreenDisplayHour?.toIntOrNull() ?: 0
                val endMin = lockingDataModel.lockscreenDisplayMin?.toIntOrNull() ?: 0
                setLockingEndTimeView(endHour, endMin, 0)

                setLockingStatus() //잠금모드 잠금상태 설정

                LockScreenTracking.postFocusLockStart(false)

                // 강제 잠금모드 중 이고 하드잠금 서비스가 켜져 있지 않을때.
                if (!LockScreen.isActive()) {
                    LockScreenTracking.setHardLockSettingServiceStart()
                }

                //잠금모드 시작과 동시에 ALARM PERMISSION BADGE
                showBadge()

                // Unlike startLockingMode, this variant also tells the presenter that locking
                // started with no ads.
                fragment.getPresenterLocking().requestSetLockingNoAd(context)
            }
        }
    }

    private fun lockingNoRewardListener(context: Context) : LockingSuccessNoRewardDialog.LockingSuccessDialogListener{
        return object : LockingSuccessNoRewardDialog.LockingSuccessDialogListener {
            override fun onDismissLockingSuccess() {
                val prefs = SharedPreferencesUtil.newInstance(context)
                // Defaults to true, so the very first success on a fresh install counts as the
                // first time. The flag is then written false once and never set back.
                val isFirstSuccess = prefs.getBooleanValue("isFirstSuccessFocusLock", true)

                if (isFirstSuccess) {
                    prefs.setBooleanValue("isFirstSuccessFocusLock", false)

                    TrackingUtil.KATracking("LS_Fl_Success_view_no_reward_firsttime")
                } else {
                    TrackingUtil.KATracking("LS_Fl_Success_view_no_reward_go_home")
                }

                // Only builds with hidden rewards send the user to the main screen, with the quiz
                // scheduled to open there.
                if (BuildConfig.IS_HIDDEN_REWARD) {
                    TSApplication.scheduleStartQuizMain = true

                    // RUN ACTIVITY MAIN
                    val timeTableIntent = Intent(
                        Intent.ACTION_VIEW, "qlovenote://action.moveToHome".toUri(),
                        context, TimeTableActivityMain::class.java
                    )
                    startActivity(timeTableIntent)
                }

                // The locking model is cleared before the dialog closes and the task moves back,
                // so initLocking will not show this success again.
                TSApplication.lockingDataModel = null
                //창닫기
                lockingSuccessNoRewardDialog?.dismissPopup()
                localActivity?.moveTaskToBack(true)
            }
        }
    }

    private fun lockingSuccessListener(context: Context, fragment: LockScreenFragment ) : LockingSuccessDialog.LockingSuccessDialogListener{
        return object : LockingSuccessDialog.LockingSuccessDialogListener {
            override fun onDismissLockingSuccess() {
                val prefs = SharedPreferencesUtil.newInstance(context)
                val isFirstSuccess = prefs.getBooleanValue("isFirstSuccessFocusLock", true)

                if (isFirstSuccess) {
                    prefs.setBooleanValue("isFirstSuccessFocusLock", false)

                    TrackingUtil.KATracking("LS_Fl_Gameview_firsttime")

                    // On the first success the dialog is closed and a tooltip is added over the
                    // root layout. The game view opens only on later successes.
                    fragment.lockingSuccessDialog?.dismissPopup()

                    fragment.childFragmentManager.beginTransaction()
                        .add(
                            R.id.cl_lockscreen_act_root,
                            TooltipDialogFragment(),
                            TooltipDialogFragment.TAG
                        )
                        .commit()
                } else {
                    // The screen lock is switched on again before the game view is scheduled and
                    // the activity finishes.
                    CommonUtils.setScreenLock(context, true)
                    TrackingUtil.KATracking("LS_Fl_Gameview")
                    TSApplication.scheduleGameFragment = true

                    fragment.getPresenterLocking()
                        .viewLockLayout(LockScreenActivity.VIEW_GAMEVIEW)

                    // Both this fragment and its locking presenter are unregistered before the
                    // activity finishes, so no events reach them after teardown.
                    EventBus.unregister(this@LockScreenFragment)
                    EventBus.unregister(fragment.getPresenterLocking())

                    fragment.lockingSuccessDialog?.dismissPopup()
                    localActivity?.finish()
                }
            }
        }
    }

    private fun showLockingDialog(lockAlarmDataList: List<LockAlarmData.Item>) {
        val activity = activity ?: return
        val builder =
            AlertDialog.Builder(ContextThemeWrapper(activity, R.style.NoTitleDialog))
        val binding = DataBindingUtil.inflate<DialogTwoButtonsBinding>(
            layoutInflater, R.layout.dialog_two_buttons, null, false
        )
        builder.setView(binding.root)
        val dialog = builder.create()
        // A transparent window background lets the rounded layout of dialog_two_buttons show
        // without the default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.titleTextView.text = activity.getString(R.string.txt_locking_question) //타이틀
        binding.explainTextView.text = activity.getString(R.string.txt_locking_question_desc) //설명

        binding.dialogButtonFirst.text = activity.getString(R.string.txt_locking_unlock) //해제하기
        binding.dialogButtonSecond.text = activity.getString(R.string.cancle) //취소

        // The dialog cannot be cancelled by back press or outside touch, and the close button is
        // hidden, so only the two buttons can close it.
        dialog.setCancelable(false)
        binding.closeButton.visibility = View.INVISIBLE

        binding.dialogButtonFirst.setOnClickListener {
            // Each local alarm entry is deleted by id, and a null id throws. The unlock signal is
            // posted only after all entries are deleted.
            for (item in lockAlarmDataList) {
                DLog.e("alarm data = $item")
                LockingHelper.deleteLockAlarmDataId(activity, item.id!!) //로컬 알람 데이터 삭제
            }

            //집중 해제 시간 초기화
            focusEndTime = 0
            //포커스락 종료 기록
            LockScreenTracking.postFocusLockCut(0)
            dialog.dismiss()
            // Posting the unlock signal lets other listeners leave locking mode. The task then
            // moves back instead of finishing the activity.
            TSApplication.rxEventBus.post(LockScreenUnlockSignal(true))
            getActivity()?.moveTaskToBack(true)
        }

        binding.dialogButtonSecond.setOnClickListener {
            dialog.dismiss() //취소
        }

        dialog.show()
    }

    override fun showFocusEndTime(currentFeverTime: CurrentFeverTime) {
        // Ticks only update the label while a focus end time is set. Both unlock paths reset it to
        // 0, so stale ticks after an unlock are ignored.
        if (focusEndTime > 0) {
            setLockingEndTimeView(currentFeverTime.currentFeverTimeHour, currentFeverTime.currentFeverTimeMin, currentFeverTime.currentFeverTimeSec)
        }
    }

    //집중잠금 종료 시간 뷰 표시하기.
    private fun setLockingEndTimeView(hour: Int, minute: Int, second: Int) {
        viewDataBinding.tvLockingRemainingTime.apply {
            visibility = View.VISIBLE
            setStringResId(this, R.string.txt_locking_left, hour, minute, second)

            val highlightText = getString(R.string.txt_locking_left_highlight, hour, minute, second)
            // The highlight is found by text search in the formatted sentence. If the localized
            // strings stop containing the highlight text, indexOf returns -1 and no bold styling
            // is applied.
            val startIndex = text.indexOf(highlightText)
            val endIndex = startIndex + highlightText.length

            if (startIndex != -1) {
                // Bold at size 20 for the highlighted span only. The rest of the sentence keeps
                // the TextView's own style.
                applyStyle(
                    Typeface.BOLD,
                    20,
                    startIndex = startIndex,
                    endIndex = endIndex
                )
            }
        }
    }

    override fun initLocking() {
        val lockingDataModel = TSApplication.lockingDataModel
        if (lockingDataModel != null) {
            // These fields are force-unwrapped. A model marked completed must carry isCompleted,
            // isRewardPossible and luckyboxCount, or this throws.
            val isCompleted = lockingDataModel.isCompleted!!
            if (isCompleted) {
                val isRewardPossible = lockingDataModel.isRewardPossible!!
                val luckyBoxScore = lockingDataModel.luckyboxCount!!
                val isOverMaxCount = lockingDataModel.isOverMaxCount

                showLockingSuccessDialog(isRewardPossible, luckyBoxScore, isOverMaxCount)
                // Clearing the flag on the shared model stops the success dialog from showing
                // again the next time initLocking runs.
                lockingDataModel.isCompleted = false
            }
        }

        if (TSApplication.isLockingCreate) { //새로운 잠금 모드를 시작했을 경우
            getPresenterLocking().requestLockingCheck()
            // The one-shot flag is cleared after the check is requested, so later calls fall back
            // to checking the previous locking data.
            TSApplication.isLockingCreate = false
        } else { //이전 잠금 데이터 확인
            getPresenterLocking().checkPrevLockingData()
        }
    }

    override fun showLockingStartDialog(lockingDataModel: LockingDataModel) {
        val context = activity ?: return

        // The start dialog is built once and reused. Each show passes in the latest model before
        // it is displayed.
        if (lockingStartDialog == null) {
            lockingStartDialog =
                LockingStartDialogNew(context, R.style.LockingStartDialogTheme).apply {
                    setLockingStartDialogListener(lockingStartListener(context, this@LockScreenFragment))
                }
        }
        // A dialog that is already showing is left alone, so the page-entry event is tracked once
        // per display.
        if (lockingStartDialog?.isShowing == false) {
            TrackingUtil.evnt("LS_Fl_Setview", "꽉잠금모드 페이지 진입")

            lockingStartDialog?.apply {
                setLockingDataModel(lockingDataModel)
                show()
            }
        }
    }

    override fun showLockingCancelDialog(list: List<LockAlarmData.Item>, userPoint: Int) {
        val context = activity ?: return

        var lockAlarmId = 0
        var maxChallengeCash = 0
        val totalTreatLockAlarmList = LockingHelper.getTotalTimeLockAlarmList(context)
        // When several entries have mySetting set, the last one in the list wins for both the id
        // and the challenge cash. With none, both stay 0.
        if (totalTreatLockAlarmList.size > 0) {
            for (item in totalTreatLockAlarmList) {
                if (item.mySetting) {
                    lockAlarmId = item.screenLockId
                    maxChallengeCash = item.challengeCash
                }
            }
        }

        //Constructor of dialog
        if (lockingCancelDialog == null) {
            // The listener is bound only when the dialog is first built. lockAlarmId and list stay
            // those captured on that first call, even if later calls pass new values.
            lockingCancelDialog = LockingCancelDialog(context).apply {
                //Constructor of listener
                setLockingCancelDialogListener(object : LockingCancelDialog.LockingCancelDialogListener {
                    override fun onCancelLockingMode() {
                        getPresenterLocking().requestLockingCancel(lockAlarmId, list)
                        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE, false)
                    }
                })
            }

        }

        lockingCancelDialog?.let { dialog ->

            if (dialog.isShowing) {
                return
            }

            dialog.apply {
                setChallengeCash(maxChallengeCash, userPoint)
                popupGravity = Gravity.CENTER
                setClipChildren(false) //Set clip children false
                // The animators are built from the dialog's current height, so they are rebuilt on
                // each show in case the size has changed.
                setShowAnimator(showAnimator(displayAnimateView, height)) //Set show animation
                setDismissAnimator(dismissAnimator(displayAnimateView, height)) //Set dismiss animation

            }
            dialog.showPopupWindow()
        }
    }

    private fun showAnimator(target: View, height: Int): Animator {
        // Slides up from three quarters of the target's height to its resting spot. The overshoot
        // tension of 6 makes it bounce past 0 before it settles.
        val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, height * .75f, 0f)
        animator.interpolator = OvershootInterpolator(6.0f)
        animator.duration = 900
        return animator
    }

    private fun dismissAnimator(target: View, height: Int): Animator {
        // The reverse slide. A negative tension on OvershootInterpolator makes the curve dip below
        // 0 first, so the popup jumps slightly up before it drops away.
        val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, height * .75f)
        animator.interpolator = OvershootInterpolator(-8.0f)
        animator.duration = 900
        return animator
    }

    override fun showLockingSuccessDialog(
        isRewardPossible: Boolean,
        luckyboxCount: Int,
        isOverMaxCount: Boolean,
    ) {
        val context = activity ?: return

        //행운 상자 획득 O
        if (isRewardPossible) {
            // The reward dialog is built once and keeps the listener bound to the first context.
            if (lockingSuccessDialog == null) {
                //Constructor of listener
                lockingSuccessDialog =
                    LockingSuccessDialog(context).apply {
                        setLockingSuccessDialogListener(lockingSuccessListener(context, this@LockScreenFragment))
                    }
            }

            lockingSuccessDialog?.let { dialog ->
                if (dialog.isShowing) {
                    return
                }

                // Opaque black with its alpha forced to 220 of 255 (about 86%), so the screen
                // behind the popup stays faintly visible.
                Color.parseColor("#000000").also {
                    dialog.setBackgroundColor(Color.argb(220, Color.red(it), Color.green(it), Color.blue(it)))
                }
                dialog.setOutSideDismiss(false)

                dialog.setGetCountText(isOverMaxCount)

                dialog.showPopupWindow()
            }
        }
        //행운 상자 획득 X
        else {
            if (lockingSuccessNoRewardDialog == null) {
                lockingSuccessNoRewardDialog =
                    LockingSuccessNoRewardDialog(context)
            }

            lockingSuccessNoRewardDialog?.let { dialog ->
                dialog.setLockingSuccessDialogListener(lockingNoRewardListener(context))

                if (dialog.isShowing) {
                    return
                }

                // Same dimmed background as the reward popup, so both success variants look alike
                // behind the dialog.
                Color.parseColor("#000000").also {
                    dialog.setBackgroundColor(Color.argb(220, Color.red(it), Color.green(it), Color.blue(it)))
                }
                dialog.setOutSideDismiss(false)

                dialog.showPopupWindow()
            }
        }
    }

    override fun showProgress(isShow: Boolean) {
        if (activity == null) {
            return
        }

        val avlvProgress = viewDataBinding.avlivLockScreenActProgress
        if (isShow) {
            avlvProgress.visibility = View.VISIBLE
        } else if (!isShow) {
            avlvProgress.visibility = View.INVISIBLE
        }
    }

    override fun startLockingMode(lockingDataModel: LockingDataModel, lockAlarmTable: LockAlarmData.Item) {
        val context = activity ?: return

        CommonUtils.showToast(context, context.getString(R.string.locking_start))

        //포커스 잠금 ID 설정
        lockAlarmTable.screenLockId = lockingDataModel.screenLockId!!
        //변경된 알람정보 업데이트
        LockAlarmController(context).updateAlarmDataEnd(lockAlarmTable)

        val endHour = lockingDataModel.lockscreenDisplayHour?.toIntOrNull() ?: 0
        val endMin = lockingDataModel.lockscreenDisplayMin?.toIntOrNull() ?: 0
        setLockingEndTimeView(endHour, endMin, 0)
        setLockingStatus() //잠금모드 잠금상태 설정

        LockScreenTracking.postFocusLockStart(true)
        //강제 잠금모드 중 이고 하드잠금 서비스가 켜져 있지 않을때.
        if (!LockScreen.isActive()) {
            LockScreenTracking.setHardLockSettingServiceStart()
        }

        //잠금모드 시작과 동시에 ALARM PERMISSION BADGE
        showBadge()
    }

    override fun stopLockingMode(list: List<LockAlarmData.Item>) {
        val context = activity ?: return

        // now is assigned but never read.
        val now = System.currentTimeMillis()
        for (item in list) {
            DLog.e("******* alarm data = $item")
            // As in the unlock dialog, a null id throws partway through, and then the remaining
            // entries are not deleted.
            LockingHelper.deleteLockAlarmDataId(context, item.id!!) //로컬 알람 데이터 삭제
        }

        //집중잠금 종료 시간 초기화
        focusEndTime = 0

        //포커스락 종료 기록
        LockScreenTracking.postFocusLockCut(0)

        TSApplication.rxEventBus.post(LockScreenUnlockSignal(true))
        activity?.moveTaskToBack(true)
    }
}
