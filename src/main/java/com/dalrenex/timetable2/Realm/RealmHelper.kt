/*
 * Keeps the app's local Realm store and wraps it in a single shared helper: it seeds default rows
 * on first launch, edits the one Preferences row and the home-screen widget rows, and stores
 * coupon, school, major and search-history rows. The companion `instance` holds one RealmHelper,
 * whose `realm` is opened once in `init`, and every method runs on that instance. Most writes
 * first read a managed object outside a transaction, then change it inside `executeTransaction`,
 * which commits before the call returns. Login and seeding also keep Firebase Cloud Messaging
 * topic subscriptions in step with the profile values stored in Preferences.
 */
package com.dalrenex.Timetable2.Realm

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.RealmObject.Appwidgets
import com.dalrenex.Timetable2.RealmObject.Coupon_table
import com.dalrenex.Timetable2.RealmObject.Major_table
import com.dalrenex.Timetable2.RealmObject.News
import com.dalrenex.timetable2.RealmObject.Preferences
import com.dalrenex.Timetable2.RealmObject.School_table
import com.dalrenex.Timetable2.RealmObject.SearchResultsTable
import com.dalrenex.timetable2.RealmObject.Today_Appwidgets
import com.dalrenex.Timetable2.RealmObject.goTo_table
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.Timetable2.constants.UserInfo

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort

@Suppress("unused", "UNCHECKED_CAST")
class RealmHelper {
    /**
     * Assigned only in `init`; callers can read it but not replace it, so every method shares this
     * one Realm instance.
     */
    var realm: Realm
        private set

    /**
     * Seeds the store at most once per install by checking a boolean kept in SharedPreferences.
     * The file name and the key both come from the same string resource, and a missing key reads
     * as false.
     */
    fun CheckCreateRealmObject(context: Context) {
        val pref: SharedPreferences = context.getSharedPreferences(context.resources.getString(R.string.createRealm), Context.MODE_PRIVATE)
        val isCreateRealm: Boolean = pref.getBoolean(context.resources.getString(R.string.createRealm),false)
        // False runs the seeding; true only logs, so calling this on every launch changes nothing
        // after the first run.
        if(isCreateRealm == false) createRealmObject(pref, context)
        else if(isCreateRealm == true) Log.e("기존사용자", "기존사용자")
    }

    /**
     * The flag is written before any row is created, so a seed that fails partway is not retried
     * by a later CheckCreateRealmObject call. Each block below checks for existing rows on its
     * own, so rows that are already present are never duplicated.
     */
    private fun createRealmObject(pref: SharedPreferences, context: Context) {
        // `apply()` writes the flag asynchronously, but SharedPreferences reads see the new value
        // in memory straight away.
        val editor = pref.edit()
        editor.putBoolean(context.resources.getString(R.string.createRealm),true)
        editor.apply()

        // The goTo row is created only when the table is empty; it gets id 1 and the value
        // "start". update_GoTo later edits this row.
        var main: goTo_table? = queryFirst(goTo_table::class.java)
        if (main == null) {
            main = goTo_table()
            main.id = 1
            main.goTo = "start"
            addData<goTo_table>(main)
        }

        // The six News rows are added only when the table has no rows at all, so a table with even
        // one row is left alone.
        val newsFinish: RealmResults<News> = queryAll(News::class.java)
        if (newsFinish.isEmpty()) {
            val news: News = News()
            // The flags are matched to the names by index. For example, index 0 gives id 0
            // "FirstMeet" with active 1, and index 2 gives id 2 "Grouping" with active 0.
            val activeTable: IntArray = intArrayOf(1,0,0,1,1,0)
            val nameTable: Array<String> = arrayOf("FirstMeet", "IconImages", "Grouping", "hasRefreshedFriends", "registerPush", "goCommunity")
            // Reusing one unmanaged News object works because copyToRealm copies its current
            // fields into a new managed row on each pass of the loop.
            for (i in 0 until nameTable.size) {
                news.id = i.toLong()
                news.name = nameTable[i]
                news.active = activeTable.get(i)
                addData<News>(news)
            }
        }

        // Creating the Preferences row also creates a starter timetable through
        // TSApplication.dbHelper. That timetable's id is then stored as both the main and the
        // widget timetable.
        val preferences: Preferences? = queryFirst(Preferences::class.java)
        if (preferences == null) {
            val preferences = Preferences()

            // The id returned here is passed into the course insert and into both timetable-id
            // fields below.
            val baseTimetableId = TSApplication.dbHelper.insertPrivateTimetableOwn(
                TSApplication.db,
                "",
                context.getString(R.string.timetable),
                System.currentTimeMillis()
            )
            // The course belongs to the timetable created just above, and its id is then used for
            // the session and the note.
            val baseCourseId = TSApplication.dbHelper.insertPrivateCourse(
                TSApplication.db,
                baseTimetableId,
                context.getString(R.string.title),
                "",
                4,
                System.currentTimeMillis()
            )
            // The two times are passed as 9 * 60 = 540 and 10 * 60 + 30 = 630.
            TSApplication.dbHelper.insertPrivateSession(
                TSApplication.db,
                baseCourseId,
                context.getString(R.string.place),
                2,
                9 * 60,
                10 * 60 + 30,
                System.currentTimeMillis()
            )
            TSApplication.dbHelper.insertPrivateNote(
                TSApplication.db,
                baseCourseId
            )


            // These defaults match what updatePreferencesLogout writes, except for the fields that
            // logout leaves alone (theme, days, hours, format, widget and login settings).
            preferences.setId(0)
            preferences.set_premium(0)
            preferences.setTheme(2)
            preferences.setStart_day_of_week(1)
            preferences.setEnd_day_of_week(7)
            preferences.setStarthour(8)
            preferences.setEndhour(21)
            preferences.setHour_format(0)
            preferences.setMain_timetable_id(baseTimetableId)
            preferences.setWidget_timetable_id(baseTimetableId)
            preferences.setWidget_transparent(0)
            preferences.setUser_login(0)
            preferences.setUser_id(0L)
            preferences.setUser_email("")
            preferences.setUser_name("")
            preferences.setUser_with_facebook(0)
            preferences.setFirst_run_millis(0L)
            preferences.setNotifications_on(1)
            preferences.setUser_school("")
            preferences.setCurrent_table_unikey(0L)
            preferences.setUser_school_id(0L)
            preferences.setUniversity_name("")
            preferences.setMajor_name("")
            preferences.setUni_year("")
            preferences.setOccupation_name("")
            preferences.setCompany_name("")
            preferences.setAge("")
            preferences.setUser_type("non-member")
            preferences.setUniversity_id(0L)
            preferences.setCampus_id(0L)
            preferences.setMajor_id(0L)
            preferences.setOccupation_id(0L)

            // The topic names are built from the defaults just set ("non-member" and id 0).
            // updatePreferencesUser_Login_Auto later rebuilds names from the stored values to
            // unsubscribe, so these two must stay in step.
            FirebaseMessaging.getInstance().subscribeToTopic("topic.user_type.non-member")
            FirebaseMessaging.getInstance().subscribeToTopic("topic.university.0")
            FirebaseMessaging.getInstance().subscribeToTopic("topic.campus.0")
            FirebaseMessaging.getInstance().subscribeToTopic("topic.major.0")
            FirebaseMessaging.getInstance().subscribeToTopic("topic.occupation.0")
            Log.e("도윤 순서", "pref Realm create")
            // The row is written only after all the setters run, so it is stored in one copy with
            // every default already filled in.
            addData<Preferences>(preferences)
        }
    }

    /********************** createRealmUpdate of SharePreferences Content ***********************/
    fun update_GoTo(key: String) {
        // The row is read outside the transaction; changing it inside `executeTransaction` is what
        // writes the change. If the table is empty, the transaction commits without doing
        // anything.
        val f: goTo_table? = realm.where(goTo_table::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.goTo = key
                }
            }
        })
    }

    /**
     * Like the other single-field Preferences setters below, this acts only on the first
     * Preferences row. It does nothing if createRealmObject has not made that row yet.
     */
    fun updatePreferencesNotificationsOn(data: Int) {
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setNotifications_on(data)
                }
            }
        })
    }

    fun updatePreferencesFirst_Run_Millis(data: Long) {
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setFirst_run_millis(data)
                }
            }
        })
    }

    fun updatePreferencesMain_Timetalbe_id(data: Long) {
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setMain_timetable_id(data)
                }
            }
        })
    }

    fun updatePreferencesTimetalbe_Unikey(data: Long) {
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setCurrent_table_unikey(data)
                }
            }
        })
    }

    fun updatePreferencesUser_Login(data: Int) {
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setUser_login(data)
                }
            }
        })
    }

    /**
     * Both fields change in the same transaction, so readers never see a new timetable id together
     * with the old transparency.
     */
    fun updatePreferencesWidget(widget_timetable_id: Long, widget_transparent: Int) {
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setWidget_timetable_id(widget_timetable_id)
                }
                if(f != null) {
                    f.setWidget_transparent(widget_transparent)
                }
            }
        })
    }

    /**
     * Stores the school name and its id together in user_school and user_school_id.
     */
    fun updatePreferencesUserSchool(school_name: String, university_id: Long) {
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setUser_school(school_name)
                }
                if(f != null) {
                    f.setUser_school_id(university_id)
                }
            }
        })
    }

    /**
     * Moves the push topic subscriptions from the stored profile to the new one, then saves the
     * new profile. The unsubscribe calls must run before the transaction, because they read the
     * old values that the transaction overwrites.
     */
    fun updatePreferencesUser_Login_Auto(user_email: String, user_id: Long, user_name: String,
                                         student: Int, university_name: String, university_id: Long,
                                         campus_name: String, campus_id: Long, major_name: String, major_id: Long,
                                         uni_year: String, occupation_name: String, occupation_id: Long,
                                         company_name: String, age: String) {
        // Any `student` value other than 0 or 1 leaves user_type empty, so the subscribed topic
        // becomes "topic.user_type.".
        var user_type = ""
        when(student) {
            0 -> user_type = "job"
            1 -> user_type = "student"
        }

        // This same managed row is used both to read the old topic values and to write the new
        // fields.
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()


        /** 로그인, 회원가입, 프로필 업데이트 : 구독 주제 세분화 **/
        FirebaseMessaging.getInstance().unsubscribeFromTopic("topic.user_type."+f?.getUser_type())
        // For example, a stored university_id of 12 unsubscribes from "topic.university.12".
        FirebaseMessaging.getInstance().unsubscribeFromTopic("topic.university."+f?.getUniversity_id().toString())
        FirebaseMessaging.getInstance().unsubscribeFromTopic("topic.campus."+f?.getCampus_id().toString())
        FirebaseMessaging.getInstance().unsubscribeFromTopic("topic.major."+f?.getMajor_id().toString())
        FirebaseMessaging.getInstance().unsubscribeFromTopic("topic.occupation."+f?.getOccupation_id().toString())
        Log.e("구독 취소", "(로그인, 회원가입, 프로필 업데이트) 구독 취소")


        // campus_name and `student` are not stored in Preferences. campus_name goes only to
        // UserInfo below, and `student` is saved only as the derived user_type.
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setUser_email(user_email)
                    f.setUser_id(user_id)
                    f.setUser_name(user_name)

                    f.setUniversity_name(university_name)
                    f.setMajor_name(major_name)
                    f.setUni_year(uni_year)
                    f.setOccupation_name(occupation_name)
                    f.setCompany_name(company_name)
                    f.setAge(age)
                    f.setUser_type(user_type)

                    f.setUniversity_id(university_id)
                    f.setCampus_id(campus_id)
                    f.setMajor_id(major_id)
                    f.setOccupation_id(occupation_id)
                }
            }
        })

        // Copies the new profile into the in-memory UserInfo fields so other code can read it
        // without a Realm query. Only the fields listed here are copied.
        UserInfo.universityName = university_name
        UserInfo.campusName = campus_name
        UserInfo.majorName = major_name
        UserInfo.age = age
        UserInfo.occupaionName = occupation_name
        UserInfo.companyName = company_name
        UserInfo.uni_year = uni_year

        /** 로그인, 회원가입, 프로필 업데이트 : 구독 주제 세분화 **/
        FirebaseMessaging.getInstance().subscribeToTopic("topic.user_type."+user_type)
        FirebaseMessaging.getInstance().subscribeToTopic("topic.university."+university_id.toString())
        FirebaseMessaging.getInstance().subscribeToTopic("topic.campus."+campus_id.toString())
        FirebaseMessaging.getInstance().subscribeToTopic("topic.major."+major_id.toString())
        FirebaseMessaging.getInstance().subscribeToTopic("topic.occupation."+occupation_id.toString())
        Log.e("주제 구독", user_type+ "/" + university_id + "/" + campus_id + "/" + major_id + "/" + occupation_id)
    }

    /**
     * Writes the grid range, hour format and theme in one transaction. The values are not checked,
     * so a start day after the end day is stored as given.
     */
    fun updatePreferencesTimetableAndTheme(start_day_of_week: Int, end_day_of_week: Int,
                                           start_hour: Int, end_hour: Int, hour_format: Int, theme: Int) {
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setStart_day_of_week(start_day_of_week)
                    f.setEnd_day_of_week(end_day_of_week)
                    f.setStarthour(start_hour)
                    f.setEndhour(end_hour)
                    f.setHour_format(hour_format)
                    f.setTheme(theme)
                }
            }
        })
    }

    /**
     * Resets the profile fields to the same defaults used at first launch. user_email, user_login
     * and the timetable settings are left as they are, and no push topic subscriptions are changed
     * here.
     */
    fun updatePreferencesLogout() {
        val f: Preferences? = realm.where(Preferences::class.java).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.setUser_school_id(0L)
                    f.setUser_school("")
                    f.setUser_with_facebook(0)
                    f.setUser_name("")
                    f.setUser_id(0L)
                    f.setUniversity_name("")
                    f.setMajor_name("")
                    f.setUni_year("")
                    f.setOccupation_name("")
                    f.setCompany_name("")
                    f.setAge("")
                    f.setUser_type("non-member")
                    f.setUniversity_id(0L)
                    f.setCampus_id(0L)
                    f.setMajor_id(0L)
                    f.setOccupation_id(0L)
                }
            }
        })

        // Clears the matching in-memory UserInfo fields. campusName is cleared too, even though
        // the Preferences row never stores it.
        UserInfo.universityName = ""
        UserInfo.campusName = ""
        UserInfo.majorName = ""
        UserInfo.age = ""
        UserInfo.occupaionName = ""
        UserInfo.companyName = ""
        UserInfo.uni_year = ""
    }

    /**
     * Matches by exact name and changes only the first row found. An unknown name changes nothing.
     */
    fun updateNews(name: String, active: Int) {
        val f: News? = realm.where(News::class.java).equalTo("name",name).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) f.active = active
            }
        })
    }

    /********************** createRealmUpdate of SharePreferences Content ***********************/


    /*************************************** Today Appwidgets Content ************************************/
    fun selectTodayAppwidgetFirst(appwidget_id: Int): Today_Appwidgets? {
        // Looks up the row by appwidget_id; returns null when that widget has no saved row.
        return realm.where(Today_Appwidgets::class.java).equalTo("appwidget_id", appwidget_id).findFirst()
    }

    /**
     * The new _num is one more than the current maximum, and 1 when the table is empty; for
     * example, a maximum of 4 gives 5. The appwidget_id is not checked, so calling this twice for
     * one widget stores two rows.
     */
    fun insertTodayAppwidgets(appwidget_Id: Int, timetable_id: Long?, transparent: Int, today: Int, text_color: Int) {
        var max: Number? = realm.where(Today_Appwidgets::class.java).max("_num")
        var newId: Int = 1
        if(max != null) newId = 1+max.toInt()
        val dto: Today_Appwidgets = Today_Appwidgets()
        dto._num = newId
        dto.appwidget_id = appwidget_Id
        dto.timetable_id = timetable_id
        dto.transparent = transparent
        dto.today = today
        dto.text_color = text_color
        addData<Today_Appwidgets>(dto)
    }

    /**
     * Changes only the first row with this appwidget_id. A null `transparent` or `timetable_id` is
     * written as given.
     */
    fun updateTodayAppwidgets(appwidget_id: Int, timetable_id: Long?, transparent: Int?, today: Int, text_color: Int) {
        val f: Today_Appwidgets? = realm.where(Today_Appwidgets::class.java).equalTo("appwidget_id",appwidget_id).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.timetable_id = timetable_id
                    f.transparent = transparent
                    f.today = today
                    f.text_color = text_color
                }
            }
        })
    }

    /**
     * Moves the stored day by one and wraps it within 1..7. change 0 goes back and change 1 goes
     * forward; any other value keeps the day but still applies the wrap.
     */
    fun updateTodayAppwidgets_day(appwidget_id: Int, change: Int) {
        val f: Today_Appwidgets? = realm.where(Today_Appwidgets::class.java).equalTo("appwidget_id",appwidget_id).findFirst()
        var day = f?.today
        if(day != null) {
            when (change) {
                0 -> day -= 1
                1 -> day += 1
            }
            // For example, today 7 with change 1 becomes 8 and wraps to 1, and today 1 with change
            // 0 becomes 0 and wraps to 7.
            if(day < 1) day = 7
            else if(day > 7) day = 1
        }

        // When no row matches, `day` stays null and the transaction writes nothing.
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.today = day
                }
            }
        })
    }

    /**
     * Deletes only the first row with this appwidget_id; a missing row is skipped without error.
     */
    fun deleteTodayAppwidgets(appwidget_id: Int) {
        val f: Today_Appwidgets? = realm.where(Today_Appwidgets::class.java).equalTo("appwidget_id",appwidget_id).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) f.deleteFromRealm()
            }
        })
    }
    /**************************************** Today Appwidgets Content *************************************/






    /*************************************** Appwidgets Content ******************************************/

    fun selectAppwidgetFirst(appwidget_id: Int): Appwidgets? {
        return realm.where(Appwidgets::class.java).equalTo("appwidget_id", appwidget_id).findFirst()
    }

    /**
     * Uses the same max-plus-one numbering as insertTodayAppwidgets, and again does not check for
     * an existing row with this appwidget_id.
     */
    fun insertAppwidgets(appwidget_id: Int, timetable_id: Long, transparent: Int, startday: Int, endday: Int, startHour: Int, endHour: Int) {
        var max: Number? = realm.where(Appwidgets::class.java).max("_num")
        var newId: Int = 1
        if(max != null) newId = 1+max.toInt()
        val dto: Appwidgets = Appwidgets()
        dto._num = newId
        dto.appwidget_id = appwidget_id
        dto.timetable_id = timetable_id
        dto.transparent = transparent
        dto.startday = startday
        dto.endday = endday
        dto.starthour = startHour
        dto.endhour = endHour
        addData<Appwidgets>(dto)
    }


    /**
     * Overwrites every display field of the first matching row in one transaction; with no match
     * it does nothing.
     */
    fun updateAppwidgets(appwidget_id: Int, timetable_id: Long, transparent: Int, startday: Int, endday: Int, startHour: Int, endHour: Int) {
        val f: Appwidgets? = realm.where(Appwidgets::class.java).equalTo("appwidget_id", appwidget_id).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) {
                    f.timetable_id = timetable_id
                    f.transparent = transparent
                    f.startday = startday
                    f.endday = endday
                    f.starthour = startHour
                    f.endhour = endHour
                }
            }
        })
    }

    fun deleteAppwidgets(appwidget_id: Int) {
        val f: Appwidgets? = realm.where(Appwidgets::class.java).equalTo("appwidget_id",appwidget_id).findFirst()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if(f != null) f.deleteFromRealm()
            }
        })
    }

    /**************************************** Appwidgets Content *******************************************/




    /*************************************** Coupon Content ************************************/

    /** coupon **/
    fun selectCoupon(expire: Int): RealmResults<Coupon_table> {
        // Filters on the stored is_expire value exactly, so passing the same value used in
        // insertCoupon returns those coupons.
        return realm.where(Coupon_table::class.java).equalTo("is_expire", expire).findAll()
    }

    /**
     * The local id is max-plus-one and separate from the given coupon_id, so inserting the same
     * coupon twice gives two rows. `desc` is stored in `info` and goods_img_mobile in goods_img.
     */
    fun insertCoupon(coupon_id: Long, name: String, goods_img_mobile: String, limit_date: String,
                     is_expire: Int, coupon_img: String, brand: String, desc: String) {
        var max: Number? = realm.where(Coupon_table::class.java).max("id")
        var newId: Int = 1
        if(max != null) newId = 1+max.toInt()
        val dto: Coupon_table = Coupon_table()
        dto.id = newId
        dto.coupon_id = coupon_id
        dto.name = name
        dto.goods_img = goods_img_mobile
        dto.limit_date = limit_date
        dto.is_expire = is_expire
        dto.coupon_img = coupon_img
        dto.brand = brand
        dto.info = desc
        addData<Coupon_table>(dto)
    }
    /**************************************** Coupon Content *****************************************/




    /*************************************** SearchUser Content ************************************/

    /** school **/
    fun selectSchool(school_name: String): RealmResults<School_table> {
        // Realm `contains` matches substrings, and case-sensitively by default.
        return realm.where(School_table::class.java).contains("school_name", school_name).findAll()
    }

    /**
     * The new id is max-plus-one over School_table, and 1 when it is empty; school_id is stored as
     * given.
     */
    fun insertSchool(school_id: Int, counts: Int, name: String, region: String) {

        var max: Number? = realm.where(School_table::class.java).max("id")
        var newId: Int = 1
        if(max != null) newId = 1+max.toInt()

        val dto: School_table = School_table()
        dto.setId(newId)
        dto.setSchool_id(school_id)
        dto.setSchool_count(counts)
        dto.setSchool_name(name)
        dto.setSchool_region(region)
        addData<School_table>(dto)
    }

    /** major **/
    fun selectMajor(schoolid: Int, majorname: String): RealmResults<Major_table> {
        // A row must match the campus id, and its major name or its college name must contain the
        // text. The group keeps the `or` from ending the campus filter.
        return realm.where(Major_table::class.java).equalTo("campus_id", schoolid)
            .beginGroup().contains("major_name", majorname).or().contains("college_name", majorname).endGroup()
            .findAll()
    }

    fun insertMajor(major_id: Int, campus_id: Int, counts: Int, major_name: String, college_name: String) {

        // Uses the same max-plus-one id numbering as the other insert methods.
        var max: Number? = realm.where(Major_table::class.java).max("id")
        var newId: Int = 1
        if(max != null) newId = 1+max.toInt()

        val dto: Major_table = Major_table()
        dto.id = newId
        dto.major_id = major_id
        dto.major_name = major_name
        dto.major_count = counts
        dto.campus_id = campus_id
        dto.college_name = college_name
        addData<Major_table>(dto)
    }

    /** search text Insert **/
    fun insertSearchResults(result_text: String) {
        // Each call adds a new row even when the same text was already stored. SortResult removes
        // duplicates when reading, and updateSearchResults refreshes the time on existing rows.
        var max: Number? = realm.where(SearchResultsTable::class.java).max("id")
        var newId: Int = 1
        if(max != null) newId = 1+max.toInt()

        val dto: SearchResultsTable = SearchResultsTable()
        dto.setId(newId)
        dto.setResult(result_text)
        dto.setSearch_time(System.currentTimeMillis())
        addData<SearchResultsTable>(dto)
    }

    /** search text Update. 기존에 검색 했을 때 동시간 갱신 위함 **/
    fun updateSearchResults(result: String) {
        // Every row with exactly this text gets the current time, which moves the search to the
        // top of SortResult's newest-first order.
        val results: RealmResults<SearchResultsTable> = realm.where(SearchResultsTable::class.java).equalTo("result", result).findAll()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                for(f in results) {
                    if(f != null) f.setSearch_time(System.currentTimeMillis())
                }
            }
        })
    }

    /** search text Delete **/
    fun deleteSearchResult(result: String) {
        // The query and deletes run on Realm's background thread inside the async transaction, so
        // they use the `realm` handed to `execute` and not the helper's field.
        realm.executeTransactionAsync(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                val rows: RealmResults<SearchResultsTable> = realm.where(SearchResultsTable::class.java).equalTo("result", result).findAll()
                for (row in rows) {
                    row.deleteFromRealm()
                }
            }
        }, object : Realm.Transaction.OnSuccess {
            // Both callbacks are empty, so the caller gets no notice of when the delete finishes
            // or fails.
            override fun onSuccess() {
            }
        }, object : Realm.Transaction.OnError {
            override fun onError(error: Throwable) {
            }
        })
    }

    /**
     * Returns the same first Preferences row that every update method edits, or null before it is
     * seeded.
     */
    fun findUserInfo(): Preferences? {
        return realm.where(Preferences::class.java).findFirst()
    }

    /*************************************** SearchUser Content ************************************/


    /************************************** Sort Content ****************************************/
    fun <T : RealmObject> SortResult(clazz: Class<T>): RealmResults<T> {
        // Sorts newest first by search_time, then keeps one row per distinct `result`. The class
        // must have both fields, or Realm throws when the query runs.
        return realm.where(clazz).findAll().sort("search_time", Sort.DESCENDING).where().distinct("result")
    }
    /*************************************** Sort Content ***************************************/


    /********************************** Migrate Content ***********************************/
    fun <T : List<out RealmObject>, T2 : RealmObject> migrateTable(data: T, realmobject: Class<T2>) {
        // Clears every row of `realmobject` before inserting `data`. The delete commits in its own
        // transaction before the insert runs.
        deleteAll(realmobject)

        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                // insertOrUpdate writes the list without returning managed copies, so the objects
                // in `data` stay unmanaged.
                this@RealmHelper.realm.insertOrUpdate(data)
            }
        })
    }

    /**
     * Unlike migrateTable, this keeps the existing rows and only adds copies; a null list commits
     * an empty transaction.
     */
    fun <T : List<out RealmObject>?, T2 : RealmObject> migrateAppwidgetTable(data: T, realmobject: Class<T2>) {
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {

                if (data != null) {
                    this@RealmHelper.realm.copyToRealm(data)
                }
            }
        })
    }
    /**************************************** Migrate Content *****************************************/

    fun <T : RealmObject> addData(data: T) {
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) { this@RealmHelper.realm.copyToRealm(data) }
        })
    }

    /**
     * No sort is applied, so "first" follows Realm's own result order; returns null on an empty
     * table.
     */
    fun <T : RealmObject> queryFirst(clazz: Class<T>): T? {
        return realm.where(clazz).findFirst()
    }

    fun <T : RealmObject> queryAll(clazz: Class<T>): RealmResults<T> {
        return realm.where(clazz).findAll()
    }

    /**
     * The class must have a "topic" field; the value is matched exactly.
     */
    fun <T : RealmObject> queryTopicMessage(clazz: Class<T>, topic: String): RealmResults<T> {
        return realm.where(clazz).equalTo("topic", topic).findAll()
    }

    fun <T : RealmObject> queryFirstTopicMessage(clazz: Class<T>, topic: String): T? {
        return realm.where(clazz).equalTo("topic", topic).findFirst()
    }

    /**
     * `data` must be a managed object that belongs to this Realm, because deleteFromRealm works
     * only on managed objects.
     */
    fun <T : RealmObject> delete(data: T) {
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) { data.deleteFromRealm() }
        })
    }

    /**
     * The results are read before the transaction, and they update live, so the delete removes
     * every row present when it commits.
     */
    fun <T : RealmObject> deleteAll(clazz: Class<T>) {
        val results: RealmResults<T> = realm.where(clazz).findAll()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                results.deleteAllFromRealm()
            }
        })
    }

    /**
     * Deletes every row whose topic equals the given value exactly; with no match, the transaction
     * commits without doing anything.
     */
    fun <T : RealmObject> deleteTopicMessage(clazz: Class<T>, topic: String) {
        val results: RealmResults<T> = realm.where(clazz).equalTo("topic", topic).findAll()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                results.deleteAllFromRealm()
            }
        })
    }

    /**
     * Matches the given id against the "connectionId" field and deletes every row found.
     */
    fun <T : RealmObject> deleteTopic(clazz: Class<T>, id: String) {
        val results: RealmResults<T> = realm.where(clazz).equalTo("connectionId", id).findAll()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                results.deleteAllFromRealm()
            }
        })
    }

    /**
     * If opening the default instance throws, this opens a fresh configuration that deletes the
     * Realm file when the schema needs migration, which loses any stored data in that case.
     */
    init {
        realm = try {
            Realm.getDefaultInstance()
        } catch (e: Exception) {
            Realm.getInstance(
                RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()
            )
        }
    }

    /**
     * Realm instances are confined to the thread that opened them, so this shared helper should be
     * used only from the thread that first loads the class.
     */
    companion object {
        /**
         * Created as soon as the companion loads, so the getter's null branch is only a fallback.
         */
        private var helper: RealmHelper? =
            RealmHelper()

        /**
         * Returns the one shared helper. No shown code resets `helper` to null, so the same Realm
         * is reused by every caller.
         */
        val instance: RealmHelper
            get() {
                if (helper == null) {
                    helper =
                        RealmHelper()
                }
                return helper as RealmHelper
            }
    }
}
