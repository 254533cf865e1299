/*
 * Holds the four values of a PlaceTimeItem (day, start time, end time and place) as final fields
 * and rejects null for each in the constructor. It gives value semantics: equals and hashCode use
 * all four values. equals reads the other side through its accessors, so any PlaceTimeItem with
 * matching values compares equal, whatever its concrete class.
 */
package com.dalrenex.timetable2.Items;

abstract class $$AutoValue_PlaceTimeItem extends PlaceTimeItem {

  private final String day;
  private final Integer starttime;
  private final Integer endtime;
  private final String place;

  $$AutoValue_PlaceTimeItem(
      String day,
      Integer starttime,
      Integer endtime,
      String place) {
    // The checks run in parameter order, so when several arguments are null the message names the
    // first of them, for example "Null day" before "Null place".
    if (day == null) {
      throw new NullPointerException("Null day");
    }
    this.day = day;
    if (starttime == null) {
      throw new NullPointerException("Null starttime");
    }
    this.starttime = starttime;
    if (endtime == null) {
      throw new NullPointerException("Null endtime");
    }
    this.endtime = endtime;
    if (place == null) {
      throw new NullPointerException("Null place");
    }
    this.place = place;
  }

  @Override
  public String day() {
    return day;
  }

  @Override
  public Integer starttime() {
    return starttime;
  }

  @Override
  public Integer endtime() {
    return endtime;
  }

  @Override
  public String place() {
    return place;
  }

  @Override
  public String toString() {
    return "PlaceTimeItem{"
        + "day=" + day + ", "
        + "starttime=" + starttime + ", "
        + "endtime=" + endtime + ", "
        + "place=" + place
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test accepts any PlaceTimeItem, not only this class, so equality holds across subclasses
    // that report the same four values.
    if (o instanceof PlaceTimeItem) {
      PlaceTimeItem that = (PlaceTimeItem) o;
      // Boxed Integer fields are compared with equals rather than ==, so two items whose starttime
      // is 900, held in separate Integer objects, still match.
      return (this.day.equals(that.day()))
           && (this.starttime.equals(that.starttime()))
           && (this.endtime.equals(that.endtime()))
           && (this.place.equals(that.place()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in a fixed order: multiply by 1000003, then XOR in the field's hash. Field
    // order therefore changes the result, and int overflow simply wraps. It uses the same four
    // fields as equals, so equal items always hash equally.
    int h = 1;
    h *= 1000003;
    h ^= this.day.hashCode();
    h *= 1000003;
    h ^= this.starttime.hashCode();
    h *= 1000003;
    h ^= this.endtime.hashCode();
    h *= 1000003;
    h ^= this.place.hashCode();
    return h;
  }

}
