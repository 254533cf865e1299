/*
 * Brings the app's Realm database schema forward one version at a time. Each step adds, reshapes
 * or removes object classes and fields, and a few steps move stored values into SharedPreferences.
 * migrate is the only entry point: it walks a counter through a chain of if blocks, and each block
 * calls one private step that edits the shared DynamicRealm schema, and sometimes its objects,
 * then advances the counter so the next block fires. The steps must run in ascending order because
 * later ones read, extend or remove classes and fields that earlier ones create. Several steps
 * also subscribe to or unsubscribe from Firebase Cloud Messaging topics.
 */
package com.dalrenex.timetable2.Realm

import android.content.Context
import android.text.TextUtils

import com.google.firebase.messaging.FirebaseMessaging
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmSchema

import java.util.Calendar

/**
 * Implements Realm's RealmMigration callback. The held Context is read only by the version 26
 * step, which opens the login SharedPreferences, and it is passed to the version 28 step, which
 * writes values through SharedPreferencesUtil.
 */
class RealmMigrations(val context: Context) : RealmMigration {

    /**
     * Realm calls this when the schema version on disk is lower than the configured one, inside
     * the migration's write transaction, so all schema and object changes made here are committed
     * together. oldVersion is the version found on disk. newVersion is never read, so the chain
     * decides on its own where to stop: after the block for 28.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // A mutable copy is needed because each block bumps the counter so that the block below it
        // matches. For example, a file at version 26 runs the steps for 26, 27 and 28 in turn and
        // leaves the counter at 29.
        var oldVersion = oldVersion
        //oldVersion - 마이그레이션하기 전 버전
        //schema - 모든 realmobject 클래스를 포함하고 있는 db schema를 의미
        DLog.e("migration version 1 : " + oldVersion)
        // This one RealmSchema instance is passed to every step, so a class created by an earlier
        // step is visible to the later steps within the same call.
        val schema = realm.schema

        // These are plain sequential ifs rather than else-ifs, because each block must see the
        // counter already advanced by the block above it; with else-if only one step would run per
        // migration.
        if (oldVersion == 1L) {
            updateToVersion2(realm, schema)
            oldVersion++
        }

        if (oldVersion == 2L) {
            updateToVersion3(realm, schema)
            oldVersion++
        }

        if (oldVersion == 3L) {
            updateToVersion4(realm, schema)
            oldVersion++
        }

        // From this step through the one for 25, a step receives only the schema. It changes
        // classes and fills new fields with transform, and it does not query or create objects;
        // the version 18 block also clears one class's objects itself.
        if (oldVersion == 4L) {
            updateToVersion5(schema)
            oldVersion++
        }

        //버전 6 단계는 건너뛰고 바로 7로 이동
        if (oldVersion == 5L) {
            // When the counter is 5, the method named updateToVersion6 runs and the counter moves
            // by two, to 7. No block tests for 6, so the next block to fire is the one for 7.
            updateToVersion6(schema)
            oldVersion++
            oldVersion++
        }

        if (oldVersion == 7L) {
            updateToVersion7(schema)
            oldVersion++
        }

        if (oldVersion == 8L) {
            updateToVersion8(schema)
            oldVersion++
        }

        if (oldVersion == 9L) {
            updateToVersion9(schema)
            oldVersion++
        }

        if (oldVersion == 10L) {
            updateToVersion10(schema)
            oldVersion++
        }

        if (oldVersion == 11L) {
            updateToVersion11(schema)
            oldVersion++
        }

        if (oldVersion == 12L) {
            updateToVersion12(schema)
            oldVersion++
        }

        if (oldVersion == 13L) {
            updateToVersion13(schema)
            oldVersion++
        }

        if (oldVersion == 14L) {
            updateToVersion14(schema)
            oldVersion++
        }

        if (oldVersion == 15L) {
            updateToVersion15(schema)
            oldVersion++
        }

        if (oldVersion == 16L) {
            updateToVersion16(schema)
            oldVersion++
        }

        if (oldVersion == 17L) {
            updateToVersion17(schema)
            oldVersion++
        }

        if (oldVersion == 18L) {
            // All stored FeverTimeTable objects are deleted before the version 18 schema changes
            // run. The class itself stays in the schema; only its objects are removed.
            realm.delete("FeverTimeTable")
            updateToVersion18(schema)
            oldVersion++
        }

        if (oldVersion == 19L) {
            updateToVersion19(schema)
            oldVersion++
        }

        if (oldVersion == 20L) {
            updateToVersion20(schema)
            oldVersion++
        }

        if (oldVersion == 21L) {
            updateToVersion21(schema)
            oldVersion++
        }

        if (oldVersion == 22L) {
            updateToVersion22(schema)
            oldVersion++
        }

        if (oldVersion == 23L) {
            updateToVersion23(schema)
            oldVersion++
        }

        if (oldVersion == 24L) {
            updateToVersion24(schema)
            oldVersion++
        }

        if (oldVersion == 25L) {
            updateToVersion25(schema)
            oldVersion++
        }

        if (oldVersion == 26L) {
            // From 26 on, steps also receive the DynamicRealm, so they can query, create and
            // delete objects as well as change the schema.
            updateToVersion26(realm, schema)
            oldVersion++
        }

        if (oldVersion == 27L) {
            updateToVersion27(realm, schema)
            oldVersion++
        }

        if (oldVersion == 28L) {
            // Only this step gets the Context, because it copies values out of Realm into
            // SharedPreferences before removing them from the database.
            updateToVersion28(context, realm, schema)
            oldVersion++
        }
        // After the version 28 step this logs 29. The log at the top of the method shows the
        // starting version, so the two lines together show how far the chain advanced.
        DLog.e("migration version 2 : " + oldVersion)

    }

    /**
     * Moves a few values out of Realm and then drops their Realm copies. It takes the fever time
     * and authorization key from the first UserData object, and the doneIntro flag and versionCode
     * from the first Preferences object. It also empties PhoneTimeTable and deletes the first
     * Coupon_table object. A null schema skips everything except the PhoneTimeTable delete.
     */
    private fun updateToVersion28(context: Context, realm: DynamicRealm, schema: RealmSchema?) {
        //PhoneTimeTable 데이터 날리기
        realm.delete("PhoneTimeTable")

        // Guards every schema and object step below; the PhoneTimeTable delete above runs whether
        // or not the schema is null.
        if (schema != null) {
            //유저 토큰 지우기, 토큰과 피버 타임은 SharedPreferences로 옮김
            if (schema.get("UserData") != null) {
                // The logged text says user data exists and is being deleted; the lookup and the
                // deletion follow.
                L.d("유저 데이터 존재라서 삭제!" + " ")

                // Only the first UserData object is read and deleted. The version 26 step creates
                // at most one such object, with primary key 0, so in practice that object is this
                // one; findFirst gives null when there are none.
                val userData = realm.where("UserData").findFirst()
                if (userData != null) {
                    // Both values must be read here, before deleteFromRealm below, because a
                    // deleted Realm object can no longer be read.
                    val authorizationKey = userData.getString("authorizationKey")
                    val feverTime = userData.getInt("feverTime")

                    // A fever time of zero is treated as unset and is not copied, so
                    // SharedPreferences keeps whatever it held. A value such as 15, which the
                    // version 26 step writes for every migrated login, is copied.
                    if (feverTime != 0) {
                        SharedPreferencesUtil.setFeverTime(context, feverTime)
                    }
                    // TextUtils.isEmpty is true for both null and an empty string, so only a key
                    // with at least one character is written to SharedPreferences.
                    if (!TextUtils.isEmpty(authorizationKey)) {
                        SharedPreferencesUtil.setAuthKey(context, authorizationKey)
                    }
                    // Deletion happens only after both values have been copied. Moving this line
                    // above the reads would make them fail on a removed object.
                    userData.deleteFromRealm()
                }
            }

            //쿠폰 데이터를 삭제
            if (schema.get("Coupon_table") != null) {
                // Just the first Coupon_table object is removed; any other objects of that class
                // stay in the database.
                val couponData = realm.where("Coupon_table").findFirst()
                if (couponData != null) {
                    couponData.deleteFromRealm()
                }
            }

            //버젼 코드 불러오기
            val preferences = realm.where("Preferences").findFirst()

            // Default used when no Preferences object exists: doneIntro counts as false, so
            // nothing is written for it.
            var doneInit = false
            if (preferences != null) {
                doneInit = preferences.getBoolean("doneIntro")
            }

            // Also a default for a missing Preferences object: versionCode counts as 0, which the
            // next check treats as unset.
            var versionCode = 0
            if (preferences != null) {
                versionCode = preferences.getInt("versionCode")
            }
            // Zero means unset and is not written. Existing Preferences objects were given a
            // nonzero literal by the version 13 step, so their value is carried over unless later
            // code changed it.
            if (versionCode != 0) {
                SharedPreferencesUtil.setUpdateVersion(context, versionCode)
            }

            //인트로 확인했는 지 여부 저장
            if (doneInit) {
                // setViewIntro takes no value; it only records that the intro was seen. A false
                // flag writes nothing, and SharedPreferences keeps its previous state.
                SharedPreferencesUtil.setViewIntro(context)
            }

            //Preferences version저장하던 거 삭제
            val prefe = schema.get("Preferences")
            // The fields are removed only after their values were read above; reversing the order
            // would lose them. removeField changes the class, so both fields disappear from every
            // Preferences object, not just the first.
            if (prefe != null) {
                prefe.removeField("doneIntro")
                prefe.removeField("versionCode")
            }
        }
    }

    /**
     * Adds a nullable recommendCode string to UserData when that class exists, and creates
     * ScreenMessageData with an int primary key if it is missing. The realm parameter is not used.
     */
    private fun updateToVersion27(realm: DynamicRealm, schema: RealmSchema?) {
        if (schema != null) {
            //UserData table 컬럼 추가
            val userData = schema.get("UserData")
            if (userData != null) {
                // Declared with String::class.java and no attribute, so the column accepts null.
                // No transform follows, so existing UserData objects are not given a value here.
                userData.addField("recommendCode", String::class.java)
            }

            //ScreenMessage Table 생성
            if (schema.get("ScreenMessageData") == null) {
                // Created only once: when a ScreenMessageData class already exists, it is left as
                // it is, even if its fields differ.
                schema.create("ScreenMessageData")
                        .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                        .addField("message_type", Int::class.javaPrimitiveType)
                        .addField("message", String::class.java)
            }
        }

    }

    /**
     * Creates UniversityData, OccupationData and StudentData, then UserData, which links to all
     * three, and seeds one UserData object from the login SharedPreferences and the first
     * Preferences object. Each class is created only when absent. Because schema is nullable, the
     * first three blocks use safe calls and do nothing on null.
     */
    private fun updateToVersion26(realm: DynamicRealm, schema: RealmSchema?) {
        // In Kotlin, Int::class.java is the primitive int, so the setNullable calls are what let
        // universityId and admissionYear hold null.
        if (schema?.get("UniversityData") == null) {
            //university table 생성
            schema?.create("UniversityData")
                    ?.addField("universityId", Int::class.java)
                    ?.setNullable("universityId", true)
                    ?.addField("universityName", String::class.java)
                    ?.addField("major", String::class.java)
                    ?.addField("majorId", String::class.java)
                    ?.addField("admissionYear", Int::class.java)
                    ?.setNullable("admissionYear", true)
        }

        // Same pattern as UniversityData: the id and age columns are primitive ints made nullable,
        // and the name columns are nullable strings.
        if (schema?.get("OccupationData") == null) {
            //occupation table 생성
            schema?.create("OccupationData")
                    ?.addField("occupationId", Int::class.java)
                    ?.setNullable("occupationId", true)
                    ?.addField("occupationName", String::class.java)
                    ?.addField("companyName", String::class.java)
                    ?.addField("age", Int::class.java)
                    ?.setNullable("age", true)
        }

        // schoolId and schoolType are made nullable in the same way. A StudentData class that
        // already exists is not touched.
        if (schema?.get("StudentData") == null) {
            //student table 생성
            schema?.create("StudentData")
                    ?.addField("schoolId", Int::class.java)
                    ?.setNullable("schoolId", true)
                    ?.addField("schoolName", String::class.java)
                    ?.addField("schoolType", Int::class.java)
                    ?.setNullable("schoolType", true)
        }

        // The whole UserData block, including the object seeding, runs only when UserData does not
        // exist yet, so a database that already has the class never gets a seeded object from this
        // step.
        if (schema?.get("UserData") == null) {
            // Reads the login key from the private SharedPreferences file named after
            // TSApplication's simple class name. A missing key yields null, which the isEmpty
            // check below treats as "no login".
            val loginData = context.getSharedPreferences(TSApplication::class.java.simpleName, Context.MODE_PRIVATE)
            val authorization_key: String? = loginData.getString("authorization_key", null)
            // May be null. The profile fields below then receive null through the safe calls,
            // which the nullable string columns and the nullable userId accept.
            val preferences = realm.where("Preferences").findFirst()

            // UserData must be created after the three classes above, because addRealmObjectField
            // gets their schemas from schema.get and links to them. If UserData came first, those
            // lookups would find no classes to link to.
            if (schema != null) {
                //유저정보 Realm테이블 생성 및 Migration작업
                schema.create("UserData")
                        .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                        .addField("authorizationKey", String::class.java)
                        .addField("userId", Long::class.javaPrimitiveType)
                        .setNullable("userId", true)
                        .addField("userName", String::class.java)
                        .addField("userDateOfBirth", String::class.java)
                        .addField("userEmail", String::class.java)
                        .addField("userPhoneNum", String::class.java)
                        .addField("userCashPoint", Int::class.java)
                        .setNullable("userCashPoint", true)
                        .addField("profileImageUrl", String::class.java)
                        .addField("feverTime", Int::class.java)
                        .setNullable("feverTime", true)
                        .addField("userOccupationType", Int::class.java)
                        .setNullable("userOccupationType", true)
                        .addRealmObjectField("universityData", schema.get("UniversityData"))
                        .addRealmObjectField("occupationData", schema.get("OccupationData"))
                        .addRealmObjectField("studentData", schema.get("StudentData"))

                //로그인 데이터가 존재하는 경우에만 UserData 객체를 생성
                if (!TextUtils.isEmpty(authorization_key)) {
                    // Created with primary key 0, so this step leaves at most one UserData object.
                    // The version 28 step relies on the same single-object shape when it reads and
                    // deletes the first one.
                    val userData = realm.createObject("UserData", 0)
                    if (userData != null) {
                        userData.set("authorizationKey", authorization_key)
                        // userId was made nullable above, so a null from a missing Preferences
                        // object can be stored; the three linked objects are left unset.
                        userData.set("userId", preferences?.getLong("user_id"))
                        userData.set("userName", preferences?.getString("user_name"))
                        userData.set("userDateOfBirth", preferences?.getString("birth"))
                        userData.set("userEmail", preferences?.getString("user_email"))
                        userData.set("userPhoneNum", preferences?.getString("phone"))
                        userData.set("profileImageUrl", preferences?.getString("profileImg"))
                        // Every migrated login gets a fever time of 15. Because this is nonzero,
                        // the version 28 step later copies it into SharedPreferences.
                        userData.set("feverTime", 15)
                    }
                }
            }
        }
    }

    /**
     * Removes doneNewBadgeInviteButton, which the version 21 step added with a default of false.
     * Nothing happens when the Preferences class is missing.
     */
    private fun updateToVersion25(schema: RealmSchema?) {
        //Preferences
        val preferences = schema?.get("Preferences")
        if (preferences != null) {
            preferences.removeField("doneNewBadgeInviteButton")
        }
    }

    /**
     * Adds a search index on timeStamp, which speeds up queries that filter on it. This only
     * happens when UserLSUsageObj exists, which the version 23 step normally ensures.
     */
    private fun updateToVersion24(schema: RealmSchema?) {
        //UserLSUsageObj
        val userLSUsageObj = schema?.get("UserLSUsageObj")
        if (userLSUsageObj != null) {
            userLSUsageObj.addIndex("timeStamp")
        }
    }

    /**
     * Creates UserLSUsageObj if it is missing, then adds an expired_type string to Coupon_table.
     * The two parts are independent, and either one is skipped when its class lookup gives null.
     */
    private fun updateToVersion23(schema: RealmSchema?) {
        //UserLSUsageObj
        if (schema?.get("UserLSUsageObj") == null) {
            // Every non-key field here carries REQUIRED, so string fields such as packageName and
            // userEmail cannot hold null in new objects. The primary key uses the primitive int
            // that Int::class.java denotes.
            schema?.create("UserLSUsageObj")
                    ?.addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    ?.addField("phoneType", Int::class.java, FieldAttribute.REQUIRED)
                    ?.addField("timeStamp", Long::class.java, FieldAttribute.REQUIRED) // 시간
                    ?.addField("tsType", Int::class.java, FieldAttribute.REQUIRED)
                    ?.addField("packageName", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("packageClassName", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("userEmail", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("payCash", Int::class.java, FieldAttribute.REQUIRED)
                    ?.addField("credit", Int::class.java, FieldAttribute.REQUIRED)
        }

        //Coupon_table
        val couponTable = schema?.get("Coupon_table")
        // expired_type has no REQUIRED attribute, so it is nullable. The transform still sets it
        // to an empty string on each existing Coupon_table object, so those objects start with a
        // string rather than null.
        couponTable?.addField("expired_type", String::class.java)?.transform { obj ->
            obj.set("expired_type", "")
        }
    }

    /**
     * Adds four REQUIRED fields to LockAlarmTable with no transform, so this step gives existing
     * alarms no explicit values. Each call uses a safe call, so all four are skipped if the class
     * is missing.
     */
    private fun updateToVersion22(schema: RealmSchema?) {
        val lockAlarmTable = schema?.get("LockAlarmTable")
        // LockAlarmTable is created by the version 19 step, so on a normal upgrade path it exists
        // by the time this runs.
        lockAlarmTable?.addField("userPoint", Int::class.java, FieldAttribute.REQUIRED)
        lockAlarmTable?.addField("challengeCash", Int::class.java, FieldAttribute.REQUIRED)
        lockAlarmTable?.addField("screenLockId", Int::class.java, FieldAttribute.REQUIRED)
        lockAlarmTable?.addField("isRewardPossible", Boolean::class.java, FieldAttribute.REQUIRED)
    }

    /**
     * Adds doneNewBadgeInviteButton and sets it to false on each existing Preferences object. The
     * version 25 step removes the field again, so databases that pass through both steps end up
     * without it.
     */
    private fun updateToVersion21(schema: RealmSchema?) {
        /* ====================================================================
         * Preferences
         * ====================================================================*/
        val preferences = schema?.get("Preferences")
        preferences
                ?.addField("doneNewBadgeInviteButton", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj -> obj.set("doneNewBadgeInviteButton", false) }
    }

    /**
     * Creates three school classes with identical layouts, each only if absent, and then adds
     * phone and birth strings to Preferences.
     */
    private fun updateToVersion20(schema: RealmSchema?) {

        /* ====================================================================
         * School_element_table
         * ====================================================================*/
        if (schema?.get("School_element_table") == null) {
            // Every non-key field is REQUIRED. The same five-field shape is repeated for the high
            // and middle school classes below.
            schema?.create("School_element_table")
                    ?.addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    ?.addField("school_id", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    ?.addField("school_count", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    ?.addField("school_name", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("school_region", String::class.java, FieldAttribute.REQUIRED)
        }

        /* ====================================================================
         * School_high_table
         * ====================================================================*/
        if (schema?.get("School_high_table") == null) {
            schema?.create("School_high_table")
                    ?.addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    ?.addField("school_id", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    ?.addField("school_count", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    ?.addField("school_name", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("school_region", String::class.java, FieldAttribute.REQUIRED)
        }

        /* ====================================================================
         * School_middle_table
         * ====================================================================*/
        if (schema?.get("School_middle_table") == null) {
            schema?.create("School_middle_table")
                    ?.addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    ?.addField("school_id", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    ?.addField("school_count", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    ?.addField("school_name", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("school_region", String::class.java, FieldAttribute.REQUIRED)
        }

        /* ====================================================================
         * Preferences
         * ====================================================================*/
        val preferences = schema?.get("Preferences")
        // phone is added in its own statement. The transform attached to birth below sets both
        // fields, because by then both columns exist on the class.
        preferences
                ?.addField("phone", String::class.java, FieldAttribute.REQUIRED)

        // Both strings are REQUIRED, and the transform gives each existing Preferences object an
        // empty string for each field, so no object is left with a missing value.
        preferences
                ?.addField("birth", String::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("phone", "")
                    obj.set("birth", "")
                }
    }

    /**
     * Adds five booleans to Preferences, all set to false, adds a locking int to Private_sessions
     * set to 0, and creates LockAlarmTable if it is missing.
     */
    private fun updateToVersion19(schema: RealmSchema?) {

        /* ====================================================================
         * Preferences
         * ====================================================================*/

        val preferences = schema?.get("Preferences")
        // The first four fields are added in separate statements; the transform at the end of the
        // fifth statement fills all of them.
        preferences
                ?.addField("userUnLocking", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("doneTutorialLocking", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("doneBadgeNewTimetable", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("doneBadgeNewTimetableUtil", Boolean::class.java, FieldAttribute.REQUIRED)

        // The single transform runs once per Preferences object, after all five fields exist, and
        // sets each one to false. A field added after this statement would not be covered by it.
        preferences
                ?.addField("donePieUserBattery", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("userUnLocking", false)
                    obj.set("doneTutorialLocking", false)
                    obj.set("doneBadgeNewTimetable", false)
                    obj.set("doneBadgeNewTimetableUtil", false)
                    obj.set("donePieUserBattery", false)
                }
        /* ====================================================================
         * Private_sessions
         * ====================================================================*/
        val privateSessions = schema?.get("Private_sessions")
        // Sets locking to 0 on each existing Private_sessions object. Nothing happens when that
        // class is missing.
        privateSessions?.addField("locking", Int::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj -> obj.set("locking", 0) }

        // LockAlarmTable is created here with REQUIRED fields only; the version 22 step later adds
        // four more REQUIRED fields to it.
        if (schema?.get("LockAlarmTable") == null) {
            schema
                    ?.create("LockAlarmTable")
                    ?.addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    ?.addField("startTime", Long::class.java, FieldAttribute.REQUIRED)
                    ?.addField("endTime", Long::class.java, FieldAttribute.REQUIRED)
                    ?.addField("startAlarmId", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    ?.addField("endAlarmId", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    ?.addField("timetableId", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    ?.addField("timetableName", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("mySetting", Boolean::class.java, FieldAttribute.REQUIRED)
                    ?.addField("tableId", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        }
    }

    /**
     * Adds seven fields to LockscreenTable, six nullable and one REQUIRED, and creates
     * PhoneTimeTable and PigClickCountTable when they are absent.
     */
    private fun updateToVersion18(schema: RealmSchema?) {
        /* ====================================================================
         * LockscreenTable
         * ====================================================================*/
        val lockscreenTable = schema?.get("LockscreenTable")
        // Each field is added and then made nullable in the same chain. Every statement starts
        // again from lockscreenTable, so a missing class simply skips them all.
        lockscreenTable?.addField("screenOffTime", Long::class.java)
                ?.setNullable("screenOffTime", true)
        lockscreenTable?.addField("newAlreadyEarnBadge", Int::class.java)
                ?.setNullable("newAlreadyEarnBadge", true)
        lockscreenTable?.addField("recentInitOffTime", Long::class.java)
                ?.setNullable("recentInitOffTime", true)
        lockscreenTable?.addField("checkMidnightDate", Int::class.java)
                ?.setNullable("checkMidnightDate", true)
        lockscreenTable?.addField("isNormalUser", Boolean::class.java)
                ?.setNullable("isNormalUser", true)
        // lockScreenTimer is the only REQUIRED addition in this step, and the transform below
        // gives it a value on every existing object.
        lockscreenTable?.addField("lockScreenTimer", Int::class.java, FieldAttribute.REQUIRED)
        // The transform chained after the last field sets two of the new fields on each
        // LockscreenTable object. checkMidnightDate gets today's day of the year from the device
        // calendar, for example 32 when the step runs on 1 February, and lockScreenTimer gets 20.
        // The other new fields get no explicit value here.
        lockscreenTable?.addField("newLockScreenBadge", Int::class.java)
                ?.setNullable("newLockScreenBadge", true)
                ?.transform { obj ->
                    val c = Calendar.getInstance()
                    obj.set("checkMidnightDate", c.get(Calendar.DAY_OF_YEAR))
                    obj.set("lockScreenTimer", 20)
                }

        /* ====================================================================
         * PhoneTimeTable
         * ====================================================================*/
        if (schema?.get("PhoneTimeTable") == null) {
            // PhoneTimeTable is created here with REQUIRED time and status fields. The version 28
            // step later deletes all of its objects.
            schema?.create("PhoneTimeTable")
                    ?.addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    ?.addField("phoneStrartTime", Long::class.java, FieldAttribute.REQUIRED) // start
                    ?.addField("phoneEndTime", Long::class.java, FieldAttribute.REQUIRED) // end Time
                    ?.addField("phoneTimeType", Int::class.java, FieldAttribute.REQUIRED)
                    ?.addField("uploadStatus", Boolean::class.java, FieldAttribute.REQUIRED)
        }

        /* ====================================================================
         * PigClickCountTable
         * ====================================================================*/
        if (schema?.get("PigClickCountTable") == null) {
            // Holds a single REQUIRED click counter next to the int primary key; it is created
            // only when absent.
            schema?.create("PigClickCountTable")
                    ?.addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    ?.addField("clickCount", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        }

    }

    /**
     * Adds a nullable deviceOffTime int to LockscreenTable. No transform follows, so existing
     * objects are not given a value here.
     */
    private fun updateToVersion17(schema: RealmSchema?) {
        /* ====================================================================
         * LockscreenTable
         * ====================================================================*/
        val lockscreenTable = schema?.get("LockscreenTable")
        lockscreenTable?.addField("deviceOffTime", Int::class.java)
                ?.setNullable("deviceOffTime", true)
    }

    /**
     * Adds clickCount to LockscreenTable, set to 0 on each existing object, and creates
     * LockScreenLogTable when it is missing.
     */
    private fun updateToVersion16(schema: RealmSchema?) {
        /* ====================================================================
         * LockscreenTable
         * ====================================================================*/
        val lockscreenTable = schema?.get("LockscreenTable")
        lockscreenTable?.addField("clickCount", Int::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("clickCount", 0)
                }

        /* ====================================================================
         * LockScreenLogTable
         * ====================================================================*/
        if (schema?.get("LockScreenLogTable") == null) {
            // Apart from the primary key, every field is REQUIRED. Most status values are stored
            // as strings; the two status booleans and deviceVersion are the exceptions.
            schema?.create("LockScreenLogTable")
                    ?.addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    ?.addField("lockScreenServiceStatus", Boolean::class.java, FieldAttribute.REQUIRED)
                    ?.addField("lockScreenSwitchStatus", Boolean::class.java, FieldAttribute.REQUIRED)
                    ?.addField("deviceModel", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("lastExecuteFunction", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("runFinishFunction", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("deviceLockedStatus", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("batteryStatus", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("hasLockScreenResponse", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("admobStatus", String::class.java, FieldAttribute.REQUIRED)
                    ?.addField("deviceVersion", Int::class.java, FieldAttribute.REQUIRED)
        }

    }

    /**
     * Adds two booleans to Preferences. The transform on the second statement sets both to false
     * for each existing object.
     */
    private fun updateToVersion15(schema: RealmSchema?) {

        /* ====================================================================
         * Preferences
         * ====================================================================*/
        val preferences = schema?.get("Preferences")
        preferences
                ?.addField("doneNewBadgeUtilityButton", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("doneBadgeFeverTime", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("doneNewBadgeUtilityButton", false)
                    obj.set("doneBadgeFeverTime", false)
                }
    }

    /**
     * Extends LockscreenTable with four fields, creates FeverTimeTable if it is absent, and adds
     * five fields to Preferences, giving every new field a zero or false default.
     */
    private fun updateToVersion14(schema: RealmSchema?) {
        /* ====================================================================
         * LockscreenTable
         * ====================================================================*/
        val lockscreenTable = schema?.get("LockscreenTable")
        lockscreenTable?.addField("lockScreenFeverTime", Long::class.java, FieldAttribute.REQUIRED)
        lockscreenTable?.addField("lockScreenFeverCash", Int::class.java, FieldAttribute.REQUIRED)
        // This statement chains two addField calls and then a transform. The transform also sets
        // the two fields added in the statements above, since they already exist on the class when
        // it runs: the two time fields get 0L and the two cash counters get 0.
        lockscreenTable?.addField("cashByCurrentFeverTime", Int::class.java, FieldAttribute.REQUIRED)
                ?.addField("onResumeTime", Long::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("lockScreenFeverTime", 0L)
                    obj.set("lockScreenFeverCash", 0)
                    obj.set("cashByCurrentFeverTime", 0)
                    obj.set("onResumeTime", 0L)
                }

        // FeverTimeTable is created only when missing. If create throws, the exception is logged
        // and the migration continues without the class; the version 18 block later deletes this
        // class's objects.
        if (schema?.get("FeverTimeTable") != null) {
            DLog.e("has FeverTimeTable")
        } else {
            try {
                schema?.create("FeverTimeTable")
                        ?.addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                        ?.addField("feverTime", Long::class.java, FieldAttribute.REQUIRED)
                        ?.addField("feverTimeDate", Long::class.java, FieldAttribute.REQUIRED)
                        ?.addField("feverTimeToday", Int::class.java, FieldAttribute.REQUIRED)
                        ?.addField("feverStartTime", Long::class.java, FieldAttribute.REQUIRED)
                        ?.addField("feverEndTime", Long::class.java, FieldAttribute.REQUIRED)
                        ?.addField("uploadBool", Boolean::class.java, FieldAttribute.REQUIRED)
                DLog.e("jihopark FeverTimeTable migrations create! ")
            } catch (e: Exception) {
                DLog.e("jihopark FeverTimeTable migrations create Exception ! $e")
            }
        }

        /* ====================================================================
         * Preferences
         * ====================================================================*/
        val preferences = schema?.get("Preferences")
        // The five Preferences additions below follow the same pattern: separate addField
        // statements, with one transform on the last statement that sets them all.
        preferences
                ?.addField("doneTooltipLockscreenHome", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("doneBadgeSetting", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("countNoticeRead", Int::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("doneTutorialCashByFeverTime", Boolean::class.java, FieldAttribute.REQUIRED)

        // doneIntro starts as false here. The version 28 step later reads it to decide whether to
        // record the intro as seen in SharedPreferences, and then removes the field.
        preferences
                ?.addField("doneIntro", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("doneTooltipLockscreenHome", false)
                    obj.set("doneBadgeSetting", false)
                    obj.set("countNoticeRead", 0)
                    obj.set("doneTutorialCashByFeverTime", false)
                    obj.set("doneIntro", false)
                }

    }

    /**
     * Adds a REQUIRED versionCode int to Preferences. For each existing Preferences object, the
     * transform subscribes to an FCM topic built from the fixed literal and stores that same
     * literal. With no Preferences objects, neither the subscription nor the write happens.
     */
    private fun updateToVersion13(schema: RealmSchema?) {

        /* ====================================================================
         * Preferences
         * ====================================================================*/
        val preferences = schema?.get("Preferences")
        preferences?.addField("versionCode", Int::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    FirebaseMessaging.getInstance().subscribeToTopic("topic.versionCode." + 61101900)
                    // This literal is the nonzero value that the version 28 step later copies into
                    // SharedPreferences through setUpdateVersion.
                    obj.set("versionCode", 61101900)
                }
    }

    /**
     * Reads hasLockscreen from Preferences, then adds lockScreenOffTime and lockScreenOffType to
     * LockscreenTable, choosing the type from that flag.
     */
    private fun updateToVersion12(schema: RealmSchema?) {
        var has_lockscreen = false

        if (schema != null) {

            /* ====================================================================
             * Preferences
             * ====================================================================*/
            val preferences = schema.get("Preferences")
            // The transform here only reads. It visits every Preferences object, and the last one
            // visited decides has_lockscreen. With a null schema, a missing class or no objects,
            // the flag stays false.
            preferences?.transform { obj -> has_lockscreen = obj.getBoolean("hasLockscreen") }
        }
        // The log message names the lock screen off option that this step sets up.
        DLog.e("지호 마이그레이션 잠금화면 끄기 옵션")

        /* ====================================================================
         * LockscreenTable
         * ====================================================================*/
        val lockscreenTable = schema?.get("LockscreenTable")
        // lockScreenOffTime is set to 0L for every existing object by the transform below.
        lockscreenTable?.addField("lockScreenOffTime", Long::class.java, FieldAttribute.REQUIRED)
        lockscreenTable?.addField("lockScreenOffType", Int::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("lockScreenOffTime", 0L)
                    // Each LockscreenTable object gets -1 when the flag is true and 4 otherwise.
                    // For example, a database with no Preferences objects gives every row 4.
                    if (has_lockscreen) {
                        obj.set("lockScreenOffType", -1)
                    } else {
                        obj.set("lockScreenOffType", 4)
                    }
                }
    }

    /**
     * Subscribes to the topic.version FCM topic before any schema lookup, so the subscription is
     * requested even when Preferences is missing. subscribeToTopic returns a Task that is not
     * awaited, so it can finish after the migration ends. The step then adds three booleans set to
     * false.
     */
    private fun updateToVersion11(schema: RealmSchema) {
        FirebaseMessaging.getInstance().subscribeToTopic("topic.version")

        /* ====================================================================
         * Preferences
         * ====================================================================*/
        val preferences = schema["Preferences"]
        preferences
                ?.addField("isNewEdgeLayout", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("isNewFuncShare", Boolean::class.java, FieldAttribute.REQUIRED)

        // The transform on the last statement sets all three new booleans, including the two added
        // above, to false on each Preferences object.
        preferences
                ?.addField("isNewFunc", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("isNewEdgeLayout", false)
                    obj.set("isNewFuncShare", false)
                    obj.set("isNewFunc", false)
                }
    }

    /**
     * Adds two booleans to Private_timetables and a timestamp to Preferences, and sets all three
     * to false or 0 on existing objects.
     */
    private fun updateToVersion10(schema: RealmSchema) {

        /* ====================================================================
         * Private_timetables
         * ====================================================================*/
        val privateTimetables = schema["Private_timetables"]
        privateTimetables
                ?.addField("downloadFromPublic", Boolean::class.java, FieldAttribute.REQUIRED)

        // The transform attached here also sets downloadFromPublic, which was added in the
        // previous statement.
        privateTimetables
                ?.addField("doneHighlightFirstDownload", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("downloadFromPublic", false)
                    obj.set("doneHighlightFirstDownload", false)
                }

        /* ====================================================================
         * Preferences
         * ====================================================================*/
        val preferences = schema["Preferences"]
        // Existing Preferences objects get 0 for this timestamp, which is what they hold until the
        // app writes a real value.
        preferences
                ?.addField("firebaseDynamicLinkClickTimestamp", Long::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj -> obj.set("firebaseDynamicLinkClickTimestamp", 0) }
    }

    /**
     * Adds one REQUIRED boolean to GambleTable, set to false on each existing object. This only
     * happens when the class exists, which the version 7 step normally ensures.
     */
    private fun updateToVersion9(schema: RealmSchema) {
        /* ====================================================================
         * GambleTable
         * ====================================================================*/
        val GambleTable = schema["GambleTable"]
        GambleTable
                ?.addField("kakaoLinkStatus", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj -> obj.set("kakaoLinkStatus", false) }
    }

    /**
     * Adds doneTooltipQuickTimetable to Preferences and sets it to false on every existing object.
     */
    private fun updateToVersion8(schema: RealmSchema) {

        /* ====================================================================
         * Preferences
         * ====================================================================*/
        val preferences = schema["Preferences"]
        preferences
                ?.addField("doneTooltipQuickTimetable", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("doneTooltipQuickTimetable", false)
                }
    }

    /**
     * Creates LockscreenTable and GambleTable when they are absent. Each creation is wrapped in
     * its own try, so a failure is logged and the other class is still attempted. The logs print
     * each class's schema, or null.
     */
    private fun updateToVersion7(schema: RealmSchema) {

        /* ====================================================================
         * LockscreenTable
         * ====================================================================*/
        val lockscreenTable = schema["LockscreenTable"]
        DLog.e("jihopark migrations lockscreenTable null? $lockscreenTable")

        if (lockscreenTable != null) {
            DLog.e("has LockscreenTable")
        } else {
            try {
                // This creates the base LockscreenTable; the steps for 12, 14, 16, 17 and 18 each
                // add further fields to it.
                schema.create("LockscreenTable")
                        .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                        .addField("bottomAD", Boolean::class.java, FieldAttribute.REQUIRED) // 배너 광고 클릭여부 (boolean)
                        .addField("squareAD", Boolean::class.java, FieldAttribute.REQUIRED) // 전면 광고 클릭여부 (boolean)
                        .addField("bottomAdTime", Long::class.java, FieldAttribute.REQUIRED) // 배너 광고 클릭 시간
                        .addField("squareAdTime", Long::class.java, FieldAttribute.REQUIRED) // 전면 광고 클릭 시간
                        .addField("dgVibrate", Boolean::class.java, FieldAttribute.REQUIRED) // 잠금 해제시 진동
                        .addField("dgSound", Boolean::class.java, FieldAttribute.REQUIRED) // 잠금 해제시 사운드

                        .addField("timeType", Int::class.java, FieldAttribute.REQUIRED) // 시간 확인 방법
                        .addField("bottomAdmob", Int::class.java, FieldAttribute.REQUIRED)
                        .addField("squareAdmob", Int::class.java, FieldAttribute.REQUIRED)
                DLog.e("jihopark migrations create! ")
            } catch (e: Exception) {
                DLog.e("jihopark migrations create Exception ! $e")
            }
        }

        /* ====================================================================
         * GambleTable
         * ====================================================================*/
        DLog.e("jihopark migrations GambleTable null? " + schema["GambleTable"])
        val GambleTable = schema["GambleTable"]

        if (GambleTable != null) {
            DLog.e("has GambleTable")
        } else {
            try {
                // GambleTable starts with REQUIRED fields only; the version 9 step adds one more
                // boolean to it.
                schema.create("GambleTable")
                        .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                        .addField("gambleId", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                        .addField("gambleNetworkStatus", Boolean::class.java, FieldAttribute.REQUIRED)
                        .addField("gambleFailTime", String::class.java, FieldAttribute.REQUIRED)
                        .addField("gambleFailGoodsImage", String::class.java, FieldAttribute.REQUIRED)
                DLog.e("jihopark migrations create! ")
            } catch (e: Exception) {
                DLog.e("jihopark migrations create Exception ! $e")
            }
        }
    }

    /**
     * Runs when the stored version is 5; see migrate. It adds nine fields to Preferences with
     * defaults and creates LockscreenTimetable if it is missing.
     */
    private fun updateToVersion6(schema: RealmSchema) {
        DLog.e("jihopark migrations 0!!!!")
        /* ====================================================================
         * Preferences
         * ====================================================================*/
        var mainTimetableId: Long = 0

        // Preferences is looked up once and reused for all nine additions. Every addition uses a
        // safe call, so a missing class skips them all.
        val preferences = schema["Preferences"]

        preferences
                ?.addField("hasLockscreen", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("lockscreenBackgroundImage", String::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("tutorialTurn", Int::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("doneTutorial", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("doneTooltipChangeBackground", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("permissionComplete", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("rateComplete", Boolean::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("profileImg", String::class.java, FieldAttribute.REQUIRED)

        // One transform at the end sets all nine fields on each object: tutorialTurn starts at 1
        // and the rest are false, empty or 0. It also reads main_timetable_id into
        // mainTimetableId, which is only logged; with several objects, the last one's value is the
        // one left in the variable.
        preferences
                ?.addField("pigClickCount", Int::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("hasLockscreen", false)
                    obj.set("lockscreenBackgroundImage", "")
                    obj.set("tutorialTurn", 1)
                    obj.set("doneTutorial", false)
                    obj.set("doneTooltipChangeBackground", false)
                    obj.set("permissionComplete", false)
                    obj.set("rateComplete", false)
                    obj.set("profileImg", "")
                    obj.set("pigClickCount", 0)
                    mainTimetableId = obj.getLong("main_timetable_id")
                    DLog.e("jihopark migrations 11 $mainTimetableId")
                }

        /* ====================================================================
         * LockscreenTimetable
         * ====================================================================*/
        val lockscreenTimetable = schema["LockscreenTimetable"]
        DLog.e("jihopark migrations lockscreen null? $lockscreenTimetable")

        // Created only when absent. A thrown exception is caught and logged, so the migration
        // carries on without the class.
        if (lockscreenTimetable == null) {
            try {
                schema.create("LockscreenTimetable")
                        .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                        .addField("timetableId", Long::class.java, FieldAttribute.REQUIRED) // timetable_id
                        .addField("startDay", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                        .addField("endDay", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                        .addField("startHour", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                        .addField("endHour", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                        .addField("timeFormat", Boolean::class.java, FieldAttribute.REQUIRED) // 시간표 형식 (boolean)
                        .addField("currentTime", Boolean::class.java, FieldAttribute.REQUIRED) // 현재 시간 표시 (boolean)
                DLog.e("jihopark migrations create! ")
            } catch (e: Exception) {
                DLog.e("jihopark migrations create Exception ! $e")
            }
        }
    }

    /**
     * Adds skipButtonClick to Preferences and sets it to false on each existing object.
     */
    private fun updateToVersion5(schema: RealmSchema) {
        /* ====================================================================
         * Preferences
         * ====================================================================*/
        val preferences = schema["Preferences"]
        preferences
                ?.addField("skipButtonClick", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj -> obj.set("skipButtonClick", false) }
    }

    /**
     * Creates the four private timetable classes, each only if it is missing. The order matters: a
     * class that holds a list must be created after the class the list points to. The realm
     * parameter is not used.
     */
    private fun updateToVersion4(realm: DynamicRealm, schema: RealmSchema) {

        /* ====================================================================
         * Private_sessions
         * ====================================================================*/
        //1. Check if the table exists, create it if it doesn't.
        if (schema["Private_sessions"] == null) {
            // Sessions are created first because Private_courses below holds a list of them.
            schema.create("Private_sessions")
                    .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    .addField("private_course_id", Long::class.java, FieldAttribute.REQUIRED) // private course id
                    .addField("place", String::class.java, FieldAttribute.REQUIRED)
                    .addField("day_of_week", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("start_minute", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("end_minute", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("alarm", Long::class.java, FieldAttribute.REQUIRED)
                    .addField("session_unikey", Long::class.java, FieldAttribute.REQUIRED)
                    .addField("created_at", Long::class.java, FieldAttribute.REQUIRED)
        }

        /* ====================================================================
         * Private_notes
         * ====================================================================*/
        //1. Check if the table exists, create it if it doesn't.
        if (schema["Private_notes"] == null) {
            // Notes must also exist before Private_courses, which holds a list of them.
            schema.create("Private_notes")
                    .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    .addField("private_course_id", Long::class.java, FieldAttribute.REQUIRED) // private course id
                    .addField("content", String::class.java, FieldAttribute.REQUIRED) // content
                    .addField("note_unikey", Long::class.java, FieldAttribute.REQUIRED)
                    .addField("updated_at", Long::class.java, FieldAttribute.REQUIRED)
                    .addField("created_at", Long::class.java, FieldAttribute.REQUIRED)
        }

        /* ====================================================================
         * Private_courses
         * ====================================================================*/
        //1. Check if the table exists, create it if it doesn't.
        if (schema["Private_courses"] == null) {
            // Private_courses comes after Private_sessions and Private_notes because
            // addRealmListField gets their schemas from schema[...], which would be null if those
            // classes had not been created first.
            schema.create("Private_courses")
                    .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    .addField("private_timetable_id", Long::class.java, FieldAttribute.REQUIRED) // private timetable id
                    .addField("title", String::class.java, FieldAttribute.REQUIRED) // course title
                    .addField("instructor", String::class.java, FieldAttribute.REQUIRED) // instructor
                    .addField("course_unikey", Long::class.java, FieldAttribute.REQUIRED)
                    .addField("color", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("created_at", Long::class.java, FieldAttribute.REQUIRED)
                    .addField("coursework_id", Long::class.java, FieldAttribute.REQUIRED)
                    .addField("lecture_info_id", Long::class.java, FieldAttribute.REQUIRED)
                    .addRealmListField("session", schema["Private_sessions"])
                    .addRealmListField("note", schema["Private_notes"])
        }

        /* ====================================================================
         * Private_timetables
         * ====================================================================*/
        //1. Check if the table exists, create it if it doesn't.
        if (schema["Private_timetables"] == null) {
            // Private_timetables comes last because its course list needs Private_courses to exist
            // already.
            schema.create("Private_timetables")
                    .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String::class.java, FieldAttribute.REQUIRED) // name
                    .addField("timetable_key", String::class.java, FieldAttribute.REQUIRED) // key
                    .addField("semester", String::class.java, FieldAttribute.REQUIRED)
                    .addField("updated_at", Long::class.java, FieldAttribute.REQUIRED) // 최종 수정 시간
                    .addField("timetable_unikey", Long::class.java, FieldAttribute.REQUIRED)
                    .addField("created_at", Long::class.java, FieldAttribute.REQUIRED)
                    .addField("timetable_id", Long::class.java, FieldAttribute.REQUIRED) // 시간표 아이디
                    .addField("is_mixed", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("is_own", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("user_id", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addRealmListField("course", schema["Private_courses"])
        }
    }

    /**
     * Makes result and search_time on SearchResultsTable required when they are not already. This
     * repeats the check the version 2 step does for an existing class, and does nothing when the
     * class is missing. The realm parameter is not used.
     */
    private fun updateToVersion3(realm: DynamicRealm, schema: RealmSchema) {
        val searchTable = schema["SearchResultsTable"]

        // isRequired is checked first, so a field that is already required is left alone and the
        // step can safely follow version 2.
        if (searchTable != null && !searchTable.isRequired("result")) {
            searchTable.setRequired("result", true)
        }
        if (searchTable != null && !searchTable.isRequired("search_time")) {
            searchTable.setRequired("search_time", true)
        }
    }

    /**
     * Ensures SearchResultsTable exists with required fields, unsubscribes from and deletes every
     * stored FirebaseTopic, and adds five user fields to Preferences with defaults.
     */
    private fun updateToVersion2(realm: DynamicRealm, schema: RealmSchema) {

        /* ====================================================================
         * SearchResultsTable
         * ====================================================================*/
        //1. Check if the table exists, create it if it doesn't.
        if (schema["SearchResultsTable"] == null) {
            // A newly created class gets both fields as REQUIRED at once, so only an existing
            // class needs the setRequired calls in the else branch.
            schema.create("SearchResultsTable")
                    .addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    .addField("result", String::class.java, FieldAttribute.REQUIRED)
                    .addField("search_time", Long::class.java, FieldAttribute.REQUIRED)
        } else {
            //2. If it already exists, update the field if necessary.
            val searchTable = schema["SearchResultsTable"]

            // Each field is switched to required only if it is not required already, so running
            // this on an up-to-date class changes nothing.
            if (searchTable != null && !searchTable.isRequired("result")) {
                searchTable.setRequired("result", true)
            }
            if (searchTable != null && !searchTable.isRequired("search_time")) {
                searchTable.setRequired("search_time", true)
            }
        }

        /* ====================================================================
         * FirebaseTopic
         * ====================================================================*/
        val firebaseTopic = schema["FirebaseTopic"]
        // For every FirebaseTopic object, the device is unsubscribed from the five topic names the
        // object stores, and the names are logged. This has to happen before the delete below,
        // which removes the only record of those names.
        firebaseTopic?.transform { obj ->
            val user_type = obj.getString("topic_user_type")
            val topic_university = obj.getString("topic_university")
            val topic_campus = obj.getString("topic_campus")
            val topic_major = obj.getString("topic_major")
            val topic_occupation = obj.getString("topic_occupation")

            // unsubscribeFromTopic returns a Task that is not awaited here, so the unsubscribes
            // may finish after the migration has ended.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(obj.getString("topic_user_type"))
            FirebaseMessaging.getInstance().unsubscribeFromTopic(obj.getString("topic_university"))
            FirebaseMessaging.getInstance().unsubscribeFromTopic(obj.getString("topic_campus"))
            FirebaseMessaging.getInstance().unsubscribeFromTopic(obj.getString("topic_major"))
            FirebaseMessaging.getInstance().unsubscribeFromTopic(obj.getString("topic_occupation"))

            DLog.e("Migration FirebaseTopic Unsubscribe : " + obj.getString("topic_user_type") + "/" + obj.getString("topic_university") + "/"
                    + obj.getString("topic_campus") + "/" + obj.getString("topic_major") + "/" + obj.getString("topic_occupation"))
        }
        // After unsubscribing, all FirebaseTopic objects are deleted while the class stays in the
        // schema. The null check avoids deleting from a class that does not exist.
        if (firebaseTopic != null) {
            realm.delete("FirebaseTopic")
        }

        /* ====================================================================
         * Preferences
         * Add a field if needed, set a default value for the field if needed.
         * ====================================================================*/
        val preferences = schema["Preferences"]

        // The first four fields are added in separate statements; the transform on the fifth
        // statement fills all five.
        preferences
                ?.addField("user_type", String::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("university_id", Long::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("campus_id", Long::class.java, FieldAttribute.REQUIRED)

        preferences
                ?.addField("major_id", Long::class.java, FieldAttribute.REQUIRED)

        // The transform on the last field sets defaults for all five new fields on each
        // Preferences object: user_type becomes "non-member" and the four ids become 0.
        preferences
                ?.addField("occupation_id", Long::class.java, FieldAttribute.REQUIRED)
                ?.transform { obj ->
                    obj.set("user_type", "non-member")
                    obj.set("university_id", 0)
                    obj.set("campus_id", 0)
                    obj.set("major_id", 0)
                    obj.set("occupation_id", 0)
                }
    }
}
