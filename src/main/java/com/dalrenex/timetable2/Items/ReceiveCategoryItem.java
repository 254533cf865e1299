/*
 * Declares a Parcelable value with a college string and a major_name list of strings, neither
 * marked @Nullable. typeAdapter returns $AutoValue_ReceiveCategoryItem.GsonTypeAdapter for Gson
 * conversion.
 */
package com.dalrenex.timetable2.Items;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class ReceiveCategoryItem implements Parcelable{

  public abstract String college();

  public abstract List<String> major_name();

  public static TypeAdapter<ReceiveCategoryItem> typeAdapter(Gson gson) {
    return new $AutoValue_ReceiveCategoryItem.GsonTypeAdapter(gson);
  }
}
