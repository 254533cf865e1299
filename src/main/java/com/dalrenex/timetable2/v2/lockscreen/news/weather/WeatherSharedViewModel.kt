/*
 * Empty view model that the weather share screen's base class requires.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.weather

import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class WeatherSharedViewModel : BaseKotlinViewModel()
