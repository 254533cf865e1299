/*
 * Shows a bottom sheet announcing the quiz notification-allowance reward, with the amount read
 * from shared preferences. It uses a transparent style and a data-binding layout, and the user
 * cannot cancel it. The title is filled and the confirm button is wired in onViewCreated. onStart
 * then dismisses the sheet when the stored amount equals the error value 0, so the sheet only
 * stays up for a nonzero amount. Confirm simply dismisses it and reports nothing back to the
 * caller.
 */
package com.dalrenex.timetable2.v2.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle

class QuizNotificationAllowanceRewardSuccessBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    
    private lateinit var binding: FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding
    
    /**
     * This is a getter, so each read queries preferences again; the title and the onStart check
     * each take a fresh value.
     */
    private val cash: Int
        get() = SharedPreferencesUtil.getQuizNotificationAllowanceRewardCash()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The style must be set here, before the dialog is created; calling setStyle after the
        // Dialog exists has no effect.
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialogTransparent)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_notification_allowance_reward_success_bottom_sheet, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Back press and outside touches no longer close the sheet, so only the confirm button and
        // the zero-amount check in onStart dismiss it.
        setCancelable(false)
        
        initView()
        initClickListener()
    }
    
    override fun onStart() {
        super.onStart()
        
        // onStart runs after onViewCreated, so the title is already built before this check.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state has been
        // saved.
        if (cash == CASH_ERROR_VALUE) {
            dismissAllowingStateLoss()
        }
    }
    
    private fun initView() {
        initTitle()
    }
    
    private fun initTitle() {
        binding.tvTittle.run {
            text = context.getString(R.string.quiz_notification_allowance_reward_dialog_title, cash)
            
            val highlightedText = context.getString(R.string.quiz_notification_allowance_reward_dialog_title_highlight, cash)
            // indexOf returns -1 when the highlight text does not occur, and endIndex is then
            // meaningless, so the guard below skips styling. For a title "Got 300 points" with
            // highlight "300 points", start is 4 and end is 14.
            val startIndex = text.indexOf(highlightedText)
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
            dismissAllowingStateLoss()
        }
    }
    
    companion object {
        
        /**
         * Only exactly 0 counts as the error value; any other value, including a negative one,
         * keeps the sheet open.
         */
        private const val CASH_ERROR_VALUE = 0
        
        fun newInstance(): QuizNotificationAllowanceRewardSuccessBottomSheet =
            QuizNotificationAllowanceRewardSuccessBottomSheet()
    }
}
