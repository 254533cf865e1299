/*
 * Callback that receives a named Event with its key-value parameters.
 */
package kr.evtano.xarvis.v2.common

import kr.evtano.xarvis.v2.common.data.Event

interface OnEventListener {
    fun onTriggerEvent(event: Event)
}
