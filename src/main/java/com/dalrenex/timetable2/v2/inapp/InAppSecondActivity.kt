/*
 * Hosts one of several sub-screens in a single activity, chosen by an integer extra that is either
 * a string resource id or a TimetableFragment constant. onCreate reads that id, sets the title
 * from it, builds the matching fragment and places it in the content frame through replaceContent.
 * The static inAppSecondActivity reference lets newIntent close a running instance before another
 * is launched. Back handling, screen transitions and sign-in results are customised around that
 * selected id.
 */
package com.dalrenex.timetable2.v2.inapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.fragment.SettingsFragment
import com.dalrenex.timetable2.v2.gamble.GambleGoodsListFragment
import com.dalrenex.timetable2.v2.home.MypageSettingsFragment
import com.dalrenex.timetable2.v2.login.UserSignInActivity
import com.dalrenex.timetable2.v2.luckybox.LuckyboxFragment
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.notice.NoticeFragment
import com.dalrenex.timetable2.v2.store.StoreFragment
import com.dalrenex.timetable2.v2.utility.MixFragment
import com.dalrenex.timetable2.v2.utility.TimetableFragment
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragment
import dagger.Lazy
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

@ActivityScoped
class InAppSecondActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Fragments hosted here get their members injected through this dispatching injector, which
     * Dagger fills in during onCreate.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    @Inject
    lateinit var feverTimeFragmentProvider: Lazy<FeverTimeFragment>

    companion object {
        const val EXTRA_PARAM_ID = "fragment"
        const val HAS_TO_REPLACE_CONTENT = "HAS_TO_REPLACE_CONTENT"
        const val LUCKY_ENTER_RANK = "LUCKY_ENTER_RANK"
        const val REPLACED_FRAGMENT_ID = "REPLACED_FRAGMENT_ID"

        // Set in onCreate; newIntent uses it to finish the instance that is currently open.
        var inAppSecondActivity: InAppSecondActivity? = null

        // Builds a launch intent and, as a side effect, finishes any existing instance right away,
        // before the caller starts the new one.
        fun newIntent(context: Context?, fragmentStringId: Int, hasToReplaceContent: Boolean, replacedFragmentId: Int) =
                Intent(context, InAppSecondActivity::class.java).apply {
                    inAppSecondActivity?.finish()
                    putExtra(EXTRA_PARAM_ID, fragmentStringId)
                    putExtra(HAS_TO_REPLACE_CONTENT, hasToReplaceContent)
                    putExtra(REPLACED_FRAGMENT_ID, replacedFragmentId)
                    // Keeps this screen out of the recent-apps list.
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }

        // Like the four-argument variant, but without the replace flag or fallback id, so back
        // presses take the default path.
        fun newIntent(context: Context?, fragmentStringId: Int) =
                Intent(context, InAppSecondActivity::class.java).apply {
                    inAppSecondActivity?.finish()
                    putExtra(EXTRA_PARAM_ID, fragmentStringId)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
    }

    private var fragmentStringId: Int? = null
    private var hasToReplaceContent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields and the fragment injector are
        // ready when fragments are restored there.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inapp_second)
        inAppSecondActivity = this

        // Null only when the intent carries no extras; if extras exist without this key, getInt
        // yields 0.
        this.fragmentStringId = intent.extras?.getInt(EXTRA_PARAM_ID)

        this.fragmentStringId?.also {
            hasToReplaceContent = intent.getBooleanExtra(HAS_TO_REPLACE_CONTENT, false)
            // The id is used directly as a string resource for the title, so every id passed in
            // must also be a valid string resource.
            findViewById<TextView>(R.id.titleTextView).text = getString(it)

            // Each branch either returns a fragment to attach below or returns null after doing
            // its own work; an id that matches no branch leaves the content frame empty.
            val fragment: Fragment? = when (fragmentStringId) {

                R.string.mypage_settings -> { MypageSettingsFragment() }

                R.string.store -> {
                    // Attached here rather than at the end because this branch also changes the
                    // soft input mode; it returns null so it is not attached twice.
                    replaceContent(StoreFragment())
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    null
                }

                R.string.gamble -> {  /** 다음 루틴 : 복권.  */
                    GambleGoodsListFragment()
                }

                R.string.set_notice -> {
                    NoticeFragment().also { noticeFragment ->
                        val noticeTabId = intent.extras?.getString("notice_tab_id")
                        noticeTabId?.also {
                            val bundle = Bundle()
                            bundle.putString("notice_tab_id", noticeTabId)
                            noticeFragment.arguments = bundle
                        }
                    }
                }

                TimetableFragment.TIMETABLE_MIX_FRAGMENT -> {  /** 다음 루틴 : 혼합 컴포넌트.  */
                    MixFragment()
                }

                TimetableFragment.TIMETABLE_SETTING_FRAGMENT -> {
                    isLoadingBackBlack = true
                    SettingsFragment()
                }

                R.string.title_phone_usage -> {
                    findViewById<ImageView>(R.id.titleImageView).visibility = View.VISIBLE
                    // Dagger's Lazy creates the fragment on the first get and returns that same
                    // instance afterwards.
                    feverTimeFragmentProvider.get()
                }

                R.string.luckybox_title -> {
                    findViewById<ImageView>(R.id.titleImageView).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivQuestionBtn).visibility = View.VISIBLE
                    var bundle = Bundle()
                    // Missing extras fall back to 0 for the counts and false for the rank flag.
                    bundle.putInt("LUCKYBOX_COUNT", intent.getIntExtra("LUCKYBOX_COUNT", 0))
                    bundle.putInt("ENTER_MODE", intent.getIntExtra("ENTER_MODE", 0))
                    bundle.putBoolean(LUCKY_ENTER_RANK, intent.getBooleanExtra(LUCKY_ENTER_RANK, false))
                    val luckyboxFragment = LuckyboxFragment().also { it.arguments = bundle }
                    LockScreenTracking.postFocusLockLuckyboxIcon()
                    luckyboxFragment
                }

                else -> null
            }

            if (fragment != null) {
                replaceContent(fragment)
            }
        }

        setOnClickListener()
    }

    override fun onResume() {
        super.onResume()
        MainActivity.hasLockscreen = false
    }

    fun replaceContent(fragmentId: Int) {
    }

    /**
     * The simple class name is used as the tag, which the question button's lookup of
     * LuckyboxFragment relies on. commitAllowingStateLoss commits even after state is saved, at
     * the cost of losing the change if the activity is restored.
     */
    fun replaceContent(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.contentFrame, fragment, fragment::class.java.simpleName)
                .commitAllowingStateLoss()
    }

    fun setOnClickListener() {
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.ivQuestionBtn).setOnClickListener {
            // Only the lucky box screen reacts; its fragment is found by the tag that
            // replaceContent set.
            if (fragmentStringId != null && fragmentStringId == R.string.luckybox_title) {
                (supportFragmentManager.findFragmentByTag(LuckyboxFragment::class.java.simpleName) as LuckyboxFragment).showLuckyboxGuide()
            }
        }
    }

    override fun onBackPressed() {
        // On the settings screen, back is ignored while loadingCnt is above zero.
        if (this.fragmentStringId == TimetableFragment.TIMETABLE_SETTING_FRAGMENT && loadingCnt > 0) {
            /** 화면 이동 Block.  */
            return
        }

        // With the replace flag set, the first back press is consumed: the flag is cleared and
        // replaceContent(Int) receives REPLACED_FRAGMENT_ID, or -1 if absent. Only a later press
        // reaches the default behaviour.
        if (hasToReplaceContent) {
            hasToReplaceContent = false
            replaceContent(intent.getIntExtra(REPLACED_FRAGMENT_ID, -1))
        } else {
            super.onBackPressed()
        }
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Every activity started from here slides in from the left while this one stays still.
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)
    }

    override fun finish() {
        super.finish()
        // Closing slides this screen out to the right, including the finish calls from newIntent.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 1998 or 1999 matters: the user is sent to sign-in, and
        // both the main activity and this one are closed.
        when(resultCode) {
            RESULT_OK -> {
                when(requestCode) {
                    1998, 1999 -> {
                        startActivity(Intent(this, UserSignInActivity::class.java))
                        TSApplication.getMainActivity().finish()
                        finish() //setting finish
                    }
                }
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
