package com.dalrenex.Timetable2.v2.kotlin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import org.jetbrains.anko.setContentView

/**
 * Shows one coupon of the coupon box with the views that Activity_CouponDetail builds.
 */
class CouponDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ui = Activity_CouponDetail()
        ui.setContentView(this)
        ui.textTest(intent.getStringExtra(EXTRA_COUPON_IMAGE) ?: "", intent.getStringExtra(EXTRA_BRAND) ?: "",
            intent.getStringExtra(EXTRA_GOODS) ?: "", intent.getStringExtra(EXTRA_INFO) ?: "")
    }

    companion object {
        const val EXTRA_COUPON_IMAGE = "coupon_image"
        const val EXTRA_BRAND = "brand"
        const val EXTRA_GOODS = "goods"
        const val EXTRA_INFO = "info"
    }
}
