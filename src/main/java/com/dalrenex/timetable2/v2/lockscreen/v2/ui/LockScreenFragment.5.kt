package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.model.LockScreenBadgeChangeEvent
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Observer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@FragmentScoped
class LockScreenFragment : BaseFragmentDI()
        , LockScreenFragContract.View
        , TodoAddDialog.TodoAddDialogListener
        , LockScreenFragLockingContract.View
        , LockScreenFragQuizContract.View
        , Observer
        , TextViewUtils{

    /**
     * 기본 데이터
     */

    private lateinit var viewDataBinding: FragmentLockscreenBinding
    private val job: CompletableJob = Job()

    private var squareFirstInit = false
    private var clickCount = 0
    private var vibrator: Vibrator? = null
    private var audioManager: AudioManager? = null

    private var cashBoxGoneHandler: Handler? = null
    private val CASH_BOX_HIDE_TIME = 500L
    private var admobLoadHandler: Handler? = null
    private var admobLoadTimer: Runnable? = null

    var cashAnimationIndex = 0

    private var isBoosterActivated = false

    private fun initCashBoxIconAndObtanableCash() {

        viewDataBinding.ivBoxCash.setAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.anim_cash_box_bounce
            )
        )

        val obtainableCashTextWatcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

                // Non-numeric or empty text counts as 0 cash, which shows the empty icon and hides
                // the badge and count.
                val availableCashBadgeCount = s?.toString()?.toIntOrNull() ?: 0
                val hasCash = availableCashBadgeCount > 0

                //set cash box icon setup
                val cashIconId = R.drawable.img_lockscreen_cash
                val emptyCashIconId = R.drawable.image_lock_03_x_3

                val (iconId: Int, animation: Animation?) = if (hasCash) {
                    Pair(cashIconId, AnimationUtils.loadAnimation(activity, R.anim.anim_cash_box_bounce))
                } else {
                    Pair(emptyCashIconId, null)
                }

                //set obtanable cash view visibilty
                //show obtanable cash if the user already abtained it
                if(hasCash){
                    if (isBoosterActivated) showBoosterBadge()
                    viewDataBinding.tvAvailableCash.visible()
                } else {
                    hideBoosterBadge()
                    viewDataBinding.tvAvailableCash.gone()
                }

                //set the quiz or poi box icon
                if (viewDataBinding.ivBoxQuiz.visibility != View.VISIBLE) {
                    viewDataBinding.ivBoxCash.setImageResource(iconId)
                    if (animation != null) {
                        setCashIconAnimation(animation)
                    }

                    if (hasCash) { //cash box visb on if cash
                        setCashBoxVisibilityWithDelay(true)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        viewDataBinding.tvAvailableCash.addTextChangedListener(obtainableCashTextWatcher)
    }

    private fun setCashBoxVisibilityWithDelay(isVisible: Boolean) {
        // The quiz box takes precedence; no cash-box visibility change happens while it is
        // visible.
        if (viewDataBinding.ivBoxQuiz.visibility == View.VISIBLE) return

        if (!isVisible) {
            // A null handler means no hide is pending, so repeated calls within the window do not
            // queue more hides.
            if (viewDataBinding.ivBoxCash.visibility == View.VISIBLE && cashBoxGoneHandler == null) {
                cashBoxGoneHandler = Handler(Looper.getMainLooper())
                cashBoxGoneHandler?.postDelayed({
                    // keep the box while cash is still left
                    val cashCount = viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull()
                    // The hide is abandoned if cash reappeared during the 500 ms delay; the
                    // handler then stays non-null, so later hides are not scheduled again.
                    if (cashCount != null && cashCount != 0) return@postDelayed
                    hideCashBoxWithRemoveAnimation()
                    cashBoxGoneHandler = null
                }, CASH_BOX_HIDE_TIME)
            }
        } else {
            setCashBoxVisible(View.VISIBLE)
        }
    }

    override fun hideCashBoxWithRemoveAnimation(){
        setCashIconAnimation(null)
        setCashBoxVisible(View.GONE)
    }

    // The animation is only changed on a transition: set when none is running, cleared when one is
    // running; setting over a running one is ignored so the bounce does not restart.
    private fun setCashIconAnimation(animation: Animation?) {
        if (viewDataBinding.ivBoxCash.animation == null && animation == null) return
        if (viewDataBinding.ivBoxCash.animation != null && animation != null) return
        viewDataBinding.ivBoxCash.animation = animation
    }

    override fun setCashButtonClickable(isClickable: Boolean) {
        viewDataBinding.viewBoxCash.isClickable = isClickable
        viewDataBinding.ivBoxQuiz.isClickable = isClickable
    }

    /**
     * 돼지 클릭하면
     * 진동 + 사운드 + 광고
     */

    override fun setPigButtonClicked() {
        activityContext?.let{
            if (it is LockScreenActivityV2 && vibrator == null) vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        presenter.initSettings()

        // Taps are ignored while the displayed cash count is 0 or unreadable.
        val observable = RxView.clicks(viewDataBinding.viewBoxCash)
            .map(VoidToUnit)
            .filter {
                (viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull() ?: 0) > 0
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The button is disabled on every accepted click; on the network-failure path it
                // is re-enabled here, otherwise re-enabling is left to setCashButtonClickable
                // callers outside this chain.
                setCashButtonClickable(false)

                // A user who is not normal only gets a toast; no cash is taken and the button
                // stays disabled.
                if (!getIsNormaluser()!!) {
                    showToast("정상 이용을 원하시면 로그아웃 후 다시 로그인해주세요.")
                } else {

                    activityContext?.let {

                        if (it is LockScreenActivityV2) {

                            audioManager?.let {manager ->

                                if ((manager.ringerMode == 1) || (manager.ringerMode == 0)) {
                                    if (presenter.isVibrate!!) {
                                        try {
                                            startVibrator(130)
                                        } catch (e: Exception) {
                                        }
                                    }
                                } else if (manager.ringerMode == 2) {
                                    val isSelected = presenter.isRingSound!!
                                    if (isSelected) {
                                        val mediaPlayer = MediaPlayer.create(it, R.raw.clicksound)
                                        mediaPlayer?.let {
                                            it.start()
                                            // The player releases itself once playback ends, so no
                                            // reference is kept.
                                            it.setOnCompletionListener { mp -> mp.release() }
                                        }
                                    }
                                }
                            }


                        }
                    }

                    if (!LockScreen.isNetworkAvailable()) {
                        showToast("캐시적립을 위해 인터넷 연결을 확인해주세요.")
                        setCashButtonClickable(true)
                    } else {

                        // The square ad is requested only once per fragment; if setSqaureAdmob
                        // returns false, a retry is posted after 3000 ms when a handler exists.
                        if (!squareFirstInit) {
                            squareFirstInit = true
                            if (!presenter.setSqaureAdmob()) {
                                admobLoadHandler?.postDelayed(admobLoadTimer, 3000)
                            }
                        }

                        val obtainableCash = (viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull() ?: 0)

                        // On this one SDK level the badge is decremented locally from the text
                        // view; other levels go through LockScreenHelper, which returns the new
                        // count or null, and null skips the update entirely.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                            var obtainablePigCount = viewDataBinding.tvAvailableCash.text.toString().toIntOrNull() ?: 0
                            if (obtainablePigCount > 0) {
                                clickCount++
                                obtainablePigCount--
                                viewDataBinding.tvAvailableCash.text = obtainablePigCount.toString()
                                // The box is only scheduled to hide when this click moved the
                                // count from non-zero to zero, e.g. 1 becomes 0, not when it was
                                // already 0.
                                if (obtainableCash != 0 && obtainablePigCount == 0) {
                                    setCashBoxVisibilityWithDelay(false)
                                }
                                TSApplication.rxEventBus.post(LockScreenBadgeChangeEvent(obtainablePigCount))
                            }
                        } else {

                            LockScreenHelper.getCurrentBadge()?.let { badgeCount ->
                                if (badgeCount > 0) {
                                    LockScreenHelper.updateMinusLockscreenLeftFeverCash(1)?.let { newCashCount ->
                                        clickCount++
                                        viewDataBinding.tvAvailableCash.text = newCashCount.toString()
                                        if (obtainableCash != 0 && newCashCount == 0) {
                                            setCashBoxVisibilityWithDelay(false)
                                        }
                                        TSApplication.rxEventBus.post(LockScreenBadgeChangeEvent(newCashCount))
                                    }
                                }
                            }
                        }

                        showEarnCashAnimation()

                        presenter.setFreeGamble()
                    }
                }
            }.filter {
                true
            }.throttleLast(800L, TimeUnit.MILLISECONDS)

        presenter.compositeDisposable.add(observable
            .subscribe {
                // Clicks are counted in doOnNext and only reported here after throttleLast, so the
                // counter is read and reset together; a count of 3 taps within one 800 ms window
                // reaches pigButtonClickTask as 3, and the next window starts from 0.
                val numberOfClicks = clickCount
                clickCount = 0
                // The task runs on the main dispatcher under the fragment job, so cancelling that
                // job stops pending click tasks.
                CoroutineScope(Dispatchers.Main + job).launch {
                    pigButtonClickTask(this@LockScreenFragment, numberOfClicks)
                }
            }
        )
    }
}
