package com.dalrenex.Timetable2;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public class AppWidget3 extends AppWidgetProvider {
	/**
	 * This Intent is held only by this provider instance. onDisabled recreates it when
	 * onUpdate did not run on that same instance.
	 */
	private Intent intent = null;

	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		this.intent = new Intent(context, AppWidgetServiceListSmall.class);
		context.startService(intent);
	}
	
	public void onDisabled(Context context) {
		if (this.intent == null) {
			this.intent = new Intent(context, AppWidgetServiceListSmall.class);
		}
		context.stopService(this.intent);
	}
}
