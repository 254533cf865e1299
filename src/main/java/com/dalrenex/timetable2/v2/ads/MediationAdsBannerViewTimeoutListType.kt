/*
 * Gson type token that keeps the generic list type of nullable timeout entries, for
 * deserialization.
 */
package com.dalrenex.timetable2.v2.ads

import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoSSPTimeout

internal class MediationAdsBannerViewTimeoutListType : TypeToken<ArrayList<AdInfoSSPTimeout?>?>()
