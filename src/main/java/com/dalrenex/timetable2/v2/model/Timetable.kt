/*
 * Holds one timetable mapped by Gson from JSON. Snake_case keys such as created_at are bound to
 * camelCase properties, while from_public keeps its key name and is read as an Int.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class Timetable(
	@SerializedName("id") var id: Long,
	@SerializedName("key") var key: String,
	@SerializedName("title") var title: String,
	@SerializedName("semester") var semester: String,
	@SerializedName("main") var main:String,
	@SerializedName("created_at") var createdAt: String,
	@SerializedName("from_public") var from_public: Int,
	@SerializedName("updated_at") var updatedAt: String
)
