/*
 * Shows the sessions passed in the launching intent as a list grouped by day of week, and lets the
 * user open one in the editor or delete all of them. onCreate reads the list, fills the inner
 * adapter and wires the buttons; with exactly one session it launches the editor at once. The
 * delete-all path and an editor that returns 778 both set result 778 and finish, so the caller
 * gets the same code either way. The adapter reads tmpCal, strWeek, rectSubColors and
 * color_circle_width from the activity each time a row is drawn.
 */
package com.dalrenex.Timetable2.v2.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.Timetable2.DrawCircle;
import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.activity.UpdateSessionActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

@SuppressWarnings("deprecation")
public class SessionsListDialog extends Activity {
	
	public Context thisContext;
	
	private ArrayList<SessionItem> sessionsList;
	private ListView sessionsListView;
	/**
	 * Shared by every row; getView overwrites only the hour and minute before formatting, so the
	 * date part stays as created.
	 */
	private Calendar tmpCal;
	private int[] rectSubColors;
	
	private Button btnDeleteAll, closeButton;
	
	public int pos, count;
	
	/**
	 * Slot i holds the name for Calendar day value i+1, so a session's day_of_week is read at
	 * index day_of_week-1.
	 */
	private String[] strWeek = new String[7];
	
	private int color_circle_width;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sessions_list_dialog);
		
		TSApplication.setupAppview("SessionsList");

		// Intent에서 수업 데이터 가져오기
		sessionsList = getIntent().getExtras().getParcelableArrayList("sessionsList");
		// Captured once here; the delete-all loop uses this count rather than the current list
		// size.
		count = sessionsList.size();

		//색 정보 가져오기
		rectSubColors = MainActivity.rectColors;

		color_circle_width = getResources().getDimensionPixelSize(R.dimen.color_circle_width);

		tmpCal = Calendar.getInstance(TimeZone.getDefault());

		btnDeleteAll = (Button) findViewById(R.id.btnDeleteAll);
		closeButton = (Button) findViewById(R.id.button_close);

		thisContext = this;


		for (int i=0;i<7;i++){
			// i+1 runs through Calendar.SUNDAY (1) to Calendar.SATURDAY (7), the range
			// getDayOfWeekString expects.
			strWeek[i] = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
		}

		//ListView에 SessionItem을 표시
		sessionsListView = (ListView) findViewById(R.id.listview_sessions);

		// With a single session the editor opens straight away; the list below is still set up and
		// is shown if the editor comes back without result 778.
		if(count==1){
			GoModify(sessionsList.get(0));
		}

		sessionsListView.setAdapter(new sessionsListAdapter(this, R.layout.sessions_list_dialog_item, sessionsList));
		sessionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
				GoModify(sessionsList.get(position));
				v.invalidate();
			}
		});
		btnDeleteAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder ad = new AlertDialog.Builder(thisContext);
				ad.setTitle(getString(R.string.sure_delete))
				.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int id){
						TSApplication.setupEvent("Event", "DeleteAll", "");

						// All sessions are deleted first so that the per-course query below counts
						// only the sessions that remain.
						for (int i=0;i<count;i++){
							TSApplication.dbHelper.deletePrivateSession(TSApplication.db, sessionsList.get(i).getSession_id());
						}

						for(int i=0; i< sessionsList.size();i++){
							long private_course_id = sessionsList.get(i).getCourse_id();

							// A course left with zero sessions after the deletes is removed as
							// well.
							Cursor c1 = TSApplication.db.rawQuery("SELECT * FROM private_sessions WHERE private_course_id = " + private_course_id + ";" ,null);
							if(c1.getCount()==0){
								TSApplication.dbHelper.deletePrivateCourse(TSApplication.db,private_course_id);
							}
							c1.close();
						}

						// 778 is the same code onActivityResult passes on, so the caller handles
						// both exits alike.
						setResult(778);
						finish();
					}
				})
				.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int whichButton){
					}
				});
				AlertDialog alert = ad.create();
				alert.show();
			}

		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void GoModify(SessionItem sessionItem){
		Intent intent_edit = new Intent(this, UpdateSessionActivity.class);
		intent_edit.putExtra("session_item", sessionItem);
		// Request code 37 is not checked on return; only the result code matters.
		startActivityForResult(intent_edit, 37);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any other result code, including a cancelled editor, keeps this list open.
		if(resultCode==778){
			setResult(resultCode);
			finish();
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {  
		boolean ret = true;
		// Back finishes on key down, and because ret stays true the matching key up is consumed
		// too; all other keys get default handling.
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				finish();
			}
		}
		else {
			ret = super.dispatchKeyEvent(e);
		}
		return ret;
	}
	@Override
	public void onDestroy() {

		// References are cleared before super.onDestroy so the views and list can be collected.
		sessionsListView = null;
		sessionsList = null;
		thisContext = null;
		btnDeleteAll = null;
		closeButton = null;

		super.onDestroy();

		System.gc();

	}
	/**
	 * 리스트 아답터
	 *
	 */
	private class sessionsListAdapter extends BaseAdapter {

		/**
		 * Replaced on every getView call, so it only ever holds the most recently drawn row's
		 * circle.
		 */
		private DrawCircle circle;

		// 리스트에 표시될 수업 데이터
		private ArrayList<SessionItem> list;

		// 리스트 아이템으로 표시될 레이아웃 resource 정보
		private int layout;

		// LayoutInflater 객체
		private LayoutInflater inflater;

		/**
		 * 생성자
		 * @param _context
		 * @param _layout
		 * @param _list 리스트에 표시될 데이터를 담고 있는 ArrayList
		 */
		public sessionsListAdapter(Context _context, int _layout, ArrayList<SessionItem> _list) {
			inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = _layout;
			list = _list;
		}


		@Override
		public int getCount() {
			// 리스트 아이템의 전체 개수를 반환
			return list.size(); 
		}

		@Override
		public Object getItem(int position) {
			// 주어진 위치에 해당하는 아이템 정보를 반환
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// 주어진 위치에 해당하는 아이템 ID를 반환
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 리스트 아이템의 뷰를 생성

			// 재활용할 뷰가 없는 경우에만 새로운 뷰 생성
			if (convertView == null) {
				// attachToRoot is false because the ListView adds the row itself.
				convertView = inflater.inflate(layout, parent, false);
			}
			int start_minute = list.get(position).getStart_minute();
			int end_minute = list.get(position).getEnd_minute();
			
			// Minutes since midnight are split into hour and minute, e.g. 545 gives 9 and 5, shown
			// as 9:05 in the device's time format.
			int sHour = start_minute / 60;
			int eHour = end_minute / 60;
			int sMin = start_minute % 60;
			int eMin = end_minute % 60;
			
			tmpCal.set(Calendar.HOUR_OF_DAY, sHour);
			tmpCal.set(Calendar.MINUTE, sMin);
			
			((TextView) convertView.findViewById(R.id.daily_txtSTime)).setText(DateUtils.formatDateTime(thisContext,
					tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
			
			tmpCal.set(Calendar.HOUR_OF_DAY, eHour);
			tmpCal.set(Calendar.MINUTE, eMin);
			
			((TextView) convertView.findViewById(R.id.daily_txtETime)).setText(DateUtils.formatDateTime(thisContext,
					tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

			// The day header shows only on the first row of a run of equal days, so grouping
			// depends on the list's order; days 2,2,3 put headers on rows 0 and 2.
			if(position>0&&list.get(position-1).getDay_of_week()==list.get(position).getDay_of_week()){
				((TextView) convertView.findViewById(R.id.textview_dayofweek)).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.textview_dayofweek)).setText(null);
			}else{
				((TextView) convertView.findViewById(R.id.textview_dayofweek)).setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.textview_dayofweek)).setText(strWeek[list.get(position).getDay_of_week()-1]);
			}
			
			// The last row hides line_last; every other row shows it, which also resets recycled
			// rows.
			if(position==list.size()-1){
				(convertView.findViewById(R.id.line_last)).setVisibility(View.GONE);
			}else{
				(convertView.findViewById(R.id.line_last)).setVisibility(View.VISIBLE);
			}	
			// line_first shows only when the next row falls on a different day; for days 2,2,3 it
			// is hidden on row 0, shown on row 1 and hidden on the last row.
			if(position == list.size()-1||(position < list.size()-1 && list.get(position+1).getDay_of_week()==list.get(position).getDay_of_week())){
				(convertView.findViewById(R.id.line_first)).setVisibility(View.GONE);
			}else{
				(convertView.findViewById(R.id.line_first)).setVisibility(View.VISIBLE);
			}
			
			((TextView) convertView.findViewById(R.id.daily_txtTitle)).setText(list.get(position).getTitle());
			((TextView) convertView.findViewById(R.id.daily_txtPlace)).setText(list.get(position).getPlace());

			
			//색 표시
			((RelativeLayout) convertView.findViewById(R.id.layout_circle)).removeAllViews();
			// The session's color value indexes rectSubColors; the container is emptied just
			// before this so a recycled row does not stack a second circle.
			circle = new DrawCircle(thisContext, rectSubColors[list.get(position).getColor()]);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(color_circle_width, color_circle_width);
			circle.setLayoutParams(lp);
			((RelativeLayout) convertView.findViewById(R.id.layout_circle)).addView(circle);

			return convertView;
		}

	}



}
