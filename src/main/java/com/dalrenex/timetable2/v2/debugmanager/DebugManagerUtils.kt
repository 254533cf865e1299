/*
 * Holds debug and admin switches in shared preferences and shows ad network diagnostics to admins.
 * Each flag has a getter and a setter over its own preference key, and a missing key reads as
 * false. isDebug is a constant false, so isDebugOrAdmin, and with it every on-screen diagnostic,
 * depends only on the stored admin flag. Both diagnostic helpers do nothing when the context is
 * null or the user is not an admin.
 */
package com.dalrenex.timetable2.v2.debugmanager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.textColorResource

object DebugManagerUtils {
    fun isDebug(): Boolean {
        return false
    }

    fun isDebugOrAdmin(context: Context): Boolean {
        // Because isDebug returns false, the result equals isAdmin(context).
        return isAdmin(context) || isDebug()
    }

    fun isAdmin(context: Context): Boolean {
        return SharedPreferencesUtil.getBooleanSharedPreference(context, SharedPreferencesUtil.SHARED_IS_ADMIN, false)
    }

    fun setAdmin(context: Context, isAdmin: Boolean) {
        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_IS_ADMIN, isAdmin)
    }

    /**
     * Only stores and returns the flag; nothing in this object reads it.
     */
    fun isGambleSuccess(context: Context): Boolean {
        return SharedPreferencesUtil.getBooleanSharedPreference(context, SharedPreferencesUtil.SHARED_IS_DEBUG_GAMBLE_SUCCESS, false)
    }

    fun setGambleSuccess(context: Context, isGambleSuccess: Boolean) {
        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_IS_DEBUG_GAMBLE_SUCCESS, isGambleSuccess)
    }

    fun isShowNetwork(context: Context): Boolean {
        return SharedPreferencesUtil.getBooleanSharedPreference(context, SharedPreferencesUtil.SHARED_IS_DEBUG_SHOW_NETWORK, false)
    }

    fun setShowNetwork(context: Context, isShowNetwork: Boolean) {
        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_IS_DEBUG_SHOW_NETWORK, isShowNetwork)
    }

    fun isShowNetworkException(context: Context): Boolean {
        return SharedPreferencesUtil.getBooleanSharedPreference(context, SharedPreferencesUtil.SHARED_IS_DEBUG_SHOW_NETWORK_EXCEPTION, false)
    }

    fun setShowNetworkException(context: Context, isShowNetworkException: Boolean) {
        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_IS_DEBUG_SHOW_NETWORK_EXCEPTION, isShowNetworkException)
    }

    fun showAdNetworkToast(context: Context?, type: String, adNetwork: String, methodName: String = "", isShowWithCancel: Boolean = true) {
        context?.let { c ->
            if(isDebugOrAdmin(c)) {
                // For example type "banner", methodName "load" and adNetwork "X" give "banner,
                // load AdNetwork : X". With the default empty methodName the text has two spaces
                // after the comma.
                val showString = "${type}, ${methodName} AdNetwork : ${adNetwork}"
                // With isShowWithCancel true the text goes through CommonUtils.showToast;
                // otherwise a new short Toast is created and shown directly.
                if(isShowWithCancel)  {
                    CommonUtils.showToast(c, showString)
                } else {
                    Toast.makeText(c, showString, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun showAdNetworkView(context: Context?, view: View, adNetwork: String) {
        context?.let { c ->
            if(isDebugOrAdmin(c)) {
                // A small wrap-content label with black text on white that names the ad network.
                val adNetworkView = TextView(c).apply {
                    textSize = 8f
                    backgroundColorResource = R.color.whiteColor
                    textColorResource = R.color.blackColor
                    text = adNetwork
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                // Non-ViewGroup views are left untouched; for a ViewGroup the label is added at
                // index childCount, which places it last.
                if(view is ViewGroup) {
                    view.addView(adNetworkView, view.childCount)
                }
            }
        }
    }
}
