package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.booster.BoosterUtil
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.model.CurrentFeverTime
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Calendar
import java.util.Observer

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(), LockScreenFragContract.View, Observer,
    TodoAddDialog.TodoAddDialogListener, LockScreenFragLockingContract.View, LockScreenFragQuizContract.View, TextViewUtils {

    private lateinit var viewDataBinding: FragmentLockscreenBinding

    private var isBoosterActivated = false
    // region Remain Time

    override fun setRemainingTimeTooltip() {
        // 잠금 중일 때 토스시간 툴팁 가리기
        if (LockScreenActivityV2.IS_LOCKING) {
            viewDataBinding.clRemainingTimeTooltip.gone()
            return
        }

        val tooltipType = presenter.getRemainingTimeTooltipType()
        if (tooltipType == 0) {
            viewDataBinding.ivRemainingTimeTooltipIcon.visible()
            viewDataBinding.tvRemainingTimeTooltip.text = getString(R.string.lockscreen_remaining_time_tooltip_default)
        } else {
            viewDataBinding.ivRemainingTimeTooltipIcon.gone()
            viewDataBinding.tvRemainingTimeTooltip.text = getString(R.string.lockscreen_remaining_time_tooltip_over_max)
        }

        viewDataBinding.clRemainingTimeTooltip.visibility = if (isVisibleRemainingTimeTooltip(tooltipType)) View.VISIBLE else View.GONE
    }

    private fun isVisibleRemainingTimeTooltip(tooltipType: Int): Boolean {
        // Day of year only, so a close recorded on the same day number of a previous year also
        // counts as closed today.
        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_YEAR] // 오늘(1월 1일 기준 현재까지 몇일 지났는 지)
        // Type 0 stays hidden once closed; any other type is hidden only on the day it was closed
        // and reappears the next day.
        return if (tooltipType == 0) {
            // 닫았는 지 확인
            !presenter.isRemainingTimeDefaultTooltipClosed
        } else {
            // 당일 닫았는 지 확인
            currentDay != presenter.remainingTimeAchievementMaxTooltipCloseDate
        }
    }

    override fun setRemainingTimeTitle() {
        val title = if (LockScreenHelper.isAchievementMaxCoinBoxCount()) R.string.lockscreen_remaining_time_over_max_title
        else R.string.lockscreen_remaining_time_default_title

        viewDataBinding.tvRemainingTimeTitle.text = getString(title)
    }

    // endregion


    // region Booster

    /**
     * 부스터 뷰 세팅
     * @param isActive booster 활성화 여부
     * @param rate booster 배율
     * @param endDate booster 종료 시각(밀리초 문자열)
     */
    override fun setBoosterViews(isActive: Boolean, rate: Int?, endDate: String?) {
        with(viewDataBinding) {
            // Recorded before the null check so the flag reflects the active state even when rate
            // or endDate is missing.
            isBoosterActivated = isActive

            if (isActive) {

                // booster 정보 없는 경우
                if (rate == null || endDate == null) {
                    // Booster is marked active but the badge and button keep whatever state they
                    // had before, since neither show nor hide runs here.
                    return
                }

                showBoosterBadge(rate)
                showActivatedBoosterButton(rate, endDate)
            } else {
                hideBoosterBadge()
                showDeactivatedBoosterButton()
            }
        }
    }

    /**
     * 부스터 배율 배지 표시
     */
    private fun showBoosterBadge(rate: Int) {
        viewDataBinding.tvBadgeMultiple.text = getString(R.string.booster_notice_rate, rate)

        showBoosterBadge()
    }

    private fun showBoosterBadge() {
        // Without a context the badge background is skipped and the flame and multiplier views are
        // not shown either.
        viewDataBinding.tvAvailableCash.background = ContextCompat.getDrawable(context ?: return, R.drawable.shape_rect10_da1414)
        viewDataBinding.ivBoosterFlame.visible()
        viewDataBinding.tvBadgeMultiple.visible()
    }

    private fun hideBoosterBadge() {
        viewDataBinding.ivBoosterFlame.gone()
        viewDataBinding.tvBadgeMultiple.gone()
        // Unlike the show path, the flame and multiplier are hidden even when no context is
        // available.
        context?.let { viewDataBinding.tvAvailableCash.background = ContextCompat.getDrawable(it, R.drawable.shape_rect10_ff3536) }
    }

    private fun showActivatedBoosterButton(rate: Int, endDate: String) {
        val isLocking = LockScreenActivityV2.IS_LOCKING
        // While locking, the notice text and button are left untouched, so a button shown earlier
        // stays visible with its old text.
        if (isLocking) return

        // 남은 시간 설정
        val leftTime = endDate.toLong() - System.currentTimeMillis()
        val leftTimeStr = BoosterUtil.getRemainingTimeString(leftTime)

        val boosterString = getString(R.string.booster_notice_multiple_text, rate)
        val activateTextString = getString(R.string.booster_remain_duration, boosterString, leftTimeStr)

        val spannableUtil = SpannableUtil()
        val spannableString: SpannableString = spannableUtil
            .getColorText(activateTextString, boosterString, ContextCompat.getColor(context ?: return, R.color.color_ff4f4c))

        viewDataBinding.tvBoosterNotice.text = spannableString
        showBoosterButton()
    }

    private fun showDeactivatedBoosterButton() {
        val isLocking = LockScreenActivityV2.IS_LOCKING
        if (isLocking) return

        // 부스터 비활성화
        val spannableUtil = SpannableUtil()

        val defaultText = getString(R.string.booster_notice_default)
        val defaultTextHighlight = getString(R.string.booster_notice_default_highlight)

        val spannableString = spannableUtil.getColorText(defaultText, defaultTextHighlight, ContextCompat.getColor(context ?: return, R.color.color_fc5234))
        viewDataBinding.tvBoosterNotice.text = spannableString

        showBoosterButton()
    }

    /**
     * 부스터 버튼 표시
     */
    private fun showBoosterButton() {
        viewDataBinding.llBooster.visible()
    }

    private fun hideBoosterButton() {
        viewDataBinding.llBooster.gone()
    }

    // endregion


    // region Collect CashBox

    private fun initCollectPointToolTip() {
        setCollectPointTooltipVisible()

        with(viewDataBinding) {
            clCollectPointTooltip.setOnClickListener {
                cashCollectTooltipClick()
            }

            // Closing hides the tooltip and stores the closed state, unlike the default call in
            // initCollectPointToolTip.
            ivCloseCollectPointTooltip.setOnClickListener {
                // 닫기
                setCollectPointTooltipVisible(false, true)
            }
        }
    }

    /**
     * With both defaults false, a call hides the tooltip without marking it closed.
     */
    private fun setCollectPointTooltipVisible(isVisible: Boolean = false, isClosed: Boolean = false) {
        // 툴팁 노출 대상이 아니면 숨김
        if (!presenter.isShowCollectCashToolTip) {
            viewDataBinding.clCollectPointTooltip.gone()
            viewDataBinding.ivCollectPointTooltipTail.gone()
            return
        }

        // Closing takes priority over isVisible and persists the closed state through the
        // presenter.
        if (isClosed) {
            viewDataBinding.clCollectPointTooltip.gone()
            viewDataBinding.ivCollectPointTooltipTail.gone()
            presenter.setCollectCashToolTipClosed()
            return
        }

        if (!isVisible) {
            viewDataBinding.clCollectPointTooltip.gone()
            viewDataBinding.ivCollectPointTooltipTail.gone()
        } else {
            viewDataBinding.clCollectPointTooltip.visible()
            viewDataBinding.ivCollectPointTooltipTail.visible()
        }
    }

    // endregion


    private fun setVisibleSquareBannerDialog(dialog: AlertDialog, isVisible: Boolean) {
        // If the layout is missing, rootView is null and only the window flags change.
        val parent = dialog.findViewById<ConstraintLayout>(R.id.square_ad_parent)
        val rootView = parent?.rootView
        if (isVisible) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            rootView?.visibility = View.VISIBLE
            rootView?.scaleX = 1f
            rootView?.scaleY = 1f

        } else {
            // Not focusable and not dimming, so input and visuals pass to the screen behind while
            // the dialog stays attached.
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            rootView?.visibility = View.INVISIBLE
            // Scale 0 together with INVISIBLE keeps the dialog's layout while drawing nothing;
            // showing again restores scale 1.
            rootView?.scaleX = 0f
            rootView?.scaleY = 0f
        }
    }

    /**
     * Left empty without calling super, so no fragment state is added to the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun showCurrentFeverTime(currentFeverTime: CurrentFeverTime) {
    }

    /**
     * 프래그먼트 생성
     * @param screenOffTime 스크린 OFF 시간
     * @param normalUser 정상 유저 여부
     */
    companion object {
        fun newInstance(screenOffTime: Long, normalUser: Boolean): LockScreenFragment {
            val fragment = LockScreenFragment()
            val args = Bundle()
            // These key strings must match exactly wherever the arguments are read back.
            args.putLong("Screen Off Time", screenOffTime)
            args.putBoolean("normal user", normalUser)
            fragment.arguments = args
            return fragment
        }
    }
}
