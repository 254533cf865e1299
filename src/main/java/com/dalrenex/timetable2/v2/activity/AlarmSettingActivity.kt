/*
 * Shows the alarm names from the alarm_name string array in a list, plus a separate none row, and
 * returns the user's choice to the calling screen. The starting choice arrives in the alarm_index
 * extra, where -1 or a missing extra means none. Tapping a list row returns its index, and tapping
 * the none row returns -1. Both are returned under the alarmIndex extra with RESULT_OK, and then
 * the screen closes.
 */
package com.dalrenex.timetable2.v2.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityAlarmSettingBinding
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.view.AlarmAdapter

class AlarmSettingActivity : BaseKotlinView<ActivityAlarmSettingBinding, BaseKotlinViewModel>() {
    override var layoutResourceId: Int = R.layout.activity_alarm_setting

    override var viewModel: BaseKotlinViewModel = BaseKotlinViewModel()
    private var adapter: AlarmAdapter? = null

    override fun initAfterBinding() {
        // A row tap returns that row's position in alarm_name, for example 2 for the third name,
        // and hides the none check mark because a real alarm was chosen.
        adapter?.setListener { idx ->
            Intent().also {
                it.putExtra("alarmIndex", idx)
                setResult(RESULT_OK, it)
                finish()
            }
            adapter?.selectedIndex = idx
            adapter?.notifyDataSetChanged()

            viewDataBinding.imgCheck.visibility = View.INVISIBLE
        }

        viewDataBinding.buttonBack.setOnClickListener {
            finish()
        }

        // The none row sits outside the adapter, so it shows its own check mark and gives the
        // adapter -1 as its selection.
        viewDataBinding.rlNone.setOnClickListener {
            Intent().also {
                it.putExtra("alarmIndex", -1)
                viewDataBinding.imgCheck.visibility = View.VISIBLE

                setResult(RESULT_OK, it)
                finish()
            }
            adapter?.selectedIndex = -1
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initDataBinding() { }

    override fun initStartView() {
        // Published through the companion only while a lock screen is in use, and cleared again in
        // onDestroy.
        if (MainActivity.hasLockscreen)
            alarmSettingActivity = this

        viewDataBinding.rvList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(resources.getDrawable(R.drawable.divider_alarm))
        })

        // -1 serves both as the default and as the none value, so a caller that sends no index
        // gets the none mark.
        val selectedIndex = intent.getIntExtra("alarm_index", -1)
        val alarmStr: Array<String> = resources.getStringArray(R.array.alarm_name)

        if(selectedIndex == -1)
            viewDataBinding.imgCheck.visibility = View.VISIBLE

        adapter = AlarmAdapter(alarmStr, selectedIndex)
        viewDataBinding.rvList?.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        alarmSettingActivity = null
    }

    override fun onResume() {
        // Marks the user as unlocking only while this screen is in the foreground, and onPause
        // sets it back to false.
        PrefLockscreen.setUserUnLocking(true)
        super.onResume()
    }

    override fun onPause() {
        PrefLockscreen.setUserUnLocking(false)
        super.onPause()
    }

    companion object{
        var alarmSettingActivity: AlarmSettingActivity? = null
    }
}
