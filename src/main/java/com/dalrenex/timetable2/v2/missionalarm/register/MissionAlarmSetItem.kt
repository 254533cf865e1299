/*
 * Serializable base item that carries a title, which subclasses may override.
 */
package com.dalrenex.timetable2.v2.missionalarm.register

import java.io.Serializable

open class MissionAlarmSetItem (
    open val title: String
): Serializable
