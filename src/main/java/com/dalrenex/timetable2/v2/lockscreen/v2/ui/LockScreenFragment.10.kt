package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.valtator.render.AdController
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.gamble.GambleActivity
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.model.FreeGambleInfoVO
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Observer
import java.util.concurrent.TimeUnit

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(), LockScreenFragContract.View,
    TodoAddDialog.TodoAddDialogListener, LockScreenFragLockingContract.View, LockScreenFragQuizContract.View, Observer, TextViewUtils {

    companion object {
        fun newInstance(screenOffTime: Long, normalUser: Boolean): LockScreenFragment {
            val fragment = LockScreenFragment()
            val bundle = Bundle()
            bundle.putLong("Screen Off Time", screenOffTime)
            bundle.putBoolean("normal user", normalUser)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var requestSquareIndex: Int = 0

    private var squareAdDialog: AlertDialog? = null

    private var isTimeoutExelbid = false

    private var isTimeoutCoupangS = false

    private var isTimeoutMomentoN = false

    internal var isTimeoutCoupangWeb = false

    private var isTimeoutAdPie = false

    private var isTimeoutNimbus = false

    private var squareNimbusController: AdController? = null

    private var freeGambleCheck: Boolean? = null
    private lateinit var freeGambleDialog: Dialog

    internal var adReqTimeoutHandler: Handler? = null

    private var squareLoaded: Boolean = false

    private var myPointLoadTimer: Runnable? = null

    private var myPointLoadHandler: Handler? = null

    // A pending timeout message (what = 532) means a NIMBUS_S request is still in flight
    private fun isNIMBUSDuplicated(): Boolean {
        if (presenter.getChoiceAdType(requestSquareIndex) == "NIMBUS_S") {
            if (adReqTimeoutHandler?.hasMessages(532) == true) {
                return true
            }
        }
        return false
    }

    private fun destroyNIMBUS_S() {
        squareNimbusController?.let {
            // Stops and hides the ad before destroying it, then drops the reference so a later
            // call is a no-op.
            it.stop()
            it.view?.visibility = View.GONE
            it.destroy()
            squareNimbusController = null
        }
    }

    /**
     * Cleared before a new square ad request so an earlier timeout does not mark the next network
     * as timed out.
     */
    private fun initAdTimeoutFlag() {
        isTimeoutExelbid = false
        isTimeoutCoupangS = false
        isTimeoutMomentoN = false
        isTimeoutCoupangWeb = false
        isTimeoutAdPie = false
        isTimeoutNimbus = false
    }

    private fun isPerformer(): Boolean {
        val context = activityContext ?: return true
        // A missing preference defaults to 10, and 10 % 10 == 0, so users without a stored key
        // count as performers, as does a null context.
        return SharedPreferencesUtil.getIntSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY, 10) % 10 == 0
    }

    internal fun showSquareAdDialogWithCheck(isVisibleDialog: Boolean) {
        if (isFragmentAlive()) {
            squareAdDialog?.let {
                it.show()
                setVisibleSquareBannerDialog(it, isVisibleDialog)
            } ?: setCashButtonClickable(true)
        } else {
            setCashButtonClickable(true)
        }
    }

    private fun setViewBottomMargin(view: View?, adBottomMargin: Int) {
        view?.run {
            // Assumes the view sits in a ConstraintLayout; any other parent makes this cast throw.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = adBottomMargin
            }
        }
    }

    override fun showSquareAdDialog() {
        if (isFragmentAlive()) {
            if (squareAdDialog != null) {
                // An existing dialog is reshown as is only after it has loaded; otherwise it is
                // rebuilt, and the reset below keeps a fresh dialog from reporting as loaded.
                if (squareLoaded) {
                    LockScreenTracking.squareAdType("square_ad")
                    squareAdDialog?.show()
                } else {
                    initAndShowSquareAdDialog()
                }
            } else {
                squareLoaded = false
                initAndShowSquareAdDialog()
            }
        }
    }

    override fun showFreeGambleDialog(freeGamble: FreeGambleInfoVO?) {
        if (isFragmentAlive()) {
            LockScreenTracking.setFreeGamblePopUpTracking()
            activity?.let {
                Dialog(it).also {
                    freeGambleDialog = it
                    it.setOnCancelListener { dialog -> dialog.dismiss() }
                    it.setContentView(R.layout.dialog_free_gamble)
                    it.setCanceledOnTouchOutside(false)
                    it.setCancelable(true)

                    freeGamble?.goods?.goods_img?.let { goodsImg -> GlideUtil.loadImage(this, null, goodsImg, null, it.findViewById<ImageView>(R.id.freeGambleInfoGoodsImage)) }

                    // With no goods name the brackets show the text "null".
                    it.findViewById<TextView>(R.id.freeGambleGoodsName).text = "[${freeGamble?.goods?.name}]"

                    freeGambleDialog.setOnDismissListener {
                        // Deletes the offer only when neither confirm nor start has set
                        // freeGambleCheck, so a plain cancel or back press discards it while a
                        // confirmed dismissal keeps it.
                        if (freeGambleCheck == null && freeGamble != null) {
                            presenter.deleteFreeGamble(freeGamble.id)
                        }
                    }

                    RxView.clicks(it.findViewById<TextView>(R.id.freeGambleCancelButton))
                        .map(VoidToUnit)
                        .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext { }
                        .subscribe {
                            freeGambleDialog.dismiss()
                        }.let {
                            // The subscription is held by the presenter's disposable so it is
                            // cleared with the presenter instead of leaking the dialog.
                            presenter.compositeDisposable.add(it)
                        }

                    RxView.clicks(it.findViewById<TextView>(R.id.freeGambleConfirmButton))
                        .map(VoidToUnit)
                        .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext { }
                        .subscribe {
                            presenter.checkFreeGamble(freeGamble)
                        }.let {
                            presenter.compositeDisposable.add(it)
                        }

                    // For a 1080 px wide screen the dialog is 972 px wide; height follows content.
                    val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                    freeGambleDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    freeGambleDialog.window?.setGravity(Gravity.CENTER)
                    freeGambleDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    freeGambleDialog.show()
                }
            }
        }
    }

    override fun startGambleActivity(freeGambleId: Int) {
        if (isFragmentAlive()) {
            this.activityContext?.let {
                try {
                    // Posted before launching so the overlay state is switched while the gamble
                    // screen comes up; the surrounding catch swallows any failure, including the
                    // non-null assertion on the intent.
                    TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                    // Must be set before any dismissal of the free gamble dialog, otherwise its
                    // dismiss listener treats the close as a cancel and deletes the offer that is
                    // being started.
                    this.freeGambleCheck = true

                    // Finishes any running GambleActivity first so the new intent does not stack a
                    // second instance on top of it.
                    GambleActivity.getGambleActivity()?.run {
                        finish()
                    }

                    val intent: Intent = GambleActivity.newIntent(it, freeGambleId, true)!!
                    startActivity(intent)

                } catch (e: Exception) {
                }
            }
        }
    }

    override fun hideFreeGambleDialog() {
        // The dialog is created lazily, so hide may run before any was shown.
        if (::freeGambleDialog.isInitialized) {
            if (freeGambleDialog.isShowing) {
                freeGambleDialog.dismiss()
            }
        }
    }

    override fun hideSquareAdDialog() {
        this.squareAdDialog?.dismiss()
    }

    override fun showToast(msg: String) {
        activity?.let {
            // Callers may be off the main thread, and a Toast must be shown from the UI thread.
            it.runOnUiThread {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun setLockingStatus() {
        val activity = this.activity
        if (activity != null) {
            val lockingList = LockingHelper.getInsideTimeLockAlarmList(activity, System.currentTimeMillis())
            // A null or empty list both mean no lock is currently active.
            val isLocking = lockingList != null && lockingList.isNotEmpty()

            LockScreenActivityV2.IS_LOCKING = isLocking

            // The alarm list is passed only while locking; otherwise the layout gets null.
            setLockingLayout(isLocking, if (isLocking) lockingList else null)

            // Schedules the point reload 3 s later; does nothing while the handler is null.
            myPointLoadHandler?.postDelayed(myPointLoadTimer, 3000L)
        }
    }

}
