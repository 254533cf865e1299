/*
 * Shows a list of day-of-week labels in a focusable popup sized to its content. Tapping a row
 * stores that row's index in the static MixFragment.currentIdx and then closes the popup, so code
 * reading that field sees the choice once the popup is dismissed.
 */
package com.dalrenex.timetable2.v2.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.adapter.DayOfWeeksAdapter;
import com.dalrenex.timetable2.v2.utility.MixFragment;

import java.util.List;

public class DayOfWeekPopupWindow extends PopupWindow {
	private Context context;
	private List<String> dayOfWeeks;
	public int position = 0;
	private ListView lv_timetable;
	private DayOfWeeksAdapter adapter;
	
	public DayOfWeekPopupWindow(Context context, List<String> dow) {
		// The layout is inflated with no parent, so its size comes only from the wrap-content
		// width and height passed here.
		super(LayoutInflater.from(context).inflate(R.layout.timetable_popup_window, null),
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				true
		);
		this.context = context;
		this.dayOfWeeks = dow;
		
		setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
		// With PopupWindow, -1 selects the platform's default animation and 0 turns animation off.
		setAnimationStyle(-1);
		
		lv_timetable = (ListView) getContentView().findViewById(R.id.lv_timetable);
		
		lv_timetable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The index is the row's place in the list: tapping the third label stores 2.
				MixFragment.currentIdx = position;
				dismiss();
			}
		});
		
		// The adapter gets the same list reference passed to the constructor.
		adapter = new DayOfWeeksAdapter(context, dayOfWeeks);
		lv_timetable.setAdapter(adapter);
	}
	
	
	
	
}
