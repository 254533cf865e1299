/*
 * Runs the lucky-box screen as the View half of a presenter contract. The screen has a looping
 * horizontal carousel of box kinds, a single open button, an opening animation followed by a
 * scrolling cash reel, a flipping ticker of recent winners, and a paged daily or weekly winners
 * list topped by the user's own rank. LuckyboxFragPresenter holds the box state (current turn,
 * counts, event state, winners lists) and calls back into the refresh and show methods here, while
 * clicks and carousel snaps are forwarded to it. LuckyBoxViewModel holds the red-box ad timer,
 * which is observed to show a countdown and grey out the button. Opening runs as a chain:
 * openLuckybox plays the box animation, its start launches the cash reel, and the reel's end tells
 * the presenter and rebuilds the button.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.leochuan.ScaleLayoutManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.DialogLuckyboxTodayTotalCashBinding
import com.dalrenex.timetable2.databinding.DialogOneButtonBinding
import com.dalrenex.timetable2.databinding.DialogTwoButtonsBinding
import com.dalrenex.timetable2.databinding.FragmentLuckyboxRenewalBinding
import com.dalrenex.timetable2.databinding.LuckyboxBottomSheetDialogBinding
import com.dalrenex.timetable2.tracking.LuckyboxTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.util.RequestSubscriber
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.fragment.BaseFragment
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity
import com.dalrenex.timetable2.v2.luckybox.model.MyRankingVO
import com.dalrenex.timetable2.v2.luckybox.model.RankingVO
import com.dalrenex.timetable2.v2.luckybox.renewal.LuckyboxTypeListAdapter
import com.dalrenex.timetable2.v2.luckybox.utils.LuckyboxPagerSnapHelper
import com.dalrenex.timetable2.v2.luckybox.utils.LuckyboxPagerSnapScrollListener
import com.dalrenex.timetable2.v2.luckybox.utils.OnLuckyboxPositionChangedNotifyListener
import com.dalrenex.timetable2.v2.model.LuckyboxOpenedResultEvent
import com.dalrenex.timetable2.v2.model.LuckyboxRedBoxCountEvent
import com.dalrenex.timetable2.v2.offerwall.OfferwallType
import com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallDialogFragment
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Random

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.textColor

/**
 * Besides the contract callbacks, it receives its own view clicks and the carousel's
 * onNotifyScrolled and onNotifyScrollStateChanged notifications through
 * OnLuckyboxPositionChangedNotifyListener.
 */
class LuckyboxFragment : BaseFragment(), LuckyboxFragContract.View, View.OnClickListener,
    OnLuckyboxPositionChangedNotifyListener {

    /**
     * Created in onCreateView and attached in onViewCreated. Almost every method below reads state
     * from it, so nothing here may run before onCreateView.
     */
    lateinit var presenter: LuckyboxFragPresenter

    /**
     * Inflated in onCreateView. As a lateinit, any access before that throws instead of returning
     * null.
     */
    private lateinit var viewDataBinding: FragmentLuckyboxRenewalBinding

    /**
     * Attached to the carousel and also handed to its scroll listener, so both work on one snap
     * helper instance.
     */
    private val luckyboxPagerSnapHelper by lazy { LuckyboxPagerSnapHelper() }
    private lateinit var luckyboxPagerLayoutManager: ScaleLayoutManager
    private lateinit var luckyboxTypeListAdapter: LuckyboxTypeListAdapter
    private lateinit var winnersListAdapter: WinnersListAdapter
    private lateinit var recentWinnersListAdapter: RecentWinnersListAdapter

    /**
     * Kept as a field so the box animation's cancel listener can tell whether the cash reel is
     * still running and stop it.
     */
    private var animSvScrolled: ObjectAnimator? = null

    private var isAbleToClickShareBtn = true

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the ad timer state survives view
     * recreation while the fragment itself lives.
     */
    private val viewModel: LuckyBoxViewModel by lazy {
        ViewModelProvider(this).get(LuckyBoxViewModel::class.java)
    }

    companion object {
        /**
         * Stores the flag under "is_lock_screen_start". initView reads that same key back, treats
         * a missing value as false and passes it to view tracking.
         */
        fun newInstance(
            isLockScreenStart: Boolean = false
        ): LuckyboxFragment {
            return LuckyboxFragment().apply {
                arguments = bundleOf(
                    "is_lock_screen_start" to isLockScreenStart
                )
            }
        }
    }

    override fun addDisposable(disposable: Disposable) {
    }

    override fun clearDisposable() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new presenter is built on every view creation, before the binding exists, so that
        // onViewCreated can attach this view to it.
        presenter = LuckyboxFragPresenter()

        val layout = R.layout.fragment_luckybox_renewal

        viewDataBinding = DataBindingUtil.inflate(inflater, layout, container, false)

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is handed to the presenter before initView and before the first data request,
        // so the presenter has a target when results come back. The timer observer is registered
        // last.
        presenter.takeView(this)
        initView()
        presenter.requestLuckyboxData()
        initRedLuckyBoxObserve()
    }

    /**
     * Each timer emission is judged against the current turn. A countdown shows only while the red
     * box (turn 2) is selected. When the timer stops with red selected, the button is rebuilt so
     * its text and colours match the new ad state. On another box it is only hidden.
     */
    private fun initRedLuckyBoxObserve() {
        viewModel.redLuckyBoxAdTimerStatus.observe(viewLifecycleOwner) {
            val isRedBox = presenter.getCurrentLuckyboxTurn() == 2
            when (it) {
                is LuckyBoxViewModel.RedLuckyBoxAdTimerStatus.Running -> {
                    if (isRedBox) {
                        showRedLuckyBoxAdTimer(it.remainingTime)
                    } else hideRedLuckyBoxAdTimer(false)
                }
                is LuckyBoxViewModel.RedLuckyBoxAdTimerStatus.Stopped -> {
                    hideRedLuckyBoxAdTimer(isRedBox)
                }
            }
        }
    }

    /**
     * The remaining milliseconds are shown as text via CommonUtils, and the button gets the same
     * grey background that setLuckyboxBtnBackground uses for a blocked red box.
     */
    private fun showRedLuckyBoxAdTimer(remainingTime: Long) {
        viewDataBinding.ivRedLuckyBoxAdTimer.visible()

        viewDataBinding.tvRedLuckyBoxAdTimer.text =
            CommonUtils.convertMillisecondsToHhMmSsString(remainingTime)

        viewDataBinding.tvRedLuckyBoxAdTimer.visible()

        setLuckyBoxButton(
            R.drawable.shape_rect24_d5d5d5,
            R.color.color_333330
        )
    }

    /**
     * The default of false lets setLuckyBoxButtonText hide the timer without rebuilding the
     * button. Because initLuckyboxBtn reaches this method only with the default, passing true
     * cannot recurse.
     */
    private fun hideRedLuckyBoxAdTimer(isCurrentRedBox: Boolean = false) {
        viewDataBinding.ivRedLuckyBoxAdTimer.gone()
        viewDataBinding.tvRedLuckyBoxAdTimer.gone()

        if (isCurrentRedBox) {
            initLuckyboxBtn()
        }
    }

    override fun onPause() {
        // Cancelling here fires the box animation's onAnimationCancel. If the cash reel is
        // mid-scroll, that handler jumps straight to the final amount.
        cancelLuckyboxAnimation()
        super.onPause()
    }

    override fun onDestroy() {
        // The presenter is detached only when the fragment itself is destroyed, not when its view
        // is.
        presenter.dropView()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.tvDailyWinnersListBtn,
            R.id.tvWeeklyWinnersListBtn -> {
                // 0: 일간 당첨자 목록, 1: 주간 당첨자 목록
                val winnersListType = if (v.id == R.id.tvDailyWinnersListBtn) 0 else 1
                // Tapping the tab that is already selected does nothing. Otherwise both list areas
                // are hidden, the old rows are dropped, a fresh empty adapter for the new type is
                // installed, the type is recorded in the presenter and the tabs are restyled.
                if (presenter.getCurrentWinnersListType() != winnersListType) {
                    viewDataBinding.layoutNoWinnersList.visibility = View.GONE
                    viewDataBinding.layoutMyLuckyboxRanking.root.visibility = View.GONE
                    viewDataBinding.rvWinnersList.visibility = View.GONE
                    viewDataBinding.rvWinnersList.removeAllViews()
                    // The endless-scroll listener reads this field through this@LuckyboxFragment,
                    // so it checks the new adapter's item count from now on.
                    winnersListAdapter = WinnersListAdapter(arrayListOf(), winnersListType)
                    viewDataBinding.rvWinnersList.adapter = winnersListAdapter
                    viewDataBinding.layoutWinnersList.visibility = View.VISIBLE
                    presenter.setCurrentWinnersListType(winnersListType)
                    refreshWinnersListBtnView(winnersListType)
                }
            }
            R.id.layoutLuckyboxBtn -> {
                // Stopping a running open animation first routes through its cancel listener,
                // which can reveal the result at once, before the presenter handles the click.
                if (viewDataBinding.animLuckyboxOpen.isAnimating) {
                    viewDataBinding.animLuckyboxOpen.cancelAnimation()
                }

                presenter.clickLuckyboxBtn()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result code and data are ignored, so the opened-box data is refetched whether or not
            // the share went through.
            7778 -> {
                doAfterShareLuckyboxOpenedResult()
            }
        }
    }

    override fun getFragment(): Fragment = this@LuckyboxFragment

    override fun getFragmentActivity(): Activity? = activity

    override fun refreshLuckyboxView() {
        // The animation area is laid out for the current event state first, then the button text
        // and background are rebuilt for that same state.
        initLuckyboxAnimationView()
        initLuckyboxBtn()
    }

    override fun refreshWinnersListView(winnersList: List<RankingVO>) {
        // Both areas are hidden first so only one of the empty and filled layouts ends up visible.
        // Emptiness is decided by the presenter's own list, not by the list passed in.
        viewDataBinding.layoutWinnersList.visibility = View.GONE
        viewDataBinding.layoutNoWinnersList.visibility = View.GONE

        if (presenter.isCurrentWinnersListEmpty()) {
            viewDataBinding.layoutNoWinnersList.visibility = View.VISIBLE
        } else {
            when (presenter.getCurrentWinnersListType()) {
                // Both list types feed the same adapter call. The adapter's type was fixed when it
                // was created in onClick or initWinnersListView.
                0 -> winnersListAdapter.addWinnersList(winnersList.toMutableList())
                1 -> winnersListAdapter.addWinnersList(winnersList.toMutableList())
            }

            viewDataBinding.rvWinnersList.visibility = View.VISIBLE

            viewDataBinding.layoutWinnersList.visibility = View.VISIBLE
        }
    }

    override fun refreshRecentWinnersList(winnersList: List<RankingVO>) {
        // Both the empty layout and the ticker start INVISIBLE, so the ticker keeps its space
        // while the empty or filled state is chosen.
        viewDataBinding.layoutNoRecentWinnersList.visibility = View.INVISIBLE
        viewDataBinding.rvRecentWinnersList.visibility = View.INVISIBLE
        if (presenter.isRecentWinnersListEmpty()) {
            viewDataBinding.layoutNoRecentWinnersList.visibility = View.VISIBLE
        } else {
            recentWinnersListAdapter.addWinnersList(winnersList)

            val itemCount = winnersList.size

            // Item 0 is skipped because the ticker already shows it. Item i flips in after 5000 *
            // i ms, so with three winners item 1 shows at 5 s and item 2 at 10 s.
            for (i in 0 until itemCount) {
                if (i == 0) {
                    continue
                }

                viewDataBinding.rvRecentWinnersList.let {
                    Handler().postDelayed({
                        // One flip tilts the whole list to 90 degrees in 300 ms, jumps to item i
                        // while edge-on at -90 degrees, then tilts back to 0 in another 300 ms, so
                        // the change looks like a card turning over.
                        it.animate()
                            .withLayer()
                            .rotationX(90F)
                            .setDuration(300)
                            .withEndAction {
                                it.rotationX = -90F
                                it.scrollToPosition(i)
                                it.animate()
                                    .withLayer()
                                    .rotationX(0F)
                                    .setDuration(300)
                                    .start()
                            }
                            .start()
                    }, 5000L * i)
                }
            }

            viewDataBinding.rvRecentWinnersList.visibility = View.VISIBLE
        }
    }

    override fun refreshMyLuckyboxRankingData(myRankingData: MyRankingVO?) {
        // The card stays hidden when there is no context or no data. It is shown again only at the
        // end, once every field is filled.
        viewDataBinding.layoutMyLuckyboxRanking.root.visibility = View.GONE

        context ?: return
        myRankingData ?: return
        // A null rank shows "-". Ranks 1 to 3 show gold, silver and bronze images instead of text.
        // Any other rank, for example 57, is printed as a number.
        when (myRankingData.rank) {
            null -> {
                viewDataBinding.layoutMyLuckyboxRanking.tvRanking.visibility = View.VISIBLE
                viewDataBinding.layoutMyLuckyboxRanking.tvRanking.text = "-"
            }
            1 -> {
                viewDataBinding.layoutMyLuckyboxRanking.ivRanking.visibility = View.VISIBLE
                viewDataBinding.layoutMyLuckyboxRanking.ivRanking.setImageResource(R.drawable.ic_ranking_gold)
            }
            2 -> {
                viewDataBinding.layoutMyLuckyboxRanking.ivRanking.visibility = View.VISIBLE
                viewDataBinding.layoutMyLuckyboxRanking.ivRanking.setImageResource(R.drawable.ic_ranking_silver)
            }
            3 -> {
                viewDataBinding.layoutMyLuckyboxRanking.ivRanking.visibility = View.VISIBLE
                viewDataBinding.layoutMyLuckyboxRanking.ivRanking.setImageResource(R.drawable.ic_ranking_bronze)
            }
            else -> {
                viewDataBinding.layoutMyLuckyboxRanking.tvRanking.visibility = View.VISIBLE
                viewDataBinding.layoutMyLuckyboxRanking.tvRanking.text =
                    myRankingData.rank.toString()
            }
        }

        // The profile image is loaded only when a profile value exists. It is cropped to a circle
        // and falls back to the default image while loading or on error.
        myRankingData.profile?.let {
            GlideUtil.loadImage(
                fragment = this,
                requestOptions = RequestOptions().apply {
                    placeholder(R.drawable.img_profile_default)
                    error(R.drawable.img_profile_default)
                    circleCrop()
                },
                image = it,
                imageView = viewDataBinding.layoutMyLuckyboxRanking.ivUserProfileImg
            )
        }

        viewDataBinding.layoutMyLuckyboxRanking.tvUserName.text = myRankingData.name?: resources.getString(R.string.unknown_user)
        // A missing cash value is shown as 0 won.
        viewDataBinding.layoutMyLuckyboxRanking.tvUserWinningCashPoint.text = CommonUtils.convertWon(myRankingData.cash ?: 0).toString()
        viewDataBinding.layoutMyLuckyboxRanking.root.visibility = View.VISIBLE
    }

    override fun initRedLuckyBoxState() {
        viewModel.initRedLuckyBoxState()
    }

    override fun showNeedToStartLockScreenDialog(block: (Activity) -> Unit) {
        // The activity is captured once and passed to the caller's block when the button is
        // pressed. The true flag makes the back key finish the activity instead.
        val fragActivity = activity ?: return
        LuckyboxTracking.iaLuckyboxLsPopupView()
        val alertTitle =
            fragActivity.getString(R.string.luckybox_need_to_start_lock_screen_dialog_title)
        val btnStr = fragActivity.getString(R.string.confirm)
        showOneButtonDialog(alertTitle, null, btnStr, false, true) {
            block(fragActivity)
        }
    }

    override fun showCheckNetworkToOpenLuckyboxDialog() {
        LuckyboxTracking.iaLuckyboxNetPopupView()
        val alertTitle = getString(R.string.luckybox_check_network_to_open_luckybox_dialog_title)
        val alertDesc = getString(R.string.luckybox_check_network_to_open_luckybox_dialog_desc)
        val btnStr = getString(R.string.confirm)
        // The empty block means the confirm button only closes the dialog.
        showOneButtonDialog(alertTitle, alertDesc, btnStr, false) {}
    }

    override fun showCheckNetworkToGetLuckyboxPopupDialog() {
        val fragActivity = activity ?: return
        val dialogUtil = DialogUtil(fragActivity)
        val alertTitle =
            fragActivity.getString(R.string.luckybox_check_network_to_get_luckybox_dialog_title)
        val desc =
            fragActivity.getString(R.string.luckybox_check_network_to_get_luckybox_dialog_desc)
        val positiveBtnStr = fragActivity.getString(R.string.close)
        val negativeBtnStr =
            fragActivity.getString(R.string.luckybox_check_network_to_get_luckybox_dialog_get_box_button)

        // The callback given to the two-button dialog asks the presenter for a free box after ads.
        dialogUtil.showTwoBtn(alertTitle, desc, positiveBtnStr, negativeBtnStr) {
            presenter.requestPostFreeLuckyboxAfterAds()
        }
    }

    override fun showAdsSkippedDialog() {
        val alertTitle = getString(R.string.luckybox_ads_skipped_dialog_title)
        val btnStr = getString(R.string.confirm)
        showOneButtonDialog(alertTitle, null, btnStr, false) {}
    }

    override fun showMultipleSignedInPopupDialog() {
        val alertTitle = getString(R.string.luckybox_multiple_signed_in_popup_dialog_title)
        val desc = getString(R.string.luckybox_multiple_signed_in_popup_dialog_desc)
        val btnStr = getString(R.string.confirm)
        // Both the confirm button and the back key end the hosting activity.
        showOneButtonDialog(alertTitle, desc, btnStr, false, true) {
            activity?.finish()
        }
    }

    override fun showTodayReleaseCashPointDialog() {
        // The popup appears at most once per local calendar day. The end of today is stored before
        // the dialog is built, so a second call the same day sees a stored time still in the
        // future and skips.
        if (haveToShowLuckyboxTodayReleaseCashPointPopup()) {
            context?.let { fragContext ->
                setLuckyboxTodayReleaseCashPointPopupTime()

                val dialog = Dialog(fragContext, android.R.style.Theme_Translucent_NoTitleBar)

                val binding: DialogLuckyboxTodayTotalCashBinding =
                    DataBindingUtil.inflate(dialog.layoutInflater, R.layout.dialog_luckybox_today_total_cash, null, false)
                dialog.setContentView(binding.root)

                // After the cash animation ends, the dialog closes one second later, unless the
                // activity is already finishing.
                binding.animCashPong.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        Handler().postDelayed({
                            activity?.let {
                                if (!it.isFinishing) {
                                    dialog.dismiss()
                                }
                            }
                        }, 1000)
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationStart(p0: Animator) {}

                })

                binding.tvTickerView.typeface =
                    ResourcesCompat.getFont(fragContext, R.font.applesdgothic_b)

                // nextInt(1000000) yields 0 to 999999, so the decoy start value lies between
                // 1,000,000 and 1,999,999.
                val startPoint = Random().nextInt(1000000) + 1000000
                binding.tvTickerView.text = CommonUtils.convertWon(startPoint).toString()

                val todayReleaseCashPoint = presenter.getTodayReleaseCashPoint()

                // The decoy is set before any duration is given, and the real amount after the
                // 1000 ms duration, so the ticker animates from the decoy to today's real amount.
                binding.tvTickerView.setAnimationDuration(1000)
                binding.tvTickerView.text = CommonUtils.convertWon(todayReleaseCashPoint).toString()

                binding.animCashPong.playAnimation()

                dialog.show()
            }
        }
    }

    override fun showLuckyboxEmptyPopupDialog() {
        context?.let { fragContext ->
            val dialog = BottomSheetDialog(fragContext, R.style.BottomSheetDialog)
            val binding: LuckyboxBottomSheetDialogBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.luckybox_bottom_sheet_dialog,
                null,
                false
            )

            binding?.let {
                // The turn is read once when the sheet is built, and the right button's handler
                // uses that value even if the carousel moves while the sheet is open.
                val currentLuckyboxTurn = presenter.getCurrentLuckyboxTurn()
                // Purple (0) and black (1) each log their own popup view. Any other turn shows the
                // black icon without tracking.
                when (currentLuckyboxTurn) {
                    0 -> {
                        LuckyboxTracking.iaFlboxPopupView()
                        it.ivLuckybox.setImageResource(R.drawable.icon_luckybox_purple)
                    }
                    1 -> {
                        LuckyboxTracking.iaBlboxPopupView()
                        it.ivLuckybox.setImageResource(R.drawable.icon_luckybox_black)
                    }
                    else -> {
                        it.ivLuckybox.setImageResource(R.drawable.icon_luckybox_black)
                    }
                }
                it.tvTitle.text = getString(R.string.luckybox_empty_popup_dialog_title)
                it.tvMessage.text = getString(R.string.luckybox_empty_popup_dialog_desc)
                it.tvBtnLeft.let { leftButton ->
                    leftButton.text = getString(R.string.close)
                    leftButton.setOnClickListener {
                        dialog.dismiss()
                    }
                }
                it.tvBtnRight?.let { rightButton ->
                    rightButton.text = getString(R.string.luckybox_empty_popup_dialog_how_to_know_button)
                    rightButton.setOnClickListener {
                        // Purple opens the guide screen and black opens friend invitation, each
                        // logging its own event. Any other turn just closes the sheet.
                        when (currentLuckyboxTurn) {
                            0 -> {
                                LuckyboxTracking.iaFlboxPopupYesClick()
                                showLuckyboxGuide()
                                dialog.dismiss()
                            }
                            1 -> {
                                LuckyboxTracking.iaBlboxPopupYesClick()
                                startActivity(
                                    InviteFriendsActivity.newIntent(fragContext)
                                )
                                dialog.dismiss()
                            }
                            else -> {
                                dialog.dismiss()
                            }
                        }
                    }
                }

                dialog.setContentView(it.root)
                dialog.show()
            }
        }
    }

    override fun showNetworkErrorToast() {
        val msg = getString(R.string.todo_network_error_message)
        showToast(msg)
    }

    override fun showLuckyboxProgress() {
        // INVISIBLE keeps the box area's space while loading. The winners list spinner below uses
        // GONE instead.
        viewDataBinding.progressLuckybox.visibility = View.VISIBLE
    }

    override fun dismissLuckyboxProgress() {
        viewDataBinding.progressLuckybox.visibility = View.INVISIBLE
    }

    override fun showWinnersListProgress() {
        viewDataBinding.progressWinnersList.visibility = View.VISIBLE
    }

    override fun dismissWinnersListProgress() {
        viewDataBinding.progressWinnersList.visibility = View.GONE
    }

    override fun showToast(msg: String) {
        context?.let {
            CommonUtils.showToast(it, msg)
        }
    }

    override fun showLuckyboxGuide() {
        val fragActivity = activity ?: return

        val intent =
            LuckyboxContainerActivity.newIntent(fragActivity, "LUCKYBOX_GUIDANCE", 0).apply {
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            }
        startActivity(intent)

        fragActivity.overridePendingTransition(
            R.anim.fade_in_left,
            R.anim.stay_still
        )
    }

    override fun openLuckybox(boxType: Int, winningCashPoint: Int) {
        // Tracking runs with the presenter's box type code, the open animation starts, and then
        // the red-box ad state in the view model is reset.
        trackingToOpenLuckybox(boxType)

        playLuckyboxOpenedAnimation(winningCashPoint)

        viewModel.initRedLuckyBoxState()
    }

    override fun setLuckyboxBtnBackground(activation: Boolean) {
        // Clickability is set first. The background then follows this table: inactive, or active
        // on purple or black with zero boxes, gives grey; purple and black with boxes get their
        // own colours; red depends only on the ad state. For example, turn 1 with 0 boxes is grey,
        // while turn 2 with 0 boxes can still be red.
        setLuckyBoxButtonClickable(activation)

        val boxType = presenter.getCurrentLuckyboxTurn()

        if (activation) {
            if ((boxType != 2) && presenter.getCurrentLuckyboxCount() == 0) {
                setLuckyBoxButton(R.drawable.bg_luckybox_grey_btn, R.color.luckybox_disable_color)
            } else {
                when (boxType) {
                    0 -> {
                        setLuckyBoxButton(R.drawable.bg_luckybox_purple_btn, R.color.luckybox_purple)

                    }
                    1 -> {
                        setLuckyBoxButton(
                            R.drawable.bg_luckybox_black_btn,
                            R.color.luckybox_black_button_text
                        )

                    }
                    2 -> {
                        // These red-box branches mirror isRedBoxClickable, so a grey red button is
                        // also one that cannot be clicked.
                        when {
                            viewModel.shouldStartAdTimer() -> {
                                setLuckyBoxButton(
                                    R.drawable.shape_rect24_d5d5d5,
                                    R.color.color_333333
                                )
                            }

                            viewModel.isNotAdWatchAvailable() && viewModel.isNotRedLuckyBoxOpenable() -> {
                                setLuckyBoxButton(
                                    R.drawable.shape_rect24_d5d5d5,
                                    R.color.color_333333
                                )
                            }
                            else -> {
                                setLuckyBoxButton(
                                    R.drawable.bg_luckybox_red_btn,
                                    R.color.luckybox_red
                                )
                            }
                        }
                    }
                    else -> {
                        setLuckyBoxButton(R.drawable.bg_luckybox_red_btn, R.color.luckybox_red)
                    }
                }
            }
        } else {
            setLuckyBoxButton(R.drawable.bg_luckybox_grey_btn, R.color.luckybox_disable_color)
        }
    }

    private fun setLuckyBoxButtonClickable(isClickable: Boolean) {
        // For the red box the argument is ignored, so even setLuckyboxBtnBackground(false) during
        // a drag leaves it clickable whenever the ad state allows.
        if (presenter.getCurrentLuckyboxTurn() == 2) {
            viewDataBinding.layoutLuckyboxBtn.isClickable = isRedBoxClickable()
        } else {
            viewDataBinding.layoutLuckyboxBtn.isClickable = isClickable
        }
    }

    /**
     * Non-red turns are always clickable here. The red box is blocked while the ad timer should
     * start, and also when both ad watching and opening are unavailable.
     */
    private fun isRedBoxClickable(): Boolean =
        when {
            presenter.getCurrentLuckyboxTurn() != 2 -> true
            viewModel.shouldStartAdTimer() -> {
                false
            }

            viewModel.isNotAdWatchAvailable()
                && viewModel.isNotRedLuckyBoxOpenable() -> false

            else -> true
        }

    private fun setLuckyBoxButton(backgroundDrawable: Int, textColor: Int) {
        // Takes resource ids, and does nothing once the fragment has no context.
        context ?: return
        viewDataBinding.layoutLuckyboxBtn.background =
            ContextCompat.getDrawable(context!!, backgroundDrawable)
        viewDataBinding.tvLuckyboxBtn.textColor =
            ContextCompat.getColor(
                context!!,
                textColor
            )
    }

    override fun playLuckyboxOpenedAnimation(winningCashPoint: Int) {
        // The carousel and the static box pieces are hidden, the reel text is loaded, and only
        // then is the animation shown and started. Its start listener reveals the result area and
        // starts the cash scroll.
        viewDataBinding.rvLuckyboxList.visibility = View.INVISIBLE
        viewDataBinding.animLuckyboxOpen.visibility = View.INVISIBLE
        viewDataBinding.ivLuckyboxOpened.visibility = View.INVISIBLE
        viewDataBinding.tvBoxMessage.visibility = View.INVISIBLE
        viewDataBinding.tvLuckyboxCount.visibility = View.INVISIBLE
        viewDataBinding.tvScrolled.text = getRandomCashString(winningCashPoint)

        viewDataBinding.animLuckyboxOpen.visibility = View.VISIBLE
        viewDataBinding.animLuckyboxOpen.playAnimation()
    }

    override fun doAfterShareLuckyboxOpenedResult() {
        // Passing true asks the presenter to reload opened-box data after a share.
        presenter.requestGetOpenedLuckyboxData(true)
    }

    override fun setAbleToClickShareBtn(isAbleToClick: Boolean) {
        isAbleToClickShareBtn = isAbleToClick
    }

    override fun setLuckyboxListScrollable(isScrolled: Boolean) {
        // Passing false suppresses layout and scrolling, which freezes the carousel in place.
        viewDataBinding.rvLuckyboxList?.suppressLayout(!isScrolled)
    }

    override fun onNotifyScrolled() {
        // While the carousel is dragged, the count badge and the box message are hidden and the
        // button goes grey until a position settles.
        viewDataBinding.tvLuckyboxCount?.visibility = View.INVISIBLE
        setLuckyboxBtnBackground(false)
        viewDataBinding.tvBoxMessage?.visibility = View.INVISIBLE
    }

    override fun onNotifyScrollStateChanged(position: Int) {
        // The new position is stored as the turn first, because every following step reads
        // getCurrentLuckyboxTurn. setLuckyboxBtnBackground(true) also runs inside initLuckyboxBtn,
        // so it runs twice here.
        presenter.setCurrentLuckyboxTurn(position)
        presenter.refreshEventState()
        initLuckyboxBtn()
        initGetCashResultTextColor()
        initLuckyboxAnimationResources()
        setLuckyboxCount()
        if (presenter.getCurrentLuckyboxTurn() == 1)
            setBoxMessageText()
        setLuckyboxBtnBackground(true)
    }

    override fun scrollLuckyboxListToPosition(turnOfBox: Int) {
        viewDataBinding.rvLuckyboxList?.scrollToPosition(turnOfBox)
    }

    override fun showOpenedLuckyboxResult() {
        presenter.getOpenedLuckyboxResultCashData()?.let {
            // The amounts are posted on the app event bus with missing values sent as 0, together
            // with the current turn.
            TSApplication.rxEventBus.post(
                LuckyboxOpenedResultEvent(
                    it.point ?: 0,
                    it.cash ?: 0,
                    presenter.getCurrentLuckyboxTurn()
                )
            )

            // Only when cash equals 1 is the event state refreshed and the box view rebuilt before
            // the result dialog opens.
            if (it.cash == 1) {
                presenter.refreshEventState()
                refreshLuckyboxView()
            }

            showLuckyboxResultDialog(it.cash, presenter.getCurrentLuckyboxCount())
            viewModel.initRedLuckyBoxState ()
        }
    }

    override fun clickLuckyboxInRecyclerView(position: Int) {
        // Only a tap on the currently selected box counts. The red box must also pass
        // isRedBoxClickable. The click is forwarded only in event states 0 and 2, so in state 1 a
        // tap on the box does nothing.
        if (position == presenter.getCurrentLuckyboxTurn()) {
            if (position == 2) {
                if (isRedBoxClickable().not())
                    return
            }

            when (presenter.getCurrentLuckyboxEventState()) {
                0, 2 -> {
                    presenter.clickLuckyboxBtn()
                }
            }
        }
    }

    override fun <T> buildSubscriber(): RequestSubscriber<T> {
        return this.buildSubscriber(true)
    }

    override fun <T> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> {
        return object : RequestSubscriber<T>() {}
    }

    private fun initView() {
        // A missing argument counts as a normal, non-lock-screen start.
        val isLockScreenStart = arguments?.getBoolean("is_lock_screen_start")?: false
        LuckyboxTracking.iaLuckyboxView(isLockScreenStart)

        initLuckyboxRecyclerView()
        initRecentWinnersListView()
        initWinnersListView()

        viewDataBinding.tvLuckyboxBtn?.text = getString(R.string.luckybox_open_box_button_empty_text)
        viewDataBinding.tvTargetWeekInfo?.text = getString(R.string.luckybox_week_info, DateTimeUtils.getMonth(), DateTimeUtils.getWeek())
        viewDataBinding.tvDailyWinnersListBtn?.text = getString(R.string.luckybox_daily_winners_list_button)
        viewDataBinding.tvWeeklyWinnersListBtn?.text = getString(R.string.luckybox_weekly_winners_list_button)
        // The daily tab is selected at startup, and this call also logs a daily-list click.
        refreshWinnersListBtnView(0)

        viewDataBinding.tvDailyWinnersListBtn?.setOnClickListener(this)
        viewDataBinding.tvWeeklyWinnersListBtn?.setOnClickListener(this)
        viewDataBinding.layoutLuckyboxBtn?.setOnClickListener(this)

        viewDataBinding.animLuckyboxOpen?.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}

            // When the box animation ends, the parent tabs become clickable again and the box area
            // is rebuilt for the presenter's current event state.
            override fun onAnimationEnd(p0: Animator) {
                presenter.setParentTabClickable(true)
                initLuckyboxAnimationView()
            }

            override fun onAnimationCancel(p0: Animator) {
                // 금액 스크롤 애니메이션이 진행 중에 취소되면
                // 당첨 결과를 바로 화면에 보여준다
                if (animSvScrolled?.isRunning == true) {
                    context?.let {
                        // On Android, cancelling an animator also fires its onAnimationEnd, so the
                        // reel's end listener still calls finishToOpenLuckyboxAnimation and
                        // initLuckyboxBtn here.
                        animSvScrolled?.cancel()
                        viewDataBinding.tvScrolled?.let { tvScrolled ->
                            tvScrolled.text =
                                LuckyboxFragPresenter.getOpenedLuckyboxWinningCashPoint(it)
                                    .toString()
                        }

                        // luckybox 개수 변해야 한다
                        presenter.refreshEventState()
                        // luckybox view 정보 재설정 해주어야 한다
                        refreshLuckyboxView()
                    }
                }

            }

            override fun onAnimationStart(p0: Animator) {
                viewDataBinding.layoutGetCashResultText?.visibility = View.VISIBLE

                playCashTextAnimation()
            }
        })

        // The inner winners list may take nested scrolls only once the outer scroll view cannot
        // move further down. Before that, vertical drags scroll the page.
        viewDataBinding.svLuckyboxContent?.viewTreeObserver?.addOnScrollChangedListener {
            viewDataBinding.rvWinnersList?.let { rvWinnersList ->
                // nestedScrollView가 맨 밑으로 왔을 때 isNestedScrollingEnabled 처리하는 리스너
                if (!viewDataBinding.svLuckyboxContent.canScrollVertically(1)) {
                    if (!rvWinnersList.isNestedScrollingEnabled) {
                        rvWinnersList.isNestedScrollingEnabled = true
                    }
                } else {
                    if (rvWinnersList.isNestedScrollingEnabled) {
                        rvWinnersList.isNestedScrollingEnabled = false
                    }
                }
            }
        }

        // 당첨 금액 스크롤은 터치로 움직이지 않는다
        viewDataBinding.svScrolled?.setOnTouchListener(object : View.OnTouchListener {
            // Returning true consumes every touch, so the reel can move only through the animator.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
        })
    }

    private fun initWinnersListView() {
        // The list starts as the daily type (0) with no rows. onClick swaps in a new adapter when
        // the type changes.
        winnersListAdapter = WinnersListAdapter(arrayListOf(), 0)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        viewDataBinding.rvWinnersList?.let {
            // This local copy is used only for setup. The scroll listener reads the field, so it
            // follows later adapter swaps.
            val winnersListAdapter = winnersListAdapter
            it.layoutManager = linearLayoutManager
            it.adapter = winnersListAdapter
            it.setHasFixedSize(true)
            val endlessRecyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 목록 끝에 닿으면 다음 당첨자 목록을 요청한다
                    if (linearLayoutManager.findLastVisibleItemPosition() >= this@LuckyboxFragment.winnersListAdapter.itemCount - 1) {
                        presenter.requestMoreWinnersList()
                    }
                }
            }
            it.addOnScrollListener(endlessRecyclerViewScrollListener)
        }
    }

    private fun initRecentWinnersListView() {
        recentWinnersListAdapter = RecentWinnersListAdapter(arrayListOf())
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewDataBinding.rvRecentWinnersList?.let {
            val recentWinnersListAdapter = recentWinnersListAdapter
            it.layoutManager = linearLayoutManager
            it.adapter = recentWinnersListAdapter
        }
    }

    private fun initLuckyboxRecyclerView() {
        context?.let {
            // The same factor of 3 is passed to the ScaleLayoutManager constructor and used as the
            // maximum visible item count.
            val factor = 3
            luckyboxPagerLayoutManager = ScaleLayoutManager(it, factor, RecyclerView.HORIZONTAL)
            // The carousel loops without end. Off-centre boxes shrink to at least 50% scale and
            // 30% alpha.
            luckyboxPagerLayoutManager.setInfinite(true)
            luckyboxPagerLayoutManager.setMinAlpha(0.3F)
            luckyboxPagerLayoutManager.setMinScale(0.5F)
            luckyboxPagerLayoutManager.setMaxVisibleItemCount(factor)
            luckyboxPagerLayoutManager.setMoveSpeed(0.75F)

            viewDataBinding.rvLuckyboxList?.let { rvLuckyboxList ->
                luckyboxTypeListAdapter = LuckyboxTypeListAdapter(this)
                val luckyboxTypeListAdapter = luckyboxTypeListAdapter
                rvLuckyboxList.adapter = luckyboxTypeListAdapter
                rvLuckyboxList.layoutManager = luckyboxPagerLayoutManager
                luckyboxPagerSnapHelper.attachToRecyclerView(rvLuckyboxList)
                rvLuckyboxList.addOnScrollListener(
                    LuckyboxPagerSnapScrollListener(
                        luckyboxPagerSnapHelper,
                        this@LuckyboxFragment
                    )
                )
            }
        }
    }

    private fun moveToPlayStore() {
        context?.let { fragContext ->
            val uri: Uri = Uri.parse("market://details?id=${fragContext.packageName}")
            val goToMarket = Intent(Intent.ACTION_VIEW)
            goToMarket.data = uri
            goToMarket.setPackage("com.android.vending")

            startActivity(goToMarket)
        }
    }

    @Deprecated(message = "스토어 경고 문제로 노출 보류")
    override fun showReviewToPlayStoreDialog() {
        // Builds a two-button dialog on a transparent window with fixed Korean text. Cancel only
        // closes it. The second button logs a review click and opens the store page. The popup
        // view is logged after show.
        activity?.let { fragActivity ->
            val builder = AlertDialog.Builder(ContextThemeWrapper(fragActivity, R.style.NoTitleDialog))

            val binding: DialogTwoButtonsBinding =
                DataBindingUtil.inflate(fragActivity.layoutInflater, R.layout.dialog_two_buttons, null, false)

            builder.setView(binding.root)
            val dialog = builder.create()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            binding?.closeButton?.visibility = View.INVISIBLE
            binding?.titleTextView?.text = "스터디메이트 앱에 대해\n어떻게 생각하세요?"
            binding?.explainTextView?.text = "구글 플레이에 별점 리뷰를 남겨주시겠어요?"
            binding?.dialogButtonFirst?.text = "취소"
            binding?.dialogButtonFirst?.setOnClickListener {
                dialog?.dismiss()
            }
            binding?.dialogButtonSecond?.text = "리뷰 남기기"
            binding?.dialogButtonSecond?.setOnClickListener {
                LuckyboxTracking.iaLuckyboxGoogleReviewClick()

                moveToPlayStore()
                dialog?.dismiss()
            }
            dialog?.show()

            LuckyboxTracking.iaLuckyboxGooglePopupView() // 구글 팝업 노출 트래킹
        }
    }

    private fun showOneButtonDialog(strTitle: String?, strDesc: String?, strBtn: String?, isShowingCloseBtn: Boolean, block: () -> Unit) {
        // Same dialog, with the back key left at its default behaviour.
        showOneButtonDialog(strTitle, strDesc, strBtn, isShowingCloseBtn, false, block)
    }

    private fun showOneButtonDialog(strTitle: String?, strDesc: String?, strBtn: String?, isShowingCloseBtn: Boolean, isBackBtnToFinish: Boolean, block: () -> Unit) {
        val fragActivity = activity ?: return

        val builder =
            AlertDialog.Builder(ContextThemeWrapper(activity, R.style.NoTitleDialog))

        val binding: DialogOneButtonBinding =
            DataBindingUtil.inflate(fragActivity.layoutInflater, R.layout.dialog_one_button, null, false)

        builder.setView(binding.root)
        val dialog = builder.create()
        // The window background is cleared so only the inflated layout's own shape shows. Outside
        // touches do not close the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)

        if (false == isShowingCloseBtn) {
            binding?.closeButton?.visibility = View.INVISIBLE
        }

        binding?.titleTextView?.text = strTitle

        // A null or empty description removes its view entirely with GONE, so the layout closes
        // the gap.
        if (true == strDesc.isNullOrEmpty()) {
            binding?.explainTextView?.visibility = View.GONE
        } else {
            binding?.explainTextView?.text = strDesc
        }
        binding?.dialogButton?.text = strBtn
        // The caller's block runs before the dialog is dismissed.
        binding?.dialogButton?.setOnClickListener {
            block()

            dialog?.dismiss()
        }

        if (true == isBackBtnToFinish && dialog != null) {
            // 뒤로가기를 누르면 화면을 닫는다
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dialog.dismiss()
                    fragActivity.finish()
                    true
                } else {
                    false
                }
            }
        }

        dialog?.show()
    }

    /**
     * The reel text is "???", then the 30 amounts in random order, then the winning amount last.
     * For 300 it is 32 lines ending in a bare "300", because that line skips convertWon. The reel
     * scrolls to the bottom, so it stops on the real amount.
     */
    private fun getRandomCashString(winningCashPoint: Int): String {
        var randomCashString = "???\n"
        listOf(
            1, 2, 3, 4, 5,
            10, 50, 100, 150,
            200, 250, 300, 350, 400, 450,
            500, 1000, 1500,
            2000, 2500,
            3000, 3500, 4000, 4500,
            5000, 6000, 7000, 8000, 9000,
            10000
        ).shuffled().forEach {
            randomCashString += "${CommonUtils.convertWon(it)}\n"
        }

        return randomCashString + winningCashPoint
    }

    private fun initLuckyboxAnimationView() {
        // Everything is hidden first, then the pieces for the presenter's event state are shown
        // again. Any state other than 0, 1 or 2 leaves the area empty.
        viewDataBinding.rvLuckyboxList?.visibility = View.INVISIBLE
        viewDataBinding.animLuckyboxOpen?.visibility = View.INVISIBLE
        viewDataBinding.ivLuckyboxOpened?.visibility = View.INVISIBLE
        viewDataBinding.tvLuckyboxCount?.visibility = View.INVISIBLE
        viewDataBinding.tvBoxMessage?.visibility = View.INVISIBLE
        initGetCashResultTextColor()
        initLuckyboxAnimationResources()

        when (presenter.getCurrentLuckyboxEventState()) {
            // In state 0 the carousel is shown with fresh counts and the badge. The black box
            // message appears only when at least one black box is left.
            0 -> {
                viewDataBinding.layoutGetCashResultText?.visibility = View.INVISIBLE
                if (presenter.getCurrentLuckyboxTurn() == 1) {
                    if (presenter.getCurrentLuckyboxCount() > 0)
                        setBoxMessageText()
                }

                // The red box count is taken from entry 2 of the counts (0 when absent), posted on
                // the event bus and passed to the carousel adapter.
                presenter.getAllLuckyboxCount().let {
                    // 빨간 상자 개수 전달
                    TSApplication.rxEventBus.post(LuckyboxRedBoxCountEvent(it[2] ?: 0))

                    luckyboxTypeListAdapter.refreshLuckyboxCount(
                        it
                    )
                }

                viewDataBinding.rvLuckyboxList?.visibility = View.VISIBLE

                setLuckyboxCount()
            }

            // In state 1 the opened box image and the result area are shown. The reel is reset to
            // the top and holds a single formatted line with the saved winning amount.
            1 -> {
                context?.let {
                    if (viewDataBinding.layoutGetCashResultText?.visibility == View.INVISIBLE)
                        viewDataBinding.layoutGetCashResultText?.visibility = View.VISIBLE

                    viewDataBinding.svScrolled?.scrollTo(0, 0)
                    viewDataBinding.tvScrolled?.text =
                        CommonUtils.convertWon(LuckyboxFragPresenter.getOpenedLuckyboxWinningCashPoint(it)).toString()

                    viewDataBinding.ivLuckyboxOpened?.visibility = View.VISIBLE
                }
            }

            // State 2 shows the carousel without the count badge or result area, but still posts
            // the red box count.
            2 -> {
                presenter.getAllLuckyboxCount().let {
                    // 빨간 상자 개수 전달
                    TSApplication.rxEventBus.post(LuckyboxRedBoxCountEvent(it[2] ?: 0))
                }

                viewDataBinding.layoutGetCashResultText?.visibility = View.INVISIBLE
                viewDataBinding.rvLuckyboxList?.visibility = View.VISIBLE
            }
        }
    }

    private fun initLuckyboxBtn() {
        // Skipped when detached, because the text and colour helpers need context and resources.
        if (isAdded.not()) return
        val luckyBoxState = presenter.getCurrentLuckyboxEventState()
        setLuckyBoxButtonText(luckyBoxState)
        setLuckyboxBtnBackground(true)
    }

    private fun setLuckyBoxButtonText(luckyBoxState: Int) {
        // Hidden without a rebuild. A later Running timer emission can show the countdown again.
        hideRedLuckyBoxAdTimer()
        val luckyBoxType = presenter.getCurrentLuckyboxTurn()

        // State 0 shows open text, state 1 cash or share text, and state 2 ad text, chosen by
        // whether watching an ad is still possible.
        when (luckyBoxState) {
            0 -> {
                setOpenableLuckyBoxButtonText(luckyBoxType)
            }
            1 -> {
                setCashAvailableLuckyBoxButtonText(luckyBoxType)
            }
            2 -> {
                if (viewModel.isNotAdWatchAvailable()) {
                    setAdWatchNotAvailableLuckyBoxButtonText(luckyBoxType)
                } else {
                    setWatchAdAvailableLuckyBoxButtonText(luckyBoxType)
                }
            }
        }
    }

    private fun setOpenableLuckyBoxButtonText(luckyBoxType: Int) {
        context ?: return
        val strBtn =
            if (luckyBoxType == 0) {
                context!!.getString(
                    R.string.luckybox_open_box_button_purple_box,
                    presenter.getOpenedPurpleBoxCount(),
                    presenter.getPurpleBoxMaxCount()
                )
            } else {
                context!!.getString(R.string.luckybox_open_box_button)
            }

        viewDataBinding.tvLuckyboxBtn.text = strBtn
    }

    private fun setCashAvailableLuckyBoxButtonText(luckyBoxType: Int) {
        context ?: return
        val winningCashPoint =
            LuckyboxFragPresenter.getOpenedLuckyboxWinningCashPoint(context!!)
        val strBtn: String =
            if ((luckyBoxType == 2 || luckyBoxType == 1) && winningCashPoint >= 100) {
                context!!.getString(R.string.luckybox_get_cash_point_button_share_result)
            } else {
                context!!.getString(R.string.luckybox_get_cash_point_button)
            }

        viewDataBinding.tvLuckyboxBtn.text = strBtn
    }

    private fun setWatchAdAvailableLuckyBoxButtonText(luckyBoxType: Int) {
        context ?: return
        val isRedBox = (luckyBoxType == 2)
        val adsBoxCount = presenter.getAdsBoxCount()
        // An ads count of -1 gives the plain get-box text without a number.
        if (adsBoxCount == -1) {
            viewDataBinding.tvLuckyboxBtn.text = context!!.getString(R.string.luckybox_get_box_button)
        } else if (isRedBox && viewModel.shouldStartAdTimer()) {
            viewModel.startRedLuckyBoxAdTimer()
            viewDataBinding.tvLuckyboxBtn.text = context!!.getString(R.string.luckybox_get_box_button_after_ads, adsBoxCount)
        } else viewDataBinding.tvLuckyboxBtn.text = context!!.getString(R.string.luckybox_get_box_button_after_ads, adsBoxCount)
    }

    private fun setAdWatchNotAvailableLuckyBoxButtonText(luckyBoxType: Int) {
        context ?: return
        val isRedBox = (luckyBoxType == 2)
        // Only the red box gets new text here. Other boxes keep the label they already had.
        if (isRedBox) {
            viewDataBinding.tvLuckyboxBtn.text =
                context!!.getString(
                    R.string.red_lucky_box_ad_watch_not_available_button,
                    viewModel.getRedLuckyBoxAdWatchMaxCount()
                )
        }
    }

    private fun cancelLuckyboxAnimation() {
        viewDataBinding.animLuckyboxOpen?.let {
            // Cancelling fires the box animation's onAnimationCancel handler set up in initView.
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
    }

    private fun refreshWinnersListBtnView(winnersListType: Int) {
        // The selected tab turns black and underlined, the other turns grey with no paint flags,
        // and the week info shows only for the weekly list. Each call logs a tab click.
        when (winnersListType) {
            0 -> {
                LuckyboxTracking.iaLuckyboxListDailyClick()

                viewDataBinding.tvTargetWeekInfo?.visibility = View.INVISIBLE
                viewDataBinding.tvDailyWinnersListBtn?.textColor =
                    resources.getColor(R.color.black)
                viewDataBinding.tvDailyWinnersListBtn?.paintFlags = viewDataBinding.tvDailyWinnersListBtn!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                viewDataBinding.tvWeeklyWinnersListBtn?.textColor =
                    resources.getColor(R.color.text_gray)
                viewDataBinding.tvWeeklyWinnersListBtn?.paintFlags = 0
            }
            1 -> {
                LuckyboxTracking.iaLuckyboxListWeekClick()

                viewDataBinding.tvTargetWeekInfo?.visibility = View.VISIBLE
                viewDataBinding.tvWeeklyWinnersListBtn?.textColor =
                    resources.getColor(R.color.black)
                viewDataBinding.tvWeeklyWinnersListBtn?.paintFlags =
                    viewDataBinding.tvDailyWinnersListBtn!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                viewDataBinding.tvDailyWinnersListBtn?.textColor =
                    resources.getColor(R.color.text_gray)
                viewDataBinding.tvDailyWinnersListBtn?.paintFlags = 0
            }
        }
    }

    @Deprecated(message = "해당 기능 보류")
    private fun getShareLuckyboxOpenedResultContentUri(): Uri {
        // Captures the result layout from its drawing cache into a bitmap. It writes that bitmap
        // as a PNG into a subfolder of the app's external pictures directory and asks the media
        // scanner to index it.
        val relativeLayout = viewDataBinding.layoutGetCashResult
        relativeLayout.isDrawingCacheEnabled = true
        relativeLayout.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(relativeLayout.drawingCache)
        val file = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "StudyMate").let {
            if (it.exists().not()) {
                it.mkdir()
            }
            // The millisecond timestamp gives each capture its own file name.
            val fileName = "luckybox_opened_result_${System.currentTimeMillis()}.png"
            val sharedFile = File(it, fileName)
            sharedFile.setReadable(true)
            sharedFile.setWritable(true)
            sharedFile
        }
        // Errors are only printed, so the file Uri is returned even when writing failed. Without a
        // context, no file is written.
        try {
            context?.let {
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                it.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://$file")
                    )
                )
                fos.close()
            }
        } catch ( e: Exception ) {
            e.printStackTrace()
        }
        return Uri.fromFile(file)
    }

    private fun playCashTextAnimation() {
        // The reel is reset to the top. measure(0, 0) gives the text its natural height, and the
        // scroll target is that height minus the viewport's. For example, 1600 px of text in a 100
        // px window scrolls to 1500 over 3050 ms, leaving the last line in view.
        viewDataBinding.svScrolled?.scrollTo(0, 0)
        viewDataBinding.tvScrolled?.let {
            it.measure(0, 0)
        }
        val deltaY = (viewDataBinding.tvScrolled?.measuredHeight ?: 0) - (viewDataBinding.svScrolled?.measuredHeight ?: 0)

        animSvScrolled = ObjectAnimator.ofInt(
            viewDataBinding.svScrolled,
            "scrollY",
            deltaY
        ).setDuration(3050)
        animSvScrolled?.removeAllListeners()
        animSvScrolled?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}

            // Only a normal end reports to the presenter and rebuilds the button. The cancel
            // callback itself does nothing.
            override fun onAnimationEnd(p0: Animator) {
                presenter.finishToOpenLuckyboxAnimation()
                initLuckyboxBtn()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {}
        })

        animSvScrolled?.start()
    }

    private fun initGetCashResultTextColor() {
        // Fragment resources need an attached context, so the method returns early when detached.
        if (false == isAdded) {
            return
        }

        when (presenter.getCurrentLuckyboxTurn()) {
            0 -> {
                viewDataBinding.tvScrolled.textColor = resources.getColor(R.color.luckybox_purple)
            }
            1 -> {
                viewDataBinding.tvScrolled.textColor = resources.getColor(R.color.luckybox_gold)
            }
            2 -> {
                viewDataBinding.tvScrolled.textColor = resources.getColor(R.color.luckybox_red)
            }
            else -> {
                viewDataBinding.tvScrolled.textColor = resources.getColor(R.color.luckybox_red)
            }
        }
    }

    private fun trackingToOpenLuckybox(boxType: Int) {
        // These are the presenter's box type codes, not carousel turns. Code 1 logs one event,
        // codes 2 to 4 the free open, 5 and 6 the black open, and any other code logs nothing.
        when (boxType) {
            1 -> {
                LuckyboxTracking.iaLuckyboxFlopen()
            }
            2 -> {
                LuckyboxTracking.iaLuckyboxFreeOpen()
            }
            3 -> {
                LuckyboxTracking.iaLuckyboxFreeOpen()
            }
            4 -> {
                LuckyboxTracking.iaLuckyboxFreeOpen()
            }
            5 -> {
                LuckyboxTracking.iaLuckyboxBlOpen()
            }
            6 -> {
                LuckyboxTracking.iaLuckyboxBlOpen()
            }
        }
    }

    private fun initLuckyboxAnimationResources() {
        // A running animation is stopped before its asset is swapped, which also triggers the
        // cancel handler.
        cancelLuckyboxAnimation()

        // Purple, black and red each get their own open animation asset and opened image. Any
        // other turn falls back to red.
        when (presenter.getCurrentLuckyboxTurn()) {
            0 -> {
                viewDataBinding.animLuckyboxOpen?.setAnimation("purple_openbox.json")
                viewDataBinding.ivLuckyboxOpened?.setImageResource(R.drawable.img_opened_luckybox_purple)
            }
            1 -> {
                viewDataBinding.animLuckyboxOpen?.setAnimation("black_openbox.json")
                viewDataBinding.ivLuckyboxOpened?.setImageResource(R.drawable.img_opened_luckybox_black)
            }
            2 -> {
                viewDataBinding.animLuckyboxOpen?.setAnimation("red_openbox.json")
                viewDataBinding.ivLuckyboxOpened?.setImageResource(R.drawable.img_opened_luckybox_red)
            }
            else -> {
                viewDataBinding.animLuckyboxOpen?.setAnimation("red_openbox.json")
                viewDataBinding.ivLuckyboxOpened?.setImageResource(R.drawable.img_opened_luckybox_red)
            }
        }
    }

    private fun setLuckyboxCount() {
        val fragActivity = activity ?: return
        val count = presenter.getCurrentLuckyboxCount()

        when (presenter.getCurrentLuckyboxTurn()) {
            0 -> {
                // The badge colour follows the turn, with red as the fallback.
                viewDataBinding.tvLuckyboxCount?.background = ContextCompat.getDrawable(fragActivity, R.drawable.circle_luckybox_purple)
            }
            1 -> {
                viewDataBinding.tvLuckyboxCount?.background = ContextCompat.getDrawable(fragActivity, R.drawable.circle_luckybox_gold)
            }
            2 -> {
                viewDataBinding.tvLuckyboxCount?.background = ContextCompat.getDrawable(fragActivity, R.drawable.circle_luckybox_red)
            }
            else -> {
                viewDataBinding.tvLuckyboxCount?.background = ContextCompat.getDrawable(fragActivity, R.drawable.circle_luckybox_red)
            }
        }

        // A zero count hides the badge instead of showing "0".
        if (count == 0) {
            viewDataBinding.tvLuckyboxCount?.visibility = View.INVISIBLE
        } else {
            viewDataBinding.tvLuckyboxCount?.visibility = View.VISIBLE
            viewDataBinding.tvLuckyboxCount?.text = count.toString()
        }
    }

    private fun haveToShowLuckyboxTodayReleaseCashPointPopup(): Boolean {
        context?.let {
            val luckyboxTodayReleaseCashPointPopupTimeDb = SharedPreferencesUtil.getLuckyboxTodayReleaseCashPointPopup( it )

            if (luckyboxTodayReleaseCashPointPopupTimeDb == null)
                return true
            // For example, shown at 10:00 stores 23:59:59.999 today, so later calls today return
            // false. After midnight the stored time is in the past and the popup shows again.
            // Without a context, it never shows.
            if (luckyboxTodayReleaseCashPointPopupTimeDb < System.currentTimeMillis())
                return true
            return false
        } ?: run {
            return false
        }
    }

    private fun setLuckyboxTodayReleaseCashPointPopupTime() {
        context?.let {
            // The end of the current day is taken in the device's default time zone and locale
            // calendar.
            val currentRegionCalendar = Calendar.getInstance()
            currentRegionCalendar.set ( Calendar.HOUR_OF_DAY, 23 )
            currentRegionCalendar.set ( Calendar.MINUTE, 59 )
            currentRegionCalendar.set ( Calendar.SECOND, 59 )
            currentRegionCalendar.set ( Calendar.MILLISECOND, 999 )

            SharedPreferencesUtil.putLuckyboxTodayReleaseCashPointPopup( it, currentRegionCalendar.timeInMillis)
        }
    }

    private fun setBoxMessageText() {
        if (presenter.getCurrentLuckyboxTurn() == 1) {
            val boxMessage: String? = presenter.getCurrentLuckybox()?.boxMessage

            // A null or empty message leaves the view as it was. Callers hide it beforehand.
            if (boxMessage.isNullOrEmpty()) return

            viewDataBinding.tvBoxMessage?.text = boxMessage
            viewDataBinding.tvBoxMessage?.visibility = View.VISIBLE
        }
    }

    override fun showLuckyboxResultDialog(cash: Int?, box: Int?) {
        // Any non-red turn gives SpecialBox. For red, a cash value with boxes left gives Cash (200
        // cash, 3 boxes), a cash value with no boxes or null gives NoBox, and a null cash gives
        // MoreBox.
        val type: OfferwallType = when {
            presenter.getCurrentLuckyboxTurn() != 2 -> OfferwallType.LuckyBox.SpecialBox
            cash != null && box != null && box > 0 -> OfferwallType.LuckyBox.Cash
            cash != null && (box == null || box == 0) -> OfferwallType.LuckyBox.NoBox
            else -> OfferwallType.LuckyBox.MoreBox
        }

        // The dialog's callback reopens through onClickLuckyBox. showAllowingStateLoss lets it
        // appear even after state has been saved.
        LuckyboxResultOfferwallDialogFragment.newInstance(
            type,
            cash,
            box
        ) {
            onClickLuckyBox()
        }.showAllowingStateLoss(
            childFragmentManager,
            LuckyboxResultOfferwallDialogFragment::class.java.simpleName
        )
    }

    private fun onClickLuckyBox() {
        // This is the same path as the main button click: any running open animation is cancelled,
        // then the presenter handles the click.
        viewDataBinding.animLuckyboxOpen?.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }

        presenter.clickLuckyboxBtn()
    }
}
