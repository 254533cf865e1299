/*
 * A do-nothing () -> Unit for callers that require a callback.
 */
package com.dalrenex.timetable2.v2.utils

internal val NoOpAction: () -> Unit = {}
