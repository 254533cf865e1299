/*
 * Runs the lucky box intro screen. It highlights part of the info text, and once the view model
 * emits ShowInfo it loads a thumbnail and a per-day count tooltip. Tapping the ad button shows a
 * progress dialog and requests a transaction through LuckyboxUtils, keeping the returned id in
 * adsTransactionId. A response status reaches startLuckyBox either through the request callback or
 * through an IronSourceAdsEvent on the app event bus. Status 4 shows a limit popup; any other
 * status opens TodayPlaygroundActivity and closes this screen.
 */
package com.dalrenex.timetable2.v2.luckybox.intro

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityLuckyBoxIntroBinding
import com.dalrenex.timetable2.tracking.LuckyboxTracking
import com.dalrenex.timetable2.v2.ads.InterstitialAdsDataHelper
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.luckybox.utils.LuckyboxUtils
import com.dalrenex.timetable2.v2.model.IronSourceAdsEvent
import com.dalrenex.timetable2.v2.todayplayground.TodayPlaygroundActivity
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil

class LuckyBoxIntroActivity : BaseKotlinView<ActivityLuckyBoxIntroBinding, LuckyBoxIntroViewModel>(), View.OnClickListener {

    /**
     * Keeps the id from the latest request until a matching ads event arrives. It is then saved
     * and cleared, so a later event does not save it again.
     */
    private var adsTransactionId: String? = null
    /**
     * A new dialog replaces this reference on every ad request, so dismissProgress only closes the
     * most recent one.
     */
    private var progressDialog: CustomProgressDialog? = null

    override val viewModel: LuckyBoxIntroViewModel by lazy { ViewModelProvider(this).get(LuckyBoxIntroViewModel::class.java) }

    override var layoutResourceId: Int = R.layout.activity_lucky_box_intro

    override fun initStartView() {
        initView()
    }

    override fun initDataBinding() {
        viewModel.getIntroInfo()

        initIronSourceAdsEventObserve()
        initViewEventObserve()
    }

    override fun initAfterBinding() {
        initClickListener()
    }

    override fun onClick(view: View?) {
        if (view == viewDataBinding.incToolBar.ivBack) {
            onBackPressed()
        } else if (view == viewDataBinding.tvShowAd) {
            showProgressDialog()
            requestAd()
        }
    }

    private fun requestAd() {
        // The four callbacks, in order, register the request's disposable, pass a response status
        // to startLuckyBox, close the progress dialog, and store the transaction id for the ads
        // event handler.
        LuckyboxUtils.requestLuckyBoxTransactionID(
            this,
            IRONSOURCE_CALLED_CLASS_NAME,
            { addDisposable(it) },
            { startLuckyBox(it) },
            { dismissProgress() },
            { adsTransactionId = it }
        )
    }

    private fun startLuckyBox(responseStatus: Int) {
        // 4: the free lucky box limit has been reached
        if (responseStatus == 4) {
            showGetFreeLuckyBoxLimitationPopupDialog()
            return
        }

        // Passes the status under "RESPONSE_ADS_TRANSACTION_ID_STATUS" for the next screen.
        // Calling finish afterwards removes this intro screen from the back stack.
        startActivity(TodayPlaygroundActivity.newIntent(this).also {
            it.putExtra(
                "RESPONSE_ADS_TRANSACTION_ID_STATUS",
                responseStatus
            )
        })

        finish()
    }

    private fun showGetFreeLuckyBoxLimitationPopupDialog() {
        LuckyboxTracking.iaAdNoShowPopupView()

        val util = DialogUtil(this)
        val title =
            getString(R.string.luckybox_get_free_luckybox_limitation_popup_dialog_title)
        val message =
            getString(R.string.luckybox_get_free_luckybox_limitation_popup_dialog_desc)
        val positiveBtnMessage = getString(R.string.confirm)
        util.showOneBtn(title, message, positiveBtnMessage)
    }

    private fun initView() {
        setTextSpannable(
            viewDataBinding.tvFirstParticipateInfo,
            R.string.luckybox_intro_first_participate_info_highlight
        )
    }

    /**
     * Colors the first occurrence of the resource string inside the TextView's current text. For
     * example, highlighting "3 times" in "Join 3 times" gives start 5 and end 12.
     */
    private fun setTextSpannable(textView: TextView, @StringRes targetStringResourceId: Int) {
        val targetString = getString(targetStringResourceId)
        val currentString = textView.text

        val startIndex = currentString.indexOf(targetString)
        val endIndex = startIndex + targetString.length

        // When the string is missing, indexOf returns -1 and the computed end index is
        // meaningless, so no style is applied.
        if (startIndex != -1) {
            textView.applyStyle(
                startIdx = startIndex,
                endIdx = endIndex,
                color = TSApplication.color(R.color.color_048bf1)
            )
        }
    }

    private fun initViewEventObserve() {
        viewModel.viewEvent.observe(this, {
            // Content is read only if it has not been handled yet, so the same event is not
            // applied twice.
            it.getContentIfNotHandled()?.let {
                when (it) {
                    is LuckyBoxIntroViewModel.ViewEvent.ShowInfo -> {
                        showThumbnail(it.url)
                        showTooltip(it.count)
                    }
                }
            }
        })
    }

    private fun showThumbnail(imageUrl: String) {
        GlideUtil.loadImage(
            context = this,
            image = imageUrl,
            imageView = viewDataBinding.ivIntroduce
        )
    }

    /**
     * The count is formatted into the string resource. The tooltip and its tail become visible
     * only after the info arrives.
     */
    private fun showTooltip(count: Int) {
        viewDataBinding.tvTooltip.text =
            getString(R.string.luckybox_intro_limit_count_per_day, count)
        viewDataBinding.tvTooltip.visible()
        viewDataBinding.ivTooltipTail.visible()
    }

    private fun initClickListener() {
        with(viewDataBinding) {
            incToolBar.ivBack.setOnClickListener(this@LuckyBoxIntroActivity)
            tvShowAd.setOnClickListener(this@LuckyBoxIntroActivity)
        }
    }

    private fun initIronSourceAdsEventObserve() {
        // Receives every IronSourceAdsEvent on the shared bus. doOnError prints the error, and the
        // error callback closes the progress dialog. In RxJava an error also ends this
        // subscription.
        addDisposable(TSApplication.rxEventBus.filteredObservable(
            IronSourceAdsEvent::class.java
        )
            .doOnError { it.printStackTrace() }
            .subscribe({
                // Only events whose showedAdsClass matches this screen's name are handled.
                if (IronSourceAdsManager.showedAdsClass == IRONSOURCE_CALLED_CLASS_NAME) {
                    adsTransactionId?.let {
                        InterstitialAdsDataHelper.saveLuckyboxInterstitialAdsTransactionId(
                            this,
                            it
                        )
                        adsTransactionId = null
                    }
                    // The screen continues with the status carried by the event, whether or not an
                    // id was stored.
                    startLuckyBox(it.transactionStatus)
                }
            }, { dismissProgress() }))
    }

    private fun showProgressDialog() {
        progressDialog = CustomProgressDialog(this)
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog?.setCancelable(false)
        // Showing and dismissing are skipped while the activity is finishing.
        if (progressDialog != null && !isFinishing) {
            progressDialog?.show()
        }
    }

    private fun dismissProgress() {
        if (progressDialog != null && !isFinishing) {
            progressDialog?.dismiss()
        }
    }

    override fun onBackPressed() {
        // Returns RESULT_CODE, which is 2001, to the launching activity before closing.
        setResult(RESULT_CODE)
        finish()
    }


    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, LuckyBoxIntroActivity::class.java)
        }

        /**
         * Passed with each ad request and compared with IronSourceAdsManager.showedAdsClass to
         * pick out this screen's ad events.
         */
        private const val IRONSOURCE_CALLED_CLASS_NAME = "LuckyBoxIntroActivity"

        const val RESULT_CODE = 2001
    }
}
