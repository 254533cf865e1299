/*
 * Binds one PermissionItem to a permission row, setting the icon, title, description and a
 * required or optional label.
 */
package com.dalrenex.timetable2.v2.permission

import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ListitemPermissionBottomSheetBinding
import org.jetbrains.anko.textColor

class PermissionBottomSheetHolder(val binding: ListitemPermissionBottomSheetBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A null item, or any null field, leaves the matching view as it was, so a recycled row can
     * keep text from an earlier item.
     */
    fun initData(item: PermissionItem?) {
        binding.run {
            item?.run {
                iconId?.let { ivIcon.setImageResource(it) }
                title?.let { tvPermissionTitle.text = it }
                description?.let { tvPermissionDesc.text = it }
                // true shows the required text in color_009bff, false shows the select text in
                // blackColor, and null changes neither the label text nor its color.
                isRequired?.let {
                    tvPermissionRequired.run {
                        if (it) {
                            text = context.getString(R.string.bottom_sheet_permission_required)
                            textColor = TSApplication.color(R.color.color_009bff)
                        } else {
                            text = context.getString(R.string.bottom_sheet_permission_select)
                            textColor = TSApplication.color(R.color.blackColor)
                        }
                    }
                }
            }
        }
    }
}
