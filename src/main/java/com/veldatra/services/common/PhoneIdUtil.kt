/*
 * Turns a country code and a local phone number into a SHA-256 hex digest of the number in
 * international form. The dial code comes from a JSON map in the app's assets, keyed by the
 * upper-cased country code. Any failure along the way yields null instead of an exception.
 */
package com.veldatra.services.common

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.MessageDigest

object PhoneIdUtil {

    fun getPhoneId(context: Context, countryCode: String, phoneNumber: String): String? {
        try {
            val phoneNumberStrip = phoneNumber.replace("-", "")
            getCountryDialCode(context, countryCode)?.let { countryCodeDial ->
                val phoneId = countryCodeDial + phoneNumberStrip.substring(1)
                return getEncryptedPhoneId(phoneId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getCountryDialCode(context: Context, countryCode: String): String? {
        try {
            val inputStream = context.resources.assets.open("country_code.json")
            val jsonString = inputStream.bufferedReader().readText()
            val gson = Gson()
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            val dialCodeMap = gson.fromJson<HashMap<String, String>>(jsonString, type)
            // An unknown country code gives null, so the let block is skipped and getPhoneId
            // returns null.
            return dialCodeMap[countryCode.toUpperCase()]
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    private fun getEncryptedPhoneId(phoneId: String): String? {
        try {
            val md = MessageDigest.getInstance("SHA-256")
            md.update(phoneId.toByteArray())
            val digest = md.digest()
            val hexString = StringBuilder()
            // Each of the 32 digest bytes, negative ones included, is written as two lowercase hex
            // digits, giving a 64-character result.
            for (aDigest in digest) hexString.append(String.format("%02x", aDigest))
            return hexString.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
