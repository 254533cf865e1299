/*
 * Shows one quiz in a web view, using the quiz ID passed in the intent. Before every load, the
 * user ID, invite code and auth key are sent both as request headers and as cookies on the API
 * host. The web view reports two things through callbacks: a failure shows an error panel with a
 * retry button, and a notification action posts a local notification. The back key steps through
 * the web history first and only closes the screen when there is no history left.
 */
package com.dalrenex.timetable2.v2.quiz

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.dalrenex.timetable2.Items.ProtocolMap
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.services.MealsAlarmReceiver
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.gate.GateActivity

import kotlinx.android.synthetic.main.activity_quiz_detail.*

class QuizDetailActivity : BaseActivity() {

    companion object {
        val TAG = "LINKAREER"
        val QUIZ_DETAIL_ID = "QUIZ_DETAIL_ID"

        fun newIntent(context: Context?, quizID: String): Intent {

            val intent = Intent(context, QuizDetailActivity::class.java)
            intent.putExtra(QUIZ_DETAIL_ID, quizID)
            // Suppresses the opening transition; the closing slide is applied in finish.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }
    }

    private val channelId = "quiz_alarm"              // 채널 ID
    private val channelName = "오늘의 퀴즈 알림"                        // 채널 명
    private val channelDec = "오늘의 퀴즈 알림을 받습니다."

    private val KEY_HEADER_USER_ID = "user_id"
    private val KEY_HEADER_INVITE_CODE = "user_code"
    private val KEY_HEADER_AUTH_KEY = "tst"
    private val KEY_HEADER_OS = "os"

    // Header and cookie names used below; the same key names are used for both, so the user ID
    // goes out as "user_id" in each.
    var HOME_URL = ""
    // Read once, when the activity instance is created; startLoadUrl does not read it again, so a
    // retry reuses this value.
    var userID = Manager.User.getUserId()
    var authKey = ""
    var inviteCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_quiz_detail)
        isLoadingBackBlack = true

        var quizID = ""
        // If the extra is missing, quizID stays empty and that empty value is put into the quiz
        // path of the URL.
        intent?.extras?.let {
            quizID = it.getString(QUIZ_DETAIL_ID, "")
        }

        L.d("quizID=$quizID")
        initWebView()
        startLoadUrl(quizID)

        // Retry hides the error panel and repeats the whole load for the same quiz, so credentials
        // are read again and cookies are reset.
        findViewById<TextView>(R.id.tvRefresh).setOnClickListener {
            val ctError: ConstraintLayout = findViewById(R.id.ctError)
            ctError.visibility = View.GONE
            startLoadUrl(quizID)
        }



    }

    private fun initWebView() {

        quiz_detail_webview.isFocusableInTouchMode = true
        // The first callback checks each URL the web view reports and, if ProtocolMap says it is a
        // notification action, posts a local notification with its title and content; the second
        // callback reveals the error panel.
        quiz_detail_webview.setActivity(this, {
            if (ProtocolMap(it).action == ProtocolMap.ACTION_NOTI) {
                showNoti(ProtocolMap(it).notiTitle, ProtocolMap(it).notiContent)
            }

            false
        }, {
            val ctError: ConstraintLayout = findViewById(R.id.ctError)
            ctError.visibility = View.VISIBLE
        })
    }


    private fun showNoti(title: String?, content: String?) {
        // Both title and content must be non-empty, otherwise no notification is posted.
        if (TextUtils.isEmpty(title)) return
        if (TextUtils.isEmpty(content)) return

        // Notification channels only exist from Android O, so the channel is created before each
        // post on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(this)
        }
        val intent2 = Intent(this, GateActivity::class.java)
        intent2.putExtra("tab", "cash_detail")
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, whose extras are refreshed each time.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(MealsAlarmReceiver.title)
                .setContentText(content)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, R.color.mainColor))
                .setShowWhen(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_meals_popup_icon))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        NotificationManagerCompat.from(this).run {
            // A fixed notification ID, so a new quiz notification replaces the one already shown
            // instead of adding another.
            notify(1235, builder.build())
        }
    }

    private fun createChannel(context: Context) { // 채널 만들기
        val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        // Notification 채널에 대한 설명
        notificationChannel.description = channelDec
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)
    }



    fun startLoadUrl(quizID: String) {
        val context = this

        // Auth key and invite code are read again on every load; when storage returns null, the
        // earlier value is kept, which at first is the empty string.
        val auth = SharedPreferencesUtil.getAuthKey(context)
        auth?.let { authKey = it }
        val invite = SharedPreferencesUtil.getInviteCode(context)
        invite?.let { inviteCode = it }

        if (userID == 0L || TextUtils.isEmpty(authKey) || TextUtils.isEmpty(inviteCode)) {
        }

        // Example: with userID 42, the header "user_id" is "42" and the cookie string below is
        // "user_id=42".
        val extraHeaders: MutableMap<String, String> = HashMap()
        extraHeaders[KEY_HEADER_USER_ID] = userID.toString()
        extraHeaders[KEY_HEADER_INVITE_CODE] = inviteCode
        extraHeaders[KEY_HEADER_AUTH_KEY] = authKey
        extraHeaders[KEY_HEADER_OS] = "inapp_android"

        val cookieString1 = KEY_HEADER_USER_ID + "=" + userID.toString()
        val cookieString2 = KEY_HEADER_INVITE_CODE + "=" + inviteCode
        val cookieString3 = KEY_HEADER_AUTH_KEY + "=" + authKey
        val cookieString4 = KEY_HEADER_OS + "=" + "inapp_android"

        var cookieManager: CookieManager = CookieManager.getInstance()

        // Clears every cookie stored for this app's web views before the four credential cookies
        // are written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //롤리팝 이상의 버전에서 쿠키 초기화
            cookieManager.removeAllCookies(null)
        } else { //롤리팝 이하의 버전에서 쿠키 초기화
            cookieManager.removeAllCookie()
        }

        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            cookieManager!!.setAcceptCookie(true)
            cookieManager!!.setAcceptThirdPartyCookies(quiz_detail_webview, true)
        }

        // Each setCookie call adds one name=value pair for the API host, so four calls are needed
        // to store all four values.
        cookieManager.setCookie("https://api.sample-host.example/", cookieString1)
        cookieManager.setCookie("https://api.sample-host.example/", cookieString2)
        cookieManager.setCookie("https://api.sample-host.example/", cookieString3)
        cookieManager.setCookie("https://api.sample-host.example/", cookieString4)

        quiz_detail_webview.loadUrl("https://quiz.sample-host.example/quiz/$quizID/inapp", extraHeaders)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Web View Back 키
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // If the page has history, the back key is consumed here and moves back one page;
        // otherwise it falls through to the default handling, which reaches onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (quiz_detail_webview.canGoBack()) {
                quiz_detail_webview.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Same rule for back presses that do not come through onKeyDown: go back in the web
        // history if possible, otherwise close the screen.
        if (quiz_detail_webview.canGoBack()) {
            quiz_detail_webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        // The slide-out animation is set after every finish, whatever path closes the screen.
        super.finish()
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

}
