/*
 * Shows the mission alarm tutorial, with part of its top text set in bold. Each of its two buttons
 * records the user's choice through MissionAlarmUtils and then closes the screen. newIntent builds
 * the launch intent and records whether the screen was opened from the lock screen.
 */
package com.dalrenex.timetable2.v2.missionalarm.tutorial

import android.content.Context
import android.content.Intent

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmTutorialBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils
import com.dalrenex.timetable2.v2.utils.TextViewUtils

class MissionAlarmTutorialActivity : BaseKotlinView<ActivityMissionAlarmTutorialBinding, MissionAlarmTutorialViewModel>(),
    TextViewUtils {
    override var layoutResourceId: Int = R.layout.activity_mission_alarm_tutorial
    override var viewModel = MissionAlarmTutorialViewModel()

    companion object {
        fun newIntent(context: Context, fromLockScreen: Boolean): Intent {
            val intent = Intent(context, MissionAlarmTutorialActivity::class.java)
            // When the screen is opened from the lock screen, it is kept out of the recent apps
            // list.
            if (fromLockScreen) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
            }
            // The extra is always set, to true or false.
            intent.putExtra("is_lock_screen_start", fromLockScreen)
            return intent
        }
    }

    override fun initDataBinding() {}

    override fun initAfterBinding() {
        viewDataBinding.tvAlarmSave.setOnClickListener {
            // Saves the time the tutorial was opened before the screen closes.
            MissionAlarmUtils.setOpenTutorialTime(this)
            finish()
        }

        viewDataBinding.tvAlarmNeverOpen.setOnClickListener {
            // Stores the user's choice never to see the tutorial again.
            MissionAlarmUtils.setNeverOpenTutorial(this)
            finish()
        }

        viewDataBinding.tvTopContent.toBold(
            R.string.mission_alarm_tutorial_top_content,
            R.string.mission_alarm_tutorial_top_content_bold
        )
    }

    override fun initStartView() {}
}
