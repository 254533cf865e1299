/*
 * Callback that AdClickWrapperView invokes once for each touch it judges to be a tap.
 */
package com.dalrenex.timetable2.v2.ads

interface AdClickWrapperListener {

    fun onClick()
}
