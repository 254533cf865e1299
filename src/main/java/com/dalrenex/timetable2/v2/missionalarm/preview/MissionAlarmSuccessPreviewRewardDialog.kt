/*
 * Shows the full-window success dialog of the mission preview over an 80% black backdrop. Back
 * presses and outside touches are turned off, so the finish view is the way out that this class
 * sets up; it sits inside the included layout, and clicking it dismisses the dialog.
 */
package com.dalrenex.timetable2.v2.missionalarm.preview

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.utils.TextViewUtils

class MissionAlarmSuccessPreviewRewardDialog constructor(
        context: Context
): Dialog(context, R.style.FullWindowDialog), TextViewUtils {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_mission_alarm_preview_success)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 80% opaque black
        val blackTransparencyColorInt = Color.argb(204, Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK))
        window?.setBackgroundDrawable(ColorDrawable(blackTransparencyColorInt))

        initView()
    }

    private var incPreviewFinish: View? = null
    private var tvPreviewFinish: View? = null

    private fun initView() {
        incPreviewFinish = findViewById(R.id.incPreviewFinish)
        // Looked up inside the included layout rather than in the dialog root.
        tvPreviewFinish = incPreviewFinish?.findViewById(R.id.tvPreviewFinish)

        tvPreviewFinish?.setOnClickListener { dismiss() }
    }
}
