/*
 * Gives Gson type adapters for three item classes: create checks the requested raw type against
 * each class in turn and returns that class's own adapter, or null so Gson tries its other
 * factories.
 */
package com.dalrenex.timetable2.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.dalrenex.timetable2.Items.PlaceTimeItem;
import com.dalrenex.timetable2.Items.ReceiveCategoryItem;
import com.dalrenex.timetable2.Items.ReceiveCourseItem;

public final class AutoValueGson_MyGsonTypeAdapterFactory extends com.dalrenex.timetable2.util.MyGsonTypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom also accepts subclasses, which then get the parent class's adapter.
    if (PlaceTimeItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlaceTimeItem.typeAdapter(gson);
    }
    if (ReceiveCategoryItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReceiveCategoryItem.typeAdapter(gson);
    }
    if (ReceiveCourseItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReceiveCourseItem.typeAdapter(gson);
    }
    return null;
  }
}
