/*
 * Runs MissionAlarmController's registerAfterUnregisterAlarmAll from a started service and stops
 * the service once that call reports back through its callback. The service goes to the foreground
 * with a notification only when the start intent carries DELETE_INTENT_ACTION, which newIntent
 * sets. That string is also passed to the notification builder.
 */
package com.dalrenex.timetable2.v2.missionalarm

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmNotificationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dalrenex.timetable2.util.startForegroundOfType

class MissionAlarmRegisterService : Service() {

    private lateinit var context: Context
    private var mServiceStartId: Int? = null

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mServiceStartId = startId

        //Notification
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // Notification channels must exist on API 26 and later before the foreground
            // notification is posted.
            MissionAlarmNotificationUtils.Register.NotificationChannels.create(this)

        val deleteIntentAction = intent?.getStringExtra(DELETE_INTENT_ACTION)
        deleteIntentAction?.let {
            // API 34 and later need a declared foreground service type; older versions pass 0.
            val fsType =
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                else
                    0

            startForegroundOfType(
                MissionAlarmNotificationUtils.Register.notificationID,
                MissionAlarmNotificationUtils.Register.getNotificationBuilder(context, deleteIntentAction).build(),
                fsType
            )
        }

        GlobalScope.launch(Dispatchers.IO) {
            MissionAlarmController(this@MissionAlarmRegisterService).getInstance().registerAfterUnregisterAlarmAll{
                // Leaves foreground state and stops the service for this start.
                stopForeground(true)
                // stopSelf with this startId stops the service only if no later start has arrived,
                // so an overlapping start keeps the service alive.
                stopSelf(startId)
            }
        }

        // If the system kills the service, it restarts it with a null intent, so that run skips
        // the foreground step.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        const val DELETE_INTENT_ACTION = "DELETE_INTENT_ACTION"

        fun newIntent(context: Context, action: String): Intent {
            return Intent(context, MissionAlarmRegisterService::class.java)
                .putExtra(DELETE_INTENT_ACTION, action)
        }
    }
}
