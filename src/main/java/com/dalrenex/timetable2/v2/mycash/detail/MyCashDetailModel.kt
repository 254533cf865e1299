/*
 * Holds one cash history entry parsed from JSON and formats its quantity and creation date for
 * display.
 */
package com.dalrenex.timetable2.v2.mycash.detail

import com.google.gson.annotations.SerializedName
import com.dalrenex.timetable2.util.DateTimeUtils
import java.text.NumberFormat

data class MyCashDetailModel(
	@SerializedName("id")
	var idx: Int = 0,
	@SerializedName("title")
	var title: String,
	@SerializedName("quantity")
	var cashCount: Int,
	@SerializedName("created_at")
	var date: String?
) {

	fun toCashCountString(): String {
		val numberFormatter = NumberFormat.getIntegerInstance()
		return numberFormatter.format(cashCount)
	}


	fun dateString(): String {
		date?.let {
			// Shows "-" both when date is null and when the formatter cannot convert it.
			return DateTimeUtils.toMyCashDetailDateString(it) ?: "-"
		} ?: run {
			return "-"
		}

	}
}
