/*
 * Manages the timetable home-screen widget. onUpdate re-applies each widget's current options,
 * which makes the framework deliver onAppWidgetOptionsChanged. That callback sorts the size into a
 * 3, 4 or 5 bucket and starts AppWidgetServiceTimetable with the id and dimensions. onDeleted
 * removes the stored rows of removed widgets, and onDisabled stops the service held in the intent
 * field when it is set.
 */
package com.dalrenex.Timetable2;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;

import com.dalrenex.Timetable2.util.DatabaseHelper;

public class AppWidgetProviderTimetable extends AppWidgetProvider {
	private Intent intent = null;
	
	@SuppressLint("NewApi") @Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Widget options exist only from API 16, so older devices get no refresh here.
		if(Build.VERSION.SDK_INT >= 16){
			for (int i = 0; i < appWidgetIds.length; i++) {
				appWidgetManager.updateAppWidgetOptions(appWidgetIds[i], appWidgetManager.getAppWidgetOptions(appWidgetIds[i]));
		    }
		}
	}
	
	@Override
 	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		
		int N = appWidgetIds.length;
		
		// One database connection serves the whole delete loop and is closed after it.
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		for (int i=0; i<N; i++) {
			int appWidgetId = appWidgetIds[i];
			
			dbHelper.deleteAppWidget(db, appWidgetId);
			System.out.println("Delete: " + appWidgetId);
		}
		
		db.close();
    }
	
	 /**
	  * Provides information about changes to the widget.
	  * 
	  * @param context 
	  * 	App Context
	  * @param appWidgetManager 
	  * 	App Widget Manager
	  * @param appWidgetId
	  * 	App Widget Id
	  * @param newOptions 
	  * 	Options. such as appWidgetMaxWidth, appWidgetMinWidth...
	  */
	 @Override
	 public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
	    int appWidgetMinWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
	    int appWidgetMinHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
	    int appWidgetMaxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
	    
		int appwidget_size;
		// Both minimums must pass a threshold, given in dp. For example, 400x400 gives 5, 400x300
		// and 300x300 give 4, and 200x400 gives 3.
		if(appWidgetMinWidth >= 362 && appWidgetMinHeight >= 362) {
			appwidget_size = 5;
		} else if(appWidgetMinWidth >= 294 && appWidgetMinHeight >= 294) {
			appwidget_size = 4;
		} else {
			appwidget_size = 3;
		}
		
		// This local intent is separate from the intent field that onDisabled checks.
		Intent intent = new Intent(context, AppWidgetServiceTimetable.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		intent.putExtra("appwidget_size", appwidget_size);
		intent.putExtra("appWidgetMinWidth", appWidgetMinWidth);
		intent.putExtra("appWidgetMaxHeight", appWidgetMaxHeight);
		intent.setAction("FROM WIDGET OPTIONS CHANGED");
		context.startService(intent);
	 }
	 
	 @Override
	 public void onDisabled(Context context) {
		 if(intent != null) context.stopService(intent);
	 }
}
