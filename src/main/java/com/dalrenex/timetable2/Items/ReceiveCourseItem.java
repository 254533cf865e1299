/*
 * Declares a Parcelable course record with eight numeric properties and ten strings, which Gson
 * converts through the adapter that typeAdapter returns. Its Parcel form,
 * AutoValue_ReceiveCourseItem, writes and reads the properties in the order they are declared
 * here.
 */
package com.dalrenex.timetable2.Items;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ReceiveCourseItem implements Parcelable{
  public abstract int id();

  public abstract int school_id();

  public abstract int created_at();

  public abstract int grade();

  public abstract int lectime();

  public abstract int prctime();

  public abstract float credit();

  public abstract int studentnum();

  @Nullable
  public abstract String concentration_id();

  public abstract String semester();

  public abstract String time_place();

  public abstract String instructor();

  public abstract String title();

  public abstract String major_name();

  public abstract String ctype();

  public abstract String college();

  public abstract String ccode();

  public abstract String timeinfo();

  public static TypeAdapter<ReceiveCourseItem> typeAdapter(Gson gson) {
    return new $AutoValue_ReceiveCourseItem.GsonTypeAdapter(gson);
  }
}
