package com.dalrenex.timetable2.v2.dialog;

import android.widget.BaseAdapter;

/**
 * Holder variant backed by an adapter; item clicks are reported through OnHolderListener rather
 * than a plain view listener.
 */
@SuppressWarnings("UnusedDeclaration")
public interface HolderAdapter extends Holder {
    /**
     * Receive and handle adapter events.
     *
     * @param listener The assigned listener
     */
    void setOnItemClickListener(OnHolderListener listener);

    /**
     * Sets an Adapter on this view.
     * @param adapter AdapterView
     */
    void setAdapter(BaseAdapter adapter);
}
