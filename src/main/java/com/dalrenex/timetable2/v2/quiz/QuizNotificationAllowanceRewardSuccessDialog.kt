/*
 * Shows a dialog version of the reward-success message on the shared view-binding base class, with
 * the amount read from shared preferences. setBinding supplies the inflated binding, and the
 * binding-receiver onCreateView makes the dialog non-cancelable. onViewCreated builds the
 * highlighted title and wires confirm. onStart dismisses the dialog when the stored amount is 0.
 * Unlike the bottom sheet, confirm first runs an optional callback passed through newInstance.
 */
package com.dalrenex.timetable2.v2.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentQuizNotificationAllowanceRewardSuccessDialogBinding
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.dialog.commondialog.BaseViewBindingDialogFragment
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle

class QuizNotificationAllowanceRewardSuccessDialog :
    BaseViewBindingDialogFragment<FragmentQuizNotificationAllowanceRewardSuccessDialogBinding>(), View.OnClickListener {
    
    /**
     * This is held only in this field and not in fragment arguments. A fragment that the system
     * recreates through the no-arg constructor has it null, so confirm then only dismisses.
     */
    private var confirmClickListener: (() -> Unit)? = null
    
    /**
     * This is read again from preferences on every access, so the title and the onStart check may
     * see different values.
     */
    private val cash: Int
        get() = SharedPreferencesUtil.getQuizNotificationAllowanceRewardCash()
    
    override fun setBinding(layoutInflater: LayoutInflater): FragmentQuizNotificationAllowanceRewardSuccessDialogBinding {
        return FragmentQuizNotificationAllowanceRewardSuccessDialogBinding.inflate(layoutInflater)
    }
    
    override fun FragmentQuizNotificationAllowanceRewardSuccessDialogBinding.onCreateView(view: View) {
        // The receiver is the binding; turning off cancelling leaves confirm and the zero-amount
        // check as the only ways to close the dialog.
        isCancelable = false
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initView()
        initClickListener()
    }
    
    override fun onStart() {
        super.onStart()
        
        if (cash == CASH_ERROR_VALUE) {
            dismissAllowingStateLoss()
        }
    }
    
    private fun initView() {
        initTitle()
    }
    
    private fun initTitle() {
        binding.tvTittle.run {
            this.text = this.context.getString(R.string.quiz_notification_allowance_reward_dialog_title, cash)
            
            val highlightedText = context.getString(R.string.quiz_notification_allowance_reward_dialog_title_highlight, cash)
            // This returns -1 when the formatted highlight is absent from the title, and the guard
            // below then skips styling. For example, "Got 300 points" with "300 points" gives a
            // span from 4 to 14.
            val startIndex = this.text.indexOf(highlightedText)
            val endIndex = startIndex + highlightedText.length
            
            if (startIndex != -1) {
                applyStyle(
                    color = ContextCompat.getColor(context, R.color.color_048bf1),
                    startIdx = startIndex,
                    endIdx = endIndex
                )
            }
        }
    }
    
    private fun initClickListener() {
        binding.tvConfirm.setOnClickListener(this)
    }
    
    override fun onClick(view: View?) {
        if (view == binding.tvConfirm) {
            // The callback runs before dismissal, so it can still use the fragment's host; a null
            // listener is skipped.
            confirmClickListener?.invoke()
            dismissAllowingStateLoss()
        }
    }
    
    companion object {
        
        private const val CASH_ERROR_VALUE = 0
        
        /**
         * The default of null lets callers show the dialog with no follow-up action.
         */
        fun newInstance(confirmClickListener: (() -> Unit)? = null): QuizNotificationAllowanceRewardSuccessDialog {
            return QuizNotificationAllowanceRewardSuccessDialog()
                .apply { this.confirmClickListener = confirmClickListener }
        }
    }
}
