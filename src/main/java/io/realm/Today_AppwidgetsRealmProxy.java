/*
 * Maps the Today_Appwidgets model onto a Realm table of six integer columns, keyed by the required
 * int `_num` primary key, and supplies the framework's read, write, copy, insert and detach paths
 * for it. Managed instances are proxies whose getters and setters go straight to a table row,
 * located through a column-index holder shared by every proxy of the type, after checking that the
 * Realm is still usable. The static helpers turn JSON objects, JSON streams or unmanaged instances
 * into rows, either creating a row or, when asked to update, reusing the row whose `_num` matches.
 * Each proxy takes its Realm, row and column indices from a thread-local object context that
 * callers fill just before constructing it and clear right after. createDetachedCopy goes the
 * other way, copying a row's values into a plain unmanaged instance.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dalrenex.Timetable2.RealmObject.Today_Appwidgets;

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
 * Extends the model so a managed row can be handed out wherever a Today_Appwidgets is expected;
 * every field accessor is overridden to read or write the bound row instead of Java fields, and
 * identity in equals and hashCode is the row's position rather than its values.
 */
public class Today_AppwidgetsRealmProxy extends Today_Appwidgets
    implements RealmObjectProxy, Today_AppwidgetsRealmProxyInterface {

    /**
     * Holds the table column index of each of the six persisted fields, resolved by name from the
     * schema so the accessors never depend on physical column order. super(6) sizes the base for
     * exactly the six addColumnDetails calls below; adding a field means changing this count, this
     * list, copy, FIELD_NAMES and the schema builder together.
     */
    static final class Today_AppwidgetsColumnInfo extends ColumnInfo {
        long _numIndex;
        long appwidget_idIndex;
        long timetable_idIndex;
        long transparentIndex;
        long todayIndex;
        long text_colorIndex;

        Today_AppwidgetsColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Today_Appwidgets");
            this._numIndex = addColumnDetails("_num", objectSchemaInfo);
            this.appwidget_idIndex = addColumnDetails("appwidget_id", objectSchemaInfo);
            this.timetable_idIndex = addColumnDetails("timetable_id", objectSchemaInfo);
            this.transparentIndex = addColumnDetails("transparent", objectSchemaInfo);
            this.todayIndex = addColumnDetails("today", objectSchemaInfo);
            this.text_colorIndex = addColumnDetails("text_color", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base constructor handles its own state and copy(src, this)
         * then transfers the six indices, so the new holder starts as an exact duplicate of src.
         */
        Today_AppwidgetsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new Today_AppwidgetsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the arguments are this subclass; any other ColumnInfo would fail
            // here with ClassCastException.
            final Today_AppwidgetsColumnInfo src = (Today_AppwidgetsColumnInfo) rawSrc;
            final Today_AppwidgetsColumnInfo dst = (Today_AppwidgetsColumnInfo) rawDst;
            dst._numIndex = src._numIndex;
            dst.appwidget_idIndex = src.appwidget_idIndex;
            dst.timetable_idIndex = src.timetable_idIndex;
            dst.transparentIndex = src.transparentIndex;
            dst.todayIndex = src.todayIndex;
            dst.text_colorIndex = src.text_colorIndex;
        }
    }

    /**
     * Built once at class load and describes the table shape (names, types, key and nullability)
     * that the framework works with for this model.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor, toString, equals
     * and hashCode dereference them, so a proxy is usable only after injection.
     */
    private Today_AppwidgetsColumnInfo columnInfo;
    private ProxyState<Today_Appwidgets> proxyState;

    /**
     * Names appear in the same order as the column lookups and schema properties; the list is
     * wrapped unmodifiable because getFieldNames hands out this one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("_num");
        fieldNames.add("appwidget_id");
        fieldNames.add("timetable_id");
        fieldNames.add("transparent");
        fieldNames.add("today");
        fieldNames.add("text_color");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Needs proxyState already set when this body runs; the creation paths in this class fill the
     * thread's object context before calling new and clear it in a finally block. Marking
     * construction finished ends the default-value mode that the setters check through
     * isUnderConstruction.
     */
    Today_AppwidgetsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (Today_AppwidgetsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Today_Appwidgets>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$_num() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo._numIndex);
    }

    /**
     * No comparison with the current key is made, so even writing the same value after
     * construction throws; checkIfValid runs before the throw, so a closed Realm reports that
     * problem instead of the key error.
     */
    public void realmSet$_num(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key. It has already been set when the proxy was created and cannot be
        // updated afterwards.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field '_num' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public Integer realmGet$appwidget_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.appwidget_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.appwidget_idIndex);
    }

    /**
     * Has two write paths. While the proxy is under construction the value is written only if the
     * context accepts default values, through the table with a trailing true that flags it as a
     * default value; after construction it goes through the row after a validity check. In both
     * paths a null argument clears the cell instead of storing 0. The other nullable setters below
     * follow exactly this shape with their own column index.
     */
    public void realmSet$appwidget_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // When the context rejects default values, writes made while the object is still being
            // built, such as field initializers, are dropped and the row keeps what it already
            // holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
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

    @SuppressWarnings("cast")
    public Long realmGet$timetable_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.timetable_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.timetable_idIndex);
    }

    /**
     * Same two-path pattern as realmSet$appwidget_id, but the value stays a Long end to end, so
     * ids outside int range survive the round trip.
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

    /**
     * Same construction and default-value handling as realmSet$appwidget_id, targeting the
     * transparent column.
     */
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

    @SuppressWarnings("cast")
    public Integer realmGet$today() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.todayIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.todayIndex);
    }

    /**
     * Same two write paths as realmSet$appwidget_id, targeting the today column.
     */
    public void realmSet$today(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.todayIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.todayIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.todayIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.todayIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$text_color() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.text_colorIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.text_colorIndex);
    }

    /**
     * Same two write paths as realmSet$appwidget_id, targeting the text_color column.
     */
    public void realmSet$text_color(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.text_colorIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.text_colorIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.text_colorIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.text_colorIndex, value);
        }
    }

    /**
     * The three flags after the type are primary key, indexed and required: `_num` sets all three,
     * while the other five columns are plain nullable integers. Property names here must match the
     * ColumnInfo lookups exactly, or the index resolution for that column would not find it.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Today_Appwidgets", 6, 0);
        builder.addPersistedProperty("_num", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("appwidget_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("timetable_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("transparent", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("today", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("text_color", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load rather than rebuilding the schema
     * description on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the actual column indices for an opened Realm's schema; the resulting holder is
     * what proxies receive through the object context and read as columnInfo.
     */
    public static Today_AppwidgetsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new Today_AppwidgetsColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Today_Appwidgets";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it through this reference.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static Today_Appwidgets createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        Today_Appwidgets obj = null;
        if (update) {
            Table table = realm.getTable(Today_Appwidgets.class);
            Today_AppwidgetsColumnInfo columnInfo = (Today_AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Today_Appwidgets.class);
            long pkColumnIndex = columnInfo._numIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for an absent key, so a missing `_num` skips the
            // lookup and falls through to the creation branch, which then throws because the key
            // is required.
            if (!json.isNull("_num")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("_num"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only around the constructor call and cleared in finally,
                // so an exception cannot leave a stale row bound to this thread for the next proxy
                // created on it.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passes false for default values so the model's initializers do not overwrite
                    // data already stored in the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Today_Appwidgets.class), false, Collections.<String> emptyList());
                    obj = new io.realm.Today_AppwidgetsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("_num")) {
                if (json.isNull("_num")) {
                    obj = (io.realm.Today_AppwidgetsRealmProxy) realm.createObjectInternal(Today_Appwidgets.class, null, true, excludeFields);
                } else {
                    // Creates the row with the JSON key and accepts default values, so columns not
                    // present in the JSON start from the model's initial values before the
                    // assignments below run.
                    obj = (io.realm.Today_AppwidgetsRealmProxy) realm.createObjectInternal(Today_Appwidgets.class, (int) json.getInt("_num"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_num'.");
            }
        }
        // Casting to the proxy interface makes each assignment below go through the row setters
        // above, writing the Realm directly.
        final Today_AppwidgetsRealmProxyInterface objProxy = (Today_AppwidgetsRealmProxyInterface) obj;
        if (json.has("appwidget_id")) {
            if (json.isNull("appwidget_id")) {
                objProxy.realmSet$appwidget_id(null);
            } else {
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
        if (json.has("today")) {
            if (json.isNull("today")) {
                objProxy.realmSet$today(null);
            } else {
                objProxy.realmSet$today((int) json.getInt("today"));
            }
        }
        if (json.has("text_color")) {
            if (json.isNull("text_color")) {
                objProxy.realmSet$text_color(null);
            } else {
                objProxy.realmSet$text_color((int) json.getInt("text_color"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    @SuppressWarnings("cast")
    public static Today_Appwidgets createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        Today_Appwidgets obj = new Today_Appwidgets();
        final Today_AppwidgetsRealmProxyInterface objProxy = (Today_AppwidgetsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_num")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Consumes the null token before throwing so the reader is positioned past the
                    // value when the exception surfaces.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_num' to null.");
                } else {
                    objProxy.realmSet$_num((int) reader.nextInt());
                    // A separate flag is needed because `_num` is an int and cannot signal absence
                    // by staying null.
                    jsonHasPrimaryKey = true;
                }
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
            } else if (name.equals("today")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$today(null);
                } else {
                    objProxy.realmSet$today((int) reader.nextInt());
                }
            } else if (name.equals("text_color")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$text_color(null);
                } else {
                    objProxy.realmSet$text_color((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so `_num` may appear anywhere among the
        // names but must appear once with a non-null value.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_num'.");
        }
        // Returns the managed copy produced by copyToRealm, not the unmanaged obj filled above.
        return realm.copyToRealm(obj);
    }

    /**
     * Picks one of four outcomes: return the object itself, return a managed copy already in the
     * cache, update the existing row with the same key, or create a new row. Example: update true
     * and an unmanaged object with `_num` 7 while the table has no row 7; canUpdate turns false
     * and copy creates row 7.
     */
    public static Today_Appwidgets copyOrUpdate(Realm realm, Today_Appwidgets object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Managed objects from a Realm on another thread are rejected before anything is
                // written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by a Realm at the same path, so the same instance is returned
                // with no copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the whole operation, so
        // an object reached twice is copied once and the same proxy is returned both times.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Today_Appwidgets) cachedRealmObject;
        } else {
            Today_Appwidgets realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Today_Appwidgets.class);
                Today_AppwidgetsColumnInfo columnInfo = (Today_AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Today_Appwidgets.class);
                long pkColumnIndex = columnInfo._numIndex;
                long rowIndex = table.findFirstLong(pkColumnIndex, ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Today_Appwidgets.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.Today_AppwidgetsRealmProxy();
                        // Cached before update runs so any later lookup of this source within the
                        // same operation resolves to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a row keyed by the source's `_num` with default values rejected, registers it in the
     * cache before filling fields, then copies the five non-key columns; a null source value
     * becomes a null cell.
     */
    public static Today_Appwidgets copy(Realm realm, Today_Appwidgets newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Today_Appwidgets) cachedRealmObject;
        } else {
            Today_Appwidgets realmObject = realm.createObjectInternal(Today_Appwidgets.class, ((Today_AppwidgetsRealmProxyInterface) newObject).realmGet$_num(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            Today_AppwidgetsRealmProxyInterface realmObjectSource = (Today_AppwidgetsRealmProxyInterface) newObject;
            Today_AppwidgetsRealmProxyInterface realmObjectCopy = (Today_AppwidgetsRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$appwidget_id(realmObjectSource.realmGet$appwidget_id());
            realmObjectCopy.realmSet$timetable_id(realmObjectSource.realmGet$timetable_id());
            realmObjectCopy.realmSet$transparent(realmObjectSource.realmGet$transparent());
            realmObjectCopy.realmSet$today(realmObjectSource.realmGet$today());
            realmObjectCopy.realmSet$text_color(realmObjectSource.realmGet$text_color());
            return realmObject;
        }
    }

    /**
     * Writes straight to the native table without creating proxies and returns the row index. An
     * object already managed by a Realm at this path just returns its own row index. A row already
     * holding the same `_num` leads to a duplicate-key exception, so this path only creates rows.
     */
    public static long insert(Realm realm, Today_Appwidgets object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Today_Appwidgets.class);
        long tableNativePtr = table.getNativePtr();
        Today_AppwidgetsColumnInfo columnInfo = (Today_AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Today_Appwidgets.class);
        long pkColumnIndex = columnInfo._numIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num());
        } else {
            // Reached when a row with this key already exists; insert never overwrites an existing
            // row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes so the caller's cache maps this object to its row
        // index.
        cache.put(object, rowIndex);
        Integer realmGet$appwidget_id = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$appwidget_id();
        // Null values are skipped rather than written as null, leaving that cell of the new row as
        // it was created; the same rule applies to the four columns below.
        if (realmGet$appwidget_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, realmGet$appwidget_id, false);
        }
        Long realmGet$timetable_id = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$timetable_id();
        if (realmGet$timetable_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, realmGet$timetable_id, false);
        }
        Integer realmGet$transparent = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$transparent();
        if (realmGet$transparent != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transparentIndex, rowIndex, realmGet$transparent, false);
        }
        Integer realmGet$today = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$today();
        if (realmGet$today != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.todayIndex, rowIndex, realmGet$today, false);
        }
        Integer realmGet$text_color = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$text_color();
        if (realmGet$text_color != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.text_colorIndex, rowIndex, realmGet$text_color, false);
        }
        return rowIndex;
    }

    /**
     * Looks up the table, native pointer and column indices once for the whole batch, then applies
     * the single-object insert logic to each element. Objects already in the cache are skipped, so
     * one instance appearing twice in the iterator is inserted once instead of tripping the
     * duplicate-key check.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Today_Appwidgets.class);
        long tableNativePtr = table.getNativePtr();
        Today_AppwidgetsColumnInfo columnInfo = (Today_AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Today_Appwidgets.class);
        long pkColumnIndex = columnInfo._numIndex;
        Today_Appwidgets object = null;
        while (objects.hasNext()) {
            // Each element must be a Today_Appwidgets; any other model type in the iterator fails
            // this cast with ClassCastException.
            object = (Today_Appwidgets) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Same-Realm managed objects are only recorded with their existing row index,
                    // and no write happens for them.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$appwidget_id = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$appwidget_id();
                if (realmGet$appwidget_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, realmGet$appwidget_id, false);
                }
                Long realmGet$timetable_id = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$timetable_id();
                if (realmGet$timetable_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, realmGet$timetable_id, false);
                }
                Integer realmGet$transparent = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$transparent();
                if (realmGet$transparent != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.transparentIndex, rowIndex, realmGet$transparent, false);
                }
                Integer realmGet$today = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$today();
                if (realmGet$today != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.todayIndex, rowIndex, realmGet$today, false);
                }
                Integer realmGet$text_color = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$text_color();
                if (realmGet$text_color != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.text_colorIndex, rowIndex, realmGet$text_color, false);
                }
            }
        }
    }

    /**
     * Same lookup as insert, but an existing row with the same `_num` is reused instead of raising
     * a duplicate error, and null source values are written as null so they overwrite earlier
     * data. Example: row 4 holds today=2; passing an unmanaged object with `_num` 4 and today null
     * leaves row 4 with today null.
     */
    public static long insertOrUpdate(Realm realm, Today_Appwidgets object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Today_Appwidgets.class);
        long tableNativePtr = table.getNativePtr();
        Today_AppwidgetsColumnInfo columnInfo = (Today_AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Today_Appwidgets.class);
        long pkColumnIndex = columnInfo._numIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only runs when no row has this key; otherwise the found row index is written in
            // place.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num());
        }
        cache.put(object, rowIndex);
        Integer realmGet$appwidget_id = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$appwidget_id();
        if (realmGet$appwidget_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, realmGet$appwidget_id, false);
        } else {
            // Clearing explicitly matters here because the row may be an existing one whose old
            // value would otherwise remain.
            Table.nativeSetNull(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, false);
        }
        Long realmGet$timetable_id = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$timetable_id();
        if (realmGet$timetable_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, realmGet$timetable_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, false);
        }
        Integer realmGet$transparent = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$transparent();
        if (realmGet$transparent != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transparentIndex, rowIndex, realmGet$transparent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transparentIndex, rowIndex, false);
        }
        Integer realmGet$today = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$today();
        if (realmGet$today != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.todayIndex, rowIndex, realmGet$today, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.todayIndex, rowIndex, false);
        }
        Integer realmGet$text_color = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$text_color();
        if (realmGet$text_color != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.text_colorIndex, rowIndex, realmGet$text_color, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.text_colorIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the table and column lookups done once outside the loop.
     * When two distinct instances share a key, both resolve to the same row and the later one's
     * values win, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Today_Appwidgets.class);
        long tableNativePtr = table.getNativePtr();
        Today_AppwidgetsColumnInfo columnInfo = (Today_AppwidgetsColumnInfo) realm.getSchema().getColumnInfo(Today_Appwidgets.class);
        long pkColumnIndex = columnInfo._numIndex;
        Today_Appwidgets object = null;
        while (objects.hasNext()) {
            object = (Today_Appwidgets) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((Today_AppwidgetsRealmProxyInterface) object).realmGet$_num());
                }
                cache.put(object, rowIndex);
                Integer realmGet$appwidget_id = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$appwidget_id();
                if (realmGet$appwidget_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, realmGet$appwidget_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appwidget_idIndex, rowIndex, false);
                }
                Long realmGet$timetable_id = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$timetable_id();
                if (realmGet$timetable_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, realmGet$timetable_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timetable_idIndex, rowIndex, false);
                }
                Integer realmGet$transparent = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$transparent();
                if (realmGet$transparent != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.transparentIndex, rowIndex, realmGet$transparent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transparentIndex, rowIndex, false);
                }
                Integer realmGet$today = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$today();
                if (realmGet$today != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.todayIndex, rowIndex, realmGet$today, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.todayIndex, rowIndex, false);
                }
                Integer realmGet$text_color = ((Today_AppwidgetsRealmProxyInterface) object).realmGet$text_color();
                if (realmGet$text_color != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.text_colorIndex, rowIndex, realmGet$text_color, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.text_colorIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or for a null source. The cache remembers
     * the shallowest depth at which each source was copied: a revisit at the same or a greater
     * depth returns that copy, while a shallower revisit refills the same unmanaged instance and
     * lowers minDepth. Example: first reached at depth 2 and later at depth 1, the fields are
     * copied again and minDepth becomes 1.
     */
    public static Today_Appwidgets createDetachedCopy(Today_Appwidgets realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Today_Appwidgets unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Today_Appwidgets();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Today_Appwidgets)cachedObject.object;
            } else {
                unmanagedObject = (Today_Appwidgets)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        Today_AppwidgetsRealmProxyInterface unmanagedCopy = (Today_AppwidgetsRealmProxyInterface) unmanagedObject;
        Today_AppwidgetsRealmProxyInterface realmSource = (Today_AppwidgetsRealmProxyInterface) realmObject;
        // `_num` is copied as well because the unmanaged object has no row to supply it; each
        // getter call here reads the live row of the managed source.
        unmanagedCopy.realmSet$_num(realmSource.realmGet$_num());
        unmanagedCopy.realmSet$appwidget_id(realmSource.realmGet$appwidget_id());
        unmanagedCopy.realmSet$timetable_id(realmSource.realmGet$timetable_id());
        unmanagedCopy.realmSet$transparent(realmSource.realmGet$transparent());
        unmanagedCopy.realmSet$today(realmSource.realmGet$today());
        unmanagedCopy.realmSet$text_color(realmSource.realmGet$text_color());

        return unmanagedObject;
    }

    /**
     * Overwrites the five non-key columns of the managed target with the source's values, nulls
     * included. `_num` is left alone because copyOrUpdate found the target by that same key and
     * the key setter would throw.
     */
    static Today_Appwidgets update(Realm realm, Today_Appwidgets realmObject, Today_Appwidgets newObject, Map<RealmModel, RealmObjectProxy> cache) {
        Today_AppwidgetsRealmProxyInterface realmObjectTarget = (Today_AppwidgetsRealmProxyInterface) realmObject;
        Today_AppwidgetsRealmProxyInterface realmObjectSource = (Today_AppwidgetsRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$appwidget_id(realmObjectSource.realmGet$appwidget_id());
        realmObjectTarget.realmSet$timetable_id(realmObjectSource.realmGet$timetable_id());
        realmObjectTarget.realmSet$transparent(realmObjectSource.realmGet$transparent());
        realmObjectTarget.realmSet$today(realmObjectSource.realmGet$today());
        realmObjectTarget.realmSet$text_color(realmObjectSource.realmGet$text_color());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Today_Appwidgets = proxy[");
        stringBuilder.append("{_num:");
        stringBuilder.append(realmGet$_num());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appwidget_id:");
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
        stringBuilder.append("{today:");
        stringBuilder.append(realmGet$today() != null ? realmGet$today() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text_color:");
        stringBuilder.append(realmGet$text_color() != null ? realmGet$text_color() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Today_AppwidgetsRealmProxy aToday_Appwidgets = (Today_AppwidgetsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aToday_Appwidgets.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aToday_Appwidgets.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row position is the final test; two proxies on different rows differ even if every
        // column value matches.
        if (proxyState.getRow$realm().getIndex() != aToday_Appwidgets.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
