/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.dalrenex.timetable2.v2.luckybox.utils

object LuckyboxAdsDataHelper
