/*
 * A popup for a successful locking session that gives no reward; it has only a close button. Its
 * view is built in the constructor. Every dismissal goes through onDismiss, which notifies the
 * optional listener before the base class handles the dismiss. Its listener interface is nested
 * here and is separate from the one in LockingSuccessDialog.
 */
package com.dalrenex.timetable2.v2.lockscreen.dialog

import android.content.Context
import android.view.View
import com.dalrenex.timetable2.R
import razerdp.basepopup.BasePopupWindow

class LockingSuccessNoRewardDialog(context: Context) : BasePopupWindow(context) {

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
   * Reached by the close button and by any other dismissal.
   */
  override fun onDismiss() {
    this.listener?.onDismiss()
    super.onDismiss()
  }

  init {
    this.initView()
  }

  private fun initView() {
    setContentView(R.layout.dialog_locking_success_no_reward)

    val closeButton: View = this.findViewById(R.id.dialogLockingSuccessNoRewardCloseButton)

    closeButton.setOnClickListener {
      this.dismiss()
    }
  }

}
