// Stand-in for the Nimbus ads SDK internal log (not the vendor's code): passes messages to the added loggers.
package com.valtator.internal

import com.valtator.Nimbus

object Logger {
    fun log(priority: Int, message: String) {
        Nimbus.log(priority, message)
    }
}
