package com.veldatra.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.veldatra.ads.MomentoInitializeOption
import com.veldatra.services.common.InitializeNetwork
import com.veldatra.services.common.PhoneIdUtil
import com.veldatra.services.log.ADLog
import com.veldatra.services.properties.BrowserProperties
import com.veldatra.services.properties.ClientProperties
import com.veldatra.services.properties.SdkProperties

/**
 * This class provides interfaces for initializing Momento SDK services
 */
object MomentoServices {
    /**
     * Set before any check that can fail, so a second call returns even when the first stopped
     * early on support, permission or app ID.
     */
    private var isInitializeStart = false

    enum class MomentoServicesError {
        INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL, APP_ID_INVALID, NULL_CONTEXT
    }

    /**
     * Initialize Momento SDK with the given parameters
     *
     * @param context
     * @param options an instance of MomentoInitializeOption
     * @param listener a callback invoked with an error and a message when initialization fails
     */
    fun initialize(
            context: Context?,
            options: MomentoInitializeOption?,
            listener: (MomentoServicesError, String) -> Unit
    ) {
        ADLog.entered()

        // Checked before the re-entry flag, so a null context can be reported on every call
        // without blocking a later valid one.
        if (context == null) {
            ADLog.e("Error while initializing CashWalkAd Services: null activity.")
            listener(MomentoServicesError.NULL_CONTEXT, "Null Activity")
            return
        }
        // Repeat calls only log a warning and never invoke the listener.
        if (isInitializeStart) {
            ADLog.w("You are trying to re-initialize")
            return
        }
        isInitializeStart = true

        // The app ID must be read from the context before it is checked below.
        ClientProperties.setAppId(context)
        if (!isSupported) {
            ADLog.e("Error while initializing CashWalk Services: device is not supported")
            // Returns without calling the listener; isSupported is always true here, so this
            // branch is never taken.
            return
        }

        // A missing INTERNET permission also ends initialization silently for the listener.
        if (!permissionCheck(context)) {
            ADLog.e("Your Internet permission is not granted.")
            return
        }

        // The time is recorded before the app ID check, so it is set even when that check fails.
        SdkProperties.setInitializationTime(System.currentTimeMillis())

        val appId = ClientProperties.getAppId()
        if (appId == null || appId.isEmpty()) {
            ADLog.e("Error while initializing CashWalkAd Services: empty app ID.")
            listener(MomentoServicesError.APP_ID_INVALID, "Empty app ID")
            return
        }

        // Writes the stored value back unchanged, passing it through SdkProperties' setter.
        SdkProperties.setDebugMode(SdkProperties.getDebugMode())

        // Stores the application context rather than the caller's, so an Activity is not held past
        // its lifetime.
        ClientProperties.setApplicationContext(context.applicationContext)
        options?.let {
            BrowserProperties.addBrowserInfo(it)
        }
        InitializeNetwork.initialize()

    }

    /**
     * Set phone number in advance.
     * This method is valid only if phone number does not have been set yet.
     *
     * @param context
     * @param countryCode user's country code
     * @param phoneNumber user's phone number
     */
    fun setPhoneNumber(context: Context, countryCode: String, phoneNumber: String) {
        // A phone ID that is already set is never replaced; later calls do nothing.
        val phoneId = ClientProperties.getPhoneId()
        if (phoneId == null || phoneId.isEmpty()) {
            val value = PhoneIdUtil.getPhoneId(context, countryCode, phoneNumber)
            // A null result leaves the phone ID unset, so a later call can try again.
            if (value != null) {
                ClientProperties.setPhoneId(value)
            }
        }
    }

    /**
     * Indicate whether phone number has been set
     *
     * @return true if phone ID exists or false if not
     */
    fun isPhoneIdExisted(): Boolean {
        val phoneId = ClientProperties.getPhoneId()
        return !(phoneId == null || phoneId.isEmpty())
    }

    /**
     * Set other service's user ID.
     *
     * @param userId user's id
     */
    fun setUserId(userId: String) {
        ClientProperties.setUserId(userId)
    }

    /**
     * Indicate whether Momento SDK is initialized or not.
     *
     * @return true if initialized, false if not
     */
    fun isInitialized(): Boolean {
        return SdkProperties.isInitialized()
    }

    /**
     * Indicate whether device is supported by Momento SDK
     *
     * @return true if supports, false if not
     */
    val isSupported: Boolean
        get() = true

    /**
     * Get Momento SDK's current version name
     *
     * @return SDK's version name
     */
    val version: String
        get() = SdkProperties.getVersionName()

    /**
     * Indicate whether Momento SDK is running on debugging mode or not.
     *
     * @return true if it runs on debugging mode, false otherwise
     */
    fun getDebugMode(): Boolean {
        return SdkProperties.getDebugMode()
    }

    /**
     * Set debugging mode of Momento SDK
     *
     * @param debugMode set true to turn on debugging mode and set false to turn off debugging mode
     */
    fun setDebugMode(debugMode: Boolean) {
        SdkProperties.setDebugMode(debugMode)
    }

    /**
     * Indicate whether Momento SDK is running on test mode or not.
     *
     * @return true if it runs on test mode, false otherwise
     */
    fun getTestMode(): Boolean {
        return SdkProperties.isTestMode()
    }

    /**
     * Set test mode of Momento SDK
     *
     * @param testMode set true to turn on test mode and set false to turn off test mode
     */
    fun setTestMode(testMode: Boolean) {
        SdkProperties.setTestMode(testMode)
    }

    /**
     * check if context has Internet permission
     *
     * @param context
     * @return true if context has Internet permission, false otherwise
     */
    private fun permissionCheck(context: Context?): Boolean {
        // Callers pass a non-null context; a null one throws instead of reporting false.
        if (context == null) throw NullPointerException()
        return ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
    }
}
