/*
 * Shows the reported item, lets the user pick one of the adapter's reasons and sends the report
 * through the presenter. onCreate reads the item and report type from the intent and hands them to
 * the presenter before the user can act. Tapping a reason row calls clickItem, and checkConfirm
 * keeps the report button enabled only while the selection is complete. Confirming the dialog
 * records the item id in shared preferences and calls reqReport. The presenter answers through
 * resReport, which returns the result to the caller and closes the screen.
 */
package com.dalrenex.timetable2.v2.main.board.report

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReportBinding
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.utils.DialogUtil

class BoardReportActivity : BaseActivity(), BoardReportContract.View {

    companion object {
        const val KEY_REPORT_TYPE = "KEY_IS_REPORT_TYPE"
        const val TYPE_POST = "REPORT_TYPE_POST"
        const val TYPE_COMMENT = "REPORT_TYPE_REPLY"
        const val TYPE_REPLY = "REPORT_TYPE_COMMENT"
        const val KEY_REPORT_ITEM = "key_report_item"
        const val KEY_RES_CODE = "key_res_code"
    }

    private lateinit var viewDataBinding: ActivityMealsCommentReportBinding
    /**
     * Set from the intent in onCreate; its id is what showReportWarning appends to shared
     * preferences.
     */
    var item: BoardItemVO? = null
    var presenter = BoardReportPresenter()
    /**
     * Built with this activity so that row taps can call back into clickItem.
     */
    var adpater = BoardReportItemAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_meals_comment_report)
        BoardTracking.viewReport()
        // Paired with dropView in onDestroy, and it runs before setItem and setReportType so the
        // presenter already holds its view.
        presenter.takeView(this)
        init()
        item = intent.getParcelableExtra(KEY_REPORT_ITEM)
        var reportType = intent.getStringExtra(KEY_REPORT_TYPE)
        L.e("incoming1 BoardReportActivity " + item)
        // The !! throws if the launching intent carried no KEY_REPORT_ITEM, so callers must supply
        // it.
        presenter.setItem(item!!)
        // Without this extra, setReportType is not called and the presenter keeps whatever type it
        // already holds.
        if (reportType != null)
            presenter.setReportType(reportType)
        setComment(item!!)

        // Waits 500 ms so the content can lay out, then scrolls the scroll view to its bottom.
        viewDataBinding.nsContent.postDelayed({
            viewDataBinding.nsContent.fullScroll(View.FOCUS_DOWN)
        }, 500)
        L.e("incoming2 BoardReportActivity")
    }

    private fun setComment(item: BoardItemVO) {
        // Anonymous items show a fixed label instead of the author's name, and a missing user
        // gives an empty string.
        viewDataBinding.tvName.text = if (item.is_anonymous == true) "익명" else item.user?.name ?: ""
        // A non-empty title is shown; an item with no title falls back to its content.
        viewDataBinding.tvContent.text = if (!TextUtils.isEmpty(item.title)) item.title else item.content
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
    }

    private fun init() {
        setRev()
        setClick()
        // Re-checks the report button after every edit, which only changes the result while the
        // seventh reason is selected.
        viewDataBinding.etEtc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkConfirm()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        val string = SpannableStringBuilder(getString(R.string.meals_report_warning))
        // Colors characters 0 through 21 of the warning string red; setSpan throws if the string
        // is shorter than 22 characters.
        string.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.gnt_red)),
            0,
            22,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewDataBinding.tvWarning.text = string
    }

    private fun setRev() {
        viewDataBinding.rvContent.adapter = adpater
    }

    private fun setClick() {
        viewDataBinding.ivClose.setOnClickListener {
            /**신고 화면 닫음*/
            finish()
        }
        viewDataBinding.tvReport.setOnClickListener {
            /**신고 다이얼로그*/
            val dialogUtil = DialogUtil(this)
            // The cancel action is empty; only the confirm action leads on to showReportWarning.
            dialogUtil.showTwoBtn(
                getString(R.string.meals_report_warning_title),
                getString(R.string.meals_report_warning_desc),
                getString(R.string.cancle),
                getString(R.string.meals_report),
                {

                },
                {
                    showReportWarning()
                }
            )
        }
    }

    fun showReportWarning() {
        // Starts with the post key; the branches below switch to the reply or comment key, and any
        // type other than post or reply uses the comment key.
        var commentIds = SharedPreferencesUtil.KEY_BOARD_REPORT_ID
        if (presenter.getReportType() == TYPE_POST) {
            BoardTracking.clickReport()
        } else if (presenter.getReportType() == TYPE_REPLY) {
            BoardTracking.clickReplyReport()
            commentIds = SharedPreferencesUtil.KEY_BOARD_REPLY_REPORT_ID
        } else {
            BoardTracking.clickCommentReport()
            commentIds = SharedPreferencesUtil.KEY_BOARD_COMMENT_REPORT_ID
        }
        var content = viewDataBinding.etEtc.text.toString()
        var ids =
            SharedPreferencesUtil.getSharedPreference(this, commentIds, "")
        // Ids build up as a comma-separated list: with "12" stored and item id 34 the new value is
        // "12, 34", while an empty store gets just "34".
        if (!ids.isNullOrEmpty()) {
            SharedPreferencesUtil.putSharedPreference(
                this,
                commentIds,
                "$ids, ${item?.id}"
            )
        } else {
            SharedPreferencesUtil.putSharedPreference(
                this,
                commentIds,
                "${item?.id}"
            )
        }
        // Passes the 1-based reason number from the adapter along with the typed text, which is
        // sent even when a reason other than the seventh is chosen.
        presenter.reqReport(adpater.getSelectItem(), content)
    }

    /**
     * Called by the presenter with the result code; the caller gets that code and the report type
     * under RESULT_OK, then the screen closes.
     */
    override fun resReport(resultCode: Int) {
        /**신고 했네요 안내*/
        var intent = Intent()
        intent.putExtra(KEY_RES_CODE, resultCode)
        intent.putExtra(KEY_REPORT_TYPE, presenter.getReportType())
        setResult(RESULT_OK, intent)
        finish()
    }


    private fun checkConfirm() {
        // Only logged; the enabling below reads the text again itself.
        val check = viewDataBinding.etEtc.text.trim().isNotEmpty()
        L.d("checkConfirm check = $check\netEtc.text.trim()=${viewDataBinding.etEtc.text.trim()}")
        var select = adpater.getSelectItem()
        // getSelectItem returns 0 until a row is tapped, which keeps the button disabled; reason 7
        // also needs non-blank text, so "  " trims to empty and disables it.
        if (select != 0) {
            if (select != 7) {
                viewDataBinding.tvReport.isEnabled = true
            } else {
                viewDataBinding.tvReport.isEnabled = viewDataBinding.etEtc.text.trim().isNotEmpty()
            }
        } else {
            viewDataBinding.tvReport.isEnabled = false
        }
    }

    /**
     * Receives the 0-based row position, so row 6 gives 6 + 1 == 7 and unlocks the text field with
     * focus and keyboard. Other rows disable the field but leave any typed text in place, and
     * every path ends by re-checking the button.
     */
    fun clickItem(selectReportNumber: Int) {
        L.d("selectReportNumber=$selectReportNumber")
        val etcNumber = 7
        if (selectReportNumber + 1 == etcNumber) {
            viewDataBinding.etEtc.isEnabled = true
            viewDataBinding.etEtc.requestFocus()
            KeyboardUtils.show(viewDataBinding.etEtc)
        } else {
            viewDataBinding.etEtc.isEnabled = false
        }
        checkConfirm()
    }
}
