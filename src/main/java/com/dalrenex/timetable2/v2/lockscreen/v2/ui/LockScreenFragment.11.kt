package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.livebroadcast.LiveBroadcastTracking
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.quiz.LiveBroadcastClickManager
import com.dalrenex.timetable2.v2.quiz.QuizClickManager
import com.dalrenex.timetable2.v2.quiz.model.LockScreenQuizLiveBroadcastBoxData
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(),
    LockScreenFragContract.View,
    TodoAddDialog.TodoAddDialogListener,
    LockScreenFragLockingContract.View,
    LockScreenFragQuizContract.View,
    Observer, TextViewUtils {
    // region +++::::: View DataBinding :::::::::::

    private lateinit var viewDataBinding: FragmentLockscreenBinding

    private var focusEndTime: Long = 0L
    private var locationPermission = false
    private var nowQuizLiveBroadcastBoxItem: LockScreenQuizLiveBroadcastBoxData? = null

    // endregion

    companion object {
        fun newInstance(screenOffTime: Long, normalUser: Boolean): LockScreenFragment {
            return LockScreenFragment().apply {
                arguments = Bundle().apply {
                    putLong("Screen Off Time", screenOffTime)
                    putBoolean("normal user", normalUser)
                }
            }
        }
    }

    private fun setLockingLayout(isLocking: Boolean, list: MutableList<LockAlarmData.Item>?) {
        setTopTooltipVisible(isLocking)
        setRemainingTimeTooltip()

        if (isLocking) {
            // Inside run, viewDataBinding refers to the activity's binding
            LockScreenActivityV2.lockScreenActivityV2Context?.run {
                setLockingMode()
                viewDataBinding.ivDrawer.visibility = View.GONE
                viewDataBinding.dlNews.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                // The start toast is shown once per lock session: the flag is cleared right after
                // the toast, so a later redraw while locked stays silent.
                if (SharedPreferencesUtil.getBooleanSharedPreference(
                        this,
                        SharedPreferencesUtil.SHARED_KEY_TIME_TABLE_LOCKING
                    )
                ) {
                    CommonUtils.showToast(
                        this,
                        getString(R.string.locking_start)
                    )
                    SharedPreferencesUtil.putSharedPreference(
                        this,
                        SharedPreferencesUtil.SHARED_KEY_TIME_TABLE_LOCKING,
                        false
                    )
                }
            }
            viewDataBinding.liSlide.visibility = View.GONE
            viewDataBinding.tvLockingRemainingTime.visibility = View.VISIBLE
            viewDataBinding.tvLockingRemainingTime.setOnClickListener(null)
            hideBoosterButton()
            focusEndTime = 0L
            // focusEndTime becomes the latest endTime among the active lock items, so overlapping
            // locks keep the screen locked until the last one ends. With items ending at 1000 and
            // 1500 it becomes 1500; with a null or empty list it stays 0.
            list?.forEach {
                if (it.endTime > focusEndTime) focusEndTime = it.endTime
            }
            showBadge()
            initWeather()
            viewDataBinding.clRemainingTimeTooltip.gone()
            // While locked the quiz or live box is hidden but nowQuizLiveBroadcastBoxItem is kept,
            // so the unlocked branch can show it again.
            setQuizLiveBroadcastBoxVisible(false)
            viewDataBinding.clNews.visibility = View.GONE
            initWeatherViewWhenLocking()
        } else {
            LockScreenActivityV2.lockScreenActivityV2Context?.run {
                setBackground()
                viewDataBinding.ivDrawer.visibility = View.VISIBLE
                viewDataBinding.dlNews.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                startUnlockAnimation()
            }
            viewDataBinding.liSlide.visibility = View.VISIBLE
            viewDataBinding.tvLockingRemainingTime.visibility = View.GONE
            focusEndTime = 0L
            showBadge()
            initWeather()
            showBoosterButton()
            // If the fragment is detached, activity is null and height falls back to 0. The news
            // card then stays hidden by the 800 pixel check below.
            val height =
                activity?.let { currentActivity ->
                    val display = currentActivity.windowManager?.defaultDisplay
                    val dispMetrics = DisplayMetrics()
                    display?.getMetrics(dispMetrics)
                    dispMetrics.heightPixels
                } ?: 0

            // The news card is shown only on screens taller than 800 pixels, and then only if the
            // news display setting is on. That setting defaults to true when it has never been
            // saved.
            if (height <= 800) {
                viewDataBinding.clNews.visibility = View.GONE
            } else {
                context?.let { currentContext ->
                    viewDataBinding.clNews.visibility = if (SharedPreferencesUtil.getBooleanSharedPreference(
                            currentContext,
                            SharedPreferencesUtil.SHARED_KEY_NEWS_SETTING_DISPLAY, true
                        )
                    )
                        View.VISIBLE
                    else
                        View.GONE
                } ?: kotlin.run {
                    viewDataBinding.clNews.visibility = View.GONE
                }
            }
            // The quiz or live box returns on unlock only while an item is still held. A click on
            // the box clears the item, so a used box is not offered again.
            setQuizLiveBroadcastBoxVisible(nowQuizLiveBroadcastBoxItem != null)
        }
    }

    private fun initWeatherViewWhenLocking() {
        // Without location permission both weather groups are hidden together with the date
        // divider, so no empty weather area remains.
        if (this.locationPermission) {
            viewDataBinding.groupWeather.visibility = View.VISIBLE
            viewDataBinding.groupNoWeather.visibility = View.GONE
        } else {
            viewDataBinding.groupWeather.visibility = View.GONE
            viewDataBinding.groupNoWeather.visibility = View.GONE
            viewDataBinding.viewDateDivider.visibility = View.GONE
        }
    }

    private fun setCashBoxVisible(value: Int) {
        if (value == View.VISIBLE) {
            viewDataBinding.ivBoxCash.visible()
            viewDataBinding.viewBoxCash.visible()
        } else {
            // Non-VISIBLE values are applied as given to ivBoxCash, so INVISIBLE keeps its space
            // in the layout. viewBoxCash is always gone in this case.
            viewDataBinding.ivBoxCash.visibility = value
            viewDataBinding.viewBoxCash.gone()
        }
    }

    private fun setQuizLiveBroadcastBoxVisible(visible: Boolean) {
        if (visible) {
            // The quiz box takes the place of the cash box. The cash box is made INVISIBLE rather
            // than GONE so the layout does not shift, and its animation is cleared so only the
            // quiz box bounces.
            setCashBoxVisible(View.INVISIBLE)
            viewDataBinding.ivBoxQuiz.visibility = View.VISIBLE
            viewDataBinding.ivBoxCash.animation = null
            viewDataBinding.ivBoxQuiz.animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.anim_cash_box_bounce
            )
            GlideUtil.loadImage(
                this,
                url = nowQuizLiveBroadcastBoxItem?.imageUrl,
                placeholder = R.drawable.img_lockscreen_quiz,
                imageView = viewDataBinding.ivBoxQuiz
            )
            viewDataBinding.ivBoxQuiz.setOnClickListener {
                // Only the "Quiz" and "LiveBroadcast" types lead anywhere. Any other type, or an
                // empty targetId, does nothing except clear the item.
                when (nowQuizLiveBroadcastBoxItem?.type) {
                    "Quiz" -> {
                        val targetId = nowQuizLiveBroadcastBoxItem?.targetId
                        // The quiz id falls back to "" so the click can still be recorded when the
                        // item has no id.
                        val quizId = nowQuizLiveBroadcastBoxItem?.id ?: ""
                        if (!TextUtils.isEmpty(targetId)) {
                            QuizTracking.lsTodayQuizDiziClick()
                            moveQuizList(targetId)
                            activity?.run {
                                QuizClickManager.addLockscreenQuizClickId(this, quizId)
                            }
                        }
                    }

                    "LiveBroadcast" -> {
                        val broadcastId = nowQuizLiveBroadcastBoxItem?.targetId
                        val startDate = nowQuizLiveBroadcastBoxItem?.startDate
                        val endDate = nowQuizLiveBroadcastBoxItem?.endDate
                        val broadcastUrl = nowQuizLiveBroadcastBoxItem?.broadcastUrl
                        if (!TextUtils.isEmpty(broadcastId)) {
                            LiveBroadcastTracking.clickLockScreenLiveBroadcastBox()
                            moveLiveBroadcastList(broadcastId, startDate, endDate, broadcastUrl)
                            activity?.let { a -> broadcastId?.let { id -> LiveBroadcastClickManager.addLockScreenClickId(a, id) } }
                        }
                    }
                }
                // The item is cleared after any click, so a later visibility refresh hides the
                // box.
                nowQuizLiveBroadcastBoxItem = null
            }
        } else {
            // The cash box shows only when the available cash text parses to a non-zero integer.
            // Blank or non-numeric text counts the same as zero.
            setCashBoxVisible(
                if (viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull() == null ||
                    viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull() == 0
                ) View.GONE
                else View.VISIBLE
            )
            viewDataBinding.lavHourglass.isEnabled = true
            viewDataBinding.ivBoxQuiz.visibility = View.GONE
            viewDataBinding.tvAvailableCash.visibility = View.GONE
            viewDataBinding.ivBoxQuiz.animation = null
            showBadge()
        }
    }

    // endregion

    // region +++::::: Inner Fun :::::::::::

    /**
     * 현재 잠금화면모드 여부를 체크한다.
     *
     * @return 잠금화면일 경우 true, 아닐경우 false
     */
    private fun checkLocking(): Boolean {
        L.d("checkLocking")
        activity?.let {
            val list = LockingHelper.getInsideTimeLockAlarmList(it, System.currentTimeMillis())
            if (list != null && list.size > 0) {
                L.e("현재 있는 데이터들 $list");
                // A true mode state requests the cash amount for the active list. A false state
                // shows the locking dialog with that list instead.
                val modeCaseState = presenterLocking.checkLockingStartMode()
                if (modeCaseState) {
                    presenterLocking.requestMyCashAmount(list)
                } else if (!modeCaseState) {
                    showLockingDialog(list)
                }
                return false
            }
        }
        return true
    }

}
