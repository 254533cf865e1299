/*
 * Shows a dialog that plays a reward animation. When the animation ends, the dialog hides it and
 * reveals the cash amount passed to newInstance. The amount travels in the fragment arguments and
 * is read from them on each access, so a dialog created without arguments dismisses itself in
 * onCreate. Both the confirm and exit buttons close it.
 */
package com.dalrenex.timetable2.v2.livebroadcast

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.dalrenex.timetable2.databinding.DialogLivebroadcastRewardBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.dialog.commondialog.BaseViewBindingDialogFragment

class LiveBroadcastRewardDialog : BaseViewBindingDialogFragment<DialogLivebroadcastRewardBinding>() {

    /**
     * This is null only when the fragment has no arguments. A bundle that lacks the key gives 0
     * from getInt rather than null.
     */
    private val rewardCash get() = arguments?.getInt(ARG_REWARD_CASH)

    override fun setBinding(
        layoutInflater: LayoutInflater,
    ): DialogLivebroadcastRewardBinding = DialogLivebroadcastRewardBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (rewardCash == null) dismissAllowingStateLoss()
    }

    override fun DialogLivebroadcastRewardBinding.onCreateView(view: View) {
        // Back presses and outside taps are ignored, so only the two buttons below can close the
        // dialog.
        isCancelable = false
        initView()
    }

    private fun initView() {
        with(binding) {
            lavReward.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                // After the animation finishes, the same area switches to the cash info group.
                override fun onAnimationEnd(animation: Animator) {
                    lavReward.visibility = View.GONE
                    groupCashInfo.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
            })
            rewardCash?.let {
                // The formatted amount is assigned to the binding's reward variable, and the
                // layout displays it from there.
                reward = CommonUtils.convertWon(it)
            }
            tvConfirm.setOnClickListener { this@LiveBroadcastRewardDialog.dismiss() }
            ivExit.setOnClickListener { this@LiveBroadcastRewardDialog.dismiss() }
        }
    }

    companion object {
        private const val ARG_REWARD_CASH = "ARG_REWARD_CASH"
        fun newInstance(cash: Int) =
            LiveBroadcastRewardDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_REWARD_CASH, cash)
                }
            }
    }
}
