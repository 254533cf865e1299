/*
 * Shows one quiz and takes the user's answer to it. The quiz id comes from the intent extras and
 * is sent to the view model. When the quizDetail result arrives, initQuiz fills in the image, an
 * optional YouTube player in a WebView, the question, the description, the button state and the
 * winner lists. Answers go through a dialog to viewModel.submitAnswer. The quizAnswerResult
 * observer then opens the winning screen on success or shows an error. The answer dialog opens
 * only after moveToRedirectUrl has set isLandedPage; until then the hint popup appears instead.
 * YouTube playback follows the activity lifecycle through JavaScript calls into the WebView.
 */
package com.dalrenex.timetable2.v2.quiz.detail

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityQuizDetailBinding
import com.dalrenex.timetable2.databinding.DialogQuizAnswerBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.OutLink
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.quiz.QuizHelpActivity
import com.dalrenex.timetable2.v2.quiz.QuizWinningActivity
import com.dalrenex.timetable2.v2.quiz.adapter.QuizRecentWinnersListAdapter
import com.dalrenex.timetable2.v2.quiz.adapter.QuizWinningAdapter
import com.dalrenex.timetable2.v2.quiz.model.QuizAnswerRequestVO
import com.dalrenex.timetable2.v2.quiz.model.QuizResultVO

import java.net.URLDecoder

import org.jetbrains.anko.backgroundColorResource
import org.json.JSONException
import org.json.JSONObject

class QuizDetailActivity : BaseKotlinView<ActivityQuizDetailBinding, QuizDetailViewModel>() {
    /**
     * Read from the intent extras in initStartView; it is used to fetch the detail, to build the
     * answer request and to start QuizWinningActivity.
     */
    var quizId: String? = null
    /**
     * Filled from quizItem.demandUrl in initQuiz and handed to QuizWinningActivity after a correct
     * answer.
     */
    var quizDetailUrl: String? = null
    /**
     * Filled from quizItem.detail.id in initQuiz and sent with each answer; it stays null until
     * the detail has arrived.
     */
    var questionId: String? = null
    /**
     * Kept URL-encoded and decoded only in moveToRedirectUrl; while it is null, the hint and end
     * buttons open nothing.
     */
    var quizRedirectUrl: String? = null
    override var layoutResourceId: Int = R.layout.activity_quiz_detail
    override var viewModel: QuizDetailViewModel = QuizDetailViewModel()
    /**
     * Both adapters are created in initAfterBinding; the safe calls in initQuiz skip them while
     * they are still null.
     */
    private var winningAdapter: QuizWinningAdapter? = null
    private var recentWinningAdapter: QuizRecentWinnersListAdapter? = null
    lateinit var inflater: LayoutInflater

    /**
     * First inflated in initStartView and replaced each time showQuizAnswerDialog runs, so the
     * answer-error branch always styles the views of the newest dialog.
     */
    lateinit var dialogView: DialogQuizAnswerBinding

    /**
     * Assigned only in showQuizAnswerDialog; the success branch of quizAnswerResult dismisses it,
     * and answers are submitted only from that dialog.
     */
    lateinit var dialog : AlertDialog

    /**
     * Read once, when the activity object is constructed, and passed to getQuizDetail.
     */
    var userId : Long = Manager.User.getUserId()

    /**
     * Set to true only when a pause script is posted, so startYoutubeVideo sends startVideo only
     * after an earlier pause.
     */
    private var isPausedYoutube = false
    /**
     * Becomes true once the redirect page has been opened; tvAnswer checks it to pick the answer
     * dialog over the hint popup. It is a plain field, so a new activity instance starts at false.
     */
    private var isLandedPage = false
    /**
     * The WebView is resumed first; the resume script is then posted and runs later on the UI
     * thread.
     */
    override fun onResume() {
        super.onResume()
        viewDataBinding.wvYoutube.onResume()
        startYoutubeVideo()
    }

    /**
     * The pause script is posted, so it runs after this method returns.
     */
    override fun onPause() {
        super.onPause()
        pauseYoutubeVideo()
        viewDataBinding.wvYoutube.onPause()
    }

    override fun onDestroy() {
        destroyYoutubeVideo()
        viewDataBinding.wvYoutube.run {
            stopLoading()
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    /**
     * A missing or empty id shows a toast and finishes the activity instead of requesting a
     * detail.
     */
    override fun initStartView() {
        intent?.extras?.let {
            quizId = it.getString(QUIZ_DETAIL_ID, null)
        }

        if (quizId.isNullOrEmpty().not()) {
            quizId?.let {
                viewModel.getQuizDetail(it, userId)
            } ?: run {
                showToastNotInitQuizDetailAndFinish()
            }
        } else {
            showToastNotInitQuizDetailAndFinish()
        }

        QuizTracking.iaTodayQuizDetailView()
        // Inflated up front so dialogView is initialised before showQuizAnswerDialog first
        // replaces it.
        dialogView =
            DataBindingUtil.inflate(layoutInflater, R.layout.dialog_quiz_answer, null, false)
    }

    override fun initDataBinding() {
        viewModel.quizDetail.observe(this) {
            initQuiz(it)
        }

        // A successful response closes the dialog, swaps tvAnswer for tvQuizEnd and opens the
        // winning screen with the returned point. Any other response is handled by HTTP status
        // code.
        viewModel.quizAnswerResult.observe(this) {
            if (it.isSuccessful) {
                dialog.dismiss()
                KeyboardUtils.hide(dialogView.etAnswer)
                viewDataBinding.tvQuizEnd.visibility = View.VISIBLE
                viewDataBinding.tvAnswer.visibility = View.GONE

                startActivity(
                    QuizWinningActivity.newIntent(
                        this,
                        it.body()?.point,
                        quizDetailUrl,
                        quizId,
                        this.isLockScreenStart,
                    )
                )
            } else {
                try {
                    // Status codes not listed here, such as 502, show nothing.
                    when (it.code()) {
                        400 -> {
                            // The "code" field of the JSON error body picks the message; for
                            // example, a body of {"code":133} shows the ended-quiz text. With no
                            // body the value is null and the generic message is used. A body that
                            // is not JSON throws JSONException, which ends in the network-error
                            // toast.
                            dialogView.tvAnswerWarning.text =
                                when (it.errorBody()?.string()?.let { body -> JSONObject(body).getInt("code") }) {
                                    126 -> getString(R.string.todayquiz_error_126_not_valid)
                                    132 -> getString(R.string.todayquiz_error_132_not_answer)
                                    133 -> getString(R.string.todayquiz_error_133_ended_quiz)
                                    134 -> getString(R.string.todayquiz_error_134_wrong_access)
                                    135 -> getString(R.string.todayquiz_error_135_not_opened)
                                    252 -> getString(R.string.todayquiz_error_252_answered)
                                    else -> getString(R.string.todayquiz_error_other_processing)
                                }
                            dialogView.ivAnswerWarning.visibility = View.VISIBLE
                            dialogView.tvAnswerWarning.visibility = View.VISIBLE
                            // The field is tinted red and confirm is made unclickable; the
                            // TextWatcher makes it clickable again once the user edits the text to
                            // something non-empty.
                            dialogView.tvConfirm.backgroundColorResource = R.color.mainColor
                            dialogView.etAnswer.backgroundTintList =
                                ContextCompat.getColorStateList(
                                    applicationContext,
                                    R.color.color_FF0000
                                )
                            dialogView.tvConfirm.isClickable = false
                        }

                        401, 403 -> {
                            this.showToast(TSApplication.getGlobalApplicationContext().getResources()
                                    .getString(R.string.http_error_401))
                        }
                        404 -> {
                            this.showToast(TSApplication.getGlobalApplicationContext().getResources()
                                    .getString(R.string.http_error_404))
                        }
                        500 -> {
                            this.showToast(TSApplication.getGlobalApplicationContext().getResources()
                                    .getString(R.string.http_error_500))
                        }
                        504 -> {
                            this.showToast(TSApplication.getGlobalApplicationContext().getResources()
                                    .getString(R.string.http_error_504))
                        }
                    }
                } catch (e: JSONException) {
                    this.showNetworkErrorToast()
                }
            }
        }
    }

    override fun initAfterBinding() {
        viewDataBinding.ivBack.setOnClickListener { onBackPressed() }
        viewDataBinding.ivHelp.setOnClickListener {
            QuizTracking.iaTodayQuizDetailHelpClick()
            val intentHelp = Intent(this, QuizHelpActivity::class.java)
            startActivity(intentHelp)
        }

        // Before the redirect page has been opened, tapping answer shows the hint popup instead of
        // the answer dialog.
        viewDataBinding.tvAnswer.setOnClickListener {
            QuizTracking.iaTodayQuizDetailAnswerClick()
            if (isLandedPage.not()) {
                showDialogLandingQuiz()
            } else {
                showQuizAnswerDialog()
            }
        }

        viewDataBinding.tvQuizEnd.setOnClickListener {
            // The tracking event is chosen by comparing the button text with the label that
            // initQuiz sets, so both strings must change together.
            if (viewDataBinding.tvQuizEnd.text == "참여완료! 제품 페이지로 이동하기") {
                QuizTracking.iaTodayQuizDetailJoinEventButtonClick()
            } else {
                QuizTracking.iaTodayQuizDetailEndEventButtonClick()
            }
            moveToRedirectUrl()
        }

        viewDataBinding.rvWinnerList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewDataBinding.rvRecentWinner.layoutManager =
            LinearLayoutManager(this@QuizDetailActivity, RecyclerView.VERTICAL, false)

        winningAdapter = QuizWinningAdapter()
        viewDataBinding.rvWinnerList.adapter = winningAdapter

        recentWinningAdapter = QuizRecentWinnersListAdapter()
        viewDataBinding.rvRecentWinner.adapter = recentWinningAdapter
    }

    /**
     * Called each time quizDetail emits; every field is reached through safe calls, so a missing
     * result leaves the related views unchanged.
     */
    private fun initQuiz(result: QuizResultVO) {
        Glide.with(this)
            .load(result.result?.quizItem?.detailImageUrl)
            .into(viewDataBinding.ivQuizImg)

        result.result?.quizItem?.let {
            val youtubeUrl = it.youtubeUrl
            // The bridge is registered under its name before the HTML loads, so script on the page
            // can call it. The callback posts to the progress bar, so the spinner is hidden on the
            // view's thread.
            if (!youtubeUrl.isNullOrEmpty()) {
                viewDataBinding.wvYoutube.visibility = View.VISIBLE
                viewDataBinding.pbYoutubeLoading.visibility = View.VISIBLE
                val youtubePlayerHtml = CommonUtils.getYoutubePlayerHtml(this, youtubeUrl)
                viewDataBinding.wvYoutube.addJavascriptInterface(
                    YoutubeBridge {
                        viewDataBinding.pbYoutubeLoading.post {
                            viewDataBinding.pbYoutubeLoading.visibility = View.GONE
                        }

                    }, "__DALRENEX_APP__")
                viewDataBinding.wvYoutube.loadData(
                    youtubePlayerHtml,
                    "text/html; charset=utf-8",
                    "UTF-8",
                )
            }
        }

        viewDataBinding.tvQuizQuestion.text = result.result?.quizItem?.detail?.question

        // The description view is made visible only for non-blank text; otherwise its visibility
        // is left as it is.
        result.result?.quizItem?.description?.let {
            if (it.isNullOrBlank().not()) {
                viewDataBinding.tvDescription.text = it
                viewDataBinding.tvDescription.visibility = View.VISIBLE
            }
        }

        quizDetailUrl = result.result?.quizItem?.demandUrl
        quizRedirectUrl = result.result?.quizItem?.detail?.redirectUrl

        // The hint button opens the same redirect URL as the end button, and through
        // moveToRedirectUrl it also sets isLandedPage.
        viewDataBinding.tvHintBtn.setOnClickListener {
            QuizTracking.iaTodayQuizDetailSearchClick()
            moveToRedirectUrl()
        }

        questionId = result.result?.quizItem?.detail?.id

        // A lock of 0 means the quiz is open. A null or any other value counts as closed. When the
        // quiz is open, participate == 1 marks it as already answered.
        result.result?.quizItem?.lock.let { it ->
            if (it == 0)  {
                if (result.result?.quizItem?.participate == 1) {
                    viewDataBinding.tvQuizEnd.visibility = View.VISIBLE
                    viewDataBinding.tvQuizEnd.text = "참여완료! 제품 페이지로 이동하기"
                    viewDataBinding.tvAnswer.visibility = View.GONE
                } else {
                    viewDataBinding.tvQuizEnd.visibility = View.GONE
                    viewDataBinding.tvAnswer.visibility = View.VISIBLE
                }
            } else {
                viewDataBinding.tvQuizEnd.visibility = View.VISIBLE
                viewDataBinding.tvQuizEnd.text = "퀴즈마감! 제품 페이지로 이동하기"
                viewDataBinding.tvAnswer.visibility = View.GONE
            }
        }
        // Both adapters receive the same winner list.
        result.result?.winnerList?.let {
            winningAdapter?.addItems(it)
            recentWinningAdapter?.addWinnersList(it)
            // Flip the recent-winner list to the next entry every 5 seconds
            for (index in 0 until it.size) {
                if (index != 0) {
                    viewDataBinding.rvRecentWinner.run {
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                animate()
                                    .withLayer()
                                    .rotationX(90f)
                                    .setDuration(300)
                                    .withEndAction {
                                        rotationX = -90f
                                        scrollToPosition(index)
                                        animate()
                                            .withLayer()
                                            .rotationX(0f)
                                            .setDuration(300)
                                            .start()
                                    }
                                    .start()
                            },
                            index * 5_000L,
                        )
                    }
                }
            }
        }
    }

    /**
     * The application context is used for the toast because the activity finishes right after
     * showing it.
     */
    private fun showToastNotInitQuizDetailAndFinish() {
        Toast.makeText(
            applicationContext,
            resources.getText(R.string.todayquiz_id_error),
            Toast.LENGTH_LONG,
        )
            .show()
        finish()
    }

    /**
     * A new dialog and a new binding are built on every call, so the listeners below are attached
     * to fresh views.
     */
    private fun showQuizAnswerDialog() {
        val dialogBuilder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        dialogView =
            DataBindingUtil.inflate(layoutInflater, R.layout.dialog_quiz_answer, null, false)
        dialogBuilder.setView(dialogView.root)
        dialog = dialogBuilder.create()

        // This flag is set on the activity's window, not on the dialog's.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        // The dialog window's background is made transparent so only the inflated layout is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setCancelable(true)

        // Focus and the keyboard are requested only once the dialog is showing, when its window
        // exists.
        dialog.setOnShowListener {
            //start focus in EditText and open keyboard
            dialogView.etAnswer.apply {
                isFocusableInTouchMode = true
                clearFocus()
                requestFocus()
                KeyboardUtils.show(this)
            }
        }

        // onTextChanged clears the warning left by a failed answer. afterTextChanged then runs and
        // enables or disables confirm depending on whether the field is empty, overriding the
        // colours just set.
        dialogView.etAnswer.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                dialogView.tvAnswerWarning.visibility = View.GONE
                dialogView.ivAnswerWarning.visibility = View.GONE
                dialogView.tvConfirm.backgroundColorResource = R.color.mainColor
                dialogView.etAnswer.backgroundTintList =
                    ContextCompat.getColorStateList(
                        applicationContext,
                        R.color.mainColor
                    )
                dialogView.etAnswer.highlightColor =
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.color_b3bdc8
                    )
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty()) {
                    dialogView.tvConfirm.backgroundColorResource = R.color.color_b3bdc8
                    dialogView.etAnswer.backgroundTintList =
                        ContextCompat.getColorStateList(
                            applicationContext,
                            R.color.color_b3bdc8
                        )
                    dialogView.tvConfirm.isClickable = false
                } else {
                    dialogView.tvConfirm.backgroundColorResource = R.color.mainColor
                    dialogView.etAnswer.backgroundTintList =
                        ContextCompat.getColorStateList(
                            applicationContext,
                            R.color.mainColor
                        )
                    dialogView.tvConfirm.isClickable = true
                }
            }
        })

        // The keyboard's Go action forwards to confirm; the confirm listener's own length check
        // still blocks empty text.
        dialogView.etAnswer.setOnEditorActionListener(
            TextView.OnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    dialogView.tvConfirm.performClick()
                    return@OnEditorActionListener true
                }
                false
            }
        )

        dialogView.ivClose.setOnClickListener {
            KeyboardUtils.hide(dialogView.etAnswer)
            dialog.dismiss()
        }

        // The request carries the user profile values from Manager.User together with quizId,
        // questionId and the typed answer.
        dialogView.tvConfirm.setOnClickListener {
            if (dialogView.etAnswer.text.toString().count() > 0) {
                QuizTracking.iaTodayQuizDetailAnswerSubmitClick()
                viewModel.submitAnswer(
                    QuizAnswerRequestVO(
                        Manager.User.getUserEmail(),
                        Manager.User.getUserName(),
                        quizId.toString(),
                        questionId,
                        dialogView.etAnswer.text.toString(),
                        Manager.User.getUserProfileImg(),
                        false,
                        ""
                    )
                )
            }
        }

        dialog.show()
    }

    /**
     * The stored URL is percent-decoded before opening; for example, "a%2Fb" becomes "a/b".
     * isLandedPage is set only after OutLink.start is called.
     */
    private fun moveToRedirectUrl() {
        quizRedirectUrl?.let { url ->
            val redirectUrl: String = URLDecoder.decode(url, "UTF-8")
            OutLink.start(this, redirectUrl)
            isLandedPage = true
        }
    }

    /**
     * The positive button opens the redirect URL and so unlocks the answer dialog. Both buttons
     * send a tracking event and dismiss the popup.
     */
    private fun showDialogLandingQuiz() {
        QuizTracking.iaTodayQuizDetailHintPopupView()
        CommonDialog.newInstance().add(
            Components.TextTitle(getString(R.string.todayquiz_detail_dialog_landing_content))
        ).add(Components.Margin(32))
            .setButtonListener(
                getString(R.string.todayquiz_detail_hint_btn),
                getString(R.string.close),
                object : CommonDialog.TwoButtonClickListener {
                    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                        if (isNegative.not()) {
                            QuizTracking.iaTodayQuizDetailHintPopupLandingPageClick()
                            moveToRedirectUrl()
                        } else {
                            QuizTracking.iaTodayQuizDetailHintPopupCloseClick()
                        }
                        dialog.dismiss()
                    }
                },
            )
            .show(supportFragmentManager, this.javaClass.simpleName)
    }

    /**
     * Resumes only after an earlier pause; the flag is cleared inside the posted block. Any
     * exception is swallowed.
     */
    private fun startYoutubeVideo() {
        try {
            viewDataBinding.wvYoutube.apply {
                if (isPausedYoutube) {
                    post {
                        isPausedYoutube = false
                        loadUrl("javascript:startVideo();")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the flag and sends pauseVideo from a posted block; any exception is swallowed.
     */
    private fun pauseYoutubeVideo() {
        try {
            viewDataBinding.wvYoutube.apply {
                post {
                    isPausedYoutube = true
                    loadUrl("javascript:pauseVideo();")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * destroyVideo is posted to the WebView's queue; any exception is swallowed.
     */
    private fun destroyYoutubeVideo() {
        try {
            viewDataBinding.wvYoutube.apply {
                post {
                    loadUrl("javascript:destroyVideo();")
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * The extra key under which newIntent stores the quiz id and initStartView reads it.
         */
        val QUIZ_DETAIL_ID = "QUIZ_DETAIL_ID"

        /**
         * The lock-screen flag is stored as an extra; when it is true, the activity is also kept
         * out of the recents list. The id is stored under QUIZ_DETAIL_ID, and no transition
         * animation is used.
         */
        fun newIntent(context: Context?, quizID: String?, isLockScreenStart: Boolean = false): Intent {
            return Intent(context, QuizDetailActivity::class.java)
                .run {
                    putExtra("is_lock_screen_start", isLockScreenStart)
                    if(isLockScreenStart) {
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }
                    putExtra(QUIZ_DETAIL_ID, quizID)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
        }
    }
}
