/*
 * Shows an error report screen. The companion's newIntent packs three extras: an optional
 * follow-up Intent, the error text and the error type name. initAfterBinding reads those extras
 * back, puts the text into tvError with its first line passed to toBold, and builds the toolbar
 * title from the type's nickName. The toolbar back icon starts the stored follow-up Intent, if
 * there is one, and then closes this screen.
 */
package com.dalrenex.timetable2.v2.error

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityDalrenexErrorBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.utils.TextViewUtils

class DalreNexErrorActivity : BaseKotlinView<ActivityDalrenexErrorBinding, DalreNexErrorViewModel>(),
    TextViewUtils {

    override var layoutResourceId = R.layout.activity_dalrenex_error
    override var viewModel = DalreNexErrorViewModel()

    /**
     * Set in initAfterBinding from EXTRA_INTENT, and clickBack launches it only when it is not
     * null.
     */
    private var errorIntent: Intent? = null

    private var errorType = ErrorType.ERROR_EXCEPTION

    /**
     * nickName only feeds the toolbar title, e.g. "DalreNex Network Activity".
     */
    enum class ErrorType(val nickName: String) {
        ERROR_EXCEPTION("Exception"),
        ERROR_NETWORK("Network")
    }

    override fun initDataBinding() {

    }

    override fun initStartView() {

    }

    override fun initAfterBinding() {
        viewDataBinding.incToolbar.ivBack.setOnClickListener {
            this.clickBack()
        }

        errorIntent = intent.getParcelableExtra(EXTRA_INTENT)
        val errorText = intent.getStringExtra(EXTRA_ERROR_TEXT)
        // valueOf needs an exact constant name. newIntent stores errorType.toString(), which here
        // is the constant name. A missing extra falls back to ERROR_EXCEPTION, and any other
        // string throws.
        errorType = ErrorType.valueOf(intent.getStringExtra(EXTRA_ERROR_TYPE) ?: ErrorType.ERROR_EXCEPTION.toString())

        viewDataBinding.tvError.text = errorText
        if (errorText != null) {
            // The first line of the error text is shown in bold
            val lineEnd = errorText.indexOf("\n").let { if (it < 0) errorText.length else it }
            val bold = errorText.substring(0, lineEnd)
            viewDataBinding.tvError.toBold(errorText, bold)
        }

        viewDataBinding.incToolbar.setTitleText("DalreNex ${errorType.nickName} Activity")
    }

    private fun clickBack() {
        val errorIntent = this.errorIntent
        if (errorIntent != null)
            startActivity(errorIntent)
        finish()
    }

    companion object {

        const val EXTRA_INTENT = "ExtraIntent"
        const val EXTRA_ERROR_TEXT = "ExtraErrorText"
        const val EXTRA_ERROR_TYPE = "ExtraErrorType"

        fun newIntent(
            context: Context,
            errorIntent: Intent?,
            errorText: String,
            errorType: ErrorType = ErrorType.ERROR_EXCEPTION
        ): Intent {
            Intent(context, DalreNexErrorActivity::class.java).apply {
                putExtra(EXTRA_INTENT, errorIntent)
                putExtra(EXTRA_ERROR_TEXT, errorText)
                putExtra(EXTRA_ERROR_TYPE, errorType.toString())
                // Exception reports clear the existing task before starting. Network reports keep
                // that task. NEW_TASK is set in both cases so that a caller without an Activity,
                // such as the interceptor's application instance, can start this screen.
                if (errorType == ErrorType.ERROR_EXCEPTION) {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                } else {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.run {
                return this
            }
        }
    }
}
