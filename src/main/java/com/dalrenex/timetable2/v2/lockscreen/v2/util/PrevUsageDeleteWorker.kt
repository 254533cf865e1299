/*
 * Deletes earlier lock screen usage rows through userLSUsageDataDao in a GlobalScope coroutine on
 * the IO dispatcher. It reports success right after launching, without waiting for the delete.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalrenex.timetable2.room.AppDB

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PrevUsageDeleteWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        //이전 사용정보 삭제
        try {
            GlobalScope.launch(Dispatchers.IO) {
                AppDB.getInstance(applicationContext).userLSUsageDataDao().deletePrevUsageData()
            }
        } catch (ex: Exception) {

        }

        return Result.success()
    }
}
