package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.DialogOneButtonBinding
import com.dalrenex.timetable2.databinding.DialogUnsupportBinding
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.lockscreen.adapter.TodoListAdapter
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModel
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.LockScreenSquareLogSignal
import com.dalrenex.timetable2.v2.quiz.model.LockScreenQuizLiveBroadcastBoxData
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Observer
import java.util.concurrent.TimeUnit

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(), LockScreenFragContract.View, TodoAddDialog.TodoAddDialogListener, LockScreenFragLockingContract.View, LockScreenFragQuizContract.View, Observer, TextViewUtils {
    private lateinit var viewDataBinding: FragmentLockscreenBinding

    private var todoListAdapter: TodoListAdapter? = null
    internal lateinit var todoAddDialog: TodoAddDialog

    private var vibrator: Vibrator? = null
    private var audioManager: AudioManager? = null

    private var prevLockingRetryDialog: AlertDialog? = null
    private var unSupportVersionDialog: AlertDialog? = null

    private var nowQuizLiveBroadcastBoxItem: LockScreenQuizLiveBroadcastBoxData? = null

    private fun showTodoEditDialog(todoDataModel: TodoDataModel) {
        activity?.let {
            todoAddDialog = TodoAddDialog.Builder(it)
                .listener(this)
                .show(todoDataModel, todoListAdapter!!.getTodoList())
        }
    }

    override fun onTodoAddDialogComplete(todoDataModel: TodoDataModel) {
        // isFragmentAlive() is passed along so the presenter can skip view updates once the
        // fragment is gone.
        presenter.addTodo(isFragmentAlive(), todoDataModel)
    }

    override fun onTodoAddDialogEdit(todoDataModel: TodoDataModel) {
        context?.let {
            presenter.editTodo(it, isFragmentAlive(), todoDataModel)
        }
    }

    override fun onTodoAddDialogDelete(todoDataModel: TodoDataModel) {
        activity?.let { activity ->
            val dialogView = Dialog(activity)
            // A fresh LayoutParams replaces the window attributes wholesale; width, gravity and
            // background are set again just before show() below.
            val params = WindowManager.LayoutParams()
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = 0.9f
            dialogView.window?.attributes = params
            // These flags let the confirmation appear over the lock screen and dismiss the
            // keyguard, since this fragment runs as a lock screen.
            dialogView.window?.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )

            dialogView.setContentView(R.layout.dialog_todo_delete)
            dialogView.setCanceledOnTouchOutside(false)
            dialogView.setCancelable(false)

            val dialogCancelTextView = dialogView.findViewById<View>(R.id.dialogCancelTextView)
            addDisposable(
                RxView.clicks(dialogCancelTextView)
                    .map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { dialogView.dismiss() }
            )
            val dialogDeleteTextView = dialogView.findViewById<View>(R.id.dialogDeleteTextView)
            addDisposable(
                RxView.clicks(dialogDeleteTextView)
                    .map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        presenter.deleteTodo(activity, isFragmentAlive(), todoDataModel)
                        todoAddDialog.dismiss()
                        dialogView.dismiss()
                    }
            )

            // The dialog is created a few lines above and never shown yet, so this check always
            // passes here.
            if (!dialogView.isShowing) {
                val displayMetrics = resources.displayMetrics
                // Width is 90% of the screen, e.g. 1080 px wide gives 972 px.
                val deviceWidth = (displayMetrics.widthPixels * 0.9).toInt()

                dialogView.window?.setLayout(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialogView.window?.setGravity(Gravity.CENTER)
                dialogView.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialogView.show()
            }
        }
    }

    override fun onTodoAddDialogClose() {
        activity?.let { activity ->
            val dialogView = Dialog(activity)
            val params = WindowManager.LayoutParams()
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = 0.9f
            dialogView.window?.attributes = params
            dialogView.window?.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )

            dialogView.setContentView(R.layout.dialog_todo_cancel)
            dialogView.setCanceledOnTouchOutside(false)
            dialogView.setCancelable(false)

            val dialogCancelTextView = dialogView.findViewById<View>(R.id.dialogTodoCloseCancelTextView)
            addDisposable(
                RxView.clicks(dialogCancelTextView)
                    .map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { dialogView.dismiss() }
            )
            val dialogOkTextView = dialogView.findViewById<View>(R.id.dialogTodoCloseOkTextView)
            addDisposable(
                RxView.clicks(dialogOkTextView)
                    .map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        // Confirming the close discards the edit dialog; cancelling only hides
                        // this confirmation and leaves the edit dialog open.
                        todoAddDialog.dismiss()
                        dialogView.dismiss()
                    }
            )

            if (!dialogView.isShowing) {
                val displayMetrics = resources.displayMetrics
                val deviceWidth = (displayMetrics.widthPixels * 0.9).toInt()

                dialogView.window?.setLayout(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialogView.window?.setGravity(Gravity.CENTER)
                dialogView.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialogView.show()
            }
        }
    }

    private fun visibilityGuideLayout() {
        context?.let {
            if (SharedPreferencesUtil.getBooleanSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_COMPLETE)) {
                todoCompleteGuideLayoutGone()
            } else {
                if (todoListAdapter?.getTodoList() != null && todoListAdapter?.getTodoList()!!.size > 0) {
                    viewDataBinding.rlTodoCompleteGuideLayout.let { rlTodoCompleteGuideLayout ->
                        val params = rlTodoCompleteGuideLayout.layoutParams
                        if (params is RelativeLayout.LayoutParams) {
                            // The bottom margin depends on whether the add guide is visible: 109
                            // dp with it, 139 dp without, so the two guides do not overlap.
                            if (viewDataBinding.clTodoAddGuideLayout.visibility == View.VISIBLE) {
                                params.setMargins(
                                    CommonUtils.dpToPx(it, 10f).toInt(),
                                    0,
                                    0,
                                    CommonUtils.dpToPx(it, 109f).toInt()
                                )
                            } else {
                                params.setMargins(
                                    CommonUtils.dpToPx(it, 10f).toInt(),
                                    0,
                                    0,
                                    CommonUtils.dpToPx(it, 139f).toInt()
                                )
                            }
                        }
                        // Reassigning layoutParams makes the view request a new layout so the
                        // changed margins take effect.
                        rlTodoCompleteGuideLayout.layoutParams = params
                        viewDataBinding.rlTodoCompleteGuideLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun changeSlidingPanelState() {
        // Only opens the drawer; if it is already open nothing happens, so this never closes it.
        if (!viewDataBinding.sdSlideDrawer.isOpened) {
            viewDataBinding.sdSlideDrawer.animateOpen()
        }
    }

    private fun removeNewIcon() {
        todoListAdapter?.removeNewIcon()
    }

    private fun todoCompleteGuideLayoutGone() {
        viewDataBinding.rlTodoCompleteGuideLayout.visibility = View.GONE
    }

    fun sendSquareLog(text: String) {
        TSApplication.rxEventBus.post(LockScreenSquareLogSignal(text))
    }

    override fun showPrevLockingRetryDialog(screenLockId: Int) {
        activity?.let {
            val builder = AlertDialog.Builder(ContextThemeWrapper(it, R.style.NoTitleDialog))
            val binding = DataBindingUtil.inflate<DialogOneButtonBinding>(layoutInflater, R.layout.dialog_one_button, null, false)
            builder.setView(binding.root)
            prevLockingRetryDialog = builder.create()
            // The transparent background lets the inflated layout draw its own shape; window is
            // non-null after create(), which the !! relies on.
            prevLockingRetryDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            prevLockingRetryDialog?.setCanceledOnTouchOutside(false)

            // The close button is hidden but still takes its space, so the only way out is the
            // confirm button, whose dismiss triggers the retry.
            binding.closeButton.visibility = View.INVISIBLE
            binding.titleTextView.text = it.getString(R.string.prev_locking_dialog_title)
            binding.titleTextView.setTypeface(binding.titleTextView.typeface, Typeface.BOLD)
            binding.explainTextView.text = it.getString(R.string.prev_locking_dialog_sub)
            binding.dialogButton.text = it.getString(R.string.prev_locking_dialog_confirm)
            binding.dialogButton.setOnClickListener {
                prevLockingRetryDialog?.dismiss()
            }
            // Dismissing the dialog (by its button or otherwise) retries sending the previous locking data
            prevLockingRetryDialog?.setOnDismissListener {
                postRetryPrevLockingData(screenLockId)
            }
            prevLockingRetryDialog?.show()
        }
    }

    private fun postRetryPrevLockingData(screenLockId: Int) {
        presenterLocking.requestRetryLockingSuccess(screenLockId, true)
    }

    override fun showRetryPrevLockingError() {
        getStringResId(R.string.prev_locking_dialog_error)?.let { message ->
            showToast(message)
        }
    }

    private fun startVibrator(power: Int) {
        // Vibration is skipped in silent mode or when the vibrate setting is off; the !! throws if
        // isVibrate() returns null.
        if (audioManager != null && audioManager?.ringerMode != AudioManager.RINGER_MODE_SILENT && presenter.isVibrate()!!) {
            // Any exception from the vibrator is swallowed so a failed vibration cannot crash the
            // lock screen.
            try {
                vibrator?.let {
                    // VibrationEffect exists only from API 26 (above N_MR1); older devices use the
                    // deprecated duration-only call. power is the amplitude, which VibrationEffect
                    // accepts in 1..255 or DEFAULT_AMPLITUDE.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                        it.vibrate(VibrationEffect.createOneShot(50, power))
                    else
                        it.vibrate(50)
                }
            } catch (e: Exception) {}
        }
    }

    override fun showUnSupportVersion() {
        if (isFragmentAlive()) {
            activity?.let {
                val builder = AlertDialog.Builder(ContextThemeWrapper(it, R.style.NoTitleDialog))
                val binding = DataBindingUtil.inflate<DialogUnsupportBinding>(layoutInflater, R.layout.dialog_unsupport, null, false)
                builder.setView(binding.root)
                unSupportVersionDialog = builder.create()
                unSupportVersionDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                unSupportVersionDialog!!.setCanceledOnTouchOutside(false)
                // Neither back nor an outside touch closes this dialog; the complete button is the
                // only exit.
                unSupportVersionDialog!!.setCancelable(false)

                binding.unsupportComplete.setOnClickListener {
                    // The overlay signal is posted before MainActivity is started, so listeners
                    // react to it before the new screen opens.
                    TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))

                    val action = "notice_detail"
                    val id = "125"
                    val intent = Intent(context, MainActivity::class.java)
                    // MainActivity reads "tab" and "tab_id" to open a specific notice detail.
                    intent.putExtra("tab", action)
                    intent.putExtra("tab_id", id)
                    // ACTION_MAIN with CATEGORY_LAUNCHER makes the intent look like a launcher
                    // start of MainActivity.
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    startActivity(intent)

                    unSupportVersionDialog?.dismiss()
                }
                unSupportVersionDialog?.show()
            }
        }
    }

    override fun setNowBoxItem(boxItem: LockScreenQuizLiveBroadcastBoxData?) {
        // The box item is stored before setLockingStatus() runs so that call sees the new value;
        // null clears it.
        nowQuizLiveBroadcastBoxItem = boxItem
        setLockingStatus()
    }
}
