/*
 * Works out the advertising ID at most once per calendar day and caches it, together with a user
 * agent string, in private shared preferences. initialize() runs on the caller's thread: it
 * compares the stored date with today, clears the cached values when the day has changed, restores
 * or rebuilds the user agent, and then either reuses a stored ADID or starts this thread to fetch
 * one. The thread runs a chain of ExecuteState objects. Each execute() returns the next state, or
 * null to stop. The companion fields are shared by both sides, so initialize() must set
 * mSharedPreferences before the thread starts.
 */
package com.veldatra.services.common

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.veldatra.services.device.AdvertisingId
import com.veldatra.services.device.Device
import com.veldatra.services.log.ADLog
import com.veldatra.services.properties.ClientProperties
import com.veldatra.services.properties.SdkProperties
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The constructor only hands its state to the init block, which writes it into the companion's
 * mState. The run loop reads the state from there, not from the instance.
 */
class InitializeNetwork private constructor(state: ExecuteState) : Thread() {
    private var mStopThread = false

    override fun run() {
        // Ends when a state returns null or quit() has been called. The flag is checked only
        // between states, so a state that is already running finishes first.
        while (mState != null && !mStopThread) {
            mState = mState!!.execute()
        }
        // Clears the companion reference once the chain has finished.
        mInitializeNetwork = null
    }

    fun quit() {
        mStopThread = true
    }

    /**
     * Each state does one step and returns its successor. Returning null ends the run loop.
     */
    abstract class ExecuteState {
        abstract fun execute(): ExecuteState?
    }

    class ResetState : ExecuteState() {
        override fun execute(): ExecuteState? {
            return InitializeState()
        }
    }

    class InitializeState : ExecuteState() {
        private val mState: ExecuteState = this

        /**
         * On success, the ADID is stored both in ClientProperties and under SAVED_ADID, so a later
         * initialize() on the same day skips the thread. Only IllegalStateException and
         * NullPointerException are turned into a FailState.
         */
        override fun execute(): ExecuteState? {
            ADLog.entered()
            try {
                ADLog.i("Start to get ADID external")
                AdvertisingId.init(ClientProperties.getApplicationContext())
                val adid = AdvertisingId.getAdvertisingTrackingId()
                ClientProperties.setAdId(adid)
                ADLog.d("Now ADID is : $adid")
                // Relies on initialize() having assigned mSharedPreferences before the thread was
                // started.
                val editor = mSharedPreferences!!.edit()
                editor.putString(SAVED_ADID, adid)
                editor.apply()
                ADLog.i("get adid on thread")
                ADLog.d("Getting ADID is success. Saving new ADID in the local storage : $adid")
            } catch (e: IllegalStateException) {
                ADLog.e("IllegalStateException$e")
                return FailState(Exception("IllegalStateException"))
            } catch (e: NullPointerException) {
                ADLog.e("Null pointer Exception$e")
                return FailState(Exception("Null pointer Exception$e"))
            } finally {
                // Runs on every path, including before a FailState is returned, so the SDK is
                // flagged as initialized even when the lookup fails.
                SdkProperties.setInitialized(true)
            }
            return null
        }
    }

    /**
     * Waits mDelay milliseconds, then returns the wrapped state so it runs again. If the sleep is
     * interrupted, the stack trace is printed and the wrapped state is returned at once.
     */
    class RetryState(private val mState: ExecuteState, private val mDelay: Int) : ExecuteState() {
        override fun execute(): ExecuteState? {
            try {
                Thread.sleep(mDelay.toLong())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            return mState
        }
    }

    class CompleteState : ExecuteState() {
        private var mResultData: JsonObject? = null
        override fun execute(): ExecuteState? {
            ADLog.entered()
            try {
                // If mResultData is null or has no "code" member, the resulting
                // NullPointerException becomes a FailState. Only a code of 0 marks the SDK as
                // initialized.
                val code = mResultData!!["code"]
                if (code.asInt == 0) {
                    SdkProperties.setInitialized(true)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return FailState(e)
            }
            return null
        }
    }

    /**
     * A terminal state: it always returns null, which ends the chain.
     */
    class FailState(private val mError: Exception) : ExecuteState() {
        override fun execute(): ExecuteState? {
            mError.message
            return null
        }
    }

    companion object {
        private const val TEST_ADID = "67cb3b6f-3997-4ecf-acbb-c5e03d1c264" //test device adid
        private const val SHARED_REFERENCE_NAME = "CASHWALK_MOMENTO"
        /**
         * Holds the yyyy-MM-dd string of the last day the cached values were reset.
         */
        private const val SAVED_DATE = "SAVED_DATE"
        private const val SAVED_ADID = "SAVED_ADID"
        private const val SAVED_USER_AGENT = "SAVED_USER_AGENT"
        private var mState: ExecuteState? = null
        private var mSharedPreferences: SharedPreferences? = null
        private var mInitializeNetwork: InitializeNetwork? = null

        fun initialize() {
            ADLog.entered()
            val context = ClientProperties.getApplicationContext()

            /** get shared preferences*/
            mSharedPreferences = context.getSharedPreferences(SHARED_REFERENCE_NAME, Context.MODE_PRIVATE)
            val today: String
            // Both branches below format the current moment in the default time zone. The locale
            // only affects how the digits are rendered.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
            today = if (SdkProperties.getDebugMode()) {
                val calendar = Calendar.getInstance()
                simpleDateFormat.format(calendar.time)
            } else {
                simpleDateFormat.format(Date())
            }

            /** if the saved date differs from today, the saved user agent and ADID are removed*/
            if (today != mSharedPreferences?.getString(SAVED_DATE, "0000-00-00")) {
                var editor = mSharedPreferences?.edit()
                ADLog.i("New date, saved ADID is cleared.")
                editor?.remove(SAVED_USER_AGENT)
                editor?.remove(SAVED_ADID)
                editor?.putString(SAVED_DATE, today)
                editor?.apply()
            }

            /** setting user agent */
            val userAgent = mSharedPreferences?.getString(SAVED_USER_AGENT, null)
            if (userAgent != null) {
                Device.setMomentoUserAgent(userAgent)
            } else {
                var editor = mSharedPreferences?.edit()
                Device.initMomentoUserAgent(context)
                editor = editor?.putString(SAVED_USER_AGENT, Device.getMomentoUserAgent())
                editor?.apply()
            }

            SdkProperties.isTestMode()

            /** check for exist adid*/
            val adid = mSharedPreferences?.getString(SAVED_ADID, null)
            // With no cached ADID, the work moves to a background chain starting at ResetState.
            // With a cached one, the ADID is applied and the SDK is marked initialized
            // synchronously, before initialize() returns.
            if (adid == null) {
                mInitializeNetwork = InitializeNetwork(ResetState())
                mInitializeNetwork!!.start()
            } else {
                ClientProperties.setAdId(adid)
                SdkProperties.setInitialized(true)
                ADLog.i("get adid none thread")
            }
        }
    }

    init {
        mState = state
    }
}
