package com.dalrenex.timetable2.v2.version

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivitySettingVersionBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.v2.base.BaseActivity

/**
 * Shows the installed and the latest version of the app, and opens the app market to update when
 * the installed one is older.
 */
class SettingVersionActivity : BaseActivity() {

    private lateinit var viewDataBinding: ActivitySettingVersionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_version)

        with(viewDataBinding) {
            incTop.tvTitle.text = getString(R.string.app_version)
            incTop.ivBack.setOnClickListener { finish() }

            // The latest version comes from the version check made when the app started.
            val recentVersion = Manager.version
            tvVersion.text = getString(R.string.update_current_version) + " " + BuildConfig.VERSION_NAME
            tvRecentVersion.text =
                getString(R.string.update_recent_version) + " " + (recentVersion?.version_name ?: BuildConfig.VERSION_NAME)

            val hasUpdate = (recentVersion?.version_code ?: 0) > BuildConfig.VERSION_CODE
            tvUpdate.isEnabled = hasUpdate
            tvUpdate.setOnClickListener { openMarket(recentVersion?.app_market_url) }
        }
    }

    /**
     * Opens the store page the server gave, or this app's market page when it gave none.
     */
    private fun openMarket(marketUrl: String?) {
        val uri = Uri.parse(if (marketUrl.isNullOrEmpty()) "market://details?id=$packageName" else marketUrl)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
