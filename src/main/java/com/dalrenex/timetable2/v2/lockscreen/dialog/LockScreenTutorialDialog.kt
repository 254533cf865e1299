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

class LockScreenTutorialDialog {
    private val compositeDisposable by lazy { CompositeDisposable() }

    val mBtnCountSubject: PublishSubject<Int> by lazy { PublishSubject.create<Int>() }

    /**
     * One tutorial step, picked by animationCode. Codes not listed change no views, but still
     * advance the turn when duration is non-null and isPass is true.
     */
    class AnimationRunnable(
            private val lockScreenDialog: LockScreenTutorialDialog,
            private val animationCode: String,
            private val duration: Long?,
            private val isPass: Boolean,
            private val delayMills: Long
    ) : Runnable {
        override fun run() {
            when (animationCode) {
                "SHOW_CLOCK" -> {
                    lockScreenDialog.setLockScreenView(LockScreenViewType.VIEW_TYPE_ON_INTERACTION)
                    // The button stays disabled in every non-tap step, so cash can only be
                    // collected in ONCLICK_DG.
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = false
                    lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).visibility =
                            View.INVISIBLE
                }

                "SHOW_DG" -> {
                    lockScreenDialog.setLockscreen(
                            11,
                            lockScreenDialog.TUTORIAL_FEVERTIME * 2,
                            lockScreenDialog.TUTORIAL_FEVERTIME * 2
                    )
                    // PublishSubject only delivers to current subscribers, so anyone who
                    // subscribes after this call misses the value.
                    lockScreenDialog.mBtnCountSubject.onNext(lockScreenDialog.SHOW_INTERACTION)
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = false
                }

                "CHANGE_CLOCK_SECOND" -> {
                    // This code and CHANGE_CLOCK_FIRST need a non-null duration; a null throws
                    // here before anything is scheduled.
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
                    lockScreenDialog.setLockscreen(
                            11,
                            lockScreenDialog.TUTORIAL_FEVERTIME * 2,
                            lockScreenDialog.TUTORIAL_FEVERTIME * 2
                    )
                    lockScreenDialog.mBtnCountSubject.onNext(lockScreenDialog.SHOW_INTERACTION)
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = true
                    // setOnClickListener replaces any earlier listener, so running this step again
                    // does not stack tap handlers.
                    lockScreenDialog.findViewById<Button>(R.id.getCashButton).setOnClickListener {
                        // Taps only count while tutorialCash is above zero, so the count never
                        // goes negative.
                        if (lockScreenDialog.tutorialCash > 0) {
                            lockScreenDialog.tutorialCash--
                            if (lockScreenDialog.tutorialCash != 0) {
                                // At zero the obtainable text keeps its last value; it is hidden
                                // when the coin animation ends instead.
                                lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).text =
                                        lockScreenDialog.tutorialCash.toString()
                            }
                            // Shows 2 minus what is left, so the held amount rises as tutorialCash
                            // falls, e.g. 2 left shows 0 and 1 left shows 1.
                            lockScreenDialog.findViewById<TextView>(R.id.lockscreenHasCash).text =
                                    (2 - lockScreenDialog.tutorialCash).toString()
                            // 진동모드/ 일반 모드 분기
                            val am = lockScreenDialog.mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // Vibrate and silent modes get a 100 ms buzz; normal mode plays the
                            // click sound. Any other ringer mode gives no feedback.
                            if (am.ringerMode == AudioManager.RINGER_MODE_VIBRATE
                                    || am.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                                val vibrator = lockScreenDialog.mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                vibrator.vibrate(100)
                            } else if (am.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                                val mp = MediaPlayer.create(lockScreenDialog.mContext.applicationContext, R.raw.clicksound)
                                mp.start()
                                // Releases the player once the sound ends, so each tap's player is
                                // freed.
                                mp.setOnCompletionListener { mp.release() }
                            }
                            val cashLottie = lockScreenDialog.findViewById<LottieAnimationView>(R.id.cashLottie)
                            cashLottie.visibility = View.VISIBLE
                            cashLottie.playAnimation()
                            cashLottie.addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator?) {}
                                override fun onAnimationRepeat(p0: Animator?) {}
                                override fun onAnimationEnd(p0: Animator?) {
                                    lockScreenDialog.findViewById<LottieAnimationView>(R.id.cashLottie).visibility = View.INVISIBLE
                                    // Only the tap that empties tutorialCash hides the obtainable
                                    // amount.
                                    if (lockScreenDialog.tutorialCash == 0) {
                                        lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).visibility =
                                                View.INVISIBLE
                                        // Works as a 2000 ms timer: the update listener does
                                        // nothing, and only the end callback has an effect.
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
                        // Disabling the button first stops more taps during the 800 ms before the
                        // next turn starts.
                        if (lockScreenDialog.tutorialCash == 0) {
                            lockScreenDialog.findViewById<Button>(R.id.getCashButton).isEnabled = false
                            lockScreenDialog.handler.postDelayed({
                                // The adapter is set before mTurn is incremented and the next turn
                                // is played; the scheduled path at the end of run keeps the same
                                // order.
                                lockScreenDialog.setMessgeAdapter()
                                lockScreenDialog.mTurn++
                                lockScreenDialog.playTutorialTurn(lockScreenDialog.mTurn)
                            }, 800)
                        }
                    }
                }

                "CHANGE_CLOCK_FIRST" -> {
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
            // Passed steps move on by themselves after the step's duration plus one second, e.g.
            // duration 3000 gives a 4000 ms delay. Steps with a null duration wait for input
            // instead.
            if (duration != null && isPass) {
                lockScreenDialog.handler.postDelayed({
                    val mCashUpdateAnimation: ValueAnimator
                    when (animationCode) {
                        "CHANGE_CLOCK_FIRST" -> {
                            // After 2000 ms the obtainable amount shows one less than
                            // tutorialCash, e.g. 1 when tutorialCash is 2.
                            mCashUpdateAnimation = ValueAnimator.ofFloat(0.0f, 0.4f)
                            mCashUpdateAnimation.duration = 2000
                            mCashUpdateAnimation.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(p0: ValueAnimator?) {}
                            })
                            mCashUpdateAnimation.start()
                            // The listener is added right after start(); this is still in time
                            // because the end fires 2000 ms later.
                            mCashUpdateAnimation.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(p0: Animator?) {
                                    lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).visibility = View.VISIBLE
                                    lockScreenDialog.findViewById<TextView>(R.id.lockscreenObtainableCash).text =
                                            (lockScreenDialog.tutorialCash - 1).toString()
                                    val cashUpdateAnimationSecond = ValueAnimator.ofFloat(0.38f, 0.44f)
                                    cashUpdateAnimationSecond.duration = 1000
                                    // INFINITE means this animator never ends on its own.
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
                            val cashUpdateAnimationSecond = ValueAnimator.ofFloat(0.38f, 0.44f)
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
                    lockScreenDialog.setMessgeAdapter()
                    lockScreenDialog.mTurn++
                    lockScreenDialog.playTutorialTurn(lockScreenDialog.mTurn)
                }, duration + 1000)
            }
        }
    }
}
