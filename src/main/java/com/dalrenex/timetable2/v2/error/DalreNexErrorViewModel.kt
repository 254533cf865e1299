/*
 * Empty view model that fills the activity's BaseKotlinView type parameter.
 */
package com.dalrenex.timetable2.v2.error

import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class DalreNexErrorViewModel() : BaseKotlinViewModel() {}
