/*
 * Holds a college name and a list of major names as non-null final fields. equals and hashCode
 * cover both values and compare against any ReceiveCategoryItem.
 */
package com.dalrenex.timetable2.Items;

import java.util.List;

abstract class $$AutoValue_ReceiveCategoryItem extends ReceiveCategoryItem {

  private final String college;
  private final List<String> major_name;

  $$AutoValue_ReceiveCategoryItem(
      String college,
      List<String> major_name) {
    if (college == null) {
      throw new NullPointerException("Null college");
    }
    this.college = college;
    if (major_name == null) {
      throw new NullPointerException("Null major_name");
    }
    // The list reference is stored as passed, so later changes to that list by its holder show
    // through major_name() and also affect equals and hashCode results.
    this.major_name = major_name;
  }

  @Override
  public String college() {
    return college;
  }

  @Override
  public List<String> major_name() {
    return major_name;
  }

  @Override
  public String toString() {
    return "ReceiveCategoryItem{"
        + "college=" + college + ", "
        + "major_name=" + major_name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReceiveCategoryItem) {
      ReceiveCategoryItem that = (ReceiveCategoryItem) o;
      // List equality compares elements in order, so majors ["A","B"] and ["B","A"] under the same
      // college are not equal.
      return (this.college.equals(that.college()))
           && (this.major_name.equals(that.major_name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 and XOR fold as the other items, over college and then the
    // list's element-order-dependent hash.
    int h = 1;
    h *= 1000003;
    h ^= this.college.hashCode();
    h *= 1000003;
    h ^= this.major_name.hashCode();
    return h;
  }

}
