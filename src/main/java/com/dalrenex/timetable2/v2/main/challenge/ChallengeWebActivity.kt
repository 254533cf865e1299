package com.dalrenex.timetable2.v2.main.challenge

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.v2.base.BaseActivity.Companion.KEY_IS_LOCK_SCREEN_START
import com.dalrenex.timetable2.v2.coupon.CouponActivity
import com.dalrenex.timetable2.v2.inapp.NavigationWebViewActivity
import com.dalrenex.timetable2.v2.timestamp.TimeStampSave
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampActivity
import org.json.JSONObject

/**
 * The challenge pages in a web view. The page talks to the app through [ChallengeWebBridge]: it asks
 * for a rewarded ad, for a time stamp photo, for the uploaded photo back, for the coupon box, and
 * turns the back button on and off.
 */
open class ChallengeWebActivity : NavigationWebViewActivity() {

    companion object {
        const val EXTRA_CHALLENGE_ID = "ChallengeID"
        const val EXTRA_IMAGE_URL = "ImageUrl"
        const val EXTRA_COMMUNITY_URL = "EXTRA_COMMUNITY_URL"

        /**
         * @param url challenge page to open; the challenge home when null
         * @param challengeId challenge the page belongs to
         * @param communityUrl challenge community page, opened instead of url when given
         * @param title toolbar title; the toolbar stays hidden when null
         */
        fun newIntent(
            context: Context,
            url: String? = null,
            challengeId: String? = null,
            communityUrl: String? = null,
            title: String? = null,
            isLockScreenStart: Boolean = false
        ): Intent = Intent(context, ChallengeWebActivity::class.java).apply {
            url?.let { putExtra(NavigationWebViewActivity.EXTRA_WEBVIEW_URL, it) }
            challengeId?.let { putExtra(EXTRA_CHALLENGE_ID, it) }
            communityUrl?.let { putExtra(EXTRA_COMMUNITY_URL, it) }
            title?.let { putExtra(NavigationWebViewActivity.EXTRA_WEBVIEW_TITLE, it) }
            putExtra(KEY_IS_LOCK_SCREEN_START, isLockScreenStart)
        }
    }

    override val viewModel: ChallengeWebViewModel by lazy {
        ViewModelProvider(this).get(ChallengeWebViewModel::class.java)
    }

    /**
     * Challenge the time stamp being taken belongs to, from the page's request until the photo is
     * uploaded.
     */
    private var timeStampChallengeId: String? = null

    private val timeStampLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val challengeId = timeStampChallengeId
            val imagePath = result.data?.getStringExtra(TimeStampSave.EXTRA_SAVE_IMAGE_PATH)
            if (result.resultCode == Activity.RESULT_OK && challengeId != null && imagePath != null) {
                viewModel.uploadImage(challengeId, imagePath)
            }
        }

    private val bridge by lazy {
        ChallengeWebBridge(
            requestShowAd = { runOnUiThread { viewModel.showAd() } },
            requestTimeStamp = { challengeId, type -> runOnUiThread { openTimeStamp(challengeId, type) } },
            requestReturnTimeStamp = { runOnUiThread { returnTimeStamp() } },
            requestCouponActivity = {
                runOnUiThread { startActivity(CouponActivity.newIntent(this, isLockScreenStart = isLockScreenStart)) }
            },
            setBackEnabled = { enable -> runOnUiThread { isBackButtonEnabled = enable } }
        )
    }

    override fun initPostData() {
        postData = getPostBodyString(this)
    }

    override fun initExtra() {
        baseUrl = intent?.getStringExtra(EXTRA_COMMUNITY_URL)
            ?: intent?.getStringExtra(EXTRA_WEBVIEW_URL)
            ?: BuildConfig.challenge_base_url + ChallengeWebBridge.CHALLENGE_URL_HOME
        super.initExtra()
    }

    override fun initStartView() {
        super.initStartView()
        viewDataBinding.wvContent.addJavascriptInterface(bridge, ChallengeWebBridge.BRIDGE_NAME)
        viewModel.initIronSource(this)
        viewModel.observeIronSourceEvent(this)
    }

    override fun initDataBinding() {
        super.initDataBinding()
        viewModel.ironSourceAdEvent.observe(this) { isShown ->
            callPage(ChallengeWebBridge.RETURN_METHOD_NAME_FINISH_AD, isShown.toString())
        }
        viewModel.uploadImageUrlEvent.observe(this) { imageUrl ->
            val challengeId = timeStampChallengeId
            timeStampChallengeId = null
            // A null url means the upload failed; the page stays as it is.
            if (imageUrl != null && challengeId != null) {
                startActivity(
                    ChallengeOpenWebActivity.editorIntent(this, isLockScreenStart, challengeId, imageUrl)
                )
            }
        }
    }

    private fun openTimeStamp(challengeId: String, type: TimeStampActivity.TimeStampType) {
        timeStampChallengeId = challengeId
        ChallengeWebTracking.viewTimestamp(challengeId)
        timeStampLauncher.launch(
            TimeStampActivity.newIntent(
                this,
                TimeStampActivity.TimeStampMenuType.TIMESTAMP_MENU_TYPE_CHALLENGE,
                type,
                challengeId
            )
        )
    }

    /**
     * Hands the page the photo that the editor page was opened with, as
     * { challengeBoardId, imageUrl }. Pages opened without one get nothing.
     */
    private fun returnTimeStamp() {
        val challengeId = intent?.getStringExtra(EXTRA_CHALLENGE_ID) ?: return
        val imageUrl = intent?.getStringExtra(EXTRA_IMAGE_URL) ?: return
        val result = ChallengeTimeStampResultData(challengeId, imageUrl)
        val data = JSONObject()
            .put(ChallengeWebBridge.REQUEST_TIMESTAMP_ARG_CHALLENGE_BOARD_ID, result.id)
            .put("imageUrl", result.imageUrl)
        callPage(ChallengeWebBridge.RETURN_METHOD_NAME_TIMESTAMP_FILE, JSONObject.quote(data.toString()))
    }

    private fun callPage(methodName: String, argument: String) {
        viewDataBinding.wvContent.evaluateJavascript(
            ChallengeWebBridge.BRIDGE_PREFIX + methodName + "(" + argument + ")",
            null
        )
    }
}
