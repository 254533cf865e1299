/*
 * Room table of text notes tied to a course id, each carrying a uniKey plus created and updated
 * timestamps. The DAO lists a course's notes and rewrites a note's content and updatedAt in one
 * statement. It can delete a single note, a course's notes, or the whole table.
 */
package com.dalrenex.timetable2.room

import android.os.Parcelable
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.parcelize.Parcelize

import com.dalrenex.timetable2.v2.base.BaseDAO

object NoteData {
    const val TABLE_NAME = "note_data"

    @Parcelize
    @Entity(tableName = TABLE_NAME)
    data class Item(
        @PrimaryKey(autoGenerate = true) var id: Long,
        var courseId: Long,
        var content: String,
        var uniKey: Long,
        var updatedAt: Long,
        var createdAt: Long
    ) : Parcelable

    @Dao
    interface DAO : BaseDAO<Item> {
        /**
         * Returns every note for that course, in no particular order.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE courseId = :courseId")
        fun selectByCourseId(courseId: Long): List<Item>?

        @Query("UPDATE $TABLE_NAME set content = :content , updatedAt = :updatedAt WHERE id = :id")
        fun updateContent(id: Long, content: String, updatedAt: Long)

        @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
        fun delete(id: Long)

        /**
         * Removes all notes of one course at once, for example when that course is removed.
         */
        @Query("DELETE FROM $TABLE_NAME WHERE courseId = :courseId")
        fun deleteByCourseId(courseId: Long)

        @Query("DELETE FROM $TABLE_NAME")
        fun deleteAll()
    }
}
