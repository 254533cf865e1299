/*
 * Binds the Preferences model to a Realm table row. The nested column-info class resolves each of
 * the 32 column indices by name, and every realmGet$/realmSet$ accessor reads or writes the
 * current row through proxyState using those indices. Static helpers bring data in from a
 * JSONObject, from a JSON stream, from another object (copyOrUpdate, which hands off to copy or
 * update), and in bulk (insert and insertOrUpdate, which write straight through native table
 * calls); createDetachedCopy takes data out into a plain Preferences. In this file each proxy is
 * built only after a caller fills the object context with realm, row and column info, and
 * realm$injectObjectContext reads that context before the constructor ends construction. The field
 * 'id' is the primary key and cannot change once the object exists, and user_type, university_id,
 * campus_id, major_id and occupation_id reject null.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dalrenex.Timetable2.RealmObject.Preferences;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a managed object can be handed out wherever a Preferences is expected,
 * while each overridden accessor works on the row held in proxyState rather than on the model's
 * own state.
 */
@SuppressWarnings("all")
public class PreferencesRealmProxy extends com.dalrenex.Timetable2.RealmObject.Preferences
    implements RealmObjectProxy, PreferencesRealmProxyInterface {

    /**
     * Holds the table column index of each persisted field. The indices are resolved from the
     * schema at runtime, so accessors must read them from here and never assume a fixed column
     * position.
     */
    static final class PreferencesColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. The JSON, copy and insert paths search this column with
         * findFirstLong or nativeFindFirstInt to find an existing row before deciding whether to
         * reuse or create one.
         */
        long idIndex;
        /**
         * Each remaining field holds the index for the column with the same stem. The constructor
         * resolves it and copy carries it over, so a new field must be added in both places; a
         * field missing from copy would stay 0 in the copy and point at column 0.
         */
        long is_premiumIndex;
        long themeIndex;
        long start_day_of_weekIndex;
        long end_day_of_weekIndex;
        long starthourIndex;
        long endhourIndex;
        long hour_formatIndex;
        long main_timetable_idIndex;
        long widget_timetable_idIndex;
        long widget_transparentIndex;
        long user_loginIndex;
        long user_idIndex;
        long user_emailIndex;
        long user_nameIndex;
        long user_with_facebookIndex;
        long first_run_millisIndex;
        long notifications_onIndex;
        long current_table_unikeyIndex;
        long user_schoolIndex;
        long user_school_idIndex;
        long university_nameIndex;
        long major_nameIndex;
        long uni_yearIndex;
        long occupation_nameIndex;
        long company_nameIndex;
        long ageIndex;
        long user_typeIndex;
        long university_idIndex;
        long campus_idIndex;
        long major_idIndex;
        long occupation_idIndex;

        /**
         * Looks up the 'Preferences' object schema once and resolves each column by its persisted
         * name. These names must match FIELD_NAMES and the expected schema builder, or
         * addColumnDetails will not find them.
         */
        PreferencesColumnInfo(OsSchemaInfo schemaInfo) {
            // 32 is the number of addColumnDetails calls below, one per persisted field; adding a
            // field means raising this count as well.
            super(32);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Preferences");
            // The returned index is the value every accessor later passes to the row, so this
            // mapping from name to index is what ties the Java accessors to the stored columns.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.is_premiumIndex = addColumnDetails("is_premium", objectSchemaInfo);
            this.themeIndex = addColumnDetails("theme", objectSchemaInfo);
            this.start_day_of_weekIndex = addColumnDetails("start_day_of_week", objectSchemaInfo);
            this.end_day_of_weekIndex = addColumnDetails("end_day_of_week", objectSchemaInfo);
            this.starthourIndex = addColumnDetails("starthour", objectSchemaInfo);
            this.endhourIndex = addColumnDetails("endhour", objectSchemaInfo);
            this.hour_formatIndex = addColumnDetails("hour_format", objectSchemaInfo);
            this.main_timetable_idIndex = addColumnDetails("main_timetable_id", objectSchemaInfo);
            this.widget_timetable_idIndex = addColumnDetails("widget_timetable_id", objectSchemaInfo);
            this.widget_transparentIndex = addColumnDetails("widget_transparent", objectSchemaInfo);
            this.user_loginIndex = addColumnDetails("user_login", objectSchemaInfo);
            this.user_idIndex = addColumnDetails("user_id", objectSchemaInfo);
            this.user_emailIndex = addColumnDetails("user_email", objectSchemaInfo);
            this.user_nameIndex = addColumnDetails("user_name", objectSchemaInfo);
            this.user_with_facebookIndex = addColumnDetails("user_with_facebook", objectSchemaInfo);
            this.first_run_millisIndex = addColumnDetails("first_run_millis", objectSchemaInfo);
            this.notifications_onIndex = addColumnDetails("notifications_on", objectSchemaInfo);
            this.current_table_unikeyIndex = addColumnDetails("current_table_unikey", objectSchemaInfo);
            this.user_schoolIndex = addColumnDetails("user_school", objectSchemaInfo);
            this.user_school_idIndex = addColumnDetails("user_school_id", objectSchemaInfo);
            this.university_nameIndex = addColumnDetails("university_name", objectSchemaInfo);
            this.major_nameIndex = addColumnDetails("major_name", objectSchemaInfo);
            this.uni_yearIndex = addColumnDetails("uni_year", objectSchemaInfo);
            this.occupation_nameIndex = addColumnDetails("occupation_name", objectSchemaInfo);
            this.company_nameIndex = addColumnDetails("company_name", objectSchemaInfo);
            this.ageIndex = addColumnDetails("age", objectSchemaInfo);
            this.user_typeIndex = addColumnDetails("user_type", objectSchemaInfo);
            this.university_idIndex = addColumnDetails("university_id", objectSchemaInfo);
            this.campus_idIndex = addColumnDetails("campus_id", objectSchemaInfo);
            this.major_idIndex = addColumnDetails("major_id", objectSchemaInfo);
            this.occupation_idIndex = addColumnDetails("occupation_id", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info. The base constructor takes the source and the
         * mutability flag, and copy(src, this) then fills all 32 index fields.
         */
        PreferencesColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance that carries the same indices, with mutability chosen by the
         * caller.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PreferencesColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from src to dst. Both casts throw ClassCastException if either
         * argument is a ColumnInfo of some other model class.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PreferencesColumnInfo src = (PreferencesColumnInfo) rawSrc;
            final PreferencesColumnInfo dst = (PreferencesColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.is_premiumIndex = src.is_premiumIndex;
            dst.themeIndex = src.themeIndex;
            dst.start_day_of_weekIndex = src.start_day_of_weekIndex;
            dst.end_day_of_weekIndex = src.end_day_of_weekIndex;
            dst.starthourIndex = src.starthourIndex;
            dst.endhourIndex = src.endhourIndex;
            dst.hour_formatIndex = src.hour_formatIndex;
            dst.main_timetable_idIndex = src.main_timetable_idIndex;
            dst.widget_timetable_idIndex = src.widget_timetable_idIndex;
            dst.widget_transparentIndex = src.widget_transparentIndex;
            dst.user_loginIndex = src.user_loginIndex;
            dst.user_idIndex = src.user_idIndex;
            dst.user_emailIndex = src.user_emailIndex;
            dst.user_nameIndex = src.user_nameIndex;
            dst.user_with_facebookIndex = src.user_with_facebookIndex;
            dst.first_run_millisIndex = src.first_run_millisIndex;
            dst.notifications_onIndex = src.notifications_onIndex;
            dst.current_table_unikeyIndex = src.current_table_unikeyIndex;
            dst.user_schoolIndex = src.user_schoolIndex;
            dst.user_school_idIndex = src.user_school_idIndex;
            dst.university_nameIndex = src.university_nameIndex;
            dst.major_nameIndex = src.major_nameIndex;
            dst.uni_yearIndex = src.uni_yearIndex;
            dst.occupation_nameIndex = src.occupation_nameIndex;
            dst.company_nameIndex = src.company_nameIndex;
            dst.ageIndex = src.ageIndex;
            dst.user_typeIndex = src.user_typeIndex;
            dst.university_idIndex = src.university_idIndex;
            dst.campus_idIndex = src.campus_idIndex;
            dst.major_idIndex = src.major_idIndex;
            dst.occupation_idIndex = src.occupation_idIndex;
        }
    }

    /**
     * Column indices for this row's table. realm$injectObjectContext sets them from the object
     * context, and every accessor reads its column index from here.
     */
    private PreferencesColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags. It is null until
     * realm$injectObjectContext runs, and that method treats the null as its "not yet injected"
     * test.
     */
    private ProxyState<com.dalrenex.Timetable2.RealmObject.Preferences> proxyState;
    /**
     * Persisted field names in the same order as the schema builder and the column-info
     * constructor; getFieldNames returns this one shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled in a local list and then wrapped once as unmodifiable. Callers of getFieldNames
        // share it, and an attempt to change it throws UnsupportedOperationException.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("is_premium");
        fieldNames.add("theme");
        fieldNames.add("start_day_of_week");
        fieldNames.add("end_day_of_week");
        fieldNames.add("starthour");
        fieldNames.add("endhour");
        fieldNames.add("hour_format");
        fieldNames.add("main_timetable_id");
        fieldNames.add("widget_timetable_id");
        fieldNames.add("widget_transparent");
        fieldNames.add("user_login");
        fieldNames.add("user_id");
        fieldNames.add("user_email");
        fieldNames.add("user_name");
        fieldNames.add("user_with_facebook");
        fieldNames.add("first_run_millis");
        fieldNames.add("notifications_on");
        fieldNames.add("current_table_unikey");
        fieldNames.add("user_school");
        fieldNames.add("user_school_id");
        fieldNames.add("university_name");
        fieldNames.add("major_name");
        fieldNames.add("uni_year");
        fieldNames.add("occupation_name");
        fieldNames.add("company_name");
        fieldNames.add("age");
        fieldNames.add("user_type");
        fieldNames.add("university_id");
        fieldNames.add("campus_id");
        fieldNames.add("major_id");
        fieldNames.add("occupation_id");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState has no initializer, so it must already hold the value set by
     * realm$injectObjectContext when this body runs; otherwise this call throws
     * NullPointerException. Finishing construction here switches every setter from its
     * construction branch to the normal row-writing branch, and from then on realmSet$id always
     * throws.
     */
    PreferencesRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the object context that callers in this file set just
     * before calling new PreferencesRealmProxy(). The early return makes a second call a no-op, so
     * a proxy that is already bound keeps its row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PreferencesColumnInfo) context.getColumnInfo();
        // Until the constructor calls setConstructionFinished, isUnderConstruction is true and the
        // setters take their construction branch.
        this.proxyState = new ProxyState<com.dalrenex.Timetable2.RealmObject.Preferences>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether writes made during construction reach the row or are
        // dropped. Both callers in this file pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The exclude list travels through the same context; both callers in this file pass an
        // empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm is still usable, then reads the primary key column as a long and
     * narrows it to int. id is required, so there is no null test and the result is a primitive.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Outside construction this always throws after the validity check. An id can therefore only
     * be chosen when the row is created, as createObjectInternal and createRowWithPrimaryKey do
     * further down.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Because the validity check runs first, a closed realm or a call from the wrong thread
        // reports that problem rather than the primary-key message.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Nullable integer column. The isNull test must come first because getLong returns a primitive
     * and cannot signal null. The long is then narrowed to int, so a stored 4294967301 (2^32 + 5)
     * would read back as 5.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$is_premium() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_premiumIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_premiumIndex);
    }

    /**
     * Two routes. While the proxy is under construction, the value is stored through the Table
     * only if acceptDefaultValue is on, using the row index and a trailing true flag; otherwise it
     * is dropped. After construction it goes through the Row once checkIfValid passes. Null clears
     * the column on either route.
     */
    @Override
    public void realmSet$is_premium(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue off, a value assigned while the object is being built is
            // dropped, so the existing row keeps its stored value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is fetched because the Table call needs both the owning table and this row's
            // index.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_premiumIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.is_premiumIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Validity is checked before any write, so a closed realm or a wrong-thread call fails
        // without touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_premiumIndex);
        } else {
            // The explicit cast unboxes the Integer and widens it, so 7 is stored as 7L.
            proxyState.getRow$realm().setLong(columnInfo.is_premiumIndex, (long) value);
        }
    }

    /**
     * Returns null for an empty theme column; otherwise it returns the stored long narrowed to
     * int. The isNull check has to stay ahead of getLong or a null would be lost.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$theme() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.themeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.themeIndex);
    }

    /**
     * Follows the same two routes as realmSet$is_premium: a construction-time write through the
     * Table that is kept only when acceptDefaultValue is on, then normal writes through the Row
     * after checkIfValid. Null stores a real null, which realmGet$theme later reports as null
     * rather than 0.
     */
    @Override
    public void realmSet$theme(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is written as a true null marker, so a later isNull test on this column
            // succeeds.
            if (value == null) {
                row.getTable().setNull(columnInfo.themeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.themeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.themeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.themeIndex, (long) value);
        }
    }

    /**
     * Nullable int column read like the others: a stored null comes back as null and never as 0,
     * so callers must handle a missing start day.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$start_day_of_week() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.start_day_of_weekIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.start_day_of_weekIndex);
    }

    /**
     * The value is stored exactly as given; nothing here limits it to a range, so 9 is written as
     * 9. Null clears the column on both the construction and the normal route.
     */
    @Override
    public void realmSet$start_day_of_week(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.start_day_of_weekIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.start_day_of_weekIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.start_day_of_weekIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.start_day_of_weekIndex, (long) value);
        }
    }

    /**
     * Reads the nullable end-day column. The isNull test first, then getLong narrowed to int; a
     * stored 6 returns Integer 6.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$end_day_of_week() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.end_day_of_weekIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.end_day_of_weekIndex);
    }

    /**
     * Writes the end-day column; a null value clears it. During construction the write is kept
     * only when acceptDefaultValue is on, and afterwards it requires a valid realm.
     */
    @Override
    public void realmSet$end_day_of_week(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.end_day_of_weekIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.end_day_of_weekIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.end_day_of_weekIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.end_day_of_weekIndex, (long) value);
        }
    }

    /**
     * Nullable int getter for starthour: null for an empty column, otherwise the long narrowed to
     * int.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$starthour() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.starthourIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.starthourIndex);
    }

    /**
     * Stores starthour with no range check, so 25 is kept as 25. The construction branch uses the
     * Table with the row index, and the normal branch uses the Row after checkIfValid.
     */
    @Override
    public void realmSet$starthour(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.starthourIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.starthourIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.starthourIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.starthourIndex, (long) value);
        }
    }

    /**
     * Reads endhour the same way as starthour. Nothing relates the two values here, so an endhour
     * below starthour is returned as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$endhour() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endhourIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.endhourIndex);
    }

    /**
     * Writes endhour. Null clears the column, and any other Integer is unboxed and widened to long
     * before it is stored.
     */
    @Override
    public void realmSet$endhour(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endhourIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.endhourIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endhourIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.endhourIndex, (long) value);
        }
    }

    /**
     * Nullable int getter for hour_format. The stored number is returned as is; this class
     * attaches no meaning to particular values.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$hour_format() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hour_formatIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.hour_formatIndex);
    }

    /**
     * Writes hour_format through the usual construction and normal routes. Null clears the column
     * rather than storing 0.
     */
    @Override
    public void realmSet$hour_format(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hour_formatIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.hour_formatIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hour_formatIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.hour_formatIndex, (long) value);
        }
    }

    /**
     * Long column, so the cast is a no-op on getLong's result and the full 64-bit value is boxed
     * with no narrowing, unlike the Integer getters.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$main_timetable_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.main_timetable_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.main_timetable_idIndex);
    }

    /**
     * value is a Long: the Table branch unboxes it implicitly and the Row branch uses an explicit
     * cast. Null clears the column on both branches.
     */
    @Override
    public void realmSet$main_timetable_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.main_timetable_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.main_timetable_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.main_timetable_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.main_timetable_idIndex, (long) value);
        }
    }

    /**
     * Reads widget_timetable_id as a full Long, or null when the column is empty.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$widget_timetable_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.widget_timetable_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.widget_timetable_idIndex);
    }

    /**
     * Writes widget_timetable_id. During construction the write lands only if acceptDefaultValue
     * is on; afterwards the realm must be valid before the Row is touched.
     */
    @Override
    public void realmSet$widget_timetable_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.widget_timetable_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.widget_timetable_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.widget_timetable_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.widget_timetable_idIndex, (long) value);
        }
    }

    /**
     * Nullable int getter for widget_transparent. The stored number is narrowed to int and
     * returned as is, with no mapping to a boolean.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$widget_transparent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.widget_transparentIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.widget_transparentIndex);
    }

    /**
     * Writes widget_transparent; null clears the column and any other value is widened to long for
     * storage.
     */
    @Override
    public void realmSet$widget_transparent(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.widget_transparentIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.widget_transparentIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.widget_transparentIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.widget_transparentIndex, (long) value);
        }
    }

    /**
     * Nullable int getter for user_login. Callers receive null when nothing was ever written or
     * when null was set explicitly, and the two cases cannot be told apart.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$user_login() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.user_loginIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.user_loginIndex);
    }

    /**
     * Writes user_login through the construction route (Table, only with acceptDefaultValue) or
     * the normal route (Row, after checkIfValid).
     */
    @Override
    public void realmSet$user_login(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_loginIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.user_loginIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_loginIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.user_loginIndex, (long) value);
        }
    }

    /**
     * Long getter for user_id. The value is boxed without narrowing, so ids beyond the int range
     * are preserved.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.user_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.user_idIndex);
    }

    /**
     * Writes user_id; null clears the column, and an explicit cast unboxes the Long on the normal
     * route.
     */
    @Override
    public void realmSet$user_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.user_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.user_idIndex, (long) value);
        }
    }

    /**
     * String column read directly with getString; unlike the numeric getters there is no separate
     * isNull test before the read.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$user_email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.user_emailIndex);
    }

    /**
     * Strings go through setString and null goes through setNull, which this optional column
     * accepts. During construction the write is dropped unless acceptDefaultValue is on.
     */
    @Override
    public void realmSet$user_email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_emailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.user_emailIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_emailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.user_emailIndex, value);
        }
    }

    /**
     * Reads user_name as a string straight from the row after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$user_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.user_nameIndex);
    }

    /**
     * Writes user_name; null clears the optional column. After construction, checkIfValid must
     * pass before the Row write.
     */
    @Override
    public void realmSet$user_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.user_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.user_nameIndex, value);
        }
    }

    /**
     * Nullable int getter: null for an empty column, otherwise the stored long narrowed to int.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$user_with_facebook() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.user_with_facebookIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.user_with_facebookIndex);
    }

    /**
     * Writes this nullable int column through the same two routes as the other optional integers;
     * null clears it.
     */
    @Override
    public void realmSet$user_with_facebook(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_with_facebookIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.user_with_facebookIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_with_facebookIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.user_with_facebookIndex, (long) value);
        }
    }

    /**
     * Long getter for first_run_millis. The full 64-bit value is kept, which a millisecond count
     * needs since it does not fit an int.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$first_run_millis() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.first_run_millisIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.first_run_millisIndex);
    }

    /**
     * Writes first_run_millis; passing null clears the column rather than storing 0.
     */
    @Override
    public void realmSet$first_run_millis(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.first_run_millisIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.first_run_millisIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.first_run_millisIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.first_run_millisIndex, (long) value);
        }
    }

    /**
     * Nullable int getter for notifications_on. Any stored number is returned unchanged, so code
     * reading it decides what 0, 1 or other values mean.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$notifications_on() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.notifications_onIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.notifications_onIndex);
    }

    /**
     * Writes notifications_on; during construction the write is kept only when acceptDefaultValue
     * is on.
     */
    @Override
    public void realmSet$notifications_on(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notifications_onIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.notifications_onIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notifications_onIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.notifications_onIndex, (long) value);
        }
    }

    /**
     * Long getter for current_table_unikey: null for an empty column, otherwise the full long.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$current_table_unikey() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.current_table_unikeyIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.current_table_unikeyIndex);
    }

    /**
     * Writes current_table_unikey; null clears it and any other value is stored as a long.
     */
    @Override
    public void realmSet$current_table_unikey(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.current_table_unikeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.current_table_unikeyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.current_table_unikeyIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.current_table_unikeyIndex, (long) value);
        }
    }

    /**
     * Reads user_school as a string directly from the row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$user_school() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.user_schoolIndex);
    }

    /**
     * Writes user_school; null clears the optional string column on both routes.
     */
    @Override
    public void realmSet$user_school(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_schoolIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.user_schoolIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_schoolIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.user_schoolIndex, value);
        }
    }

    /**
     * Long getter for user_school_id, checked for null before the read because getLong cannot
     * report null.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$user_school_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.user_school_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.user_school_idIndex);
    }

    /**
     * Writes user_school_id. Nothing here links it to user_school, so the two can be set
     * independently and can disagree.
     */
    @Override
    public void realmSet$user_school_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_school_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.user_school_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_school_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.user_school_idIndex, (long) value);
        }
    }

    /**
     * Reads university_name as a string from the row after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$university_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.university_nameIndex);
    }

    /**
     * Writes university_name; null clears it. Unlike university_id, which is required, this text
     * column stays optional.
     */
    @Override
    public void realmSet$university_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.university_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.university_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.university_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.university_nameIndex, value);
        }
    }

    /**
     * Reads major_name as a string from the row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$major_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.major_nameIndex);
    }

    /**
     * Writes major_name; null is accepted and clears the column.
     */
    @Override
    public void realmSet$major_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.major_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.major_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.major_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.major_nameIndex, value);
        }
    }

    /**
     * uni_year is a string column, so the value is returned as stored text rather than as a
     * number.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$uni_year() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uni_yearIndex);
    }

    /**
     * Writes uni_year as text; a value such as "2" is stored as the string "2", and null clears
     * the column.
     */
    @Override
    public void realmSet$uni_year(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uni_yearIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.uni_yearIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uni_yearIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.uni_yearIndex, value);
        }
    }

    /**
     * Reads occupation_name as a string from the row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$occupation_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.occupation_nameIndex);
    }

    /**
     * Writes occupation_name; null clears the optional column.
     */
    @Override
    public void realmSet$occupation_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.occupation_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.occupation_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.occupation_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.occupation_nameIndex, value);
        }
    }

    /**
     * Reads company_name as a string from the row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$company_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.company_nameIndex);
    }

    /**
     * Writes company_name; null clears it on both the construction and the normal route.
     */
    @Override
    public void realmSet$company_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.company_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.company_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.company_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.company_nameIndex, value);
        }
    }

    /**
     * age is a string column, so it is returned as stored text such as "21", not as a number.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$age() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ageIndex);
    }

    /**
     * Writes age as text; null clears the column.
     */
    @Override
    public void realmSet$age(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ageIndex, value);
        }
    }

    /**
     * Required string column. The value is read straight from the row, and the setter refuses
     * null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$user_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.user_typeIndex);
    }

    /**
     * Required column: null is refused with IllegalArgumentException on both routes. During
     * construction with acceptDefaultValue off, the method returns before the null check, so a
     * null assigned at that point is dropped silently instead of throwing.
     */
    @Override
    public void realmSet$user_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Thrown before any Table write, so a null leaves the row untouched.
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_type' to null.");
            }
            row.getTable().setString(columnInfo.user_typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // The validity check above runs first, so a closed realm is reported ahead of the null
            // refusal.
            throw new IllegalArgumentException("Trying to set non-nullable field 'user_type' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.user_typeIndex, value);
    }

    /**
     * Required Long column. getLong returns a primitive that is boxed here, so this getter never
     * returns null and needs no isNull test.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$university_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.university_idIndex);
    }

    /**
     * Required column: null throws IllegalArgumentException instead of clearing it. A valid value
     * is stored as a long through the Table during construction or through the Row afterwards.
     */
    @Override
    public void realmSet$university_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The refusal comes after the acceptDefaultValue check, so it only fires when the
                // value would actually have been written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'university_id' to null.");
            }
            row.getTable().setLong(columnInfo.university_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'university_id' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.university_idIndex, (long) value);
    }

    /**
     * Required Long column read without a null test; the result is always a boxed long.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$campus_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.campus_idIndex);
    }

    /**
     * Writes campus_id and rejects null on both routes, matching the required flag in the expected
     * schema.
     */
    @Override
    public void realmSet$campus_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'campus_id' to null.");
            }
            row.getTable().setLong(columnInfo.campus_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'campus_id' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.campus_idIndex, (long) value);
    }

    /**
     * Required Long column; a boxed long is always returned, never null.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$major_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.major_idIndex);
    }

    /**
     * Writes major_id; null throws IllegalArgumentException, and otherwise the value is unboxed
     * and stored.
     */
    @Override
    public void realmSet$major_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'major_id' to null.");
            }
            row.getTable().setLong(columnInfo.major_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'major_id' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.major_idIndex, (long) value);
    }

    /**
     * Required Long column, read and boxed without an isNull test.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$occupation_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.occupation_idIndex);
    }

    /**
     * Writes occupation_id and refuses null on both routes. This is the last of the five required
     * fields.
     */
    @Override
    public void realmSet$occupation_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'occupation_id' to null.");
            }
            row.getTable().setLong(columnInfo.occupation_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'occupation_id' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.occupation_idIndex, (long) value);
    }

    /**
     * Describes the schema this class expects. The two numbers size the builder for 32 persisted
     * and 0 computed properties, and each property gets a name, a type and three flags: primary
     * key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Preferences", 32, 0);
        // Only id sets all three flags. It is the primary key, it is indexed, and it is required,
        // which matches the primary-key searches and the primitive int accessor.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // Optional integer columns. Integer and Long fields both use RealmFieldType.INTEGER; the
        // Java type decides only whether the getter narrows the value to int.
        builder.addPersistedProperty("is_premium", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("theme", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("start_day_of_week", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("end_day_of_week", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("starthour", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("endhour", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("hour_format", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("main_timetable_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("widget_timetable_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("widget_transparent", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("user_login", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("user_id", RealmFieldType.INTEGER, false, false, false);
        // String columns use RealmFieldType.STRING and, like the integer ones, are optional while
        // the last flag is false.
        builder.addPersistedProperty("user_email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_with_facebook", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("first_run_millis", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("notifications_on", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("current_table_unikey", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("user_school", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_school_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("university_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("major_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uni_year", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("occupation_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("company_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("age", RealmFieldType.STRING, false, false, false);
        // The last five properties are required. That is why their setters throw on null and their
        // numeric getters read without an isNull check.
        builder.addPersistedProperty("user_type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("university_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("campus_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("major_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("occupation_id", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Built once when the class initializes and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves indices against the schema passed in, so the result follows that schema's column
     * layout rather than the listing order in this class.
     */
    public static PreferencesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PreferencesColumnInfo(schemaInfo);
    }

    /**
     * This name must match the one used in the column-info lookup and in the schema builder, since
     * all three refer to the same table.
     */
    public static String getSimpleClassName() {
        return "Preferences";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates one managed Preferences from a JSONObject. With update on and a matching
     * id, the existing row is wrapped and only the keys present in the JSON are written. Otherwise
     * a new object is created with the JSON id as its key, and a JSON object without "id" is
     * rejected.
     */
    @SuppressWarnings("cast")
    public static com.dalrenex.Timetable2.RealmObject.Preferences createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when creating from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.dalrenex.Timetable2.RealmObject.Preferences obj = null;
        // With update on, a row whose id matches is reused. Without it, a new object is created,
        // or an exception is thrown if the id is missing.
        if (update) {
            Table table = realm.getTable(com.dalrenex.Timetable2.RealmObject.Preferences.class);
            PreferencesColumnInfo columnInfo = (PreferencesColumnInfo) realm.getSchema().getColumnInfo(com.dalrenex.Timetable2.RealmObject.Preferences.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so a missing or null id skips
            // the lookup and falls through to the creation branch.
            if (!json.isNull("id")) {
                // findFirstLong returns Table.NO_MATCH when no row has this id, which leaves obj
                // null and leads to creation.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy reads realm, row and column info from this context while it is being
                // constructed. clear in the finally block ensures that even a failed construction
                // leaves no stale context behind for the next object built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so values the model assigns during
                    // construction do not overwrite the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.dalrenex.Timetable2.RealmObject.Preferences.class), false, Collections.<String> emptyList());
                    obj = new io.realm.PreferencesRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The key must be known at creation because realmSet$id refuses changes afterwards. A
            // JSON object with no "id" key at all is rejected below.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id is passed on to createObjectInternal as a null
                    // primary key value.
                    obj = (io.realm.PreferencesRealmProxy) realm.createObjectInternal(com.dalrenex.Timetable2.RealmObject.Preferences.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.PreferencesRealmProxy) realm.createObjectInternal(com.dalrenex.Timetable2.RealmObject.Preferences.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // All later writes go through the interface, so they land in the managed row via this
        // class's setters.
        final PreferencesRealmProxyInterface objProxy = (PreferencesRealmProxyInterface) obj;
        // Each field follows the same rule: an absent key leaves the column as it is, an explicit
        // null clears it, and any other value is read with getInt, getLong or getString. For
        // {"id":3,"theme":null} against an existing row 3, only theme changes.
        if (json.has("is_premium")) {
            if (json.isNull("is_premium")) {
                objProxy.realmSet$is_premium(null);
            } else {
                // org.json's getInt also accepts numeric strings such as "5" and throws
                // JSONException for values it cannot read as a number.
                objProxy.realmSet$is_premium((int) json.getInt("is_premium"));
            }
        }
        if (json.has("theme")) {
            if (json.isNull("theme")) {
                objProxy.realmSet$theme(null);
            } else {
                objProxy.realmSet$theme((int) json.getInt("theme"));
            }
        }
        if (json.has("start_day_of_week")) {
            if (json.isNull("start_day_of_week")) {
                objProxy.realmSet$start_day_of_week(null);
            } else {
                objProxy.realmSet$start_day_of_week((int) json.getInt("start_day_of_week"));
            }
        }
        if (json.has("end_day_of_week")) {
            if (json.isNull("end_day_of_week")) {
                objProxy.realmSet$end_day_of_week(null);
            } else {
                objProxy.realmSet$end_day_of_week((int) json.getInt("end_day_of_week"));
            }
        }
        if (json.has("starthour")) {
            if (json.isNull("starthour")) {
                objProxy.realmSet$starthour(null);
            } else {
                objProxy.realmSet$starthour((int) json.getInt("starthour"));
            }
        }
        if (json.has("endhour")) {
            if (json.isNull("endhour")) {
                objProxy.realmSet$endhour(null);
            } else {
                objProxy.realmSet$endhour((int) json.getInt("endhour"));
            }
        }
        if (json.has("hour_format")) {
            if (json.isNull("hour_format")) {
                objProxy.realmSet$hour_format(null);
            } else {
                objProxy.realmSet$hour_format((int) json.getInt("hour_format"));
            }
        }
        if (json.has("main_timetable_id")) {
            if (json.isNull("main_timetable_id")) {
                objProxy.realmSet$main_timetable_id(null);
            } else {
                // Long fields are read with getLong, so ids beyond the int range survive the
                // conversion.
                objProxy.realmSet$main_timetable_id((long) json.getLong("main_timetable_id"));
            }
        }
        if (json.has("widget_timetable_id")) {
            if (json.isNull("widget_timetable_id")) {
                objProxy.realmSet$widget_timetable_id(null);
            } else {
                objProxy.realmSet$widget_timetable_id((long) json.getLong("widget_timetable_id"));
            }
        }
        if (json.has("widget_transparent")) {
            if (json.isNull("widget_transparent")) {
                objProxy.realmSet$widget_transparent(null);
            } else {
                objProxy.realmSet$widget_transparent((int) json.getInt("widget_transparent"));
            }
        }
        if (json.has("user_login")) {
            if (json.isNull("user_login")) {
                objProxy.realmSet$user_login(null);
            } else {
                objProxy.realmSet$user_login((int) json.getInt("user_login"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                objProxy.realmSet$user_id(null);
            } else {
                objProxy.realmSet$user_id((long) json.getLong("user_id"));
            }
        }
        if (json.has("user_email")) {
            if (json.isNull("user_email")) {
                objProxy.realmSet$user_email(null);
            } else {
                // org.json's getString coerces non-string values such as numbers to their string
                // form, so {"user_email":5} stores "5".
                objProxy.realmSet$user_email((java.lang.String) json.getString("user_email"));
            }
        }
        if (json.has("user_name")) {
            if (json.isNull("user_name")) {
                objProxy.realmSet$user_name(null);
            } else {
                objProxy.realmSet$user_name((java.lang.String) json.getString("user_name"));
            }
        }
        if (json.has("user_with_facebook")) {
            if (json.isNull("user_with_facebook")) {
                objProxy.realmSet$user_with_facebook(null);
            } else {
                objProxy.realmSet$user_with_facebook((int) json.getInt("user_with_facebook"));
            }
        }
        if (json.has("first_run_millis")) {
            if (json.isNull("first_run_millis")) {
                objProxy.realmSet$first_run_millis(null);
            } else {
                objProxy.realmSet$first_run_millis((long) json.getLong("first_run_millis"));
            }
        }
        if (json.has("notifications_on")) {
            if (json.isNull("notifications_on")) {
                objProxy.realmSet$notifications_on(null);
            } else {
                objProxy.realmSet$notifications_on((int) json.getInt("notifications_on"));
            }
        }
        if (json.has("current_table_unikey")) {
            if (json.isNull("current_table_unikey")) {
                objProxy.realmSet$current_table_unikey(null);
            } else {
                objProxy.realmSet$current_table_unikey((long) json.getLong("current_table_unikey"));
            }
        }
        if (json.has("user_school")) {
            if (json.isNull("user_school")) {
                objProxy.realmSet$user_school(null);
            } else {
                objProxy.realmSet$user_school((java.lang.String) json.getString("user_school"));
            }
        }
        if (json.has("user_school_id")) {
            if (json.isNull("user_school_id")) {
                objProxy.realmSet$user_school_id(null);
            } else {
                objProxy.realmSet$user_school_id((long) json.getLong("user_school_id"));
            }
        }
        if (json.has("university_name")) {
            if (json.isNull("university_name")) {
                objProxy.realmSet$university_name(null);
            } else {
                objProxy.realmSet$university_name((java.lang.String) json.getString("university_name"));
            }
        }
        if (json.has("major_name")) {
            if (json.isNull("major_name")) {
                objProxy.realmSet$major_name(null);
            } else {
                objProxy.realmSet$major_name((java.lang.String) json.getString("major_name"));
            }
        }
        if (json.has("uni_year")) {
            if (json.isNull("uni_year")) {
                objProxy.realmSet$uni_year(null);
            } else {
                objProxy.realmSet$uni_year((java.lang.String) json.getString("uni_year"));
            }
        }
        if (json.has("occupation_name")) {
            if (json.isNull("occupation_name")) {
                objProxy.realmSet$occupation_name(null);
            } else {
                objProxy.realmSet$occupation_name((java.lang.String) json.getString("occupation_name"));
            }
        }
        if (json.has("company_name")) {
            if (json.isNull("company_name")) {
                objProxy.realmSet$company_name(null);
            } else {
                objProxy.realmSet$company_name((java.lang.String) json.getString("company_name"));
            }
        }
        if (json.has("age")) {
            if (json.isNull("age")) {
                objProxy.realmSet$age(null);
            } else {
                objProxy.realmSet$age((java.lang.String) json.getString("age"));
            }
        }
        // A JSON null for user_type reaches a setter that throws IllegalArgumentException. The
        // call then stops partway, after the fields above have already been written.
        if (json.has("user_type")) {
            if (json.isNull("user_type")) {
                objProxy.realmSet$user_type(null);
            } else {
                objProxy.realmSet$user_type((java.lang.String) json.getString("user_type"));
            }
        }
        // The same applies to the four required id columns: a present key with a null value
        // throws, while an absent key leaves the column untouched.
        if (json.has("university_id")) {
            if (json.isNull("university_id")) {
                objProxy.realmSet$university_id(null);
            } else {
                objProxy.realmSet$university_id((long) json.getLong("university_id"));
            }
        }
        if (json.has("campus_id")) {
            if (json.isNull("campus_id")) {
                objProxy.realmSet$campus_id(null);
            } else {
                objProxy.realmSet$campus_id((long) json.getLong("campus_id"));
            }
        }
        if (json.has("major_id")) {
            if (json.isNull("major_id")) {
                objProxy.realmSet$major_id(null);
            } else {
                objProxy.realmSet$major_id((long) json.getLong("major_id"));
            }
        }
        if (json.has("occupation_id")) {
            if (json.isNull("occupation_id")) {
                objProxy.realmSet$occupation_id(null);
            } else {
                objProxy.realmSet$occupation_id((long) json.getLong("occupation_id"));
            }
        }
        // Returns the managed object, which is either the wrapped existing row or the newly
        // created one.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Preferences and then copies it into the realm.
     * Unlike the JSONObject path there is no update lookup, the key must be present and non-null,
     * and unknown names are skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.dalrenex.Timetable2.RealmObject.Preferences createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether a non-null id was read; it is checked only after the whole object has
        // been consumed.
        boolean jsonHasPrimaryKey = false;
        // Built unmanaged, so the setters called below are the model's own and not this proxy's
        // row writers.
        final com.dalrenex.Timetable2.RealmObject.Preferences obj = new com.dalrenex.Timetable2.RealmObject.Preferences();
        final PreferencesRealmProxyInterface objProxy = (PreferencesRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null token before the throw, leaving the reader
                // positioned after it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // Setting id works here because obj is unmanaged; on a managed proxy
                    // realmSet$id would throw.
                    objProxy.realmSet$id((int) reader.nextInt());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("is_premium")) {
                // Each field peeks first. A NULL token must be consumed with skipValue, because
                // nextInt, nextLong or nextString would throw on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$is_premium(null);
                } else {
                    // nextInt throws NumberFormatException when the number is fractional or does
                    // not fit in an int, for example 3000000000.
                    objProxy.realmSet$is_premium((int) reader.nextInt());
                }
            } else if (name.equals("theme")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$theme(null);
                } else {
                    objProxy.realmSet$theme((int) reader.nextInt());
                }
            } else if (name.equals("start_day_of_week")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$start_day_of_week(null);
                } else {
                    objProxy.realmSet$start_day_of_week((int) reader.nextInt());
                }
            } else if (name.equals("end_day_of_week")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$end_day_of_week(null);
                } else {
                    objProxy.realmSet$end_day_of_week((int) reader.nextInt());
                }
            } else if (name.equals("starthour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$starthour(null);
                } else {
                    objProxy.realmSet$starthour((int) reader.nextInt());
                }
            } else if (name.equals("endhour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$endhour(null);
                } else {
                    objProxy.realmSet$endhour((int) reader.nextInt());
                }
            } else if (name.equals("hour_format")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hour_format(null);
                } else {
                    objProxy.realmSet$hour_format((int) reader.nextInt());
                }
            } else if (name.equals("main_timetable_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$main_timetable_id(null);
                } else {
                    // Long fields use nextLong, so values past the int range such as 3000000000
                    // are read intact.
                    objProxy.realmSet$main_timetable_id((long) reader.nextLong());
                }
            } else if (name.equals("widget_timetable_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$widget_timetable_id(null);
                } else {
                    objProxy.realmSet$widget_timetable_id((long) reader.nextLong());
                }
            } else if (name.equals("widget_transparent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$widget_transparent(null);
                } else {
                    objProxy.realmSet$widget_transparent((int) reader.nextInt());
                }
            } else if (name.equals("user_login")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user_login(null);
                } else {
                    objProxy.realmSet$user_login((int) reader.nextInt());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user_id(null);
                } else {
                    objProxy.realmSet$user_id((long) reader.nextLong());
                }
            } else if (name.equals("user_email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user_email(null);
                } else {
                    // nextString also accepts a JSON number and returns its text, so a numeric
                    // email value is stored as text.
                    objProxy.realmSet$user_email((java.lang.String) reader.nextString());
                }
            } else if (name.equals("user_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user_name(null);
                } else {
                    objProxy.realmSet$user_name((java.lang.String) reader.nextString());
                }
            } else if (name.equals("user_with_facebook")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user_with_facebook(null);
                } else {
                    objProxy.realmSet$user_with_facebook((int) reader.nextInt());
                }
            } else if (name.equals("first_run_millis")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$first_run_millis(null);
                } else {
                    objProxy.realmSet$first_run_millis((long) reader.nextLong());
                }
            } else if (name.equals("notifications_on")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notifications_on(null);
                } else {
                    objProxy.realmSet$notifications_on((int) reader.nextInt());
                }
            } else if (name.equals("current_table_unikey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$current_table_unikey(null);
                } else {
                    objProxy.realmSet$current_table_unikey((long) reader.nextLong());
                }
            } else if (name.equals("user_school")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user_school(null);
                } else {
                    objProxy.realmSet$user_school((java.lang.String) reader.nextString());
                }
            } else if (name.equals("user_school_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user_school_id(null);
                } else {
                    objProxy.realmSet$user_school_id((long) reader.nextLong());
                }
            } else if (name.equals("university_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$university_name(null);
                } else {
                    objProxy.realmSet$university_name((java.lang.String) reader.nextString());
                }
            } else if (name.equals("major_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$major_name(null);
                } else {
                    objProxy.realmSet$major_name((java.lang.String) reader.nextString());
                }
            } else if (name.equals("uni_year")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uni_year(null);
                } else {
                    objProxy.realmSet$uni_year((java.lang.String) reader.nextString());
                }
            } else if (name.equals("occupation_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$occupation_name(null);
                } else {
                    objProxy.realmSet$occupation_name((java.lang.String) reader.nextString());
                }
            } else if (name.equals("company_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$company_name(null);
                } else {
                    objProxy.realmSet$company_name((java.lang.String) reader.nextString());
                }
            } else if (name.equals("age")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$age(null);
                } else {
                    objProxy.realmSet$age((java.lang.String) reader.nextString());
                }
            } else if (name.equals("user_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Here the null reaches the model's own setter on the unmanaged object, not
                    // this class's required-column check.
                    objProxy.realmSet$user_type(null);
                } else {
                    objProxy.realmSet$user_type((java.lang.String) reader.nextString());
                }
            } else if (name.equals("university_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$university_id(null);
                } else {
                    objProxy.realmSet$university_id((long) reader.nextLong());
                }
            } else if (name.equals("campus_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$campus_id(null);
                } else {
                    objProxy.realmSet$campus_id((long) reader.nextLong());
                }
            } else if (name.equals("major_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$major_id(null);
                } else {
                    objProxy.realmSet$major_id((long) reader.nextLong());
                }
            } else if (name.equals("occupation_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$occupation_id(null);
                } else {
                    objProxy.realmSet$occupation_id((long) reader.nextLong());
                }
            } else {
                // Any other name is skipped, including nested objects or arrays, so extra keys do
                // not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing id is reported only after endObject, so the reader has consumed the whole
        // object before the exception.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm produces the managed counterpart; the returned object, not obj, is the one
        // bound to the realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Preferences for the given object. An object that is already managed by
     * this realm is returned as is. One from a realm on another thread is rejected. Otherwise the
     * object is matched by id when update is on and written with update, or else copied into a new
     * row by copy.
     */
    public static com.dalrenex.Timetable2.RealmObject.Preferences copyOrUpdate(Realm realm, com.dalrenex.Timetable2.RealmObject.Preferences object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // The object is already managed by some realm. On the same thread and at the same path
            // it is already in this realm, so it is returned unchanged.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    // A realm instance on another thread is rejected outright, before any cache
                    // lookup or row search.
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // On the same thread but at a different path, the object falls through and is
                // copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps sources already handled in this operation to their managed counterparts,
        // so a source met twice yields one target.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dalrenex.Timetable2.RealmObject.Preferences) cachedRealmObject;
        }
        com.dalrenex.Timetable2.RealmObject.Preferences realmObject = null;
        // canUpdate starts as update and drops to false when no row has the id, so update only
        // ever runs against a row that exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.dalrenex.Timetable2.RealmObject.Preferences.class);
            PreferencesColumnInfo columnInfo = (PreferencesColumnInfo) realm.getSchema().getColumnInfo(com.dalrenex.Timetable2.RealmObject.Preferences.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The source's id is the lookup key; findFirstLong returns NO_MATCH when it is absent.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((PreferencesRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // acceptDefaultValue is false, so constructing the proxy does not overwrite
                    // the existing row's values; clear in finally resets the context even if
                    // construction fails.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.dalrenex.Timetable2.RealmObject.Preferences.class), false, Collections.<String>emptyList());
                    realmObject = new io.realm.PreferencesRealmProxy();
                    // Cached before update runs, so any repeat of the same source during this
                    // operation maps to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        // Example: with update on and id 4 present, row 4 is overwritten field by field. With
        // update on and id 4 absent, or with update off, copy creates a new row with id 4.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies every other field into it through the
     * managed setters. A source found in the cache returns its earlier target instead.
     */
    public static com.dalrenex.Timetable2.RealmObject.Preferences copy(Realm realm, com.dalrenex.Timetable2.RealmObject.Preferences newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dalrenex.Timetable2.RealmObject.Preferences) cachedRealmObject;
        }
        // The id is supplied at creation because the managed setter for id throws afterwards.
        com.dalrenex.Timetable2.RealmObject.Preferences realmObject = realm.createObjectInternal(com.dalrenex.Timetable2.RealmObject.Preferences.class, ((PreferencesRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // The cache entry is added before the fields are copied, so any lookup of this source
        // during the copy finds the new object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        PreferencesRealmProxyInterface realmObjectSource = (PreferencesRealmProxyInterface) newObject;
        PreferencesRealmProxyInterface realmObjectCopy = (PreferencesRealmProxyInterface) realmObject;
        // Each value passes through the managed setter. For the five required fields, a null in
        // the source throws IllegalArgumentException after the row has already been created.
        realmObjectCopy.realmSet$is_premium(realmObjectSource.realmGet$is_premium());
        realmObjectCopy.realmSet$theme(realmObjectSource.realmGet$theme());
        realmObjectCopy.realmSet$start_day_of_week(realmObjectSource.realmGet$start_day_of_week());
        realmObjectCopy.realmSet$end_day_of_week(realmObjectSource.realmGet$end_day_of_week());
        realmObjectCopy.realmSet$starthour(realmObjectSource.realmGet$starthour());
        realmObjectCopy.realmSet$endhour(realmObjectSource.realmGet$endhour());
        realmObjectCopy.realmSet$hour_format(realmObjectSource.realmGet$hour_format());
        realmObjectCopy.realmSet$main_timetable_id(realmObjectSource.realmGet$main_timetable_id());
        realmObjectCopy.realmSet$widget_timetable_id(realmObjectSource.realmGet$widget_timetable_id());
        realmObjectCopy.realmSet$widget_transparent(realmObjectSource.realmGet$widget_transparent());
        realmObjectCopy.realmSet$user_login(realmObjectSource.realmGet$user_login());
        realmObjectCopy.realmSet$user_id(realmObjectSource.realmGet$user_id());
        realmObjectCopy.realmSet$user_email(realmObjectSource.realmGet$user_email());
        realmObjectCopy.realmSet$user_name(realmObjectSource.realmGet$user_name());
        realmObjectCopy.realmSet$user_with_facebook(realmObjectSource.realmGet$user_with_facebook());
        realmObjectCopy.realmSet$first_run_millis(realmObjectSource.realmGet$first_run_millis());
        realmObjectCopy.realmSet$notifications_on(realmObjectSource.realmGet$notifications_on());
        realmObjectCopy.realmSet$current_table_unikey(realmObjectSource.realmGet$current_table_unikey());
        realmObjectCopy.realmSet$user_school(realmObjectSource.realmGet$user_school());
        realmObjectCopy.realmSet$user_school_id(realmObjectSource.realmGet$user_school_id());
        realmObjectCopy.realmSet$university_name(realmObjectSource.realmGet$university_name());
        realmObjectCopy.realmSet$major_name(realmObjectSource.realmGet$major_name());
        realmObjectCopy.realmSet$uni_year(realmObjectSource.realmGet$uni_year());
        realmObjectCopy.realmSet$occupation_name(realmObjectSource.realmGet$occupation_name());
        realmObjectCopy.realmSet$company_name(realmObjectSource.realmGet$company_name());
        realmObjectCopy.realmSet$age(realmObjectSource.realmGet$age());
        realmObjectCopy.realmSet$user_type(realmObjectSource.realmGet$user_type());
        realmObjectCopy.realmSet$university_id(realmObjectSource.realmGet$university_id());
        realmObjectCopy.realmSet$campus_id(realmObjectSource.realmGet$campus_id());
        realmObjectCopy.realmSet$major_id(realmObjectSource.realmGet$major_id());
        realmObjectCopy.realmSet$occupation_id(realmObjectSource.realmGet$occupation_id());
        return realmObject;
    }

    /**
     * Writes one object as a new row without building a managed proxy, and returns the row index.
     * A proxy already in this realm returns its own index. An id that already exists is rejected.
     * Null fields are left unwritten on the new row.
     */
    public static long insert(Realm realm, com.dalrenex.Timetable2.RealmObject.Preferences object, Map<RealmModel,Long> cache) {
        // A proxy already managed by a realm at this path is not written again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.dalrenex.Timetable2.RealmObject.Preferences.class);
        // The native pointer lets each column be written with a static native call instead of
        // through Row objects.
        long tableNativePtr = table.getNativePtr();
        PreferencesColumnInfo columnInfo = (PreferencesColumnInfo) realm.getSchema().getColumnInfo(com.dalrenex.Timetable2.RealmObject.Preferences.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // The key is looked up first, because insert treats an existing row with the same id as an
        // error.
        Object primaryKeyValue = ((PreferencesRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PreferencesRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its key already set, which is the only
            // way id gets a value on this path.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PreferencesRealmProxyInterface) object).realmGet$id());
        } else {
            // A second object whose id is already in the table is reported through
            // Table.throwDuplicatePrimaryKeyException instead of overwriting that row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes, so the bulk insert skips this object if the iterator
        // yields it again.
        cache.put(object, rowIndex);
        // Null values are skipped rather than written, so on the freshly created row those columns
        // keep whatever the row was created with.
        Number realmGet$is_premium = ((PreferencesRealmProxyInterface)object).realmGet$is_premium();
        if (realmGet$is_premium != null) {
            // The trailing flag is false here, where the construction-time setters pass true.
            Table.nativeSetLong(tableNativePtr, columnInfo.is_premiumIndex, rowIndex, realmGet$is_premium.longValue(), false);
        }
        Number realmGet$theme = ((PreferencesRealmProxyInterface)object).realmGet$theme();
        if (realmGet$theme != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.themeIndex, rowIndex, realmGet$theme.longValue(), false);
        }
        Number realmGet$start_day_of_week = ((PreferencesRealmProxyInterface)object).realmGet$start_day_of_week();
        if (realmGet$start_day_of_week != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.start_day_of_weekIndex, rowIndex, realmGet$start_day_of_week.longValue(), false);
        }
        Number realmGet$end_day_of_week = ((PreferencesRealmProxyInterface)object).realmGet$end_day_of_week();
        if (realmGet$end_day_of_week != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.end_day_of_weekIndex, rowIndex, realmGet$end_day_of_week.longValue(), false);
        }
        Number realmGet$starthour = ((PreferencesRealmProxyInterface)object).realmGet$starthour();
        if (realmGet$starthour != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.starthourIndex, rowIndex, realmGet$starthour.longValue(), false);
        }
        Number realmGet$endhour = ((PreferencesRealmProxyInterface)object).realmGet$endhour();
        if (realmGet$endhour != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endhourIndex, rowIndex, realmGet$endhour.longValue(), false);
        }
        Number realmGet$hour_format = ((PreferencesRealmProxyInterface)object).realmGet$hour_format();
        if (realmGet$hour_format != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hour_formatIndex, rowIndex, realmGet$hour_format.longValue(), false);
        }
        Number realmGet$main_timetable_id = ((PreferencesRealmProxyInterface)object).realmGet$main_timetable_id();
        if (realmGet$main_timetable_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.main_timetable_idIndex, rowIndex, realmGet$main_timetable_id.longValue(), false);
        }
        Number realmGet$widget_timetable_id = ((PreferencesRealmProxyInterface)object).realmGet$widget_timetable_id();
        if (realmGet$widget_timetable_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.widget_timetable_idIndex, rowIndex, realmGet$widget_timetable_id.longValue(), false);
        }
        Number realmGet$widget_transparent = ((PreferencesRealmProxyInterface)object).realmGet$widget_transparent();
        if (realmGet$widget_transparent != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.widget_transparentIndex, rowIndex, realmGet$widget_transparent.longValue(), false);
        }
        Number realmGet$user_login = ((PreferencesRealmProxyInterface)object).realmGet$user_login();
        if (realmGet$user_login != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_loginIndex, rowIndex, realmGet$user_login.longValue(), false);
        }
        Number realmGet$user_id = ((PreferencesRealmProxyInterface)object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id.longValue(), false);
        }
        // Strings are written with nativeSetString; the numeric fields use nativeSetLong after
        // longValue(), which widens both Integer and Long.
        String realmGet$user_email = ((PreferencesRealmProxyInterface)object).realmGet$user_email();
        if (realmGet$user_email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_emailIndex, rowIndex, realmGet$user_email, false);
        }
        String realmGet$user_name = ((PreferencesRealmProxyInterface)object).realmGet$user_name();
        if (realmGet$user_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_nameIndex, rowIndex, realmGet$user_name, false);
        }
        Number realmGet$user_with_facebook = ((PreferencesRealmProxyInterface)object).realmGet$user_with_facebook();
        if (realmGet$user_with_facebook != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_with_facebookIndex, rowIndex, realmGet$user_with_facebook.longValue(), false);
        }
        Number realmGet$first_run_millis = ((PreferencesRealmProxyInterface)object).realmGet$first_run_millis();
        if (realmGet$first_run_millis != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.first_run_millisIndex, rowIndex, realmGet$first_run_millis.longValue(), false);
        }
        Number realmGet$notifications_on = ((PreferencesRealmProxyInterface)object).realmGet$notifications_on();
        if (realmGet$notifications_on != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.notifications_onIndex, rowIndex, realmGet$notifications_on.longValue(), false);
        }
        Number realmGet$current_table_unikey = ((PreferencesRealmProxyInterface)object).realmGet$current_table_unikey();
        if (realmGet$current_table_unikey != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.current_table_unikeyIndex, rowIndex, realmGet$current_table_unikey.longValue(), false);
        }
        String realmGet$user_school = ((PreferencesRealmProxyInterface)object).realmGet$user_school();
        if (realmGet$user_school != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_schoolIndex, rowIndex, realmGet$user_school, false);
        }
        Number realmGet$user_school_id = ((PreferencesRealmProxyInterface)object).realmGet$user_school_id();
        if (realmGet$user_school_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_school_idIndex, rowIndex, realmGet$user_school_id.longValue(), false);
        }
        String realmGet$university_name = ((PreferencesRealmProxyInterface)object).realmGet$university_name();
        if (realmGet$university_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.university_nameIndex, rowIndex, realmGet$university_name, false);
        }
        String realmGet$major_name = ((PreferencesRealmProxyInterface)object).realmGet$major_name();
        if (realmGet$major_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.major_nameIndex, rowIndex, realmGet$major_name, false);
        }
        String realmGet$uni_year = ((PreferencesRealmProxyInterface)object).realmGet$uni_year();
        if (realmGet$uni_year != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uni_yearIndex, rowIndex, realmGet$uni_year, false);
        }
        String realmGet$occupation_name = ((PreferencesRealmProxyInterface)object).realmGet$occupation_name();
        if (realmGet$occupation_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.occupation_nameIndex, rowIndex, realmGet$occupation_name, false);
        }
        String realmGet$company_name = ((PreferencesRealmProxyInterface)object).realmGet$company_name();
        if (realmGet$company_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
        }
        String realmGet$age = ((PreferencesRealmProxyInterface)object).realmGet$age();
        if (realmGet$age != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ageIndex, rowIndex, realmGet$age, false);
        }
        // user_type is required, but on this path a null is simply not written, so the new row
        // keeps its initial value and no exception is raised.
        String realmGet$user_type = ((PreferencesRealmProxyInterface)object).realmGet$user_type();
        if (realmGet$user_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_typeIndex, rowIndex, realmGet$user_type, false);
        }
        Number realmGet$university_id = ((PreferencesRealmProxyInterface)object).realmGet$university_id();
        if (realmGet$university_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.university_idIndex, rowIndex, realmGet$university_id.longValue(), false);
        }
        Number realmGet$campus_id = ((PreferencesRealmProxyInterface)object).realmGet$campus_id();
        if (realmGet$campus_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.campus_idIndex, rowIndex, realmGet$campus_id.longValue(), false);
        }
        Number realmGet$major_id = ((PreferencesRealmProxyInterface)object).realmGet$major_id();
        if (realmGet$major_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.major_idIndex, rowIndex, realmGet$major_id.longValue(), false);
        }
        Number realmGet$occupation_id = ((PreferencesRealmProxyInterface)object).realmGet$occupation_id();
        if (realmGet$occupation_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.occupation_idIndex, rowIndex, realmGet$occupation_id.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once, and each
     * object then goes through the same steps as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.dalrenex.Timetable2.RealmObject.Preferences.class);
        long tableNativePtr = table.getNativePtr();
        PreferencesColumnInfo columnInfo = (PreferencesColumnInfo) realm.getSchema().getColumnInfo(com.dalrenex.Timetable2.RealmObject.Preferences.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.dalrenex.Timetable2.RealmObject.Preferences object = null;
        while (objects.hasNext()) {
            object = (com.dalrenex.Timetable2.RealmObject.Preferences) objects.next();
            // Objects already in the cache, whether inserted earlier in this call or by a caller
            // sharing the map, are skipped, so a repeated reference inserts only one row.
            if(!cache.containsKey(object)) {
                // Managed objects of this realm are only recorded with their existing row index,
                // and no row is written for them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((PreferencesRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PreferencesRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PreferencesRealmProxyInterface) object).realmGet$id());
                } else {
                    // A duplicate id stops the loop partway, after the earlier objects have
                    // already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The cache entry lets later iterations, and any caller sharing the map, find this
                // object's row.
                cache.put(object, rowIndex);
                Number realmGet$is_premium = ((PreferencesRealmProxyInterface)object).realmGet$is_premium();
                if (realmGet$is_premium != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_premiumIndex, rowIndex, realmGet$is_premium.longValue(), false);
                }
                Number realmGet$theme = ((PreferencesRealmProxyInterface)object).realmGet$theme();
                if (realmGet$theme != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.themeIndex, rowIndex, realmGet$theme.longValue(), false);
                }
                Number realmGet$start_day_of_week = ((PreferencesRealmProxyInterface)object).realmGet$start_day_of_week();
                if (realmGet$start_day_of_week != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.start_day_of_weekIndex, rowIndex, realmGet$start_day_of_week.longValue(), false);
                }
                Number realmGet$end_day_of_week = ((PreferencesRealmProxyInterface)object).realmGet$end_day_of_week();
                if (realmGet$end_day_of_week != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.end_day_of_weekIndex, rowIndex, realmGet$end_day_of_week.longValue(), false);
                }
                Number realmGet$starthour = ((PreferencesRealmProxyInterface)object).realmGet$starthour();
                if (realmGet$starthour != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.starthourIndex, rowIndex, realmGet$starthour.longValue(), false);
                }
                Number realmGet$endhour = ((PreferencesRealmProxyInterface)object).realmGet$endhour();
                if (realmGet$endhour != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endhourIndex, rowIndex, realmGet$endhour.longValue(), false);
                }
                Number realmGet$hour_format = ((PreferencesRealmProxyInterface)object).realmGet$hour_format();
                if (realmGet$hour_format != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hour_formatIndex, rowIndex, realmGet$hour_format.longValue(), false);
                }
                Number realmGet$main_timetable_id = ((PreferencesRealmProxyInterface)object).realmGet$main_timetable_id();
                if (realmGet$main_timetable_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.main_timetable_idIndex, rowIndex, realmGet$main_timetable_id.longValue(), false);
                }
                Number realmGet$widget_timetable_id = ((PreferencesRealmProxyInterface)object).realmGet$widget_timetable_id();
                if (realmGet$widget_timetable_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.widget_timetable_idIndex, rowIndex, realmGet$widget_timetable_id.longValue(), false);
                }
                Number realmGet$widget_transparent = ((PreferencesRealmProxyInterface)object).realmGet$widget_transparent();
                if (realmGet$widget_transparent != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.widget_transparentIndex, rowIndex, realmGet$widget_transparent.longValue(), false);
                }
                Number realmGet$user_login = ((PreferencesRealmProxyInterface)object).realmGet$user_login();
                if (realmGet$user_login != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_loginIndex, rowIndex, realmGet$user_login.longValue(), false);
                }
                Number realmGet$user_id = ((PreferencesRealmProxyInterface)object).realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id.longValue(), false);
                }
                String realmGet$user_email = ((PreferencesRealmProxyInterface)object).realmGet$user_email();
                if (realmGet$user_email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_emailIndex, rowIndex, realmGet$user_email, false);
                }
                String realmGet$user_name = ((PreferencesRealmProxyInterface)object).realmGet$user_name();
                if (realmGet$user_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_nameIndex, rowIndex, realmGet$user_name, false);
                }
                Number realmGet$user_with_facebook = ((PreferencesRealmProxyInterface)object).realmGet$user_with_facebook();
                if (realmGet$user_with_facebook != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_with_facebookIndex, rowIndex, realmGet$user_with_facebook.longValue(), false);
                }
                Number realmGet$first_run_millis = ((PreferencesRealmProxyInterface)object).realmGet$first_run_millis();
                if (realmGet$first_run_millis != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.first_run_millisIndex, rowIndex, realmGet$first_run_millis.longValue(), false);
                }
                Number realmGet$notifications_on = ((PreferencesRealmProxyInterface)object).realmGet$notifications_on();
                if (realmGet$notifications_on != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.notifications_onIndex, rowIndex, realmGet$notifications_on.longValue(), false);
                }
                Number realmGet$current_table_unikey = ((PreferencesRealmProxyInterface)object).realmGet$current_table_unikey();
                if (realmGet$current_table_unikey != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.current_table_unikeyIndex, rowIndex, realmGet$current_table_unikey.longValue(), false);
                }
                String realmGet$user_school = ((PreferencesRealmProxyInterface)object).realmGet$user_school();
                if (realmGet$user_school != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_schoolIndex, rowIndex, realmGet$user_school, false);
                }
                Number realmGet$user_school_id = ((PreferencesRealmProxyInterface)object).realmGet$user_school_id();
                if (realmGet$user_school_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_school_idIndex, rowIndex, realmGet$user_school_id.longValue(), false);
                }
                String realmGet$university_name = ((PreferencesRealmProxyInterface)object).realmGet$university_name();
                if (realmGet$university_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.university_nameIndex, rowIndex, realmGet$university_name, false);
                }
                String realmGet$major_name = ((PreferencesRealmProxyInterface)object).realmGet$major_name();
                if (realmGet$major_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.major_nameIndex, rowIndex, realmGet$major_name, false);
                }
                String realmGet$uni_year = ((PreferencesRealmProxyInterface)object).realmGet$uni_year();
                if (realmGet$uni_year != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uni_yearIndex, rowIndex, realmGet$uni_year, false);
                }
                String realmGet$occupation_name = ((PreferencesRealmProxyInterface)object).realmGet$occupation_name();
                if (realmGet$occupation_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.occupation_nameIndex, rowIndex, realmGet$occupation_name, false);
                }
                String realmGet$company_name = ((PreferencesRealmProxyInterface)object).realmGet$company_name();
                if (realmGet$company_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
                }
                String realmGet$age = ((PreferencesRealmProxyInterface)object).realmGet$age();
                if (realmGet$age != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ageIndex, rowIndex, realmGet$age, false);
                }
                String realmGet$user_type = ((PreferencesRealmProxyInterface)object).realmGet$user_type();
                if (realmGet$user_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_typeIndex, rowIndex, realmGet$user_type, false);
                }
                Number realmGet$university_id = ((PreferencesRealmProxyInterface)object).realmGet$university_id();
                if (realmGet$university_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.university_idIndex, rowIndex, realmGet$university_id.longValue(), false);
                }
                Number realmGet$campus_id = ((PreferencesRealmProxyInterface)object).realmGet$campus_id();
                if (realmGet$campus_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.campus_idIndex, rowIndex, realmGet$campus_id.longValue(), false);
                }
                Number realmGet$major_id = ((PreferencesRealmProxyInterface)object).realmGet$major_id();
                if (realmGet$major_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.major_idIndex, rowIndex, realmGet$major_id.longValue(), false);
                }
                Number realmGet$occupation_id = ((PreferencesRealmProxyInterface)object).realmGet$occupation_id();
                if (realmGet$occupation_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.occupation_idIndex, rowIndex, realmGet$occupation_id.longValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of rejected, and every column is
     * written: a null value clears its column with nativeSetNull. Example: row 5 holds theme 2,
     * and an object with id 5 and theme null leaves row 5 with theme null.
     */
    public static long insertOrUpdate(Realm realm, com.dalrenex.Timetable2.RealmObject.Preferences object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // A proxy already in this realm is left alone, and its row index is returned.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.dalrenex.Timetable2.RealmObject.Preferences.class);
        long tableNativePtr = table.getNativePtr();
        PreferencesColumnInfo columnInfo = (PreferencesColumnInfo) realm.getSchema().getColumnInfo(com.dalrenex.Timetable2.RealmObject.Preferences.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((PreferencesRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PreferencesRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; an existing one is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PreferencesRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Number realmGet$is_premium = ((PreferencesRealmProxyInterface)object).realmGet$is_premium();
        if (realmGet$is_premium != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_premiumIndex, rowIndex, realmGet$is_premium.longValue(), false);
        } else {
            // Null clears the column instead of being skipped as in insert, so values from an
            // earlier write do not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.is_premiumIndex, rowIndex, false);
        }
        Number realmGet$theme = ((PreferencesRealmProxyInterface)object).realmGet$theme();
        if (realmGet$theme != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.themeIndex, rowIndex, realmGet$theme.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.themeIndex, rowIndex, false);
        }
        Number realmGet$start_day_of_week = ((PreferencesRealmProxyInterface)object).realmGet$start_day_of_week();
        if (realmGet$start_day_of_week != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.start_day_of_weekIndex, rowIndex, realmGet$start_day_of_week.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.start_day_of_weekIndex, rowIndex, false);
        }
        Number realmGet$end_day_of_week = ((PreferencesRealmProxyInterface)object).realmGet$end_day_of_week();
        if (realmGet$end_day_of_week != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.end_day_of_weekIndex, rowIndex, realmGet$end_day_of_week.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.end_day_of_weekIndex, rowIndex, false);
        }
        Number realmGet$starthour = ((PreferencesRealmProxyInterface)object).realmGet$starthour();
        if (realmGet$starthour != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.starthourIndex, rowIndex, realmGet$starthour.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.starthourIndex, rowIndex, false);
        }
        Number realmGet$endhour = ((PreferencesRealmProxyInterface)object).realmGet$endhour();
        if (realmGet$endhour != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endhourIndex, rowIndex, realmGet$endhour.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endhourIndex, rowIndex, false);
        }
        Number realmGet$hour_format = ((PreferencesRealmProxyInterface)object).realmGet$hour_format();
        if (realmGet$hour_format != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hour_formatIndex, rowIndex, realmGet$hour_format.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hour_formatIndex, rowIndex, false);
        }
        Number realmGet$main_timetable_id = ((PreferencesRealmProxyInterface)object).realmGet$main_timetable_id();
        if (realmGet$main_timetable_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.main_timetable_idIndex, rowIndex, realmGet$main_timetable_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.main_timetable_idIndex, rowIndex, false);
        }
        Number realmGet$widget_timetable_id = ((PreferencesRealmProxyInterface)object).realmGet$widget_timetable_id();
        if (realmGet$widget_timetable_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.widget_timetable_idIndex, rowIndex, realmGet$widget_timetable_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.widget_timetable_idIndex, rowIndex, false);
        }
        Number realmGet$widget_transparent = ((PreferencesRealmProxyInterface)object).realmGet$widget_transparent();
        if (realmGet$widget_transparent != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.widget_transparentIndex, rowIndex, realmGet$widget_transparent.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.widget_transparentIndex, rowIndex, false);
        }
        Number realmGet$user_login = ((PreferencesRealmProxyInterface)object).realmGet$user_login();
        if (realmGet$user_login != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_loginIndex, rowIndex, realmGet$user_login.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_loginIndex, rowIndex, false);
        }
        Number realmGet$user_id = ((PreferencesRealmProxyInterface)object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_idIndex, rowIndex, false);
        }
        String realmGet$user_email = ((PreferencesRealmProxyInterface)object).realmGet$user_email();
        if (realmGet$user_email != null) {
            // Strings follow the same rule: present text overwrites the column and null clears it.
            Table.nativeSetString(tableNativePtr, columnInfo.user_emailIndex, rowIndex, realmGet$user_email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_emailIndex, rowIndex, false);
        }
        String realmGet$user_name = ((PreferencesRealmProxyInterface)object).realmGet$user_name();
        if (realmGet$user_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_nameIndex, rowIndex, realmGet$user_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_nameIndex, rowIndex, false);
        }
        Number realmGet$user_with_facebook = ((PreferencesRealmProxyInterface)object).realmGet$user_with_facebook();
        if (realmGet$user_with_facebook != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_with_facebookIndex, rowIndex, realmGet$user_with_facebook.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_with_facebookIndex, rowIndex, false);
        }
        Number realmGet$first_run_millis = ((PreferencesRealmProxyInterface)object).realmGet$first_run_millis();
        if (realmGet$first_run_millis != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.first_run_millisIndex, rowIndex, realmGet$first_run_millis.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.first_run_millisIndex, rowIndex, false);
        }
        Number realmGet$notifications_on = ((PreferencesRealmProxyInterface)object).realmGet$notifications_on();
        if (realmGet$notifications_on != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.notifications_onIndex, rowIndex, realmGet$notifications_on.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notifications_onIndex, rowIndex, false);
        }
        Number realmGet$current_table_unikey = ((PreferencesRealmProxyInterface)object).realmGet$current_table_unikey();
        if (realmGet$current_table_unikey != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.current_table_unikeyIndex, rowIndex, realmGet$current_table_unikey.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.current_table_unikeyIndex, rowIndex, false);
        }
        String realmGet$user_school = ((PreferencesRealmProxyInterface)object).realmGet$user_school();
        if (realmGet$user_school != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_schoolIndex, rowIndex, realmGet$user_school, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_schoolIndex, rowIndex, false);
        }
        Number realmGet$user_school_id = ((PreferencesRealmProxyInterface)object).realmGet$user_school_id();
        if (realmGet$user_school_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_school_idIndex, rowIndex, realmGet$user_school_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_school_idIndex, rowIndex, false);
        }
        String realmGet$university_name = ((PreferencesRealmProxyInterface)object).realmGet$university_name();
        if (realmGet$university_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.university_nameIndex, rowIndex, realmGet$university_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.university_nameIndex, rowIndex, false);
        }
        String realmGet$major_name = ((PreferencesRealmProxyInterface)object).realmGet$major_name();
        if (realmGet$major_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.major_nameIndex, rowIndex, realmGet$major_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.major_nameIndex, rowIndex, false);
        }
        String realmGet$uni_year = ((PreferencesRealmProxyInterface)object).realmGet$uni_year();
        if (realmGet$uni_year != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uni_yearIndex, rowIndex, realmGet$uni_year, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uni_yearIndex, rowIndex, false);
        }
        String realmGet$occupation_name = ((PreferencesRealmProxyInterface)object).realmGet$occupation_name();
        if (realmGet$occupation_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.occupation_nameIndex, rowIndex, realmGet$occupation_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.occupation_nameIndex, rowIndex, false);
        }
        String realmGet$company_name = ((PreferencesRealmProxyInterface)object).realmGet$company_name();
        if (realmGet$company_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.company_nameIndex, rowIndex, false);
        }
        String realmGet$age = ((PreferencesRealmProxyInterface)object).realmGet$age();
        if (realmGet$age != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ageIndex, rowIndex, realmGet$age, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ageIndex, rowIndex, false);
        }
        String realmGet$user_type = ((PreferencesRealmProxyInterface)object).realmGet$user_type();
        if (realmGet$user_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_typeIndex, rowIndex, realmGet$user_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_typeIndex, rowIndex, false);
        }
        Number realmGet$university_id = ((PreferencesRealmProxyInterface)object).realmGet$university_id();
        if (realmGet$university_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.university_idIndex, rowIndex, realmGet$university_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.university_idIndex, rowIndex, false);
        }
        Number realmGet$campus_id = ((PreferencesRealmProxyInterface)object).realmGet$campus_id();
        if (realmGet$campus_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.campus_idIndex, rowIndex, realmGet$campus_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.campus_idIndex, rowIndex, false);
        }
        Number realmGet$major_id = ((PreferencesRealmProxyInterface)object).realmGet$major_id();
        if (realmGet$major_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.major_idIndex, rowIndex, realmGet$major_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.major_idIndex, rowIndex, false);
        }
        Number realmGet$occupation_id = ((PreferencesRealmProxyInterface)object).realmGet$occupation_id();
        if (realmGet$occupation_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.occupation_idIndex, rowIndex, realmGet$occupation_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.occupation_idIndex, rowIndex, false);
        }
        // Returns the index of the row that was reused or created.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Shared table data is fetched once, and then each unseen object
     * overwrites or creates the row for its id, with nulls clearing columns.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.dalrenex.Timetable2.RealmObject.Preferences.class);
        long tableNativePtr = table.getNativePtr();
        PreferencesColumnInfo columnInfo = (PreferencesColumnInfo) realm.getSchema().getColumnInfo(com.dalrenex.Timetable2.RealmObject.Preferences.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.dalrenex.Timetable2.RealmObject.Preferences object = null;
        while (objects.hasNext()) {
            object = (com.dalrenex.Timetable2.RealmObject.Preferences) objects.next();
            // Objects already present in the cache map are skipped, so an object repeated in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                // Managed objects of this realm are only recorded with their row index.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((PreferencesRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PreferencesRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A new row is created only when no row carries this id; otherwise the
                    // existing row is overwritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PreferencesRealmProxyInterface) object).realmGet$id());
                }
                // The cache entry is stored before the column writes, as in the single-object
                // form.
                cache.put(object, rowIndex);
                Number realmGet$is_premium = ((PreferencesRealmProxyInterface)object).realmGet$is_premium();
                if (realmGet$is_premium != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_premiumIndex, rowIndex, realmGet$is_premium.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_premiumIndex, rowIndex, false);
                }
                Number realmGet$theme = ((PreferencesRealmProxyInterface)object).realmGet$theme();
                if (realmGet$theme != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.themeIndex, rowIndex, realmGet$theme.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.themeIndex, rowIndex, false);
                }
                Number realmGet$start_day_of_week = ((PreferencesRealmProxyInterface)object).realmGet$start_day_of_week();
                if (realmGet$start_day_of_week != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.start_day_of_weekIndex, rowIndex, realmGet$start_day_of_week.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.start_day_of_weekIndex, rowIndex, false);
                }
                Number realmGet$end_day_of_week = ((PreferencesRealmProxyInterface)object).realmGet$end_day_of_week();
                if (realmGet$end_day_of_week != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.end_day_of_weekIndex, rowIndex, realmGet$end_day_of_week.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.end_day_of_weekIndex, rowIndex, false);
                }
                Number realmGet$starthour = ((PreferencesRealmProxyInterface)object).realmGet$starthour();
                if (realmGet$starthour != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.starthourIndex, rowIndex, realmGet$starthour.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.starthourIndex, rowIndex, false);
                }
                Number realmGet$endhour = ((PreferencesRealmProxyInterface)object).realmGet$endhour();
                if (realmGet$endhour != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endhourIndex, rowIndex, realmGet$endhour.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endhourIndex, rowIndex, false);
                }
                Number realmGet$hour_format = ((PreferencesRealmProxyInterface)object).realmGet$hour_format();
                if (realmGet$hour_format != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hour_formatIndex, rowIndex, realmGet$hour_format.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hour_formatIndex, rowIndex, false);
                }
                Number realmGet$main_timetable_id = ((PreferencesRealmProxyInterface)object).realmGet$main_timetable_id();
                if (realmGet$main_timetable_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.main_timetable_idIndex, rowIndex, realmGet$main_timetable_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.main_timetable_idIndex, rowIndex, false);
                }
                Number realmGet$widget_timetable_id = ((PreferencesRealmProxyInterface)object).realmGet$widget_timetable_id();
                if (realmGet$widget_timetable_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.widget_timetable_idIndex, rowIndex, realmGet$widget_timetable_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.widget_timetable_idIndex, rowIndex, false);
                }
                Number realmGet$widget_transparent = ((PreferencesRealmProxyInterface)object).realmGet$widget_transparent();
                if (realmGet$widget_transparent != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.widget_transparentIndex, rowIndex, realmGet$widget_transparent.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.widget_transparentIndex, rowIndex, false);
                }
                Number realmGet$user_login = ((PreferencesRealmProxyInterface)object).realmGet$user_login();
                if (realmGet$user_login != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_loginIndex, rowIndex, realmGet$user_login.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_loginIndex, rowIndex, false);
                }
                Number realmGet$user_id = ((PreferencesRealmProxyInterface)object).realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_idIndex, rowIndex, false);
                }
                String realmGet$user_email = ((PreferencesRealmProxyInterface)object).realmGet$user_email();
                if (realmGet$user_email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_emailIndex, rowIndex, realmGet$user_email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_emailIndex, rowIndex, false);
                }
                String realmGet$user_name = ((PreferencesRealmProxyInterface)object).realmGet$user_name();
                if (realmGet$user_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_nameIndex, rowIndex, realmGet$user_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_nameIndex, rowIndex, false);
                }
                Number realmGet$user_with_facebook = ((PreferencesRealmProxyInterface)object).realmGet$user_with_facebook();
                if (realmGet$user_with_facebook != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_with_facebookIndex, rowIndex, realmGet$user_with_facebook.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_with_facebookIndex, rowIndex, false);
                }
                Number realmGet$first_run_millis = ((PreferencesRealmProxyInterface)object).realmGet$first_run_millis();
                if (realmGet$first_run_millis != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.first_run_millisIndex, rowIndex, realmGet$first_run_millis.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.first_run_millisIndex, rowIndex, false);
                }
                Number realmGet$notifications_on = ((PreferencesRealmProxyInterface)object).realmGet$notifications_on();
                if (realmGet$notifications_on != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.notifications_onIndex, rowIndex, realmGet$notifications_on.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notifications_onIndex, rowIndex, false);
                }
                Number realmGet$current_table_unikey = ((PreferencesRealmProxyInterface)object).realmGet$current_table_unikey();
                if (realmGet$current_table_unikey != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.current_table_unikeyIndex, rowIndex, realmGet$current_table_unikey.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.current_table_unikeyIndex, rowIndex, false);
                }
                String realmGet$user_school = ((PreferencesRealmProxyInterface)object).realmGet$user_school();
                if (realmGet$user_school != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_schoolIndex, rowIndex, realmGet$user_school, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_schoolIndex, rowIndex, false);
                }
                Number realmGet$user_school_id = ((PreferencesRealmProxyInterface)object).realmGet$user_school_id();
                if (realmGet$user_school_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_school_idIndex, rowIndex, realmGet$user_school_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_school_idIndex, rowIndex, false);
                }
                String realmGet$university_name = ((PreferencesRealmProxyInterface)object).realmGet$university_name();
                if (realmGet$university_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.university_nameIndex, rowIndex, realmGet$university_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.university_nameIndex, rowIndex, false);
                }
                String realmGet$major_name = ((PreferencesRealmProxyInterface)object).realmGet$major_name();
                if (realmGet$major_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.major_nameIndex, rowIndex, realmGet$major_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.major_nameIndex, rowIndex, false);
                }
                String realmGet$uni_year = ((PreferencesRealmProxyInterface)object).realmGet$uni_year();
                if (realmGet$uni_year != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uni_yearIndex, rowIndex, realmGet$uni_year, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uni_yearIndex, rowIndex, false);
                }
                String realmGet$occupation_name = ((PreferencesRealmProxyInterface)object).realmGet$occupation_name();
                if (realmGet$occupation_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.occupation_nameIndex, rowIndex, realmGet$occupation_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.occupation_nameIndex, rowIndex, false);
                }
                String realmGet$company_name = ((PreferencesRealmProxyInterface)object).realmGet$company_name();
                if (realmGet$company_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.company_nameIndex, rowIndex, false);
                }
                String realmGet$age = ((PreferencesRealmProxyInterface)object).realmGet$age();
                if (realmGet$age != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ageIndex, rowIndex, realmGet$age, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ageIndex, rowIndex, false);
                }
                String realmGet$user_type = ((PreferencesRealmProxyInterface)object).realmGet$user_type();
                if (realmGet$user_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_typeIndex, rowIndex, realmGet$user_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_typeIndex, rowIndex, false);
                }
                Number realmGet$university_id = ((PreferencesRealmProxyInterface)object).realmGet$university_id();
                if (realmGet$university_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.university_idIndex, rowIndex, realmGet$university_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.university_idIndex, rowIndex, false);
                }
                Number realmGet$campus_id = ((PreferencesRealmProxyInterface)object).realmGet$campus_id();
                if (realmGet$campus_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.campus_idIndex, rowIndex, realmGet$campus_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.campus_idIndex, rowIndex, false);
                }
                Number realmGet$major_id = ((PreferencesRealmProxyInterface)object).realmGet$major_id();
                if (realmGet$major_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.major_idIndex, rowIndex, realmGet$major_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.major_idIndex, rowIndex, false);
                }
                Number realmGet$occupation_id = ((PreferencesRealmProxyInterface)object).realmGet$occupation_id();
                if (realmGet$occupation_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.occupation_idIndex, rowIndex, realmGet$occupation_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.occupation_idIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a plain unmanaged Preferences, limited by depth and
     * deduplicated through the cache. An object reached again at the same or a greater depth
     * returns the earlier copy, and one reached at a shallower depth refills that copy.
     */
    public static com.dalrenex.Timetable2.RealmObject.Preferences createDetachedCopy(com.dalrenex.Timetable2.RealmObject.Preferences realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null object, null is returned. For example, maxDepth 0 copies
        // the object at depth 0 and nothing deeper.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dalrenex.Timetable2.RealmObject.Preferences unmanagedObject;
        // On the first visit, a new unmanaged object is cached together with the depth at which it
        // was reached.
        if (cachedObject == null) {
            unmanagedObject = new com.dalrenex.Timetable2.RealmObject.Preferences();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object cached at minDepth 2 is returned as is when visited at depth
                // 3, but a visit at depth 1 refills it and lowers minDepth to 1.
                return (com.dalrenex.Timetable2.RealmObject.Preferences)cachedObject.object;
            }
            // The cached object is refilled rather than replaced, so references to it already
            // handed out stay valid.
            unmanagedObject = (com.dalrenex.Timetable2.RealmObject.Preferences)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        PreferencesRealmProxyInterface unmanagedCopy = (PreferencesRealmProxyInterface) unmanagedObject;
        PreferencesRealmProxyInterface realmSource = (PreferencesRealmProxyInterface) realmObject;
        // Copying id is allowed because unmanagedCopy is a plain Preferences, whose setter is the
        // model's own.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$is_premium(realmSource.realmGet$is_premium());
        unmanagedCopy.realmSet$theme(realmSource.realmGet$theme());
        unmanagedCopy.realmSet$start_day_of_week(realmSource.realmGet$start_day_of_week());
        unmanagedCopy.realmSet$end_day_of_week(realmSource.realmGet$end_day_of_week());
        unmanagedCopy.realmSet$starthour(realmSource.realmGet$starthour());
        unmanagedCopy.realmSet$endhour(realmSource.realmGet$endhour());
        unmanagedCopy.realmSet$hour_format(realmSource.realmGet$hour_format());
        unmanagedCopy.realmSet$main_timetable_id(realmSource.realmGet$main_timetable_id());
        unmanagedCopy.realmSet$widget_timetable_id(realmSource.realmGet$widget_timetable_id());
        unmanagedCopy.realmSet$widget_transparent(realmSource.realmGet$widget_transparent());
        unmanagedCopy.realmSet$user_login(realmSource.realmGet$user_login());
        unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
        unmanagedCopy.realmSet$user_email(realmSource.realmGet$user_email());
        unmanagedCopy.realmSet$user_name(realmSource.realmGet$user_name());
        unmanagedCopy.realmSet$user_with_facebook(realmSource.realmGet$user_with_facebook());
        unmanagedCopy.realmSet$first_run_millis(realmSource.realmGet$first_run_millis());
        unmanagedCopy.realmSet$notifications_on(realmSource.realmGet$notifications_on());
        unmanagedCopy.realmSet$current_table_unikey(realmSource.realmGet$current_table_unikey());
        unmanagedCopy.realmSet$user_school(realmSource.realmGet$user_school());
        unmanagedCopy.realmSet$user_school_id(realmSource.realmGet$user_school_id());
        unmanagedCopy.realmSet$university_name(realmSource.realmGet$university_name());
        unmanagedCopy.realmSet$major_name(realmSource.realmGet$major_name());
        unmanagedCopy.realmSet$uni_year(realmSource.realmGet$uni_year());
        unmanagedCopy.realmSet$occupation_name(realmSource.realmGet$occupation_name());
        unmanagedCopy.realmSet$company_name(realmSource.realmGet$company_name());
        unmanagedCopy.realmSet$age(realmSource.realmGet$age());
        unmanagedCopy.realmSet$user_type(realmSource.realmGet$user_type());
        unmanagedCopy.realmSet$university_id(realmSource.realmGet$university_id());
        unmanagedCopy.realmSet$campus_id(realmSource.realmGet$campus_id());
        unmanagedCopy.realmSet$major_id(realmSource.realmGet$major_id());
        unmanagedCopy.realmSet$occupation_id(realmSource.realmGet$occupation_id());

        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on the managed target with the source's values, using the
     * managed setters. id is left alone because the rows were matched on it and realmSet$id would
     * throw.
     */
    static com.dalrenex.Timetable2.RealmObject.Preferences update(Realm realm, com.dalrenex.Timetable2.RealmObject.Preferences realmObject, com.dalrenex.Timetable2.RealmObject.Preferences newObject, Map<RealmModel, RealmObjectProxy> cache) {
        PreferencesRealmProxyInterface realmObjectTarget = (PreferencesRealmProxyInterface) realmObject;
        PreferencesRealmProxyInterface realmObjectSource = (PreferencesRealmProxyInterface) newObject;
        // Nulls are written as nulls, so a field that is null in the source clears the target's
        // column instead of keeping its old value.
        realmObjectTarget.realmSet$is_premium(realmObjectSource.realmGet$is_premium());
        realmObjectTarget.realmSet$theme(realmObjectSource.realmGet$theme());
        realmObjectTarget.realmSet$start_day_of_week(realmObjectSource.realmGet$start_day_of_week());
        realmObjectTarget.realmSet$end_day_of_week(realmObjectSource.realmGet$end_day_of_week());
        realmObjectTarget.realmSet$starthour(realmObjectSource.realmGet$starthour());
        realmObjectTarget.realmSet$endhour(realmObjectSource.realmGet$endhour());
        realmObjectTarget.realmSet$hour_format(realmObjectSource.realmGet$hour_format());
        realmObjectTarget.realmSet$main_timetable_id(realmObjectSource.realmGet$main_timetable_id());
        realmObjectTarget.realmSet$widget_timetable_id(realmObjectSource.realmGet$widget_timetable_id());
        realmObjectTarget.realmSet$widget_transparent(realmObjectSource.realmGet$widget_transparent());
        realmObjectTarget.realmSet$user_login(realmObjectSource.realmGet$user_login());
        realmObjectTarget.realmSet$user_id(realmObjectSource.realmGet$user_id());
        realmObjectTarget.realmSet$user_email(realmObjectSource.realmGet$user_email());
        realmObjectTarget.realmSet$user_name(realmObjectSource.realmGet$user_name());
        realmObjectTarget.realmSet$user_with_facebook(realmObjectSource.realmGet$user_with_facebook());
        realmObjectTarget.realmSet$first_run_millis(realmObjectSource.realmGet$first_run_millis());
        realmObjectTarget.realmSet$notifications_on(realmObjectSource.realmGet$notifications_on());
        realmObjectTarget.realmSet$current_table_unikey(realmObjectSource.realmGet$current_table_unikey());
        realmObjectTarget.realmSet$user_school(realmObjectSource.realmGet$user_school());
        realmObjectTarget.realmSet$user_school_id(realmObjectSource.realmGet$user_school_id());
        realmObjectTarget.realmSet$university_name(realmObjectSource.realmGet$university_name());
        realmObjectTarget.realmSet$major_name(realmObjectSource.realmGet$major_name());
        realmObjectTarget.realmSet$uni_year(realmObjectSource.realmGet$uni_year());
        realmObjectTarget.realmSet$occupation_name(realmObjectSource.realmGet$occupation_name());
        realmObjectTarget.realmSet$company_name(realmObjectSource.realmGet$company_name());
        realmObjectTarget.realmSet$age(realmObjectSource.realmGet$age());
        // A null in one of the five required fields throws here, after the fields above have
        // already been written.
        realmObjectTarget.realmSet$user_type(realmObjectSource.realmGet$user_type());
        realmObjectTarget.realmSet$university_id(realmObjectSource.realmGet$university_id());
        realmObjectTarget.realmSet$campus_id(realmObjectSource.realmGet$campus_id());
        realmObjectTarget.realmSet$major_id(realmObjectSource.realmGet$major_id());
        realmObjectTarget.realmSet$occupation_id(realmObjectSource.realmGet$occupation_id());
        // Returns the same managed object that was passed in, now holding the source's values.
        return realmObject;
    }

    /**
     * Renders each field as {name:value} in schema order, reading through the getters, so the
     * object must be valid and accessed on its own thread.
     */
    @Override
    public String toString() {
        // An invalid object, for example one that was deleted or whose realm was closed, returns a
        // fixed string instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like Preferences =
        // proxy[{id:7},{is_premium:null},...,{occupation_id:12}].
        StringBuilder stringBuilder = new StringBuilder("Preferences = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_premium:");
        // Nullable fields print the word null. The getter is called twice, once for the test and
        // once for the value.
        stringBuilder.append(realmGet$is_premium() != null ? realmGet$is_premium() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{theme:");
        stringBuilder.append(realmGet$theme() != null ? realmGet$theme() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_day_of_week:");
        stringBuilder.append(realmGet$start_day_of_week() != null ? realmGet$start_day_of_week() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_day_of_week:");
        stringBuilder.append(realmGet$end_day_of_week() != null ? realmGet$end_day_of_week() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{starthour:");
        stringBuilder.append(realmGet$starthour() != null ? realmGet$starthour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endhour:");
        stringBuilder.append(realmGet$endhour() != null ? realmGet$endhour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hour_format:");
        stringBuilder.append(realmGet$hour_format() != null ? realmGet$hour_format() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{main_timetable_id:");
        stringBuilder.append(realmGet$main_timetable_id() != null ? realmGet$main_timetable_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{widget_timetable_id:");
        stringBuilder.append(realmGet$widget_timetable_id() != null ? realmGet$widget_timetable_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{widget_transparent:");
        stringBuilder.append(realmGet$widget_transparent() != null ? realmGet$widget_transparent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_login:");
        stringBuilder.append(realmGet$user_login() != null ? realmGet$user_login() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_email:");
        stringBuilder.append(realmGet$user_email() != null ? realmGet$user_email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_name:");
        stringBuilder.append(realmGet$user_name() != null ? realmGet$user_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_with_facebook:");
        stringBuilder.append(realmGet$user_with_facebook() != null ? realmGet$user_with_facebook() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{first_run_millis:");
        stringBuilder.append(realmGet$first_run_millis() != null ? realmGet$first_run_millis() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notifications_on:");
        stringBuilder.append(realmGet$notifications_on() != null ? realmGet$notifications_on() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{current_table_unikey:");
        stringBuilder.append(realmGet$current_table_unikey() != null ? realmGet$current_table_unikey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_school:");
        stringBuilder.append(realmGet$user_school() != null ? realmGet$user_school() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_school_id:");
        stringBuilder.append(realmGet$user_school_id() != null ? realmGet$user_school_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{university_name:");
        stringBuilder.append(realmGet$university_name() != null ? realmGet$university_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{major_name:");
        stringBuilder.append(realmGet$major_name() != null ? realmGet$major_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uni_year:");
        stringBuilder.append(realmGet$uni_year() != null ? realmGet$uni_year() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{occupation_name:");
        stringBuilder.append(realmGet$occupation_name() != null ? realmGet$occupation_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_name:");
        stringBuilder.append(realmGet$company_name() != null ? realmGet$company_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{age:");
        stringBuilder.append(realmGet$age() != null ? realmGet$age() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_type:");
        // Required fields are appended without a null test; the numeric getters never return null,
        // and append writes "null" for a null String anyway.
        stringBuilder.append(realmGet$user_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{university_id:");
        stringBuilder.append(realmGet$university_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{campus_id:");
        stringBuilder.append(realmGet$campus_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{major_id:");
        stringBuilder.append(realmGet$major_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{occupation_id:");
        stringBuilder.append(realmGet$occupation_id());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets the static helpers reach the realm and row behind any proxy. copyOrUpdate and the
     * insert methods use it to tell objects managed by this realm from unmanaged ones.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity (realm path, table name and row index) rather than the field
     * values, consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The hash starts at 17 and folds in each part times 31. With both names null and row 5,
        // the result is 31*(31*(31*17)) + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded into an int by xoring its high and low halves. For index 2^32 +
        // 1, the shift gives 1, the xor gives 2^32, and the int cast gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they sit on the same row of the same table in the same realm
     * path, whatever their field values. This matches hashCode, which hashes the same three parts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain Preferences never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        PreferencesRealmProxy aPreferences = (PreferencesRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPreferences.proxyState.getRealm$realm().getPath();
        // A null-safe comparison: two null paths match, and a null path never matches a non-null
        // one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPreferences.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different object.
        if (proxyState.getRow$realm().getIndex() != aPreferences.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
