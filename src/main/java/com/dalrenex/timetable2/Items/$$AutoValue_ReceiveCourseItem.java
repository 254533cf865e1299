/*
 * Holds one course record of eighteen values, eight numbers and ten strings, as final fields. Nine
 * of the strings are null-checked; concentration_id alone may be null. toString, equals and
 * hashCode each walk every field in declaration order. equals reads the other record through its
 * accessors, so any two ReceiveCourseItem records with the same values are interchangeable as set
 * members or map keys.
 */
package com.dalrenex.timetable2.Items;

abstract class $$AutoValue_ReceiveCourseItem extends ReceiveCourseItem {

  /**
   * Primitive fields cannot hold null, so the constructor checks only the reference parameters; a
   * zero here is an ordinary value.
   */
  private final int id;
  private final int school_id;
  private final int created_at;
  private final int grade;
  private final int lectime;
  private final int prctime;
  private final float credit;
  private final int studentnum;
  /**
   * The one reference field with no null check; equals and hashCode handle its null case
   * explicitly.
   */
  private final String concentration_id;
  private final String semester;
  private final String time_place;
  private final String instructor;
  private final String title;
  private final String major_name;
  private final String ctype;
  private final String college;
  private final String ccode;
  private final String timeinfo;

  /**
   * Numbers and concentration_id are stored without checks. Each remaining string is checked just
   * before it is stored, so the first null in parameter order, from semester through timeinfo,
   * decides the exception message.
   */
  $$AutoValue_ReceiveCourseItem(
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
    this.id = id;
    this.school_id = school_id;
    this.created_at = created_at;
    this.grade = grade;
    this.lectime = lectime;
    this.prctime = prctime;
    this.credit = credit;
    this.studentnum = studentnum;
    this.concentration_id = concentration_id;
    if (semester == null) {
      throw new NullPointerException("Null semester");
    }
    this.semester = semester;
    if (time_place == null) {
      throw new NullPointerException("Null time_place");
    }
    this.time_place = time_place;
    if (instructor == null) {
      throw new NullPointerException("Null instructor");
    }
    this.instructor = instructor;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (major_name == null) {
      throw new NullPointerException("Null major_name");
    }
    this.major_name = major_name;
    if (ctype == null) {
      throw new NullPointerException("Null ctype");
    }
    this.ctype = ctype;
    if (college == null) {
      throw new NullPointerException("Null college");
    }
    this.college = college;
    if (ccode == null) {
      throw new NullPointerException("Null ccode");
    }
    this.ccode = ccode;
    if (timeinfo == null) {
      throw new NullPointerException("Null timeinfo");
    }
    this.timeinfo = timeinfo;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public int school_id() {
    return school_id;
  }

  @Override
  public int created_at() {
    return created_at;
  }

  @Override
  public int grade() {
    return grade;
  }

  @Override
  public int lectime() {
    return lectime;
  }

  @Override
  public int prctime() {
    return prctime;
  }

  @Override
  public float credit() {
    return credit;
  }

  @Override
  public int studentnum() {
    return studentnum;
  }

  @Override
  public String concentration_id() {
    return concentration_id;
  }

  @Override
  public String semester() {
    return semester;
  }

  @Override
  public String time_place() {
    return time_place;
  }

  @Override
  public String instructor() {
    return instructor;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String major_name() {
    return major_name;
  }

  @Override
  public String ctype() {
    return ctype;
  }

  @Override
  public String college() {
    return college;
  }

  @Override
  public String ccode() {
    return ccode;
  }

  @Override
  public String timeinfo() {
    return timeinfo;
  }

  @Override
  public String toString() {
    return "ReceiveCourseItem{"
        + "id=" + id + ", "
        + "school_id=" + school_id + ", "
        + "created_at=" + created_at + ", "
        + "grade=" + grade + ", "
        + "lectime=" + lectime + ", "
        + "prctime=" + prctime + ", "
        + "credit=" + credit + ", "
        + "studentnum=" + studentnum + ", "
        + "concentration_id=" + concentration_id + ", "
        + "semester=" + semester + ", "
        + "time_place=" + time_place + ", "
        + "instructor=" + instructor + ", "
        + "title=" + title + ", "
        + "major_name=" + major_name + ", "
        + "ctype=" + ctype + ", "
        + "college=" + college + ", "
        + "ccode=" + ccode + ", "
        + "timeinfo=" + timeinfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // concentration_id uses a null-aware comparison: two nulls are equal, and a null against a
    // non-null value is not. All other strings use plain equals, relying on the constructor's
    // checks.
    if (o instanceof ReceiveCourseItem) {
      ReceiveCourseItem that = (ReceiveCourseItem) o;
      // ints compare with ==, and credit compares by its bit pattern from Float.floatToIntBits. As
      // a result, NaN equals NaN while 0.0f and -0.0f differ, which matches how hashCode folds
      // credit in.
      return (this.id == that.id())
           && (this.school_id == that.school_id())
           && (this.created_at == that.created_at())
           && (this.grade == that.grade())
           && (this.lectime == that.lectime())
           && (this.prctime == that.prctime())
           && (Float.floatToIntBits(this.credit) == Float.floatToIntBits(that.credit()))
           && (this.studentnum == that.studentnum())
           && ((this.concentration_id == null) ? (that.concentration_id() == null) : this.concentration_id.equals(that.concentration_id()))
           && (this.semester.equals(that.semester()))
           && (this.time_place.equals(that.time_place()))
           && (this.instructor.equals(that.instructor()))
           && (this.title.equals(that.title()))
           && (this.major_name.equals(that.major_name()))
           && (this.ctype.equals(that.ctype()))
           && (this.college.equals(that.college()))
           && (this.ccode.equals(that.ccode()))
           && (this.timeinfo.equals(that.timeinfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in declaration order by multiplying by 1000003 and XORing in the value. For
    // example, after the first step h is 1000003, and XORing id 5 gives 1000006. ints go in
    // directly and credit goes in as its bit pattern, so equal records always produce equal
    // hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.school_id;
    h *= 1000003;
    h ^= this.created_at;
    h *= 1000003;
    h ^= this.grade;
    h *= 1000003;
    h ^= this.lectime;
    h *= 1000003;
    h ^= this.prctime;
    h *= 1000003;
    h ^= Float.floatToIntBits(this.credit);
    h *= 1000003;
    h ^= this.studentnum;
    h *= 1000003;
    // A null concentration_id contributes 0, consistent with equals treating two nulls as equal.
    h ^= (concentration_id == null) ? 0 : this.concentration_id.hashCode();
    h *= 1000003;
    h ^= this.semester.hashCode();
    h *= 1000003;
    h ^= this.time_place.hashCode();
    h *= 1000003;
    h ^= this.instructor.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.major_name.hashCode();
    h *= 1000003;
    h ^= this.ctype.hashCode();
    h *= 1000003;
    h ^= this.college.hashCode();
    h *= 1000003;
    h ^= this.ccode.hashCode();
    h *= 1000003;
    h ^= this.timeinfo.hashCode();
    return h;
  }

}
