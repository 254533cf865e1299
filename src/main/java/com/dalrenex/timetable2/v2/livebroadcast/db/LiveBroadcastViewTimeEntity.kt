/*
 * Maps one row per liveId, the primary key, storing a time value and the startDate that
 * deleteBeforeItem compares against.
 */
package com.dalrenex.timetable2.v2.livebroadcast.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LiveBroadcastDatabase.LIVE_BROADCAST_VIEW_TIME_TABLE)
class LiveBroadcastViewTimeEntity(
    @PrimaryKey @ColumnInfo(name = "liveId") var liveId: String,
    @ColumnInfo(name = "time") var time: Long,
    @ColumnInfo(name = "startDate") var startDate: Long
)
