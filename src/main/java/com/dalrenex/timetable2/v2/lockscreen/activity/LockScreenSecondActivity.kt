/*
 * Shows one screen over the lock screen, chosen by an integer id that doubles as the title's
 * string resource. newIntent finishes any instance recorded in the companion and packs the id and
 * a status-bar style into the intent. onCreate reads both extras back, styles the window and
 * header, and puts the matching fragment into contentFrame through replaceContent. onResume and
 * onPause switch shared unlocking and activity-live flags and the lock-screen timers on and off.
 * startActivity and finish add the slide animations.
 */
package com.dalrenex.timetable2.v2.lockscreen.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityLockScreenSecondBinding
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.fragment.SettingsFragment
import com.dalrenex.timetable2.v2.gamble.GambleGoodsListFragment
import com.dalrenex.timetable2.v2.home.HomeFragment
import com.dalrenex.timetable2.v2.home.MypageSettingsFragment
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.v2.util.HomeKeyUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.util.OurActivityOnLockScreenUtil
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.store.StoreFragment
import com.dalrenex.timetable2.v2.utility.MixFragment
import com.dalrenex.timetable2.v2.utility.TimetableFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * @suppress(deprecated)
 * 이 파일은 더 이상 사용되지 않습니다.
 *--------------------------------------------------------------------------------------------------
 * - 잠금화면(LockScreenActivity)에서 홈 진입 시 LockScreenHomeActivity 에서 HomeFragment 사용
 * - LockScreenHomeActivity > HomeFragment 인 경우, 특정 메뉴(설정, 캐시, 쿠폰 등) 진입 시 LockScreenSecondActivity 사용
 * - LockScreenActivity > LockScreenUtilActivity > 캐시 화면 이동 > LockScreenSecondActivity 사용
 *--------------------------------------------------------------------------------------------------
 *
 * 전달받은 fragment id에 해당하는 Fragment를 표시한다.
 *        - StoreFragment : com.dalrenex.timetable2.v2.store.StoreFragment
 *        - SettingFragment : com.dalrenex.timetable2.v2.fragment.SettingsFragment
 */
@ActivityScoped
@Deprecated("이 파일은 더 이상 사용되지 않습니다.\n" +
        "LockScreenSecondActivity 최초 생성 작업: [#TSKAN-956] .. 2018년 9월\n" +
        "- 잠금화면(LockScreenActivity)에서 홈 진입 시 LockScreenHomeActivity 에서 HomeFragment 사용\n" +
        "- LockScreenHomeActivity > HomeFragment 인 경우, 특정 메뉴(설정, 캐시, 쿠폰 등) 진입 시 LockScreenSecondActivity 사용\n" +
        "- LockScreenActivity > LockScreenUtilActivity > 캐시 화면 이동 > LockScreenSecondActivity 사용 ")
class LockScreenSecondActivity : BaseActivity(), HasSupportFragmentInjector {

    /**
     * Filled by AndroidInjection.inject in onCreate and handed out by supportFragmentInjector, so
     * fragments placed in this activity can be injected by Dagger.
     */
    @Inject lateinit var fragmentDispatchingAndroidInjector : DispatchingAndroidInjector<Fragment>
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    private lateinit var viewDataBinding : ActivityLockScreenSecondBinding

    /**
     * fragment id
     */
    private var fragmentStringId : Int? = null

    /**
     * 상태를 구분해서 사용할 타입
     */
    private var statusType : Int? = null

    /**
     * 현재 생성된 Activity
     * - 현재 Activity 중복 시 이전에 사용하던 activity를 종료 처리 용도로 사용
     */
    companion object {
        /**
         * Set to the newest instance in onCreate and read by newIntent, so building a new launch
         * intent closes the screen that was shown before.
         */
        var mLockScreenSecondActivity : LockScreenSecondActivity? = null

        /**
         * - status_type 필요여부 확인 필요
         */
        const val EXTRA_PARAM_ID = "fragment"
        const val EXTRA_STATUS_TYPE = "status"

        // 상태 구분
        const val STATUS_TYPE_BLUE = 0 // 파란색 상단바
        const val STATUS_TYPE_WHITE = 1 // 하얀색 상단바(staus, header)

        /**
         * Only the two STATUS_TYPE constants are written as an extra. Any other value adds none,
         * and onCreate's getInt then reads the missing key as 0, so statusType 7 ends up styled as
         * STATUS_TYPE_BLUE.
         */
        fun newIntent (context : Context, fragmentStringId: Int, statusType: Int = 0) : Intent {

            // The old instance is finished as soon as the intent is built, even if the caller
            // never starts it.
            mLockScreenSecondActivity?.finish()

            val intent = Intent(context, LockScreenSecondActivity::class.java)

            // Fragment id
            intent.putExtra(EXTRA_PARAM_ID, fragmentStringId)
            when (statusType) {
                STATUS_TYPE_BLUE -> {
                    intent.putExtra(EXTRA_STATUS_TYPE, STATUS_TYPE_BLUE)
                }
                STATUS_TYPE_WHITE -> {
                    intent.putExtra(EXTRA_STATUS_TYPE, STATUS_TYPE_WHITE)
                }
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

            return intent
        }
    }


    override fun onCreate(savedInstanceState : Bundle?) {
        // Dagger injection runs before super.onCreate, so injected fields are ready before
        // fragments are restored or created.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        HomeKeyUtils.samsung(this);

        /**
         * View Binding
         */
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen_second)

        // 잠금화면 여부 설정
        MainActivity.hasLockscreen = true
        DLog.e("onResume LockScreenSecond LockScreen true")
        // Records this instance for the next newIntent call.
        mLockScreenSecondActivity = this

        /**
         * intent, bundle 값 처리
         */
        // status 값
        statusType = intent.extras?.getInt(EXTRA_STATUS_TYPE)
        // statusType is null only when the intent has no extras at all. A missing status key alone
        // yields 0 through getInt.
        statusType?.let {
            when (it) {
                STATUS_TYPE_BLUE -> {

                    // statusBarColor only takes effect once the translucent-status flag is cleared
                    // and the window draws its own system bar backgrounds.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.mainColor)

                    // In the blue style, only the header's border line is recolored to match the
                    // status bar.
                    viewDataBinding.headerBorderLine.setBackgroundColor(ContextCompat.getColor(this, R.color.mainColor))
                }
                STATUS_TYPE_WHITE -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.whiteColor)
                    // This light-status-bar value is kept a few lines below, because the layout
                    // flags are combined with the current systemUiVisibility.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                    // The light status bar gives dark status icons, and the header gets white with
                    // a black title and back icon so it matches the white bar.
                    viewDataBinding.headerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteColor))
                    viewDataBinding.titleTextView.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
                    viewDataBinding.backButton.setColorFilter(ContextCompat.getColor(this, R.color.blackColor))
                }
            }

            // 레이아웃을 내비게이션 바 영역까지 확장
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }


        // Lets this window appear on top of the keyguard and asks the system to dismiss the
        // keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        // fragment 구분을 위한 bundle 처리, 시작 화면
        this.fragmentStringId = intent.extras?.getInt(EXTRA_PARAM_ID)
        // The id is used as a string resource for the title before it is matched to a fragment, so
        // each id must be a valid string resource.
        this.fragmentStringId?.let {
            // title name
            viewDataBinding.titleTextView.text = getString(it)

            // 특정 Fragment의 경우의 처리
            val fragment : Fragment? = when (this.fragmentStringId) {
                HomeFragment.MY_PAGE_SETTINGS_FRAGMENT -> {
                    MypageSettingsFragment()
                }
                // The store is placed directly with the lock-screen start value, and the keyboard
                // pans instead of resizing. The branch yields null, so the replace below does not
                // run a second time.
                HomeFragment.STORE_FRAGMENT -> {
                    replaceContent(StoreFragment.newInstance(isLockScreenStart))
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    null
                }
                HomeFragment.GAMBLE_GOODS_LIST_FRAGMENT -> {
                    GambleGoodsListFragment()
                }
                TimetableFragment.TIMETABLE_MIX_FRAGMENT -> {
                    MixFragment()
                }
                TimetableFragment.TIMETABLE_SETTING_FRAGMENT -> {
                    SettingsFragment()
                }
                else -> {
                    // An unknown id leaves contentFrame empty while the title is still shown.
                    null
                }
            }

            fragment?.let { replaceContent(it) }
        }

        setOnClickListener()
    }

    /**
     * Replaces whatever is in contentFrame and tags the fragment with its simple class name.
     * commitAllowingStateLoss lets the commit go through even after the state has been saved.
     */
    fun replaceContent(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.contentFrame, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    fun setOnClickListener() {

        // 뒤로가기
        viewDataBinding.backButton.setOnClickListener {
            // Goes through the overridden finish, so the slide-out animation runs.
            finish()
        }
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Each activity started from here slides in from the left while this one stays still.
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)
    }

    override fun onResume() {
        super.onResume()

        // Marks the user as unlocking and the app as live while this screen is in front. onPause
        // reverses both.
        PrefLockscreen.setUserUnLocking(true)
        TSApplication.setActivityLive(true)
        OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(true)
    }

    override fun onPause() {
        super.onPause()

        PrefLockscreen.setUserUnLocking(false)
        TSApplication.setActivityLive(false)

        // 홈 버튼이나 최근 사용 버튼 눌렀을때 active상태아닐때도 자동잠금화면실행하게 해주는 부분
        LockScreenActivityV2.getLockScreenActivityV2Context()?.lockingTimerStart()
        // Given false on pause and true on resume, so the on-lock-screen timer check follows this
        // screen's visibility.
        OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(false)
    }

    // 애니메이션 처리
    override fun finish() {
        super.finish()
        // The screen slides out to the right on every finish, including the back button.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

}
