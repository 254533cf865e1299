/*
 * Shows the quiz reward screen. It reads the won point, the detail link and the quiz id from the
 * launching intent and shows the point as won text. It then plays two one-shot Lottie animations.
 * When the spinner ends it hides itself and, for 1000 points or more, asks for a review. When the
 * box animation ends it opens the detail link and closes. Both listeners read point and detailUrl
 * only when they fire, so initStartView must fill those fields before the animations finish.
 */
package com.dalrenex.timetable2.v2.quiz

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.LayoutRes
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityQuizWinningBinding
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.inapp.CommonWebviewActivity
import java.net.URLDecoder

class QuizWinningActivity : BaseKotlinView<ActivityQuizWinningBinding, BaseKotlinViewModel>() {


    @LayoutRes
    override var layoutResourceId: Int = R.layout.activity_quiz_winning

    override var viewModel: BaseKotlinViewModel = BaseKotlinViewModel()


    /**
     * Stays 0 when the extra is missing, because getIntExtra falls back to 0.
     */
    private var point = 0
    /**
     * The "" start values are overwritten in initStartView, where getStringExtra gives null for a
     * missing extra.
     */
    private var detailUrl: String? = ""
    private var quizId: String? = ""

    companion object {
        const val QUIZ_WINNING_POINT = "QUIZ_WINNING_POINT"
        const val QUIZ_DETAIL_URL = "QUIZ_DETAIL_URL"
        const val QUIZ_ID = "QUIZ_ID"

        /**
         * A null winningPoint is stored as a null boxed extra, which getIntExtra later reads as 0.
         * Lock-screen starts are also kept out of the recent-apps list.
         */
        fun newIntent(context: Context, winningPoint: Int?, quizDetailUrl: String?, quizId: String?, isLockScreenStart: Boolean = false): Intent {
            val intentLanding = Intent(context, QuizWinningActivity::class.java)
            intentLanding.putExtra("is_lock_screen_start", isLockScreenStart)
            if (isLockScreenStart) {
                intentLanding.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            intentLanding.putExtra(QUIZ_WINNING_POINT, winningPoint)
            intentLanding.putExtra(QUIZ_DETAIL_URL, quizDetailUrl)
            intentLanding.putExtra(QUIZ_ID, quizId)
            return intentLanding
        }
    }

    /**
     * Left empty with no super call, so the back button does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    override fun initStartView() {
        point = intent.getIntExtra(QUIZ_WINNING_POINT, 0)
        detailUrl = intent.getStringExtra(QUIZ_DETAIL_URL)
        quizId = intent.getStringExtra(QUIZ_ID)

        // Filled here rather than after the animations, so the amount is visible while they play.
        viewDataBinding.tvWinningCash.text = CommonUtils.convertWon(point)

    }

    override fun initAfterBinding() {

        initRewardCashAnim()
        initRewardDigiAnim()
    }

    private fun initRewardCashAnim() {

        // Stopping any earlier play first means the new composition and listener start from a
        // clean state.
        viewDataBinding.lottieSpinner.cancelAnimation()
        viewDataBinding.lottieSpinner.setAnimation("reward_spinner.json")
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires once per play.
        viewDataBinding.lottieSpinner.repeatCount = 0
        viewDataBinding.lottieSpinner.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                L.d("end animation")
                // The boundary is inclusive: 1000 points asks for a review with the "Quiz1000"
                // tag, and 999 does not.
                if(point>=1000) {
                    requestReview("Quiz1000")
                }
                viewDataBinding.lottieSpinner.cancelAnimation()
                // INVISIBLE hides the spinner but keeps its layout space, so the views around it
                // do not shift.
                viewDataBinding.lottieSpinner.visibility = View.INVISIBLE
            }
            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        viewDataBinding.lottieSpinner.playAnimation()
    }
    private fun initRewardDigiAnim() {

        viewDataBinding.lottieWinning.cancelAnimation()
        viewDataBinding.lottieWinning.setAnimation("yellow_openbox.json")
        viewDataBinding.lottieWinning.repeatCount = 0
        // Plays 20% faster than normal, which shortens the wait before the screen navigates away.
        viewDataBinding.lottieWinning.speed = 1.2f
        viewDataBinding.lottieWinning.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                L.d("end animation")

                viewDataBinding.lottieWinning.cancelAnimation()
                // This animation's end, not the spinner's, decides when the screen leaves.
                moveToLandingPageAndFinish()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        viewDataBinding.lottieWinning.playAnimation()
    }

    /**
     * Records the move first. Without a link it only finishes. Otherwise it decodes the link and
     * offers it to any app that can view it, falls back to the in-app web view, and then finishes
     * in either case.
     */
    internal fun moveToLandingPageAndFinish() {
        QuizTracking.iaTodayQuizRewardLandingPageMove()
        if (detailUrl == null) {
            finish()
            return
        }
        var decodeData = URLDecoder.decode(detailUrl, "UTF-8")

        try {
            // ACTION_VIEW lets the system pick a handler for the link, and it throws
            // ActivityNotFoundException when none exists.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(decodeData)))
        } catch (e: ActivityNotFoundException) {
            // No app handles the link: open it in the in-app web view
            val intent = if (detailUrl != null) {
                CommonWebviewActivity.newIntent(this, decodeData)
            } else {
                null
            }
            startActivity(intent)
        }

        // Runs after either branch, so the reward screen never stays on the back stack once a page
        // has been opened.
        finish()
    }
    override fun initDataBinding() {
    }
}
