/*
 * Shown when location permission is missing, with two exits. The settings button opens this app's
 * system details page, where permissions can be granted, and closes the screen. The close icon
 * only closes it.
 */
package com.dalrenex.timetable2.v2.lockscreen.weather

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityLocationPermissionBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class LocationPermissionActivity: BaseKotlinView<ActivityLocationPermissionBinding, BaseKotlinViewModel>() {
    override var layoutResourceId = R.layout.activity_location_permission
    override var viewModel: BaseKotlinViewModel = BaseKotlinViewModel()

    override fun initStartView() {

    }

    override fun initDataBinding() {

    }

    override fun initAfterBinding() {
        viewDataBinding.btnSetting.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The settings screen expects a package URI that holds this app's package name to show
            // its details page.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
            finish()
        }

        viewDataBinding.imgClose.setOnClickListener {
            finish()
        }
    }
}
