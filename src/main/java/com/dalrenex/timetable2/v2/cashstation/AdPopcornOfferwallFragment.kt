/*
 * Shows the AdPopcorn offerwall inside the cash station screen, building a custom offerwall layout
 * with five tabs and placing it in the binding's container. The layout is created in onViewCreated
 * and stored in a field. onResume, onDestroy and the privacy dialog all reach the layout through
 * that field. Refusing the privacy terms opens a dialog: agreeing resumes the layout, and
 * declining finishes the hosting activity. The lock-screen flag passed to newInstance is read back
 * from the arguments only to log the first tab view.
 */
package com.dalrenex.timetable2.v2.cashstation

import android.content.Context
import android.os.Bundle
import android.view.View
import com.igaworks.adpopcorn.Adpopcorn
import com.igaworks.adpopcorn.AdpopcornExtension
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener
import com.igaworks.adpopcorn.renewal.ApRewardStyle
import com.igaworks.adpopcorn.renewal.layout.custom.ApRewardCustomOfferWallLayout
import com.igaworks.adpopcorn.style.APOfferwallTabInfo
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentCashStationBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinFragment
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.offerwall.OfferwallTracking
import org.jetbrains.anko.bundleOf

class AdPopcornOfferwallFragment : BaseKotlinFragment<FragmentCashStationBinding, CashStationViewModel>() {

    companion object {
        const val OFFERWALL_TYPE_FEED = 2
        const val OFFERWALL_TAB_COUNT = 5
        const val OFFERWALL_CUSTOM_MEDIA_NO = 4

        /**
         * Stores the lock-screen flag under the same key that trackFirstTabView reads back, so the
         * key string must stay identical in both places.
         */
        fun newInstance(isLockScreenStart: Boolean = false) = AdPopcornOfferwallFragment().apply {
            arguments = bundleOf("is_lock_screen_start" to isLockScreenStart)
        }
    }

    override var layoutResourceId: Int = R.layout.fragment_cash_station

    override val viewModel: CashStationViewModel = CashStationViewModel()

    /**
     * Stays null if no context was attached when the view was created, so every use of it is
     * null-safe.
     */
    private var offerwallLayout: ApRewardCustomOfferWallLayout? = null

    // region [LifeCycle]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.viewModel = viewModel

        // The offerwall is built and attached before the tab view is tracked, and onResume, which
        // runs after this, resumes the layout just stored.
        initOfferwall()
        trackFirstTabView()
    }

    override fun onResume() {
        super.onResume()
        offerwallLayout?.resume(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        offerwallLayout?.destroy()
    }

    // endregion

    // region [Offerwall]

    private fun initOfferwall() {
        // A user whose info is not loaded gives a null code, which is passed to setUserId
        // unchanged.
        val userCode = Manager.User.info?.code
        context?.let {
            Adpopcorn.setUserId(it, userCode)
            AdpopcornExtension.setOfferwallImpressions(it)

            val offerwallLayout = getCustomOfferwallLayout(it)
            offerwallLayout.visibility = View.VISIBLE
            this.offerwallLayout = offerwallLayout
            viewDataBinding.llContainer.addView(offerwallLayout)

            // Only a refusal of the privacy terms is acted on; agreeing or closing the offerwall
            // page does nothing here.
            Adpopcorn.setEventListener(it, object : IAdPOPcornEventListener{
                override fun OnDisagreePrivacy() {
                    showOfferwallTermAgreeDialog()
                }

                override fun OnAgreePrivacy() {}
                override fun OnClosedOfferWallPage() {}
            })
        }
    }

    private fun trackFirstTabView() {
        // Missing arguments fall back to false, so a fragment created without newInstance is
        // tracked as not started from the lock screen.
        val isLockScreenStart = arguments?.getBoolean("is_lock_screen_start") ?: false
        OfferwallTracking.CashStation.firstTabView(isLockScreenStart)
    }

    private fun getCustomOfferwallLayout(context: Context) : ApRewardCustomOfferWallLayout {
        val offerwallTabInfo = APOfferwallTabInfo().apply {
            // The tab count, the five titles and the five types must line up, with index 0 of each
            // describing the same tab, so adding a tab means changing all three.
            setTabCount(OFFERWALL_TAB_COUNT)
            setStartTabIndex(ApRewardStyle.startTabIndex)
            setTabTitle(
                getString(R.string.adpopcorn_tab_total),
                getString(R.string.adpopcorn_tab_simple),
                getString(R.string.adpopcorn_tab_join),
                getString(R.string.adpopcorn_tab_news),
                getString(R.string.adpopcorn_tab_shop)
            )
            // tab types in the same order as the titles above
            setTabType(0, 10, 8, 11, 9)
        }

        return ApRewardCustomOfferWallLayout(context).apply {
            setOfferwallType(OFFERWALL_TYPE_FEED)
            setCustomMediaNo(OFFERWALL_CUSTOM_MEDIA_NO)
            setTabOfferwallInfo(offerwallTabInfo)
            initOfferwallLayout(true, true)
        }
    }

    // endregion

    // region [Etc]

    private fun showOfferwallTermAgreeDialog() {
        context?.let {
            CommonUtils.showAllowLossDialog(
                childFragmentManager,
                it.getString(R.string.offerwall_private_terms_title),
                it.getString(R.string.offerwall_private_terms_description),
                it.getString(R.string.offerwall_private_terms_cancel),
                it.getString(R.string.offerwall_private_terms_confirm),
                object : CommonDialog.TwoButtonClickListener {
                    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                        // Agreeing resumes the stored offerwall layout in place, while declining
                        // also finishes the hosting activity and the user leaves the whole screen.
                        if(!isNegative) {
                            offerwallLayout?.resume(false)
                            dialog.dismissAllowingStateLoss()
                        } else {
                            dialog.dismissAllowingStateLoss()
                            activity?.finish()
                        }
                    }
                }
            )
        }
    }

    // endregion

}
