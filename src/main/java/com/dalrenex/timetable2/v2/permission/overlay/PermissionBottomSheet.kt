/*
 * Shows a permission prompt bottom sheet whose body is the inflated binding, handed to
 * BaseBottomSheet through addCustomView. When the view is created, initTitle picks one of two
 * title strings by permissionType, tints a two-character run with a ForegroundColorSpan and
 * appends the result to tvTitle. permissionType must therefore be set before onCreateView runs.
 */
package com.dalrenex.timetable2.v2.permission.overlay

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.BottomSheetOverlayPermissionBinding
import com.dalrenex.timetable2.v2.permission.BaseBottomSheet

class PermissionBottomSheet: BaseBottomSheet() {

    /**
     * Inflated once, on first access. addCustomView and initTitle share this instance, so the
     * title edits reach the view the base sheet displays.
     */
    private val binding: BottomSheetOverlayPermissionBinding by lazy {
        BottomSheetOverlayPermissionBinding.inflate(layoutInflater)
    }

    /**
     * Read by initTitle during onCreateView, so changing it after the view exists leaves the title
     * as it was.
     */
    var permissionType: Type = Type.OVERLAY

    override fun addCustomView(): View {
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //type에 따라 Dialog Title 분기 처리
        initTitle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initTitle() {
        val spannableStringBuilder: SpannableStringBuilder
        when (permissionType) {
            Type.OVERLAY -> {
                spannableStringBuilder = SpannableStringBuilder(TSApplication.string(R.string.bottom_sheet_overlay_permission_title))
                with(binding) {
                    spannableStringBuilder.setAlarmSpan(12, 2)
                    tvTitle.append(spannableStringBuilder)
                }
            }
            Type.ALARM -> {
                spannableStringBuilder = SpannableStringBuilder(TSApplication.string(R.string.bottom_sheet_exact_alarm_permission_title))
                with(binding) {
                    spannableStringBuilder.setAlarmSpan(11, 2)
                    tvTitle.append(spannableStringBuilder)
                }
            }
        }
    }

    /**
     * Colors the characters from targetIdx up to, but not including, targetIdx + length, and only
     * when both ends fall within 0..this.length. For (12, 2), nextIdx is 14: a title of 14 or more
     * characters gets positions 12 and 13 tinted, while a 13-character title gets no span at all.
     */
    private fun SpannableStringBuilder.setAlarmSpan(targetIdx: Int, length: Int): SpannableStringBuilder {
        val nextIdx = targetIdx + length
        if (targetIdx in 0..this.length && nextIdx in 0..this.length) {
            this.setSpan(ForegroundColorSpan(TSApplication.color(R.color.color_009bff)), targetIdx, nextIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    enum class Type {
        OVERLAY,
        ALARM
    }

    companion object {
        const val REQUEST_OVERLAY_PERMISSION = 10
        const val REQUEST_EXACT_ALARM_PERMISSION = 11
    }
}
