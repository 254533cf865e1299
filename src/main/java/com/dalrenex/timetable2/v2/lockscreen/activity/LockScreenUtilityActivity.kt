/*
 * Lock-screen utility screen with the user's name, point balance and profile image in a header, a
 * tab area that only ever loads TimetableFragment, a banner ad and a shortcut to the cash detail
 * in MainActivity. Dagger injects it before super.onCreate so fragments can take dependencies from
 * the dispatching injector. In onPostCreate the header is first drawn from cached Manager.User
 * values, then refreshed from UserRepository and drawn again on success. Each resume marks the
 * user as unlocking and the app as live, then refreshes the invite code, the badge and the ad;
 * onPause clears those flags and starts the locking timer on LockScreenActivityV2.
 */
package com.dalrenex.timetable2.v2.lockscreen.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.MyCashListTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.LockScreenBaseActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.LockScreenUnlockSignal
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.utility.TimetableFragment
import com.dalrenex.timetable2.v2.utils.GlideUtil
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_lock_screen_utility.*
import org.jetbrains.anko.textColor

@ActivityScoped
class LockScreenUtilityActivity : LockScreenBaseActivity(), HasSupportFragmentInjector {

    /**
     * Filled by AndroidInjection.inject in onCreate and handed to fragments through
     * supportFragmentInjector.
     */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    companion object {

        var INTENT_KEY_VIEW = "intent_key_view"
        var VIEW_FEVER = "view_fever"

        /**
         * Set to the newest instance in onCreate and never cleared in this class, so it can
         * outlive the activity it points to.
         */
        var mLockScreenUtilityActivity: LockScreenUtilityActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are ready when fragments are
        // restored during that call.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_screen_utility)

        MainActivity.hasLockscreen = true
        DLog.e("onResume LockScreenUtility LockScreen true")

        mLockScreenUtilityActivity = this

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.whiteColor)

            // Dark status bar icons stay readable against the white status bar color set above.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }

        // Lets this screen appear over the keyguard and dismiss a keyguard that has no secure
        // lock, as the home lock-screen activity also does.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        setOnClickListener()

        val intentView = intent.getStringExtra(INTENT_KEY_VIEW)

        // Always opens on the timetable tab, which also brings up the new-feature dialog until the
        // user has confirmed it.
        replaceContent(TimetableFragment())

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Cached values fill the header before the network call returns, and the request's success
        // handler draws it again with fresh data.
        initUserProfileFromUserData()
        requestUserProfile()
    }

    override fun onResume() {
        super.onResume()

        // onPause sets both of these back to false.
        PrefLockscreen.setUserUnLocking(true)
        TSApplication.setActivityLive(true)

        // setProfileInfo makes its own getUserProfile request on every resume, separate from the
        // one started in onPostCreate.
        setProfileInfo()
        setBadge()
        setAdmob()
    }

    private fun initUserProfileFromUserData() {
        // The name goes through String.format as the format string, so each '%' is doubled first:
        // a name "100%" becomes "100%% 님" and prints as "100% 님" instead of throwing.
        nameTextView.text = String.format(Manager.User.getUserName().replace("%", "%%") + " 님")
        pointTextView.text = Manager.User.getUserPoint().toString()
        GlideUtil.loadImage(context = this,
                requestOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.user_default_profile),
                image = Manager.User.getUserProfileImg(),
                imageView = profileImageView)
    }

    private fun requestUserProfile() {
        UserRepository
                .getUserProfile()
                .doOnError {
                    // The toast shows only while this activity is in the foreground. The empty
                    // error handler passed to subscribe keeps the failure from reaching RxJava as
                    // an unhandled error.
                    if (TSApplication.isForegroundActivity(this, LockScreenUtilityActivity::class.java!!)) {
                        CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    }
                }
                .subscribe({
                    // The fresh profile is stored in Manager.User first because
                    // initUserProfileFromUserData reads only from there.
                    Manager.User.setUserData(it, this)
                    initUserProfileFromUserData()
                }, {
                })
    }

    /**
     * This runs on every resume, so each return to the screen makes a new ad request. The listener
     * only logs.
     */
    private fun setAdmob() {
        val adRequest = AdRequest.Builder().build()
        utilityAdmobView?.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                DLog.e("admob failed = " + adError)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                DLog.e("admob loaded")
            }
        }

        utilityAdmobView?.loadAd(adRequest)
    }

    private fun setBadge() {

        // The badge stays visible until the OK button in the new-feature dialog stores the done
        // flag.
        if (!PrefTimetable.getDoneBadgeNewTimetable()) {
            timeTableNewBadge.visibility = View.VISIBLE
        } else {
            timeTableNewBadge.visibility = View.GONE
        }

    }

    fun setOnClickListener() {

        closeButton.setOnClickListener {
            finish()
        }

        timetableButton.setOnClickListener {
            // Only the view is hidden here. The stored flag is unchanged, so setBadge shows the
            // badge again on the next resume unless the dialog was confirmed.
            timeTableNewBadge.visibility = View.GONE
            replaceContent(TimetableFragment())
        }

        myCashButton.setOnClickListener {
            MyCashListTracking.lsUtilityMyCashClick()

            // Both signals carry true and are posted before MainActivity is started.
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            TSApplication.rxEventBus.post(LockScreenUnlockSignal(true))

            val intent = Intent(applicationContext, MainActivity::class.java)
            // The "tab" extra carries "cash_detail" for MainActivity, and the MAIN action with the
            // LAUNCHER category make the launch look like an app-icon start.
            intent.putExtra("tab", "cash_detail")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            startActivity(intent)
            // Finishing right after startActivity means both overridden transitions run: the
            // slide-in for MainActivity and the slide-out for this screen.
            finish()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

    private fun replaceContent(fragment: Fragment) {
        // Both tabs are first reset to the grey, regular, unselected style, and only the tab
        // matching the fragment type is highlighted. Only TimetableFragment is checked, so the
        // fever tab stays unselected.
        timetableTextView.textColor = Color.parseColor("#999999")
        feverTimeTextView.textColor = Color.parseColor("#999999")

        timetableTextView.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)
        feverTimeTextView.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)

        timetableBorderLine.visibility = View.INVISIBLE
        feverTimeBorderLine.visibility = View.INVISIBLE

        if (fragment is TimetableFragment) {
            timetableTextView.textColor = Color.parseColor("#35a7f0")
            timetableTextView.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_b)
            timetableBorderLine.visibility = View.VISIBLE

            // The dialog opens on every timetable selection, including the one made in onCreate,
            // until its OK button stores the done flag.
            if (!PrefTimetable.getDoneBadgeNewTimetable()) {
                showNewFunctionDialog()
            }
        }

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    /**
     * Holds only the most recently built dialog, because each call to showNewFunctionDialog
     * creates a new one.
     */
    private var newFunctionDialog: Dialog? = null
    private fun showNewFunctionDialog() {
        val builder = AlertDialog.Builder(this, R.style.NoTitleDialog)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_newfuntion_timetable, null)
        builder.setView(dialogView)
        newFunctionDialog = builder.create()

        newFunctionDialog?.let { dialog ->
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The dialog cannot be cancelled, so its OK button is the only way to close it, and
            // that button also stores the done flag.
            dialog.setCancelable(false)

            dialogView.findViewById<Button>(R.id.newfun_ok)
                    .setOnClickListener {
                        PrefTimetable.setDoneBadgeNewTimetable(true)
                        dialog.dismiss()
                    }
            dialog.show()
        }
    }

    /**
     * Only the invite code is used from the profile, and it is saved only when the response has
     * one. A null code leaves the stored value unchanged.
     */
    private fun setProfileInfo() {
        UserRepository
                .getUserProfile()
                .doOnError {
                    if (TSApplication.isForegroundActivity(this, LockScreenUtilityActivity::class.java!!)) {
                        CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    }
                }
                .subscribe({
                    val inviteCode = it.code
                    if (inviteCode != null) {
                        SharedPreferencesUtil.setInviteCode(this, inviteCode!!)
                    }
                }, {
                })
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)
    }

    override fun onPause() {
        // These flags are reset before super.onPause. The locking timer starts only if
        // LockScreenActivityV2's static context reference is set.
        PrefLockscreen.setUserUnLocking(false)
        TSApplication.setActivityLive(false)
        LockScreenActivityV2.lockScreenActivityV2Context?.lockingTimerStart()

        super.onPause()
    }
}
