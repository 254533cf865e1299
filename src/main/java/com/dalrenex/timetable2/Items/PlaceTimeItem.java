/*
 * Declares an immutable Parcelable value with four optional properties, starttime, day, endtime
 * and place, any of which may be null. typeAdapter returns
 * $AutoValue_PlaceTimeItem.GsonTypeAdapter so that Gson can convert it to and from JSON.
 */
package com.dalrenex.timetable2.Items;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PlaceTimeItem implements Parcelable{

  @Nullable
  public abstract Integer starttime();

  @Nullable
  public abstract String day();

  @Nullable
  public abstract Integer endtime();

  @Nullable
  public abstract String place();

  public static TypeAdapter<PlaceTimeItem> typeAdapter(Gson gson) {
    return new $AutoValue_PlaceTimeItem.GsonTypeAdapter(gson);
  }
}
