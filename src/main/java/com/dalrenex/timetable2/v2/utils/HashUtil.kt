/*
 * Builds random letter strings and hex MD5 digests of strings. The two methods share no state, so
 * each call stands alone.
 */
package com.dalrenex.timetable2.v2.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Random

open class HashUtil {

    fun generateString(): String {
        // The charset holds 52 letters and no digits, and 64 draws give a 64-character string.
        val charset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
        val sb = StringBuilder()
        val random = Random()
        for (i in 0 until 64) {
            sb.append(charset[random.nextInt(charset.size)])
        }
        return sb.toString()
    }

    fun getHashResult(hashValue: String): String {
        var md5 = ""
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(hashValue.toByteArray())
            val messageDigest = digest.digest()
            // Signum 1 reads the 16 digest bytes as a positive number, so no minus sign appears.
            val no = BigInteger(1, messageDigest)
            md5 = no.toString(16)
            // toString(16) drops leading zeros, so a digest starting with byte 0x0a yields 31
            // characters and gets one 0 added back.
            while (md5.length < 32) md5 = "0$md5"
        } catch (e: Exception) {
            // On any failure the empty starting value is returned.
            e.printStackTrace()
        }
        return md5
    }
}
