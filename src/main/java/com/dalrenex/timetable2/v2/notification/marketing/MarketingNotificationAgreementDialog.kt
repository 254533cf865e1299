/*
 * Shows a full-screen marketing push consent popup whose one confirm button reads the "disagree"
 * checkbox. When it is checked, the refusal is recorded through
 * MarketingNotificationAgreementUtils.disAgree. When it is unchecked, consent is recorded through
 * agree, the server-synced flag is reset to false and a one-time WorkManager upload is scheduled.
 * The popup closes after either branch. Its view event is logged once, when onCreate runs.
 */
package com.dalrenex.timetable2.v2.notification.marketing

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.DialogMarketingAgreementBinding
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.notification.NotificationTracking

/**
 * The cancel and enqueue calls below share this tag. If it changed on only one side, older upload
 * requests would no longer be cancelled.
 */
const val MARKETING_NOTIFICATION_AGREEMENT_UPLOAD_TAG =
    "MARKETING_NOTIFICATION_AGREEMENT_UPLOAD_TAG"

class MarketingNotificationAgreementDialog(val mContext: Context): Dialog(mContext) {
    private lateinit var viewDataBinding: DialogMarketingAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DialogMarketingAgreementBinding.inflate(layoutInflater)
        setContentView(viewDataBinding.root)
        // Touches outside the window do not dismiss the popup, so an outside tap records no
        // choice.
        setCanceledOnTouchOutside(false)

        // A transparent window background and a MATCH_PARENT layout let the inflated layout draw
        // its own frame across the whole screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        viewDataBinding.cbDisagree?.setButtonDrawable(
            ContextCompat.getDrawable(mContext, R.drawable.selector_checkbox_maincolor_square))
        viewDataBinding.tvConfirmButton?.setOnClickListener {
            // Only a checked box counts as refusal, so pressing confirm without touching the box
            // is treated as consent.
            if (viewDataBinding.cbDisagree.isChecked) {
                // 체크함 - 동의하지 않음
                // 로깅
                NotificationTracking.iaMarketingPopupCheck()

                // 15일 뒤에 팝업 다시 띄우기 위한 작업
                MarketingNotificationAgreementUtils.disAgree(mContext)

            } else {
                // 체크하지 않음 - 동의함
                // 로깅
                NotificationTracking.iaMarketingPopupAgreeClick()
                // 팝업 다시 띄우지 않기 위한 작업
                MarketingNotificationAgreementUtils.agree(mContext)

                // 마케팅 알림 수신동의 API 호출
                // 서버 업데이트 상태 초기화
                SharedPreferencesUtil.putUpdatedToServerStatusAboutNotificationForMarketing(
                    mContext, false)

                // The request carries no input data or constraints; the worker reads the agreed
                // time from preferences, which agree() has just written.
                val marketingNotificationAgreementStatusUploadRequest =
                    OneTimeWorkRequest.Builder(MarketingNotificationAgreementStatusUploadWorker::class.java)
                        .addTag(MARKETING_NOTIFICATION_AGREEMENT_UPLOAD_TAG)
                        .build()

                // Pending uploads under the same tag are cancelled before the new one is enqueued,
                // so repeated consents replace the waiting request instead of stacking copies.
                WorkManager.getInstance().cancelAllWorkByTag(MARKETING_NOTIFICATION_AGREEMENT_UPLOAD_TAG)
                WorkManager.getInstance().enqueue(marketingNotificationAgreementStatusUploadRequest)
            }

            // Reached after both branches, so the popup closes whichever choice was made.
            dismiss()
        }

        // 로깅
        NotificationTracking.iaMarketingPopupView()
    }
}
