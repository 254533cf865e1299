/*
 * Exposes the SDK's public entry points as a singleton that forwards each call to MomentoServices.
 * The initialize overloads differ only in whether options and a completion listener are passed.
 * Each one logs the callback's message and, when a listener is given, turns the service error into
 * an InitCompleteStatus. The properties read and write flags held by MomentoServices, so values
 * set here are the ones the service sees.
 */
package com.veldatra.services

import android.content.Context

import com.veldatra.ads.Momento
import com.veldatra.ads.MomentoInitializeOption
import com.veldatra.ads.OnInitCompleteListener
import com.veldatra.services.log.ADLog

object MomentoImplementation {
    fun initialize(context: Context) {
        ADLog.entered()
        // Options are passed as null, so no browser info is registered.
        MomentoServices.initialize(context, null) { _, message ->
            ADLog.d(message)
        }
    }

    fun initialize(context: Context, options: MomentoInitializeOption?) {
        ADLog.entered()
        MomentoServices.initialize(context, options) { _, message ->
            ADLog.d(message)
        }
    }

    /**
     * Only APP_ID_INVALID and NULL_CONTEXT reach the listener. Success, a repeated initialize call
     * and the other error values produce no call, so a caller waiting on onInitComplete may never
     * hear back.
     */
    fun initialize(context: Context, listener: OnInitCompleteListener?) {
        ADLog.entered()
        MomentoServices.initialize(context, null) { error, message ->
            ADLog.d(message)
            if (error == MomentoServices.MomentoServicesError.APP_ID_INVALID) {
                listener?.onInitComplete(Momento.InitCompleteStatus.APP_ID_INVALID_ERROR)
            } else if (error == MomentoServices.MomentoServicesError.NULL_CONTEXT) {
                listener?.onInitComplete(Momento.InitCompleteStatus.CONTEXT_NULL_ERROR)
            }
        }
    }

    fun initialize(context: Context, listener: OnInitCompleteListener?, options: MomentoInitializeOption?) {
        ADLog.entered()
        MomentoServices.initialize(context, options) { error, message ->
            ADLog.d(message)
            if (error == MomentoServices.MomentoServicesError.APP_ID_INVALID) {
                listener?.onInitComplete(Momento.InitCompleteStatus.APP_ID_INVALID_ERROR)
            } else if (error == MomentoServices.MomentoServicesError.NULL_CONTEXT) {
                listener?.onInitComplete(Momento.InitCompleteStatus.CONTEXT_NULL_ERROR)
            }
        }
    }

    /**
     * The number is stored only while no phone ID exists, and later calls are ignored.
     */
    fun setPhoneNumber(context: Context, countryCode: String, phoneNumber: String) {
        MomentoServices.setPhoneNumber(context, countryCode, phoneNumber)
    }

    val isPhoneIdExisted: Boolean
        get() = MomentoServices.isPhoneIdExisted()

    fun setUserId(userId: String) {
        MomentoServices.setUserId(userId)
    }

    val isInitialized: Boolean
        get() = MomentoServices.isInitialized()

    val isSupported: Boolean
        get() = MomentoServices.isSupported

    val version: String
        get() = MomentoServices.version

    var debugMode: Boolean
        get() = MomentoServices.getDebugMode()
        set(b) {
            MomentoServices.setDebugMode(b)
        }

    var testMode: Boolean
        get() = MomentoServices.getTestMode()
        set(testMode) {
            MomentoServices.setTestMode(testMode)
        }
}
