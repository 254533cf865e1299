/*
 * Declares an empty singleton object that has no members or state.
 */
package com.dalrenex.timetable2.v2.gamble.utils

object GambleAdsDataHelper
