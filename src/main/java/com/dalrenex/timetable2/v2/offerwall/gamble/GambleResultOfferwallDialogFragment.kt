/*
 * Shows the result popup after a gamble, inside the offerwall dialog framework. initData reads its
 * inputs from the argument bundle that newInstance builds and passes them to
 * GambleResultOfferwallViewModel. The view model emits GambleResultOfferwallViewEvent values, and
 * setupObserve turns them into navigation: success and failure sub-events go to helper methods,
 * while Close, CashStation and Error are handled inline. Most routes act on the host only when it
 * is a GambleActivity or BaseActivity; with any other host those calls do nothing. Win or lose
 * view tracking depends on the view model's offerwall type.
 */
package com.dalrenex.timetable2.v2.offerwall.gamble

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.DialogGambleResultOfferwallBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.coupon.CouponActivity
import com.dalrenex.timetable2.v2.gamble.GambleActivity
import com.dalrenex.timetable2.v2.gamble.GambleWinningListActivity
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity
import com.dalrenex.timetable2.v2.offerwall.BaseOfferwallDialogFragment
import com.dalrenex.timetable2.v2.offerwall.OfferwallTracking
import com.dalrenex.timetable2.v2.offerwall.OfferwallType

class GambleResultOfferwallDialogFragment : BaseOfferwallDialogFragment<DialogGambleResultOfferwallBinding>() {
    /**
     * Each fragment instance builds its own view model, so its state is filled again from the
     * arguments in initData.
     */
    override val viewModel = GambleResultOfferwallViewModel()

    override fun setBinding(layoutInflater: LayoutInflater): DialogGambleResultOfferwallBinding {
        return DialogGambleResultOfferwallBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // If the arguments are missing, the values fall back to 0, an empty string and false, but
        // goodsName stays nullable.
        val gambleId = arguments?.getInt(KEY_GABMLE_ID) ?: 0
        val gambleTime = arguments?.getString(KEY_GAMBLE_TIME) ?: ""
        val resultTime = arguments?.getString(KEY_RESULT_TIME) ?: ""
        val goodsName = arguments?.getString(KEY_GOODS_NAME)
        val isCashGoods = arguments?.getBoolean(KEY_IS_CASH_GOODS) ?: false
        val isSucceeded = arguments?.getBoolean(KEY_IS_SUCCEEDED) ?: false

        // The view model is initialised only when the inherited offerwallType is non-null;
        // otherwise it keeps its defaults.
        offerwallType?.let {
            viewModel.setInitData(context, gambleId, gambleTime, resultTime, goodsName, isCashGoods, isSucceeded)
        }
    }

    override fun initLayout() {
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        // Pressing Done on the review field sends the review and consumes the action. Any other
        // action returns false, so the default editor handling still runs.
        viewDataBinding.successReview.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    viewModel.sendReview()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
    }

    override fun setupObserve() {
        super.setupObserve()

        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is GambleResultOfferwallViewEvent.Success -> {
                    setSuccessEvents(it)
                }
                is GambleResultOfferwallViewEvent.Failed -> {
                    setFailEvents(it)
                }
                GambleResultOfferwallViewEvent.Close -> {
                    // The store review prompt is requested only when the view model reports
                    // success. After that, the dialog is dismissed and the GambleActivity is
                    // finished.
                    if(viewModel.isSucceeded.value == true) requestReview()
                    dismissDialog()
                    finishActivity()
                }
                GambleResultOfferwallViewEvent.CashStation -> {
                    unregisterGambleWatch()
                    dismissDialog()
                    // Sets RESULT_OK with KEY_TO_CASH_STATION set to true and finishes the
                    // GambleActivity, so the activity that launched it can route to the cash
                    // station.
                    goToCashStation()
                }
                is GambleResultOfferwallViewEvent.Error -> {
                    context?.run {
                        // Every Error shows the same string resource, whatever its errorType
                        // holds.
                        CommonUtils.showToast(this, getString(R.string.http_error_404))
                    }
                }
            }
        }
    }

    override fun setupTracking() {
        // The else branch covers other types and a null value, so no view event is tracked for
        // them.
        when (viewModel.offerwallType.value) {
            OfferwallType.Gamble.Success -> {
                OfferwallTracking.Gamble.Win.view()
            }
            OfferwallType.Gamble.Failed -> {
                OfferwallTracking.Gamble.Lose.view()
            }
            else -> {

            }
        }
    }

    private fun setSuccessEvents(event: GambleResultOfferwallViewEvent.Success) {
        when (event) {
            // The coupon screen opens on top without dismissing this dialog.
            GambleResultOfferwallViewEvent.Success.Coupon -> {
                unregisterGambleWatch()
                goToCouponActivity()
            }
            // Order matters here: the dialog is dismissed, the winning list is opened, and then
            // the GambleActivity is finished, so the user lands on the list.
            GambleResultOfferwallViewEvent.Success.ReviewCheck -> {
                unregisterGambleWatch()
                dismissDialog()
                goToReviewActivity()
                finishActivity()
            }
            // This does the same as the Done key on the review field, but it also asks for a store
            // review first.
            GambleResultOfferwallViewEvent.Success.ReviewSubmit -> {
                requestReview()
                viewModel.sendReview()
            }
            GambleResultOfferwallViewEvent.Success.Share -> {
                context?.run {
                    viewModel.shareKakao(this)
                }
            }
        }
    }

    private fun setFailEvents(event: GambleResultOfferwallViewEvent.Failed) {
        when (event) {
            GambleResultOfferwallViewEvent.Failed.Retry -> {
                OfferwallTracking.Gamble.Lose.retry()
                retryGamble()
            }
            GambleResultOfferwallViewEvent.Failed.Invite -> {
                OfferwallTracking.Gamble.Lose.invite()
                unregisterGambleWatch()
                goToFriendFriendsActivity()
            }
        }
    }

    private fun goToCashStation() {
        (activity as? GambleActivity)?.run {
            val intent = Intent().apply {
                putExtra(KEY_TO_CASH_STATION, true)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun goToFriendFriendsActivity() {
        context?.run {
            // Inside run, this is the Context, so the qualified this calls the fragment's own
            // startActivity.
            this@GambleResultOfferwallDialogFragment.startActivity(InviteFriendsActivity.newIntent(this))
        }
    }

    private fun goToCouponActivity() {
        context?.run {
            this@GambleResultOfferwallDialogFragment.startActivity(CouponActivity.newIntent(this))
        }
    }

    private fun goToReviewActivity() {
        context?.run {
            this@GambleResultOfferwallDialogFragment.startActivity(GambleWinningListActivity.newIntent(this))
        }
    }

    private fun requestReview() {
        (activity as? BaseActivity)?.requestReview("GambleSuccess")
    }

    private fun unregisterGambleWatch() {
        (activity as? GambleActivity)?.unregisterGambleWatch()
    }

    private fun retryGamble() {
        (activity as? GambleActivity)?.requestRetry({
            dismissDialog()
            unregisterGambleWatch()
        }, {
            context?.run {
                CommonUtils.showToast(this, getString(R.string.gamble_failed_no_cash))
            }
        })
    }

    private fun finishActivity() {
        (activity as? GambleActivity)?.finish()
    }

    /**
     * Every dismissal first unregisters the gamble watch, then uses the base class's
     * state-loss-tolerant dismiss.
     */
    private fun dismissDialog() {
        unregisterGambleWatch()
        safeDismissAllowingStateLoss()
    }

    companion object {
        const val KEY_GABMLE_ID = "KEY_GABMLE_ID"
        const val KEY_GAMBLE_TIME = "KEY_GAMBLE_TIME"
        /**
         * The stored key string differs from the constant's name, so readers of the bundle must
         * use the constant, not a guessed literal.
         */
        const val KEY_RESULT_TIME = "KEY_TIME"
        const val KEY_GOODS_NAME = "KEY_GOODS_NAME"
        const val KEY_IS_CASH_GOODS = "KEY_IS_CASH_GOODS"
        const val KEY_IS_SUCCEEDED = "KEY_IS_SUCCEEDED"
        const val KEY_TO_CASH_STATION = "KEY_TO_CASH_STATION"

        /**
         * goodsName defaults to null. offerwallType is cast to Parcelable, so a type that does not
         * implement it throws ClassCastException here. Its key is a literal rather than a constant
         * of this class.
         */
        fun newInstance(
            offerwallType: OfferwallType,
            gambleId: Int,
            gambleTime: String,
            resultTime: String,
            goodsName: String? = null,
            isCashGoods: Boolean,
            isSucceeded: Boolean
        ): GambleResultOfferwallDialogFragment {
            return GambleResultOfferwallDialogFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("KEY_OFFERWALL_TYPE", offerwallType as Parcelable)
                bundle.putInt(KEY_GABMLE_ID, gambleId)
                bundle.putString(KEY_GAMBLE_TIME, gambleTime)
                bundle.putString(KEY_RESULT_TIME, resultTime)
                bundle.putString(KEY_GOODS_NAME, goodsName)
                bundle.putBoolean(KEY_IS_CASH_GOODS, isCashGoods)
                bundle.putBoolean(KEY_IS_SUCCEEDED, isSucceeded)
                arguments = bundle
            }
        }
    }
}
