/*
 * Ignores any throwable from the topic patch call, leaving all state unchanged.
 */
package com.dalrenex.timetable2.v2.main

class TopicPatchErrorIgnorer() : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
    }

}
