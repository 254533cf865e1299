/*
 * Pairs a template kind with its thumbnail drawable; the selected and dark-mode flags are mutable
 * and default to false.
 */
package com.dalrenex.timetable2.v2.timestamp.model

import androidx.annotation.DrawableRes

data class TimeStampTemplateData(
    val templateType: TimeStampTemplateType,
    @DrawableRes val thumbnailResourceId: Int,
    var isSelected: Boolean = false,
    var isDarkMode: Boolean = false
)
