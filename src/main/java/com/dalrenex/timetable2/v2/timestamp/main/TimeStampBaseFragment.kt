/*
 * A base fragment that carries a selected date, a current time, a reset flag and a menu type
 * through its arguments Bundle. getTimeStampBundle packs these values, and onViewCreated unpacks
 * them in initData before calling the subclass's observeTimeStampLiveData. A challenge menu type
 * selects the save type, and any other value selects the share type.
 */
package com.dalrenex.timetable2.v2.timestamp.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import org.joda.time.DateTime

abstract class TimeStampBaseFragment : Fragment() {
    protected var selectedDate: DateTime = DateTime.now()
    protected var currentTime: DateTime = DateTime.now()

    // 0은 공유 타입, 1은 저장 타입
    protected var timeStampType = 0
    protected var isResetTemplate = false


    /**
     * Dates are stored as their ISO strings from toString, so initData can parse them back with
     * DateTime.parse.
     */
    fun getTimeStampBundle(selectedDate: DateTime, currentTime: DateTime, isResetTemplate: Boolean, menuType: TimeStampActivity.TimeStampMenuType = TimeStampActivity.TimeStampMenuType.TIMESTAMP_MENU_TYPE_HOME) = Bundle().also {
        it.putString(ARG_SELECTED_DATE, selectedDate.toString())
        it.putString(ARG_CURRENT_TIME, currentTime.toString())
        it.putBoolean(ARG_IS_RESET_TEMPLATE, isResetTemplate)
        it.putSerializable(ARG_MENU_TYPE, menuType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs first so the subclass's observers see the parsed values rather than the
        // now() defaults.
        initData()
        observeTimeStampLiveData()
    }

    open fun initData() {
        // Any failure, such as a malformed date string, is logged and swallowed; fields assigned
        // before the failure keep their new values, and the later ones keep their previous values.
        try {
            arguments?.let { bundle ->
                val menuType = CommonUtils.getSerializable(bundle, ARG_MENU_TYPE, TimeStampActivity.TimeStampMenuType::class.java) as? TimeStampActivity.TimeStampMenuType
                selectedDate = DateTime.parse(bundle.getString(ARG_SELECTED_DATE))
                currentTime = DateTime.parse(bundle.getString(ARG_CURRENT_TIME))
                isResetTemplate = bundle.getBoolean(ARG_IS_RESET_TEMPLATE, false)
                // A missing or unreadable menu type falls to the share type.
                timeStampType = if (menuType == TimeStampActivity.TimeStampMenuType.TIMESTAMP_MENU_TYPE_CHALLENGE) TIMESTAMP_TYPE_SAVE else TIMESTAMP_TYPE_SHARE
            }
        } catch (e: Exception) {
            DLog.e(e.message)
        }
    }

    abstract fun observeTimeStampLiveData()

    companion object {
        const val TIMESTAMP_TYPE_SHARE = 0
        const val TIMESTAMP_TYPE_SAVE = 1

        const val ARG_SELECTED_DATE = "ARG_SELECTED_DATE"
        const val ARG_CURRENT_TIME = "ARG_CURRENT_TIME"
        const val ARG_IS_RESET_TEMPLATE = "ARG_IS_RESET_TEMPLATE"
        const val ARG_MENU_TYPE = "ARG_MENU_TYPE"
    }
}
