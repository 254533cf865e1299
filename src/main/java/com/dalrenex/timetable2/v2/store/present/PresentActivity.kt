/*
 * Shows a gift screen for one product passed in through the intent. The user picks a message card,
 * enters a recipient and a message, and then either pays and gifts or gifts a coupon they already
 * have. The base class runs setup in three phases: initStartView reads the extra and fills the
 * static views, initDataBinding asks the view model for card images, and initAfterBinding wires
 * observers and listeners. Results come back as one-shot events; a successful gift stores
 * presentId and starts a Kakao share. That share either returns its data to the caller with
 * RESULT_OK or offers a retry dialog.
 */
package com.dalrenex.timetable2.v2.store.present

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityPresentBinding
import com.dalrenex.timetable2.tracking.StoreTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.CommonUtils.convertWon
import com.dalrenex.timetable2.util.CommonUtils.parcelable
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.store.model.PresentCardVO
import com.dalrenex.timetable2.v2.store.model.PresentKakaoShareVO
import com.dalrenex.timetable2.v2.store.model.PresentProductVO
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.KakaoLinkUtil
import org.jetbrains.anko.backgroundColor
import java.util.concurrent.TimeUnit

///
/// 선물하기 화면
///
class PresentActivity: BaseKotlinView<ActivityPresentBinding, PresentViewModel>() {

    override var layoutResourceId: Int = R.layout.activity_present
    /**
     * The view model is created lazily through a ViewModelProvider scoped to this activity, so the
     * same instance is reused while the activity's owner scope lives.
     */
    override val viewModel by lazy {
        ViewModelProvider(this@PresentActivity)[PresentViewModel::class.java]
    }
    override fun initStartView() {
        // initExtra must run first, because initPresentInfo and initPrices read productInfo, which
        // stays null until the extra is parsed.
        initExtra()
        initTopBar()
        initPresentInfo()
        initCardRecyclerView()
        initPrices()
    }

    override fun initDataBinding() {
        // This only starts the request; the card list arrives later as a CardImage event handled
        // in observeEvents.
        viewModel.getCardImageList()
    }

    override fun initAfterBinding() {
        observeEvents()
        initRecipientListener()
        initTrackMessageCount()
        setBtnPresentClickListener()
    }

    // region Initializers
    private var presentId: Int? = null
    /**
     * The click callback refers to cardsAdapter itself, which works because it only runs after the
     * lazy value exists. It moves the selection to the tapped position and previews that card's
     * image; a null item falls back to the default drawable in setCardImage.
     */
    val cardsAdapter: PresentCardImageAdapter by lazy {
        PresentCardImageAdapter { position ->
            cardsAdapter.swapSelection(position)
            setCardImage(cardsAdapter.getCardItem(position)?.imageUrl)
        }
    }

    /**
     * Null when the intent carries no product extra, in which case the info, price, share and buy
     * paths all skip their work.
     */
    private var productInfo: PresentProductVO? = null
    private fun initTopBar() {
        viewDataBinding.incToolBar.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initExtra() {
        productInfo = intent.parcelable(EXTRA_PRESENT_PRODUCT_INFO)
    }

    private fun initCardRecyclerView() {
        viewDataBinding.rvCards.apply {
            layoutManager = LinearLayoutManager(this@PresentActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = cardsAdapter
            addItemDecoration(object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Adds a right gap after every card except the last, so the row ends flush.
                    // For example, with 3 items, positions 0 and 1 get the margin and position 2
                    // does not.
                    if (parent.getChildAdapterPosition(view) < cardsAdapter.itemCount - 1) {
                        outRect.right = resources.getDimension(R.dimen.dimen_present_card_item_right_margin).toInt()
                    }
                }
            })
        }
    }

    private fun initPrices() {
        // Coupon gifts hide the whole price block; otherwise the block is filled only when both
        // the price and the current cash are known.
        productInfo?.also {
            val productPrice = it.presentPrice
            val currentCash = it.currentCash

            if(it.fromCouponActivity){
                viewDataBinding.apply {
                    clPrices.visibility = View.GONE
                    viewDividerThird.visibility = View.GONE
                }
            } else {
                if (productPrice != null && currentCash != null) {
                    viewDataBinding.apply {
                        productCash = productPrice.convertWon()
                        this.currentCash = currentCash.convertWon()
                        // The remaining cash is current cash minus price, passed through
                        // convertWon; for example, cash 5000 and price 3000 format the value 2000.
                        changeCash = (currentCash - productPrice).convertWon()
                    }
                    viewDataBinding.incProductCash.apply {
                        tvCash.typeface = ResourcesCompat.getFont(this@PresentActivity, R.font.applesdgothic_b)
                        tvLabelCash.typeface = ResourcesCompat.getFont(this@PresentActivity, R.font.applesdgothic_b)
                    }
                }
            }
        }
    }
    //endregion

    // region Card Images
    internal fun setCardImage(image: String? = null) {
        // Loads the given URL, or the bundled default card drawable when image is null. On success
        // the card view's background is set to a color PresentUtil computes from the loaded
        // drawable, and the placeholder is hidden. Returning false in both callbacks lets Glide
        // still place the result into the view.
        Glide.with(this)
            .load(image ?: ResourcesCompat.getDrawable(resources, R.drawable.default_card_image, null))
            .addListener(object: RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    resource?.let {
                        viewDataBinding.incMessageCard.let {
                            it.ivCardImage.backgroundColor = PresentUtil.getCardImageBackgroundColor(resource)
                            it.ivPlaceHolder.visibility = View.GONE
                        }
                    }
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean { return false }
            }).into(viewDataBinding.incMessageCard.ivCardImage)
    }

    private fun setupCardImages(cards: List<PresentCardVO>) {
        // An empty list hides the card row and shows the default image; otherwise the adapter
        // receives the list and the first card is previewed.
        if(cards.isEmpty()) {
            viewDataBinding.rvCards.visibility = View.GONE
            setCardImage()
        } else {
            cardsAdapter.submitList(cards)
            setCardImage(cards.first().imageUrl)
        }
    }
    //endregion

    // region Kakao Share
    private var presentKakaoShareVO: PresentKakaoShareVO? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires. Whatever the result code, the callback asks the view model for the
     * share result, which comes back as a KakaoShare event.
     */
    private val kakaoShareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // 카카오톡 공유 화면에서 돌아오면 공유 결과를 조회한다.
        presentId?.let {
            viewModel.getKakaoShareResult(it)
        }
    }

    /**
     * Builds the share data from the product, the stored presentId, the selected card (an empty
     * string when none is selected) and the current recipient and message text. It keeps that data
     * in presentKakaoShareVO for the result and retry paths. The coupon URL is reduced to its
     * path. If sending fails at once, the share is recorded as failed.
     */
    private fun shareKakao(couponImgUrl:String?){

        productInfo?.let { product ->
            presentId?.let { presentId ->
                presentKakaoShareVO = PresentKakaoShareVO(
                    presentId = presentId,
                    presentName = product.presentName,
                    presentBrand = product.presentBrand,
                    presentImageUrl = product.presentImageUrl,
                    couponImageUrl = "${Uri.parse(couponImgUrl).path}",
                    cardImageUrl = cardsAdapter.getSelectedCardItem()?.imageUrl ?: "",
                    recipient = viewDataBinding.etRecipient.text.toString(),
                    message = viewDataBinding.incMessageCard.etMessage.text.toString()
                )
                with(KakaoLinkUtil(this)) {
                    sendKakaoPresentMessage(
                        presentKakaoShareVO!!,
                        kakaoShareLauncher
                    ) {
                        // 카카오톡 공유에 실패한 경우
                        saveKakaoShareResultAndFinish(false)
                    }
                }
            }
        }
    }

    private fun showLoadingText() {
        viewDataBinding.let {
            it.rlLoading.visibility = View.VISIBLE
            // Making the overlay clickable stops taps from reaching the views behind it while a
            // request is running.
            it.rlLoading.isClickable = true
            it.viewLoadingBg.visibility = View.VISIBLE
            it.tvLoadingTxt.text = getString(R.string.loading_product_buy)
        }
    }

    private fun hideLoadingText() {
        viewDataBinding.let {
            // Only rlLoading is hidden and the text cleared; viewLoadingBg keeps the visibility
            // showLoadingText gave it.
            it.rlLoading.visibility = View.GONE
            it.tvLoadingTxt.text = ""
        }
    }

    private fun observeEvents() {
        // Each event is consumed once through getContentIfNotHandled, so an already handled event
        // falls into the null branch. peekContent then reads the same value again to get the typed
        // fields.
        viewModel.event.observe(this) { event ->
            when (event.getContentIfNotHandled()) {
                is PresentEvent.CardImage -> {
                    setupCardImages((event.peekContent() as PresentEvent.CardImage).cards)
                }
                is PresentEvent.PaymentSuccess -> {
                    // Paid gift: the coupon URL comes from the payment response.
                    val success = event.peekContent() as PresentEvent.PaymentSuccess
                    presentId = success.presentId
                    shareKakao(success.couponImgUrl)
                }
                is PresentEvent.PresentSuccess -> {
                    presentId = (event.peekContent() as PresentEvent.PresentSuccess).presentId
                    // Coupon gift: the coupon URL comes from the product passed in, and no share
                    // starts when it is null.
                    productInfo?.couponImageUrl?.let { couponImageUrl -> shareKakao(couponImageUrl) }
                }
                is PresentEvent.PaymentFailure -> {
                    hideLoadingText()
                    // Each listed status code shows its own one-button dialog that closes the
                    // screen, and 5012 and 5013 also send a tracking event first. Any other code
                    // shows a toast with the number and leaves the screen open.
                    when((event.peekContent() as PresentEvent.PaymentFailure).statusCode){
                        1006 ->{
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_1006)) { finish() }
                        }
                        1009 ->{
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_1009)) { finish() }
                        }
                        2008 ->{
                            DialogUtil(this).showOneBtn(getString(R.string.withdrawal_service_4)) { finish() }
                        }
                        5010 ->{
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_5010)) { finish() }
                        }
                        5012 ->{
                            StoreTracking.iaStoreCountOverView()
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_oneday_limit_title)) { finish() }
                        }
                        5013 ->{
                            StoreTracking.iaStoreCountOverView()
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_5013)) { finish() }
                        }
                        else ->{ showToast("ErrorCode : ${(event.peekContent() as PresentEvent.PaymentFailure).statusCode}") }
                    }
                }
                is PresentEvent.PresentFailure -> {
                    hideLoadingText()
                    // A failed gift shows a dialog whose only button dismisses it and closes the
                    // screen.
                    CommonUtils.showAllowLossDialog(
                        supportFragmentManager,
                        getString(R.string.store_present_failure_dialog_title),
                        getString(R.string.store_present_failure_dialog_desc),
                        getString(R.string.confirm),
                        object : CommonDialog.OneButtonClickListener {
                            override fun onClick(dialog: CommonDialog) {
                                dialog.dismiss()
                                finish()
                            }
                        })
                }
                is PresentEvent.KakaoShare -> {
                    // Passes the share outcome reported back by the view model to the same handler
                    // used for immediate send failures.
                    saveKakaoShareResultAndFinish((event.peekContent() as PresentEvent.KakaoShare).shareSuccess)
                }
                null -> {}
            }
        }
    }

    private fun saveKakaoShareResultAndFinish(result: Boolean) {
        hideLoadingText()
        // Does nothing when no share data was built. On success the share data goes back to the
        // caller under EXTRA_PRESENT_KAKAO_SHARE_INFO with RESULT_OK; setResult comes before
        // finish so the caller receives it. On failure a retry dialog is shown instead of closing.
        presentKakaoShareVO?.let {
            // 공유 결과를 저장하고, 성공하면 이전 화면에 결과를 넘겨준다.
            it.shareSuccess = result

            when {
                it.shareSuccess -> {
                    Intent().apply {
                        putExtra(EXTRA_PRESENT_KAKAO_SHARE_INFO, presentKakaoShareVO)
                        setResult(Activity.RESULT_OK, this)
                    }
                    finish()
                }
                else -> { showPresentFailureDialog(this) }
            }
        }
    }

    private fun showPresentFailureDialog(activity: AppCompatActivity) {
        // Confirm resends the stored share data through the same launcher, so a later result again
        // flows through getKakaoShareResult, and an immediate send failure reopens this dialog.
        // Cancel closes the screen without setting a result.
        CommonUtils.showAllowLossDialog(
            fm = activity.supportFragmentManager,
            title = activity.getString(R.string.dialog_store_failure_share_kakao_title),
            content = activity.getString(R.string.dialog_store_failure_share_kakao_desc),
            confirmButtonText = activity.getString(R.string.confirm),
            cancelButtonText = activity.getString(R.string.cancle),
            listener = object : CommonDialog.TwoButtonClickListener{
                override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                    if (!isNegative){
                        presentKakaoShareVO?.let { kakaoShareVO ->
                            with(KakaoLinkUtil(activity)) {
                                sendKakaoPresentMessage(
                                    kakaoShareVO,
                                    kakaoShareLauncher
                                ) {
                                    showPresentFailureDialog(activity)
                                }
                            }
                        }
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                        finish() // 취소 버튼을 누른 경우 선물하기 화면 닫기
                    }
                }
            },
            tag = "presentFailureDialog"
        )
    }
    //endregion

    // region EditText
    private fun initRecipientListener() {
        // Any edit clears the warning that a blank recipient raised on the button tap.
        viewDataBinding.etRecipient.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setRecipientHighlight(false)
            }
        })
    }

    private fun initTrackMessageCount() {
        viewDataBinding.incMessageCard.apply {
            // 입력한 메시지 글자 수를 표시한다.
            etMessage.addTextChangedListener(onTextChanged = { text, _, _, _ ->
                tvMessageLength.text = (text?.length ?: 0).toString()
            })
        }
    }
    //endregion

    // region Buy
    private fun setBtnPresentClickListener() {
        // throttleFirst keeps the first click in each one-second window, so a double tap does not
        // start two requests. The subscription is registered through addDisposable.
        addDisposable(
            RxView.clicks(viewDataBinding.clBtnPresent)
                .map { }
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    TSApplication.sendFirebaseLogEvent("IA_CouponGift_GiftClick", "선물하기 화면 내 > '선물하기' 클릭 시")
                    // A recipient that is empty or only whitespace shows the warning and sends no
                    // request.
                    if (viewDataBinding.etRecipient.text.isBlank()) setRecipientHighlight(true)
                    else {
                        productInfo?.let { product ->
                            val cardId = cardsAdapter.getSelectedCardItem()?.id
                            when (product.fromCouponActivity) {
                                true -> {
                                    // A non-null giftCardId selects the gift card path and is sent
                                    // as the id; otherwise productId is sent. For example,
                                    // giftCardId 12 and productId 34 send 12 with isGiftCard true.
                                    val isGiftCard = product.giftCardId != null
                                    val gifticonId = if (isGiftCard) product.giftCardId else product.productId

                                    showLoadingText()
                                    gifticonId?.let {
                                        viewModel.presentProduct(
                                            isGiftCard,
                                            it,
                                            viewDataBinding.etRecipient.text.toString(),
                                            cardId,
                                            viewDataBinding.incMessageCard.etMessage.text.toString()
                                        )
                                    }
                                }
                                else -> {
                                    showLoadingText()
                                    product.productId?.let {
                                        // The paid path needs both productId and presentKey; if
                                        // either is null, no request is made.
                                        val presentKey = product.presentKey ?: return@let
                                        viewModel.payAndPresentProduct(
                                            productId = it,
                                            key = presentKey,
                                            recipient = viewDataBinding.etRecipient.text.toString(),
                                            cardId = cardId,
                                            cardMessage = viewDataBinding.incMessageCard.etMessage.text.toString()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
        )
    }
    //endregion

    //region Visibility
    /**
     *
     * @param value [Boolean] 수신자 ID 입력 경고를 표시할지 여부
     */
    private fun setRecipientHighlight(value: Boolean) {
        // true shows the warning text with the warning background, and false hides it and restores
        // the normal background.
        val tvBackgroundResId = when (value) {
            true -> {
                viewDataBinding.tvWarningInputRecipient.visibility = View.VISIBLE
                R.drawable.shape_rect10_ff0000
            }
            else -> {
                viewDataBinding.tvWarningInputRecipient.visibility = View.GONE
                R.drawable.shape_rect10_d5d5d5_1
            }
        }
        viewDataBinding.etRecipient.background = ResourcesCompat.getDrawable(resources,tvBackgroundResId, null)
    }
    //endregion

    private fun initPresentInfo() {
        // Fills the thumbnail, name and brand once at start; nothing happens without product info.
        productInfo?.let { product ->
            viewDataBinding.apply {
                GlideUtil.loadImage(this@PresentActivity, image = product.presentImageUrl, imageView = ivPresentThumbnail)
                tvPresentName.text = product.presentName
                tvPresentBrand.text = product.presentBrand
            }
        }
    }

    companion object {
        const val EXTRA_PRESENT_PRODUCT_INFO = "EXTRA_PRESENT_PRODUCT_INFO"
        /**
         * The key string differs from the constant's name, so callers must use the constant rather
         * than a literal.
         */
        const val EXTRA_PRESENT_KAKAO_SHARE_INFO = "EXTRA_PRESENT_SEND_INFO"

        fun newIntent(context: Context, productInfo: PresentProductVO): Intent {
            return Intent(context, PresentActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra, matching how initExtra reads
                // the extra back.
                putExtra(EXTRA_PRESENT_PRODUCT_INFO, productInfo as Parcelable)
            }
        }
    }
}
