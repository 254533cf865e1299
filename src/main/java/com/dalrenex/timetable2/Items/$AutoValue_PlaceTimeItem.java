/*
 * Adds JSON reading and writing for PlaceTimeItem through a Gson TypeAdapter. The adapter writes
 * the four values as an object keyed day, starttime, endtime and place, and reads such objects
 * back into a new AutoValue_PlaceTimeItem. It looks up its per-field adapters from the given Gson
 * once, at construction, and reuses them for every call. The class constructor only passes its
 * values up to the superclass, where nulls are rejected.
 */
package com.dalrenex.timetable2.Items;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_PlaceTimeItem extends $$AutoValue_PlaceTimeItem {


  public static final class GsonTypeAdapter extends TypeAdapter<PlaceTimeItem> {
    private final TypeAdapter<String> dayAdapter;
    private final TypeAdapter<Integer> starttimeAdapter;
    private final TypeAdapter<Integer> endtimeAdapter;
    private final TypeAdapter<String> placeAdapter;
    /**
     * day and place share the String adapter type and the two times share the Integer adapter
     * type, each looked up once so reads and writes need no further lookups.
     */
    public GsonTypeAdapter(Gson gson) {
      this.dayAdapter = gson.getAdapter(String.class);
      this.starttimeAdapter = gson.getAdapter(Integer.class);
      this.endtimeAdapter = gson.getAdapter(Integer.class);
      this.placeAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter writer, PlaceTimeItem object) throws IOException {
      // A null item becomes JSON null rather than an empty object, and read turns JSON null back
      // into null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("day");
      dayAdapter.write(writer, object.day());
      writer.name("starttime");
      starttimeAdapter.write(writer, object.starttime());
      writer.name("endtime");
      endtimeAdapter.write(writer, object.endtime());
      writer.name("place");
      placeAdapter.write(writer, object.place());
      writer.endObject();
    }
    @Override
    public PlaceTimeItem read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String day = null;
      Integer starttime = null;
      Integer endtime = null;
      String place = null;
      // Keys may arrive in any order, and a key seen twice keeps its last value. Keys not listed
      // below are skipped with skipValue, so extra keys do not break parsing.
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A JSON null is consumed and ignored, leaving the variable null, so {"day":null} behaves
        // the same as a missing day.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "day": {
            day = dayAdapter.read(reader);
            continue;
          }
          case "starttime": {
            starttime = starttimeAdapter.read(reader);
            continue;
          }
          case "endtime": {
            endtime = endtimeAdapter.read(reader);
            continue;
          }
          case "place": {
            place = placeAdapter.read(reader);
            continue;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Any value still null here, from a missing key or a JSON null, makes the superclass
      // constructor throw NullPointerException. For example,
      // {"day":"Mon","starttime":9,"endtime":10} fails with "Null place".
      return new AutoValue_PlaceTimeItem(
          day,
          starttime,
          endtime,
          place);
    }}

  /**
   * Only forwards to the superclass, which performs the null checks and stores the fields.
   */
  $AutoValue_PlaceTimeItem(
      String day,
      Integer starttime,
      Integer endtime,
      String place) {
    super(
        day,
        starttime,
        endtime,
        place);
  }

}
