/*
 * Shows the detail screen for one coupon passed in through the intent extra. It fills the shared
 * text fields, then picks a layout by the coupon's stage: pending, usable, used, or
 * canceled/expired. onCreate must bind the layout, attach the presenter and create the handler
 * before initData runs, because the later steps use all three. Pending coupons hand their approval
 * time to the presenter, which talks back through the View callbacks for the order-cancel button,
 * its hide timer and cancel results. Usable coupons that have not been shared yet can be sent as a
 * present, and a successful send returns through presentLauncher as a success dialog.
 */
package com.dalrenex.timetable2.v2.coupon.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityCouponDetailBinding
import com.dalrenex.timetable2.tracking.StoreTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.util.tspreference.PrefStore
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.model.CouponVO
import com.dalrenex.timetable2.v2.store.model.PresentKakaoShareVO
import com.dalrenex.timetable2.v2.store.model.PresentProductVO
import com.dalrenex.timetable2.v2.store.present.PresentActivity
import com.dalrenex.timetable2.v2.store.present.PresentTracking
import com.dalrenex.timetable2.v2.store.present.PresentUtil
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil

import org.joda.time.DateTime

import java.util.concurrent.TimeUnit

class CouponDetailsActivity : BaseActivity(), CouponDetailContract.View {

    companion object {
        const val KEY_COUPON_DATA = "coupon_data"

        /**
         * Stores the coupon under KEY_COUPON_DATA, the key that both initData and
         * showGiftCardCancelDialog read back.
         */
        fun newIntent(context: Context, coupon: CouponVO): Intent {
            return Intent(context, CouponDetailsActivity::class.java).also {
                it.putExtra(KEY_COUPON_DATA, coupon)
            }
        }
    }

    private lateinit var viewDataBinding: ActivityCouponDetailBinding
    private lateinit var presenter: CouponDetailPresenter
    /**
     * Created in onCreate; startOrderCancelTimer and onDestroy reach it through safe calls, so
     * they do nothing while it is null.
     */
    private var timerHandler : Handler? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * result API requires. Only a RESULT_OK return that carries share info shows the success
     * dialog; cancels or missing data are ignored.
     */
    private val presentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                CommonUtils.getParcelableData<PresentKakaoShareVO>(it, "EXTRA_PRESENT_SEND_INFO")?.let { shareVO ->
                    PresentUtil.showPresentSuccessDialog(this, shareVO.presentName, shareVO.presentBrand, shareVO.presentImageUrl)
                }
            }
        }
    }

    /**
     * One placeholder and error drawable shared by the coupon and product image loads, built on
     * first use.
     */
    private val requestOption by lazy {
        RequestOptions.placeholderOf(R.drawable.ic_gallery)
                .error(R.drawable.ic_gallery)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_detail)
        // The view is attached before initData because the pending branch calls
        // presenter.checkOrderCancel.
        presenter = CouponDetailPresenter().also { it.takeView(this) }
        // Created on the main thread here, so delayed callbacks run on the main looper and may
        // touch views.
        timerHandler = Handler()

        initClick()
        initData()
    }

    private fun initClick() {
        viewDataBinding.ivBackBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * If the coupon extra is missing, nothing is filled and the screen keeps its layout defaults.
     */
    private fun initData() {
        CommonUtils.getParcelableData<CouponVO>(intent, KEY_COUPON_DATA)?.let { couponVO ->

            with(viewDataBinding) {
                tvGoodsName.text = couponVO.name
                tvBrandName.text = couponVO.brand
                tvProductInfo.text = couponVO.desc
                tvPresentedProductInfo.text = couponVO.desc

                present = couponVO.present
            }

            // A stage outside 0 to 4 matches no branch, so only the text fields set above are
            // shown.
            when (couponVO.stage) {
                // awaiting order approval
                0 -> {
                    initPendingCouponData(couponVO)
                }
                // usable
                1 -> {
                    initUsableCouponData(couponVO)
                }
                // already used
                2 -> {
                    GlideUtil.loadImage(this, requestOption, couponVO.coupon_img, imageView = viewDataBinding.ivCoupon)
                }
                // canceled or expired
                3,
                4 -> {
                   initCanceledCouponData(couponVO)
                }
            }
        }
    }

    /**
     * Each call replaces the click listener. The listener captures isVisible, so a listener set by
     * a false call ignores clicks.
     */
    override fun visibleOrderCancel(isVisible: Boolean) {
        viewDataBinding.tvOrderCancel.let { tv ->
            tv.visibility = if(isVisible) View.VISIBLE else View.GONE
            tv.setOnClickListener {
                if(isVisible) {
                    showGiftCardCancelDialog()
                }
            }
        }
    }

    /**
     * 주문 대기중인 쿠폰 상세 화면
     */
    private fun initPendingCouponData(coupon: CouponVO) {
        viewDataBinding.clAwaitOrderDate.visibility = View.VISIBLE

        val dateFormat = DateTimeUtils.FORMAT_YYYYMMDDHHMMSS_DASH_COLON
        // created_at and issued_at are parsed by Joda DateTime into epoch milliseconds, which both
        // the formatter and the presenter take.
        val orderDate = DateTime(coupon.created_at).millis
        val approvalDate = DateTime(coupon.issued_at).millis

        viewDataBinding.tvOrderDateContent.text = dateFormat.format(orderDate)
        viewDataBinding.tvApprovalDateContent.text = dateFormat.format(approvalDate)

        // The approval time in epoch millis is the presenter's input for its order-cancel check.
        presenter.checkOrderCancel(approvalDate)
        GlideUtil.loadImage(this, requestOption, coupon.goods_img_mobile, imageView = viewDataBinding.ivCoupon)

        // The present button stays hidden here; only the usable branch wires it up.
        viewDataBinding.clBtnPresent.visibility = View.GONE
    }

    /**
     * 주문 취소 or 기간 내 미사용 쿠폰 상세 화면
     */
    private fun initCanceledCouponData(coupon: CouponVO) {
        val orderDate = DateTime(coupon.created_at).millis

        // Reuses the date block but hides the approval row, leaving the order date and the state
        // text taken from expired_type.
        viewDataBinding.apply {
            clAwaitOrderDate.visibility = View.VISIBLE
            tvCouponStateTitle.visibility = View.VISIBLE
            tvCouponState.visibility = View.VISIBLE

            tvApprovalDateTitle.visibility = View.GONE
            tvApprovalDateContent.visibility = View.GONE

            tvOrderDateContent.text = DateTimeUtils.FORMAT_YYYYMMDDHHMMSS_DASH_COLON.format(orderDate)
            tvCouponState.text =  coupon.expired_type
        }

        GlideUtil.loadImage(this, requestOption, coupon.goods_img_mobile, imageView = viewDataBinding.ivCoupon)
        viewDataBinding.clBtnPresent.visibility = View.GONE
    }

    /**
     * 사용 가능 쿠폰 상세 화면
     */
    private fun initUsableCouponData(coupon: CouponVO) {
        GlideUtil.loadImage(this, requestOption, coupon.coupon_img, imageView = viewDataBinding.ivCoupon)

        val present = coupon.present
        // A present that was already shared shows its message card instead of the present button.
        // Otherwise the button starts a new present flow.
        if (present != null && present.shareSuccess) {
            Glide.with(this).load(present.cardImageUrl)
                .addListener(object : RequestListener<Drawable> {
                    // Returning false lets Glide handle the failure in its default way.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // Colors the card background from the loaded drawable and hides the
                    // placeholder. Returning false still lets Glide set the image into
                    // ivCardImage.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            with(viewDataBinding.incMessageCard) {
                                ivCardImage.setBackgroundColor(PresentUtil.getCardImageBackgroundColor(it))
                                ivPlaceHolder.visibility = View.GONE
                            }
                        }
                        return false
                    }

                }).into(viewDataBinding.incMessageCard.ivCardImage)

            viewDataBinding.clBtnPresent.visibility = View.GONE
        } else {
            viewDataBinding.clBtnPresent.apply {
                // throttleFirst keeps the first click and drops any others within one second, so a
                // double tap opens PresentActivity once.
                clicks().throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe {
                            PresentTracking.clickCouponGift()

                            // Exactly one of productId and giftCardId is filled from coupon.id,
                            // chosen by isGiftCard. For example, a gift card with id 57 gives
                            // giftCardId 57 and productId null.
                            val presentVO = PresentProductVO(
                                fromCouponActivity = true,
                                productId = if (!coupon.isGiftCard) coupon.id.toInt() else null,
                                giftCardId = if (coupon.isGiftCard) coupon.id.toInt() else null,
                                presentKey = null,
                                presentImageUrl = coupon.goods_img_mobile,
                                presentName = coupon.name,
                                presentBrand = coupon.brand,
                                presentPrice = null,
                                currentCash = null,
                                couponImageUrl = coupon.coupon_img)

                            presentLauncher.launch(PresentActivity.newIntent(this@CouponDetailsActivity, presentVO))
                        }.also {
                            // The subscription goes to the base activity's addDisposable together
                            // with the screen's other subscriptions.
                            addDisposable(it)
                        }
                }
        }

    }

    private fun showGiftCardCancelDialog() {

        // These defaults remain when the extra is missing, and the id check below then returns
        // before any dialog is shown.
        var couponId = -1L
        var couponName = ""
        CommonUtils.getParcelableData<CouponVO>(intent, KEY_COUPON_DATA)?.let { couponVO ->
            couponId = couponVO.id
            couponName = couponVO.name
        }

        // An id of zero or below counts as no coupon, so no dialog is shown.
        if(couponId <= 0) return

        // Only the confirm button acts, asking the presenter to cancel the gift card by id. The
        // hold button's listener is empty.
        DialogUtil(this).showTwoBtn(
                title = getString(R.string.coupon_giftcard_cancel_title, couponName),
                content = getString(R.string.coupon_giftcard_cancel_content, PrefStore.storeApprovalTime),
                confirmBtnText = getString(R.string.store_order_cancel),
                cancelBtnText = getString(R.string.store_order_hold),
                confirmClickListener = {
                    presenter.deleteGiftCardCancel(couponId.toInt())
                },
                cancelClickListener = {},
        )
    }

    /**
     * A one-button notice with only a title; its button action is empty.
     */
    override fun errorCancel1HourDialog() {
        DialogUtil(this).showOneBtn(getString(R.string.coupon_cant_cancel_1hour_title)) { }
    }

    /**
     * After a successful cancel, RESULT_OK tells the launching screen that the coupon changed, and
     * then this screen closes.
     */
    override fun completeOrderCancel() {
        StoreTracking.iaCouponCancel()

        val couponCancelCompleteMsg = getString(R.string.coupon_cancel_complete)
        showToast(couponCancelCompleteMsg)

        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending hide callback so it cannot run against views after the activity is
        // gone.
        timerHandler?.removeCallbacks(cancelTimerRunnable)
    }

    override fun startOrderCancelTimer(time: Long) {
        // time is a delay in milliseconds; when it passes, the cancel button is hidden. A second
        // call posts a second callback and does not replace the first.
        timerHandler?.postDelayed(cancelTimerRunnable, time)
    }

    /**
     * Declared below onCreate but initialized at construction, so it exists before any timer call
     * or onDestroy uses it.
     */
    private val cancelTimerRunnable : Runnable = Runnable {
        visibleOrderCancel(false)
    }

    override fun showNetworkError() {
        showToast(getString(R.string.toast_network_error_message))
    }
}
