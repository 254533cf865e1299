package com.dalrenex.timetable2.util.tspreference

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil

/**
 * Stores a school selection (grade, class room, major and lunch time) in shared preferences
 * through a context captured once, when the object is first initialized. Each getter reads storage
 * and each setter writes it. On read, classRoom also moves a value saved under the int key
 * PREF_SH_classRoom to the string key PREF_SH_classRoom_str, and its setter zeroes the int key so
 * that the copy stops. resetSchoolDetail sends a default through all four setters.
 */
object PrefSchool {
    /**
     * This runs when the object is initialized, so TSApplication's global context must exist
     * before PrefSchool is first touched.
     */
    private var context =
        TSApplication.getGlobalApplicationContext().applicationContext

    /**
     * These are the integers stored by lunchTime; for example, LUNCH_TIME_THREE saves 3. They are
     * declared var, so reassigning one does not change values that are already stored.
     */
    var LUNCH_TIME_FOUR = 0
    var LUNCH_TIME_FIVE = 1
    var LUNCH_TIME_SIX = 2
    var LUNCH_TIME_THREE = 3

    var grade: Int = 0
        get() = SharedPreferencesUtil.getIntSharedPreference(
            context,"PREF_SH_grade",
            0
        ) 
        set(value) {
            field = value
            SharedPreferencesUtil.putSharedPreference(
                context,
                "PREF_SH_grade",
                field
            )
        }

    var classRoom: String = ""
        get() {
            // A value saved by the int-based layout is copied to the string key until a new value
            // is set, which clears the old int key.
            val oldClassRoom = SharedPreferencesUtil.getIntSharedPreference(
                context,"PREF_SH_classRoom",
                0
            ) 

            // Copy a class room stored under the old int key to the string key
            if (oldClassRoom != 0) {
                // Runs on every read while the int key is nonzero. For example, an old stored 3 is
                // written as "3" to the string key each time, until the setter zeroes the int key.
                SharedPreferencesUtil.putSharedPreference(
                    context,
                    "PREF_SH_classRoom_str",
                    oldClassRoom.toString()
                )
            }

            return SharedPreferencesUtil.getSharedPreference(
                context,"PREF_SH_classRoom_str",
                ""
            ) 
        }
        set(value) {
            field = value
            SharedPreferencesUtil.putSharedPreference(
                context,
                "PREF_SH_classRoom_str",
                field
            )
            // Zeroing the old int key keeps the getter from copying it back over the string that
            // was just set.
            SharedPreferencesUtil.putSharedPreference(
                context,
                "PREF_SH_classRoom",
                0
            )
        }

    var major: String = ""
        get() = SharedPreferencesUtil.getSharedPreference(
            context,"PREF_SH_major",
            ""
        ) 
        set(value) {
            field = value
            SharedPreferencesUtil.putSharedPreference(
                context,
                "PREF_SH_major",
                field
            )
        }

    /**
     * The read default of 0 equals LUNCH_TIME_FOUR.
     */
    var lunchTime: Int = LUNCH_TIME_FOUR
        get() = SharedPreferencesUtil.getIntSharedPreference(
            context,"PREF_SH_lunchTime",
            0
        ) 
        set(value) {
            field = value
            SharedPreferencesUtil.putSharedPreference(
                context,
                "PREF_SH_lunchTime",
                field
            )
        }

    /**
     * Each assignment goes through its setter, so resetting classRoom also zeroes the old int key.
     */
    fun resetSchoolDetail() {
        grade = 0
        classRoom = ""
        major = ""
        lunchTime = 0
    }
}
