/*
 * Shows a non-cancelable dialog that explains the booster feature, with two descriptions whose key
 * phrases are styled and three buttons. onViewCreated logs the view event, styles the text, then
 * registers the dialog itself as the click listener for all three buttons, so onClick tells them
 * apart by comparing the clicked view with the binding. Each button logs its own Firebase event
 * before acting: closing, sharing the stored invite code through a Kakao link, or opening the
 * invite status screen.
 */
package com.dalrenex.timetable2.v2.booster

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentBoosterNoticeDialogBinding
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.dialog.commondialog.BaseViewBindingDialogFragment
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.utils.KakaoLinkUtil

class BoosterNoticeDialog : BaseViewBindingDialogFragment<FragmentBoosterNoticeDialogBinding>(), View.OnClickListener {

    companion object {
        fun newInstance() = BoosterNoticeDialog()
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentBoosterNoticeDialogBinding = FragmentBoosterNoticeDialogBinding.inflate(layoutInflater)

    override fun FragmentBoosterNoticeDialogBinding.onCreateView(view: View) {
        // With cancel disabled, back presses and outside taps do not close the dialog, so only the
        // dismiss calls in onClick close it.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackShowBoosterDialog()
        initView()
        initClickListener()
    }

    private fun initView() {
        initTextSpannable()
    }

    private fun initTextSpannable() {
        // Null when the fragment has no context; the second highlight in each description then
        // gets a null color, with bold and underline still requested.
        val highlightColor = context?.let { ContextCompat.getColor(it, R.color.color_048bf1) }
        // The first highlight of each description gets bold only, and the second also gets the
        // highlight color and an underline.
        binding.tvDescription1.setTextSpannable(R.string.booster_notice_description_1_highlight_1)
        binding.tvDescription1.setTextSpannable(R.string.booster_notice_description_1_highlight_2, highlightColor, true)
        binding.tvDescription2.setTextSpannable(R.string.booster_notice_description_2_highlight_1)
        binding.tvDescription2.setTextSpannable(R.string.booster_notice_description_2_highlight_2, highlightColor, true)
    }

    private fun TextView.setTextSpannable(targetStringResourceId: Int, @ColorInt color: Int? = null, useUnderline: Boolean = false) {
        val targetString = getString(targetStringResourceId)
        // Styles only the first occurrence of the resource string in the current text, e.g. target
        // "friends" in "Invite friends now" gives start 7 and end 14; if the string is absent,
        // indexOf returns -1 and the text is left unchanged.
        val startIndex = this.text.indexOf(targetString)
        val endIndex = startIndex + targetString.length
        if (startIndex != -1) {
            applyStyle(startIdx = startIndex, endIdx = endIndex, typeface = Typeface.BOLD, color = color, useUnderline = useUnderline)
        }
    }

    private fun initClickListener() {
        with(binding) {
            ivClose.setOnClickListener(this@BoosterNoticeDialog)
            tvInvite.setOnClickListener(this@BoosterNoticeDialog)
            tvShowInviteStatus.setOnClickListener(this@BoosterNoticeDialog)
        }
    }

    override fun onClick(view: View?) {
        if (view == binding.ivClose) {
            trackCloseDialog()
            dismiss()
        } else if (view == binding.tvInvite) {
            // Without a context nothing happens here: no log, no share, and the dialog stays open.
            context?.let {
                val inviteCode = SharedPreferencesUtil.getInviteCode(it)
                trackClickInvite(inviteCode)
                // A missing stored code skips the share, but the click is still logged and the
                // dialog is still dismissed.
                inviteCode?.let { code -> KakaoLinkUtil(it).sendBoosterInviteFriendKakaoLink(code) }
                dismiss()
            }
        } else if (view == binding.tvShowInviteStatus) {
            trackClickInviteStatus()
            context?.let {
                startActivity(BoosterInviteStatusActivity.newIntent(it))
            }
            // Dismiss sits outside the context check, so this button closes the dialog even when
            // no activity can be started.
            dismiss()
        }
    }

    private fun trackShowBoosterDialog() {
        // 부스터 안내 모달 노출
        TSApplication.sendFirebaseLogEvent("LS_Booster_View", "부스터 안내 모달 노출")
    }

    private fun trackClickInvite(inviteCode: String?) {
        // '친구 초대하기' 버튼 클릭 (카카오톡 공유하기 버튼 Click)
        val bundle = Bundle().apply {
            putString("LS_Booster_InviteClick", "'친구 초대하기' 버튼 클릭")
            // Friend_Code is added only when a code is stored.
            inviteCode?.let { putString("Friend_Code", it) }
        }
        TSApplication.sendFirebaseLogEvent("LS_Booster_InviteClick", bundle)
    }

    private fun trackClickInviteStatus() {
        // '초대 현황 보기' 버튼 클릭
        TSApplication.sendFirebaseLogEvent("LS_Booster_ListClick", "'초대 현황 보기' 버튼 클릭")
    }

    private fun trackCloseDialog() {
        // 부스터 안내 모달 닫기 버튼 클릭
        TSApplication.sendFirebaseLogEvent("LS_Booster_CloseClick", "부스터 안내 모달 닫기 버튼 클릭")
    }
}
