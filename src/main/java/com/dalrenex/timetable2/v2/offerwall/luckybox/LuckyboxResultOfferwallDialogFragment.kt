/*
 * Shows the lucky box result dialog of an offerwall and turns the view model's one-off events into
 * dismissals, tracking calls and calls on the host activity. newInstance packs the type, cash and
 * box into arguments and keeps the next-box callback on the instance. initData reads the arguments
 * back into the view model, and initLayout binds the view model to the layout. An ad click marks
 * the view model, and the next onResume turns that mark into a cash request on the host.
 */
package com.dalrenex.timetable2.v2.offerwall.luckybox

import android.os.Bundle
import android.view.LayoutInflater

import com.dalrenex.timetable2.databinding.DialogLuckyboxOfferwallBinding
import com.dalrenex.timetable2.v2.offerwall.BaseOfferwallDialogFragment
import com.dalrenex.timetable2.v2.offerwall.OfferwallTracking
import com.dalrenex.timetable2.v2.offerwall.OfferwallType
import com.dalrenex.timetable2.v2.todayplayground.TodayPlaygroundActivity

class LuckyboxResultOfferwallDialogFragment :
    BaseOfferwallDialogFragment<DialogLuckyboxOfferwallBinding>() {

    override val viewModel = LuckyboxResultOfferwallViewModel()

    /**
     * Held only on this instance, not in arguments; NextBox runs it after the dismiss, and with a
     * null callback NextBox just closes.
     */
    private var onClickNextButton: (() -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater): DialogLuckyboxOfferwallBinding =
        DialogLuckyboxOfferwallBinding.inflate(layoutInflater)

    override fun initData() {
        // Bundle.getInt gives 0 for a missing key, so newInstance with cash = null still reads 0
        // here and setInitData stores 0; these values are null only when arguments is null.
        val cash = arguments?.getInt(KEY_GET_CASH)
        val box = arguments?.getInt(KEY_MORE_BOX)

        // The view model gets the counts only when offerwallType is set.
        if (offerwallType != null)
            viewModel.setInitData(cash, box)
    }

    override fun initLayout() {
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun setupObserve() {
        super.setupObserve()
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is LuckyboxResultOfferwallViewEvent.Cash -> {
                    setCashEvents(it)
                }
                is LuckyboxResultOfferwallViewEvent.Box -> {
                    setBoxEvents(it)
                }
                is LuckyboxResultOfferwallViewEvent.SpecialBox -> {
                    setSpecialBoxEvents(it)
                }
                LuckyboxResultOfferwallViewEvent.CashStation -> {
                    // The dialog closes before navigation; if the host is not a
                    // TodayPlaygroundActivity, the dismiss is all that happens.
                    safeDismissAllowingStateLoss()
                    goToCashStation()
                }
                // Sent by checkCashRefresh after an ad click; the host is asked through reqMyCash.
                LuckyboxResultOfferwallViewEvent.Refresh -> {
                    (activity as? TodayPlaygroundActivity)?.reqMyCash()
                }
            }
        }
    }

    override fun setupTracking() {
        // Only the MoreBox type logs a view event; every other type logs nothing.
        when (viewModel.offerwallType.value) {
            OfferwallType.LuckyBox.MoreBox -> OfferwallTracking.LuckyBox.Box.view()
            else -> {}
        }
    }

    override fun onOfferwallAdClicked() {
        viewModel.onClickAd()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the view model emits Refresh only on the first resume after an
        // ad click.
        viewModel.checkCashRefresh()
    }

    private fun setCashEvents(event: LuckyboxResultOfferwallViewEvent.Cash) {
        when (event) {
            LuckyboxResultOfferwallViewEvent.Cash.Close -> {
                safeDismissAllowingStateLoss()
            }
            LuckyboxResultOfferwallViewEvent.Cash.NextBox -> {
                safeDismissAllowingStateLoss()
                onClickNextButton?.invoke()
            }
        }
    }

    private fun setBoxEvents(event: LuckyboxResultOfferwallViewEvent.Box) {
        when (event) {
            LuckyboxResultOfferwallViewEvent.Box.Close -> {
                OfferwallTracking.LuckyBox.Box.close()
                safeDismissAllowingStateLoss()
            }
            LuckyboxResultOfferwallViewEvent.Box.Back -> {
                OfferwallTracking.LuckyBox.Box.back()
                safeDismissAllowingStateLoss()
                // Unlike Close, Back also finishes the host activity.
                activity?.finish()
            }
        }
    }

    private fun setSpecialBoxEvents(event: LuckyboxResultOfferwallViewEvent.SpecialBox) {
        when (event) {
            LuckyboxResultOfferwallViewEvent.SpecialBox.Close -> {
                safeDismissAllowingStateLoss()
            }
        }
    }

    private fun goToCashStation() {
        (activity as? TodayPlaygroundActivity)?.goToCashStationActivity()
    }

    companion object {
        const val KEY_GET_CASH = "KEY_GET_CASH"
        const val KEY_MORE_BOX = "KEY_MORE_BOX"

        fun newInstance(
            offerwallType: OfferwallType,
            cash: Int?,
            box: Int?,
            onNextButton: (() -> Unit)? = null,
        ) =
            LuckyboxResultOfferwallDialogFragment().apply {
                arguments = Bundle().apply {
                    // Stored under its own literal key rather than a constant of this companion.
                    putParcelable("KEY_OFFERWALL_TYPE", offerwallType)
                    cash?.let { putInt(KEY_GET_CASH, it) }
                    box?.let { putInt(KEY_MORE_BOX, it) }
                }
                this.onClickNextButton = onNextButton
            }
    }
}
