/*
 * Builds a readable device label from Build fields and exposes it, with the SDK level, as lazy
 * strings that are computed once on first access.
 */
package kr.evtano.xarvis

import android.os.Build

import java.util.Locale

object DeviceInfo {

    val sdkVersion: Lazy<String> = lazy { Build.VERSION.SDK_INT.toString() }

    val deviceName: Lazy<String> = lazy { getDeviceName() }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix check ignores case: manufacturer "abc" with model "ABC 1" gives "ABC 1", and
        // with model "Z2" gives "Abc Z2".
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    private fun capitalize(s: String): String {
        if (s.isEmpty()) return ""
        val first = s[0]
        return if (Character.isUpperCase(first)) s else Character.toUpperCase(first).toString() + s.substring(1)
    }
}
