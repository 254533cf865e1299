/*
 * Shows a person's own sessions in a day-grouped list and opens the editor for the one tapped, or
 * deletes them all. onCreate reads the session list from the launching intent, builds the adapter
 * and wires the buttons. The editor is started for a result, and a 778 result from it is passed
 * back up so this screen closes as well. Delete-all removes every listed session, then removes
 * each course that has no sessions left, and also reports 778. The adapter shares tmpCal, strWeek
 * and rectSubColors with the activity.
 */
package com.dalrenex.Timetable2;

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

import com.dalrenex.Timetable2.Items.SessionItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

// 개인세션의 리스트를 보여주고, 선택한 세션을 수정할 수 있게 함
public class SessionsListDialog extends Activity {

	
	
	private ListView sessionsListView;

	private Button btnDeleteAll;
	private Button closeButton;
	public Context thisContext;
	/**
	 * count is the list size taken once in onCreate; the delete loop relies on it still matching
	 * sessionsList.
	 */
	public int count, pos;
	/**
	 * Short weekday names, index 0 for the Calendar day numbered 1, filled in onCreate.
	 */
	private String[] strWeek = new String[7];
	private ArrayList<SessionItem> sessionsList;
	private int[] rectSubColors;
	private int color_circle_width;

	/**
	 * Scratch calendar that getView reuses for every row; only its hour and minute are ever set,
	 * so the date stays the one it was created with.
	 */
	private Calendar tmpCal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sessions_list_dialog);
		AbstractMain.setupAppview("SessionsList");
		//ArrayList형 세션리스트를 전달받아옴
		sessionsList = getIntent().getExtras().getParcelableArrayList(
				"sessionsList");
		// Throws if the intent has no extras or no "sessionsList" entry, since neither result is
		// checked for null.
		count = sessionsList.size();

		// 컬러를 로딩해옴
		rectSubColors = aaMainDrawerActivity.rectSubColors;
		color_circle_width = getResources().getDimensionPixelSize(
				R.dimen.color_circle_width);
		tmpCal = Calendar.getInstance(TimeZone.getDefault());

		btnDeleteAll = (Button) findViewById(R.id.btnDeleteAll);
		closeButton = (Button) findViewById(R.id.button_close);
		thisContext = this;

		// Day numbers 1 to 7 are passed, so strWeek[d - 1] gives the name for a session whose day
		// of week is d.
		for (int i = 0; i < 7; i++)
			strWeek[i] = DateUtils.getDayOfWeekString(i + 1,
					DateUtils.LENGTH_MEDIUM);

		sessionsListView = (ListView) findViewById(R.id.listview_sessions);

		// With a single session the editor opens straight away, but the list is still built
		// underneath, so it shows if the editor returns without 778.
		if (count == 1) {
			//만약에 가져온 세션 리스트가 1개라면 바로 세션 수정창으로 이동
			GoModify(sessionsList.get(0));
		}
			//리스트 어댑터 설정해줌
			sessionsListView
					.setAdapter(new sessionsListAdapter(this,
							R.layout.sessions_list_dialog_item,
							sessionsList));
			sessionsListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View v, int position, long id) {
							// The row position indexes sessionsList directly, since the adapter
							// shows that same list in the same order.
							GoModify(sessionsList.get(position));
							v.invalidate();
						}
					});
		btnDeleteAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder ad = new AlertDialog.Builder(
						thisContext);
				ad.setTitle(getString(R.string.sure_delete))
						.setPositiveButton(getString(android.R.string.yes),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										// DB DMLs.
										
										AbstractMain.setupEvent("Event", "DeleteAll", "");
										
										
										// Sessions are deleted first so the course check that
										// follows no longer counts them.
										for (int i = 0; i < count; i++) {
											//private_sessions 지우기
											AbstractMain.dbHelper.deletePrivateSession(AbstractMain.db, sessionsList.get(i).getSession_id());
											System.out.println("delete session: " + sessionsList.get(i).getTitle());
										}
										//해당 세션의 course id를 통해 private_sessions에 아무것도 남지 않았다면 course삭제함
										for(int i =0; i<sessionsList.size(); i++){
											// The check runs once per session, so a course shared
											// by several listed sessions is queried once for each
											// of them.
											long private_course_id = sessionsList.get(i).getCourse_id();
											Cursor c1 = AbstractMain.db.rawQuery("SELECT * FROM private_sessions WHERE private_course_id = "+private_course_id + ";", null);
											// Zero remaining rows means the course has no sessions
											// left and can be removed.
											if(c1.getCount()==0) {
												//지우기
												AbstractMain.dbHelper.deletePrivateCourse(AbstractMain.db, private_course_id);
												System.out.println("delete course: "+sessionsList.get(i).getTitle());
											}
											c1.close();
										}

										// 778 tells the caller to refresh its data;
										// onActivityResult uses the same code.
										setResult(778);
										finish();
									}
								})
						.setNegativeButton(getString(android.R.string.cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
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

	public void GoModify(SessionItem sessionItem) {
		
		Intent intent_edit = new Intent(SessionsListDialog.this,
				UpdateSessionActivity.class);
		intent_edit.putExtra("session_item", sessionItem);
		// Request code 37 is never checked; onActivityResult only looks at the result code.
		startActivityForResult(intent_edit, 37);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		// Any other result, including a plain back from the editor, leaves this list open.
		if(resultCode == 778){
			setResult(resultCode);
			finish();
		}
	}

	
	/**
	 * Hardware Back Key Clicked
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		boolean result;
		int keyCode = e.getKeyCode();

		// Back is consumed for both press and release, but finish runs only on the press, so it
		// closes once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) { //안드로이드 OS의 'Back' 버튼의 이벤트타입(이벤트 액션)이 ACTION_DOWN일 경우
				finish();
			}
			result = true;
		} else {
			result = super.dispatchKeyEvent(e);
		}
		return result;
	}
	
	@Override
	public void onDestroy() {
		// References are cleared before the base onDestroy so the views and list can be collected.
		sessionsListView = null;
		sessionsList = null;
		thisContext = null;
		btnDeleteAll = null;
		closeButton = null;
		
		super.onDestroy();
		System.gc();
	}

	private class sessionsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		private int layout;
		private ArrayList<SessionItem> list;
		private DrawCircle circle;

		public sessionsListAdapter(Context _context, int _layout,
				ArrayList<SessionItem> _list) {
			inflater = (LayoutInflater) _context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			layout = _layout;
			list = _list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, as items carry no separate stable id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every view below is set again in both branches.
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}

			int start_minute = list.get(position).getStart_minute();
			int end_minute = list.get(position).getEnd_minute();
			// Times are minutes after midnight: 570 gives hour 9 and minute 30, shown as 9:30 in
			// the locale's time format.
			int sHour = start_minute / 60;
			int eHour = end_minute /60;
			int sMin = start_minute % 60;
			int eMin = end_minute %60;

			tmpCal.set(Calendar.HOUR_OF_DAY, sHour);
			tmpCal.set(Calendar.MINUTE, sMin);
			((TextView) convertView.findViewById(R.id.daily_txtSTime))
					.setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
			tmpCal.set(Calendar.HOUR_OF_DAY, eHour);
			tmpCal.set(Calendar.MINUTE, eMin);
			((TextView) convertView.findViewById(R.id.daily_txtETime))
					.setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
			
			// The weekday label shows only on the first row of each day, so the list is expected
			// to be sorted by day; the text is also cleared when hidden.
			if(position > 0 && list.get(position-1).getDay_of_week() == list.get(position).getDay_of_week()){
				((TextView) convertView.findViewById(R.id.textview_dayofweek)).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.textview_dayofweek)).setText(null);
			} else {
				((TextView) convertView.findViewById(R.id.textview_dayofweek)).setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.textview_dayofweek)).setText(strWeek[list.get(position).getDay_of_week() - 1]);
			}
			// The bottom divider is dropped on the last row only.
			if(position == list.size()-1){
				convertView.findViewById(R.id.line_last).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.line_last).setVisibility(View.VISIBLE);
			}
			// line_first is hidden on the last row and when the next row is the same day, so it
			// only marks where one day's group ends.
			if(position == list.size()-1 || (position < list.size()-1 && list.get(position+1).getDay_of_week() == list.get(position).getDay_of_week())){
				convertView.findViewById(R.id.line_first).setVisibility(View.GONE);
			} else{
				convertView.findViewById(R.id.line_first).setVisibility(View.VISIBLE);
			}

			((TextView) convertView.findViewById(R.id.daily_txtTitle))
					.setText(list.get(position).getTitle());
			
			((TextView) convertView.findViewById(R.id.daily_txtPlace))
					.setText(list.get(position).getPlace());

			((RelativeLayout)convertView.findViewById(R.id.layout_circle)).removeAllViews();
			// Old circles are removed first so a recycled row doesn't stack them; the session's
			// color value indexes rectSubColors.
			circle = new DrawCircle(thisContext,rectSubColors[list.get(position).getColor()]);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					color_circle_width, color_circle_width);
			circle.setLayoutParams(lp);
			((RelativeLayout)convertView.findViewById(R.id.layout_circle)).addView(circle);
			return convertView;
		}
	}
}
