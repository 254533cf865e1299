/*
 * Shows the lucky box guidance screen, which has a close button, a button that starts locking-mode
 * setup, a share button, and a WebView that displays a bundled guide image. onCreateView inflates
 * the binding, and onViewCreated then calls init, which attaches all listeners, so the lateinit
 * binding is already set when init reads it. When the locking button is pressed, checkLockingMode
 * runs first. If the current time falls inside a stored lock period, only a toast is shown.
 * Otherwise a confirmation dialog opens, and agreeing hands control to the container activity's
 * goLockingCreate.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.DialogLockingSettingBinding
import com.dalrenex.timetable2.databinding.FragmentLuckyboxGuidanceBinding
import com.dalrenex.timetable2.tracking.LuckyboxTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.fragment.BaseFragment
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LuckyboxGuidanceFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentLuckyboxGuidanceBinding
    private var mContext: Context? = null

    private var enterMode = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated binding is cast to the layout's generated class and stored before init
        // reads it, because reading a lateinit field before assignment throws.
        viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.fragment_luckybox_guidance, container, false) as FragmentLuckyboxGuidanceBinding
        mContext = activity
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun init() {

        // This throws if the fragment was created without arguments, and Bundle.getInt returns 0
        // when the ENTER_MODE key is absent.
        enterMode = arguments!!.getInt("ENTER_MODE")

        if (activity != null) {

            // Closing goes through the container activity's static reference, so when that
            // reference is null the click does nothing.
            viewDataBinding.luckyboxGuidanceCloseButton?.setOnClickListener {
                LuckyboxContainerActivity.luckyboxContainerActivity?.finish()
            }

            viewDataBinding.layoutExecuteLockingModeBtn?.setOnClickListener {
                LuckyboxTracking.iaQuestionPurpleBoxClick()
                // When a lock period is already running, only a toast appears and no dialog opens,
                // so a second locking setup cannot begin from this screen.
                if (checkLockingMode()) {
                    CommonUtils.showToast(context!!, getString(R.string.locking_lock_screen_detail_overlab))
                } else {
                    showLockingDialog()
                }
            }

            viewDataBinding.luckyboxGuidanceShareButton?.setOnClickListener {
                LuckyboxTracking.iaQuestionShareClick()
                shareLuckyboxGuideLink()
            }

            // Overview mode together with a wide viewport makes the WebView scale the asset image
            // down to the view's width instead of showing it at full pixel size.
            viewDataBinding.wvGuideImg?.settings?.loadWithOverviewMode = true
            viewDataBinding.wvGuideImg?.settings?.useWideViewPort = true
            viewDataBinding.wvGuideImg?.loadUrl("file:///android_asset/luckybox_guidance_renewal.png")

        }

    }

    /**
     * Builds a dimmed dialog that cannot be cancelled, wires its agree and finish buttons, sizes
     * it to 90% of the screen width and shows it; agreeing dismisses it and calls goLockingCreate
     * on the container activity.
     */
    private fun showLockingDialog() {

        val context = activity!!

        val dialog = Dialog(context)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.9 leaves the screen behind
        // almost hidden.
        layoutParams.dimAmount = 0.9f
        dialog.window?.attributes = layoutParams

        // Show the dialog above the lock screen
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        val dialogBinding  = DataBindingUtil.inflate<DialogLockingSettingBinding>(dialog.layoutInflater, R.layout.dialog_locking_setting, null, false)
        dialog.setContentView(dialogBinding.root)
        // Outside touches and the back key are both disabled, so the dialog closes only through
        // one of its two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // throttleFirst passes the first click and drops any further clicks for 1300 ms on the
        // main thread, so a quick double tap calls goLockingCreate once.
        RxView.clicks(dialogBinding.txtAgree).map(VoidToUnit ).throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            dialog.dismiss()
            LuckyboxContainerActivity.luckyboxContainerActivity?.goLockingCreate()
        }

        RxView.clicks(dialogBinding.txtFinish).map(VoidToUnit ).throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            dialog.dismiss()
        }

        if (!dialog.isShowing) {
            val displayMetrics = resources.displayMetrics
            val deviceWidth = displayMetrics.widthPixels
            // For example, a device 1080 px wide gives a dialog 972 px wide, with its height
            // wrapping the content.
            val width = (deviceWidth * 0.9).toInt()
            dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
        }
    }

    /**
     * Returns true when the current time lies within any stored lock period, with both ends
     * counted as inside. For example, with startTime 1000 and endTime 2000, a time of 2000 returns
     * true. It returns false when the activity is null, the list is empty or no period matches.
     */
    private fun checkLockingMode(): Boolean {
        activity?.let { content ->
            val totalLockTimeList = LockingHelper.getTotalTimeLockAlarmList(content)
            if (totalLockTimeList.size > 0) {
                for (data in totalLockTimeList) {
                    DLog.d("********** currentTimeMillis = ${System.currentTimeMillis()}, data = $data")
                    if (System.currentTimeMillis() >= data.startTime && System.currentTimeMillis() <= data.endTime)
                        return true
                }
            }
        }

        return false
    }

    private fun shareLuckyboxGuideLink() {
        // Sends a fixed plain-text message through a system chooser, so the user picks the target
        // app each time.
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, "요즘 맨날 이거 하는데, 완전 좋아!\n당첨되면 바로 현금처럼 쓸 수 있어😚\n한번 봐봐. 링크 알려줄게!\nhttp://link.example/guide")
        startActivity(Intent.createChooser(share, "공유"))
    }
}
