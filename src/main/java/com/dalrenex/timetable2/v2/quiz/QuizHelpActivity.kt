/*
 * Shows the quiz help screen: on start it logs a view event, blanks the toolbar title and hides
 * its divider, and after binding it wires the alliance image and the back icon. Tapping the image
 * logs a click and opens the alliance form URL with an external ACTION_VIEW intent, falling back
 * to the in-app web view activity when no app can handle it.
 */
package com.dalrenex.timetable2.v2.quiz

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityQuizHelpBinding
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.inapp.CommonWebviewActivity

private const val QUIZ_ALIANCE_URL = "https://forms.gle/FORM_ID_PLACEHOLDER"

class QuizHelpActivity : BaseKotlinView<ActivityQuizHelpBinding, BaseKotlinViewModel>() {
    override var layoutResourceId: Int = R.layout.activity_quiz_help
    override var viewModel: BaseKotlinViewModel = BaseKotlinViewModel()

    override fun initStartView() {
        QuizTracking.iaTodayQuizHelpView()
        viewDataBinding.incTop.tvTitle.setText("")
        viewDataBinding.incTop.vDivider.setVisibility(View.GONE)
    }

    override fun initDataBinding() {

    }

    override fun initAfterBinding() {
        val activity = this@QuizHelpActivity
        viewDataBinding.ivQuizAlliance.setOnClickListener {
            QuizTracking.iaTodayQuizHelpAllianceClick()
            try {
                // ActivityNotFoundException is thrown when no installed app resolves the view
                // intent, and that sends the same URL to the in-app web view instead.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(QUIZ_ALIANCE_URL)))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(CommonWebviewActivity.newIntent(activity, QUIZ_ALIANCE_URL))
            }
        }
        viewDataBinding.incTop.ivBack.setOnClickListener {
            activity.onBackPressed()
        }
    }
}
