/*
 * Base ViewModel for mission alarm screens that connects the alarm database's repository and saves
 * alarms off the main thread. It also checks whether the device is locked.
 */
package com.dalrenex.timetable2.v2.missionalarm

import android.app.KeyguardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDao
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDatabase
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseMissionAlarmViewModel: BaseKotlinViewModel() {

    private lateinit var missionAlarmDao: MissionAlarmDao
    internal lateinit var repository: MissionAlarmRepository

    /**
     * Must run before update, because the DAO and the repository are lateinit and reading either
     * one earlier throws.
     */
    fun initDatabase(view: BaseActivity) {
        missionAlarmDao = MissionAlarmDatabase.getInstance(view).missionAlarmDao()
        repository = MissionAlarmRepository(missionAlarmDao).getInstance()
    }

    internal fun update(data: MissionAlarmModel, callback: (() -> Unit)? = null) {
        // Runs on the IO dispatcher inside viewModelScope, so the callback also fires on an IO
        // thread and is skipped if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO){ repository.update(data); callback?.invoke() }
    }

    fun isKeyguardOn(context: Context): Boolean {
        val keyguardManager: KeyguardManager = context.getSystemService(
            Context.KEYGUARD_SERVICE
        ) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }
}
