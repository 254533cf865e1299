package com.dalrenex.Timetable2;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Provider whose updates are delegated entirely to AppWidgetService3; it keeps no per-widget state
 * of its own.
 */
public class AppWidget5 extends AppWidgetProvider {
    private Intent intent = null;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // The widget update itself is done by the service
        intent = new Intent(context, AppWidgetService3.class);
        context.startService(intent);
    }

    @Override
    public void onDisabled(Context context) {
        // The field is set only in onUpdate, so an instance created without an update call builds
        // its own.
        if (intent == null)
            intent = new Intent(context, AppWidgetService3.class);
        context.stopService(intent);
    }
}
