// Stand-in for the Nimbus ads SDK plug-in hook (not the vendor's code).
package com.valtator.internal

interface Component {
    fun install()
}
