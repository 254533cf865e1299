/*
 * Shows one toggle row per MixItem, checked when its is_mixed value is 1, and writes changes back.
 * Flipping a toggle stores 1 or 0 in that item, sets RightMenuFragment.select_timetable to 1, and
 * passes the item's timetable id and the new value to the fragment's checkMenu. Rows are reused
 * through a MixItemViewHolder kept in the view tag, and the context must be an Activity.
 */
package com.dalrenex.timetable2.v2.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ToggleButton;

import com.dalrenex.timetable2.Items.MixItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.fragment.RightMenuFragment;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public class MixListAdapter extends ArrayAdapter {
    private Context context;
    private List<MixItem> mixItems;

    /**
     * A job with no parent; cancelJob cancels it.
     */
    private Job job = JobKt.Job(null);

    private RightMenuFragment fragment;

    public MixListAdapter(Context context, List<MixItem> mixItems, RightMenuFragment fragment) {
        super(context, R.layout.mix_item, mixItems);
        this.context = context;
        this.fragment = fragment;
        this.mixItems = mixItems;
    }

    @Override
    public int getCount() {
        return mixItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mixItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        MixItemViewHolder holder;

        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.mix_item, null);

            holder = new MixItemViewHolder();
            holder.cb_mix = convertView.findViewById(R.id.cb_mix);

            convertView.setTag(holder);
        }
        else{
            holder = (MixItemViewHolder) convertView.getTag();
        }

        if (mixItems.size() != 0) {
            MixItem item = mixItems.get(position);

            // The old listener is cleared before setChecked, so a recycled row's old listener
            // does not fire with its old position.
            holder.cb_mix.setOnCheckedChangeListener(null);
            holder.cb_mix.setChecked(item.getIs_mixed() == 1);
            holder.cb_mix.setText("\t" + item.getTitle());

            // Set after setChecked so the state applied above does not trigger it; the lambda
            // captures this call's position, which holds because the listener is replaced on every
            // bind.
            holder.cb_mix.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int is_mixed = 0;
                if(isChecked){
                    is_mixed = 1;
                }

                RightMenuFragment.select_timetable = 1;
                // The item is updated before checkMenu runs, so the list already holds the new
                // value when the fragment acts on it.
                mixItems.get(position).setIs_mixed(is_mixed);
                fragment.checkMenu(mixItems.get(position).getTimetable_id(), is_mixed);
            });

        }

        return convertView;
    }

    public void cancelJob() {
        job.cancel(new CancellationException());
    }

    public class MixItemViewHolder{
        public ToggleButton cb_mix;
    }
}
