/*
 * Parcels a course record of eight numeric values and ten strings, and passes them through the
 * constructor to the $AutoValue_ReceiveCourseItem superclass. writeToParcel and
 * CREATOR.createFromParcel follow one fixed order, from id through timeinfo. Any field that is
 * added, removed or reordered must be changed in both, or every later value is read from the wrong
 * slot.
 */
package com.dalrenex.timetable2.Items;

import android.os.Parcel;

final class AutoValue_ReceiveCourseItem extends $AutoValue_ReceiveCourseItem {

  AutoValue_ReceiveCourseItem(
      final int id,
      final int school_id,
      final int created_at,
      final int grade,
      final int lectime,
      final int prctime,
      final float credit,
      final int studentnum,
      final String concentration_id,
      final String semester,
      final String time_place,
      final String instructor,
      final String title,
      final String major_name,
      final String ctype,
      final String college,
      final String ccode,
      final String timeinfo) {
    super(id, school_id, created_at, grade, lectime, prctime, credit, studentnum, concentration_id,
        semester, time_place, instructor, title, major_name, ctype, college, ccode, timeinfo);
  }

  public static final Creator<AutoValue_ReceiveCourseItem> CREATOR = new Creator<AutoValue_ReceiveCourseItem>() {
    @Override
    public AutoValue_ReceiveCourseItem createFromParcel(final Parcel in) {
      // Values are read in exactly the order writeToParcel wrote them. Only concentration_id is
      // preceded by an int flag: a flag of 0 means a string follows, and any other flag yields
      // null without reading a string.
      return new AutoValue_ReceiveCourseItem(
          (int) in.readInt(),
          (int) in.readInt(),
          (int) in.readInt(),
          (int) in.readInt(),
          (int) in.readInt(),
          (int) in.readInt(),
          (float) in.readFloat(),
          (int) in.readInt(),
          in.readInt() == 0 ? (String) in.readString() : null,
          (String) in.readString(),
          (String) in.readString(),
          (String) in.readString(),
          (String) in.readString(),
          (String) in.readString(),
          (String) in.readString(),
          (String) in.readString(),
          (String) in.readString(),
          (String) in.readString()
      );
    }

    @Override
    public AutoValue_ReceiveCourseItem[] newArray(final int size) {
      return new AutoValue_ReceiveCourseItem[size];
    }
  };

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeInt(id());
    dest.writeInt(school_id());
    dest.writeInt(created_at());
    dest.writeInt(grade());
    dest.writeInt(lectime());
    dest.writeInt(prctime());
    dest.writeFloat(credit());
    dest.writeInt(studentnum());
    // The flag stores null as 1 and present as 0. For example, a null concentration_id writes only
    // the int 1, while a value "X" writes 0 and then "X", which createFromParcel reads back as 0
    // followed by the string.
    if (concentration_id() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(concentration_id());
    }
    dest.writeString(semester());
    dest.writeString(time_place());
    dest.writeString(instructor());
    dest.writeString(title());
    dest.writeString(major_name());
    dest.writeString(ctype());
    dest.writeString(college());
    dest.writeString(ccode());
    dest.writeString(timeinfo());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
