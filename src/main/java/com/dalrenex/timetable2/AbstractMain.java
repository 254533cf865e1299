/*
 * Acts as the entry activity: it opens the app's database and analytics tracker into static
 * fields, records the screen metrics, then starts aaMainDrawerActivity with a goTo target. Other
 * activities, such as AddCalendarEventActivity, call the static analytics helpers here, so those
 * calls only reach the tracker after onCreate has set it. The drawer's result code decides what
 * happens next: the drawer is relaunched, the process exits, or widgets are refreshed and this
 * activity finishes. onDestroy then empties the cache and kills the process.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalrenex.Timetable2.util.DatabaseHelper;

import java.io.File;

public class AbstractMain extends Activity {
	
	/**
	 * Shared database handle for the whole process; it is set in onCreate and nulled in onDestroy,
	 * so code using it must run between those two.
	 */
	public static DatabaseHelper dbHelper;
	public static SQLiteDatabase db;
	public static float scaledDensity;
	public static int densityDpi;
	public static int widthPixels;
	public static int heightPixels;
	private String goTo;
    static String platform = "google";
	public static Tracker sTracker; 
	public static boolean collectedFriends = true;
	public static boolean collectedMix = true;
	static int k = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dbHelper = new DatabaseHelper(this);
	    db = dbHelper.getWritableDatabase();
	    
	    // The tracker must exist before setupAppview below, or its send throws and the exception
	    // is swallowed.
	    sTracker = ((TSApplication)getApplication()).getTracker(TSApplication.TrackerName.APP_TRACKER);
		sTracker.enableAdvertisingIdCollection(true);
	    
		this.setupAppview("Main");

		Bundle extras = getIntent().getExtras();

		// With no extras at all, getExtras returns null and getString throws, so goTo falls back
		// to "main"; with extras but no goTo key, goTo stays null and is passed on as null.
		try {
			goTo = extras.getString("goTo");
			System.out.println("goTo: " + goTo);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("goTo null");
			goTo = "main";
		}

		AbstractMain.densityDpi = getResources().getDisplayMetrics().densityDpi;
		AbstractMain.scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		AbstractMain.widthPixels = getResources().getDisplayMetrics().widthPixels;
		AbstractMain.heightPixels = getResources().getDisplayMetrics().heightPixels;
		
		Intent intent_main = new Intent(this, aaMainDrawerActivity.class);
		intent_main.putExtra("goTo", goTo);
		// This activity starts nothing else, and onActivityResult acts on resultCode alone.
		this.startActivityForResult(intent_main, 111);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // 555 restarts the drawer at its main screen and 999 ends the whole process. Any other
	    // code, including a plain cancel, flushes queued analytics, refreshes widgets and closes
	    // this activity.
	    if(resultCode == 555){
	    	Intent intent_main = new Intent(this, aaMainDrawerActivity.class);
			intent_main.putExtra("goTo", "main");
			this.startActivityForResult(intent_main, 111);
	    }
	    else if(resultCode == 999){
	    	System.exit(0);
	    }
	    else{
	    	
	    	GoogleAnalytics.getInstance(getBaseContext()).dispatchLocalHits();	
			updateAllWidgets();
	    	this.finish();
	    }
	}
	
	/**
	 * The catch keeps a call made before onCreate set sTracker, which throws NullPointerException,
	 * from crashing the caller; the three-argument overload below sends no value.
	 */
	public static void setupEvent(String category, String action, String label, long value){
		try{
			sTracker.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.setValue(value)
				.build());
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public static void setupEvent(String category, String action, String label){
		try{
			sTracker.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.build());
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public static void setupAppview(String path){
		try{
			sTracker.setScreenName(path);
			sTracker.send(new HitBuilders.AppViewBuilder().build());	
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	private void updateAllWidgets() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		// Each provider's onUpdate is called directly, and only when at least one instance of that
		// widget is placed.
		int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(this, AppWidget1.class));
	    if(ids.length > 0)	new AppWidget1().onUpdate(this, appWidgetManager, ids);
		ids = appWidgetManager.getAppWidgetIds(new ComponentName(this, AppWidget5.class));
	    if(ids.length > 0)	new AppWidget5().onUpdate(this, appWidgetManager, ids);
		ids = appWidgetManager.getAppWidgetIds(new ComponentName(this, AppWidget4.class));
	    if(ids.length > 0)	new AppWidget4().onUpdate(this, appWidgetManager, ids);
		ids = appWidgetManager.getAppWidgetIds(new ComponentName(this, AppWidget4HD.class));
	    if(ids.length > 0)	new AppWidget4HD().onUpdate(this, appWidgetManager, ids);
		ids = appWidgetManager.getAppWidgetIds(new ComponentName(this, AppWidget6.class));
	    if(ids.length > 0)	new AppWidget6().onUpdate(this, appWidgetManager, ids);
		ids = appWidgetManager.getAppWidgetIds(new ComponentName(this, AppWidgetProviderTimetable.class));
	    if(ids.length > 0)	new AppWidgetProviderTimetable().onUpdate(this, appWidgetManager, ids);
	}
	
	/**
	 * Deletes files under dir recursively but keeps the directories themselves. A null listFiles
	 * result throws inside the try and ends that level silently.
	 */
	private void clearApplicationCache(File dir) {
		if(dir==null) dir = this.getCacheDir();
        if(dir==null) return;

        File[] children = dir.listFiles();
        try {
            for(int i=0; i<children.length; i++){
                if(children[i].isDirectory()) clearApplicationCache(children[i]);
                else children[i].delete();
            }
        } 
        catch(Exception e){

        }
	}
	
	@Override
	public void onDestroy(){
		AbstractMain.db = null;
		AbstractMain.dbHelper = null;
		super.onDestroy();
		System.gc();
		clearApplicationCache(null);
		// Killing the process last also discards every other static that onCreate set.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
