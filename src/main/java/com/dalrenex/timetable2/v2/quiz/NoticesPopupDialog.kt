/*
 * Shows a popup for one quiz notice picked from a list that setNoticeData must supply before
 * show() runs. show() dismisses at once when the list is empty, and otherwise displays only on a
 * MainActivity that isn't finishing. The image load decides what the user sees: the buttons and
 * the view tracking come only when the image is ready, while a failed load closes the popup. Each
 * button sets the notice-clicked preference, records the notice's targetId through
 * QuizClickManager and dismisses. Tapping the image follows the notice's deep link, or, when no
 * lock screen is set, first offers to turn one on.
 */
package com.dalrenex.timetable2.v2.quiz

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.DialogQuizNoticeBinding
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.quiz.model.QuizNoticeVO
import com.dalrenex.timetable2.v2.utils.DeepLinkUtils
import com.dalrenex.timetable2.v2.utils.GlideUtil

/**
 * mContext is kept next to Dialog.context because show() needs to check it as a MainActivity.
 */
class NoticesPopupDialog(private val mContext: Context) : Dialog(mContext, R.style.NoticesDialog) {
    private lateinit var viewDataBinding: DialogQuizNoticeBinding
    /**
     * Assigned only in initView from noticeArray[requestIndex], and read by every click handler.
     */
    lateinit var notice: QuizNoticeVO

    // A broadcast list gets a random notice; otherwise the first one, or -1 when there is none.
    private val requestIndex: Int by lazy {
        // Lazy, so it is worked out once, at the first read in show()'s log line. Only the first
        // item decides broadcast mode. Because indexOf returns the first equal element, duplicate
        // entries all map to the earliest position.
        if (noticeArray.isNotEmpty() && isBroadcastPopUp(noticeArray.first())) {
            noticeArray.indexOf(noticeArray.randomOrNull())
        } else if (noticeArray.isEmpty()) -1 else 0
    }
    /**
     * Has no default, so reading it before setNoticeData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var noticeArray: ArrayList<QuizNoticeVO>

    companion object {
        fun isBroadcastPopUp(vo: QuizNoticeVO): Boolean {
            // Only the host is compared, so a url whose host is exactly broadcast qualifies
            // whatever its scheme or path.
            return Uri.parse(vo.url).host == "broadcast"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DialogQuizNoticeBinding.inflate(layoutInflater)
        setContentView(viewDataBinding.root)
        // Outside taps don't close it, so closing goes through the buttons, the image tap or a
        // failed image load.
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
        initClick()
    }

    private fun initView() {
        try {
            // An index of -1 throws here. The catch below then leaves the view unfilled, although
            // show() normally dismisses before this can happen.
            notice = noticeArray[requestIndex]
            val url = notice.image
            GlideUtil.loadImage(
                mContext,
                image = url,
                imageView = viewDataBinding.ivQuizNoticeImg,
                requestListener = object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // An IllegalStateException from dismissing is ignored. Returning false
                        // lets Glide still report the failure to its target.
                        try {
                            closePopup()
                        } catch (e: IllegalStateException) {
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves Glide to put the drawable into the ImageView
                        // itself.
                        viewDataBinding.llButtons.visibility = View.VISIBLE
                        QuizTracking.iaTodayQuizPopupView()
                        return false
                    }
                }
            )
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    /**
     * A null id is ignored; otherwise it is stored as a clicked notice.
     */
    fun addNoticesClickId(noticeId: String?) {
        noticeId?.run {
            QuizClickManager.addNoticesQuizClickId(mContext, this)
        }
    }

    private fun addCurrentNoticesCloseId() {
        // A close is kept in a separate store from clicks, split into broadcast and quiz ids by
        // the url host.
        val noticeId = notice.targetId
        noticeId?.run {
            if (isBroadcastPopUp(notice)) {
                QuizClickManager.addNoticesCloseLiveBroadcastId(mContext, this)
            } else {
                QuizClickManager.addNoticesCloseQuizId(mContext, this)
            }
        }
    }

    private fun initClick() {
        viewDataBinding.tvQuizNoticeClose.setOnClickListener {
            // The notice-clicked flag is set on every button path before dismissing.
            SharedPreferencesUtil.setNoticeClicked(mContext, true)
            addCurrentNoticesCloseId()
            closePopup()
            QuizTracking.iaTodayquiz_Popupclose()
        }
        viewDataBinding.tvQuizNoticeNotRemind.setOnClickListener {
            SharedPreferencesUtil.setNoticeClicked(mContext, true)


            // "Not remind" stores the id as a click, the same store the image tap uses, rather
            // than the close store.
            addNoticesClickId(noticeId = notice.targetId)

            closePopup()
            QuizTracking.iaTodayquiz_PopupNotAgainClick()
        }
        viewDataBinding.ivQuizNoticeImg.setOnClickListener {
            QuizTracking.iaTodayquiz_Popupclick()
            // With a lock screen, the click is recorded and the deep link gets the broadcast id
            // and dates. Without one, a separate prompt opens that stays up after this popup
            // closes.
            if (PrefLockscreen.getHasLockscreen()) {
                addNoticesClickId(noticeId = notice.targetId)

                notice.url?.let { DeepLinkUtils.handleInnerSchemeDeepLink(context, it, broadcastId = notice.targetId, broadcastDate = notice.startDate, broadcastEndDate = notice.endDate) }
            } else {
                showLockScreenDialog()
            }
            SharedPreferencesUtil.setNoticeClicked(mContext, true)
            closePopup()
        }
    }

    fun setNoticeData(array: ArrayList<QuizNoticeVO>) {
        this.noticeArray = array
    }

    override fun show() {
        L.d("noticeArray.size=${noticeArray.size}\nrequestIndex=$requestIndex")
        // An empty list gives -1, so the popup dismisses without ever showing. In any other
        // context, or while the activity is finishing, nothing happens.
        if (requestIndex < 0) {
            closePopup()
        } else if (mContext is MainActivity && !mContext.isFinishing) {
            super.show()
        }
    }

    fun closePopup() {
        dismiss()
    }

    private fun showLockScreenDialog() {
        // The builder uses Dialog.context, and the prompt reuses this dialog's inflater.
        context.let { context ->
            val builder = AlertDialog.Builder(context)
            val layoutInflater = this@NoticesPopupDialog.layoutInflater
            layoutInflater.inflate(R.layout.dialog_error_one_button, null).run {
                builder.setView(this)

                val tv_title = findViewById<TextView>(R.id.txt_error_title)
                val tv_text = findViewById<TextView>(R.id.txt_error_title_desc)
                val tv_button = findViewById<TextView>(R.id.txt_error_confirm)
                tv_text.visibility = View.GONE

                tv_title.text = this@NoticesPopupDialog.context.getString(R.string.lockscreen_setting_quiz)

                val dialog = builder.create()
                tv_button.setOnClickListener {
                    dialog.dismiss()
                    if (LockScreen.isNetworkAvailable()) {
                        // Asks for lock-screen mode 1. On a successful response it cancels the
                        // lock-screen-off alarm, resets the off type to -1 and the off time to
                        // false, and marks the lock screen as on. Then, if the notice has a
                        // targetId, it records the click and opens QuizMainActivity for it.
                        // Failures are only logged by the second subscribe callback.
                        LockScreenV2Repository.setLockScreen(1).doOnError {
                        }.subscribe({ response ->
                            if (response.isSuccessful) {
                                AlarmController(context).cancelLockScreenOffAlarm()
                                PrefLockscreen.setLockScreenOffType(-1)
                                PrefLockscreen.setLockScreenOffTime(false)
                                PrefLockscreen.setHasLockscreen(true)
                                CommonUtils.showToast(context, "잠금화면이 활성화되었어요.")
                                notice.targetId?.let { targetId ->
                                    addNoticesClickId(targetId)
                                    context.startActivity(QuizMainActivity.newIntent(context, targetId, null, false))
                                }
                                LockScreen.active()
                            }
                        }, { e ->
                            DLog.e("error is $e")
                        })
                    } else {
                        // Without a network, only a toast is shown and the setting is left
                        // unchanged.
                        CommonUtils.showToast(context, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    }
                }

                dialog.show()
            }
        }
    }
}
