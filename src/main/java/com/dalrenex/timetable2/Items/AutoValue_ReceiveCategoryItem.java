/*
 * Parcels a record holding a college string and a major_name list of strings, and hands both
 * values to the $AutoValue_ReceiveCategoryItem superclass. writeToParcel writes college and then
 * the list. CREATOR reads them back in that same order, so the two must always change together.
 */
package com.dalrenex.timetable2.Items;

import android.os.Parcel;

import java.util.List;

final class AutoValue_ReceiveCategoryItem extends $AutoValue_ReceiveCategoryItem {

  AutoValue_ReceiveCategoryItem(
      final String college,
      final List<String> major_name) {
    super(college, major_name);
  }

  public static final Creator<AutoValue_ReceiveCategoryItem> CREATOR = new Creator<AutoValue_ReceiveCategoryItem>() {
    @Override
    public AutoValue_ReceiveCategoryItem createFromParcel(final Parcel in) {
      // The list comes back as an ArrayList built with the String class loader. A list written as
      // null by writeList reads back as null.
      return new AutoValue_ReceiveCategoryItem(
          (String) in.readString(),
          (List<String>) in.readArrayList(String.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_ReceiveCategoryItem[] newArray(final int size) {
      return new AutoValue_ReceiveCategoryItem[size];
    }
  };

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(college());
    dest.writeList(major_name());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
