/*
 * Named event with an ordered list of untyped key-value params, plus key-name constants.
 */
package kr.evtano.xarvis.v2.common.data

data class Event(
    val eventName: String,
    val params: List<EventParam>,
) {
    data class EventParam(
        val key: String,
        val value: Any,
    )

    companion object {
        const val EVENT_NAME = "eventName"
        const val PARAMS = "params"
    }
}
