/*
 * Classifies the device as rooted, running a click-capable accessibility service, or neither, and
 * reports or blocks the user accordingly. isAbusingUser checks root first, either an su file in
 * one of a fixed set of directories or a successful launch of "su", and then the enabled
 * accessibility services filtered by getTouchAppList against Manager.abuseExceptList.
 * sendAbusingAppList sends the ids and labels from that same filtered list to GambleTracking, and
 * showAbusingBlockDialog shows AbuseAlertDialog for a given Type. No state is kept between calls.
 */
package com.dalrenex.timetable2.v2.gamble.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.dialog.AbuseAlertDialog
import com.dalrenex.timetable2.v2.main.MainActivity

import java.io.File

object AbuseCheckUtil {

    /**
     * Result of isAbusingUser, passed to AbuseAlertDialog to pick what it shows.
     */
    public enum class Type {
        NONE, ROOTING, ACCESSBILITY
    }

    /**
     * 기기에서 활성화된 접근성 서비스 리스트
     * @param context
     */
    fun getAccessbilityAppList(context: Context): List<AccessibilityServiceInfo> {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // FEEDBACK_ALL_MASK returns enabled services of every feedback type; services that are
        // installed but disabled are not included.
        val installedServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)

        return installedServices
    }

    /**
     * 어뷰징 App 가져오기
     * @param context
     */
    fun getTouchAppList(context: Context): List<AccessibilityServiceInfo> {
        val infoList = getAccessbilityAppList(context)
        val touchList = arrayListOf<AccessibilityServiceInfo>()
        // Copied so the adds below never change Manager.abuseExceptList itself.
        val exList = arrayListOf<String>()
        Manager.abuseExceptList.forEach {
            exList.add(it)
        }

        infoList.forEach accessebility@{
            if(hasTouchEvent(it.eventTypes)){
               if(!exList.contains(it.id)){
                   // Recording the id also skips later services with the same id, so each id
                   // appears at most once.
                   exList.add(it.id)
                   touchList.add(it)
               }
            }
        }

        L.d("size=${touchList.size}")

        return touchList
    }

    /**
     * 루팅 체크
     * @param context
     */
    fun isRooted(context: Context) : Boolean{
        // Kotlin's Boolean or does not short-circuit, so checkRuntime runs even when an su file
        // was found.
        return checkBinaryFile(context) or checkRuntime()
    }

    /**
     * 어뷰징 사용자 체크
     */
    public fun isAbusingUser(context: Context): Type{
        // Root is checked first, so a rooted device that also has a touch app reports ROOTING.
        return if(isRooted(context)){
            Type.ROOTING
        }else if(getTouchAppList(context).size != 0){
            Type.ACCESSBILITY
        }else{
            Type.NONE
        }
    }

    private fun checkBinaryFile(context: Context, binaryName: String): Boolean {
        var result = false
        val paths = arrayOf(
            "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
            "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"
        )

        // Stops at the first directory holding the binary; for example an existing
        // "/system/xbin/su" returns true without checking the remaining directories.
        for (p in paths) if (File(p + binaryName).exists()){
            result = true
            break
        }else{
            result = false
        }

        return result
    }

    private fun checkBinaryFile(context: Context): Boolean {
        val su = "su"
        return checkBinaryFile(context,su)
    }

    private fun checkRuntime(): Boolean {
        try {
            // exec throws when no su executable can be started, which yields false; any process
            // that does start counts as root and is destroyed at once without reading its output.
            var process: Process? = Runtime.getRuntime().exec("su")
            if (process != null) {
                process.destroy()
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace();
            return false
        }
    }

    public fun sendAbusingAppList(context: Context){
        var appList: StringBuilder = StringBuilder()
        appList.append("앱 목록")
        getTouchAppList(context).forEach {
            appList.append("\n")
            appList.append(it.id)
            appList.append(" name : ")
            try{
                // A failed label lookup is written into the text in place of the label, so one bad
                // entry does not stop the report.
                appList.append(context.packageManager.getApplicationLabel(it.resolveInfo.serviceInfo.applicationInfo))
            }catch (e: Exception){
                appList.append("occur exception, ${e.message}")
            }
        }

        GambleTracking.sendAbusingAppList(appList.toString())
    }

    public fun showAbusingBlockDialog(context : Context, type : Type){

        var dialog = AbuseAlertDialog(
            context, type
        )
        dialog.setListener(object : AbuseAlertDialog.CustomMessageDialogListener{
            override fun onConfirm() {
                // With a lock screen the context is cast to Activity and finished; without one,
                // MainActivity is started instead.
                if(MainActivity.hasLockscreen){
                    (context as Activity).finish()
                }else{
                    context.startActivity(Intent(context, MainActivity::class.java))
                }
            }
        })
        dialog.show()
    }

    /**
     * Type에 touch event가 있는지 확인합니다 (-1 == all)
     * @param eventType
     */
    private fun hasTouchEvent(eventType:Int): Boolean{
        var result = false

        // -1 has every bit set and is accepted at once as covering all event types.
        if(eventType == -1) return true

        // Infix and binds tighter than !=, so each side masks first; for example a service that
        // listens only to TYPE_VIEW_FOCUSED gives false.
        if((eventType and AccessibilityEvent.TYPE_VIEW_CLICKED != 0)
            or (eventType and AccessibilityEvent.TYPE_VIEW_LONG_CLICKED != 0)){
            result = true
        }

        return result
    }
}
