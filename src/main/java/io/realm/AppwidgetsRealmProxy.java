/*
 * Maps the Appwidgets model onto a Realm table with eight integer columns keyed by the required
 * primary key _num. AppwidgetsColumnInfo resolves each column's index from the schema by name.
 * Each proxy instance holds those indices plus a ProxyState that ties it to one Realm and one row,
 * and every getter and setter reads or writes that row through them. The static methods bring data
 * in from JSON objects or streams, from plain model instances by copy or update, or straight into
 * native tables through insert and insertOrUpdate, while createDetachedCopy copies data back out
 * into plain objects. Managed proxies here are constructed right after a caller fills the
 * thread-local BaseRealm.objectContext, which realm$injectObjectContext reads, and the caller
 * clears it in a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dalrenex.Timetable2.RealmObject.Appwidgets;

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
 * Subclasses the model so a managed object can be used wherever an Appwidgets is expected.
 * Implementing RealmObjectProxy exposes its ProxyState to code such as copyOrUpdate and insert,
 * which use it to tell managed objects from plain ones.
 */
@SuppressWarnings("all")
public class AppwidgetsRealmProxy extends Appwidgets
    implements RealmObjectProxy, AppwidgetsRealmProxyInterface {

    /**
     * Holds the table column index of each of the eight fields. The names passed to
     * addColumnDetails must match those registered in createExpectedObjectSchemaInfo and listed in
     * FIELD_NAMES, because each index is found by looking up its name.
     */
    static final class AppwidgetsColumnInfo extends ColumnInfo {
        long _numIndex;
        long appwidget_idIndex;
        long timetable_idIndex;
        long transparentIndex;
        long startdayIndex;
        long enddayIndex;
        long starthourIndex;
        long endhourIndex;

        AppwidgetsColumnInfo(OsSchemaInfo schemaInfo) {
            // Eight matches the number of columns registered below.
            super(8);
            // Looks the class up as "Appwidgets", the same name that getSimpleClassName returns
            // and that the schema builder registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Appwidgets");
            this._numIndex = addColumnDetails("_num", objectSchemaInfo);
            this.appwidget_idIndex = addColumnDetails("appwidget_id", objectSchemaInfo);
            this.timetable_idIndex = addColumnDetails("timetable_id", objectSchemaInfo);
            this.transparentIndex = addColumnDetails("transparent", objectSchemaInfo);
            this.startdayIndex = addColumnDetails("startday", objectSchemaInfo);
            this.enddayIndex = addColumnDetails("endday", objectSchemaInfo);
            this.starthourIndex = addColumnDetails("starthour", objectSchemaInfo);
            this.endhourIndex = addColumnDetails("endhour", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class takes the mutability flag, and copy(src, this)
         * then fills in the eight index fields.
         */
        AppwidgetsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance, so the caller gets its own set of indices with the requested
         * mutability instead of sharing this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AppwidgetsColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be AppwidgetsColumnInfo instances, or the casts throw
         * ClassCastException. Every index is copied, so the destination resolves the same columns
         * as the source.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AppwidgetsColumnInfo src = (AppwidgetsColumnInfo) rawSrc;
            final AppwidgetsColumnInfo dst = (AppwidgetsColumnInfo) rawDst;
            dst._numIndex = src._numIndex;
            dst.appwidget_idIndex = src.appwidget_idIndex;
            dst.timetable_idIndex = src.timetable_idIndex;
            dst.transparentIndex = src.transparentIndex;
            dst.startdayIndex = src.startdayIndex;
            dst.enddayIndex = src.enddayIndex;
            dst.starthourIndex = src.starthourIndex;
            dst.endhourIndex = src.endhourIndex;
        }
    }

    /**
     * Built once when the class loads and then returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set by realm$injectObjectContext from the thread-local context; every column read and write
     * in the accessors goes through these indices.
     */
    private AppwidgetsColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It then carries this instance's Realm, row,
     * accept-default flag and excluded fields.
     */
    private ProxyState<Appwidgets> proxyState;
    /**
     * Field names in schema order, wrapped as unmodifiable so that callers of getFieldNames cannot
     * change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("_num");
        fieldNames.add("appwidget_id");
        fieldNames.add("timetable_id");
        fieldNames.add("transparent");
        fieldNames.add("startday");
        fieldNames.add("endday");
        fieldNames.add("starthour");
        fieldNames.add("endhour");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have run by the
     * time this body executes. The static methods below fill BaseRealm.objectContext right before
     * calling this constructor so that injection finds a row to bind to.
     */
    AppwidgetsRealmProxy() {
        // Ends the construction phase, after which the setters stop taking their
        // under-construction branch and write through the managed row.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this instance to the Realm, row and column indices stored in the thread-local context.
     */
    @Override
    public void realm$injectObjectContext() {
        // The null check makes this idempotent: a second call keeps the existing binding instead
        // of rebinding to whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context must have been set on this thread beforehand, as
        // createOrUpdateUsingJsonObject and copyOrUpdate do. The cast assumes the context holds
        // AppwidgetsColumnInfo.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AppwidgetsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Appwidgets>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. The column stores a long and the cast keeps only its low 32 bits, so
     * a stored value outside the int range would come back altered.
     */
    @SuppressWarnings("cast")
    public int realmGet$_num() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo._numIndex);
    }

    /**
     * The primary key is fixed once the row exists. During construction the call is ignored;
     * afterwards it validates the Realm and then always throws.
     */
    public void realmSet$_num(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here.
            return;
        }

        // Validity is checked before throwing, so a closed Realm or a call from the wrong thread
        // reports that problem rather than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field '_num' cannot be changed after object was created.");
    }

    /**
     * Nullable column: isNull is tested first so that a null cell comes back as null instead of
     * being read as a number.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$appwidget_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.appwidget_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.appwidget_idIndex);
    }

    /**
     * Every setter has the same shape. Under construction it honours the accept-default flag and
     * writes through the table; otherwise it validates the Realm and writes through the row. A
     * null value goes to setNull, any other value to setLong.
     */
    public void realmSet$appwidget_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, values assigned while the object is still
            // being constructed are dropped, so they do not overwrite the stored row this proxy
            // wraps. copyOrUpdate and createOrUpdateUsingJsonObject pass false for this flag when
            // they wrap an existing row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // This branch writes through the Table, using the row's index and a trailing true
            // flag, whereas the managed branch below calls the Row directly.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appwidget_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.appwidget_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appwidget_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.appwidget_idIndex, value);
        }
    }

    /**
     * timetable_id is the only long-valued field, so its getter returns the stored long without
     * narrowing it.
     */
    public Long realmGet$timetable_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.timetable_idIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getLong(columnInfo.timetable_idIndex);
    }

    /**
     * Has the same shape as the other setters but takes a Long, so the full 64-bit range reaches
     * the column unchanged.
     */
    public void realmSet$timetable_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timetable_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.timetable_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timetable_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.timetable_idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$transparent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.transparentIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.transparentIndex);
    }

    public void realmSet$transparent(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transparentIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.transparentIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transparentIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.transparentIndex, value);
        }
    }

    /**
     * Returns the stored value narrowed to int, or null when the cell is null; for example, a
     * stored 3L reads back as 3.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$startday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startdayIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.startdayIndex);
    }

    /**
     * A non-null Integer is unboxed and widened to long for setLong, so 7 is stored as 7L and read
     * back as 7 by the getter's cast.
     */
    public void realmSet$startday(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startdayIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.startdayIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startdayIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.startdayIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$endday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.enddayIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.enddayIndex);
    }

    public void realmSet$endday(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.enddayIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.enddayIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.enddayIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.enddayIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$starthour() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.starthourIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.starthourIndex);
    }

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
            proxyState.getRow$realm().setLong(columnInfo.starthourIndex, value);
        }
    }

    /**
     * Last of the nullable Integer getters; it follows the same null-check-then-narrow steps as
     * the ones above.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$endhour() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endhourIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.endhourIndex);
    }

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
            proxyState.getRow$realm().setLong(columnInfo.endhourIndex, value);
        }
    }

    /**
     * Describes the table Realm expects: the class name, eight persisted properties and zero
     * computed ones. For each property the three booleans mark primary key, indexed and required.
     * Only _num is a required, indexed primary key, and the other seven INTEGER columns accept
     * null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Appwidgets", 8, 0);
        builder.addPersistedProperty("_num", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("appwidget_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("timetable_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("transparent", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("startday", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("endday", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("starthour", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("endhour", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load, so every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema, which must already contain the Appwidgets
     * class because the constructor looks it up by name.
     */
    public static AppwidgetsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppwidgetsColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Appwidgets";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, the row whose _num equals the JSON value is wrapped and its fields are
     * overwritten; otherwise, or when no row matches, a new object is created from the JSON _num.
     * Only keys present in the JSON are written, so a key that is absent keeps its stored value,
     * while a key present with null clears it. For example, {"_num":4,"endhour":null} applied to
     * an existing row 4 clears endhour and leaves the other six fields as they were.
     */
    @SuppressWarnings("cast")
    public static Appwidgets createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when creating the object.
        final List<String> excludeFields = Collections.emptyList();
        Appwidgets obj = null;
        if (update) {
            Table table = realm.getTable(Appwidgets.class);
            AppwidgetsColumnInfo columnInfo = (AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Appwidgets.class);
            long pkColumnIndex = columnInfo._numIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a missing key and for an explicit null, so either
            // case leaves rowIndex at NO_MATCH and falls through to creation.
            if (!json.isNull("_num")) {
                // The key is read with getLong for this search, but with getInt when the object is
                // created below.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("_num"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Fills the context so the constructor's injection binds to the matched row.
                // Accept-default is false, so values set during construction do not overwrite the
                // stored row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Appwidgets.class), false, Collections.<String> emptyList());
                    obj = new io.realm.AppwidgetsRealmProxy();
                } finally {
                    // Cleared in finally so that a failure during construction does not leave this
                    // row in the thread-local context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the JSON key.
        if (obj == null) {
            if (json.has("_num")) {
                if (json.isNull("_num")) {
                    // An explicit JSON null passes a null primary key to createObjectInternal.
                    obj = (io.realm.AppwidgetsRealmProxy) realm.createObjectInternal(Appwidgets.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.AppwidgetsRealmProxy) realm.createObjectInternal(Appwidgets.class, json.getInt("_num"), true, excludeFields);
                }
            } else {
                // A JSON object without _num cannot be created. For example, {"endhour":18} with
                // update true skips the search above, because isNull reports true for the missing
                // key, and ends up throwing here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_num'.");
            }
        }

        // From here on each key is applied only if it is present. The setters run on a managed
        // object, so each write goes straight to the row.
        final AppwidgetsRealmProxyInterface objProxy = (AppwidgetsRealmProxyInterface) obj;
        if (json.has("appwidget_id")) {
            if (json.isNull("appwidget_id")) {
                objProxy.realmSet$appwidget_id(null);
            } else {
                // getInt converts the JSON value and throws JSONException if it cannot be read as
                // a number.
                objProxy.realmSet$appwidget_id((int) json.getInt("appwidget_id"));
            }
        }
        if (json.has("timetable_id")) {
            if (json.isNull("timetable_id")) {
                objProxy.realmSet$timetable_id(null);
            } else {
                objProxy.realmSet$timetable_id((long) json.getLong("timetable_id"));
            }
        }
        if (json.has("transparent")) {
            if (json.isNull("transparent")) {
                objProxy.realmSet$transparent(null);
            } else {
                objProxy.realmSet$transparent((int) json.getInt("transparent"));
            }
        }
        if (json.has("startday")) {
            if (json.isNull("startday")) {
                objProxy.realmSet$startday(null);
            } else {
                objProxy.realmSet$startday((int) json.getInt("startday"));
            }
        }
        if (json.has("endday")) {
            if (json.isNull("endday")) {
                objProxy.realmSet$endday(null);
            } else {
                objProxy.realmSet$endday((int) json.getInt("endday"));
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
        return obj;
    }

    /**
     * Reads one JSON object token by token into a plain Appwidgets and then copies it into the
     * Realm, so nothing is written until the whole object has been parsed. Keys that are not
     * fields are skipped, and a key that appears twice in the stream keeps its last value.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Appwidgets createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, so the setters called below are the model's own and not this
        // proxy's managed setters.
        Appwidgets obj = new Appwidgets();
        final AppwidgetsRealmProxyInterface objProxy = (AppwidgetsRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasField_num = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_num")) {
                // _num is required, so a JSON null is rejected; skipValue consumes the null before
                // the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_num' to null.");
                } else {
                    objProxy.realmSet$_num((int) reader.nextInt());
                }
                // Recorded so that the check after endObject can reject an object that never named
                // the primary key.
                hasField_num = true;
            } else if (name.equals("appwidget_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$appwidget_id(null);
                } else {
                    objProxy.realmSet$appwidget_id((int) reader.nextInt());
                }
            } else if (name.equals("timetable_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$timetable_id(null);
                } else {
                    objProxy.realmSet$timetable_id((long) reader.nextLong());
                }
            } else if (name.equals("transparent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$transparent(null);
                } else {
                    objProxy.realmSet$transparent((int) reader.nextInt());
                }
            } else if (name.equals("startday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$startday(null);
                } else {
                    objProxy.realmSet$startday((int) reader.nextInt());
                }
            } else if (name.equals("endday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$endday(null);
                } else {
                    objProxy.realmSet$endday((int) reader.nextInt());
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
            } else {
                // Skips an unknown key's whole value, including nested objects or arrays, which
                // keeps parsing aligned with the stream.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the reader has consumed the full object even when this
        // throws.
        if (!hasField_num) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_num'.");
        }
        // copyToRealm returns the managed copy; obj itself stays a plain object.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Appwidgets for the given object. It returns the object itself if it
     * already lives in this Realm file, returns a cached result if there is one, updates the row
     * with the same _num when update is true, and otherwise copies the object into a new row.
     */
    public static Appwidgets copyOrUpdate(Realm realm, Appwidgets object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no Realm is treated like a plain object and goes on to be copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Managed objects are tied to the thread of their Realm, so an object from another
                // thread is refused before any of its fields are read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object is already stored here, so it is returned
                // unchanged and nothing is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the results already produced during this operation, so
        // a source that is copied twice yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Appwidgets) cachedRealmObject;
        }

        Appwidgets realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Appwidgets.class);
            long pkColumnIndex = ((AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Appwidgets.class))._numIndex;
            // Looks up the row by the source's _num. When nothing matches, canUpdate becomes false
            // and the object is copied as a new row instead.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((AppwidgetsRealmProxyInterface) object).realmGet$_num());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Appwidgets.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.AppwidgetsRealmProxy();
                    // Cached before update runs, so the source already maps to this proxy while
                    // its fields are being written.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: with update true and a row already holding _num 2, a source with _num 2
        // overwrites that row's seven other fields. A source with _num 9 and no such row is handed
        // to copy, which creates row 9.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's _num, then copies the seven other fields one by one.
     * The key is set only when the row is created, because realmSet$_num throws on a proxy whose
     * construction has finished.
     */
    public static Appwidgets copy(Realm realm, Appwidgets newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Appwidgets) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        Appwidgets realmObjectSource = newObject;
        Appwidgets realmObject = (io.realm.AppwidgetsRealmProxy) realm.createObjectInternal(Appwidgets.class, ((AppwidgetsRealmProxyInterface) realmObjectSource).realmGet$_num(), false, Collections.<String>emptyList());
        // Registered in the cache before the fields are copied, so later lookups in this operation
        // find the new object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        AppwidgetsRealmProxyInterface realmObjectCopy = (AppwidgetsRealmProxyInterface) realmObject;
        AppwidgetsRealmProxyInterface realmObjectSourceProxy = (AppwidgetsRealmProxyInterface) realmObjectSource;

        // Each source getter paired with a target setter carries nulls across, so a null field on
        // the source stays null on the new row.
        realmObjectCopy.realmSet$appwidget_id(realmObjectSourceProxy.realmGet$appwidget_id());
        realmObjectCopy.realmSet$timetable_id(realmObjectSourceProxy.realmGet$timetable_id());
        realmObjectCopy.realmSet$transparent(realmObjectSourceProxy.realmGet$transparent());
        realmObjectCopy.realmSet$startday(realmObjectSourceProxy.realmGet$startday());
        realmObjectCopy.realmSet$endday(realmObjectSourceProxy.realmGet$endday());
        realmObjectCopy.realmSet$starthour(realmObjectSourceProxy.realmGet$starthour());
        realmObjectCopy.realmSet$endhour(realmObjectSourceProxy.realmGet$endhour());
        return realmObject;
    }

    /**
     * Writes the object straight into the native table without building a proxy, and returns its
     * row index. An object already managed by this Realm file is not written again; its current
     * row index is returned instead.
     */
    public static long insert(Realm realm, Appwidgets object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Appwidgets.class);
        long tableNativePtr = table.getNativePtr();
        AppwidgetsColumnInfo columnInfo = (AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Appwidgets.class);
        long pkColumnIndex = columnInfo._numIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((AppwidgetsRealmProxyInterface) object).realmGet$_num();
        if (primaryKeyValue != null) {
            // Looks for an existing row with the same _num. insert never overwrites, so a match
            // leads to the duplicate-key exception below.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AppwidgetsRealmProxyInterface) object).realmGet$_num());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created with its primary key already set, so the later writes touch
            // only the nullable columns.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AppwidgetsRealmProxyInterface) object).realmGet$_num());
        } else {
            // Throws, so no fields are written and nothing is cached for this object.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the object-to-row mapping so the same object can later be resolved to this row.
        cache.put(object, rowIndex);
        Integer realmGet$appwidget_id = ((AppwidgetsRealmProxyInterface) object).realmGet$appwidget_id();
        // Null fields are skipped rather than written, which leaves whatever the freshly created
        // row holds in that column.
        if (realmGet$appwidget_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, realmGet$appwidget_id, false);
        }
        Long realmGet$timetable_id = ((AppwidgetsRealmProxyInterface) object).realmGet$timetable_id();
        if (realmGet$timetable_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, realmGet$timetable_id, false);
        }
        Integer realmGet$transparent = ((AppwidgetsRealmProxyInterface) object).realmGet$transparent();
        if (realmGet$transparent != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transparentIndex, rowIndex, realmGet$transparent, false);
        }
        Integer realmGet$startday = ((AppwidgetsRealmProxyInterface) object).realmGet$startday();
        if (realmGet$startday != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startdayIndex, rowIndex, realmGet$startday, false);
        }
        Integer realmGet$endday = ((AppwidgetsRealmProxyInterface) object).realmGet$endday();
        if (realmGet$endday != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.enddayIndex, rowIndex, realmGet$endday, false);
        }
        Integer realmGet$starthour = ((AppwidgetsRealmProxyInterface) object).realmGet$starthour();
        if (realmGet$starthour != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.starthourIndex, rowIndex, realmGet$starthour, false);
        }
        Integer realmGet$endhour = ((AppwidgetsRealmProxyInterface) object).realmGet$endhour();
        if (realmGet$endhour != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endhourIndex, rowIndex, realmGet$endhour, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. It resolves the table, the native pointer and the column indices once,
     * then applies the single-object steps to each element.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Appwidgets.class);
        long tableNativePtr = table.getNativePtr();
        AppwidgetsColumnInfo columnInfo = (AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Appwidgets.class);
        long pkColumnIndex = columnInfo._numIndex;
        Appwidgets object = null;
        while (objects.hasNext()) {
            object = (Appwidgets) objects.next();
            // An object already in the cache has been handled before, so it is skipped; an object
            // repeated in the iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects from this Realm file are recorded with their existing row
                    // and are not copied.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((AppwidgetsRealmProxyInterface) object).realmGet$_num();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AppwidgetsRealmProxyInterface) object).realmGet$_num());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AppwidgetsRealmProxyInterface) object).realmGet$_num());
                } else {
                    // A duplicate key stops the batch at this element, and the elements before it
                    // have already been written to the table.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$appwidget_id = ((AppwidgetsRealmProxyInterface) object).realmGet$appwidget_id();
                if (realmGet$appwidget_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, realmGet$appwidget_id, false);
                }
                Long realmGet$timetable_id = ((AppwidgetsRealmProxyInterface) object).realmGet$timetable_id();
                if (realmGet$timetable_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, realmGet$timetable_id, false);
                }
                Integer realmGet$transparent = ((AppwidgetsRealmProxyInterface) object).realmGet$transparent();
                if (realmGet$transparent != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.transparentIndex, rowIndex, realmGet$transparent, false);
                }
                Integer realmGet$startday = ((AppwidgetsRealmProxyInterface) object).realmGet$startday();
                if (realmGet$startday != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.startdayIndex, rowIndex, realmGet$startday, false);
                }
                Integer realmGet$endday = ((AppwidgetsRealmProxyInterface) object).realmGet$endday();
                if (realmGet$endday != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.enddayIndex, rowIndex, realmGet$endday, false);
                }
                Integer realmGet$starthour = ((AppwidgetsRealmProxyInterface) object).realmGet$starthour();
                if (realmGet$starthour != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.starthourIndex, rowIndex, realmGet$starthour, false);
                }
                Integer realmGet$endhour = ((AppwidgetsRealmProxyInterface) object).realmGet$endhour();
                if (realmGet$endhour != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endhourIndex, rowIndex, realmGet$endhour, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that a row with a matching _num is reused and overwritten instead
     * of raising a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, Appwidgets object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Appwidgets.class);
        long tableNativePtr = table.getNativePtr();
        AppwidgetsColumnInfo columnInfo = (AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Appwidgets.class);
        long pkColumnIndex = columnInfo._numIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((AppwidgetsRealmProxyInterface) object).realmGet$_num();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AppwidgetsRealmProxyInterface) object).realmGet$_num());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AppwidgetsRealmProxyInterface) object).realmGet$_num());
        }
        cache.put(object, rowIndex);
        // Unlike insert, a null value is written explicitly with nativeSetNull, so stale data is
        // cleared. For example, a row holding starthour 8 ends with null when the object's
        // starthour is null.
        Integer realmGet$appwidget_id = ((AppwidgetsRealmProxyInterface) object).realmGet$appwidget_id();
        if (realmGet$appwidget_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, realmGet$appwidget_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, false);
        }
        Long realmGet$timetable_id = ((AppwidgetsRealmProxyInterface) object).realmGet$timetable_id();
        if (realmGet$timetable_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, realmGet$timetable_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, false);
        }
        Integer realmGet$transparent = ((AppwidgetsRealmProxyInterface) object).realmGet$transparent();
        if (realmGet$transparent != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transparentIndex, rowIndex, realmGet$transparent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transparentIndex, rowIndex, false);
        }
        Integer realmGet$startday = ((AppwidgetsRealmProxyInterface) object).realmGet$startday();
        if (realmGet$startday != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startdayIndex, rowIndex, realmGet$startday, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startdayIndex, rowIndex, false);
        }
        Integer realmGet$endday = ((AppwidgetsRealmProxyInterface) object).realmGet$endday();
        if (realmGet$endday != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.enddayIndex, rowIndex, realmGet$endday, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enddayIndex, rowIndex, false);
        }
        Integer realmGet$starthour = ((AppwidgetsRealmProxyInterface) object).realmGet$starthour();
        if (realmGet$starthour != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.starthourIndex, rowIndex, realmGet$starthour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.starthourIndex, rowIndex, false);
        }
        Integer realmGet$endhour = ((AppwidgetsRealmProxyInterface) object).realmGet$endhour();
        if (realmGet$endhour != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endhourIndex, rowIndex, realmGet$endhour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endhourIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping as the batch insert. When two
     * distinct elements share a _num, the later one overwrites the row the earlier one wrote.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Appwidgets.class);
        long tableNativePtr = table.getNativePtr();
        AppwidgetsColumnInfo columnInfo = (AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Appwidgets.class);
        long pkColumnIndex = columnInfo._numIndex;
        Appwidgets object = null;
        while (objects.hasNext()) {
            object = (Appwidgets) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((AppwidgetsRealmProxyInterface) object).realmGet$_num();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AppwidgetsRealmProxyInterface) object).realmGet$_num());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AppwidgetsRealmProxyInterface) object).realmGet$_num());
                }
                cache.put(object, rowIndex);
                Integer realmGet$appwidget_id = ((AppwidgetsRealmProxyInterface) object).realmGet$appwidget_id();
                if (realmGet$appwidget_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, realmGet$appwidget_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, false);
                }
                Long realmGet$timetable_id = ((AppwidgetsRealmProxyInterface) object).realmGet$timetable_id();
                if (realmGet$timetable_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, realmGet$timetable_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, false);
                }
                Integer realmGet$transparent = ((AppwidgetsRealmProxyInterface) object).realmGet$transparent();
                if (realmGet$transparent != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.transparentIndex, rowIndex, realmGet$transparent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transparentIndex, rowIndex, false);
                }
                Integer realmGet$startday = ((AppwidgetsRealmProxyInterface) object).realmGet$startday();
                if (realmGet$startday != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.startdayIndex, rowIndex, realmGet$startday, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startdayIndex, rowIndex, false);
                }
                Integer realmGet$endday = ((AppwidgetsRealmProxyInterface) object).realmGet$endday();
                if (realmGet$endday != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.enddayIndex, rowIndex, realmGet$endday, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enddayIndex, rowIndex, false);
                }
                Integer realmGet$starthour = ((AppwidgetsRealmProxyInterface) object).realmGet$starthour();
                if (realmGet$starthour != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.starthourIndex, rowIndex, realmGet$starthour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.starthourIndex, rowIndex, false);
                }
                Integer realmGet$endhour = ((AppwidgetsRealmProxyInterface) object).realmGet$endhour();
                if (realmGet$endhour != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endhourIndex, rowIndex, realmGet$endhour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endhourIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain Appwidgets holding the current values of realmObject. The cache keeps one
     * copy per source, together with the smallest depth at which it was filled. Example with
     * maxDepth 1: a call at depth 1 creates and fills a copy with minDepth 1; a later call for the
     * same source at depth 0 refills that same copy and lowers minDepth to 0; a call at depth 2
     * returns null before the cache is read.
     */
    public static Appwidgets createDetachedCopy(Appwidgets realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input and a depth beyond the limit both yield null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Appwidgets unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Appwidgets();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Appwidgets)cachedObject.object;
            }
            unmanagedObject = (Appwidgets)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        AppwidgetsRealmProxyInterface unmanagedCopy = (AppwidgetsRealmProxyInterface) unmanagedObject;
        AppwidgetsRealmProxyInterface realmSource = (AppwidgetsRealmProxyInterface) realmObject;
        // _num is copied here too, unlike in copy and update, because the target is a plain object
        // whose key is not fixed.
        unmanagedCopy.realmSet$_num(realmSource.realmGet$_num());
        unmanagedCopy.realmSet$appwidget_id(realmSource.realmGet$appwidget_id());
        unmanagedCopy.realmSet$timetable_id(realmSource.realmGet$timetable_id());
        unmanagedCopy.realmSet$transparent(realmSource.realmGet$transparent());
        unmanagedCopy.realmSet$startday(realmSource.realmGet$startday());
        unmanagedCopy.realmSet$endday(realmSource.realmGet$endday());
        unmanagedCopy.realmSet$starthour(realmSource.realmGet$starthour());
        unmanagedCopy.realmSet$endhour(realmSource.realmGet$endhour());

        return unmanagedObject;
    }

    /**
     * Overwrites the seven non-key fields of a managed object with the source's values, nulls
     * included. _num is left alone because copyOrUpdate found this row by that same key.
     */
    static Appwidgets update(Realm realm, Appwidgets realmObject, Appwidgets newObject, Map<RealmModel, RealmObjectProxy> cache) {
        AppwidgetsRealmProxyInterface realmObjectTarget = (AppwidgetsRealmProxyInterface) realmObject;
        AppwidgetsRealmProxyInterface realmObjectSource = (AppwidgetsRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$appwidget_id(realmObjectSource.realmGet$appwidget_id());
        realmObjectTarget.realmSet$timetable_id(realmObjectSource.realmGet$timetable_id());
        realmObjectTarget.realmSet$transparent(realmObjectSource.realmGet$transparent());
        realmObjectTarget.realmSet$startday(realmObjectSource.realmGet$startday());
        realmObjectTarget.realmSet$endday(realmObjectSource.realmGet$endday());
        realmObjectTarget.realmSet$starthour(realmObjectSource.realmGet$starthour());
        realmObjectTarget.realmSet$endhour(realmObjectSource.realmGet$endhour());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted object or a closed Realm would make the getters fail, so an invalid proxy
        // prints a fixed message instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, Appwidgets =
        // proxy[{_num:3},{appwidget_id:null},{timetable_id:12},...], with one brace pair per field
        // in schema order.
        StringBuilder stringBuilder = new StringBuilder("Appwidgets = proxy[");
        stringBuilder.append("{_num:");
        stringBuilder.append(realmGet$_num());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appwidget_id:");
        // Each nullable getter is called twice, once for the null test and once for the value, so
        // each field is read from the row twice.
        stringBuilder.append(realmGet$appwidget_id() != null ? realmGet$appwidget_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timetable_id:");
        stringBuilder.append(realmGet$timetable_id() != null ? realmGet$timetable_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transparent:");
        stringBuilder.append(realmGet$transparent() != null ? realmGet$transparent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startday:");
        stringBuilder.append(realmGet$startday() != null ? realmGet$startday() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endday:");
        stringBuilder.append(realmGet$endday() != null ? realmGet$endday() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{starthour:");
        stringBuilder.append(realmGet$starthour() != null ? realmGet$starthour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endhour:");
        stringBuilder.append(realmGet$endhour() != null ? realmGet$endhour() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that copyOrUpdate, insert and insertOrUpdate read to decide whether an
     * object already belongs to a Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index, the same three values that equals
     * compares, so equal proxies hash alike. Field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high and low halves; for example,
        // index 5 contributes 5, while index 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file. Because getClass must match, a plain Appwidgets never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;


        AppwidgetsRealmProxy aAppwidgets = (AppwidgetsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAppwidgets.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppwidgets.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aAppwidgets.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
