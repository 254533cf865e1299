/*
 * Binds one template row. It sets the thumbnail image and shows a check background and check icon
 * only when the item is selected.
 */
package com.dalrenex.timetable2.v2.timestamp.main.template

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.databinding.ItemTimeStampTemplateBinding
import com.dalrenex.timetable2.v2.timestamp.model.TimeStampTemplateData

class TimeStampTemplateHolder(
    val binding: ItemTimeStampTemplateBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun initData(timeStampTemplate: TimeStampTemplateData?) {
        // A null item leaves the recycled row showing whatever it last bound.
        timeStampTemplate?.apply {
            binding.ivTemplate.setImageResource(thumbnailResourceId)
            if (isSelected) {
                binding.vCheckBg.visibility = View.VISIBLE
                binding.ivTemplateCheck.visibility = View.VISIBLE
            } else {
                binding.vCheckBg.visibility = View.GONE
                binding.ivTemplateCheck.visibility = View.GONE
            }
        }
    }
}
