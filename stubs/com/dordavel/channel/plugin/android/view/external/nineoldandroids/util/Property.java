// Stand-in for the Channel SDK's copy of NineOldAndroids' Property (not the library's code), the class
// IntProperty extends: a named, typed value of an object that can be set.
package com.dordavel.channel.plugin.android.view.external.nineoldandroids.util;

public abstract class Property<T, V> {
    private final Class<V> type;
    private final String name;

    public Property(Class<V> type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Class<V> getType() {
        return type;
    }

    public abstract void set(T object, V value);
}
