/*
 * Abstract Gson factory base; its static create returns the concrete subclass that holds the item
 * adapters.
 */
package com.dalrenex.timetable2.util;

import com.google.gson.TypeAdapterFactory;

/**
 * 오토밸류 적용
 */

public abstract class MyGsonTypeAdapterFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new AutoValueGson_MyGsonTypeAdapterFactory();
    }

}
