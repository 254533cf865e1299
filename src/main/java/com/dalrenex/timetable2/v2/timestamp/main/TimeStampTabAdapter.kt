/*
 * Supplies the two pages of a ViewPager2 for the timestamp screen: a camera page and a gallery
 * page. Both pages get the same selected date and current time from the caller. Each also gets a
 * flag saying whether it is the tab the pager opens on.
 */
package com.dalrenex.timetable2.v2.timestamp.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraFragment
import com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryFragment

import org.joda.time.DateTime

class TimeStampTabAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val selectedDate: DateTime,
        private val currentTime: DateTime,
        private val startTabPosition: Int,
        private val menuType: TimeStampActivity.TimeStampMenuType,
        private val timeStampType: TimeStampActivity.TimeStampType = TimeStampActivity.TimeStampType.TIMESTAMP_TYPE_ALL
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        const val TOTAL_COUNT = 2

        const val TAB_CAMERA = 0
        const val TAB_GALLERY = 1
    }

    override fun getItemCount(): Int  = TOTAL_COUNT

    /**
     * Position 0 builds the camera page, and any other position builds the gallery page. The
     * gallery's last argument is true only for TIMESTAMP_TYPE_GALLERY, so with the default
     * TIMESTAMP_TYPE_ALL it is false.
     */
    override fun createFragment(position: Int): Fragment {

        return if (position == TAB_CAMERA) {
            TimeStampCameraFragment.newInstance(
                selectedDate,
                currentTime,
                startTabPosition == position,
                menuType
            )
        } else {
            TimeStampGalleryFragment.newInstance(
                selectedDate,
                currentTime,
                startTabPosition == position,
                timeStampType == TimeStampActivity.TimeStampType.TIMESTAMP_TYPE_GALLERY
            )
        }
    }

}
