/*
 * Groups the course table's pieces: the Item row, which also crosses Android component boundaries
 * as a Parcelable, a WithSessionItem that pairs a course with its sessions, and the DAO. The DAO
 * extends BaseDAO and adds deletes, selects and partial updates keyed by id or timetableId. Every
 * query builds its SQL from TABLE_NAME, the same constant the Entity annotation uses, so the name
 * is defined in one place.
 */
package com.dalrenex.timetable2.room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Relation
import androidx.room.Transaction
import com.dalrenex.timetable2.v2.base.BaseDAO

object CourseData {
    const val TABLE_NAME = "course_data"

    @Entity(tableName = TABLE_NAME)
    data class Item(
        @PrimaryKey
        @ColumnInfo(name = "id")
        var id: Long,

        @ColumnInfo(name = "timetableId")
        var timetableId: Long,

        @ColumnInfo(name = "title")
        var title: String,

        @ColumnInfo(name = "instructor")
        var instructor: String,

        @ColumnInfo(name = "uniKey")
        var uniKey: Long,

        @ColumnInfo(name = "color")
        var color: Int,

        @ColumnInfo(name = "createdAt")
        var createdAt: Long,

        @ColumnInfo(name = "workId")
        var workId: Int,

        @ColumnInfo(name = "lectureInfoId")
        var lectureInfoId: Int

    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in a fixed order that createFromParcel reads back with matching
         * types; a new field must go in the same position in both, or every later field reads
         * shifted values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeLong(id)
                writeLong(timetableId)
                writeString(title)
                writeString(instructor)
                writeLong(uniKey)
                writeInt(color)
                writeLong(createdAt)
                writeInt(workId)
                writeInt(lectureInfoId)
            }
        }

        /**
         * Naming the companion CREATOR gives Item the static CREATOR field that Android looks up
         * when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Room fills the course columns through Embedded, then runs a second query for sessions whose
     * courseId equals the course id; a course with no sessions gets an empty list.
     */
    data class WithSessionItem(
        @Embedded
        val course: Item,

        @Relation(
            parentColumn = "id",
            entityColumn = "courseId",
            entity = SessionData.Item::class
        )
        val sessions: List<SessionData.Item>
    )


    @Dao
    interface DAO : BaseDAO<Item> {

        /**
         * Removes only the course_data row; this statement deletes no rows from session_data.
         */
        @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
        fun delete(id: Long)

        @Query("DELETE FROM $TABLE_NAME WHERE timetableId = :timetableId")
        fun deleteByTimetableId(timetableId: Long)

        @Query("DELETE FROM $TABLE_NAME")
        fun deleteAll()

        @Query("SELECT * FROM $TABLE_NAME WHERE id = :id")
        fun select(id: Long): Item?

        @Query("SELECT * FROM $TABLE_NAME WHERE timetableId = :timetableId")
        fun selectByTimetableId(timetableId: Long): List<Item>

        @Query("SELECT * FROM $TABLE_NAME WHERE timetableId = :timetableId AND title = :title")
        fun selectByTimetableIdAndTitle(timetableId: Long, title: String): List<Item>

        /**
         * Transaction keeps the course query and the session query Room adds for the Relation
         * inside one transaction, so the sessions match the courses returned.
         */
        @Transaction
        @Query("SELECT * FROM $TABLE_NAME WHERE timetableId = :timetableId")
        fun selectWithSessionsByTimetableId(timetableId: Long): List<WithSessionItem>

        @Query(
            "UPDATE $TABLE_NAME " +
                    "SET title = :title, instructor = :instructor, color = :color, workId = :workId " +
                    "WHERE id = :id"
        )
        /**
         * Changes only four columns and keeps timetableId, uniKey, createdAt and lectureInfoId; an
         * unknown id updates no rows and raises no error.
         */
        fun update(id: Long, title: String, instructor: String, color: Int, workId: Int)


        @Query("UPDATE $TABLE_NAME SET color = :color WHERE id = :id")
        fun updateColor(id: Long, color: Int)

        @Query("UPDATE $TABLE_NAME SET uniKey = :uniKey WHERE id = :id")
        fun updateUniKey(id: Long, uniKey: Long)
    }
}
