/*
 * Shows a full-window dialog after a mission alarm succeeds, in one of three modes: reward
 * pending, reward finished, or reward limit exceeded. onCreate picks the layout from the type, and
 * initView binds the views and wires the click handlers. setGetCash and setRewardType can be
 * called before or after creation; the values they store are applied to the views once they exist.
 * The share buttons capture a hidden timestamp card as an image and pass its cache path out
 * through the listener. The listener also receives every close and action event, and it decides
 * what happens to the dialog.
 */
package com.dalrenex.timetable2.v2.missionalarm.mission

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmTracking
import com.dalrenex.timetable2.v2.utils.FileUtils
import com.dalrenex.timetable2.v2.utils.ShareUtils.SNSType
import com.dalrenex.timetable2.v2.utils.ShareUtils.SNSType.*
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import com.dalrenex.timetable2.v2.utils.ViewUtils
import java.text.DecimalFormat
import org.joda.time.DateTime

/**
 * The type should be one of the companion constants. Only types 1 and 2 get the reward views, and
 * setRewardType can change the type only between those two.
 */
class MissionAlarmSuccessRewardDialog(context: Context, var type: Int) : Dialog(context, R.style.FullWindowDialog), TextViewUtils, ViewUtils
{
    // Receives every user action. While it is null, clicks and shares have no effect beyond
    // tracking.
    private var listener: MissionAlarmSuccessDialogListener? = null
    // Starts at 0, so a reward dialog shows 0 until setGetCash is called.
    private var cash: Int = 0
    val receivedCash: Int
        get() = cash

    /**
     * Views
     */
    private var btnClose: View? = null

    private var tvWarning: TextView? = null

    // Reward
    private var tvGetCash: TextView? = null
    private var ivBackgroundCoupon: ImageView? = null
    private var ivCong: ImageView? = null
    private var llBottom: View? = null
    private var ivBottomIcon: ImageView? = null
    private var tvBottomTitle: TextView? = null
    private var ivBottomAd: View? = null
    private var ivDoNotReceivedCash: ImageView? = null
    private var btnShareSave: View? = null
    private var btnShareCommon: View? = null
    private var btnShareInsta: View? = null
    private var btnShareFacebook: View? = null
    private var btnShareKakao: View? = null
    private var tvDate: TextView? = null
    private var tvTime: TextView? = null
    private var tvNickName: TextView? = null
    private var groupPending: Group? = null
    // Holds the included timestamp card that is captured for sharing. It keeps its own copies of
    // the cash, date, time and nickname views, so every value written to the dialog is also
    // written here.
    private var incTimeStamp: View? = null

    /**
     * Methods
     */
    fun setDialogListener(missionAlarmSuccessDialogListener: MissionAlarmSuccessDialogListener) {
        this.listener = missionAlarmSuccessDialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?)        {
        super.onCreate(savedInstanceState)

        // UI 설정 (타입에 따른 UI 설정)
        when(type) {
            // Pending and finished share one layout; setViewsFromType later swaps images, texts
            // and visibility between them.
            TYPE_REWARD_FINISH,
            TYPE_REWARD_PENDING ->
                setContentView(R.layout.dialog_mission_alarm_success)
            TYPE_OVER_REWARD -> {
                setContentView(R.layout.dialog_mission_alarm_success_reward_over)
            }
            else -> {
                // Any other type has no layout to show.
                dismiss()
            }
        }

        // With cancelling by back press and by outside touch both disabled, the dialog can be left
        // only through the handlers set in initView.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)

        // The backdrop is black at alpha 204 of 255, about 80% opaque.
        val black = Color.argb(204, Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK))
        this.window?.setBackgroundDrawable(ColorDrawable(black))

        initView()
    }

    // Views missing from the chosen layout stay null. Every later access uses a safe call, so the
    // same code serves all three types.
    private fun initView()  {
        this.btnClose = this.findViewById(R.id.btnClose)

        // The over-limit layout binds only the warning and the close button; none of the reward
        // views below are looked up for it.
        if(type == TYPE_OVER_REWARD)    {
            this.tvWarning = this.findViewById(R.id.tvWarning)
            this.tvWarning?.toBold(R.string.mission_alarm_reward_overflow, R.string.mission_alarm_reward_overflow_bold)
        }

        // setGetCashView runs here because setGetCash may already have stored a value before the
        // views existed.
        if(isTypeReward())  {
            this.tvGetCash = this.findViewById(R.id.tvGetCash)

            this.ivBackgroundCoupon = this.findViewById(R.id.ivBackgroundCoupon)
            this.ivCong = this.findViewById(R.id.ivCong)

            // 추가된 문구에 대한 View 초기화 [S]
            this.llBottom = this.findViewById(R.id.llBottom)
            this.ivBottomIcon = this.findViewById(R.id.ivBottomIcon)
            this.tvBottomTitle = this.findViewById(R.id.tvBottomTitle)
            this.ivBottomAd = this.findViewById(R.id.ivBottomAd)
            // 추가된 문구에 대한 View 초기화 [E]

            this.ivDoNotReceivedCash = this.findViewById(R.id.ivDoNotReceivedCash)

            this.btnShareSave = this.findViewById(R.id.btnShareSave)
            this.btnShareCommon = this.findViewById(R.id.btnShareCommon)
            this.btnShareInsta = this.findViewById(R.id.btnShareInsta)
            this.btnShareFacebook = this.findViewById(R.id.btnShareFacebook)
            this.btnShareKakao = this.findViewById(R.id.btnShareKakao)

            this.tvDate = this.findViewById(R.id.tvDate)
            this.tvTime = this.findViewById(R.id.tvTime)
            this.tvNickName = this.findViewById(R.id.tvNickName)

            this.groupPending = this.findViewById(R.id.groupPending)
            this.incTimeStamp = this.findViewById(R.id.incTimeStamp)

            // View 초기화
            this.setGetCashView()
            this.setViewsFromType()


            // 추가된 문구 보상 버튼들 Event 등록 [S]
            this.llBottom?.setOnClickListener {
                // The dialog does not act on this tap itself; the listener decides what the bottom
                // row does.
                this.listener?.onClickAction(this)
            }

            this.ivDoNotReceivedCash?.setOnClickListener {
                // Passes false, meaning the reward is held back rather than received. The close
                // button below passes true.
                this.listener?.onClose(this, false)
            }
            // 추가된 문구 보상 버튼들 Event 등록 [E]


            // TimeStamp 생성 Event 등록
            this.btnShareSave?.setOnClickListener   {
                this.shareTimeStamp(SNS_SAVE)
            }

            this.btnShareInsta?.setOnClickListener  {
                this.shareTimeStamp(SNS_INSTAGRAM)
            }

            this.btnShareFacebook?.setOnClickListener   {
                this.shareTimeStamp(SNS_FACEBOOK)
            }

            this.btnShareKakao?.setOnClickListener    {
                this.shareTimeStamp(SNS_KAKAO)
            }

            this.btnShareCommon?.setOnClickListener    {
                this.shareTimeStamp(SNS_ETC)
            }
        }

        // Dialog 닫기 버튼 Event 등록
        this.btnClose?.setOnClickListener {
            // Nothing in these handlers dismisses the dialog, so closing it is the listener's job.
            this.listener?.onClose(this, true)
        }
    }

    // 캐시 변경
    fun setGetCash(cash: Int)   {
        // The cash is stored even when the views are not bound yet. initView shows it once
        // onCreate runs.
        this.cash = cash
        if(isTypeReward())  {
            this.setGetCashView()
        }
    }

    // 타입 변경
    fun setRewardType(type: Int)    {
        // Type 3 and unknown values are ignored. A dialog created as the over-limit kind therefore
        // cannot be turned into a reward dialog, whose views were never bound.
        if(this.isTypeReward(type)) {
            this.type = type
            this.setViewsFromType()
        }
    }

    // Uses grouping without decimals, so 12345 becomes "12,345" and 0 becomes "0". The same text
    // also goes to the timestamp card so that the capture matches the dialog.
    private fun setGetCashView()    {
        val format = DecimalFormat("#,###")
        val cashText = format.format(this.cash)

        this.tvGetCash?.text = cashText
        this.incTimeStamp?.let {
            val tvTimeStampCash = it.findViewById<TextView>(R.id.tvGetCash)
            tvTimeStampCash.text = cashText
        }
    }

    // TimeStamp 캡쳐 시작
    private fun shareTimeStamp(snsType: SNSType)  {
        // Tracking runs before the capture, so a click is counted even if saving the image fails.
        this.trackingClickShare(snsType)

        // The card is made visible before the capture, which is deferred with post so that it runs
        // on a later pass of the view's message queue.
        this.incTimeStamp?.visibility = View.VISIBLE

        // View 노출되면 Capture 시작
        this.incTimeStamp?.post {
            // The suffix has 17 digits down to milliseconds, so captures made in different
            // milliseconds get different file names.
            val fileName = "dalrenex_mission_timestamp_${DateTime().toString("yyyyMMddHHmmssSSS")}.jpg"

            // TimeStamp Bitmap 포착 후 파일 저장
            this.incTimeStamp?.toBitmap()?.let {
                // If either the bitmap or the cache file comes back null, the chain yields null
                // and the failure toast is shown instead of a share.
                FileUtils.createCacheToTimeStamp(this.context, it, fileName)?.let { cache ->
                    // Capture Cache 주소 반환
                    this.listener?.onShare(this, snsType, cache)
                }
            } ?: CommonUtils.showToast(this.context, this.context.getString(R.string.mission_alarm_toast_timestamp_save_image_failed))
        }

        this.incTimeStamp?.visibility = View.INVISIBLE
    }

    // SNS_SAVE falls into the empty branch, so saving an image is not tracked.
    private fun trackingClickShare(snsType: SNSType)    {
        when(snsType)   {
            SNSType.SNS_INSTAGRAM   -> {
                MissionAlarmTracking.MissionClear.Share.Click.insta()
            }
            SNSType.SNS_FACEBOOK    -> {
                MissionAlarmTracking.MissionClear.Share.Click.facebook()
            }
            SNSType.SNS_KAKAO       -> {
                MissionAlarmTracking.MissionClear.Share.Click.kakao()
            }
            SNSType.SNS_ETC         -> {
                MissionAlarmTracking.MissionClear.Share.Click.etc()
            }
            else -> {
            }
        }
    }

    private fun setViewsFromType()   {
        // Only the pending case sets this flag, so only pending refreshes the date, time and
        // nickname.
        var bPendingStatus = false
        when(type) {
            TYPE_REWARD_PENDING -> {
                // In pending mode the close button is hidden and the pending group is shown. The
                // user can then leave only through the bottom row or the do-not-receive button.
                this.ivCong?.setImageResource(R.drawable.background_missionalarm_finish_mission)

                this.ivBackgroundCoupon?.setImageResource(R.drawable.background_missionalarm_coupon_received)

                this.ivBottomAd?.visibility = View.VISIBLE
                this.ivBottomIcon?.setImageResource(R.drawable.ic_mission_alarm_video_ad_white_24dp)

                this.tvBottomTitle?.setText(R.string.mission_alarm_mission_received_point)
                // Sets the plain text first, then recolors the part given by the yellow string
                // resource.
                this.tvBottomTitle?.toColor(R.string.mission_alarm_mission_received_point, R.string.mission_alarm_mission_received_point_yellow, R.color.colorTextYellow)

                this.btnClose?.visibility = View.GONE
                this.groupPending?.visibility = View.VISIBLE

                bPendingStatus = true
            }
            TYPE_REWARD_FINISH -> {
                // In finished mode the close button is shown and the pending group is hidden
                // again. This undoes the pending setup when setRewardType switches from 1 to 2.
                this.ivCong?.setImageResource(R.drawable.background_missionalarm_cong)

                this.ivBackgroundCoupon?.setImageResource(R.drawable.background_missionalarm_coupon)

                this.ivBottomAd?.visibility = View.INVISIBLE
                this.ivBottomIcon?.setImageResource(R.drawable.ic_share_white_24dp)

                this.tvBottomTitle?.setText(R.string.mission_alarm_mission_share)
                this.tvBottomTitle?.setTextColor(Color.WHITE)

                this.btnClose?.visibility = View.VISIBLE
                this.groupPending?.visibility = View.GONE
            }
        }

        if(bPendingStatus)           {
            // Each field is read from DateTimeUtils.Now on its own, and the month value is shifted
            // by one before display.
            val year = DateTimeUtils.Now.year
            val month = DateTimeUtils.Now.month + 1
            val day = DateTimeUtils.Now.day

            val hour = DateTimeUtils.Now.hour
            val minute = DateTimeUtils.Now.minute

            // Converts to a 12-hour clock: 15 becomes 3, 12 stays 12 and 0 becomes 12. Noon counts
            // as PM because only hours below 12 are AM.
            val hour12 = if (hour > 12) hour - 12 else if (hour == 0) 12 else hour
            val amPmStr = this.context.getString(if(hour < 12) R.string.mission_alarm_am else R.string.mission_alarm_pm)

            this.let {
                val date = it.context.getString(R.string.mission_alarm_mission_reward_date, year, month, day)
                val time = it.context.getString(R.string.mission_alarm_mission_reward_time, hour12, minute, amPmStr)
                val nickname = Manager.User.getUserName().replace("%", "%%") ?: "-"

                this.tvDate?.text = date
                this.tvTime?.text = time
                this.tvNickName?.text = nickname

                // Copies the same date, time and nickname into the timestamp card so that the
                // shared image matches the dialog.
                this.incTimeStamp?.let { timeStamp ->
                    val tvTimeStampDate: TextView = timeStamp.findViewById(R.id.tvDate)
                    val tvTimeStampTime: TextView = timeStamp.findViewById(R.id.tvTime)
                    val tvTimeStampNickName: TextView = timeStamp.findViewById(R.id.tvNickName)
                    tvTimeStampDate.text = date
                    tvTimeStampTime.text = time
                    tvTimeStampNickName.text = nickname
                }
            }
        }
    }

    companion object    {
        const val TYPE_REWARD_PENDING = 1
        const val TYPE_REWARD_FINISH = 2
        const val TYPE_OVER_REWARD = 3
    }

    // The default argument checks the dialog's current type. setRewardType passes the requested
    // type instead, to validate it before assigning it.
    fun isTypeReward(type: Int = this.type): Boolean  = when(type)    {
        TYPE_REWARD_PENDING,
        TYPE_REWARD_FINISH -> true
        else -> false
    }

    // Every callback receives the dialog itself, so one listener can serve several dialogs and act
    // on the one that raised the event.
    interface MissionAlarmSuccessDialogListener {
        /**
         * @param dialog: parent MissionAlarmSuccessRewardDialog
         * @param isReceived: true면 보상 진행 / false면 미수령 보류
         */
        fun onClose(dialog: MissionAlarmSuccessRewardDialog, isReceived: Boolean)
        /**
         * Called when the bottom row is tapped, in both pending and finished modes.
         */
        fun onClickAction(dialog: MissionAlarmSuccessRewardDialog)
        /**
         * The path comes from FileUtils.createCacheToTimeStamp for the captured timestamp card; it
         * is sent only when both the capture and the file write succeed.
         */
        fun onShare(dialog: MissionAlarmSuccessRewardDialog, snsType: SNSType, captureCachePath: String)
    }
}
