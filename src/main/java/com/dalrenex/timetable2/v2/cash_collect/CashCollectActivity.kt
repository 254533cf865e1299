/*
 * Shows an in-app web page and turns the destination strings reported by its web view into
 * navigation to other screens. Most destinations follow the same steps: post an overlay signal,
 * close the main activity if it is alive, mark the lock screen as having an inner activity, and
 * start the target with a lock-screen-start flag. The locking mode destination works differently.
 * It checks the locking data, shows a start dialog, creates the locking, and returns the result to
 * the caller through setResult before finishing. newIntent puts the lock-screen and normal-user
 * flags into the intent, and initExtra reads the normal-user flag back.
 */
package com.dalrenex.timetable2.v2.cash_collect

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.cashstation.CashStationActivity
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.inapp.NavigationWebViewActivity
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingStartDialogNew
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.LockingCreateListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.mapper.LockingDataMapper
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.luckybox.utils.LuckyboxUtils
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.main.challenge.ChallengeOpenWebActivity
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebActivity
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.LockScreenUnlockSignal
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity
import java.io.Serializable

class CashCollectActivity : NavigationWebViewActivity() {

    /**
     * This initializer runs once, when the activity object is constructed, so the list holds the
     * cookie value returned at that moment.
     */
    override var cookies: List<String>? = listOf(getNudgeCommunityWebViewCookie())

    /**
     * Read in initExtra. While it is false, the locking mode destination does nothing.
     */
    private var isNormalUser = false
    /**
     * Created on first use and reused afterwards; onPause dismisses it.
     */
    private var lockingStartDialog: LockingStartDialogNew? = null
    private var lockingModel: LockingModel = LockingModel()
    private var lockingDataManager = LockingDataMapper()

    override fun initStartView() {
        super.initStartView()
        initWebView()
    }

    private fun initWebView() {
        val activityNavigationWebViewBinding = viewDataBinding
        // The web view calls handleOpenApp with the destination string it receives.
        activityNavigationWebViewBinding.wvContent.setActivity(this, openAppFun = {
            handleOpenApp(it)
        })
    }

    override fun initExtra() {
        super.initExtra()
        // This key must match the one newIntent writes. If the extra is missing, the user counts
        // as not normal.
        isNormalUser = intent.getBooleanExtra("normal user", false)
    }

    /**
     * A destination that matches no branch falls through and has no effect.
     */
    fun handleOpenApp(destination: String) {
        when (destination) {
            "mission_alarm" -> {
                goToMissionAlarm()
            }

            "quiz" -> {
                goToQuiz()
            }

            "lucky_box" -> {
                goToLuckyBox()
            }

            "locking_mode" -> {
                goToLockingMode()
                // This runs right after goToLockingMode returns, so the popup time is recorded
                // even when that call exits early or the check fails.
                LuckyboxUtils.setLuckyboxLsPopupTime(this)
            }

            "challenge" -> {
                goToChallenge()
            }

            "offerwall" -> {
                goToCashStation()
            }

            "invite_friend" -> {
                goToInviteFriend()
            }
        }
    }

    private fun goToQuiz() {
        TSApplication.rxEventBus.post(LockScreenOverlaySignal(isOverlay = true))
        finishMainActivity()
        LockScreenActivityV2.setInnerActivity()
        val intent: Intent = QuizMainActivity.newIntent(this, null, isLockScreenStart = true)
        startActivity(intent)
    }

    private fun goToLuckyBox() {
        TSApplication.rxEventBus.post(LockScreenOverlaySignal(isOverlay = true))
        val keyguardManager: KeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // When the keyguard is locked, the request goes out as a broadcast limited to this app's
        // package, followed by an unlock signal. Otherwise GateActivity opens on the lucky box
        // detail tab.
        if (keyguardManager.isKeyguardLocked) {
            // The lock screen is showing, so let it open the lucky box
            sendBroadcast(Intent("lockscreen luckybox").setPackage(packageName))
            TSApplication.rxEventBus.post(LockScreenUnlockSignal(isUnlock = true))
        } else {
            val intent = Intent(this, GateActivity::class.java)
            intent.putExtra("tab", "luckybox_detail")
            startActivity(intent)
        }
        // This destination closes the current activity in both branches, unlike the others.
        finish()
    }

    private fun goToMissionAlarm() {
        TSApplication.rxEventBus.post(LockScreenOverlaySignal(isOverlay = true))
        finishMainActivity()
        LockScreenActivityV2.setInnerActivity()
        // Any existing mission alarm list is closed first, so the new instance does not start on
        // top of an older one.
        MissionAlarmController.instanceAlarmListActivity?.finish()
        startActivity(MissionAlarmListActivity.newIntent(this, isLockScreenStart = true))
    }


    private fun goToChallenge() {
        TSApplication.rxEventBus.post(LockScreenOverlaySignal(isOverlay = true))
        // Closes any open challenge web screen before the challenge page starts again.
        ChallengeOpenWebActivity.challengeOpenWebActivity?.finish()
        finishMainActivity()
        LockScreenActivityV2.setInnerActivity()
        startActivity(
            ChallengeWebActivity.newIntent(
                context = this,
                isLockScreenStart = true
            )
        )
    }

    private fun goToInviteFriend() {
        TSApplication.rxEventBus.post(LockScreenOverlaySignal(isOverlay = true))
        // Records the invite click in shared preferences before leaving.
        SharedPreferencesUtil.clickFriendInvite(this)
        finishMainActivity()
        LockScreenActivityV2.setInnerActivity()
        startActivity(InviteFriendsActivity.newIntent(this, true))
        // Applies the fade animation to the startActivity just above; the animation takes effect
        // only if it is set right after that call.
        overridePendingTransition(R.anim.fade_in_left, R.anim.stay_still)
    }

    private fun goToLockingMode() {
        if (!isNormalUser) return

        // The first callback receives the locking data and opens the start dialog. The second
        // callback covers failure and shows the network error toast.
        lockingModel.lockingCheck(
            { lockingDataModel ->
                showLockingStartDialog(lockingDataModel)
            },
            {
                CommonUtils.showToast(this, TSApplication.string(R.string.todo_network_error_message))
            }
        )
    }

    private fun showLockingStartDialog(lockingDataModel: LockingDataModel) {
        // The dialog is kept between calls. If it is already showing, the new data is dropped and
        // the current data stays.
        if (lockingStartDialog == null) {
            initLockingStartDialog()
        }
        lockingStartDialog?.run {
            if (isShowing) return
            setLockingDataModel(lockingDataModel)
            show()
        }
    }

    private fun initLockingStartDialog() {
        lockingStartDialog = LockingStartDialogNew(this, R.style.LockingStartDialogTheme).apply {
            lockingStartDialogListener = object : LockingStartDialogNew.LockingStartDialogListener {
                override fun onStartLockingMode(
                    lockingDataModel: LockingDataModel,
                    lockAlarmTable: LockAlarmData.Item
                ) {
                    // The flag that hides the ripple animation is saved before the create request
                    // is sent.
                    SharedPreferencesUtil.putSharedPreference(
                        this@CashCollectActivity,
                        SharedPreferencesUtil.SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE,
                        true
                    )
                    createLocking(lockingDataModel, lockAlarmTable)
                }
            }
        }
    }

    private fun createLocking(
        lockingDataModel: LockingDataModel,
        lockAlarmTable: LockAlarmData.Item
    ) {
        lockingModel.run {
            // LockingDataMapper turns the data model chosen in the dialog into a create request.
            lockingCreate(lockingDataManager.mapperToRequestCreate(lockingDataModel))
            setLockingCreateListener(object : LockingCreateListener {
                // On error the code only shows a toast. No result is set and the activity stays
                // open.
                override fun onError(message: String?) {
                    CommonUtils.showToast(
                        this@CashCollectActivity,
                        TSApplication.string(R.string.todo_network_error_message)
                    )
                }

                // The id from the create response is stored on the data model. The model and the
                // alarm item are then returned under RESULT_CODE, and the activity closes.
                override fun onSuccess(screenLockId: Int) {
                    lockingDataModel.screenLockId = screenLockId
                    setResult(
                        RESULT_CODE, Intent().apply {
                            putExtra(EXTRA_LOCKING_DATA_MODEL, lockingDataModel)
                            putExtra(EXTRA_LOCK_ALARM_TABLE, lockAlarmTable)
                        }
                    )
                    finish()
                }
            })
        }
    }

    private fun goToCashStation() {
        TSApplication.rxEventBus.post(LockScreenOverlaySignal(isOverlay = true))
        finishMainActivity()
        LockScreenActivityV2.setInnerActivity()
        val intent = CashStationActivity.newIntent(this, isLockScreenStart = true)
        startActivity(intent)
    }


    /**
     * The main activity is closed only when the application reports it alive. The safe call also
     * skips a null reference.
     */
    private fun finishMainActivity() {
        if (TSApplication.isLiveMainActivity()) {
            MainActivity.mainActivity?.finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the dialog whenever the activity stops being in the foreground.
        lockingStartDialog?.dismiss()
    }

    companion object {
        /**
         * isLockScreenStart is cast to Serializable?, which selects the Serializable putExtra
         * overload so that a null value can also be stored. isNormalUser is stored as a plain
         * boolean under the key that initExtra reads.
         */
        fun newIntent(
            context: Context,
            isLockScreenStart: Boolean? = false,
            isNormalUser: Boolean = false
        ) = Intent(context, CashCollectActivity::class.java).apply {
            putExtra("EXTRA_WEBVIEW_URL", "https://www.cashapp-vendor.example/inapp/cash-collector")
            putExtra("is_lock_screen_start", isLockScreenStart as Serializable?)
            putExtra("normal user", isNormalUser)
        }

        /**
         * Callers compare against this code before reading the two extras that createLocking puts
         * into the result intent.
         */
        const val RESULT_CODE = 2001
        const val EXTRA_LOCKING_DATA_MODEL = "EXTRA_LOCKING_DATA_MODEL"
        const val EXTRA_LOCK_ALARM_TABLE = "EXTRA_LOCK_ALARM_TABLE"
    }
}
