/*
 * Shows gamble goods in two lists, a horizontal event list and a vertical normal list, and sends
 * each tap through login and phone-auth checks before it reaches the presenter. onCreateView
 * builds the binding, the presenter, the modal progress dialog and the LoginProvider, then starts
 * the presenter's connectivity check and ad-event observation. Once takeView(this) registers this
 * fragment, the overridden contract methods are how results come back: initView, the two refresh
 * methods, the dialogs, the progress toggles and the ad and play routing. Progress indicators are
 * addressed by an int code: 0 is the normal-list bar, 1 the event-list bar, and 2 the modal
 * dialog.
 */
package com.dalrenex.timetable2.v2.gamble

import android.app.Activity
import android.app.AlertDialog.Builder
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.NetworkInfo
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityGambleGoodsListBinding
import com.dalrenex.timetable2.databinding.DialogGambleCashBinding
import com.dalrenex.timetable2.databinding.DialogGambleRenewalPopupBinding
import com.dalrenex.timetable2.databinding.DialogPhoneAuthBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.MergeTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.RequestSubscriber
import com.dalrenex.timetable2.util.tspreference.PrefGamble
import com.dalrenex.timetable2.v2.activity.cashmorehelp.CashMoreHelpActivity
import com.dalrenex.timetable2.v2.ads.InterstitialAdsDataHelper
import com.dalrenex.timetable2.v2.auth.AuthPhoneFriendCodeActivity
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.fragment.BaseFragment
import com.dalrenex.timetable2.v2.gamble.adapter.GambleEventGoodAdapter
import com.dalrenex.timetable2.v2.gamble.adapter.GambleGoodAdapter
import com.dalrenex.timetable2.v2.gamble.utils.GambleTracking
import com.dalrenex.timetable2.v2.gamble.views.setWinningBoard
import com.dalrenex.timetable2.v2.home.HomeFragment
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.GambleGoodVO
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.LoginProvider

import io.reactivex.disposables.Disposable

/**
 * Fragment half of the gamble goods list screen; it holds no list data itself beyond the adapters
 * it builds from what the presenter passes in.
 */
class GambleGoodsListFragment : BaseFragment(), GambleGoodsListContract.View {

    /**
     * Assigned only in onCreateView; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: ActivityGambleGoodsListBinding

    // A representation of this View's Presentation.
    private lateinit var presenter: GambleGoodsListFragPresenter
    /**
     * Built in onCreateView from the host activity; item clicks use it to prompt trial users to
     * log in.
     */
    private lateinit var loginProvider: LoginProvider

    /**
     * Set before an interstitial ad is requested so a second tap does nothing while one is
     * loading; only setLoadingAdsStatus clears it again.
     */
    private var isLoadingAds: Boolean = false
    /**
     * The modal spinner behind progress code 2; it stays null if the fragment had no context in
     * onCreateView.
     */
    private var progressDialog: CustomProgressDialog? = null

    /**
     * Both adapters are replaced with new instances on every refresh call rather than updated in
     * place.
     */
    private var gambleEventGoodAdatper      : GambleEventGoodAdapter?   = null
    private var gambleGoodAdatper           : GambleGoodAdapter?        = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.activity_gamble_goods_list, container, false
        )

        // A new presenter is made each time the view is created, and the view is registered before
        // any presenter request below runs.
        presenter = GambleGoodsListFragPresenter()
        presenter.takeView(this)

        if (MainActivity.hasLockscreen) {
            TSApplication.sendFirebaseLogEvent("LockTable_button_Gamble", "잠금화면 뽑기 클릭")
        }

        // With no context no dialog is built, and every code-2 progress call then does nothing.
        context?.run {
            var window: Window?
            progressDialog = CustomProgressDialog(this).apply {
                window = this.window
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Not cancelable, so the user cannot close it; only dismissProgress(2) closes it,
                // including the call made in onResume.
                setCancelable(false)
            }
        }

        presenter.checkNetworkConnectivity()
        presenter.observeInterstitialAdsEvents()

        // Throws ClassCastException if the host activity is not a BaseActivity.
        loginProvider = LoginProvider(activity as BaseActivity)

        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //win view click
        viewDataBinding.winningBoardClickView?.setOnClickListener {
            val intent = GambleWinningListActivity.newIntent(
                requireContext(), MainActivity.hasLockscreen
            )
            GambleTracking.iaGambleWinlistClick()
            // Request code 9121 is not handled in onActivityResult below, so returning from the
            // winning list triggers no reload.
            startActivityForResult(intent, 9121)
            activity?.overridePendingTransition(0, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same call is repeated in onActivityResult for request code 7779.
        presenter.setNetworkChange()
    }

    override fun onResume() {
        super.onResume()

        // Closes a modal spinner left open, for example while an ad flow was starting;
        // showGambleFailResult also calls onResume on dismiss to reach this step.
        if (isShowingProgress(2)) {
            dismissProgress(2)
        }
    }

    override fun onDestroy() {
        presenter.dropView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 7779 is the request code moveToPlayGamble uses when it launches GambleActivity.
        if(requestCode == 7779){
            presenter.setNetworkChange()
        }
    }

    /**
     * A null context means the fragment is detached, so nothing is done. Only CONNECTED and
     * DISCONNECTED act; any other state, such as CONNECTING, is ignored.
     */
    override fun initView(connectivity: Connectivity) {
        val context: Context? = context

        if (context != null) {
            when (connectivity.state()) {
                NetworkInfo.State.CONNECTED -> {
                    //win board
                    viewDataBinding.winningBoardRecyclerView?.run {
                        // View.handler is null while the view is not attached to a window, and in
                        // that case the winning board is not set up.
                        handler?.let { setWinningBoard(it, activity as Activity, this) }
                    }

                    presenter.requestGambleGoodsList()
                }

                // When offline, the winning board is hidden and both list spinners are cleared so
                // neither keeps spinning without data.
                NetworkInfo.State.DISCONNECTED -> {
                    showToast("네트워크가 연결되어 있지 않습니다. 뽑기권 리스트를 불러올 수 없습니다.")

                    viewDataBinding.winningBoardRecyclerView?.visibility = View.GONE

                    dismissProgress(1)
                    dismissProgress(0)
                }

                else -> {}
            }
        }
    }


    /**
     * Copies the list into a new mutable list for the adapter. The order of checks matters: a
     * trial user is sent to login even if phone-authorized, and only an authorized non-trial user
     * reaches the presenter, with type 1, which matches progress code 1.
     */
    override fun refreshGambleEventGoodsList(goodsList: List<GambleGoodVO>) {
        viewDataBinding.GambleEventGoodsRecyclerView.run {
            layoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL, false
            )
            gambleEventGoodAdatper = GambleEventGoodAdapter(
                goodsList.toMutableList()
            ) { item ->
                when {
                    Manager.User.isTrialUser() -> {
                        MergeTracking.mergeContext = MergeTracking.MergeContext.GAMBLE
                        loginProvider.showRequestLoginDialog()
                    }
                    Manager.User.isPhoneNumAuthorized() -> {
                            presenter.clickGambleGood(item, 1)
                    } else -> showPhoneAuthDialog()
                }
            }

            adapter = gambleEventGoodAdatper

            // The count shown is the size of the list received, e.g. 3 goods gives "(3)".
            setGambleEventGoodsCountTextView(goodsList.size)
        }
    }

    /**
     * Same flow as the event list but vertical and passing type 0; an unauthorized tap also
     * redraws every row before the phone-auth dialog opens.
     */
    override fun refreshGambleNormalGoodsList(goodsList: List<GambleGoodVO>) {
        viewDataBinding.GambleGoodsRecyclerView.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            gambleGoodAdatper = GambleGoodAdapter(
                goodsList.toMutableList()
            ) { item ->
                when {
                    Manager.User.isTrialUser() -> {
                        MergeTracking.mergeContext = MergeTracking.MergeContext.GAMBLE
                        loginProvider.showRequestLoginDialog()
                    }
                    Manager.User.isPhoneNumAuthorized() -> {
                            presenter.clickGambleGood(item, 0)
                    } else -> {
                        viewDataBinding.GambleGoodsRecyclerView!!.adapter!!.notifyDataSetChanged()
                        showPhoneAuthDialog()
                    }
                }
            }

            adapter = gambleGoodAdatper

            // Turned off so that this list does not take scroll gestures on its own inside a
            // scrolling parent.
            isNestedScrollingEnabled = false

            setGambleNormalGoodsCountTextView(goodsList.size)
        }
    }

    /**
     * Builds the failure dialog from stored PrefGamble values, namely the goods image and fail
     * time, with the retry and invite buttons hidden. It is shown only while the host activity
     * exists and is not finishing.
     */
    override fun showGambleFailResult() {
        context?.run {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setCancelable(false)

            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_gamble_fail, null)
            dialogBuilder.setView(dialogView)

            val failCloseButton = dialogView.findViewById<ImageView>(R.id.failCloseButton).apply {
                setImageResource(R.drawable.ic_close)
            }
            val failGoodsImg =  dialogView.findViewById<ImageView>(R.id.failGoodsImage)
            val failTime = dialogView.findViewById<TextView>(R.id.failTime)
            val failText = dialogView.findViewById<ImageView>(R.id.failText).apply {
                setImageResource(R.drawable.fail_text)
            }


            // Loads PrefGamble.failGoodsImage into the fail image view; the dialog shows whatever
            // was stored there last.
            GlideUtil.loadImage(this@GambleGoodsListFragment, null, PrefGamble.failGoodsImage, null, failGoodsImg)
            failTime.text = PrefGamble.failTime

            val b = dialogBuilder.create()
            val window = b.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            failCloseButton.setOnClickListener {
                if (activity != null && !activity!!.isFinishing) b.dismiss()
            }

            val retryButton: RelativeLayout = dialogView.findViewById(R.id.retryButton)
            val btnGotoInviteFriends: LinearLayout = dialogView.findViewById(R.id.btnGotoInviteFriends)
            retryButton.visibility = View.GONE
            btnGotoInviteFriends.visibility = View.GONE

            b.setOnDismissListener {
                // Calls onResume by hand so a modal spinner still showing when the dialog closes
                // gets dismissed.
                this@GambleGoodsListFragment.onResume()
            }

            if (activity != null && !activity!!.isFinishing) b.show()
        }
    }


    /**
     * Returns early when the fragment is not added, since no host is available to build or show
     * the dialog.
     */
    override fun showNotEnoughCashDialog() {
        if (!isAdded) return

        activity?.run {
            val alertDialog = AlertDialog.Builder(this)
            val noticeBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.dialog_gamble_cash, null, false
            ) as DialogGambleCashBinding

            alertDialog.setView(noticeBinding.root)

            val dialog = alertDialog.create()
            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            noticeBinding.gambleCashCloseButton.setOnClickListener {
                // Each button disables itself on its first tap so a quick double tap cannot
                // dismiss or launch twice.
                it.isEnabled = false
                dialog.dismiss()
            }
            noticeBinding.gambleCashConfirmButton.setOnClickListener {
                it.isEnabled = false
                // Inside activity?.run the innermost receiver is the Activity, so this is the
                // activity's startActivityForResult, not the fragment's.
                startActivityForResult(
                    Intent(this@GambleGoodsListFragment.context, CashMoreHelpActivity::class.java),
                    9121
                )
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * Tapping the main image logs a tracking click, opens the notice page in InAppSecondActivity
     * with notice_tab_id "127" and no animation, then closes the popup. A view event is tracked
     * each time the popup is shown.
     */
    override fun showGambleRenewalPopupDialog() {
        context?.run {
            var lDialog: Dialog? = null
            val lBuilder = Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))

            val mPopupBinding: DialogGambleRenewalPopupBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.dialog_gamble_renewal_popup, null, false)

            lBuilder.setView(mPopupBinding.root)
            lDialog = lBuilder.create()
            lDialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            mPopupBinding.ivPopupMain?.setOnClickListener { view ->
                GambleTracking.iaGamblePopupAddClick()

                InAppSecondActivity.newIntent(
                    this@GambleGoodsListFragment.context, HomeFragment.NOTICE_FRAGMENT
                ).apply {
                    putExtra("notice_tab_id", "127")
                    flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    startActivity(this)
                }
                lDialog?.dismiss()
            }

            mPopupBinding.layoutCloseBtn?.setOnClickListener {
                lDialog?.dismiss()
            }

            GambleTracking.iaGamblePopupView()
            lDialog?.show()
        }
    }

    /**
     * The close button does nothing extra. The second button goes straight to the play screen,
     * carrying the same transactionStatus that was passed in.
     */
    override fun showCheckNetworkToGetGambleCountsPopupDialog(gambleGood: GambleGoodVO, transactionStatus: Int) {
        activity?.run {
            DialogUtil(this).showTwoBtn(
                getString(R.string.gamble_check_network_to_get_gamble_counts_popup_dialog_title),
                getString(R.string.gamble_check_network_to_get_gamble_counts_popup_dialog_desc),
                getString(R.string.close),
                getString(R.string.gamble_check_network_to_get_gamble_counts_popup_dialog_get_count_button),
                {}
            ) {
                moveToPlayGamble(gambleGood, transactionStatus)
            }
        }
    }



    /**
     * Bars only move from INVISIBLE to VISIBLE, so a bar that is GONE stays GONE. For code 2, a
     * null activity counts as finishing, so no dialog is shown after detach. Any other code is
     * ignored.
     */
    override fun showProgress(goodType: Int) {
        when (goodType) {
            1 -> {
                viewDataBinding.gambleEventGoodsProgressBar.run {
                    if (this != null && visibility == View.INVISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }
            0 -> {
                viewDataBinding.gambleGoodsProgressBar.run {
                    if (this != null && visibility == View.INVISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                val isFinishing = activity?.isFinishing ?: true
                if (progressDialog != null && !isFinishing) {
                    progressDialog?.run {
                        show()
                    }
                }
            }
        }
    }

    /**
     * Mirror of showProgress: bars go from VISIBLE to INVISIBLE only, and the dialog is dismissed
     * only while the activity is alive.
     */
    override fun dismissProgress(goodType: Int) {
        when (goodType) {
            1 -> {
                viewDataBinding.gambleEventGoodsProgressBar.run {
                    if (this != null && visibility == View.VISIBLE) {
                        visibility = View.INVISIBLE
                    }
                }
            }
            0 -> {
                viewDataBinding.gambleGoodsProgressBar.run {
                    if (this != null && visibility == View.VISIBLE) {
                        visibility = View.INVISIBLE
                    }
                }
            }
            2 -> {
                val isFinishing = activity?.isFinishing ?: true
                if (progressDialog != null && !isFinishing) {
                    progressDialog?.run {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * For code 2 the result is the dialog's isShowing, and false if the dialog was never built;
     * unknown codes and hidden bars give false.
     */
    override fun isShowingProgress(goodType: Int): Boolean {
        when (goodType) {
            1 -> {
                viewDataBinding.gambleEventGoodsProgressBar.run {
                    if (this != null && visibility == View.VISIBLE) {
                        return true
                    }
                }
            }
            0 -> {
                viewDataBinding.gambleGoodsProgressBar.run {
                    if (this != null && visibility == View.VISIBLE) {
                        return true
                    }
                }
            }
            2 -> {
                progressDialog?.run {
                    return isShowing
                }
            }
        }

        return false
    }

    override fun setGambleEventGoodsCountTextView(count: Int) {
        viewDataBinding.GambleEventGoodsCountTextView?.run {
            text = "($count)"
        }
    }

    override fun setGambleNormalGoodsCountTextView(count: Int) {
        viewDataBinding.GambleGoodsCountTextView?.run {
            text = "($count)"
        }
    }



    override fun getFragmentActivity(): Activity? = activity

    /**
     * The no-argument form delegates with useLoading set to true.
     */
    override fun <T> buildSubscriber(): RequestSubscriber<T> = buildSubscriber(true)

    /**
     * Returns a new anonymous RequestSubscriber with no overrides on each call.
     */
    override fun <T> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> =
        object : RequestSubscriber<T>() {}

    override fun showToast(msg: String) {
        context?.run {
            CommonUtils.showToast(this, msg)
        }
    }

    /**
     * Ignored while an ad is already loading. A saved, still-valid transaction id for this good
     * skips the ad and plays with status 2. A saved but invalid id is cleared first, and then a
     * new ad request starts. Example: good id 5 with a valid saved id goes to
     * moveToPlayGamble(good, 2), with no spinner and no ad.
     */
    override fun showInterstitialAds(gambleGood: GambleGoodVO) {
        if (isLoadingAds) return

        activity?.let {
            if (InterstitialAdsDataHelper.isGambleInterstitialAdsTransactionIdSaved(it, gambleGood.id)) {
                if (InterstitialAdsDataHelper.isSavedGambleInterstitialAdsTransactionIdValid(it, gambleGood.id)) {
                    moveToPlayGamble(gambleGood, 2)
                    return
                }
                else {
                    InterstitialAdsDataHelper.clearSavedGambleInterstitialAdsTransactionId(it, gambleGood.id)
                }
            }

            isLoadingAds = true
            // The spinner stays up until dismissProgress(2) or onResume closes it.
            showProgress(2)
            presenter.requestInterstitialAdsStarted()
        }
    }

    override fun setLoadingAdsStatus(status: Boolean) {
        isLoadingAds = status
    }

    /**
     * The transactionStatus travels to GambleActivity as the RESPONSE_ADS_TRANSACTION_ID_STATUS
     * extra. The fail dialog is shown only when newIntent returns null, because also passes the
     * non-null intent through. The activity is launched from the host activity with request code
     * 7779.
     */
    override fun moveToPlayGamble(gambleGood: GambleGoodVO, transactionStatus: Int) {
        activity?.let { activity ->
            GambleActivity.newIntent(activity, gambleGood.id)
                ?.apply { putExtra("RESPONSE_ADS_TRANSACTION_ID_STATUS", transactionStatus) }
                ?.also {
                    activity.startActivityForResult(it, 7779)
                }
                ?: showGambleFailResult()
        }
    }

    /**
     * The title doubles as a close control. Confirm logs a tracking event, closes the dialog and
     * opens AuthPhoneFriendCodeActivity with argument 2 from the host activity, using request code
     * 8985.
     */
    private fun showPhoneAuthDialog() {
        activity?.also {
            val builder = AlertDialog.Builder(it)
            val dismissBinding: DialogPhoneAuthBinding =
                DataBindingUtil.inflate(it.layoutInflater, R.layout.dialog_phone_auth, null, false)

            builder.setView(dismissBinding.root)

            val dialog: Dialog = builder.create().also {
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            dismissBinding.txtPhoneAuthTitle.run {
                // Here it is the host activity from the enclosing also, so the string resource
                // comes from there.
                dismissBinding.txtPhoneAuthTitle.text = it.getString(R.string.popup_gamble_valid_title)
                setOnClickListener { dialog.dismiss() }
            }

            dismissBinding.txtPhoneAuthConfirm.setOnClickListener {
                GambleTracking.iaGamblePhoneClick()
                dialog.dismiss()
                val intent = AuthPhoneFriendCodeActivity.newIntent(requireActivity(), 2)
                activity?.startActivityForResult(intent, 8985)
            }

            if (dialog.isShowing.not()) {
                dialog.show()
            }
        }
    }


    /**
     * Both are no-ops: this view does not hold or clear any Disposable itself.
     */
    override fun addDisposable(disposable: Disposable) {}

    override fun clearDisposable() {}
}
