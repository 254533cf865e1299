/*
 * Captures the generic type List<AdInfoSSPTimeout>, so Gson can deserialize a JSON array into that
 * list.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoSSPTimeout

internal class LockScreenFragPresenterSspTimeoutType : TypeToken<List<AdInfoSSPTimeout>>()
