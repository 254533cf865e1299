/*
 * Shows the user's main timetable next to every other timetable flagged is_mixed in the local
 * database, either as a whole-week overlay or as one day split into columns. onCreateView builds
 * the fixed grid views, picks today's entry in the day list, applies the theme and calls render.
 * render switches mode on the static currentIdx: 0 shows the week, and 1 to 7 show a single day.
 * Day mode loads sessions through loadMyArray and loadFriendsArray and sizes its columns by
 * friend_w. It builds its container views on the first day render after each onCreateView, and
 * later renders only rebuild their contents through refreshAll. The day popup and the friends
 * button lead to further renders and activity launches.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.v2.activity.FriendsActivity;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.activity.UserSignUpEmail;
import com.dalrenex.Timetable2.v2.activity.UserSignUpEmailWithoutFacebook;
import com.dalrenex.Timetable2.v2.utils.DrawColorUtils;
import com.dalrenex.Timetable2.v2.view.DayOfWeekPopupWindow;
import com.dalrenex.Timetable2.v2.view.DrawMixSessions;
import com.dalrenex.Timetable2.v2.view.DrawMixTable;
import com.dalrenex.Timetable2.v2.view.DrawMixTableMe;
import com.dalrenex.Timetable2.v2.view.DrawTableLeftHours;
import com.dalrenex.Timetable2.v2.view.DrawTableTable;
import com.dalrenex.Timetable2.v2.view.DrawTableTopDayOfWeeks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MixFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Static, so the selection outlives this fragment instance; 0 selects the week view, and 1 to
	 * 7 index dayOfWeeks, whose entry 0 is the "all" label.
	 */
	static public int		currentIdx				= 0;
	public boolean			flag_refresh			= false;

	/**
	 * True once render has created layout_me, scrollView, layout_friends and layout_top_name
	 * inside the current root view; refreshAll relies on those views existing.
	 */
	private boolean			hasLoaded				= false;

	private ArrayList<SessionItem>	mySessionsList			= null;
	private ArrayList<SessionItem>	friendsSessionsList		= null;

	/**
	 * Calendar weekday (1 Sunday to 7 Saturday) of the day being shown, or 0 in the week view;
	 * both load methods put it in their queries.
	 */
	private int 			day_of_week;
	private List<String>	dayOfWeeks;
	private Spinner			dayOfWeekSpinner;
	/**
	 * Maps a display position 0 to 6 to its Calendar weekday, so dayOfWeeks.get(i+1) names weekday
	 * dayOfWeekNums[i].
	 */
	private int[] 			dayOfWeekNums 			= new int[7];
	private RelativeLayout	layout_timetable;
	private LinearLayout	layout_timetable_day_of_week;
	private RelativeLayout	layout_timetable_top;
	private RelativeLayout	layout_timetable_table;
	private RelativeLayout	layout_timetable_timetable;
	private RelativeLayout	layout_timetable_left;
	private TextView		tv_timetable_title;
	private int 			name_text_color;
	private HorizontalScrollView scrollView;
	private LinearLayout 	layout_me;
	private RelativeLayout 	layout_friends;
	private LinearLayout 	layout_top_name;
	/**
	 * Display width less the mode_width dimension; the day-mode columns share this minus
	 * friends_padding_end.
	 */
	private int 			availableWidth;
	private int 			friends_padding_end;
	/**
	 * Pixel width of each column, the user's and each friend's, recomputed from num_friends on
	 * every day render.
	 */
	private int 			friend_w;
	private int 			num_friends;
	/**
	 * names and lst_friends are filled while walking the same cursor, so the same index refers to
	 * the same friend in both.
	 */
	private String[] 		names;
	private ArrayList<ArrayList<SessionItem>>	lst_friends;
	private Context 		context;
	private int 			theme;
	private boolean 		hasRefreshed		   = false;

	private ImageButton		friends_button;
	private DayOfWeekPopupWindow	dayOfWeekPopupWindow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Inflate the layout for this fragment
		context = getActivity().getApplicationContext();
		TSApplication.setupAppview("Mix");
		setMenuMode(2);
		View rootView = inflater.inflate(R.layout.fragment_mix, container, false);
		
		theme = MainActivity.theme;
		tv_timetable_title = (TextView) rootView.findViewById(R.id.tv_timetable_title);
		
		// dayOfWeekSpinner init
		if(dayOfWeeks == null){
			initDayOfWeekSpinner();
			Calendar c = Calendar.getInstance(); 
			int c_day_of_week = c.get(Calendar.DAY_OF_WEEK);
			int[] c_days = new int[7];
			// Seven passes that wrap the index by 7, so c_days[k] holds the day of month of the
			// next date on weekday k+1; if today is Thursday (5) on day d, c_days[4]=d,
			// c_days[6]=d+2 for Saturday, c_days[0]=d+3 for Sunday and c_days[3]=d+6 for
			// Wednesday.
			for(int j = c_day_of_week-1; j < c_day_of_week + 6 ; j++){ // set dates to each day_of_week
				if(j>=7) c_days[j-7] = c.get(Calendar.DAY_OF_MONTH);
				else c_days[j] = c.get(Calendar.DAY_OF_MONTH);
				c.add(Calendar.DATE, 1);
			}
			// Adds 1 because dayOfWeeks entry 0 is "all"; with a Monday start, dayOfWeekNums is
			// [2,3,4,5,6,7,1], so on a Tuesday (3) i is 1 and currentIdx becomes 2.
			for(int i = 0; i < 7; i++) if(c_day_of_week == dayOfWeekNums[i]) currentIdx = i+1;
		}
		// timetable setting
		layout_timetable = (RelativeLayout)rootView.findViewById(R.id.layout_timetable);
		layout_timetable_left = (RelativeLayout)rootView.findViewById(R.id.layout_timetable_left);
		layout_timetable_top = (RelativeLayout)rootView.findViewById(R.id.layout_timetable_top);
		layout_timetable_table = (RelativeLayout)rootView.findViewById(R.id.layout_timetable_table);
		layout_timetable_timetable = (RelativeLayout)rootView.findViewById(R.id.layout_timetable_timetable);
		layout_timetable_day_of_week = (LinearLayout)rootView.findViewById(R.id.layout_times);
		
		// init Theme
		initTheme();

		// draw table
		DrawTableTable v = new DrawTableTable(context, MainActivity.theme);
		layout_timetable_table.addView(v);

		// add sessions
		DrawMixSessions drawtime0 = new DrawMixSessions(context);
		// This DrawMixSessions is replaced by refreshMix whenever render shows the week view.
		layout_timetable_timetable.addView(drawtime0);

		// top
		int top_abbr_x = 0;
		DrawTableTopDayOfWeeks drawtop = new DrawTableTopDayOfWeeks(context, top_abbr_x, MainActivity.theme);
		layout_timetable_top.addView(drawtop);
		
		// left
		DrawTableLeftHours drawleft = new DrawTableLeftHours(context, MainActivity.start_hour, MainActivity.end_hour, MainActivity.hour_format, MainActivity.theme);
		layout_timetable_left.addView(drawleft);
		
		int left_mode_width = getResources().getDimensionPixelSize(R.dimen.mode_width);
		int width  = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// For example, a display 1080 wide with mode_width 60 leaves availableWidth 1020 for the
		// day columns.
		availableWidth = width - left_mode_width;
		friends_padding_end = getResources().getDimensionPixelSize(R.dimen.draw_friends_padding_end);

		tv_timetable_title.setText(dayOfWeeks.get(currentIdx));
		
		rootView.findViewById(R.id.overlay_option_button).setOnClickListener(this);
		rootView.findViewById(R.id.friends_button).setOnClickListener(this);


		// The day-mode containers from any earlier call belong to the old root view, so render
		// must build them again inside this one.
		hasLoaded = false;
		render();
		return rootView;
	}

	/**
	 * Loads the main timetable's sessions for day_of_week into mySessionsList, joining each
	 * session to its course for title, instructor and colour.
	 */
	private void loadMyArray(){
		try{
			Cursor c = null;
			// When the table runs past midnight, the next weekday's sessions are fetched as well,
			// so the drawing views receive both days.
			if(MainActivity.end_hour > 24) { // Ends PAST 12am
				// The day after Saturday (7) is Sunday (1), because day_of_week+1 would give 8.
				if(day_of_week == 7) { // SATURDAY
					c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color" +
							" FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id" +
							" INNER JOIN private_timetables c ON b.private_timetable_id = c.id" +
							" WHERE b.private_timetable_id = "+String.valueOf(MainActivity.main_timetable_id)+
							" AND (a.day_of_week = 7 OR a.day_of_week = 1);", null);
				} else {
					c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color" +
							" FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id" +
							" INNER JOIN private_timetables c ON b.private_timetable_id = c.id" +
							" WHERE b.private_timetable_id = "+String.valueOf(MainActivity.main_timetable_id)+
							" AND (a.day_of_week = "+String.valueOf(day_of_week)+
							" OR a.day_of_week = "+String.valueOf(day_of_week+1)+");", null);
				}
			}else{
				c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color" +
						" FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id" +
						" INNER JOIN private_timetables c ON b.private_timetable_id = c.id" +
						" WHERE b.private_timetable_id = "+String.valueOf(MainActivity.main_timetable_id)+
						" AND (a.day_of_week = "+String.valueOf(day_of_week)+");", null);
			}
			// The cursor is closed once its rows are read. Any failure, such as a missing column, is
			// only printed, and mySessionsList keeps its previous contents, or stays null if it
			// was never loaded.
			mySessionsList = new ArrayList<SessionItem>(c.getCount());
			while(c.moveToNext()) {
				// Each item is tagged with main_timetable_id from MainActivity, whereas the
				// friends' items take their timetable id from the query row.
				SessionItem item = new SessionItem(
						MainActivity.main_timetable_id,
						c.getLong(c.getColumnIndex("private_course_id")),
						c.getLong(c.getColumnIndex("id")),
						c.getInt(c.getColumnIndex("day_of_week")),
						c.getInt(c.getColumnIndex("start_minute")),
						c.getInt(c.getColumnIndex("end_minute")),
						c.getInt(c.getColumnIndex("color")),
						c.getString(c.getColumnIndex("title")),
						c.getString(c.getColumnIndex("instructor")),
						c.getString(c.getColumnIndex("place")),
						c.getLong(c.getColumnIndex("created_at")));
				mySessionsList.add(item);
			}
			c.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds num_friends, names and lst_friends from every mixed timetable other than the main
	 * one, querying each one's sessions with the same day rules as loadMyArray. Unlike loadMyArray
	 * it has no try/catch, so a query failure reaches the caller.
	 */
	private void loadFriendsArray(){
		Cursor c1 = TSApplication.db.rawQuery("SELECT * FROM private_timetables WHERE is_mixed = 1 AND id != "+MainActivity.main_timetable_id, null);
		// num_friends counts every matching timetable row and sizes the names array.
		num_friends = c1.getCount();
		lst_friends = new ArrayList<ArrayList<SessionItem>>(num_friends);
		names = new String[num_friends];
		int walker = 0;

		while(c1.moveToNext()) {
			names[walker++] = c1.getString(c1.getColumnIndex("title"));
			int private_timetable_id = c1.getInt(c1.getColumnIndex("id"));
			if(private_timetable_id != 0){
				Cursor c = null;
				if(MainActivity.end_hour > 24) { // Ends PAST 12am
					if(day_of_week == 7) { // SATURDAY
						c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color,b.private_timetable_id" +
								" FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id" +
								" INNER JOIN private_timetables c ON b.private_timetable_id = c.id" +
								" WHERE b.private_timetable_id = "+String.valueOf(private_timetable_id)+
								" AND (a.day_of_week = 7 OR a.day_of_week = 1);", null);
					} else {
						c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color,b.private_timetable_id" +
								" FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id" +
								" INNER JOIN private_timetables c ON b.private_timetable_id = c.id" +
								" WHERE b.private_timetable_id = "+String.valueOf(private_timetable_id)+
								" AND (a.day_of_week = "+String.valueOf(day_of_week)+
								" OR a.day_of_week = "+String.valueOf(day_of_week+1)+");", null);
					}
				}else{
					c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color,b.private_timetable_id" +
							" FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id" +
							" INNER JOIN private_timetables c ON b.private_timetable_id = c.id" +
							" WHERE b.private_timetable_id = "+String.valueOf(private_timetable_id)+
							" AND (a.day_of_week = "+String.valueOf(day_of_week)+");", null);
				}
				// The field is reassigned for each friend, so after the loop it holds only the
				// last friend's list, while lst_friends keeps all of them.
				friendsSessionsList = new ArrayList<SessionItem>(c.getCount());
				while(c.moveToNext()) {
					friendsSessionsList.add(new SessionItem(
							c.getLong(c.getColumnIndex("private_timetable_id")), 
							c.getLong(c.getColumnIndex("private_course_id")), 
							c.getLong(c.getColumnIndex("id")),
							c.getInt(c.getColumnIndex("day_of_week")), 
							c.getInt(c.getColumnIndex("start_minute")), 
							c.getInt(c.getColumnIndex("end_minute")) , 
							c.getInt(c.getColumnIndex("color")), 
							c.getString(c.getColumnIndex("title")),
							c.getString(c.getColumnIndex("instructor")), 
							c.getString(c.getColumnIndex("place")) , 
							c.getLong(c.getColumnIndex("created_at"))));
				}
				c.close();
				lst_friends.add(friendsSessionsList);
			}
		}
		c1.close();
	}
	
	/**
	 * Reloads both session sets and refills the day-mode containers in place; it needs render's
	 * first day pass to have created layout_me, layout_friends and layout_top_name.
	 */
	public void refreshAll(){
		loadMyArray();
		loadFriendsArray();
		
		// Up to one friend, every column fits on screen; from two friends on, three columns fit
		// and the rest scroll. With 1020 available and padding 60 that gives 960 with no friends,
		// 480 with one, and 320 with five.
		if(num_friends < 2)	friend_w = (availableWidth - friends_padding_end) / (num_friends+1);
		else				friend_w = (availableWidth - friends_padding_end) / 3;

		// With no friends, layout_friends ends up holding just the emptied name strip, so earlier
		// friend columns and names disappear.
		if(num_friends == 0) {
			layout_me.removeAllViewsInLayout();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(friend_w, LayoutParams.MATCH_PARENT);
			layout_me.setLayoutParams(lp);
			DrawMixTableMe v2 = new DrawMixTableMe(context, day_of_week, mySessionsList, MainActivity.theme);
			v2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			layout_me.addView(v2);
			layout_friends.removeAllViewsInLayout();
			layout_top_name.removeAllViewsInLayout();
			layout_friends.addView(layout_top_name);
		}else{
			layout_me.removeAllViewsInLayout();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(friend_w, LayoutParams.MATCH_PARENT);
			layout_me.setLayoutParams(lp);
			DrawMixTableMe v2 = new DrawMixTableMe(context, day_of_week, mySessionsList, MainActivity.theme);
			v2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			layout_me.addView(v2);
			
			layout_friends.removeAllViewsInLayout();
			DrawMixTable v = new DrawMixTable(context, day_of_week, friend_w, num_friends, mySessionsList, lst_friends, MainActivity.theme);
			// The table spans friend_w per friend, so with five friends at 320 it is 1600 wide and
			// scrolls inside scrollView.
			v.setLayoutParams(new LayoutParams(friend_w*num_friends, LayoutParams.MATCH_PARENT));
			layout_friends.addView(v);
			
			layout_top_name.removeAllViewsInLayout();
			ViewGroup.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.mode_height));
			layout_top_name.setLayoutParams(llp);
			// Added after the table, so in the RelativeLayout the name strip sits on the top edge
			// of the table and is drawn above it.
			layout_friends.addView(layout_top_name);
			setFriendsName();
		}
	}
	
	/**
	 * Adds one single-line, ellipsized TextView per friend, each friend_w wide, so the names line
	 * up with the columns drawn by DrawMixTable at the same width.
	 */
	void setFriendsName(){
		for (int i=0; i<num_friends; i++) {
			TextView textView = new TextView(context);
			textView.setLayoutParams(new LayoutParams(friend_w, LayoutParams.MATCH_PARENT));
			textView.setSingleLine();
			textView.setPadding(getResources().getDimensionPixelSize(R.dimen.friends_name_text_padding_horizontal), 0, getResources().getDimensionPixelSize(R.dimen.friends_name_text_padding_horizontal), 0);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			textView.setText(names[i]);
			layout_top_name.addView(textView);
			// getDimension returns pixels and setTextSize(float) takes sp, so multiplying by
			// 160/densityDpi scales back; 42px at 480dpi gives 42*160/480 = 14.
			textView.setTextSize(getResources().getDimension(R.dimen.friends_name_text) * 160/TSApplication.densityDpi);
			textView.setTextColor(name_text_color);
		}
	}
	
	/**
	 * Replaces the week-view drawing with a fresh DrawMixSessions, so repeated renders do not
	 * stack views.
	 */
	public void refreshMix(){
		layout_timetable_timetable.removeAllViews();
		DrawMixSessions drawtime0 = new DrawMixSessions(context);
		layout_timetable_timetable.addView(drawtime0);
	}

	@Override
	public void onClick(View v) {
		final Intent i;
		// Both listeners are registered in onCreateView; other view ids fall through the switch
		// unhandled.
		switch(v.getId()){
		case R.id.overlay_option_button:
			popupTimetable(v);
			break;
		case R.id.friends_button:
			// Users who are not logged in are sent to sign-up with type "backup" in place of the
			// friends screen.
			if(MainActivity.user_login == 0){ // not logged in: sign up for backup
				Intent intent_sign_up;
				// Below Honeycomb the sign-up screen without Facebook is launched.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) intent_sign_up = new Intent(getActivity(), UserSignUpEmailWithoutFacebook.class); 
				else intent_sign_up = new Intent(getActivity(), UserSignUpEmail.class); 
				intent_sign_up.putExtra("type", "backup");
				// Results for 1111 and 33 arrive in onActivityResult below.
				startActivityForResult(intent_sign_up, 1111);
			}else{				// friends
				i = new Intent(context, FriendsActivity.class);
				startActivityForResult(i, 33);
			}
			break;
		}
	}
	/**
	 * Sets the timetable background and the colour of the friend names from the theme number; the
	 * default case uses the colours from DrawColorUtils.
	 */
	private void initTheme(){
		DrawColorUtils colors = new DrawColorUtils((ContextWrapper) context, TSApplication.db, theme, 100);
		int bgColor = colors.getTableColors().getBgColor();
		name_text_color = colors.getTableColors().getWeekdaysColor();
		// Themes 101, 103 and 104 tile a drawable and override the weekday colour with a fixed
		// name colour; any other theme paints bgColor.
		switch(theme){
		case 101:
			layout_timetable.setBackgroundResource(R.drawable.bg_repeat_101);
			name_text_color = Color.rgb(111, 76, 52);
			break;
		case 103:
			layout_timetable.setBackgroundResource(R.drawable.bg_repeat_103);
			name_text_color = Color.rgb(47, 47, 47);
			break;
		case 104:
			layout_timetable.setBackgroundResource(R.drawable.bg_repeat_104);
			name_text_color = Color.rgb(103, 103, 103);
			break;
		default:
			layout_timetable.setBackgroundColor(bgColor);
		}
	}
	
	/**
	 * Sets hasRefreshed only for request 849 with RESULT_OK, but refreshes the left menu for every
	 * result, cancelled ones included; the host must be a MainActivity or the cast throws.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 849 && resultCode == Activity.RESULT_OK)
			hasRefreshed = true;
		((MainActivity) getActivity()).refreshLeftMenu();
	}
	/**
	 * Fills dayOfWeeks with "all" plus seven long weekday names in display order, and fills
	 * dayOfWeekNums with the matching Calendar weekdays; start_day_of_week 2 starts on Monday, 7
	 * on Saturday, and any other value on Sunday.
	 */
	private void initDayOfWeekSpinner(){
		dayOfWeeks = new ArrayList<String>(8);
		dayOfWeeks.add(getString(R.string.all));
		if(MainActivity.start_day_of_week == 2) {
			dayOfWeekNums[6] = 1;
			for(int i=0; i < 6; i++) dayOfWeekNums[i] = i+2;
			dayOfWeeks.add(DateUtils.getDayOfWeekString(2, DateUtils.LENGTH_LONG)); // SHOW MON~SUN for mix
			dayOfWeeks.add(DateUtils.getDayOfWeekString(3, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(4, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(5, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(6, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_LONG));
		}else if(MainActivity.start_day_of_week == 7) {
			// Saturday start gives [7,1,2,3,4,5,6], because the loop sets positions 2 to 6 to
			// their own index, weekday 2 through 6.
			dayOfWeekNums[0] = 7; dayOfWeekNums[1] = 1;
			for(int i=2; i <= 6; i++) dayOfWeekNums[i] = i;
			dayOfWeeks.add(DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_LONG)); // SHOW SAT~FRI for mix
			dayOfWeeks.add(DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(2, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(3, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(4, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(5, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(6, DateUtils.LENGTH_LONG));
		}else{
			// Sunday start gives [1,2,3,4,5,6,7].
			for(int i=0; i<7; i++) dayOfWeekNums[i] = i+1;
			dayOfWeeks.add(DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_LONG)); // SHOW SUN~SAT for mix
			dayOfWeeks.add(DateUtils.getDayOfWeekString(2, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(3, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(4, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(5, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(6, DateUtils.LENGTH_LONG));
			dayOfWeeks.add(DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_LONG));
		}
	}
	/**
	 * Any popup still open is dismissed and dropped first, so only one day popup is ever shown.
	 */
	private void popupTimetable(View view){
	    if(dayOfWeekPopupWindow != null){
	        if(dayOfWeekPopupWindow.isShowing()) dayOfWeekPopupWindow.dismiss();
	        dayOfWeekPopupWindow = null;
	    }
	    dayOfWeekPopupWindow = new DayOfWeekPopupWindow(getActivity(), dayOfWeeks);
	    // Shown 80 pixels left of and 30 pixels above the button's lower-left corner.
	    dayOfWeekPopupWindow.showAsDropDown(view, -80, -30);
	    dayOfWeekPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
	        @Override
	        public void onDismiss() {
	        	// Runs on every dismiss, even with no new choice, so the day data is reloaded from
	        	// the database and the title follows whatever currentIdx is then.
	        	MixFragment.this.render();
	        	tv_timetable_title.setText(dayOfWeeks.get(currentIdx));
	        }
	    });
	}
	/**
	 * Switches between the week grid and the per-day columns using currentIdx, toggling visibility
	 * on both sets of views.
	 */
	public void render(){
		if(currentIdx == 0){
			day_of_week = 0;
			layout_timetable_top.setVisibility(RelativeLayout.VISIBLE);
			layout_timetable_table.setVisibility(RelativeLayout.VISIBLE);
			layout_timetable_timetable.setVisibility(RelativeLayout.VISIBLE);
			layout_timetable_day_of_week.setVisibility(LinearLayout.GONE);
			refreshMix();
		}else{
			// With a Monday start and currentIdx 7, this reads dayOfWeekNums[6], which is 1
			// (Sunday).
			day_of_week = dayOfWeekNums[currentIdx-1];
			layout_timetable_top.setVisibility(RelativeLayout.GONE);
			layout_timetable_table.setVisibility(RelativeLayout.GONE);
			layout_timetable_timetable.setVisibility(RelativeLayout.GONE);
			layout_timetable_day_of_week.setVisibility(LinearLayout.VISIBLE);
			// Later day renders reuse the containers and only refill them; the branch below
			// mirrors refreshAll but also creates the containers.
			if(hasLoaded) refreshAll();
			else{ // init all 
				loadMyArray();
				loadFriendsArray();
				if(num_friends < 2)
					friend_w = (availableWidth - friends_padding_end) / (num_friends+1);
				else
					friend_w = (availableWidth - friends_padding_end) / 3;
				if(num_friends == 0) { // 나밖에 없음
					layout_me = new LinearLayout(context);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(friend_w, LayoutParams.MATCH_PARENT);
					layout_me.setLayoutParams(lp);
					// layout_me sits outside the HorizontalScrollView, so only the friends'
					// columns scroll sideways.
					layout_timetable_day_of_week.addView(layout_me);
					DrawMixTableMe v2 = new DrawMixTableMe(context, day_of_week, mySessionsList, MainActivity.theme);
					v2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
					layout_me.addView(v2);
					scrollView = new HorizontalScrollView(context);
					scrollView.setHorizontalFadingEdgeEnabled(false);
					RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					scrollView.setLayoutParams(lp1);
					layout_timetable_day_of_week.addView(scrollView);
					layout_friends = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					layout_friends.setLayoutParams(lp2);
					// layout_friends is the scroll view's single child, and its WRAP_CONTENT width
					// grows with the table inside it.
					scrollView.addView(layout_friends);
					layout_top_name = new LinearLayout(context);
					ViewGroup.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.mode_height));
					layout_top_name.setLayoutParams(llp);
					// Containers are created even with no friends, so refreshAll can fill them
					// later without checking for null.
					layout_friends.addView(layout_top_name);
				}else{ 
					layout_me = new LinearLayout(context);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(friend_w, LayoutParams.MATCH_PARENT);
					layout_me.setLayoutParams(lp);
					layout_timetable_day_of_week.addView(layout_me);
					DrawMixTableMe v2 = new DrawMixTableMe(context, day_of_week, mySessionsList, MainActivity.theme);
					v2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
					layout_me.addView(v2);
					
					scrollView = new HorizontalScrollView(context);
					scrollView.setHorizontalFadingEdgeEnabled(false);
					RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					scrollView.setLayoutParams(lp1);
					layout_timetable_day_of_week.addView(scrollView);
					
					layout_friends = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					layout_friends.setLayoutParams(lp2);
					scrollView.addView(layout_friends);
					DrawMixTable v = new DrawMixTable(context, day_of_week, friend_w, num_friends, mySessionsList, lst_friends, MainActivity.theme);
					// Same width rule as refreshAll: friend_w per friend.
					RelativeLayout.LayoutParams lllp = new RelativeLayout.LayoutParams(friend_w*num_friends, LayoutParams.MATCH_PARENT);
					v.setLayoutParams(lllp);
					layout_friends.addView(v);
					layout_top_name = new LinearLayout(context);
					ViewGroup.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.mode_height));
					layout_top_name.setLayoutParams(llp);
					layout_friends.addView(layout_top_name);
					setFriendsName();
				}
				// Set only after the containers exist, so a failing first load leaves hasLoaded
				// false and the next day render builds them again.
				hasLoaded = true;
			}
		}
	}
}
