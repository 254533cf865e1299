/*
 * Data binding adapters that let layout attributes set the timestamp arrow icons and pager
 * swiping; @JvmStatic exposes each extension as a static method for generated binding code.
 */
package com.dalrenex.timetable2.v2.timestamp.main

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dalrenex.timetable2.R

object TimeStampBindingAdapter {

    @JvmStatic
    @BindingAdapter("bind_timestamp_arrow_enable", "bind_timestamp_arrow_next")
    fun AppCompatImageView.bindTimestampArrow(isEnable: Boolean?, isNext: Boolean?) {
          // A null isEnable counts as disabled and a null isNext as left, so an unset binding
          // shows the disabled left arrow.
          setImageResource(
                    if (isEnable == true) {
                        if(isNext == true) R.drawable.ic_timestamp_arrow_right_enable else R.drawable.ic_timestamp_arrow_left_enable
                    } else {
                        if(isNext == true) R.drawable.ic_timestamp_arrow_right_disable else R.drawable.ic_timestamp_arrow_left_disable
                    }
            )
    }

    @JvmStatic
    @BindingAdapter("bind_timestamp_pager_scroll_enable")
    fun ViewPager2.bindPagerScrollEnable(isEnable: Boolean?){
        // Null turns swiping off.
        isUserInputEnabled = isEnable ?: false
    }
}
