/*
 * Converts ReceiveCategoryItem to and from a JSON object holding a college string and a major_name
 * array of strings. It does this through a Gson TypeAdapter that reads into a new
 * AutoValue_ReceiveCategoryItem. Both field adapters are looked up from the given Gson once per
 * adapter instance and reused for every read and write.
 */
package com.dalrenex.timetable2.Items;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_ReceiveCategoryItem extends $$AutoValue_ReceiveCategoryItem {


  public static final class GsonTypeAdapter extends TypeAdapter<ReceiveCategoryItem> {
    private final TypeAdapter<String> collegeAdapter;
    private final TypeAdapter<List<String>> major_nameAdapter;
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.collegeAdapter = gson.getAdapter(String.class);
      // The list adapter is looked up with a parameterized token for List<String>. getAdapter
      // returns a wildcard-typed adapter, hence the unchecked cast, which holds because the token
      // names exactly that type.
      this.major_nameAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }
    @Override
    public void write(JsonWriter writer, ReceiveCategoryItem object) throws IOException {
      // A null item is written as JSON null, and read maps JSON null back to null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("college");
      collegeAdapter.write(writer, object.college());
      writer.name("major_name");
      major_nameAdapter.write(writer, object.major_name());
      writer.endObject();
    }
    @Override
    public ReceiveCategoryItem read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String college = null;
      List<String> major_name = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A JSON null for either key is consumed and skipped, leaving that variable null.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "college": {
            college = collegeAdapter.read(reader);
            continue;
          }
          case "major_name": {
            major_name = major_nameAdapter.read(reader);
            continue;
          }
          // Unknown keys are skipped whole, including any nested arrays or objects they hold.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // A missing college or major_name reaches the superclass as null and throws
      // NullPointerException, so {"college":"X"} fails with "Null major_name". An empty array []
      // is accepted as an empty list.
      return new AutoValue_ReceiveCategoryItem(
          college,
          major_name);
    }}

  $AutoValue_ReceiveCategoryItem(
      String college,
      List<String> major_name) {
    super(
        college,
        major_name);
  }

}
