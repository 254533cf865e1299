/*
 * Debug-only wrapper around the Logger library. d and e do nothing unless
 * DebugManagerUtils.isDebug() was true when the companion loaded. Otherwise they register a
 * pretty-format adapter once before logging, and null messages are logged as empty strings.
 */
package com.dalrenex.timetable2.util

import android.util.Log
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import kotlin.random.Random

class L {
    companion object {
        private const val TAG: String = "dalrenex"
        private var isInit = false
        private val PRINT_LOG = DebugManagerUtils.isDebug()
        private var lastVal = 0

        /**
         * Returns a digit from 0 to 9 that never equals the previous result; a repeated draw is
         * bumped by one, wrapping 9 to 0.
         */
        private fun getRandomKey(): String {
            var v = Random.nextInt(10)
            if (v == lastVal) {
                v = (v + 1) % 10
            }
            lastVal = v;
            return v.toString()
        }

        fun init() {
            if (!isInit) {
                // Each message handed to the log strategy goes to Log.println with the tag
                // prefixed by a fresh digit, so consecutive tags look like 3dalrenex, then
                // 7dalrenex.
                val formatStrategy = PrettyFormatStrategy.newBuilder()
                        .logStrategy { priority, tag, message -> Log.println(priority, "${getRandomKey()}${tag}", message) }
                        .tag(TAG)
                        .methodOffset(1)
                        .methodCount(2)
                        .build()

                Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
                isInit = true
            }
        }

        fun d(log: String?) {
            if (PRINT_LOG) {
                init()
                Logger.d(log ?: "")
            }
        }

        fun e(log: String?) {
            if (PRINT_LOG) {
                init()
                Logger.e(log ?: "")
            }
        }
    }
}
