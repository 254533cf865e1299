/*
 * Holds one process-wide debug flag, written by Xarvis.setDebugMode.
 */
package kr.evtano.xarvis

object DebugConfig {
    @JvmField
    var isDebug: Boolean = false
}
