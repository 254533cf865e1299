package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.DialogNotEarnCashBinding
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.tracking.LuckyboxTracking
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherManager
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.LockScreenUnlockSignal
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer

@FragmentScoped
class LockScreenFragment :
    BaseFragmentDI(),
    LockScreenFragContract.View,
    TodoAddDialog.TodoAddDialogListener,
    LockScreenFragLockingContract.View,
    LockScreenFragQuizContract.View,
    Observer,
    TextViewUtils {
    // 다이알로그 공용 모듈
    private var mDialogUtil: DialogUtil? = null

    // 날씨 알림 업데이트를 위한 클래스
    private var mWeatherManager: WeatherManager? = null

    // 다른곳에서 로그인 되었을 경우 보여주는 다이얼로그
    private var mMultipleDevicesDialog: AlertDialog? = null

    // 오늘 최대로 지급할 수 있는 포인트보다 높을경우
    private var mOverTodayMaxDialog: AlertDialog? = null

    // 버전 업데이트시 스토어로 이동할 수 있도록 띄어주는 다이얼로그
    private var mUpdateDialog: AlertDialog? = null

    // 캐시를 적립할 수 없는 비정상 사용자에게 보여주는 다이얼로그
    private lateinit var notEarnCashDialog: AlertDialog

    /**
     * Fetches the shared WeatherManager lazily so the observer can be removed even if it was never
     * stored.
     */
    private fun deleteWeatherManager() {
        if (mWeatherManager == null) {
            mWeatherManager = WeatherManager.getInstance()
        }
        mWeatherManager?.deleteObserver(this)
    }

    // 메인 액티비티 종료
    private fun finishMainAct(isKeyGuardLocked: Boolean = false) {
        // Does nothing when MainActivity is not live. With isKeyGuardLocked true, MainActivity
        // finishes only while the keyguard is locked; with false, it always finishes.
        if (TSApplication.isLiveMainActivity()) {
            // 메인 액티비티가 완전히 종료되지 않고 라이브 상태라면 여기서 종료한다.
            (context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).run {
                if(isKeyGuardLocked) {
                    if(this.isKeyguardLocked) {
                        MainActivity.getMainActivity()?.finish()
                    }
                } else {
                    MainActivity.getMainActivity()?.finish()
                }
            }
        }
    }

    fun moveLuckyBox() {
        var intent: Intent? = null

        // Nothing happens unless the host is LockScreenActivityV2, but the unlock signal at the
        // end is posted in every case.
        getActivityContext()?.let { activityContext ->
            if (activityContext is LockScreenActivityV2) {
                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                // 잠금화면 잠금해제때만 이벤트 요청하도록
                (activityContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).apply {
                    // Check whether screen is locked.
                    if (isKeyguardLocked) {
                        // While the device is locked, the lucky box is opened through a broadcast
                        // limited to this app's package instead of starting an activity, so a
                        // receiver inside the app handles it.
                        val action = "lockscreen luckybox"
                        intent =
                            Intent(action).apply {
                                setPackage(activityContext.packageName)
                            }
                        activityContext.sendBroadcast(intent)
                    } else {
                        // 통계클릭
                        intent =
                            Intent(activityContext, GateActivity::class.java).apply {
                                // Unlocked path: GateActivity is asked to open the lucky box
                                // detail tab, and the click is tracked only on this path.
                                putExtra("tab", "luckybox_detail")
                            }
                        LuckyboxTracking.lsLuckyboxClick()
                        startActivity(intent)
                    }
                }
            }
        }
        // Posted even when no activity context exists or the host is a different activity.
        TSApplication.rxEventBus.post(LockScreenUnlockSignal(true))
    }

    /**
     * quizId : 상세 퀴즈 id
     * 잠금화면 퀴즈 -> 퀴즈 메인 이동
     * */
    private fun moveQuizList(
        quizID: String? = null
    ) {
        getActivityContext()?.let {
            if (it is LockScreenActivityV2) {
                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))

                val intent = QuizMainActivity.newIntent(
                    context = it,
                    quizID = quizID,
                    isLockScreen = true
                )

                // The main activity is finished whether or not the keyguard is locked, so the quiz
                // screen does not return to it.
                finishMainAct(isKeyGuardLocked = false)

                // Marks that an inner activity is being opened before startActivity, so the lock
                // screen activity can tell this launch apart from leaving the lock screen.
                LockScreenActivityV2.setInnerActivity()
                startActivity(intent)
            }
        }
    }

    /**
     * 잠금화면 생방송 클릭 -> 퀴즈 메인 이동
     * */
    private fun moveLiveBroadcastList(
        broadcastId: String?,
        broadcastDate: String?,
        broadcastEndDate: String?,
        broadcastUrl: String?
    ) {
        getActivityContext()?.let {
            if (it is LockScreenActivityV2) {
                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                // The broadcast parameters are not passed on; this opens the quiz main screen in
                // lock screen mode with no quiz selected.
                val intent = QuizMainActivity.newIntent(it, null, null, null, null, true)
                finishMainAct(isKeyGuardLocked = false)

                LockScreenActivityV2.setInnerActivity()
                startActivity(intent)
            }
        }
    }

    /**
     * Runs only while the fragment is alive, and only when this call is the one that flips the
     * user to not-normal (updateIsNormalUser returns false); repeat calls then do nothing, so the
     * dialog and tracking fire once.
     */
    override fun showMultipleDevicesDialog() {
        if (isFragmentAlive()) {
            if (LockScreenHelper.updateIsNormalUser(false) == false) {
                // Mirrors the new state into the fragment arguments under the same key newInstance
                // wrote, so later reads of the argument see the user as not normal.
                arguments?.putBoolean(IS_USER_KEY, false)
                // The whole block is skipped when resetBadgeOfNotNormalUser returns null.
                LockScreenHelper.resetBadgeOfNotNormalUser()?.let {
                    LockScreenTracking.showWrongPathPopup()
                    stopFeverTime()
                    LockScreenActivityV2.multipleDevicesLogin = true
                    // Records the current time as the screen-off time for the lock screen
                    // activity, if one is registered.
                    LockScreenActivityV2.lockScreenActivityV2Context?.updateIntentScreenOffTime(System.currentTimeMillis())
                    showBadge()
                    showNotNormalUserView()
                    // The flag was set just above, so in practice this only guards against a
                    // missing activity context before showing the dialog.
                    if (LockScreenActivityV2.multipleDevicesLogin == true && getActivityContext() != null) {
                        mMultipleDevicesDialog = mDialogUtil?.showMultipleDevicesDialog()
                    }
                }
            }
        }
    }

    override fun showOverTodayMaxDialog() {
        if (isFragmentAlive()) {
            // 이미 보여지고 있다면 다시 띄우지 않는다.
            if (mOverTodayMaxDialog?.isShowing == true) {
                return
            }
            if (LockScreenHelper.updateIsNormalUser(false) == false) {
                arguments?.putBoolean(IS_USER_KEY, false)
                LockScreenHelper.resetBadgeOfNotNormalUser()?.let {
                    LockScreenTracking.showWrongPathPopup()
                    stopFeverTime()
                    LockScreenActivityV2.overTodayMax = true
                    showBadge()
                    showNotNormalUserView()
                    // Zeroes the stored available point count for today once the daily maximum is
                    // exceeded.
                    SharedPreferencesUtil.setTodayAvailablePoint(0)
                    mOverTodayMaxDialog = mDialogUtil?.showOverTodayMaxDialog()
                }
            }
        }
    }

    override fun showAppUpdateDialog(isPlaystore: Boolean) {
        // The dialog reference is never cleared here, so the update dialog is shown at most once
        // per fragment instance.
        if (mUpdateDialog == null) {
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            mUpdateDialog = mDialogUtil?.showUpdateDialog(isPlaystore)
        }
    }

    override fun showAbnormaluserDialog() {
        if (isFragmentAlive()) {
            if (LockScreenHelper.updateIsNormalUser(false) == false) {
                arguments?.putBoolean(IS_USER_KEY, false)
                LockScreenHelper.resetBadgeOfNotNormalUser()?.let {
                    LockScreenTracking.showWrongPathPopup()
                    stopFeverTime()
                    showNotNormalUserView()
                    activity?.let { activity ->
                        val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.NoTitleDialog))
                        val binding = DataBindingUtil.inflate<DialogNotEarnCashBinding>(
                            layoutInflater,
                            R.layout.dialog_not_earn_cash,
                            null,
                            false
                        )
                        builder.setView(binding.root)
                        // lateinit; reading notEarnCashDialog before this method has built it
                        // throws, so other code must not touch it first.
                        notEarnCashDialog = builder.create()
                        notEarnCashDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // Not cancelable by back or outside touch; the confirm button is the only
                        // way out, and it shows the badge before dismissing.
                        notEarnCashDialog.setCanceledOnTouchOutside(false)
                        notEarnCashDialog.setCancelable(false)
                        binding.notEarnCashConfirmButton.setOnClickListener {
                            showBadge()
                            notEarnCashDialog.dismiss()
                        }
                        notEarnCashDialog.show()
                    }
                }
            }
        }
    }

    companion object {
        // 데이터를 저장할때 주로 사용하는 key값
        private const val SCREEN_OFF_TIME_KEY = "Screen Off Time"
        /**
         * The same key is rewritten to false by the not-normal-user dialogs, so it holds the
         * latest known state rather than only the starting value.
         */
        private const val IS_USER_KEY = "normal user"

        /**
         * @param screenOffTime 화면이 켜지거나 꺼졌을 경우 저장할 수 있는 시간
         * @param normalUser 정상 여부를 판단할 사용자
         */
        fun newInstance(
            screenOffTime: Long,
            normalUser: Boolean
        ): LockScreenFragment {
            val fragment = LockScreenFragment()
            val bundle = Bundle()
            bundle.putLong(SCREEN_OFF_TIME_KEY, screenOffTime)
            bundle.putBoolean(IS_USER_KEY, normalUser)
            fragment.arguments = bundle
            return fragment
        }
    }
}
