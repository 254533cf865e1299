/*
 * Wraps the shared AppDB instance's transaction helpers so callers can run either a suspending
 * block or a plain blocking block inside one database transaction.
 */
package com.dalrenex.timetable2.room.utils

import android.content.Context
import androidx.room.withTransaction
import com.dalrenex.timetable2.room.AppDB

object RoomUtils {
    suspend fun withTransaction(context: Context, block: suspend () -> Unit) {
        AppDB.getInstance(context).withTransaction(block)
    }

    suspend fun runInTransaction(context: Context, block: () -> Unit) {
        AppDB.getInstance(context).runInTransaction(Runnable { block() })
    }
}
