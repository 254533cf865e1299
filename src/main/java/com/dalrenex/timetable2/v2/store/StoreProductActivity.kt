/*
 * Shows one store item, either a regular product or a gift card, and walks the user through
 * ordering or gifting it. onCreate reads the id and gift-card flag from the intent, then loads the
 * item from StoreRepository into goods, the shared state that the cash check, confirm dialogs and
 * gifting screen all read. A buy or gift tap asks the server for an order key and cash balance,
 * and checkOrderValid compares that balance with the price and checks phone auth before a confirm
 * dialog or the gifting screen appears. The payment call maps the server's status code to a
 * success dialog, a one-button notice or a toast. All Rx subscriptions share one
 * CompositeDisposable that must exist before any load or listener runs and is cleared in
 * onDestroy.
 */
package com.dalrenex.timetable2.v2.store

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityStoreProductBinding
import com.dalrenex.timetable2.databinding.DialogEnoughCashBinding
import com.dalrenex.timetable2.databinding.DialogNormalBinding
import com.dalrenex.timetable2.databinding.DialogStoreConfirmBinding
import com.dalrenex.timetable2.databinding.DialogStoreSuccessOrderBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.MergeTracking
import com.dalrenex.timetable2.tracking.StoreTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefStore
import com.dalrenex.timetable2.v2.auth.AuthPhoneFriendCodeActivity
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.cash_collect.CashCollectActivity
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity
import com.dalrenex.timetable2.v2.repository.StoreRepository
import com.dalrenex.timetable2.v2.store.model.Goods
import com.dalrenex.timetable2.v2.store.model.OrderGiftCardVO
import com.dalrenex.timetable2.v2.store.model.PresentKakaoShareVO
import com.dalrenex.timetable2.v2.store.model.PresentProductVO
import com.dalrenex.timetable2.v2.store.present.PresentActivity
import com.dalrenex.timetable2.v2.store.present.PresentTracking
import com.dalrenex.timetable2.v2.store.present.PresentUtil
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.LoginProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * Product detail screen for one store item; whether it behaves as a product or a gift card is
 * fixed once in onCreate from the launching intent and read by every later order step.
 */
class StoreProductActivity : BaseActivity() {
    companion object {
        const val EXTRA_PARAM_ID = "product_id"
        const val EXTRA_PARAM_IS_GIFTCARD = "is_giftcard"

        /**
         * Builds the launch intent; the two constant keys are the ones onCreate reads back, so a
         * caller that skips this helper must use the same keys. isGiftcard defaults to false, so a
         * plain call opens the regular product flow.
         */
        fun newIntent(context: Context, productId: Int, isGiftcard: Boolean? = false, isLockScreenStart: Boolean = false): Intent {
            return Intent(context, StoreProductActivity::class.java)
                .putExtra(EXTRA_PARAM_ID, productId)
                .putExtra(EXTRA_PARAM_IS_GIFTCARD, isGiftcard)
                .putExtra("is_lock_screen_start", isLockScreenStart)
        }
    }

    /**
     * Created at construction with this activity; requestOrderCode uses it to show the login
     * prompt to trial users instead of ordering.
     */
    private val loginProvider = LoginProvider(this)

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires; startPresentActivity launches PresentActivity through
     * it.
     */
    private val presentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any result other than RESULT_OK, such as the user backing out, shows nothing.
        if (it.resultCode == RESULT_OK) {
            // Android 13 and later use the typed getParcelableExtra overload; older versions fall
            // back to the untyped call with a safe cast, so a missing or wrongly typed extra
            // yields null on both paths.
            val paramInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.data?.getParcelableExtra("EXTRA_PRESENT_SEND_INFO", PresentKakaoShareVO::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.data?.getParcelableExtra("EXTRA_PRESENT_SEND_INFO") as? PresentKakaoShareVO
            }

            // With no share info in the result no success dialog is shown; otherwise the name,
            // brand and image of the sent present are passed on.
            paramInfo?.let { productInfo ->
                PresentUtil.showPresentSuccessDialog(
                    this,
                    productInfo.presentName,
                    productInfo.presentBrand,
                    productInfo.presentImageUrl,
                )
            }
        }
    }
    /**
     * Stays null only when the intent carries no extras at all; with extras but no id, getInt
     * yields 0 and a load for id 0 is attempted.
     */
    var productId: Int? = null
    /**
     * Decides which repository call loads the item, which id slot requestOrderCode fills, and
     * which payment call the confirm dialog makes.
     */
    var isGiftCard: Boolean = false
    /**
     * Request code passed to startActivityForResult when the phone authentication screen is
     * opened.
     */
    private val PHONE_AUTH_REQUEST_STORE: Int = 8985
    /**
     * Filled by getGiftCardInfo or getProductInfo; while it is null, checkOrderValid and
     * startPresentActivity do nothing, so an order tap before loading ends has no visible effect.
     */
    private var goods: Goods? = null

    /**
     * Inflated lazily on first access, which happens in onCreate's setContentView, so views must
     * not be touched before that call.
     */
    private val viewDataBinding: ActivityStoreProductBinding by lazy { ActivityStoreProductBinding.inflate(layoutInflater) }

    /**
     * Initialised in onCreate before proceedAfterSelection and initListeners; both add to it, and
     * touching it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    private var mDialogUtil: DialogUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewDataBinding.root)

        // Extras are read before the load call below, which depends on productId and isGiftCard.
        intent.extras?.let {
            productId = it.getInt(EXTRA_PARAM_ID)
            isGiftCard = it.getBoolean(EXTRA_PARAM_IS_GIFTCARD)
        }

        // Must be created before proceedAfterSelection and initListeners, which both subscribe
        // into it.
        compositeDisposable = CompositeDisposable()
        viewDataBinding.layoutToolbar.buttonCancel.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                finish()
            }
        }

        mDialogUtil = DialogUtil(this, applicationContext)

        // Starts the network load first, then sets up the warning text and click handlers while
        // the request is pending.
        proceedAfterSelection()
        initView()
        initListeners()
    }

    private fun initView() {
        initGiftcardWarning()
    }

    private fun initGiftcardWarning() {
        // Both strings are formatted with the same approval time so the shorter one occurs inside
        // the longer one, e.g. with a full text of "abc BOLD xyz" and a bold part "BOLD", indexOf
        // gives 4 and endIndex 8, so characters 4 to 7 become bold.
        val fullText = getString(R.string.store_order_warning, PrefStore.storeApprovalTime)
        val boldText = getString(R.string.store_order_warning_time_bold, PrefStore.storeApprovalTime)

        val startIndex = fullText.indexOf(boldText)
        val endIndex = startIndex + boldText.length

        val spannableStringBuilder = SpannableStringBuilder(fullText)

        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        viewDataBinding.tvGiftCardTopWarning.text = spannableStringBuilder
    }

    /**
     * Each button's clicks are throttled to the first one per second on the main thread, so a
     * quick double tap starts only one order request; the subscriptions live in
     * compositeDisposable and end in onDestroy.
     */
    private fun initListeners() {
        // Shown only for gift cards; it opens a warning dialog, and its order button there calls
        // requestOrderCode(false) without the keyguard step.
        viewDataBinding.btnGiftCardOrder.let {
            compositeDisposable.add(
                it.clicks()
                .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    showOrderGiftCardWarning()
                }
            )
        }

        viewDataBinding.btnProductOrder.let {
            compositeDisposable.add(
                it.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        TSApplication.sendFirebaseLogEvent("IA_Store_BuyClick", "상품 상세 페이지 > 구매하기 버튼 클릭 시")
                        // When the screen sits over a locked keyguard, the order request waits
                        // until the user unlocks; on systems below Android 8.0 it is sent straight
                        // away.
                        if(isKeyguardLocked() && canShowUnlockKeyguard()){
                            showUnlockKeyguard { requestOrderCode(false) }
                        }else{
                            requestOrderCode(false)
                        }
                    }
            )
        }

        // The present path skips the keyguard step and passes true so that checkOrderValid opens
        // the gifting screen instead of the confirm dialog.
        viewDataBinding.btnProductPresent.let {
            compositeDisposable.add(
                it.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        PresentTracking.clickStoreGift()
                        requestOrderCode(true)
                    }
            )
        }
    }

    private fun isKeyguardLocked(): Boolean {
        val keyManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        return keyManager.isKeyguardLocked
    }

    /**
     * Mirrors the version check inside showUnlockKeyguard, because requestDismissKeyguard exists
     * only from Android 8.0.
     */
    private fun canShowUnlockKeyguard(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * Runs onNext only from onDismissSucceeded; if the user cancels the unlock or it fails, the
     * order request is never sent.
     */
    private fun showUnlockKeyguard(onNext: () -> Unit) {

        val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            km.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissSucceeded() {
                    super.onDismissSucceeded()
                    onNext()
                }
            })
        }
    }


    /**
     * Hands the loaded goods, the order key and the user's cash to PresentActivity through
     * presentLauncher so that its result can show the success dialog; without loaded goods nothing
     * is launched.
     */
    private fun startPresentActivity(cash: Int, key: String) {
        goods?.let { goods ->
            presentLauncher.launch(
                PresentActivity.newIntent(
                    this,
                    PresentProductVO(
                        false,
                        productId,
                        null,
                        key,
                        goods.goodsImg,
                        goods.name,
                        goods.brand,
                        goods.salesPrice,
                        cash
                    )
                )
            )

        }
    }

    /**
     * Picks the endpoint by the gift-card flag from the intent; a null productId makes either
     * loader skip the request.
     */
    private fun proceedAfterSelection() {
        when {
            isGiftCard -> getGiftCardInfo(productId)
            else -> getProductInfo(productId)
        }
    }

    /**
     * Swaps the regular order button for the gift-card one; INVISIBLE keeps the product button's
     * space in the layout, and the top approval-time warning is shown.
     */
    private fun initGiftCardUI() {
        viewDataBinding.apply {
            btnGiftCardOrder.visibility = View.VISIBLE
            btnProductOrder.visibility = View.INVISIBLE
            clGiftCardTopWarning.visibility = View.VISIBLE
        }
    }

    /**
     * Loads gift card details with a loading overlay that can still be tapped through, fills the
     * shared goods field and the views, then switches to the gift-card buttons; a null id sends no
     * request.
     */
    private fun getGiftCardInfo(id: Int?) {
        id?.let {
            compositeDisposable.add(
                StoreRepository.getGiftcardInfo(it).doOnError {
                    // A failed request shows the network error toast; the empty error handler
                    // below then only absorbs the error so it is not rethrown.
                    CommonUtils.showToast(this, getString(R.string.todo_network_error_message))
                }.doOnSubscribe {
                    showLoadingView()
                }.doFinally {
                    hideLoadingView()
                }.subscribe({ response ->
                    goods = response.data
                    goods?.let { goods ->
                        viewDataBinding.apply {
                            productName.text = goods.name
                            brandTextView.text = goods.brand
                            brandStoreTextView.text = goods.brand
                            priceTextView.text = getString(R.string.store_cash_cnt, CommonUtils.convertWon(goods.salesPrice))
                            // Gift cards use the order-validity wording for the date, while
                            // regular products use store_date_valid.
                            limitDateTextView.text = getString(R.string.store_date_valid_order, goods.limitDate)
                            descTextView.text = goods.desc
                            productDetailScrollView.visibility = View.VISIBLE
                        }

                        GlideUtil.loadImage(this, image = goods.goodsImg, imageView = viewDataBinding.goodImgImageView)

                        initGiftCardUI()
                    } ?: run {
                        val toast = Toast.makeText(this, getString(R.string.error_network_not_available), Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }, {
                })
            )
        }

    }

    /**
     * Loads a regular product without a loading overlay; on success the gift-card order button is
     * removed and the views and goods are filled as in getGiftCardInfo.
     */
    private fun getProductInfo(id: Int?) {
        id?.let {
            compositeDisposable.add(
                StoreRepository.getProduct(id).doOnError {
                    // The error toast appears only while this screen is in the foreground, so a
                    // failure after the user has left shows nothing.
                    if (TSApplication.isForegroundActivity(
                            this@StoreProductActivity,
                            StoreProductActivity::class.java
                        )
                    ) {
                        CommonUtils.showToast(this, getString(R.string.todo_network_error_message))
                    }
                }.subscribe({ response ->
                    viewDataBinding.btnGiftCardOrder.visibility = View.GONE

                    goods = response.goods
                    goods?.let { goods ->
                        viewDataBinding.apply {
                            productName.text = goods.name
                            brandTextView.text = goods.brand
                            brandStoreTextView.text = goods.brand
                            priceTextView.text = getString(R.string.store_cash_cnt, CommonUtils.convertWon(goods.salesPrice))
                            limitDateTextView.text = getString(R.string.store_date_valid, goods.limitDate)
                            descTextView.text = goods.desc
                            productDetailScrollView.visibility = View.VISIBLE
                        }
                        GlideUtil.loadImage(this, image = goods.goodsImg, imageView = viewDataBinding.goodImgImageView)
                    } ?: run {
                        val toast = Toast.makeText(this, getString(R.string.error_network_not_available), Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }, {
                })
            )
        }
    }

    /**
     * Trial users get the login prompt and the merge context is set to STORE before it appears;
     * other users request an order key from the server and pass it on to checkOrderValid.
     */
    internal fun requestOrderCode(isPresent: Boolean) {
        if(Manager.User.isTrialUser()) {
            MergeTracking.mergeContext = MergeTracking.MergeContext.STORE
            loginProvider.showRequestLoginDialog()
        }else{
            // Exactly one of the two ids is sent: for a gift card with productId 7, id is null and
            // giftcardId is 7, and the reverse for a product; a null productId returns before any
            // request.
            val id = if (!isGiftCard)
                productId ?: return
            else null

            val giftcardId = if (isGiftCard)
                productId ?: return
            else null

            compositeDisposable.add(
                StoreRepository.getOrderCode(id, giftcardId).doOnError {
                }.subscribe(

                    {
                        // A response without data or with an empty order key ends silently, so the
                        // user sees no dialog for that tap.
                        val data = it?.data ?: return@subscribe
                        val orderKey = data.orderInfo?.orderKey ?: ""
                        if (TextUtils.isEmpty(orderKey)) return@subscribe

                        // A missing point value counts as zero cash, which then fails the price
                        // check for any item priced above zero.
                        checkOrderValid(data.point ?: 0, orderKey, isPresent)
                    }, {
                    }
                )
            )
        }
    }

    /**
     * Chooses the next step from the server's cash and the loaded price, e.g. cash 3000 against a
     * price of 4500 opens the not-enough-cash dialog, while cash 5000 continues to phone auth, the
     * gifting screen or the confirm dialog; with no goods loaded nothing happens.
     */
    private fun checkOrderValid(cash: Int, key: String, isPresent: Boolean = false) {
        goods?.let {
            if (cash < it.salesPrice) {
                showNotEnoughCashDialog()
            } else {
                // Users without phone verification are sent to the auth prompt first, for both
                // buying and gifting.
                if (Manager.User.isPhoneNumAuthorized()) {
                    if (isPresent) {
                        startPresentActivity(cash, key)
                    } else {
                        showOrderConfirmDialog(cash, key)
                    }
                } else {
                    showPhoneAuthDialog()
                }
            }
        }
    }

    // 캐쉬 부족한 경우 안내 팝업
    private fun showNotEnoughCashDialog() {
        // Offers the two ways out shown in the dialog, collecting cash or inviting friends; each
        // button disables itself before dismissing so a second tap cannot open the target twice.
        val binding = DialogEnoughCashBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(this, R.style.NoTitleDialog)
        builder.setView(binding.root)
        val alertDialog = builder.create()

        alertDialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        binding.btnClose.setOnClickListener {
            it.isEnabled = false
            alertDialog.dismiss()
        }

        binding.ctCashCollect.setOnClickListener {
            it.isEnabled = false
            alertDialog.dismiss()
            startActivity(CashCollectActivity.newIntent(this))
        }

        binding.ctInviteFriend.setOnClickListener {
            it.isEnabled = false
            alertDialog.dismiss()
            startActivity(Intent(this, InviteFriendsActivity::class.java))
        }

        // Guards against showing the same dialog instance twice.
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * Shown before a gift-card order; the approval-time part of the title is coloured red when it
     * can be found in the formatted title, otherwise the plain title is used.
     */
    private fun showOrderGiftCardWarning() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val binding by lazy { DialogNormalBinding.inflate(layoutInflater) }

        builder.setView(binding.root)
        val alertDialog = builder.create()

        alertDialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val fullText = getString(R.string.store_order_giftcard_warning_title, PrefStore.storeApprovalTime)
        val boldText = getString(R.string.store_order_giftcard_warning_title_emp, PrefStore.storeApprovalTime)

        val startIndex = fullText.indexOf(boldText)
        val endIndex = startIndex + boldText.length

        val spannableStringBuilder = SpannableStringBuilder(fullText)

        if (startIndex >= 0) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.gnt_red)),  // 원하는 색상 적용
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvTitle.text = spannableStringBuilder
        } else {
            binding.tvTitle.text = fullText
        }

        binding.tvContent.text = getString(R.string.store_order_giftcard_warning_content, PrefStore.storeApprovalTime)

        // The tvConfirm view carries the cancel label and only closes the dialog, while the
        // tvCancel view carries the order label and starts the order request.
        binding.tvConfirm.text = getString(R.string.cancle)
        binding.tvCancel.text = getString(R.string.store_order)

        binding.tvConfirm.setOnClickListener {
            alertDialog.dismiss()
        }

        binding.tvCancel.setOnClickListener {
            alertDialog.dismiss()
            requestOrderCode(false)
        }

        alertDialog.show()
    }

    /**
     * Summarises price, current cash and remaining cash, e.g. cash 10000 and price 4500 show 5500
     * as the balance after ordering; gift cards also show the approval-time notice.
     */
    private fun showOrderConfirmDialog(userCashPoint: Int, key: String) {
        val builder = AlertDialog.Builder(this, R.style.NoTitleDialog)
        val binding by lazy { DialogStoreConfirmBinding.inflate(layoutInflater) }

        builder.setView(binding.root)
        val alertDialog = builder.create()

        alertDialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        goods?.let {
            binding.brandName.text = it.brand
            binding.productName.text = it.name
            binding.txtPrice.text = getString(R.string.store_cash_cnt, CommonUtils.convertWon(it.salesPrice))
            binding.txtCurrentCash.text = getString(R.string.store_cash_cnt, CommonUtils.convertWon(userCashPoint))
            binding.txtChangeCash.text = getString(R.string.store_cash_cnt, CommonUtils.convertWon(userCashPoint - it.salesPrice))
        }

        if (isGiftCard) {
            binding.storeOrderGiftInfoLayout.visibility = View.VISIBLE

            val fullText = getString(R.string.store_order_warning_desc, PrefStore.storeApprovalTime)
            val boldText = getString(R.string.store_order_warning_desc_emp, PrefStore.storeApprovalTime)

            val startIndex = fullText.indexOf(boldText)
            val endIndex = startIndex + boldText.length

            val spannableStringBuilder = SpannableStringBuilder(fullText)

            // Red colouring is applied only when the emphasised text occurs in the full text;
            // otherwise the plain formatted text is shown.
            if (startIndex >= 0) {
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.gnt_red)),  // 원하는 색상 적용
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.storeOrderGiftInfoDesc.text = spannableStringBuilder
            } else {
                binding.storeOrderGiftInfoDesc.text = fullText
            }
        } else {
            binding.storeOrderGiftInfoLayout.visibility = View.GONE
        }

        binding.storeOrderCloseButton.setOnClickListener {
            it.isEnabled = false
            alertDialog.dismiss()
        }

        binding.storeOrderConfirmButton.also { orderButton ->
            orderButton.setOnClickListener {
                it.isEnabled = false
                alertDialog.dismiss()
            }

            orderButton.text = getString(R.string.store_order)

            // The throttled subscription disables the button and closes the dialog before paying,
            // and the payment call is chosen by the gift-card flag with the order key from
            // requestOrderCode.
            compositeDisposable.add(
                orderButton.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        orderButton.isEnabled = false
                        alertDialog.dismiss()
                        if (isGiftCard) {
                            orderGiftCard(productId, key)
                        } else {
                            orderProduct(productId, key)
                        }
                    }
            )

        }

        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * Pays for a regular product with the order key while a blocking loading overlay is shown; the
     * server status code picks the outcome, and every handled non-success code shows a one-button
     * notice that finishes the activity when tapped.
     */
    internal fun orderProduct(id: Int?, key: String) {
        id?.let {
            compositeDisposable.add(
                StoreRepository.payProduct(it, key).doOnSubscribe {
                    showLoadingView(true)
                }.doOnError {
                }.doFinally {
                    hideLoadingView()
                }.subscribe({ response ->
                    when (response.status_code) {
                        // Only this code counts as a successful purchase and opens the success
                        // dialog.
                        1000 -> {
                            showOrderSuccessDialog()
                        }

                        1006 -> {
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_1006)) { finish() }
                        }

                        1009 -> {
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_1009)) { finish() }
                        }

                        2008 -> {
                            DialogUtil(this).showOneBtn(getString(R.string.withdrawal_service_4)) { finish() }
                        }

                        5010 -> {
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_5010)) { finish() }
                        }

                        // Codes 5012 and 5013 also send the count-over tracking event before their
                        // notice.
                        5012 -> {
                            StoreTracking.iaStoreCountOverView()
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_oneday_limit_title)) { finish() }
                        }

                        5013 -> {
                            StoreTracking.iaStoreCountOverView()
                            DialogUtil(this).showOneBtn(getString(R.string.store_order_5013)) { finish() }
                        }

                        else -> {
                            // Codes without a case are shown raw in a toast and the screen stays
                            // open.
                            showToast("ErrorCode : ${response.status_code}")
                        }
                    }
                }, {
                })
            )
        }
    }

    /**
     * Shows the bought product from goods; closing asks for a review, while the coupon button,
     * throttled to one tap per second, closes the screen.
     */
    private fun showOrderSuccessDialog() {
        val builder = AlertDialog.Builder(this, R.style.NoTitleDialog)
        val binding by lazy { DialogStoreSuccessOrderBinding.inflate(layoutInflater) }

        builder.setView(binding.root)
        val alertDialog = builder.create()

        alertDialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        goods?.let { goods ->
            binding.successNameTextView.text = goods.name
            binding.successBrandTextView.text = goods.brand
            GlideUtil.loadImage(this, image = goods.goodsImg, imageView = binding.successGoodImgImageView)
        }

        binding.storeSuccessOrderCloseButton.setOnClickListener {
            it.isEnabled = false
            alertDialog.dismiss()
            requestReview("StoreBuy")
        }

        binding.storeCouponButton.also { couponButton ->
            compositeDisposable.add(
                couponButton.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        binding.storeCouponButton.isEnabled = false
                        alertDialog.dismiss()
                        finish()
                    }
            )
        }

        // The layout is set after create() so the window exists, and before show() so the dialog
        // opens already wrapped to its content.
        alertDialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        alertDialog.show()
    }

    /**
     * Pays for a gift card, but only when a stored auth key exists; without one, or without an id,
     * no request is made.
     */
    internal fun orderGiftCard(id: Int?, key: String) {
        SharedPreferencesUtil.getAuthKey(this)?.let {
            id?.let {
                compositeDisposable.add(
                    StoreRepository.postOrderGiftCard(it, key).doOnSubscribe {
                        showLoadingView(true)
                    }.doOnError {
                    }.doFinally {
                        hideLoadingView()
                    }.subscribe({ response ->
                        when (response.status_code) {
                            // Success sends the pay tracking event and shows the success dialog
                            // filled from the order response instead of from goods.
                            1000 -> {
                                StoreTracking.iaStorePayBuy()
                                showOrderGiftCardSuccessDialog(response.data)
                            }

                            1006 -> {
                                DialogUtil(this).showOneBtn(getString(R.string.store_order_1006)) { finish() }
                            }

                            1009 -> {
                                DialogUtil(this).showOneBtn(getString(R.string.store_order_1009)) { finish() }
                            }

                            2008 -> {
                                DialogUtil(this).showOneBtn(getString(R.string.withdrawal_service_4)) { finish() }
                            }

                            // Unlike orderProduct, gift-card orders also handle code 5003 with its
                            // own tracking event and limit notice.
                            5003 -> {
                                StoreTracking.iaStorePayOverView()
                                DialogUtil(this).showOneBtn(getString(R.string.store_order_limit_title)) { finish() }
                            }

                            5010 -> {
                                DialogUtil(this).showOneBtn(getString(R.string.store_order_5010)) { finish() }
                            }

                            5012 -> {
                                StoreTracking.iaStoreCountOverView()
                                // The daily-limit notice for gift cards has both a title and a
                                // body, while the product version shows only a title.
                                DialogUtil(this).showOneBtn(getString(R.string.store_gift_card_order_oneday_limit_title), getString(R.string.store_gift_card_order_oneday_limit_content)) { finish() }
                            }

                            5013 -> {
                                StoreTracking.iaStoreCountOverView()
                                DialogUtil(this).showOneBtn(getString(R.string.store_order_5013)) { finish() }
                            }

                            else -> {
                                showToast("ErrorCode : ${response.status_code}")
                            }
                        }
                    }, {
                    })
                )
            }
        }
    }

    /**
     * Reuses the product success layout but fills it from the gift-card order response and swaps
     * the texts for the request-accepted wording with the approval time.
     */
    private fun showOrderGiftCardSuccessDialog(orderGiftCardVO: OrderGiftCardVO) {
        val builder = AlertDialog.Builder(this, R.style.NoTitleDialog)
        val binding by lazy { DialogStoreSuccessOrderBinding.inflate(layoutInflater) }

        builder.setView(binding.root)
        val alertDialog = builder.create()

        alertDialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding.successNameTextView.text = orderGiftCardVO.name
        binding.successBrandTextView.text = orderGiftCardVO.brand
        GlideUtil.loadImage(this, image = orderGiftCardVO.giftcard_image, imageView = binding.successGoodImgImageView)

        binding.txtSuccess.text = getString(R.string.store_order_request_success)
        binding.txtInfo.text = getString(R.string.store_order_request_success_desc, PrefStore.storeApprovalTime)

        binding.storeSuccessOrderCloseButton.setOnClickListener {
            it.isEnabled = false
            alertDialog.dismiss()
            requestReview("StoreBuy")
        }

        binding.storeCouponButton.also { couponButton ->
            compositeDisposable.add(
                couponButton.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        binding.storeCouponButton.isEnabled = false
                        alertDialog.dismiss()
                        finish()
                    }
            )
        }

        alertDialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        alertDialog.show()
    }

    override fun onDestroy() {
        // Clearing stops the pending network and click subscriptions so their callbacks do not
        // touch views after the activity is gone.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Every exit, including the toolbar cancel and the finish callbacks of the order notices,
     * plays the slide-out-right animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

    /**
     * Two-button prompt; when the callback's flag is false it opens the phone authentication
     * screen with PHONE_AUTH_REQUEST_STORE as request code, and otherwise only closes the dialog.
     */
    private fun showPhoneAuthDialog() {
        val supportFragmentManager = supportFragmentManager
        val title = this.getString(R.string.popup_store_valid_title)
        val message = this.getString(R.string.popup_txt_phone_valid)
        val negativeButton = this.getString(R.string.cancle)
        CommonUtils.showAllowLossDialog(supportFragmentManager, title, negativeButton, message, object : CommonDialog.TwoButtonClickListener {
            override fun onClick(dialog: CommonDialog, which: Boolean) {
                dialog.dismiss()

                if (!which) {
                    //휴대폰 전화번호 인증 팝업창 실행
                    val intent: Intent = AuthPhoneFriendCodeActivity.newIntent(
                        this@StoreProductActivity,
                        1
                    )
                    startActivityForResult(intent, PHONE_AUTH_REQUEST_STORE)
                }
            }

        })
    }

    /**
     * Back is ignored while any loading overlay is visible, blocking or not, so the user cannot
     * leave in the middle of a request.
     */
    override fun onBackPressed() {
        if(viewDataBinding.storeLoading.visibility != View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * The blocking mode, used by the payment calls, makes the overlay clickable so it swallows
     * touches, shows its background and the buying text; the default mode shows the overlay
     * without background or text and lets touches through.
     */
    private fun showLoadingView(isBlock: Boolean? = false) {
        if(isBlock == true){
            viewDataBinding.storeLoading.visibility = View.VISIBLE
            viewDataBinding.storeLoading.isClickable = true
            viewDataBinding.storeLoadingBg.visibility = View.VISIBLE
            viewDataBinding.storeLoadingTxt.text = getString(R.string.loading_product_buy)
        }else{
            viewDataBinding.storeLoading.visibility = View.VISIBLE
            viewDataBinding.storeLoading.isClickable = false
            viewDataBinding.storeLoadingBg.visibility = View.GONE
            viewDataBinding.storeLoadingTxt.text = ""
        }
    }

    /**
     * Hides the overlay and clears its text; called from doFinally, so it runs after both success
     * and error.
     */
    private fun hideLoadingView() {
        viewDataBinding.storeLoading.visibility = View.GONE
        viewDataBinding.storeLoadingTxt.text = ""
    }

}
