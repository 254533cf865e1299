/*
 * Hosts SchoolFragment in the flContent container and wires the toolbar back button and a bottom
 * banner view. The base class calls the init hooks, and the banner's resume and destroy calls
 * follow the activity's own onResume and onDestroy.
 */
package com.dalrenex.timetable2.v2.main.school

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivitySchoolBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

import java.util.LinkedHashMap

class SchoolActivity :  BaseKotlinView<ActivitySchoolBinding, BaseKotlinViewModel>() {

    override var layoutResourceId: Int = R.layout.activity_school

    override val viewModel: BaseKotlinViewModel by lazy {
        ViewModelProvider(this)[BaseKotlinViewModel::class.java]
    }

    override fun initStartView() {
        // The tag is the fragment's simple class name. commitAllowingStateLoss lets the commit run
        // even after the activity state has been saved.
        supportFragmentManager.beginTransaction().replace(R.id.flContent, SchoolFragment(), SchoolFragment().javaClass.simpleName).commitAllowingStateLoss()
    }

    override fun initAfterBinding() {
        setBottomBannerView()

        viewDataBinding.incToolBar.ivBack.setOnClickListener {
            // The click is routed through the back-press dispatcher, so any registered back
            // callbacks run before the activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun initDataBinding() {}

    override fun onResume() {
        super.onResume()
        viewDataBinding.viewBottomBanner.resume()
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy, while the binding is still in use.
        viewDataBinding.viewBottomBanner.destroy()
        super.onDestroy()
    }

    private fun setBottomBannerView() {
        // An empty LinkedHashMap is passed, so no mediation entries are supplied to the banner.
        val mediationsHashMap = LinkedHashMap<String, String>()
        viewDataBinding.viewBottomBanner.setMediationAdsBannerView(mediationsHashMap)
    }

    companion object {
        /**
         * Callers start this screen with the returned Intent, which carries no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SchoolActivity::class.java)
        }
    }
}
