/*
 * Builds and shows the app's modal dialogs from a Context. Each method inflates a view-binding
 * layout, wraps it in an AppCompat AlertDialog themed with NoTitleDialog, and gives the window a
 * transparent background so only the layout's own shape shows. It then fills the text views and
 * wires the buttons before calling show. The methods differ in the layout they inflate, which of
 * the cancel button, divider and content text they hide, whether back or outside touches can
 * cancel, and whether the caller's callback runs before or after dismiss. The activity field is
 * set only by the secondary constructor and is read by showMultipleDevicesDialog, while several
 * methods return the shown dialog so callers can close it later.
 */
package com.dalrenex.timetable2.v2.utils

import android.app.Activity
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.DialogBlindBinding
import com.dalrenex.timetable2.databinding.DialogNarrowMarginBinding
import com.dalrenex.timetable2.databinding.DialogNormalBinding
import com.dalrenex.timetable2.databinding.DialogNotifiactionSubscriptionBinding
import com.dalrenex.timetable2.databinding.DialogOneButtonBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.repository.UserRepository
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the context that every method uses for strings, the inflater service and activity
 * launches; it is a var so the secondary constructor can replace it.
 */
class DialogUtil(var context: Context) {
    /**
     * Stays null with the one-argument constructor; showMultipleDevicesDialog dereferences it with
     * !!, so callers of that method must build this object with the two-argument constructor.
     */
    var activity: Activity? = null

    /**
     * After the primary constructor stores the context argument, this body overwrites context with
     * the activity, so the passed context is never used afterwards.
     */
    constructor(activity: Activity, context: Context) : this(context) {
        this.activity = activity
        this.context = activity
    }

    /**
     * Two-button dialog whose cancelability the caller picks. Both button handlers call dismiss,
     * so dismissListener runs after confirm, after cancel, and also after a back press or outside
     * touch when isCancel is true. In every case the button callback runs before the dialog
     * closes.
     */
    fun showTwoBtn(
        title: String,
        content: String,
        isCancel: Boolean=true,
        confirmBtnText: String = context.getString(R.string.confirm),
        confirmClickListener: () -> Unit,
        cancelClickListener: () -> Unit,
        cancelBtnText: String = context.getString(R.string.cancle),
        dismissListener: () -> Unit
    ) {
        // ContextThemeWrapper applies the NoTitleDialog style to everything the builder creates,
        // including the window built from the custom view.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The lazy binding is first touched by setView on the next line, so the layout is inflated
        // once per call and never shared between dialogs.
        val dialogView by lazy { DialogNormalBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        // Without a transparent drawable, the dialog window's default background would draw a
        // frame behind the layout's rounded or padded root.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(isCancel)
        // Registered before show, so it also covers dismissals that happen through the button
        // handlers below.
        dialog.setOnDismissListener { dismissListener()  }

        dialogView.tvTitle.text = title
        dialogView.tvContent.text = content
        dialogView.tvConfirm.text = confirmBtnText
        dialogView.tvCancel.text = cancelBtnText

        dialogView.tvConfirm.setOnClickListener {
            confirmClickListener()
            dialog.dismiss()
        }
        dialogView.tvCancel.setOnClickListener {
            cancelClickListener()
            dialog.dismiss()
        }


        dialog.show()
    }

        /**
         * Two-button variant that leaves the cancel button's label as the layout defines it and
         * keeps the dialog's default cancelability. A back press closes it without calling either
         * listener.
         */
        fun show(title: String,
                    content: String,
                    btnText: String = context.getString(R.string.confirm),
                    confirmClickListener: () -> Unit,
                    cancelClickListener:()-> Unit) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogNormalBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.tvTitle.text = title
        dialogView.tvContent.text = content
        dialogView.tvConfirm.text = btnText

        // The callback runs first and dismiss second, so the listener still sees the dialog on
        // screen.
        dialogView.tvConfirm.setOnClickListener {
            confirmClickListener()
            dialog.dismiss()
        }
        dialogView.tvCancel.setOnClickListener {
            cancelClickListener()
            dialog.dismiss()
        }



        dialog.show()
    }

        /**
         * One-button variant that cannot be cancelled by back or outside touch, so the confirm
         * button is the only way to close it.
         */
        fun show(title: String,
                    content: String,
                    btnText: String = context.getString(R.string.confirm),
                    confirmClickListener: () -> Unit) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogNormalBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        dialogView.tvTitle.text = title
        dialogView.tvContent.text = content
        dialogView.tvConfirm.text = btnText


        dialogView.tvConfirm.setOnClickListener {
            confirmClickListener()
            dialog.dismiss()
        }

        // Hiding both the cancel button and the divider line with GONE lets the confirm button
        // take the whole button row instead of leaving an empty slot.
        dialogView.tvCancel.visibility = View.GONE
        dialogView.viewLine.visibility = View.GONE

        dialog.show()
    }

    /**
     * content 가 있는 다이얼로그
     * btn 이 1개인 다이얼로그
     */
    fun showOneBtn(
        title: String,
        content: String,
        confirmBtnText: String = context.getString(R.string.confirm),
        confirmClickListener: () -> Unit = {}
    ) {
        // Same one-button shape as the previous overload, but with a defaulted no-op callback and
        // the opposite order in the click handler.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogNormalBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        dialogView.tvTitle.text = title
        dialogView.tvContent.text = content
        dialogView.tvConfirm.text = confirmBtnText

        // Here dismiss runs before confirmClickListener, so any dialog the callback opens appears
        // after this one has started closing.
        dialogView.tvConfirm.setOnClickListener {
            dialog.dismiss()
            confirmClickListener()
        }
        dialogView.tvCancel.visibility = View.GONE
        dialogView.viewLine.visibility = View.GONE


        dialog.show()
    }

    /**
     * title 만 있는 다이얼로그
     * btn 이 1개인 다이얼로그
     */
    fun showOneBtn(
        title: String,
        confirmBtnText: String = context.getString(R.string.confirm),
        confirmClickListener: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogNormalBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        // No content is set here; tvContent is hidden below, so only the title and the button
        // show.
        dialogView.tvTitle.text = title
        dialogView.tvConfirm.text = confirmBtnText

        dialogView.tvConfirm.setOnClickListener {
            dialog.dismiss()
            confirmClickListener()
        }
        dialogView.tvCancel.visibility = View.GONE
        dialogView.tvContent.visibility = View.GONE
        dialogView.viewLine.visibility = View.GONE


        dialog.show()
    }

    /**
     * title 하단의 1번째 text
     * btn 이 1개인 다이얼로그
     */
    fun showOneBtnWithExplainText(
        title: String,
        explainText: String,
        confirmBtnText: String = context.getString(R.string.confirm),
        confirmClickListener: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Uses the narrow-margin layout, which still exposes tvContent; explainText goes there as
        // the line under the title.
        val dialogView by lazy { DialogNarrowMarginBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        dialogView.tvTitle.text = title
        dialogView.tvContent.text = explainText
        dialogView.tvConfirm.text = confirmBtnText

        dialogView.tvConfirm.setOnClickListener {
            dialog.dismiss()
            confirmClickListener()
        }
        dialogView.tvCancel.visibility = View.GONE
        dialogView.viewLine.visibility = View.GONE

        dialog.show()
    }

    /**
     * 외부클릭이 막힌, title 만 있는 다이얼로그
     * btn 이 1개인 다이얼로그
     */
    fun showBlindOneBtn(
        title: String,
        confirmBtnText: String = context.getString(R.string.confirm),
        confirmClickListener: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Uses the blind layout; setCancelable(false) is what blocks back presses and outside
        // touches for this dialog.
        val dialogView by lazy { DialogBlindBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        dialogView.tvTitle.text = title
        dialogView.tvConfirm.text = confirmBtnText

        dialogView.tvConfirm.setOnClickListener {
            dialog.dismiss()
            confirmClickListener()
        }
        dialogView.tvCancel.visibility = View.GONE
        dialogView.tvContent.visibility = View.GONE
        dialogView.viewLine.visibility = View.GONE


        dialog.show()
    }

    /**
     * title만 있는 아래 버튼이 1개인 다이얼로그
     */
    fun show(title: String, content: String? = null, btnText: String = context.getString(R.string.confirm)) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogNormalBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Content is optional: null hides the text view with GONE so it takes no space, while an
        // empty string keeps the view visible.
        dialogView.tvTitle.text = title
        if(content == null){
            dialogView.tvContent.visibility = View.GONE
        } else {
            dialogView.tvContent.text = content
        }

        dialogView.tvConfirm.text = btnText

        // This confirm button only closes the dialog and reports nothing back to the caller; the
        // dialog also keeps the default cancelability.
        dialogView.tvConfirm.setOnClickListener {dialog.dismiss()  }

        dialogView.tvCancel.visibility = View.GONE
        dialogView.viewLine.visibility = View.GONE

        dialog.show()
    }

    /**
     * 아래 버튼이 2개인 다이얼로그
     */
    fun showTwoBtn(
        title: String,
        content: String? = null,
        confirmBtnText: String = context.getString(R.string.confirm),
        cancelBtnText: String = context.getString(R.string.cancle),
        confirmClickListener: () -> Unit = {},
        cancelClickListener: () -> Unit = {}
    ) {
        // Both callbacks default to no-ops, and each button dismisses before calling its callback.
        // A back press or outside touch closes the dialog without calling either one.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogNormalBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.tvTitle.text = title
        if(content == null){
            dialogView.tvContent.visibility = View.GONE
        } else {
            dialogView.tvContent.text = content
        }
        dialogView.tvConfirm.text = confirmBtnText
        dialogView.tvCancel.text = cancelBtnText
        dialogView.tvConfirm.setOnClickListener {
            dialog.dismiss()
            confirmClickListener()
        }
        dialogView.tvCancel.setOnClickListener {
            dialog.dismiss()
            cancelClickListener()
        }

        dialog.show()
    }

    /**
     * 외부클릭이 막힌 아래 버튼이 2개인 다이얼로그
     */
    fun showBlindTwoBtn(
        title: String,
        content: String? = null,
        confirmBtnText: String = context.getString(R.string.confirm),
        cancelBtnText: String = context.getString(R.string.cancle),
        confirmClickListener: () -> Unit = {},
        cancelClickListener: () -> Unit = {}
    ) {
        // Same wiring as the defaulted showTwoBtn but inflates the blind layout; cancelability is
        // left at the dialog default.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy {
            DialogBlindBinding.inflate(inflater)
        }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.tvTitle.text = title
        if(content == null){
            dialogView.tvContent.visibility = View.GONE
        } else {
            dialogView.tvContent.text = content
        }
        dialogView.tvConfirm.text = confirmBtnText
        dialogView.tvCancel.text = cancelBtnText
        dialogView.tvConfirm.setOnClickListener {
            dialog.dismiss()
            confirmClickListener()
        }
        dialogView.tvCancel.setOnClickListener {
            dialog.dismiss()
            cancelClickListener()
        }

        dialog.show()
    }

    /**
     * 아래 버튼이 2개인 다이얼로그
     */
    fun show(
        title: String,
        content: String? = null,
        confirmBtnText: String = context.getString(R.string.confirm),
        cancelBtnText: String = context.getString(R.string.cancle),
        confirmClickListener: () -> Unit
    ) {
        // Only the confirm button reports to the caller; the cancel button just closes the dialog.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogNormalBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.tvTitle.text = title
        if(content == null){
            dialogView.tvContent.visibility = View.GONE
        } else {
            dialogView.tvContent.text = content
        }
        dialogView.tvConfirm.text = confirmBtnText
        dialogView.tvCancel.text = cancelBtnText
        dialogView.tvConfirm.setOnClickListener {
            dialog.dismiss()
            confirmClickListener()
        }
        dialogView.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * 버전체크 다이얼로그 (업데이트)
     */
    fun showUpdateDialog(isPlayStore: Boolean): AlertDialog{
        // Update prompt that cannot be cancelled. Its button opens a store page but never
        // dismisses, so the dialog stays up until the caller dismisses the returned instance.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))

        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogOneButtonBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.titleTextView.text = context.getText(R.string.update_popup_title)
        dialogView.explainTextView.text = context.getText(R.string.update_popup_content2)
        dialogView.dialogButton.text = context.getText(R.string.update_popup_btn_text)
        // INVISIBLE rather than GONE keeps the close button's space in the layout while hiding it.
        dialogView.closeButton.visibility = View.INVISIBLE
        dialog.setCancelable(false)
        dialogView.dialogButton.setOnClickListener {
            // isPlayStore picks which store to open. Each branch first tries a store-app URI and,
            // if no app handles it and startActivity throws ActivityNotFoundException, falls back
            // to a web address that a browser can open.
            if(isPlayStore) {
                // The store-app URI is built from the running package name, while the web fallback
                // below uses a fixed address.
                val appPackageName = context.packageName
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${appPackageName}")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.dalrenex.Timetable2&hl=ko")
                        )
                    )
                }
            }
            else{
                // The other store branch follows the same two-step order, with a fixed product
                // identifier in both URIs.
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("onestore://common/product/0000737891")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://onesto.re/0000737891")
                        )
                    )
                }
            }
        }
            dialog.show()

            return dialog
        }

    /**
     * 동일 계정으로 로그인한 다른기기가 있음을 알리는 다이얼로그
     */
    fun showMultipleDevicesDialog(): AlertDialog {
        // Notice that the same account is signed in on another device; it cannot be cancelled, so
        // the button is the only exit and it always leads to logout.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))

        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogOneButtonBinding.inflate(inflater) }

        builder.setView(dialogView.root)

        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.titleTextView.text = context.getText(R.string.duplicate_login_title)
        dialogView.explainTextView.text = context.getText(R.string.duplicate_login_content)
        dialogView.dialogButton.text = context.getText(R.string.confirm)
        dialogView.closeButton.visibility = View.INVISIBLE
        dialog.setCancelable(false)
        dialogView.dialogButton.setOnClickListener {
            // The dialog is closed first, then local logout runs through ErrorUtils and
            // Manager.User with the activity, and only then is the server asked to log out.
            dialog.dismiss()
            ErrorUtils.logout(activity!!)
            Manager.User.logout(activity!!)
            // The device token comes from the private "token_pref" preferences under
            // SharedPreferencesUtil.KEY_DEVICE_TOKEN and is sent with the server logout request.
            val deviceToken: String? = context.getSharedPreferences("token_pref", Context.MODE_PRIVATE).getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, "")
            // The observer's callbacks are all empty, so the result is ignored; the only visible
            // effect of a failure is the stack trace printed by doOnError.
            UserRepository.logout(deviceToken!!)
                .doOnError { it.printStackTrace() }
                .subscribe(object : SingleObserver<Any> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onSuccess(t: Any) {}

                    override fun onError(e: Throwable) {}
                })

        }

        dialog.show()

        return dialog
    }

    /**
     * 오늘에 대한 포인트 획득 Max 값을 초과해서 획득시 알리는 다이얼로그입니다
     */
    fun showOverTodayMaxDialog(): AlertDialog {
        // Tells the user that today's point limit has been exceeded; it cannot be cancelled, and
        // its single button just closes it.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))

        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogOneButtonBinding.inflate(inflater) }

        builder.setView(dialogView.root)

        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.titleTextView.text = context.getText(R.string.limit_today_point_title)
        dialogView.explainTextView.text = context.getText(R.string.limit_today_point_content)
        dialogView.dialogButton.text = context.getText(R.string.confirm)
        dialogView.closeButton.visibility = View.INVISIBLE
        dialog.setCancelable(false)
        dialogView.dialogButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

        return dialog
    }

    /**
     *  하단 짧은 토스트 다이얼로그
     */
    fun showToastDialog(contentText: String): AlertDialog {
        // Bottom-anchored message dialog that closes itself, returned so the caller can also close
        // it earlier.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.NoTitleDialog))
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView by lazy { DialogNotifiactionSubscriptionBinding.inflate(inflater) }

        builder.setView(dialogView.root)
        val dialog = builder.create()
        // Gravity.BOTTOM places the window at the screen's bottom edge, and clearing
        // FLAG_DIM_BEHIND stops the screen behind it from darkening, so it reads like a toast.
        dialog.window!!.also {
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Setting Transparent background for dialog Appear.
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialogView.txtContent.text = contentText
        (context as? Activity)?.let {
            if (!it.isDestroyed) {
                dialog.show()
            }
        } ?: dialog.show()

        // closes the toast dialog again after a short time
        GlobalScope.launch(Dispatchers.IO) {
            // The wait is 2000 milliseconds, suspended on the IO dispatcher so no thread is
            // blocked while it runs.
            delay(2000)
            // Dismissing touches the window, so the dismiss step switches to the main dispatcher.
            withContext(Dispatchers.Main) {
                // With a non-Activity context the left side is null, and null != true holds, so
                // the dialog is dismissed. It is skipped only when the context is an Activity that
                // has been destroyed.
                if ((context as? Activity)?.isDestroyed != true) {
                    dialog.dismiss()
                }
            }
        }
        return dialog
    }

    /**
     * Builds a CommonDialog by chaining components: a margin of 8, the phone-number notice title,
     * and a margin of 32. It then sets the agree and try-next-time labels with a
     * UsingPhoneNumberNoticeListener built from onCancel and onConfirm. The also block shows it
     * through showAllowingStateLoss only when context is an AppCompatActivity, but the built
     * dialog is returned either way, so with any other context the caller gets an unshown dialog.
     */
    fun showUsingPhoneNumberNotice(
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null
    ): CommonDialog {
        return CommonDialog
            .newInstance()
            .add(Components.Margin(8))
            .add(Components.TextTitle(context.getString(R.string.notice_for_phone_number_for_sign_up)))
            .add(Components.Margin(32))
            .setButtonListener(
                context.getString(R.string.agree),
                context.getString(R.string.try_next_time),
                UsingPhoneNumberNoticeListener(onCancel, onConfirm)
            )
            .also { commonDialog -> (context as? AppCompatActivity)?.let {commonDialog.showAllowingStateLoss(it.supportFragmentManager)} }
    }
}
