/*
 * Shows a dialog-style screen telling the user how to switch this app off in a system list. It
 * shows an instruction text with part of it coloured and an illustrative image, and it closes when
 * the close button is tapped. onCreate sets the layout before initView and initClick so that their
 * view lookups find the views.
 */
package com.dalrenex.timetable2.v2.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.utils.GlideUtil

class BatteryOptimizationActivity: BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_battery_optimization_popup)

        initView()
        initClick()
    }

    private fun initView(){
        findViewById<TextView>(R.id.tvDialogTitle).text = SpannableStringBuilder("메뉴에서 \"모든 애플리케이션\"을 선택하고\n\"샘플스케줄러\"앱을 찾아 \"OFF\"해주세요.").apply {
            // The span colours the characters from index 23 up to, but not including, 42. If the
            // wording of the text above changes, different characters get the main colour.
            setSpan(ForegroundColorSpan(resources.getColor(R.color.mainColor)), 23, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The image comes from a raw resource and is loaded through GlideUtil using the
        // application context.
        GlideUtil.loadImage(
            context = applicationContext,
            image = R.raw.battery_popup,
            imageView = findViewById(R.id.imgDialog)
        )
    }

    private fun initClick(){
        findViewById<TextView>(R.id.tvDialogCloseBtn).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
