package com.dalrenex.timetable2.util

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.utils.ErrorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Helpers shared across the app: toasts and dialogs, unit and number formatting, server/local
 * time conversion, intents and device state.
 */
object CommonUtils {

    private const val SCREEN_SIZE_SMALL = "small"
    private const val SCREEN_SIZE_NORMAL = "normal"
    /** Screens lower than this (in dp) get the compact layouts. */
    private const val SMALL_SCREEN_HEIGHT_DP = 640
    /** Firebase analytics drops parameter values longer than this. */
    private const val AD_TRACKING_VALUE_MAX_LENGTH = 100

    private val SERVER_DATE_PATTERNS = arrayOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    // region toast and dialogs
    @JvmOverloads
    fun showToast(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        val ctx = context ?: TSApplication.getGlobalApplicationContext() ?: return
        if (message.isNullOrEmpty()) return
        // Interceptors and workers call this off the main thread, where a toast cannot be made.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, message, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(ctx, message, duration).show() }
        }
    }

    /** Two buttons: mButton2 is the negative one, mButton1 the positive one. */
    fun showAllowLossDialog(
        fm: FragmentManager,
        title: String,
        mMsg: String?,
        mButton2: String,
        mButton1: String,
        listener: CommonDialog.TwoButtonClickListener
    ): CommonDialog = buildDialog(title, mMsg)
        .setButtonListener(mButton1, mButton2, listener)
        .showAllowingStateLossAndReturnDialog(fm)

    fun showAllowLossDialog(
        fm: FragmentManager,
        title: String,
        content: String?,
        confirmButtonText: String,
        cancelButtonText: String,
        listener: CommonDialog.TwoButtonClickListener,
        tag: String = ""
    ): CommonDialog = buildDialog(title, content)
        .setButtonListener(confirmButtonText, cancelButtonText, listener)
        .showAllowingStateLossAndReturnDialog(fm, tag)

    /** Two buttons and no description. */
    fun showAllowLossDialog(
        fm: FragmentManager,
        title: String,
        mButton2: String,
        mButton1: String,
        listener: CommonDialog.TwoButtonClickListener
    ): CommonDialog = buildDialog(title, null)
        .setButtonListener(mButton1, mButton2, listener)
        .showAllowingStateLossAndReturnDialog(fm)

    fun showAllowLossDialog(
        fm: FragmentManager,
        title: String,
        mMsg: String?,
        mButton: String,
        listener: CommonDialog.OneButtonClickListener
    ): CommonDialog = buildDialog(title, mMsg)
        .setButtonListener(mButton, listener)
        .showAllowingStateLossAndReturnDialog(fm)

    private fun buildDialog(title: String, message: String?): CommonDialog {
        val dialog = CommonDialog.newInstance().add(Components.TextTitle(title))
        if (!message.isNullOrEmpty()) dialog.add(Components.TextDescription(message))
        return dialog
    }
    // endregion

    // region units and numbers
    fun dpToPx(context: Context?, dp: Float): Float {
        val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    fun dpToPx(context: Context?, dp: Int): Float = dpToPx(context, dp.toFloat())

    fun dpToPx(dp: Int): Int = dpToPx(null, dp.toFloat()).toInt()

    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /** "small" on screens lower than 640dp, else "normal". */
    fun getScreenSizeMode(context: Context?): String {
        val metrics = (context?.resources ?: return SCREEN_SIZE_NORMAL).displayMetrics
        val heightDp = metrics.heightPixels / metrics.density
        return if (heightDp < SMALL_SCREEN_HEIGHT_DP) SCREEN_SIZE_SMALL else SCREEN_SIZE_NORMAL
    }

    /** Even spacing of dp around each item. */
    fun getItemDecoration(dp: Int): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val space = dpToPx(view.context, dp).toInt()
            outRect.set(space / 2, space / 2, space / 2, space / 2)
        }
    }

    /** Thousands separated, e.g. 12345 -> "12,345". */
    fun convertWon(value: Number?): String = DecimalFormat("#,###").format(value ?: 0)

    /** A text that is not a number is returned as it is. */
    fun convertWon(value: String?): String = value?.toLongOrNull()?.let { convertWon(it) } ?: (value ?: "")

    fun Int.convertWon(): String = convertWon(this as Number)

    /** Counts from 10,000 up read in 만, e.g. 12300 -> "1.2만". */
    fun convertViewCnt(count: Number?): String {
        val value = count?.toLong() ?: 0L
        return if (value >= 10000) DecimalFormat("#.#").format(value / 10000.0) + "만" else convertWon(value)
    }

    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

    /** Keeps a joined ad network list within the analytics value limit. */
    fun adTrackingBundleSubstring(text: String): String =
        if (text.length > AD_TRACKING_VALUE_MAX_LENGTH) text.substring(0, AD_TRACKING_VALUE_MAX_LENGTH) else text
    // endregion

    // region time
    /** Server times are seconds (with fraction); the app keeps milliseconds. */
    fun convertTimeToServer(serverTime: Double?): Long = ((serverTime ?: 0.0) * 1000).toLong()

    fun convertTimeToServer(serverTime: Long?): Long = (serverTime ?: 0L) * 1000

    /** Milliseconds of the app to seconds of the server. */
    fun convertTimeToLocal(localTime: Long?): Double = (localTime ?: 0L) / 1000.0

    fun getSimpleDateFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.KOREA)

    fun convertNowDate(pattern: String): String = getSimpleDateFormat(pattern).format(Date())

    fun convertDateToString(date: Date?, pattern: String): String = date?.let { getSimpleDateFormat(pattern).format(it) } ?: ""

    fun convertDateToString(time: Long?, pattern: String): String = time?.let { getSimpleDateFormat(pattern).format(Date(it)) } ?: ""

    fun convertDateToString(date: String?, pattern: String): String = convertDateToString(parseServerDate(date), pattern)

    /** e.g. 3723000 -> "01:02:03"; a negative time reads as zero. */
    fun convertMillisecondsToHhMmSsString(milliseconds: Long): String {
        val time = if (milliseconds < 0) 0 else milliseconds
        val hours = TimeUnit.MILLISECONDS.toHours(time)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(time) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(time) % 60
        return String.format(Locale.KOREA, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /** How long ago a server date was: 방금 전, n분 전, n시간 전, n일 전, or the date after a week. */
    fun convertCreateTime(createdAt: String?): String {
        val date = parseServerDate(createdAt) ?: return createdAt ?: ""
        val diff = System.currentTimeMillis() - date.time
        return when {
            diff < TimeUnit.MINUTES.toMillis(1) -> "방금 전"
            diff < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(diff)}분 전"
            diff < TimeUnit.DAYS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toHours(diff)}시간 전"
            diff < TimeUnit.DAYS.toMillis(7) -> "${TimeUnit.MILLISECONDS.toDays(diff)}일 전"
            else -> getSimpleDateFormat("yyyy.MM.dd").format(date)
        }
    }

    private fun parseServerDate(text: String?): Date? {
        if (text.isNullOrEmpty()) return null
        for (pattern in SERVER_DATE_PATTERNS) {
            try {
                return getSimpleDateFormat(pattern).parse(text)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    /** Today at hour:minute, in milliseconds. */
    fun getClockTimeCalendar(hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Tomorrow at hour:minute, in milliseconds. */
    fun getNextDayClockTimeMillis(hour: Int, minute: Int): Long =
        getClockTimeCalendar(hour, minute) + TimeUnit.DAYS.toMillis(1)
    // endregion

    // region intents and extras
    /** Android 12 needs the mutability of every PendingIntent stated. */
    @JvmStatic
    fun getPendingIntentFlag(flag: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flag or PendingIntent.FLAG_IMMUTABLE else flag

    inline fun <reified T : Parcelable> getParcelableData(intent: Intent, key: String): T? =
        getParcelableValue(intent, key, T::class.java)

    inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
        getParcelableValue(this, key, T::class.java)

    fun <T : Parcelable> getParcelableValue(intent: Intent, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            clazz.cast(intent.getParcelableExtra<Parcelable>(key))
        }

    fun <T : Serializable> getSerializable(bundle: Bundle, key: String, clazz: Class<T>): Serializable? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(key)
        }

    fun startService(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /** Builds the mail to customer service and hands it to start. */
    fun sendCsMail(activity: FragmentActivity, start: (Intent) -> Unit) {
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.cs_mail_address)))
        var userName: String? = if (Manager.User.info == null) "" else Manager.User.getUserName()
        var recommendCode = SharedPreferencesUtil.getInviteCode(activity)
        if (recommendCode.isNullOrEmpty()) recommendCode = " "
        if (userName.isNullOrEmpty()) {
            userName = activity.getString(R.string.user)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.cs_mail_title_no_name))
        } else {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.cs_mail_title, userName))
        }
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(R.string.cs_mail_contents, userName, recommendCode, Build.MODEL, Build.VERSION.RELEASE, BuildConfig.VERSION_NAME)
        )
        start(emailIntent)
    }

    /** An embedded player page for a YouTube link. */
    fun getYoutubePlayerHtml(context: Context, youtubeUrl: String): String {
        val uri = Uri.parse(youtubeUrl)
        val videoId = uri.getQueryParameter("v") ?: uri.lastPathSegment ?: ""
        val width = context.resources.displayMetrics.run { widthPixels / density }.toInt()
        val height = width * 9 / 16
        return "<html><body style=\"margin:0;padding:0;background:#000000\">" +
            "<iframe width=\"$width\" height=\"$height\" src=\"https://www.youtube.com/embed/$videoId?autoplay=1&playsinline=1\" " +
            "frameborder=\"0\" allow=\"autoplay; encrypted-media\" allowfullscreen></iframe></body></html>"
    }
    // endregion

    // region device
    fun canDrawOverlays(context: Context?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        return Settings.canDrawOverlays(context ?: return false)
    }

    fun isScreenOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isInteractive ?: true

    fun isInstalledApp(context: Context?, packageName: String): Boolean {
        return try {
            context?.packageManager?.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isNotInstalledApp(context: Context?, packageName: String): Boolean = !isInstalledApp(context, packageName)

    /** True when a browser is chosen as default, not the chooser. */
    fun hasDefaultBrowser(context: Context?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val resolveInfo = context?.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) ?: return false
        return resolveInfo.activityInfo?.packageName.let { it != null && it != "android" }
    }

    /** Animations are off in the developer settings. */
    fun isAnimatorDurationOff(): Boolean = Settings.Global.getFloat(
        TSApplication.getGlobalApplicationContext().contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE,
        1f
    ) == 0f

    /** Android 9 and up, or an admin of a release build. */
    fun isPieOrReleaseAdminUser(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || (!BuildConfig.DEBUG && DebugManagerUtils.isAdmin(context))

    @SuppressLint("HardwareIds")
    fun getSSAID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The device token saved by the messaging service, newest first. */
    fun getFcmToken(context: Context): String {
        val pref = context.getSharedPreferences("token_pref", Context.MODE_PRIVATE)
        return pref.getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN_NEW, null).takeUnless { it.isNullOrEmpty() }
            ?: pref.getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, "") ?: ""
    }

    /** Null without the phone permissions or a number on the SIM. */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getPhoneNumber(context: Context): String? {
        val granted = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED)
        if (!granted) return null
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.line1Number?.takeIf { it.isNotEmpty() }
        } catch (e: SecurityException) {
            null
        }
    }

    /** The file path of a content uri of the media store, or the path of a file uri. */
    fun getRealPathFromURI(context: Context, uri: Uri): String? {
        // A plain path, as ChangeBackgroundLockscreenActivity stores the background, is the file's path.
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Turns the app's lock screen on or off; PrefLockscreen keeps "on" as an off time of 0. */
    fun setScreenLock(context: Context?, isLock: Boolean) {
        PrefLockscreen.setLockScreenOffTime(!isLock)
    }

    /** A short shake of the hourglass, rocking left and right. */
    fun getLockScreenShakeAnimationSet(): AnimationSet = AnimationSet(true).apply {
        addAnimation(RotateAnimation(-10f, 10f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            interpolator = CycleInterpolator(2f)
        })
    }

    @get:JvmName("lockScreenShakeAnimationSet")
    val lockScreenShakeAnimationSet: AnimationSet
        get() = getLockScreenShakeAnimationSet()
    // endregion

    // region data
    /** With no timetable yet, an empty one is made and becomes the main timetable. */
    fun initTimetable(context: Context) {
        val now = System.currentTimeMillis()
        val id = AppDB.getInstance(context).timetableDao().insert(
            TimetableData.Item(
                title = context.getString(R.string.timetable),
                key = "",
                semester = "",
                updateAt = now,
                uniKey = 0,
                createAt = now,
                downloadFromPublicStatus = false
            )
        )
        PrefTimetable.setMainTimetableId(id)
    }

    /**
     * Logs out at the server, then clears the user's data on this device. onFail runs when the
     * server call fails, onSuccess after the data is cleared, onLogout between the two.
     */
    fun logout(
        context: Context,
        onFail: () -> Unit = {},
        onSuccess: () -> Unit = {},
        onLogout: () -> Unit = {}
    ): Disposable {
        val fcmToken = getFcmToken(context).takeIf { it.isNotEmpty() }
        return ApiService.build()
            .create(AccountApi::class.java)
            .logout(fcmToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ErrorUtils.logout(context)
                onLogout()
                onSuccess()
            }, {
                L.e("logout failed $it")
                onFail()
            })
    }
    // endregion
}
