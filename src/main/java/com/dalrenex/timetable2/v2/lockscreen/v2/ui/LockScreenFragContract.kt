package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.lockscreen.v2.model.ClickCount
import com.dalrenex.timetable2.v2.lockscreen.v2.model.CurrentFeverTime
import com.dalrenex.timetable2.v2.lockscreen.v2.model.DigitalClock
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LeftFeverTime
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModel
import com.dalrenex.timetable2.v2.model.FreeGambleInfoVO
import com.dalrenex.timetable2.v2.model.ResNewsItemVo
import com.dalrenex.timetable2.v2.model.WeatherVO
import java.util.Observer

interface LockScreenFragContract {
    interface View: BaseView, Observer {

        /**
         * The context is nullable, so any code that needs a Context from the view has to handle
         * null.
         */
        val activityContext : Context?

        val screenOffTime: Long?
        val focusEndTime: Long?
        fun getIsNormaluser(): Boolean?
        fun initPieScreenOffTime()
        fun setPigButtonClicked()
        fun showFocusEndTime(currentFeverTime: CurrentFeverTime)
        fun showBadge()
        fun startFeverTime()
        fun stopFeverTime()
        fun showLeftFeverTimeText(leftFeverTime : LeftFeverTime)
        fun showCurrentFeverTime(currentFeverTime: CurrentFeverTime)
        fun showDigitalClock(digitalClock: DigitalClock)
        fun initAndShowSquareAdDialog()
        fun showSquareAdDialog()
        fun hideSquareAdDialog()
        fun setCashButtonClickable(isClickable: Boolean)
        fun hideFreeGambleDialog()
        fun showFreeGambleDialog(freeGamble: FreeGambleInfoVO?)
        fun startGambleActivity(freeId: Int)
        /**
         * The multiplier and remaining-time arguments default to null, so setBoosterViews(false)
         * is a valid call that passes only the flag.
         */
        fun setBoosterViews(isBoosterActive: Boolean, boosterMultiplier: Int?=null, boosterRemainingTime: String?=null)
        fun initTodo()
        fun initTodoSlidingPanel()
        fun showTodoList(todoList : List<TodoDataModel>, isClicked: Boolean)
        fun setLockingStatus()
        fun hideCashBoxWithRemoveAnimation()
        fun showRecentScreenOffTime()
        fun showNetworkError()
        fun addTodoList(todoDataModel: TodoDataModel)
        fun editTodoList(todoDataModel: TodoDataModel)
        fun deleteTodoList(todoDataModel: TodoDataModel)
        fun dissmissDialog()
        fun setRemainingTimeTitle()
        fun setRemainingTimeTooltip()
        fun unRegisterMemory()
        /**
         * Returns a non-null Boolean, unlike getIsNormaluser, whose result may be null and has to
         * be checked.
         */
        fun isFragmentAlive(): Boolean
        fun showMultipleDevicesDialog()
        fun showOverTodayMaxDialog()
        fun showUnSupportVersion()
        fun showAppUpdateDialog(isPlaystore: Boolean)
        fun showAbnormaluserDialog()
        fun setNews(news: List<ResNewsItemVo>)
        fun setWeather(weatherItemVo: WeatherVO.WeatherItemVo)
        fun showHasMyCash(hasMycash: Int)
        fun showHasMyCashError()
        fun showEarnCashAnimation()
        fun showQuizNotificationAllowanceRewardSuccessBottomSheet()
        /**
         * Takes its Context as a parameter instead of using the nullable activityContext.
         */
        fun showQuizNotificationAllowErrorDialog(context: Context)
    }

    interface Presenter: BasePresenter<View> {
        /**
         * The return type is nullable, so an adIndex can yield no ad type and callers must allow
         * for null.
         */
        fun getChoiceAdType(adIndex: Int): String?
        fun initCurrentFeverTime()
        fun focusEndTime(focusTimeEnd: Long)
        fun getRemainingTimeAchievementMaxTooltipCloseDate(): Int
        fun setRemainingTimeAchievementMaxTooltipCloseDate()
        fun isRemainingTimeDefaultTooltipClosed(): Boolean
        fun setRemainingTimeDefaultTooltipClosed()
        fun setMidnightChange()
        fun quizNotificationAllow()
        fun getCurrentRemainingTime(): Int
        fun getRemainingTimeTooltipType(): Int
        fun shouldShowLuckyBoxTooltip(): Boolean
        fun setLuckyBoxTooltipCloseDate()
        /**
         * Returns a mutable ArrayList, so whoever holds the result can change its contents.
         */
        fun getOrderList(): ArrayList<String>
        fun getCurrentHourglassProgress(): Float
        fun setSqaureAdmob(): Boolean
        fun initSettings()
        fun setFreeGamble()
        fun checkFreeGamble(freeGamble: FreeGambleInfoVO?)
        fun deleteFreeGamble(freeGambleId: Int)
        fun setDigitalClock(): Boolean
        fun sendPigClickCountToSever(boosterClickCount: ClickCount)
        fun updateOnResumeCurrentBadge(): Boolean
        fun getHasMyCash()
        fun isShowCollectCashToolTip(): Boolean
        fun setCollectCashToolTipClosed()
        fun getLockScreenTable()
        fun getOneLineNews()
        fun getWeather()
        fun requestTodoList(context: Context, isClicked: Boolean)
        fun addTodo(isClicked: Boolean, todo: TodoDataModel)
        fun deleteTodo(context: Context, isClicked: Boolean, todo: TodoDataModel)
        fun editTodo(context: Context, isClicked: Boolean, todo: TodoDataModel)
        fun initBadgeData()
    }
}
