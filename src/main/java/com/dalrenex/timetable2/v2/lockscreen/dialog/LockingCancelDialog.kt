/*
 * A popup that asks the user to confirm leaving locking mode and shows what cancelling costs. The
 * constructor builds the view once with both values at zero. setChallengeCash stores the challenge
 * cash and point total, then rebuilds the whole content view so the new numbers appear. The
 * confirm button notifies the registered listener and then dismisses. The other button only
 * dismisses.
 */
package com.dalrenex.timetable2.v2.lockscreen.dialog

import android.content.Context
import android.widget.TextView
import com.dalrenex.timetable2.R
import razerdp.basepopup.BasePopupWindow

class LockingCancelDialog(context: Context) : BasePopupWindow(context) {

  /**
   * Optional; it is read only when the confirm button is clicked, so it may be set before or after
   * setChallengeCash.
   */
  private var listener: LockingCancelDialogListener? = null
  private var challengeCash: Int = 0;
  private var userPoint: Int = 0;

  interface LockingCancelDialogListener {

    fun onCancelLockingMode()

  }



  /***************************************************************************************************
   * Setter                                                                                          *
   **************************************************************************************************/
  fun setLockingCancelDialogListener(lockingCancelDialogListener: LockingCancelDialogListener) {

    this.listener = lockingCancelDialogListener

  }

  init {
      this.initView()
  }

  private fun initView() {

    setContentView(R.layout.dialog_locking_cancel)

    val lossCash: TextView = this.findViewById(R.id.lockingCancelLossCash)
    val lossAfterCash: TextView = this.findViewById(R.id.lockingCancelLossAfterCash)
    val okButton : TextView = this.findViewById(R.id.lockingCancelButton)
    val cancelButton : TextView = this.findViewById(R.id.lockingCancelNoButton)

    // A loss is shown only from 10 upward. With challengeCash 30 and userPoint 100 the labels read
    // 30 and 70. With 5 they read "-" and the unchanged 100.
    val isLoss = challengeCash >= 10

    if (isLoss) {
      lossCash.text = challengeCash.toString()
      lossAfterCash.text = (userPoint - challengeCash).toString()
    } else if (!isLoss) {
      lossCash.text = "-"
      lossAfterCash.text = userPoint.toString()
    }

    okButton.setOnClickListener {
      // With no listener set, the button still dismisses the popup.
      this.listener?.onCancelLockingMode()
      this.dismiss()
    }

    cancelButton.setOnClickListener {
      this.dismiss()
    }

  }

  fun setChallengeCash(challengeCash: Int, userPoint: Int) {
    this.challengeCash = challengeCash
    this.userPoint = userPoint
    // The layout is built again, and the click handlers are attached again, so the labels reflect
    // the values just stored.
    initView()
  }

}
