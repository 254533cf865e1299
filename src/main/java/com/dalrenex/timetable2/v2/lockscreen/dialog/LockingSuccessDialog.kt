/*
 * A popup shown after a locking session succeeds; its view is built entirely in the constructor.
 * The close button and any other dismissal both go through the overridden onDismiss. That method
 * notifies the optional listener before the base popup finishes its own dismiss handling.
 * setGetCountText can be called any time after construction, because the view already exists, and
 * it swaps the message according to whether the reward limit was reached.
 */
package com.dalrenex.timetable2.v2.lockscreen.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import razerdp.basepopup.BasePopupWindow

class LockingSuccessDialog(context: Context) : BasePopupWindow(context) {

  private var listener: LockingSuccessDialogListener? = null

  interface LockingSuccessDialogListener {

    fun onDismiss()

  }

  /***************************************************************************************************
   * Setter                                                                                          *
   **************************************************************************************************/
  fun setLockingSuccessDialogListener(lockingSuccessDialogListener: LockingSuccessDialogListener) {
    this.listener = lockingSuccessDialogListener
  }

  /**
   * Runs on every dismissal, not only the close button. The listener is called before the base
   * class's handling.
   */
  override fun onDismiss() {
    this.listener?.onDismiss()
    super.onDismiss()
  }

  init {
    this.initView()
  }

  private fun initView() {
    setContentView(R.layout.dialog_locking_success)

    val statusBarHeight: Int = CommonUtils.getStatusBarHeight(this.context)
    val layout: ConstraintLayout = this.findViewById(R.id.dialogLockingSuccessLayout)
    val closeButton: View = this.findViewById(R.id.dialogLockingSuccessCloseButton)

    // Top padding is added only when a positive status bar height is reported; otherwise the
    // layout keeps its own padding. The height is passed through CommonUtils.dpToPx, and the
    // converted value is used as the top padding.
    if (statusBarHeight > 0) {
      layout.setPadding(0, CommonUtils.dpToPx(this.context, statusBarHeight.toFloat()).toInt(), 0, 0)
    }

    closeButton.setOnClickListener {
      this.dismiss()
    }
  }

  /**
   * true selects the maximum-reward notice, and false selects the normal count message.
   */
  fun setGetCountText(isOverMaxCount: Boolean) {

    var getCountText : TextView = findViewById(R.id.dialogLockingSuccessGetCountTextView)

    when (isOverMaxCount) {
      true -> getCountText.text = TSApplication.string(R.string.locking_max_reward_noti)
      false -> getCountText.text = TSApplication.string(R.string.locking_success_get_count)
    }

  }

}
