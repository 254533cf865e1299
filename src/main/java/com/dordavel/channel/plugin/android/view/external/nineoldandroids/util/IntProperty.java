/*
 * Adapts the boxed `Integer` setter of `Property` to a primitive `setValue` that subclasses
 * implement.
 */
package com.dordavel.channel.plugin.android.view.external.nineoldandroids.util;

public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String name) {
        super(Integer.class, name);
    }

    public abstract void setValue(T object, int value);

    @Override
    final public void set(T object, Integer value) {
        setValue(object, value.intValue());
    }
}
