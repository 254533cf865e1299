/*
 * Lets the user reconfigure one placed timetable widget. It loads the hour format, the widget's
 * saved timetable, day range, hour range and transparency, and the user's own timetables. Click
 * handlers keep the start and end day choices consistent and step the hours so the span stays
 * between 1 and 24 hours. Dialogs pick the timetable and the transparency. The OK button saves
 * everything through DatabaseHelper.updateAppWidget, closes the database, has
 * AppWidgetProviderTimetable refresh that one widget, and finishes.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.activity.MainActivity;

public class AppWidgetConfigureTimetableUpdate extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener { 
	private SQLiteDatabase db;
	private DatabaseHelper dbHelper;
	
	private int appwidget_id;
	private Context thisContext;
	
	/**
	 * Holds the id of the selected timetable, which matches one entry of timetableIds when a
	 * choice exists; it starts from the widget's stored row and is replaced by the dialog choice.
	 */
	private long timetable_id;
	/**
	 * Parallel to timetableIds: index i of both arrays is item i of the timetable dialog, so the
	 * two must always be filled together.
	 */
	private String[] timetableTitles;
	private int[] timetableIds;
	
	/**
	 * StartHour runs 0..23 and EndHour 1..47; values of 24 and above mean an hour on the next day.
	 * StartDay and EndDay hold Calendar day constants.
	 */
	private int hour_format, StartHour, EndHour, StartDay, EndDay;
	
	private RadioButton endday[] = new RadioButton[3];
	private RadioButton startday[] = new RadioButton[3];
	private TextView txtEHour, txtSHour;
	private String strSHour, strEHour;
	private RadioGroup startdayGroup, enddayGroup;
	private Button btnSMinus, btnSPlus, btnEMinus, btnEPlus;
	private ImageButton okButton;
	
	private RelativeLayout btnWidget;
	private TextView widgetTextView;
	
	private RelativeLayout btnWidgetTransparent;
	private TextView widgetTransparentTextView;
	private int alpha = 100;
	/**
	 * Each label lines up by index with alphas, so a dialog pick at index 2 shows "50%" and stores
	 * 50.
	 */
	private String[] widgetTransparents = {"100%", "80%", "50%", "20%", "0%"};
	private int[] alphas = {100, 80, 50, 20, 0};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appwidget_configure);
		// Canceled is what is reported if the activity ends before another result is set.
		setResult(RESULT_CANCELED);
		thisContext = getApplicationContext();
		
		if(Build.VERSION.SDK_INT < 16) {
			Toast.makeText(AppWidgetConfigureTimetableUpdate.this, "이 위젯은 안드로이드 4.1 부터 동작합니다.\n다른 위젯을 이용해주세요.", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		// 위젯 ID 가져오기
		appwidget_id = getIntent().getExtras().getInt("appwidget_id");
		
		dbHelper = new DatabaseHelper(this);
		db = dbHelper.getWritableDatabase();

		btnWidget = (RelativeLayout)findViewById(R.id.btn_widget);
		btnWidgetTransparent = (RelativeLayout)findViewById(R.id.btn_widget_transparent);
		widgetTextView = (TextView)findViewById(R.id.txt_widget);
		widgetTransparentTextView = (TextView)findViewById(R.id.txt_widget_transparent);
		
		Cursor cursor;
		try {
			// Only the last row's hour_format survives the loop. An empty table throws into the
			// catch, leaving hour_format at 0, so the 12-hour AM/PM branch below is used.
			cursor = db.rawQuery("SELECT * FROM preferences;", null);
			if(cursor.getCount() == 0) throw new Exception();

			while(cursor.moveToNext()){
				hour_format = cursor.getInt(cursor.getColumnIndex("hour_format"));
			}
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// If the widget has no row, the hours and days stay 0 and alpha stays 100, so no day
			// button starts checked.
			cursor = db.rawQuery("SELECT * FROM appwidgets WHERE appwidget_id = " + appwidget_id + ";", null);
			if(cursor.getCount() == 0) throw new Exception();

			while(cursor.moveToNext()){
				timetable_id = cursor.getInt(cursor.getColumnIndex("timetable_id"));
				StartDay = cursor.getInt(cursor.getColumnIndex("startday"));
				EndDay = cursor.getInt(cursor.getColumnIndex("endday"));
				StartHour = cursor.getInt(cursor.getColumnIndex("starthour"));
				EndHour = cursor.getInt(cursor.getColumnIndex("endhour"));
				alpha = cursor.getInt(cursor.getColumnIndex("transparent"));
			}
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		widgetTransparentTextView.setText(alpha + "%");
		
		try {
			// Lists own timetables newest first. The label is set to whichever title matches the
			// stored timetable_id; with no rows both arrays stay null.
			cursor = db.rawQuery("SELECT * FROM private_timetables WHERE is_own = 1 ORDER BY created_at DESC;", null);
			if(cursor.getCount() == 0) throw new Exception();
			
			int count = cursor.getCount();
			timetableTitles = new String[count];
			timetableIds = new int[count];
			
			for(int i = 0 ; i < count ; i++){
				cursor.moveToNext();
				
				timetableIds[i] = cursor.getInt(cursor.getColumnIndex("id"));
				timetableTitles[i] = cursor.getString(cursor.getColumnIndex("title"));
				
				if(timetableIds[i] == timetable_id) widgetTextView.setText(timetableTitles[i]);
			}
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		btnWidget.setOnClickListener(this);
		btnWidgetTransparent.setOnClickListener(this);
		okButton = (ImageButton)findViewById(R.id.button_ok);
		okButton.setOnClickListener(this);
		
		// Formats 0 as 12-hour with AM/PM. For example, StartHour 15 gives "3 PM", EndHour 30
		// gives next day "6 AM", and EndHour 40 gives next day "4 PM".
		if(hour_format == 0){
			if(StartHour == 0) {
				strSHour = "12 AM";
			} else if(StartHour <= 11){
				strSHour = String.valueOf(StartHour) + " AM";
			} else if(StartHour == 12){
				strSHour = "12 PM";
			} else if(StartHour <= 23){
				strSHour = String.valueOf(StartHour - 12) + " PM";
			}
	
			if(EndHour <= 11){
				strEHour = String.valueOf(EndHour) + " AM";
			} else if(EndHour == 12){
				strEHour = "12 PM";
			} else if(EndHour <= 23){
				strEHour = String.valueOf(EndHour - 12) + " PM";
			} else if(EndHour == 24){
				strEHour = getString(R.string.next_day) + "\n12 AM";
			} else if(EndHour <= 36){
				strEHour = getString(R.string.next_day) + "\n" + String.valueOf(EndHour - 24) + " AM";
			} else if(EndHour <= 47){
				strEHour = getString(R.string.next_day) + "\n" + String.valueOf(EndHour - 36) + " PM";
			}
		} else {
			// In 24-hour mode, end hours past midnight drop 24 under a next-day label, so 26 shows
			// as next day, then 2.
			strSHour = String.valueOf(StartHour);
			
			if(EndHour >= 24){
				strEHour = getString(R.string.next_day) + '\n' + String.valueOf(EndHour - 24);
			} else {
				strEHour = String.valueOf(EndHour);
			}
		}
		
		txtSHour = (TextView)findViewById(R.id.txtSHour);
		txtEHour = (TextView)findViewById(R.id.txtEHour);
		btnSMinus = (Button)findViewById(R.id.btnSMinus);
		btnSPlus = (Button)findViewById(R.id.btnSPlus);
		btnEMinus = (Button)findViewById(R.id.btnEMinus);
		btnEPlus = (Button)findViewById(R.id.btnEPlus);
		
		btnSMinus.setOnClickListener(this);
		btnSPlus.setOnClickListener(this);
		btnEMinus.setOnClickListener(this);
		btnEPlus.setOnClickListener(this);
		
		endday[0] = (RadioButton) findViewById(R.id.endday0);
		endday[1] = (RadioButton) findViewById(R.id.endday1);
		endday[2] = (RadioButton) findViewById(R.id.endday2);
		startday[0] = (RadioButton) findViewById(R.id.startday0);
		startday[1] = (RadioButton) findViewById(R.id.startday1);
		startday[2] = (RadioButton) findViewById(R.id.startday2);
		
		// End choices are Friday to Sunday and start choices are Saturday to Monday. Labels come
		// localized from DateUtils.
		endday[0].setText(DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_MEDIUM));
		endday[1].setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_MEDIUM));
		endday[2].setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_MEDIUM));
		startday[0].setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_MEDIUM));
		startday[1].setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_MEDIUM));
		startday[2].setText(DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_MEDIUM));
		
		// The button ids are set to Calendar constants so that check(EndDay) and
		// getCheckedRadioButtonId() read and write the stored day values directly. This must
		// happen before the groups are checked.
		endday[0].setId(Calendar.FRIDAY);
		endday[1].setId(Calendar.SATURDAY);
		endday[2].setId(Calendar.SUNDAY);
		
		enddayGroup = (RadioGroup) findViewById(R.id.enddayGroup);
		enddayGroup.check(EndDay);
		
		startday[0].setId(Calendar.SATURDAY);
		startday[1].setId(Calendar.SUNDAY);
		startday[2].setId(Calendar.MONDAY);
		
		startdayGroup = (RadioGroup) findViewById(R.id.startdayGroup);
		startdayGroup.check(StartDay);
		
		// The checked-change listener is attached only after the initial check() calls, so the
		// saved day's white text has to be set by hand here.
		for(int i = 0 ; i < 3 ; i++){
			endday[i].setOnClickListener(this);
			startday[i].setOnClickListener(this);
			endday[i].setOnCheckedChangeListener(this);
			startday[i].setOnCheckedChangeListener(this);
			
			if(endday[i].getId() == EndDay){
				endday[i].setTextColor(Color.WHITE);
			}
			if(startday[i].getId() == StartDay){
				startday[i].setTextColor(Color.WHITE);
			}
		}
		
		txtSHour.setText(strSHour);
		txtEHour.setText(strEHour);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked day labels turn white and unchecked ones turn gray, so the highlight follows the
		// selection in both groups.
		if(isChecked)
			buttonView.setTextColor(Color.WHITE); 
		else 
			buttonView.setTextColor(Color.rgb(146, 146, 146)); 
	}
	
	@Override
	public void onClick(View v) {
		// A Saturday start forces a Friday end, and a Sunday start moves a Sunday end back to
		// Saturday. A Saturday end moves a Saturday start to Sunday, and a Sunday end forces a
		// Monday start unless the start is already Sunday.
		if (v == startday[0]) enddayGroup.check(Calendar.FRIDAY);
		if (v == startday[1] && enddayGroup.getCheckedRadioButtonId() == Calendar.SUNDAY) enddayGroup.check(Calendar.SATURDAY);
		if (v == endday[1] && startdayGroup.getCheckedRadioButtonId() == Calendar.SATURDAY) startdayGroup.check(Calendar.SUNDAY);
		if (v == endday[2] && startdayGroup.getCheckedRadioButtonId() != Calendar.SUNDAY) startdayGroup.check(Calendar.MONDAY);
		if (v == btnSPlus || v == btnSMinus || v == btnEPlus || v == btnEMinus) {
			// Each step nudges the other hour when the span hits 25 or 0. For example, start 9 and
			// end 33, then minus start, gives start 8 with end pulled back to 32. Start 9 and end
			// 10, then plus start, gives start 10 and end 11.
			if (v == btnSMinus && StartHour > 0) {
				StartHour--;
				if (EndHour - StartHour == 25) {
					EndHour--;
				}
			}
			if (v == btnSPlus && StartHour < 23) {
				StartHour++;
				if (EndHour - StartHour == 0) {
					EndHour++;
				}
			}
			// The EndHour > 1 guard keeps StartHour from dropping below 0 when the end pushes it
			// down, since at end 1 the start is already 0.
			if (v == btnEMinus && EndHour > 1) {
				EndHour--;
				if (EndHour - StartHour == 0) {
					StartHour--;
				}
			}
			if (v == btnEPlus && EndHour < 47) {
				EndHour++;
				if (EndHour - StartHour == 25) {
					StartHour++;
				}
			}
			
			// This duplicates the formatting in onCreate, so any format change has to be made in
			// both places.
			if(hour_format == 0){
				if(StartHour == 0) {
					strSHour = "12 AM";
				} else if(StartHour <= 11){
					strSHour = String.valueOf(StartHour) + " AM";
				} else if(StartHour == 12){
					strSHour = "12 PM";
				} else if(StartHour <= 23){
					strSHour = String.valueOf(StartHour - 12) + " PM";
				}
		
				if(EndHour <= 11){
					strEHour = String.valueOf(EndHour) + " AM";
				} else if(EndHour == 12){
					strEHour = "12 PM";
				} else if(EndHour <= 23){
					strEHour = String.valueOf(EndHour - 12) + " PM";
				} else if(EndHour == 24){
					strEHour = getString(R.string.next_day) + "\n12 AM";
				} else if(EndHour <= 36){
					strEHour = getString(R.string.next_day) + "\n" + String.valueOf(EndHour - 24) + " AM";
				} else if(EndHour <= 47){
					strEHour = getString(R.string.next_day) + "\n" + String.valueOf(EndHour - 36) + " PM";
				}
			} else {
				strSHour = String.valueOf(StartHour);
				
				if(EndHour >= 24){
					strEHour = getString(R.string.next_day) + '\n' + String.valueOf(EndHour - 24);
				} else {
					strEHour = String.valueOf(EndHour);
				}
			}
			
			txtSHour.setText(strSHour);
			txtEHour.setText(strEHour);
		}
		if (v == okButton) {
			showAppWidget();
		}
		if (v == btnWidget) {
	    	// Needs timetableTitles to be filled; the chosen index maps to timetableIds and is
	    	// also copied into MainActivity's static widget_timetable_id.
	    	AlertDialog.Builder ad = new AlertDialog.Builder(this);

	    	ad.setItems(timetableTitles, 
	    		new DialogInterface.OnClickListener() {
		    		public void onClick(DialogInterface dialog, int id) {
		    			timetable_id = timetableIds[id];
		    			MainActivity.widget_timetable_id = timetableIds[id];

		    			widgetTextView.setText(timetableTitles[id]);
		    			
		                dialog.dismiss();
			        }
	    		}
	    	);
	    	AlertDialog alert = ad.create();
	    	alert.show();
		}
		if (v == btnWidgetTransparent) {
	    	AlertDialog.Builder ad = new AlertDialog.Builder(this);

	    	ad.setItems(widgetTransparents, 
	    		new DialogInterface.OnClickListener() {
		    		public void onClick(DialogInterface dialog, int id) {
		    			alpha = alphas[id];
		    			widgetTransparentTextView.setText(alpha + "%");
		    			
		                dialog.dismiss();
			        }
	    		}
	    	);
	    	AlertDialog alert = ad.create();
	    	alert.show();
		}
		v.invalidate();
	}
	
	private void showAppWidget() {
		// The saved days are whatever the two radio groups currently report, which are Calendar
		// constants because of the ids assigned in onCreate.
		dbHelper.updateAppWidget(db, appwidget_id, timetable_id, alpha, startdayGroup.getCheckedRadioButtonId(), enddayGroup.getCheckedRadioButtonId(), StartHour, EndHour);
		
		System.out.println("update appwidget_id: " + appwidget_id);
		// After this close the database can't be used, so the activity has to end right after and
		// not run another save.
		db.close();
		
		int[] appwidget_ids = new int[] { appwidget_id };
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		// A fresh provider instance is called directly and only with this widget's id, which
		// pushes its options again so the widget redraws with the new settings.
		AppWidgetProviderTimetable myAppWidgetProviderTimetable = new AppWidgetProviderTimetable();
		myAppWidgetProviderTimetable.onUpdate (thisContext, appWidgetManager, appwidget_ids);
		
		moveTaskToBack(true);  
		finish();
	}
	
	public void onDestroy(){
		// Drops view references before teardown and then asks the VM to collect.
		btnSMinus = null;
		btnSPlus = null;
		btnEMinus = null;
		btnEPlus = null;
		txtSHour = null;
		txtEHour = null;
		
		enddayGroup = null;
		
		super.onDestroy();
		System.gc();
	}
}
