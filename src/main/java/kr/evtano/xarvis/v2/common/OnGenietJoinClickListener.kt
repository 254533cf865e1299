/*
 * Single no-argument callback for a click, carrying no data.
 */
package kr.evtano.xarvis.v2.common

interface OnGenietJoinClickListener{
    fun onGenietJoinClick()
}
