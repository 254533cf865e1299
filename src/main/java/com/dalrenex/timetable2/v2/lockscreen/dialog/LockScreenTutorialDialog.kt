/*
 * Runs a scripted, turn-based lock screen tutorial inside a Dialog that can appear over the
 * keyguard. playTutorialTurn builds each turn's chat messages and reply buttons and schedules them
 * on one shared Handler, so they appear one after another. A turn advances in one of two ways: a
 * reply-button tap goes through tutorialButtonClicked, or, on animated turns, AnimationRunnable
 * fakes the lock screen clock, fever countdown and cash button and then calls playTutorialTurn
 * itself. The Handler queue, repeatingAnimators and compositeDisposable are the shared state that
 * showTutorial and finishTutorial reset, cancelling pending steps before a new run or on close.
 * mBtnCountSubject carries button counts that hide the rapid-tutorial controls.
 */
package com.dalrenex.timetable2.v2.lockscreen.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dalrenex.timetable2.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import at.grabner.circleprogress.CircleProgressView
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.adapter.Message
import com.dalrenex.timetable2.v2.lockscreen.adapter.MessageType
import com.dalrenex.timetable2.v2.lockscreen.adapter.MessageUser
import com.dalrenex.timetable2.v2.lockscreen.adapter.TutorialButton
import com.dalrenex.timetable2.v2.lockscreen.adapter.TutorialButtonAdapter
import com.dalrenex.timetable2.v2.lockscreen.adapter.TutorialMessageAdapter
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.windowManager


/**
 * fileName         : LockScreenTutorialDialog
 * description      : 락스크린 튜토리얼 다이얼로그 클래스
 */

const val TUTORIAL_TURN = 9

/**
 * Holds the tutorial position in mTurn and drives every step from the Handler created with the
 * dialog, which runs on the looper of the constructing thread. The layout is inflated in init, so
 * findViewById already works during construction, before onCreate runs.
 */
class LockScreenTutorialDialog(private val mContext: Context, theme: Int) : Dialog(mContext, theme) {
    /**
     * Collects the click and subject subscriptions made by setRapidButton and showTutorial.
     * finishTutorial clears it, which disposes them but leaves the container usable for the next
     * showTutorial.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Emits how many reply buttons are showing, or SHOW_INTERACTION during the cash-button turn.
     * The subscriber in setRapidButton hides the rapid-tutorial image and text for any value above
     * zero, while a zero leaves them as they are.
     */
    val mBtnCountSubject: PublishSubject<Int> by lazy { PublishSubject.create<Int>() }

    /**
     * Posted by addAnimationOnTutorial for turns 3 to 6, with animationCode choosing which change
     * to make on the mock lock screen. When duration is non-null and isPass is true, it also
     * schedules the move to the next turn duration + 1000 ms later. A turn posted with a null
     * duration or isPass false must therefore be advanced some other way.
     */
    class AnimationRunnable(
            private val lockScreenDialog: LockScreenTutorialDialog,
            private val animationCode: String,
            private val duration: Long?,
            private val isPass: Boolean,
            private val delayMills: Long
    ) : Runnable {
        override fun run() {
            // An unknown code makes no view change here, but it can still advance the turn in the
            // block below if it carries a duration and isPass.
            when (animationCode) {
                "SHOW_CLOCK" -> {
                    // Turn 3: brings the lock screen layer to the front showing 11:00, with the
                    // cash button disabled and its amount hidden, ready for the clock animation of
                    // turn 4.
                    lockScreenDialog.setLockScreenView(LockScreenViewType.VIEW_TYPE_ON_INTERACTION)
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = false
                    lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).visibility =
                            View.INVISIBLE
                }

                "SHOW_DG" -> {
                    // Shows 11:30 with fever minute 30 (TUTORIAL_FEVERTIME 15 times two), the
                    // state the two clock animations end on. Without animation the progress circle
                    // is set to empty.
                    lockScreenDialog.setLockscreen(
                            11,
                            lockScreenDialog.TUTORIAL_FEVERTIME * 2,
                            lockScreenDialog.TUTORIAL_FEVERTIME * 2
                    )
                    // Emitting 1 hides the rapid-tutorial controls while the user works with the
                    // mock lock screen.
                    lockScreenDialog.mBtnCountSubject.onNext(lockScreenDialog.SHOW_INTERACTION)
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = false
                }

                "CHANGE_CLOCK_SECOND" -> {
                    // Turn 5: animates from 11:15 with fever minute 15 over duration, 7500 ms by
                    // default. That is 15 steps of 500 ms, each adding one minute, so the clock
                    // ends at 11:30. playTutorialTurn always passes a non-null duration for this
                    // code.
                    lockScreenDialog.animateLockScreen(
                            11,
                            lockScreenDialog.TUTORIAL_FEVERTIME,
                            lockScreenDialog.TUTORIAL_FEVERTIME,
                            lockScreenDialog.TUTORIAL_FEVERTIME,
                            duration!!
                    )
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = false
                }

                "ONCLICK_DG" -> {
                    // Turn 6, posted after SHOW_DG: the same 11:30 state, but the cash button is
                    // enabled and given a click listener. Because the duration is null, the turn
                    // only advances once the user has collected both tutorial cash units.
                    lockScreenDialog.setLockscreen(
                            11,
                            lockScreenDialog.TUTORIAL_FEVERTIME * 2,
                            lockScreenDialog.TUTORIAL_FEVERTIME * 2
                    )
                    lockScreenDialog.mBtnCountSubject.onNext(lockScreenDialog.SHOW_INTERACTION)
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = true
                    // Each click moves one unit from tutorialCash (2 after the BEFORE_INTERACTION
                    // reset in turns 1 to 3) to the held amount, shown as 2 - tutorialCash. The
                    // first click shows 1 available and 1 held. The second leaves the available
                    // text at 1 and shows 2 held, and the available text is then hidden when the
                    // coin animation ends.
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).setOnClickListener {
                        if (lockScreenDialog.tutorialCash > 0) {
                            lockScreenDialog.tutorialCash--
                            if (lockScreenDialog.tutorialCash != 0) {
                                lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).text =
                                        lockScreenDialog.tutorialCash.toString()
                            }
                            lockScreenDialog.findViewById<TextView>(R.id.lockscreenHasCash).text =
                                    (2 - lockScreenDialog.tutorialCash).toString()
                            // 진동모드/ 일반 모드 분기
                            val am = lockScreenDialog.mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // A vibrate or silent ringer gives a 100 ms vibration. A normal ringer
                            // plays the click sound and releases that click's MediaPlayer once
                            // playback completes.
                            if (am.ringerMode == AudioManager.RINGER_MODE_VIBRATE
                                    || am.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                                val vibrator = lockScreenDialog.mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                vibrator.vibrate(100)
                            } else if (am.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                                val mp = MediaPlayer.create(lockScreenDialog.mContext.applicationContext, R.raw.clicksound)
                                mp.start()
                                mp.setOnCompletionListener { mp.release() }
                            }
                            // Lottie coin effect: when it ends, the view hides again, and on the
                            // last unit the available amount is hidden as well.
                            val cashLottie = lockScreenDialog.findViewById<LottieAnimationView>(R.id.cashLottie)
                            cashLottie.visibility = View.VISIBLE
                            cashLottie.playAnimation()
                            cashLottie.addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator?) {}
                                override fun onAnimationRepeat(p0: Animator?) {}
                                override fun onAnimationEnd(p0: Animator?) {
                                    lockScreenDialog.findViewById<LottieAnimationView>(R.id.cashLottie).visibility = View.INVISIBLE
                                    if (lockScreenDialog.tutorialCash == 0) {
                                        lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).visibility =
                                                View.INVISIBLE
                                        // Its update listener is empty, so this animator only
                                        // serves as a 2000 ms timer that hides the available
                                        // amount once more when it ends.
                                        val cashUpdateAnimationSecond = ValueAnimator.ofFloat(0.6f, 1.0f)
                                        cashUpdateAnimationSecond.duration = 2000
                                        cashUpdateAnimationSecond.repeatCount = 0
                                        cashUpdateAnimationSecond.addUpdateListener(object :
                                                ValueAnimator.AnimatorUpdateListener {
                                            override fun onAnimationUpdate(p0: ValueAnimator?) {}
                                        })
                                        cashUpdateAnimationSecond.addListener(object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(p0: Animator?) {
                                                lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).visibility =
                                                        View.INVISIBLE
                                            }
                                        })
                                        cashUpdateAnimationSecond.start()
                                    }
                                }

                                override fun onAnimationCancel(p0: Animator?) {}
                            })
                        }
                        // When the last unit is taken, the button is disabled so no further clicks
                        // land, and turn 7 starts 800 ms later on a fresh message adapter.
                        if (lockScreenDialog.tutorialCash == 0) {
                            lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = false
                            lockScreenDialog.handler.postDelayed({
                                lockScreenDialog.setMessgeAdapter()
                                lockScreenDialog.mTurn++
                                lockScreenDialog.playTutorialTurn(lockScreenDialog.mTurn)
                            }, 800)
                        }
                    }
                }

                "CHANGE_CLOCK_FIRST" -> {
                    // Turn 4: animates from 11:00 with fever minute 0 to 11:15 with fever minute
                    // 15. With the default 7500 ms this takes 15 one-minute steps, and the circle
                    // moves from 15 (10%) to 150 of its 150 maximum.
                    lockScreenDialog.animateLockScreen(
                            11,
                            0,
                            lockScreenDialog.TUTORIAL_FEVERTIME,
                            0,
                            duration!!
                    )
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = false
                    lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).visibility =
                            View.INVISIBLE
                }
            }
            // Only codes posted with a duration and isPass (SHOW_CLOCK, CHANGE_CLOCK_FIRST and
            // CHANGE_CLOCK_SECOND) advance the turn here. The extra 1000 ms lets the clock
            // animation finish first. For turn 4, posted at 1600 ms, the advance comes at 1600 +
            // 7500 + 1000 = 10100 ms after the turn started.
            if (duration != null && isPass) {
                lockScreenDialog.handler.postDelayed({
                    val mCashUpdateAnimation: ValueAnimator
                    when (animationCode) {
                        "CHANGE_CLOCK_FIRST" -> {
                            // After the clock reaches 11:15, a 2000 ms animator with an empty
                            // update listener acts as a timer. When it ends, the available cash
                            // shows tutorialCash - 1 (1 out of the initial 2), and an endlessly
                            // repeating animator is started.
                            mCashUpdateAnimation = ValueAnimator.ofFloat(0.0f, 0.4f)
                            mCashUpdateAnimation.duration = 2000
                            mCashUpdateAnimation.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(p0: ValueAnimator?) {}
                            })
                            mCashUpdateAnimation.start()
                            mCashUpdateAnimation.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(p0: Animator?) {
                                    lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).visibility = View.VISIBLE
                                    lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).text =
                                            (lockScreenDialog.tutorialCash - 1).toString()
                                    val cashUpdateAnimationSecond = ValueAnimator.ofFloat(0.38f, 0.44f)
                                    cashUpdateAnimationSecond.duration = 1000
                                    // Infinite animators are recorded here so showTutorial and
                                    // finishTutorial can cancel them. A repeating ValueAnimator
                                    // otherwise runs until it is cancelled.
                                    lockScreenDialog.repeatingAnimators.add(cashUpdateAnimationSecond)
                                    cashUpdateAnimationSecond.repeatCount =
                                            ValueAnimator.INFINITE
                                    cashUpdateAnimationSecond.addUpdateListener(object :
                                            ValueAnimator.AnimatorUpdateListener {
                                        override fun onAnimationUpdate(p0: ValueAnimator?) {}
                                    })
                                    cashUpdateAnimationSecond.start()
                                }
                            })
                        }

                        "CHANGE_CLOCK_SECOND" -> {
                            // End of turn 5: shows the full tutorialCash (2) as available, which
                            // is the amount the cash button of turn 6 hands out.
                            val cashUpdateAnimationSecond = ValueAnimator.ofFloat(0.38f, 0.44f)
                            lockScreenDialog.repeatingAnimators.add(cashUpdateAnimationSecond)
                            cashUpdateAnimationSecond.duration = 1000
                            cashUpdateAnimationSecond.repeatCount =
                                    ValueAnimator.INFINITE
                            cashUpdateAnimationSecond.addUpdateListener(object :
                                    ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(p0: ValueAnimator?) {}
                            })
                            cashUpdateAnimationSecond.start()
                            lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).visibility = View.VISIBLE
                            lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).text =
                                    lockScreenDialog.tutorialCash.toString()
                        }
                    }
                    // Every advancing code swaps in a fresh message adapter before
                    // playTutorialTurn, so the next turn's chat starts empty and the ten-tap
                    // counter of setDGClick restarts. This runs at once and does not wait for the
                    // cash animators above, which finish during the next turn.
                    lockScreenDialog.setMessgeAdapter()
                    lockScreenDialog.mTurn++
                    lockScreenDialog.playTutorialTurn(lockScreenDialog.mTurn)
                }, duration + 1000)
            }
        }
    }
    /**
     * 1-based turn. playTutorialTurn handles 1 to 9, and tutorialButtonClicked finishes instead of
     * advancing once the turn is at or past TUTORIAL_TURN.
     */
    internal var mTurn = 1
    private var mUserName: String = ""
    /**
     * Replaced by new lists at the start of each playTutorialTurn. Closures that are already
     * scheduled keep the lists they were given.
     */
    internal var messages = ArrayList<Message>()
    internal var tutorialButtonStrings = ArrayList<String>()
    /**
     * Replaced by setMessgeAdapter at every turn change. The DG-tap counter lives in the listener
     * attached to each new adapter.
     */
    internal var tutorialMessageAdapter: TutorialMessageAdapter? = null
    private val buttons = ArrayList<TutorialButton>()
    /**
     * Guards tutorialButtonClicked. It is set on the first tap and cleared only after the 1000 ms
     * turn change, so taps in between are ignored; showTutorial also clears it.
     */
    private var onButtonClicked = false
    private var completeListner: OnTutorialCompleteListener? = null
    /**
     * Read from PrefLockscreen in showTutorial and null until then. While it is null,
     * playTutorialTurn sends no turn tracking and tutorialButtonClicked shows no offline toast.
     */
    private var doneTutorial: Boolean? = null

    /**
     * Base pacing unit in ms for message timing. playTutorialTurn sets it back to 800 after
     * scheduling each turn.
     */
    internal var TIME_TERM = 800
    /**
     * Per-message delay before reply buttons appear. It starts at 800 but becomes 900 after the
     * first playTutorialTurn, so a two-message turn shows its buttons after 1600 ms on the first
     * turn shown and after 1800 ms later.
     */
    internal var TIME_TERM_BUTTON = 800

    /**
     * Single queue for every delayed step. removeCallbacksAndMessages(null) in showTutorial and
     * finishTutorial drops all of them at once, which is how a restart or close stops a turn in
     * progress.
     */
    internal val handler = Handler()

    internal val repeatingAnimators = ArrayList<ValueAnimator>()

    /**
     * Length of the mock fever period in minutes. It sets the span of the clock animation, the
     * progress maximum (150) and CHANGE_CLOCK_DURATION (15 × 500 = 7500 ms).
     */
    internal var TUTORIAL_FEVERTIME = 15
    private val displayHeight: Int
    private val otherHeight: Int
    /**
     * Default chat height: the display height minus 200 dp, computed once in init.
     */
    private val tutorialMessageRecyclerViewMaxHeight: Int
    /**
     * Cash units to collect in turn 6. BEFORE_INTERACTION sets it to 2, and AFTER_INTERACTION and
     * ON_HIGHLIGHTSHOPING set it to 0; the held amount is shown as 2 - tutorialCash.
     */
    internal var tutorialCash = 2

    private val DELAY_QUICK_BTN = 1800L
    /**
     * Value pushed to mBtnCountSubject to hide the rapid-tutorial controls during the interactive
     * turns.
     */
    internal val SHOW_INTERACTION = 1

    internal var tutorialButtonAdapter: TutorialButtonAdapter? = null

    /**
     * Initialized after TUTORIAL_FEVERTIME, so it starts at 7500 ms. It is the duration for turns
     * 4 and 5 and is recomputed at the end of each playTutorialTurn.
     */
    internal var CHANGE_CLOCK_DURATION: Long? = (TUTORIAL_FEVERTIME * 500).toLong()
    private var SHOW_CLOCK_DURATION: Long? = 1000L

    private var animationDelayMills = 500.0

    internal var skipAnimation = false

    init {
        // Inflating in the constructor lets the init code below, and any call made before show,
        // find views.
        this.setContentView(R.layout.dialog_lock_screen_tutorial)

        // Creates the message adapter and its DG-tap listener before onCreate.
        setMessgeAdapter()

        tutorialButtonAdapter = TutorialButtonAdapter(buttons) { tutorialButton ->
            tutorialButtonClicked(tutorialButton)
        }

        val lockscreenTutorialMessageRecyclerview = findViewById<RecyclerView>(R.id.lockscreenTutorialButtonRecyclerview)
        lockscreenTutorialMessageRecyclerview.adapter = tutorialButtonAdapter

        val display = mContext.windowManager.defaultDisplay
        displayHeight = display.height
        // densityDpi / 160 converts dp to px. On a 480 dpi screen the scale is 3, so the 200 dp
        // kept for other views is 600 px and the chat may take displayHeight - 600.
        val scale = this.mContext.resources.displayMetrics.densityDpi / 160f
        otherHeight = (200 * scale).toInt()
        tutorialMessageRecyclerViewMaxHeight = displayHeight - otherHeight

    }

    /**
     * Called by finishTutorial just before dismiss, whether the run ended on the last button, the
     * close button or ten DG taps.
     */
    interface OnTutorialCompleteListener {
        fun onComplete()
    }

    fun setCompleteListener(onCompleteListener: OnTutorialCompleteListener) {
        this.completeListner = onCompleteListener
    }

    /**
     * These flags let the dialog show over the lock screen and ask the keyguard to dismiss. They
     * are added on attach, when the window exists.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val window = window
        window?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    /**
     * onCreate runs on the first show. showTutorial calls setRapidButton again, so each path adds
     * its own subscriptions to compositeDisposable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRapidButton()

        setDGClick()

    }

    /**
     * cnt is local to each call, so every message adapter set up by setMessgeAdapter starts
     * counting from zero, and the taps must fall within one adapter's lifetime. Nothing is
     * attached while the adapter is null.
     */
    private fun setDGClick() {
        var cnt = 0
        tutorialMessageAdapter?.setOnDGlickListener(object : TutorialMessageAdapter.OnDGClickListener {
            override fun onClick() {
                cnt ++

                // ten taps on DG skip the tutorial
                if(cnt >= 10) {
                    cnt = 0
                    finishTutorial()
                }
            }
        })
    }

    /**
     * Merges clicks on the rapid-tutorial image and text into one stream handled by
     * RapidButtonClickConsumer. It also subscribes to mBtnCountSubject so a positive count hides
     * both controls. Both subscriptions stay until finishTutorial clears compositeDisposable.
     */
    private fun setRapidButton() {
        DLog.d("setRapidButton() called")
        val imgRapidTutorial = this.findViewById<ImageView>(R.id.imgRapidTutorial)
        // Raising both controls keeps them above the other layers so they can be tapped.
        imgRapidTutorial.bringToFront()
        val txtRapidTutorial = this.findViewById<TextView>(R.id.txtRapidTutorial)
        txtRapidTutorial.bringToFront()

        val disposable = imgRapidTutorial.clicks().mergeWith(txtRapidTutorial.clicks())
                .subscribe(
                        RapidButtonClickConsumer(this@LockScreenTutorialDialog)
                )

        compositeDisposable.add(disposable)

        // A PublishSubject delivers only values emitted after this subscribe, so counts sent
        // earlier do not affect the controls.
        val disposable2 = mBtnCountSubject.subscribe(object : Consumer<Int> {
            override fun accept(t: Int) {
                DLog.e("btnCount : " + t)
                if (t > 0) {
                    findViewById<TextView>(R.id.txtRapidTutorial).visibility = View.GONE
                    findViewById<ImageView>(R.id.imgRapidTutorial).visibility = View.GONE
                }
            }
        })

        compositeDisposable.add(disposable2)
    }

    /**
     * Sets the name inserted into the turn 1 texts and the starting turn. Call it before
     * showTutorial, which plays mTurn.
     */
    fun setDialog(userName: String, turn: Int = 1) {
        mUserName = userName
        mTurn = turn
    }

    fun setTutorialTurn(turn: Int = 1) {
        mTurn = turn
    }

    fun getTutorialTurn(): Int {
        return mTurn
    }

    /**
     * Starts or restarts the tutorial at mTurn. It first drops every pending handler step and
     * repeating animator from a previous run, rewires the close button and reads whether the
     * tutorial was already done. Only then does it play the turn, so no earlier callback runs in
     * the new session.
     */
    fun showTutorial() {
        findViewById<TextView>(R.id.txtRapidTutorial).visibility = View.VISIBLE
        skipAnimation = false

        LockScreen.setBackgroundImage(findViewById<ImageView>(R.id.lockScreenBackground))

        handler.removeCallbacksAndMessages(null)
        repeatingAnimators.forEach { it.cancel() }
        repeatingAnimators.clear()

        onButtonClicked = false

        findViewById<ImageView>(R.id.tutorialCloseButton).bringToFront()

        // throttleFirst keeps a double tap within 300 ms from closing twice. Closing resets the
        // saved turn to 1, so the next run starts from the beginning.
        val disposable = findViewById<ImageView>(R.id.tutorialCloseButton).clicks()
                    .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Unit> {
                            override fun accept(t: Unit?) {
                                PrefLockscreen.setTutorialTurn(1)
                                findViewById<ImageView>(R.id.tutorialCloseButton).visibility = View.INVISIBLE
                                finishTutorial()
                            }
                        })
        this.compositeDisposable.add(disposable)

        findViewById<ImageView>(R.id.tutorialCloseButton).visibility = View.VISIBLE

        PrefLockscreen.getDoneTutorial()
        // The show-tracking event is sent only when the preference says the tutorial is not yet
        // done.
        doneTutorial = PrefLockscreen.getDoneTutorial()
        if(!doneTutorial!!)
            LockScreenTracking.setLockscreenTutorialShowTracking()



        setRapidButton()
        playTutorialTurn(mTurn)
    }

    /**
     * Resets the mock lock screen, stops all scheduled steps and animators, clears both adapters
     * and disposes every subscription. It then installs fresh adapters so the same dialog can be
     * shown again, and only after that notifies the listener and dismisses. showTutorial re-adds
     * the close-button subscription cleared here.
     */
    private fun finishTutorial() {


        setLockScreenView(LockScreenViewType.VIEW_TYPE_BEFORE_INTERACTION)
        handler.removeCallbacksAndMessages(null)
        repeatingAnimators.forEach { it.cancel() }
        repeatingAnimators.clear()

        tutorialMessageAdapter!!.clear()
        tutorialButtonAdapter!!.clear()
        compositeDisposable.clear()

        setMessgeAdapter()
        tutorialButtonAdapter = TutorialButtonAdapter(buttons) { tutorialButton ->
            tutorialButtonClicked(tutorialButton)
        }

        val lockscreenTutorialMessageRecyclerview = findViewById<RecyclerView>(R.id.lockscreenTutorialButtonRecyclerview)
        lockscreenTutorialMessageRecyclerview.adapter = tutorialButtonAdapter

        completeListner?.onComplete()
        dismiss()
    }

    /**
     * Chooses which layer is on top using bringToFront, and the mock lock screen values for each
     * phase. Later bringToFront calls end up above earlier ones, and the close button is raised
     * only while it is visible.
     */
    internal fun setLockScreenView(lockScreenViewType: LockScreenViewType) {

        when (lockScreenViewType) {
            // Turns 1 to 3 and closing: chat over a dark filter, clock at 11:05 with fever minute
            // 5, and cash reset to 2 available and 0 held. The fever label that setLockscreen
            // writes (15 - 5 = 10) is then overwritten with the full TUTORIAL_FEVERTIME.
            LockScreenViewType.VIEW_TYPE_BEFORE_INTERACTION -> {
                findViewById<ConstraintLayout>(R.id.darkFilterView).bringToFront()
                findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview).bringToFront()

                if (findViewById<ImageView>(R.id.tutorialCloseButton).visibility == View.VISIBLE)
                    findViewById<ImageView>(R.id.tutorialCloseButton).bringToFront()
                findViewById<RecyclerView>(R.id.lockscreenTutorialButtonRecyclerview).bringToFront()

                setLockscreen(11, 5, 5)

                val getCash = findViewById<Button>(R.id.getCashButton)
                getCash.isEnabled = false

                findViewById<TextView>(R.id.lockscreenObtainableCash).visibility = View.INVISIBLE
                tutorialCash = 2
                findViewById<TextView>(R.id.lockscreenHasCash).text = (2 - tutorialCash).toString()

                findViewById<ConstraintLayout>(R.id.view_shop_group).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.leftFeverTimeText).text = "적립 " + TUTORIAL_FEVERTIME + ":00 남음"
            }

            // Lock screen in front for the interaction turns: clock at 11:00 with fever minute 0,
            // the cash button off and its amount hidden.
            LockScreenViewType.VIEW_TYPE_ON_INTERACTION -> {

                if (findViewById<ImageView>(R.id.tutorialCloseButton).visibility == View.VISIBLE)
                    findViewById<ImageView>(R.id.tutorialCloseButton).bringToFront()

                findViewById<RelativeLayout>(R.id.lockScreenView).bringToFront()
                findViewById<Button>(R.id.getCashButton).isEnabled = false

                setLockscreen(11, 0, 0)

                findViewById<TextView>(R.id.lockscreenObtainableCash).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.view_shop_group).visibility = View.INVISIBLE


            }
            // Turns 8 and 9: the state after the cash is collected, with the clock at 11:30,
            // nothing left available and 2 held.
            LockScreenViewType.VIEW_TYPE_AFTER_INTERACTION -> {
                findViewById<ConstraintLayout>(R.id.darkFilterView).bringToFront()
                findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview).bringToFront()

                if (findViewById<ImageView>(R.id.tutorialCloseButton).visibility == View.VISIBLE)
                    findViewById<ImageView>(R.id.tutorialCloseButton).bringToFront()
                findViewById<RecyclerView>(R.id.lockscreenTutorialButtonRecyclerview).bringToFront()

                setLockscreen(11, TUTORIAL_FEVERTIME * 2, TUTORIAL_FEVERTIME * 2)

                val getCash = findViewById<Button>(R.id.getCashButton)
                getCash.isEnabled = false

                findViewById<TextView>(R.id.lockscreenObtainableCash).visibility = View.INVISIBLE

                tutorialCash = 0
                findViewById<TextView>(R.id.lockscreenHasCash).text = (2 - tutorialCash).toString()
                findViewById<TextView>(R.id.leftFeverTimeText).text = "적립 " + TUTORIAL_FEVERTIME + ":00 남음"

                findViewById<ConstraintLayout>(R.id.view_shop_group).visibility = View.INVISIBLE

            }

            // Like AFTER_INTERACTION, except the shop group is raised last and made visible, so it
            // sits above the dark filter and the chat.
            LockScreenViewType.VIEW_TYPE_ON_HIGHLIGHTSHOPING -> {

                findViewById<ConstraintLayout>(R.id.darkFilterView).bringToFront()
                findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview).bringToFront()

                if (findViewById<ImageView>(R.id.tutorialCloseButton).visibility == View.VISIBLE)
                    findViewById<ImageView>(R.id.tutorialCloseButton).bringToFront()
                findViewById<RecyclerView>(R.id.lockscreenTutorialButtonRecyclerview).bringToFront()
                findViewById<ConstraintLayout>(R.id.view_shop_group).bringToFront()

                setLockscreen(11, TUTORIAL_FEVERTIME * 2, TUTORIAL_FEVERTIME * 2)

                val getCash = findViewById<Button>(R.id.getCashButton)
                getCash.isEnabled = false

                findViewById<TextView>(R.id.lockscreenObtainableCash).visibility = View.INVISIBLE

                tutorialCash = 0
                findViewById<TextView>(R.id.lockscreenHasCash).text = (2 - tutorialCash).toString()
                findViewById<TextView>(R.id.leftFeverTimeText).text = "적립 " + TUTORIAL_FEVERTIME + ":00 남음"

                findViewById<ConstraintLayout>(R.id.view_shop_group).visibility = View.VISIBLE

            }
        }
    }

    /**
     * Handles a reply-button tap. It ignores taps until the previous one has been handled, clears
     * the buttons, and then either finishes (at turn 9 or later) or echoes the chosen text as the
     * user's chat and moves to the next turn after 1000 ms.
     */
    private fun tutorialButtonClicked(tutorialButton: TutorialButton) {
        if (onButtonClicked)
            return
        else
            onButtonClicked = true

        tutorialButtonAdapter!!.clear()
        tutorialButtonAdapter?.let {
            // Emits the count left after clear; a zero count leaves the rapid-tutorial controls as
            // they are.
            mBtnCountSubject.onNext(it.itemCount)
        }
        findViewById<TextView>(R.id.txtRapidTutorial).visibility = View.GONE


        // The last turn offers one button, and tapping it ends the tutorial instead of echoing the
        // reply.
        if (mTurn >= TUTORIAL_TURN) {
            finishTutorial()
            return
        }

        tutorialMessageAdapter!!.pushUserChat(Message(null, MessageUser.USER_TYPE_USER, MessageType.MESSAGE_TYPE_TEXT, false, tutorialButton.buttonText))
        val lockscreenTutorialMessageRecyclerview = findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview)
        lockscreenTutorialMessageRecyclerview.smoothScrollToPosition(tutorialMessageAdapter!!.itemCount - 1)

        handler.postDelayed({
            setMessgeAdapter()
            mTurn++

            playTutorialTurn(mTurn)

            // The next turn is saved to PrefLockscreen only when an active network exists.
            // Offline, the turn still advances on screen and a toast warns a user who has not
            // finished the tutorial. A later run resumes from the last turn saved while online.
            if (getNetworkInfo() == null) {
                if (doneTutorial != null && !doneTutorial!!) {
                    val toast = Toast.makeText(mContext, "네트워크가 연결되어 있지 않습니다. 튜토리얼을 완료해도 캐시가 지급되지 않으니 네트워크를 확인해주세요.", Toast.LENGTH_SHORT)
                    toast.show()
                }
            } else {
                PrefLockscreen.setTutorialTurn(mTurn)
            }

            onButtonClicked = false
        }, 1000)

    }

    /**
     * Returns the active network, or null when none is active. The caller checks only for null,
     * not whether the network is connected.
     */
    private fun getNetworkInfo(): NetworkInfo? {
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    /**
     * Shows one turn. It clears the previous chat and buttons, picks the mock lock screen state,
     * and queues the turn's messages followed by buttons or AnimationRunnables, then resets the
     * timing fields. A turn outside 1 to 9 matches no branch, so nothing is queued and the chat
     * keeps its full default height.
     */
    internal fun playTutorialTurn(turn: Int) {
        DLog.d("playTutorialTurn() called")


        if (doneTutorial != null) {
            if(!doneTutorial!!)
                LockScreenTracking.setLockscreenTutorialTurnTracking(turn)
        }

        // The null checks matter only before init has created the adapters.
        if (tutorialMessageAdapter != null) {
            tutorialMessageAdapter!!.clear()
            messages = ArrayList()
        }
        if (tutorialButtonAdapter != null) {
            tutorialButtonStrings = ArrayList()
            tutorialButtonAdapter!!.clear()
        }
        findViewById<ImageView>(R.id.imgRapidTutorial).visibility = View.VISIBLE

        // The chat defaults to its full allowed height. Turns 3 to 5 shrink it to 115 dp so the
        // mock lock screen is visible.
        var tutorialMessageRecyclerViewHeight: Int = tutorialMessageRecyclerViewMaxHeight

        // Set for the animated turns so that addMessageOnRecyclerView spaces messages further
        // apart.
        var dgEffect = false

        when (turn) {
            1 -> {
                setLockScreenView(LockScreenViewType.VIEW_TYPE_BEFORE_INTERACTION)
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, true,
                        String.format(mContext.resources.getString(R.string.lockscreen_tutorial_text1), mUserName)))
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, false,
                        String.format(mContext.getString(R.string.lockscreen_tutorial_text2), mUserName)))

                tutorialButtonStrings.add(mContext.getString(R.string.lockscreen_tutorial_button1))
                tutorialButtonStrings.add(mContext.getString(R.string.lockscreen_tutorial_button2))

                addButtonOnRecyclerView(messages, tutorialButtonStrings)
            }

            2 -> {
                setLockScreenView(LockScreenViewType.VIEW_TYPE_BEFORE_INTERACTION)
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, true, mContext.getString(R.string.lockscreen_tutorial_text3)))
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, false, mContext.getString(R.string.lockscreen_tutorial_text4)))
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, false, mContext.getString(R.string.lockscreen_tutorial_text5)))

                tutorialButtonStrings.add(mContext.getString(R.string.lockscreen_tutorial_button3))
                tutorialButtonStrings.add(mContext.getString(R.string.lockscreen_tutorial_button4))

                addButtonOnRecyclerView(messages, tutorialButtonStrings)

            }

            // The clock appears at 1333 ms (800 × 5 / 3 in integer division), shortly after the
            // single message lands at 800 ms.
            3 -> {
                setLockScreenView(LockScreenViewType.VIEW_TYPE_BEFORE_INTERACTION)
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, true, mContext.getString(R.string.lockscreen_tutorial_text6)))
                val scale = this.mContext.resources.displayMetrics.densityDpi / 160f
                tutorialMessageRecyclerViewHeight = (115 * scale).toInt()

                addAnimationOnTutorial(messages, "SHOW_CLOCK", 500, (TIME_TERM * 5 / 3).toLong(), true)
                dgEffect = true
            }

            // Turns 4 to 7 keep whatever setLockScreenView state the previous turn left, because
            // they do not call it.
            4 -> {
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, true, mContext.getString(R.string.lockscreen_tutorial_text7)))
                val scale = this.mContext.resources.displayMetrics.densityDpi / 160f
                tutorialMessageRecyclerViewHeight = (115 * scale).toInt()

                addAnimationOnTutorial(messages, "CHANGE_CLOCK_FIRST", CHANGE_CLOCK_DURATION, (TIME_TERM * 2).toLong(), true)
                dgEffect = true
            }

            5 -> {
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, true, mContext.getString(R.string.lockscreen_tutorial_text8)))
                val scale = this.mContext.resources.displayMetrics.densityDpi / 160f
                tutorialMessageRecyclerViewHeight = (115 * scale).toInt()
                addAnimationOnTutorial(messages, "CHANGE_CLOCK_SECOND", CHANGE_CLOCK_DURATION, (TIME_TERM * 2).toLong(), true)
                dgEffect = true
            }

            6 -> {
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, true, mContext.getString(R.string.lockscreen_tutorial_text10)))
                // SHOW_DG at 1333 ms has isPass false and only sets the screen. ONCLICK_DG at 3200
                // ms enables the cash button, and its null duration leaves the advance to the
                // button clicks.
                addAnimationOnTutorial(messages, "SHOW_DG", 1000L, (TIME_TERM * 5 / 3).toLong())
                addAnimationOnTutorial(messages, "ONCLICK_DG", null, (TIME_TERM * 4).toLong(), true)
                dgEffect = true
            }

            7 -> {
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, true, mContext.getString(R.string.lockscreen_tutorial_text12)))
                tutorialButtonStrings.add(mContext.getString(R.string.lockscreen_tutorial_button9))
                tutorialButtonStrings.add(mContext.getString(R.string.lockscreen_tutorial_button10))
                addButtonOnRecyclerView(messages, tutorialButtonStrings)
            }

            8 -> {
                setLockScreenView(LockScreenViewType.VIEW_TYPE_AFTER_INTERACTION)
                tutorialMessageRecyclerViewHeight = tutorialMessageRecyclerViewMaxHeight
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, true, mContext.getString(R.string.lockscreen_tutorial_text13)))

                // The shop highlight is switched on at 1066 ms (800 + 800 / 3), shortly after the
                // first message appears at 800 ms.
                handler.postDelayed({
                    setLockScreenView(LockScreenViewType.VIEW_TYPE_ON_HIGHLIGHTSHOPING)
                }, (TIME_TERM + TIME_TERM / 3).toLong())

                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, false, mContext.getString(R.string.lockscreen_tutorial_text14)))
                // Image messages carry a drawable resource id written as a string.
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_IMG, false, R.drawable.img_lockscreen_tutorial_1.toString()))
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_IMG, false, R.drawable.img_lockscreen_tutorial_2.toString()))
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_IMG, false, R.drawable.img_lockscreen_tutorial_3.toString()))
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_IMG, false, R.drawable.img_lockscreen_tutorial_4.toString()))

                tutorialButtonStrings.add(mContext.getString(R.string.lockscreen_tutorial_button13))
                tutorialButtonStrings.add(mContext.getString(R.string.lockscreen_tutorial_button14))
                addButtonOnRecyclerView(messages, tutorialButtonStrings)
            }
            // Hides the shop group again and offers one button. Its tap reaches the mTurn >=
            // TUTORIAL_TURN check in tutorialButtonClicked and finishes the tutorial.
            9 -> {
                setLockScreenView(LockScreenViewType.VIEW_TYPE_AFTER_INTERACTION)
                findViewById<ConstraintLayout>(R.id.view_shop_group).visibility = View.GONE
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, true, mContext.getString(R.string.lockscreen_tutorial_text17)))
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, false, mContext.getString(R.string.lockscreen_tutorial_text18)))
                messages.add(Message(turn, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_TEXT, false, mContext.getString(R.string.lockscreen_tutorial_text19)))

                tutorialButtonStrings.add(mContext.getString(R.string.lockscreen_tutorial_button15))
                addButtonOnRecyclerView(messages, tutorialButtonStrings)
            }
        }

        setMessageRecyclerviewHeight(tutorialMessageRecyclerViewHeight)
        addMessageOnRecyclerView(messages, dgEffect)



        // Restores the default pacing only after this turn's delays are scheduled, so the next
        // turn starts from 800 ms and 900 ms whatever values were set in between.
        TIME_TERM = 800
        TIME_TERM_BUTTON = 900
        SHOW_CLOCK_DURATION = 1000L
        CHANGE_CLOCK_DURATION = (TUTORIAL_FEVERTIME * 500).toLong()
        findViewById<ImageView>(R.id.imgRapidTutorial).isEnabled = true
    }

    /**
     * Assigning layoutParams again requests a new layout, which applies the new height.
     */
    private fun setMessageRecyclerviewHeight(height: Int) {
        val lockscreenTutorialMessageRecyclerview = findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview)
        val lp = lockscreenTutorialMessageRecyclerview.layoutParams
        lp.height = height
        findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview).layoutParams = lp
    }

    /**
     * Each DG message gets two callbacks keyed by its index: a typing indicator at onWritingDelay
     * and the text at messageDelay. With TIME_TERM 800 and no effect, message i shows typing at
     * 800i + 266 ms and its text at 800(i + 1) ms. With twoEffect, each later message is pushed
     * back a further 1333 ms per index, so message 1 shows at 2399 and 2933 ms. Non-DG messages
     * are skipped but still use up an index.
     */
    private fun addMessageOnRecyclerView(messages: ArrayList<Message>, twoEffect: Boolean) {
        var i = 0
        for (message in messages) {
            val onWritingDelay: Long
            val messageDelay: Long
            if (twoEffect) {
                onWritingDelay = (TIME_TERM * i).toLong() + TIME_TERM / 3 + (TIME_TERM * 5 / 3 * i).toLong()
                messageDelay = (TIME_TERM * (i + 1)).toLong() + (TIME_TERM * 5 / 3 * i).toLong()
            } else {
                onWritingDelay = (TIME_TERM * i).toLong() + TIME_TERM / 3
                messageDelay = (TIME_TERM * (i + 1)).toLong()
            }

            DLog.e("mTurn : " + mTurn + " / onWritingDelay : " + onWritingDelay)
            when (message.messageUser) {
                MessageUser.USER_TYPE_DG -> {
                    // idx copies i for the closures, because the closures capture the variable i,
                    // which keeps changing after they are posted.
                    val idx: Int = i
                    handler.postDelayed({
                        tutorialMessageAdapter!!.pushDgOnWritingChat(idx)
                        findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview).smoothScrollToPosition(idx)
                    }, onWritingDelay)

                    handler.postDelayed({
                        tutorialMessageAdapter!!.pushDgChat(message, idx)
                        findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview).smoothScrollToPosition(idx)
                    }, messageDelay)
                }
                else -> {}
            }
            i++
        }
    }

    /**
     * Buttons appear after messages.size × TIME_TERM_BUTTON ms, for example 6 × 900 = 5400 ms in
     * turn 8, which is after the last text at 4800 ms. The new count is then emitted, so a
     * positive value hides the rapid-tutorial controls.
     */
    private fun addButtonOnRecyclerView(messages: ArrayList<Message>, tutorialButtonStrings: ArrayList<String>) {
        handler.postDelayed({
            for (s in tutorialButtonStrings) {
                tutorialButtonAdapter!!.pushItem(TutorialButton(s))
            }
            tutorialButtonAdapter?.let {
                mBtnCountSubject.onNext(it.itemCount)
            }

        }, (messages.size * TIME_TERM_BUTTON).toLong())
    }

    /**
     * The runnable goes on the shared handler, so removeCallbacksAndMessages(null) cancels it
     * along with every other pending step.
     */
    private fun addAnimationOnTutorial(messages: ArrayList<Message>, animationCode: String, duration: Long?, delayMills: Long, isPass: Boolean = false) {
        this.handler.postDelayed(AnimationRunnable(this, animationCode, duration, isPass, delayMills), delayMills)
    }

    /**
     * Replaces the adapter instead of clearing it and reattaches the DG-tap listener with a new
     * counter. Both the turn changes and finishTutorial go through here.
     */
    internal fun setMessgeAdapter() {
        tutorialMessageAdapter = TutorialMessageAdapter()
        val lockscreenTutorialMessageRecyclerview = findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview)
        lockscreenTutorialMessageRecyclerview.adapter = tutorialMessageAdapter
        setDGClick()
    }

    /**
     * Draws the mock lock screen: hour and minute with the minute zero-padded (11 and 5 give
     * 11:05), the real current month, day and weekday, and the fever countdown TUTORIAL_FEVERTIME
     * - feverMinValue % TUTORIAL_FEVERTIME. For example, 30 gives 15 - 0 = 15, and the label's
     * second part is always 00.
     */
    private fun setLockscreen(hour: Int, minute: Int, feverMinValue: Int, withAnimation: Boolean = false) {
        val calendar = Calendar.getInstance()

        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val week = calendar.get(Calendar.DAY_OF_WEEK)

        if (minute < 10) {
            findViewById<TextView>(R.id.lockScreenTime).text = hour.toString() + ":0" + minute.toString()
        } else {
            findViewById<TextView>(R.id.lockScreenTime).text = hour.toString() + ":" + minute.toString()
        }

        val feverHour: String = String.format("%02d", TUTORIAL_FEVERTIME - feverMinValue % TUTORIAL_FEVERTIME)
        val feverMin: String = String.format("%02d", 0)
        findViewById<TextView>(R.id.leftFeverTimeText).text = "적립 " + feverHour + ":" + feverMin + " 남음"

        findViewById<TextView>(R.id.lockScreenWeek).text = SpannableUtil().getWeek(week, context)
        findViewById<TextView>(R.id.lockScreenDate).text = "" + month + "월 " + day + "일"
        val circleProgressView = findViewById<CircleProgressView>(R.id.circleProgressbar)

        // The maximum is 150, ten times TUTORIAL_FEVERTIME, matching getProgressFloat values
        // multiplied by ten.
        circleProgressView.setMaxValue(TUTORIAL_FEVERTIME.toFloat() * 10)

        // An animated step goes from minute m - 1 to minute m of the current period. At a period
        // boundary (m % 15 == 0), from takes feverMinValue itself and to takes 15. So feverMin 15
        // draws 150 to 150, a full circle, while feverMin 1 draws 15 to 24.
        if(withAnimation) {
            var fromFeverMinMod = (feverMinValue % TUTORIAL_FEVERTIME) - 1
            var toFeverMinMod = (feverMinValue % TUTORIAL_FEVERTIME)

            var fromFeverTimeMod: Int
            var toFeverTimeMod: Int

            if(fromFeverMinMod < 0) {
                fromFeverMinMod = feverMinValue
            }
            if(toFeverMinMod == 0) {
                toFeverMinMod = TUTORIAL_FEVERTIME
            }

            fromFeverTimeMod = fromFeverMinMod
            toFeverTimeMod = toFeverMinMod
            circleProgressView.setValueAnimated(getProgressFloat(fromFeverTimeMod).toFloat() * 10, getProgressFloat(toFeverTimeMod).toFloat() * 10, 100)
        } else {
            // Without animation the circle is set to empty.
            circleProgressView.setValueAnimated(0f, 0f, 100)
        }

    }

    /**
     * Maps a minute to 10% of TUTORIAL_FEVERTIME plus 90% of the minute: 0 gives 1.5, and 15 gives
     * 1.5 + 13.5 = 15.
     */
    private fun getProgressFloat(value: Int): Float {
        val zero = TUTORIAL_FEVERTIME.toDouble() * 0.1
        val first = value.toDouble() * 0.9

        return zero.toFloat() + first.toFloat()
    }

    /**
     * 락스크린 시간 애니메이션 함수
     * 500ms 간격으로 시간과 적립 진행도를 갱신한다.
     *
     * @param fromHour 애니메이션 시작시간
     * @param fromMinute 애니메이션 시작분
     * @param minuteToChange(변화할 분)
     * @param startFeverMin(시작 적립 분)
     * @param durationMills(총 애니메이션 시간)
     */
    internal fun animateLockScreen(fromHour: Int, fromMinute: Int, minuteToChange: Int, startFeverMin: Int, durationMills: Long) {

        // Splits the run into 500 ms steps: 7500 ms gives 15 steps, and minuteToChange 15 gives
        // one minute per step. Integer division drops any remainder. durationMills must be at
        // least 500, otherwise times is 0 and dividing by it throws ArithmeticException.
        val intervalMills: Long = 500
        val times: Int = (durationMills / intervalMills).toInt()
        val minuteTerm = minuteToChange / times

        var timeMinute = fromHour * 60 + fromMinute

        var feverMin = startFeverMin

        // All steps are posted at once with growing delays. The closures share timeMinute and
        // feverMin, so each step builds on the previous one and redraws with animation. Clearing
        // the handler stops whatever steps remain.
        for (i in 1..times) {
            val delayMills: Long = (i * intervalMills).toLong()
            handler.postDelayed({
                timeMinute += minuteTerm
                val hourCount = timeMinute / 60
                val minuteCount = timeMinute % 60

                feverMin += minuteTerm
                setLockscreen(hourCount, minuteCount, feverMin, true)
            }, delayMills)
        }
    }

}
