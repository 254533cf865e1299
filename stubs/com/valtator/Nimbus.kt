// Stand-in for the Nimbus ads SDK entry point (not the vendor's code): initialisation keeps the keys and the loggers.
package com.valtator

import android.content.Context
import android.util.Log

object Nimbus {

    @JvmField
    var testMode: Boolean = false

    @JvmStatic
    var publisherKey: String? = null
        private set

    @JvmStatic
    var apiKey: String? = null
        private set

    private val loggers = mutableListOf<Logger>()

    @JvmStatic
    fun initialize(context: Context, publisherKey: String, apiKey: String) {
        this.publisherKey = publisherKey
        this.apiKey = apiKey
    }

    @JvmStatic
    fun addLogger(logger: Logger) {
        loggers.add(logger)
    }

    internal fun log(priority: Int, message: String) {
        loggers.forEach { it.log(priority, message) }
    }

    fun interface Logger {
        fun log(priority: Int, message: String)

        /** Writes messages at or above the given priority to the Android log. */
        class Default(private val minimumPriority: Int) : Logger {
            override fun log(priority: Int, message: String) {
                if (priority >= minimumPriority) Log.println(priority, "Nimbus", message)
            }
        }
    }
}
