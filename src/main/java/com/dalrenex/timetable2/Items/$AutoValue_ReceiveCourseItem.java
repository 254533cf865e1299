/*
 * Serializes ReceiveCourseItem as a flat JSON object of eighteen named values through a Gson
 * TypeAdapter, and parses such objects back into AutoValue_ReceiveCourseItem. write emits every
 * key in declaration order. read accepts keys in any order, skips unknown keys and ignores JSON
 * nulls, then passes all values to the constructor chain, which rejects null for nine of the ten
 * strings. Numeric values default to zero when absent, so a missing number never causes a failure.
 */
package com.dalrenex.timetable2.Items;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ReceiveCourseItem extends $$AutoValue_ReceiveCourseItem {


  /**
   * The per-field adapters are kept in fields, so the Gson lookups happen once per adapter
   * instance rather than once per value.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ReceiveCourseItem> {
    private final TypeAdapter<Integer> idAdapter;
    private final TypeAdapter<Integer> school_idAdapter;
    private final TypeAdapter<Integer> created_atAdapter;
    private final TypeAdapter<Integer> gradeAdapter;
    private final TypeAdapter<Integer> lectimeAdapter;
    private final TypeAdapter<Integer> prctimeAdapter;
    private final TypeAdapter<Float> creditAdapter;
    private final TypeAdapter<Integer> studentnumAdapter;
    private final TypeAdapter<String> concentration_idAdapter;
    private final TypeAdapter<String> semesterAdapter;
    private final TypeAdapter<String> time_placeAdapter;
    private final TypeAdapter<String> instructorAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> major_nameAdapter;
    private final TypeAdapter<String> ctypeAdapter;
    private final TypeAdapter<String> collegeAdapter;
    private final TypeAdapter<String> ccodeAdapter;
    private final TypeAdapter<String> timeinfoAdapter;
    /**
     * Numeric fields use the boxed Integer and Float adapters. write therefore boxes each
     * primitive accessor result, and read unboxes whatever the adapter returns.
     */
    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Integer.class);
      this.school_idAdapter = gson.getAdapter(Integer.class);
      this.created_atAdapter = gson.getAdapter(Integer.class);
      this.gradeAdapter = gson.getAdapter(Integer.class);
      this.lectimeAdapter = gson.getAdapter(Integer.class);
      this.prctimeAdapter = gson.getAdapter(Integer.class);
      this.creditAdapter = gson.getAdapter(Float.class);
      this.studentnumAdapter = gson.getAdapter(Integer.class);
      this.concentration_idAdapter = gson.getAdapter(String.class);
      this.semesterAdapter = gson.getAdapter(String.class);
      this.time_placeAdapter = gson.getAdapter(String.class);
      this.instructorAdapter = gson.getAdapter(String.class);
      this.titleAdapter = gson.getAdapter(String.class);
      this.major_nameAdapter = gson.getAdapter(String.class);
      this.ctypeAdapter = gson.getAdapter(String.class);
      this.collegeAdapter = gson.getAdapter(String.class);
      this.ccodeAdapter = gson.getAdapter(String.class);
      this.timeinfoAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter writer, ReceiveCourseItem object) throws IOException {
      // A null record becomes JSON null, and read returns null for JSON null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("id");
      idAdapter.write(writer, object.id());
      writer.name("school_id");
      school_idAdapter.write(writer, object.school_id());
      writer.name("created_at");
      created_atAdapter.write(writer, object.created_at());
      writer.name("grade");
      gradeAdapter.write(writer, object.grade());
      writer.name("lectime");
      lectimeAdapter.write(writer, object.lectime());
      writer.name("prctime");
      prctimeAdapter.write(writer, object.prctime());
      writer.name("credit");
      // credit is written through the Float adapter. Whether NaN or infinite values are accepted
      // depends on the settings of the Gson instance passed in, since plain JSON numbers cannot
      // express them.
      creditAdapter.write(writer, object.credit());
      writer.name("studentnum");
      studentnumAdapter.write(writer, object.studentnum());
      writer.name("concentration_id");
      // concentration_id may be null, in which case the String adapter writes JSON null. Whether
      // the key then appears in the output depends on the writer's serializeNulls setting.
      concentration_idAdapter.write(writer, object.concentration_id());
      writer.name("semester");
      semesterAdapter.write(writer, object.semester());
      writer.name("time_place");
      time_placeAdapter.write(writer, object.time_place());
      writer.name("instructor");
      instructorAdapter.write(writer, object.instructor());
      writer.name("title");
      titleAdapter.write(writer, object.title());
      writer.name("major_name");
      major_nameAdapter.write(writer, object.major_name());
      writer.name("ctype");
      ctypeAdapter.write(writer, object.ctype());
      writer.name("college");
      collegeAdapter.write(writer, object.college());
      writer.name("ccode");
      ccodeAdapter.write(writer, object.ccode());
      writer.name("timeinfo");
      timeinfoAdapter.write(writer, object.timeinfo());
      writer.endObject();
    }
    @Override
    public ReceiveCourseItem read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Primitive locals start at zero, so a missing numeric key yields 0. For example, an object
      // without "credit" produces credit 0.0f with no error, unlike a missing string.
      int id = 0;
      int school_id = 0;
      int created_at = 0;
      int grade = 0;
      int lectime = 0;
      int prctime = 0;
      float credit = 0;
      int studentnum = 0;
      String concentration_id = null;
      String semester = null;
      String time_place = null;
      String instructor = null;
      String title = null;
      String major_name = null;
      String ctype = null;
      String college = null;
      String ccode = null;
      String timeinfo = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Consuming JSON null before the switch matters for the numeric keys. Handing null to the
        // Integer adapter would return null, and unboxing that into an int would throw
        // NullPointerException.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            // With Gson's built-in Integer adapter, a quoted whole number such as "12" is
            // accepted, while a fractional value such as 1.5 is rejected with an exception.
            id = idAdapter.read(reader);
            continue;
          }
          case "school_id": {
            school_id = school_idAdapter.read(reader);
            continue;
          }
          case "created_at": {
            created_at = created_atAdapter.read(reader);
            continue;
          }
          case "grade": {
            grade = gradeAdapter.read(reader);
            continue;
          }
          case "lectime": {
            lectime = lectimeAdapter.read(reader);
            continue;
          }
          case "prctime": {
            prctime = prctimeAdapter.read(reader);
            continue;
          }
          case "credit": {
            // The Float result is unboxed into the primitive credit; a whole number such as 3
            // reads as 3.0f.
            credit = creditAdapter.read(reader);
            continue;
          }
          case "studentnum": {
            studentnum = studentnumAdapter.read(reader);
            continue;
          }
          case "concentration_id": {
            // concentration_id is the only string allowed to stay null through to the constructor.
            concentration_id = concentration_idAdapter.read(reader);
            continue;
          }
          case "semester": {
            semester = semesterAdapter.read(reader);
            continue;
          }
          case "time_place": {
            time_place = time_placeAdapter.read(reader);
            continue;
          }
          case "instructor": {
            instructor = instructorAdapter.read(reader);
            continue;
          }
          case "title": {
            title = titleAdapter.read(reader);
            continue;
          }
          case "major_name": {
            major_name = major_nameAdapter.read(reader);
            continue;
          }
          case "ctype": {
            ctype = ctypeAdapter.read(reader);
            continue;
          }
          case "college": {
            college = collegeAdapter.read(reader);
            continue;
          }
          case "ccode": {
            ccode = ccodeAdapter.read(reader);
            continue;
          }
          case "timeinfo": {
            timeinfo = timeinfoAdapter.read(reader);
            continue;
          }
          default: {
            // Unknown keys are skipped whole, so extra values sent alongside a course do not stop
            // parsing.
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Any of semester through timeinfo still null makes the superclass constructor throw
      // NullPointerException. For example, an object carrying every key except "ccode" fails with
      // "Null ccode".
      return new AutoValue_ReceiveCourseItem(
          id,
          school_id,
          created_at,
          grade,
          lectime,
          prctime,
          credit,
          studentnum,
          concentration_id,
          semester,
          time_place,
          instructor,
          title,
          major_name,
          ctype,
          college,
          ccode,
          timeinfo);
    }}

  /**
   * Only forwards all eighteen values to the superclass, which checks and stores them.
   */
  $AutoValue_ReceiveCourseItem(
      int id,
      int school_id,
      int created_at,
      int grade,
      int lectime,
      int prctime,
      float credit,
      int studentnum,
      String concentration_id,
      String semester,
      String time_place,
      String instructor,
      String title,
      String major_name,
      String ctype,
      String college,
      String ccode,
      String timeinfo) {
    super(
        id,
        school_id,
        created_at,
        grade,
        lectime,
        prctime,
        credit,
        studentnum,
        concentration_id,
        semester,
        time_place,
        instructor,
        title,
        major_name,
        ctype,
        college,
        ccode,
        timeinfo);
  }

}
