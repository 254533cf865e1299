/*
 * Builds and immediately shows a focusable, full-width drop-down popup listing the given
 * timetables, passing the currently shown one's local id to the adapter. Item taps go to the
 * caller's listener, and a tap on the dismiss layout closes the popup.
 */
package com.dalrenex.timetable2.v2.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.timetable2.Items.MyTimetableItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.adapter.TimetableListAdapter;

import java.util.ArrayList;

public class TimetablePopupWindow extends PopupWindow {

    /**
     * Public so the caller can attach its own click handler after construction.
     */
    public TextView addTimetableButton;
    private RelativeLayout dissmissLayout;
    private ListView lv_timetable;
    private TimetableListAdapter adapter;

    public TimetablePopupWindow(final Context context, long showTimetableLocalId, View view, ArrayList<MyTimetableItem> list, AdapterView.OnItemClickListener onItemClickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.timetable_popup_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // Transparent, so only the inflated layout's own backgrounds show.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));

        addTimetableButton = (TextView) getContentView().findViewById(R.id.addTimetableButton);
        addTimetableButton.setVisibility(View.VISIBLE);

        dissmissLayout = (RelativeLayout) getContentView().findViewById(R.id.dissmissLayout);
        dissmissLayout.setOnClickListener((View v) -> dismiss());

        // With more than four items the height changes from wrap-content to the fixed list_height,
        // so longer lists scroll inside it.
        if (list.size() > 4) {
            final int listviewHeight = context.getResources().getDimensionPixelSize(R.dimen.list_height);
            setHeight(listviewHeight);
        }

        lv_timetable = (ListView) getContentView().findViewById(R.id.lv_timetable);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down_fast);
        lv_timetable.setLayoutAnimation(controller);

        adapter = new TimetableListAdapter(context, list);
        adapter.setShowTimetableLocalId(showTimetableLocalId);
        lv_timetable.setAdapter(adapter);
        lv_timetable.setOnItemClickListener(onItemClickListener);

        // -1 selects the platform's default popup animation.
        setAnimationStyle(-1);

        // The constructor shows the popup itself, anchored to view, so callers only need to create
        // it.
        showAsDropDown(view, 0, 0);
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }
}
