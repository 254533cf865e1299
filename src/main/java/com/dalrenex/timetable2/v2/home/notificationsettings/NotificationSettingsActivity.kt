/*
 * Shows a screen of per-topic notification switches, seeded from topic data passed in the
 * launching intent, and sends each user toggle to the presenter as a NotificationTopicData patch
 * that carries only the changed field. onCreate runs in a fixed order: bind the layout, register
 * the result launchers, attach the presenter and load the quiz reward status, read the intent
 * extra, then set switch states before any listener is attached. Each patch passes a lambda that
 * flips its switch back. Turning quiz notifications on first checks the system notification
 * permission and then the "CHANNEL_ID_FCM" channel, sends the user to system settings through the
 * launchers, and checks again when they return. Turning marketing off is confirmed in a custom
 * dialog first.
 */
package com.dalrenex.timetable2.v2.home.notificationsettings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityNotificationSettingsBinding
import com.dalrenex.timetable2.databinding.DialogTwoButtonsBinding
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.model.NotificationTopicData
import com.dalrenex.timetable2.v2.notification.NotificationTracking
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.quiz.QuizNotificationAllowanceRewardSuccessDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationSettingsActivity : BaseActivity(), NotificationSettingsContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Both launchers are assigned in onCreate through initActivityLauncher, because AndroidX
     * requires registerForActivityResult to be called before the activity reaches STARTED.
     */
    private lateinit var notificationSettingsLauncher: ActivityResultLauncher<Intent>
    private lateinit var notificationChannelSettingLauncher: ActivityResultLauncher<Intent>

    /**
     * Topic states read from the launching intent by initSubscriptionStatus; when it stays null,
     * initView starts every switch off.
     */
    private var originTopicData: NotificationTopicData? = null

    lateinit var viewDataBinding: ActivityNotificationSettingsBinding

    /**
     * Assigned in onCreate; every call goes through ?. so nothing is sent while it is null.
     */
    var presenter: NotificationSettingsContract.Presenter? = null

    companion object {
        const val EXTRA_TOPIC_DATA = "topic_subscription_status_data"
        /**
         * The topic data is stored as a Serializable extra under EXTRA_TOPIC_DATA and read back by
         * initSubscriptionStatus.
         */
        fun newIntent(context: Context, topicData: NotificationTopicData?): Intent {
            return Intent(context, NotificationSettingsActivity::class.java).apply {
                putExtra(EXTRA_TOPIC_DATA, topicData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_settings)

        // Registration must come before the activity starts, so it precedes the presenter setup.
        initActivityLauncher()

        presenter = NotificationSettingsPresenter().apply {
            takeView(this@NotificationSettingsActivity)
        }
        // Loads the reward status that the switchQuizNotification branch and quizNotificationAllow
        // query later.
        presenter?.initQuizNotificationAllowanceRewardStatus()

        // Must run before initView, which reads originTopicData to seed the switches.
        initSubscriptionStatus()
        initView()
    }

    @SuppressLint("InlinedApi")
    private fun initActivityLauncher() {
        // The result code is ignored. The permission is checked again directly when the user
        // returns from system settings: if it is granted, quizNotificationAllow runs again and
        // goes on to the channel check; otherwise the quiz switch is turned off.
        notificationSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (PermissionUtils.isNotificationPermissionGranted(this)) {
                    quizNotificationAllow()
                } else {
                    // This programmatic change reaches onCheckedChanged, but the switch is not
                    // pressed, so no patch is sent.
                    viewDataBinding.switchQuizNotification.isChecked = false

                }
            }

        // Same retry pattern as above, but for the "CHANNEL_ID_FCM" channel settings screen.
        notificationChannelSettingLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (PermissionUtils.isNotificationChannelGranted(
                        this,
                        "CHANNEL_ID_FCM"
                    )
                ) {
                    quizNotificationAllow()
                } else {
                    viewDataBinding.switchQuizNotification.isChecked = false
                }
            }
    }

    /**
     * Only the top bar back arrow is registered with this listener, in initView.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Changes made in code, such as initial seeding in initView or the flip-back lambdas,
        // leave isPressed false and return here, so a rollback never sends another patch. A null
        // buttonView falls through, and the when below matches no id.
        if (null != buttonView && !buttonView.isPressed) {
            return
        }
        when (buttonView?.id) {
            R.id.switchNoticeNotification -> {
                if (isChecked.not()) {
                    NotificationTracking.iaAlarmEventOff()
                } else {
                    NotificationTracking.iaAlarmEventOn()
                }
                // The patch sets only noticeOn. The trailing lambda, invoked at the presenter's
                // discretion, restores the switch to the state it had before the tap.
                presenter?.requestPatchTopicSubscriptionStatus(
                    NotificationTopicData(
                        noticeOn = isChecked
                    )
                ) {
                    viewDataBinding.switchNoticeNotification.isChecked = isChecked.not()
                }
            }
            R.id.switchFriendNotification -> {
                presenter?.requestPatchTopicSubscriptionStatus(
                    NotificationTopicData(
                        inviteOn = isChecked
                    )
                ) {
                    viewDataBinding.switchFriendNotification.isChecked = isChecked.not()
                }
            }
            R.id.switchMealsReplyNotification -> {
                if (isChecked.not()) {
                    NotificationTracking.iaAlarmReplyOff()
                } else {
                    NotificationTracking.iaAlarmReplyOn()
                }
                presenter?.requestPatchTopicSubscriptionStatus(
                    NotificationTopicData(
                        replyOn = isChecked
                    )
                ) {
                    viewDataBinding.switchMealsReplyNotification.isChecked = isChecked.not()
                }
            }
            R.id.switchPopularityNotification -> {
                if (isChecked.not()) {
                    NotificationTracking.iaAlarmBestCommentOff()
                } else {
                    NotificationTracking.iaAlarmBestCommentOn()
                }
                presenter?.requestPatchTopicSubscriptionStatus(
                    NotificationTopicData(
                        popularityOn = isChecked
                    )
                ) {
                    viewDataBinding.switchPopularityNotification.isChecked = isChecked.not()
                }
            }
            // The switch is already shown off when this runs; whether the off state is sent
            // depends on the dialog choice.
            R.id.switchEventOrBenefitNotification -> {
                if (isChecked.not()) {
                    // Waits 1500 ms on the IO dispatcher, then shows the warning dialog on the
                    // main thread.
                    GlobalScope.launch(Dispatchers.IO) {
                        delay(1500)
                        withContext(Dispatchers.Main) {
                            val strDesc =
                                getString(R.string.unsubscription_warning_dialog_popup_desc_marketing)
                            // Off button: sends marketingOn = false, and the presenter's lambda
                            // turns the switch back on. Cancel or back: the switch returns to on
                            // and nothing is sent. Example: the user taps off, then Cancel after
                            // the dialog appears, and the switch ends up on with no request made.
                            showUnsubscriptionWarningPopupDialog(strDesc, {
                                NotificationTracking.iaAlarmMarketingOff()
                                presenter?.requestPatchTopicSubscriptionStatus(
                                    NotificationTopicData(
                                        marketingOn = isChecked
                                    )
                                ) {
                                    viewDataBinding.switchEventOrBenefitNotification.isChecked =
                                        true
                                }
                            }, {
                                viewDataBinding.switchEventOrBenefitNotification.isChecked = true
                            })
                        }
                    }
                } else {
                    NotificationTracking.iaAlarmBestCommentOn()
                    presenter?.requestPatchTopicSubscriptionStatus(
                        NotificationTopicData(
                            marketingOn = isChecked
                        )
                    ) {
                        viewDataBinding.switchEventOrBenefitNotification.isChecked =
                            isChecked.not()
                    }
                }
            }

            R.id.switchQuizNotification -> {
                // Only an on-toggle while the reward is available starts the permission and
                // channel flow. Every other case sends quizOn = false, whatever isChecked is, and
                // the lambda sets the switch to the opposite of isChecked.
                if (presenter?.isQuizNotificationAllowanceRewardAvailable() == true && isChecked) {
                    quizNotificationAllow()
                } else {
                    presenter?.requestPatchTopicSubscriptionStatus(
                        NotificationTopicData(
                            quizOn = false
                        )
                    ) {
                        viewDataBinding.switchQuizNotification.isChecked = isChecked.not()
                    }
                }
            }
            R.id.switchReviewEventNotification -> {
                presenter?.requestPatchTopicSubscriptionStatus(
                    NotificationTopicData(
                        experienceOn = isChecked
                    )
                ) {
                    viewDataBinding.switchReviewEventNotification.isChecked = isChecked.not()
                }
            }
            R.id.switchLuckyBoxNotification -> {
                // The patch sets only boxOn; the lambda flips the switch back, as in the other
                // branches.
                presenter?.requestPatchTopicSubscriptionStatus(NotificationTopicData(boxOn = isChecked)) {
                    viewDataBinding.switchLuckyBoxNotification.isChecked = isChecked.not()
                }
            }
            R.id.switchCommunityReplyNotification -> {
                presenter?.requestPatchTopicSubscriptionStatus(
                    NotificationTopicData(
                        communityCommentOn = isChecked
                    )
                ) {
                    viewDataBinding.switchCommunityReplyNotification.isChecked = isChecked.not()
                }
            }
            R.id.switchCommunityReplyToReplyNotification -> {
                presenter?.requestPatchTopicSubscriptionStatus(
                    NotificationTopicData(
                        communityCommentToCommentOn = isChecked
                    )
                ) {
                    viewDataBinding.switchCommunityReplyToReplyNotification.isChecked =
                        isChecked.not()
                }
            }
        }
    }

    /**
     * The permission is checked before the channel, so at most one settings dialog appears per
     * call. The presenter is asked to enable quiz notifications only when both are granted; after
     * each settings round trip the launchers call this again to move to the next step.
     */
    private fun quizNotificationAllow() {
        val isNotificationPermissionDenied: Boolean =
            PermissionUtils.isNotificationPermissionGranted(this).not()
        val isNotificationChannelDenied: Boolean =
            PermissionUtils.isNotificationChannelGranted(
                this,
                "CHANNEL_ID_FCM"
            ).not()


        if (isNotificationPermissionDenied) {
            // On confirm, opens the app's notification settings through
            // notificationSettingsLauncher, whose callback decides the next step.
            showNotificationPermissionDialog(confirmListener = {
                PermissionUtils.getIntentNotificationSettings(this).let {
                    notificationSettingsLauncher.launch(it)
                }
            })
        } else if (isNotificationChannelDenied) {
            // The permission is granted but the "CHANNEL_ID_FCM" channel is not, so the channel
            // settings screen is opened instead.
            showNotificationPermissionDialog(confirmListener = {
                PermissionUtils.getIntentNotificationChannelSettings(
                    this,
                    "CHANNEL_ID_FCM"
                ).let {
                    notificationChannelSettingLauncher.launch(it)
                }
            })
        } else {
            val isRewardAvailable =
                presenter?.isQuizNotificationAllowanceRewardAvailable() ?: false
            presenter?.quizNotificationAllow(isRewardAvailable) {
                viewDataBinding.switchQuizNotification.isChecked = false
            }
        }
    }

    /**
     * Builds a CommonDialog from margin, title and description components, spaced by 8, 12 and 28
     * margins. Either button dismisses it, but only the first button runs confirmListener.
     */
    private fun showNotificationPermissionDialog(confirmListener: () -> Unit) {
        val strTitle = getString(R.string.notification_permission_denied_notice_title)
        val strDescription =
            getString(R.string.notification_permission_denied_notice_description)
        val firstBtnText = getString(R.string.permission_setting)
        val secondBtnText = getString(R.string.cancle)

        val commonDialog = CommonDialog.newInstance()
        commonDialog.add(Components.Margin(8))
        commonDialog.add(Components.TextTitle(strTitle))
        commonDialog.add(Components.Margin(12))
        commonDialog.add(
            Components.TextDescription(strDescription)
                .setTextSize(15)
        )
        commonDialog.add(Components.Margin(28))
        commonDialog.setButtonListener(
            firstBtnText,
            secondBtnText,
            object : CommonDialog.TwoButtonClickListener {
                override fun onClick(
                    dialog: CommonDialog,
                    isNegative: Boolean
                ) {
                    // isNegative is false for the first button, labeled with the
                    // permission_setting string.
                    if (isNegative.not()) {
                        confirmListener()
                    }
                    // dismissAllowingStateLoss lets the dialog close even after the activity state
                    // has been saved.
                    commonDialog.dismissAllowingStateLoss()
                }
            })
        commonDialog.show(
            supportFragmentManager,
            QuizNotificationAllowanceRewardSuccessDialog::class.java.simpleName
        )
    }

    /**
     * Called by the presenter through the View contract to show the reward dialog.
     */
    override fun showQuizNotificationAllowanceRewardSuccessDialog() {
        QuizNotificationAllowanceRewardSuccessDialog.newInstance()
            .show(
                supportFragmentManager,
                "QuizNotificationAllowanceRewardSuccess"
            )
    }

    /**
     * Every switch is set before any listener is attached; a missing field or missing topic data
     * gives false.
     */
    private fun initView() {
        viewDataBinding.switchNoticeNotification.isChecked = originTopicData?.noticeOn ?: false
        viewDataBinding.switchMealsReplyNotification.isChecked = originTopicData?.replyOn ?: false
        viewDataBinding.switchPopularityNotification.isChecked =
            originTopicData?.popularityOn ?: false
        viewDataBinding.switchEventOrBenefitNotification.isChecked =
            originTopicData?.marketingOn ?: false
        viewDataBinding.switchQuizNotification.isChecked = originTopicData?.quizOn ?: false
        viewDataBinding.switchFriendNotification.isChecked = originTopicData?.inviteOn ?: false
        // The win-cash switch is seeded from collectingOn and gets this listener, but
        // onCheckedChanged has no branch for its id.
        viewDataBinding.switchWinCashEventNotification.isChecked =
            originTopicData?.collectingOn ?: false
        viewDataBinding.switchReviewEventNotification.isChecked =
            originTopicData?.experienceOn ?: false
        viewDataBinding.switchLuckyBoxNotification.isChecked = originTopicData?.boxOn ?: false
        viewDataBinding.switchCommunityReplyNotification.isChecked =
            originTopicData?.communityCommentOn ?: false
        viewDataBinding.switchCommunityReplyToReplyNotification.isChecked =
            originTopicData?.communityCommentToCommentOn ?: false

        viewDataBinding.switchNoticeNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchMealsReplyNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchPopularityNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchEventOrBenefitNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchQuizNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchFriendNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchWinCashEventNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchReviewEventNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchLuckyBoxNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchCommunityReplyNotification.setOnCheckedChangeListener(this)
        viewDataBinding.switchCommunityReplyToReplyNotification.setOnCheckedChangeListener(this)

        // The back arrow uses this activity as its click listener, handled in onClick.
        viewDataBinding.viewTopBar.tvTitle.text =
            getString(R.string.alarm_settings_title_top_bar)
        viewDataBinding.viewTopBar.ivBack.setOnClickListener(this)

    }

    /**
     * Reads the topic data once and then removes the extra from the intent; the cast assumes the
     * stored value is a NotificationTopicData.
     */
    @SuppressLint("UnsafeIntentLaunch")
    private fun initSubscriptionStatus() {
        intent?.let { intent ->
            if (intent.hasExtra(EXTRA_TOPIC_DATA)) {
                originTopicData = getIntent().getSerializableExtra(EXTRA_TOPIC_DATA) as NotificationTopicData
                intent.removeExtra(EXTRA_TOPIC_DATA)
            }
        }
    }

    /**
     * Shows a two-button warning built from DialogTwoButtonsBinding: the first button runs doOff,
     * and the second button or a back-press cancel runs doCancel. Either way the dialog is
     * dismissed unless the activity is already destroyed.
     */
    fun showUnsubscriptionWarningPopupDialog(
        strDesc: String,
        doOff: () -> Unit,
        doCancel: () -> Unit
    ) {
        // The NoTitleDialog theme is applied through a ContextThemeWrapper so the builder uses it.
        val builder =
            AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val binding = DataBindingUtil.inflate<DialogTwoButtonsBinding>(
            layoutInflater,
            R.layout.dialog_two_buttons,
            null,
            false
        )
        builder.setView(binding.root)
        var dialog = builder.create()
        dialog?.let { dialog ->
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Touching outside does not close the dialog; the back key still cancels it, which
            // goes through the cancel listener below and runs doCancel.
            dialog.setCanceledOnTouchOutside(false)
            // INVISIBLE hides the close button but keeps its space in the layout.
            binding?.closeButton?.visibility = View.INVISIBLE
            binding?.titleTextView?.text =
                getString(R.string.unsubscription_warning_dialog_popup_title)
            binding?.explainTextView?.text = strDesc
            binding?.dialogButtonFirst?.text =
                getString(R.string.unsubscription_warning_dialog_popup_off_button)
            binding?.dialogButtonFirst?.setOnClickListener {
                doOff()
                // The isDestroyed guard stops a dismiss on a window whose activity has already
                // been destroyed.
                if (!isDestroyed) {
                    dialog.dismiss()
                }
            }
            binding?.dialogButtonSecond?.text = getString(R.string.cancle)
            binding?.dialogButtonSecond?.setOnClickListener {
                doCancel()
                if (!isDestroyed) {
                    dialog.dismiss()
                }
            }
            dialog.setOnCancelListener {
                doCancel()
                if (!isDestroyed) {
                    dialog.dismiss()
                }
            }
        }

        // The dialog may be requested after the 1500 ms delay, when the activity could be gone, so
        // it is shown only while the activity is alive.
        if (!isDestroyed && dialog != null) {
            dialog.show()
        }
    }
}
