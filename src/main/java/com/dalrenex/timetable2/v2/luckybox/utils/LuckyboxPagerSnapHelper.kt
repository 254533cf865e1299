package com.dalrenex.timetable2.v2.luckybox.utils

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps the luckybox list one box at a time, like a pager.
 */
class LuckyboxPagerSnapHelper : PagerSnapHelper()
