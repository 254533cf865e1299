/*
 * Small helpers for unit conversion, device id lookup, number formatting, button labels picked by
 * an integer type, URL encoding and package-install checks. The pref helpers all use one private
 * SharedPreferences file named by PREF_NAME. Each of them takes a nullable Context and, when it is
 * null, does nothing or returns false or "".
 */
package kr.evtano.xarvis

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.TypedValue

import java.net.URLEncoder
import java.text.DecimalFormat

object AppUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun getAndroidId(context: Context): String? {
        return try {
            // Any exception gives "-1" instead of an id, but getString itself may still return
            // null.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            "-1"
        }
    }

    @JvmStatic
    fun formatNumber(value: String): String =
        try {
            // "1234567" becomes "1,234,567"; text toLong cannot parse, such as "12.5" or "", comes
            // back unchanged.
            DecimalFormat("###,###").format(value.toLong())
        } catch (e: Exception) {
            value
        }

    @JvmStatic
    fun getButtonText(installed: Boolean, type: Int): String =
        when (type) {
            // Types 1 to 5 each have their own label pair, and any other type falls through to the
            // click pair; installed picks the first label of each pair.
            1 -> if (installed) "설치" else "내려받기"
            2 -> if (installed) "실행" else "오픈하기"
            3 -> if (installed) "참여" else "참여하기"
            4 -> if (installed) "쇼핑" else "쇼핑하기"
            5 -> if (installed) "구독" else "구독하기"
            else -> if (installed) "클릭" else "클릭하기"
        }

    /**
     * The one preference file that all four pref helpers read and write.
     */
    private const val PREF_NAME = "adbc_reward"

    @JvmStatic
    fun setPrefBoolean(context: Context?, key: String, value: Boolean) {
        context ?: return
        // apply() saves to disk in the background, but a read made right after it already sees the
        // new value.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getPrefBoolean(context: Context?, key: String): Boolean {
        context ?: return false
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, false)
    }

    @JvmStatic
    fun encodeUrl(url: String?): String = URLEncoder.encode(url ?: "", "UTF-8")

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Surrounding spaces in the name are trimmed; an unknown package throws
            // NameNotFoundException, which maps to false.
            val info = context.packageManager.getPackageInfo(packageName.trim(), PackageManager.GET_META_DATA)
            info != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun getPrefString(context: Context?, key: String): String {
        context ?: return ""
        // A missing key, like a null Context, gives "" rather than null.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "") ?: ""
    }

    @JvmStatic
    fun removePref(context: Context?, key: String) {
        context ?: return
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(key).apply()
    }
}
