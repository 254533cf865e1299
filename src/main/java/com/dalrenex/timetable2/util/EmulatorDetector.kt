/*
 * Decides whether the app runs on an emulator through three checks tried in order: Build fields
 * against fixed name lists, a count of matching system properties read by reflection, and a search
 * for listed package names among installed apps that hold the INTERNET permission. isEmulator
 * stops at the first check that fires. That check adds its own weight to errorCode and reports the
 * running total through sendFirebaseLogEvent. errorCode is never reset, so it keeps growing across
 * calls on the same instance. deviceInfo is a separate text dump of Build fields.
 */
package com.dalrenex.timetable2.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication
import java.util.LinkedList
import java.util.Locale

open class EmulatorDetector(private val context: Context) {

    /**
     * The weights 10, 1 and 100 each sit in their own decimal digit, so a summed errorCode shows
     * which checks fired and how often. For example, 12 means the property check fired once and
     * the build check twice.
     */
    companion object {
        const val EMULATOR_SYSTEM_PROPERTY_ERROR = 10
        const val EMULATOR_BUILD_PROPERTY_ERROR = 1
        const val EMULATOR_INSTALL_PACKAGE_ERROR = 100
    }

    /**
     * These are name lists for buildListCheck. Both sides are lowercased there, so the mixed case
     * in hardwareList does not matter.
     */
    private val boarderList = listOf("goldfish", "unknown", "goldfish_arm64")
    private val modelList = listOf("google_sdk", "droid4x", "emulator", "android sdk built for x86", "sdk_gphone64_x86_64", "sdk_gphone64_arm64")
    private val productList = listOf("sdk", "google_sdk", "sdk_x86", "vbox86p", "sdk_gphone64_arm64")
    private val deviceList = listOf("generic", "emulator64_arm64")
    private val hardwareList = listOf("androidVM_x86", "vbox86", "goldfish", "ranchu")
    private val tagKeyList = listOf("test-keys", "dev-keys")

    // 목록 항목 중 하나라도 빌드 값(null이면 "null")을 포함하면 true
    private val buildListCheck = { l: List<String>, t: String? ->
        l.any { it.lowercase(Locale.getDefault()).contains(t?.lowercase(Locale.getDefault()) ?: "null") }
    }


    /**
     * This is the running sum of check weights and only this class writes it. It starts at 0,
     * grows on each positive check and is never cleared.
     */
    var errorCode: Int = 0
        private set

    fun isEmulator(): Boolean {
        // The && chain short-circuits. The property check runs only if no build field matched, and
        // the package check only if both earlier checks failed, so one call adds at most one
        // weight to errorCode.
        if (!buildPropertyDataCheck() && !systemPropertyCheck() && !checkPackageName(context.packageManager)) return false
        return true
    }

    /**
     * 시스템 프로퍼티로 에뮬레이터 여부를 확인한다.
     * 기대값이 없는 프로퍼티는 값이 설정되어 있으면, 기대값이 있는 프로퍼티는 값에 기대값이 포함되어 있으면 일치로 본다.
     * 5개 이상 일치하면 에뮬레이터로 판단한다.
     *
     * @return {boolean} Emulator 환경 여부 반환 (true : 에뮬레이터)
     */
    private fun systemPropertyCheck(): Boolean {
        val propertyList = arrayOf(
            Property("init.svc.qemud", null),
            Property("init.svc.qemu-props", null),
            Property("qemu.sf.fake_camera", null),
            Property("qemu.sf.lcd_density", null),
            Property("ro.bootmode", "unknown"),
            Property("ro.kernel.android.qemud", null),
            Property("ro.kernel.qemu.gles", null),
            Property("ro.kernel.qemu", "1"),
            Property("ro.serialno", null)
        )

        val result = checkSystemProperties(propertyList)
        if (result) {
            errorCode += EMULATOR_SYSTEM_PROPERTY_ERROR
            sendFirebaseLogEvent()
        }

        return result
    }

    private fun buildPropertyDataCheck(): Boolean {
        // The || chain stops at the first matching field. Later Build fields are not compared once
        // one matches, and the order changes only the work done, not the result.
        val result = buildBrandCheck() || buildManuFactureCheck() || buildBoardCheck() || buildTagsCheck() || buildHardWareCheck() || buildDeviceCheck() || buildProductCheck() || buildModelCheck()
        if (result) {
            errorCode += EMULATOR_BUILD_PROPERTY_ERROR
            sendFirebaseLogEvent()
        }

        return result
    }

    private fun buildBoardCheck(): Boolean {
        return buildListCheck(boarderList, Build.BOARD)
    }

    private fun buildModelCheck(): Boolean {
        return buildListCheck(modelList, Build.MODEL)
    }

    private fun buildProductCheck(): Boolean {
        return buildListCheck(productList, Build.PRODUCT)
    }

    private fun buildDeviceCheck(): Boolean {
        return buildListCheck(deviceList, Build.DEVICE)
    }

    private fun buildHardWareCheck(): Boolean {
        return buildListCheck(hardwareList, Build.HARDWARE)
    }

    private fun buildTagsCheck(): Boolean {
        return buildListCheck(tagKeyList, Build.TAGS)
    }

    private fun buildManuFactureCheck(): Boolean {
        // This is a substring match on the lowercased manufacturer. buildBrandCheck, below,
        // instead needs the brand to equal "generic" exactly, case included.
        return Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("genymotion")
    }

    private fun buildBrandCheck(): Boolean {
        return Build.BRAND == "generic"
    }

    private fun checkSystemProperties(propertyList: Array<Property>): Boolean {
        var match = 0
        propertyList.forEach {
            val prop = getProp(context, it.name)
            // For example, ro.serialno = "ABC" with no expected value matches, while
            // ro.kernel.qemu = "0" lacks "1" and misses. A property that getProp could not read
            // (null) or that is empty never matches.
            if ((it.value == null && prop.isNotNullOrNotEmpty()) || (prop != null && prop.isNotEmpty() && it.value?.let { v -> v.isNotEmpty() && prop.contains(v) } == true)) {
                match++
            }
        }

        // At least 5 of the passed properties must match, which with the 9 given is a majority.
        return match >= 5
    }


    private fun getProp(context: Context?, property: String): String? {
        val value: String
        try {
            // SystemProperties is read by reflection. A null context throws inside the try and,
            // like a missing class or method, ends in the catch returning null.
            val spClass = context!!.classLoader.loadClass("android.os.SystemProperties")
            val method = spClass.getMethod("get", String::class.java)

            // get is static, so the receiver passed to invoke is not used. The call returns the
            // property value as a String.
            value = method.invoke(spClass, property) as String
        } catch(e: Exception) {
            DLog.d("emulator property check ${e.message}")
            return null
        }

        return value
    }

    private fun checkPackageName(packageManager: PackageManager) : Boolean{
        // Each pair holds a package name and an optional text that the app label must contain. A
        // null text means the package being present is enough.
        val packageNameQueue = LinkedList<Pair<String, String?>>()
        packageNameQueue.add(Pair("com.bluestacks", null))
        packageNameQueue.add(Pair("com.bluestacks.home", null))
        packageNameQueue.add(Pair("com.bignox.app", null))
        packageNameQueue.add(Pair("com.vphone.launcher", null))
        packageNameQueue.add(Pair("com.microvirt.tools", null))
        packageNameQueue.add(Pair("com.microvirt.download", null))
        packageNameQueue.add(Pair("com.cyanogenmod.filemanager", null))
        packageNameQueue.add(Pair("com.mumu.store", null))
        packageNameQueue.add(Pair("com.android.Calendar", "녹스"))

        // Only installed packages holding the INTERNET permission are searched, so a listed
        // package without that permission is never found.
        val installedPackages = packageManager.getPackagesHoldingPermissions(arrayOf(Manifest.permission.INTERNET), 0)

        var result = false
        while (packageNameQueue.isNotEmpty()) {
            val entry = packageNameQueue.poll()
            val packageName = entry?.first
            val label = entry?.second
            val packageInfo = installedPackages.find { it.packageName == packageName }
            // With a null label, orEmpty gives "", which every label contains. If the package or
            // its applicationInfo is missing, the elvis gives true, but the packageInfo != null
            // test below still requires the package.
            val check = packageInfo?.applicationInfo?.loadLabel(packageManager)?.contains(label.orEmpty()) ?: true
            if (packageInfo != null && check) {
                result = true
                // The first hit ends the search, so later queue entries are not checked.
                break
            }
        }

        if (result) {
            errorCode += EMULATOR_INSTALL_PACKAGE_ERROR
            sendFirebaseLogEvent()
        }

        return result
    }

    /**
     * The text is rebuilt on every read and nothing is cached.
     */
    val deviceInfo: String
        get() = buildDeviceInfo()

    protected fun buildDeviceInfo(): String {
        val sb = StringBuilder()
        sb.append("\n***** DEVICE INFORMATION *****\n")
        sb.append("Brand: ").append(Build.BRAND)
        sb.append("\n").append("Device: ").append(Build.DEVICE)
        sb.append("\n").append("Model: ").append(Build.MODEL)
        sb.append("\n").append("Id: ").append(Build.ID)
        sb.append("\n").append("Product: ").append(Build.PRODUCT)
        sb.append("\n").append("SDK: ").append(Build.VERSION.SDK)
        sb.append("\n").append("Release: ").append(Build.VERSION.RELEASE)
        sb.append("\n").append("Incremental: ").append(Build.VERSION.INCREMENTAL)
        sb.append("\n").append("MANUFACTURER : ").append(Build.MANUFACTURER)
        sb.append("\n").append("HARDWARE : ").append(Build.HARDWARE)
        sb.append("\n").append("FINGERPRINT : ").append(Build.FINGERPRINT)
        sb.append("\n").append("BOARD : ").append(Build.BOARD)
        sb.append("\n").append("BOOTLOADER : ").append(Build.BOOTLOADER)
        sb.append("\n").append("SERIAL : ").append(Build.SERIAL)
        sb.append("\n").append("DISPLAY : ").append(Build.DISPLAY)
        sb.append("\n").append("TAGS : ").append(Build.TAGS)
        sb.append("\n").append("RADIO_VERSION : ").append(Build.getRadioVersion())
        // ABI names are appended one after another with no separator between them.
        sb.append("\nSUPPORTED_ABIS : ").apply { for (abi: String? in Build.SUPPORTED_ABIS) append(abi) }
        sb.append("\nSUPPORTED_32_BIT_ABIS : ").apply { for (abi32: String? in Build.SUPPORTED_32_BIT_ABIS) append(abi32) }
        sb.append("\nSUPPORTED_64_BIT_ABIS : ").apply { for (abi64: String? in Build.SUPPORTED_64_BIT_ABIS) append(abi64) }
        sb.append("\n")

        return sb.toString()
    }

    private fun String?.isNotNullOrNotEmpty(): Boolean {
        return !this.isNullOrEmpty()
    }

    private fun sendFirebaseLogEvent() {
        // This sends the cumulative errorCode, not only the weight of the check that just fired.
        TSApplication.sendFirebaseLogEvent("EmulaterCheck_Detected", bundleOf("code" to errorCode))
    }


    /**
     * A null value means any non-empty property value counts as a match. Otherwise the property
     * value must contain value.
     */
    protected data class Property(val name: String, val value: String?)
}
