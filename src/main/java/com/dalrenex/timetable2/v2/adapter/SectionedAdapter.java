package com.dalrenex.timetable2.v2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter made of sections: each section is a header row, drawn by getHeaderView, followed
 * by the rows of the section's own adapter.
 */
public abstract class SectionedAdapter extends BaseAdapter {
    private static final int TYPE_SECTION_HEADER = 0;

    private final List<String> captions = new ArrayList<>();
    private final List<Adapter> sections = new ArrayList<>();

    protected abstract View getHeaderView(String caption, int index, View convertView, ViewGroup parent);

    public void addSection(String caption, Adapter adapter) {
        captions.add(caption);
        sections.add(adapter);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        for (int i = 0; i < sections.size(); i++) {
            Adapter adapter = sections.get(i);
            int size = adapter.getCount() + 1;

            if (position == 0) {
                return captions.get(i);
            }
            if (position < size) {
                return adapter.getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Adapter adapter : sections) {
            total += adapter.getCount() + 1;
        }
        return total;
    }

    @Override
    public int getViewTypeCount() {
        // One type for the headers, then the types of each section's adapter in turn.
        int total = 1;
        for (Adapter adapter : sections) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = TYPE_SECTION_HEADER + 1;

        for (Adapter adapter : sections) {
            int size = adapter.getCount() + 1;

            if (position == 0) {
                return TYPE_SECTION_HEADER;
            }
            if (position < size) {
                return typeOffset + adapter.getItemViewType(position - 1);
            }
            position -= size;
            typeOffset += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (int i = 0; i < sections.size(); i++) {
            Adapter adapter = sections.get(i);
            int size = adapter.getCount() + 1;

            if (position == 0) {
                return getHeaderView(captions.get(i), i, convertView, parent);
            }
            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
