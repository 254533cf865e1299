/*
 * Renders a home-screen timetable widget as one bitmap and pushes it to the launcher through
 * RemoteViews. onHandleIntent picks the widget id from the intent and passes it to
 * updateAppWidget. The id is either a single id from the options-changed or configuration paths,
 * or the first entry of an "ids" array. updateAppWidget loads global preferences, overrides them
 * with the newest appwidgets row for that widget, builds the layout and click intents, and draws
 * the table and sessions onto a canvas. It then restarts this service with the ids it did not
 * draw, so a batch is handled one widget per intent, with fields carrying settings between calls
 * that IntentService runs one at a time.
 */
package com.dalrenex.Timetable2;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.utils.DrawAppWidgetUtils;
import com.dalrenex.Timetable2.v2.utils.DrawColorUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class AppWidgetServiceTimetable extends IntentService { 
    
        /**
         * Opened anew in each updateAppWidget call and closed there after the last drawing call,
         * so it is only valid during that call.
         */
        private SQLiteDatabase db;
        private DatabaseHelper dbHelper;
        
        /**
         * paint is set to bold and used for the background, grid and sessions; text_paint draws
         * the left and top headers; place_paint is passed only to drawSessions.
         */
        private Paint place_paint,paint, text_paint;
        
        /**
         * Ids taken from the "ids" extra; only the first entry is drawn per intent, the rest are
         * sent on to a new service start.
         */
        private int[] appwidget_ids;
        /**
         * The single widget being drawn; updateAppWidget uses this field, not its array argument,
         * for the appwidgets query, the settings extra and request code, and the final
         * updateAppWidget push.
         */
        private int appwidget_id;    
        private int densityDpi;
        /**
         * Size class from the options-changed intent; 3 selects the smaller header dimension and
         * layout, and it persists across intents until changed.
         */
        private int appwidget_size = 3;
                
        private int appwidget_header_height;
        
        private int theme;
        
        /**
         * Day bounds use Calendar constants, where Sunday is 1 and Saturday is 7, so the defaults
         * span a full Sunday-to-Saturday week.
         */
        private int start_day_of_week = 1;
        private int end_day_of_week = 7;    
        /**
         * Number of day columns; set only by the start-day branches in updateAppWidget, so for a
         * start day outside Monday, Sunday and Saturday it keeps its earlier value.
         */
        private int Days;
        private int start_hour = 8;
        private int end_hour = 21;
        /**
         * Hour rows in the grid, 21 - 8 = 13 by default; recomputed whenever start_hour or
         * end_hour are reloaded.
         */
        private int Rows = end_hour - start_hour;
        
        private int hour_format;
        
        private int w, h;
        /**
         * Widget size in dp; converted to pixels by initWidth and initHeight. The same numbers
         * serve as defaults when the options intent lacks these extras.
         */
        private int appWidgetMinWidth = 216;
        private int appWidgetMaxHeight = 270;

        
        /**
         * Opacity as a percent from 0 to 100; scaled to 0-255 before use in Color.argb.
         */
        private int widget_alpha = 100;
        private int widget_timetable_id;
        /**
         * Transparency level read from preferences; updateAppWidget maps it to widget_alpha.
         */
        private int widget_transparent;

        
        private DrawAppWidgetUtils drawAppWidget;
        
        
        private ArrayList<SessionItem> sessionsList;
        
        
        public AppWidgetServiceTimetable() {
                // The name is given to IntentService for its worker thread.
                super("AppWidgetServiceTimetable");                
        }

        @Override
        public void onCreate() {         
            super.onCreate();
            System.out.println("onCreate In");
        }
        
        @Override
        protected void onHandleIntent(Intent intent) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

                System.out.println("onHandleIntent In");
                
                
            try{    
                // Throws when the intent has no action, since getAction() then returns null; the
                // outer catch handles that case through the "ids" path.
                if(intent.getAction().equals("FROM WIDGET OPTIONS CHANGED")) {
                    // These extras persist in fields, so later intents without them still draw at
                    // the last reported size.
                    appwidget_size = intent.getIntExtra("appwidget_size", 3);
                    appWidgetMinWidth = intent.getIntExtra("appWidgetMinWidth", 216);
                    appWidgetMaxHeight = intent.getIntExtra("appWidgetMaxHeight", 270);
                    
                    // 0 is AppWidgetManager.INVALID_APPWIDGET_ID, so a missing extra skips the
                    // update.
                    int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

                        if(id != 0){
                            appwidget_id = id;
                            
                            // Wraps the single id in an array so updateAppWidget finds no other
                            // ids to dispatch afterwards.
                            int[] temp_ids = new int[1];
                            temp_ids[0] = id;
                            
                            try {
                                updateAppWidget(appWidgetManager, temp_ids, intent);
                            } catch (Exception e) {                                
                                e.printStackTrace();
                            }
                        }      
                    } else if(intent.getAction().equals("FROM CONFIGURATION ACTIVITY")) {
                    int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

                        if(id != 0){
                            appwidget_id = id;
                            
                            int[] temp_ids = new int[1];
                            temp_ids[0] = id;
                            
                            try {
                                updateAppWidget(appWidgetManager, temp_ids, intent);
                            } catch (Exception e) {                                
                                e.printStackTrace();
                            }
                        }      
                    } else {                
                        // Any other action, such as a provider update, carries a batch of ids in
                        // the "ids" extra.
                        appwidget_ids = intent.getIntArrayExtra("ids");                    

                        System.out.println("N: " + appwidget_ids.length);                    
                        // Only the first id is drawn here; updateAppWidget restarts the service
                        // for the others.
                        if(appwidget_ids[0] != 0){                            
                            appwidget_id = appwidget_ids[0];                        
                            
                            try {
                                updateAppWidget(appWidgetManager, appwidget_ids, intent);
                            } catch (Exception e) {                                
                                e.printStackTrace();
                            }
                        }                    
                    }    
            } catch (Exception e) {
                    // Reached when the action lookup throws, as happens with the follow-up intents
                    // this service sends itself, which carry only "ids" and no action.
                    appwidget_ids = intent.getIntArrayExtra("ids");                    

                    System.out.println("N: " + appwidget_ids.length);                    
                if(appwidget_ids[0] != 0){                            
                    appwidget_id = appwidget_ids[0];                        
                    
                    try {
                        updateAppWidget(appWidgetManager, appwidget_ids, intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                     
            }    
                
        }
        
        /**
         * Converts dp to pixels with px = dp * densityDpi / 160; for example 216 dp on a 480 dpi
         * screen gives 216 * 480 / 160 = 648 px. densityDpi must already be set by
         * updateAppWidget.
         */
        private int initWidth() {
                int widthInDp = appWidgetMinWidth;
                int width = widthInDp*densityDpi / (DisplayMetrics.DENSITY_DEFAULT);
                return width;
            }
            
            /**
             * Same dp-to-pixel rule for height; 270 dp at 480 dpi gives 810 px.
             */
            private int initHeight() {
                int heightInDp = appWidgetMaxHeight;
                int height = heightInDp*densityDpi / (DisplayMetrics.DENSITY_DEFAULT);
                return height;
            }
            
            
        /**
         * Draws one widget, the one in appwidget_id, then dispatches the remaining ids in
         * appWidgetIds to a new service start. Settings come from preferences first and are then
         * overridden per widget, so the order of the two queries matters.
         */
        public void updateAppWidget(AppWidgetManager appWidgetManager, int[] appWidgetIds, Intent intent) {
                
                dbHelper = new DatabaseHelper(this);
                db = dbHelper.getWritableDatabase();
                
                Cursor c;
                
                // Must be set before initWidth and initHeight run further down.
                densityDpi = getResources().getDisplayMetrics().densityDpi;
                
                // Only size 3 gets the _3 header height, while the layout choice below uses size
                // <= 3.
                if(appwidget_size == 3)                
                    appwidget_header_height = getResources().getDimensionPixelSize(R.dimen.appwidget_header_height_3);
                else
                appwidget_header_height = getResources().getDimensionPixelSize(R.dimen.appwidget_header_height);    
                
            /* 설정 가져오기 */
                try {
                c = db.rawQuery("SELECT * FROM preferences;", null);
                // An empty table throws on purpose to skip to the catch, leaving the fields at
                // their defaults or at values from an earlier call.
                if(c.getCount() == 0) throw new Exception();

                    // If several rows exist, each overwrites the fields, so the last row wins.
                    while (c.moveToNext()) {
                        theme = c.getInt(c.getColumnIndex("theme"));
                        start_day_of_week = c.getInt(c.getColumnIndex("start_day_of_week"));
                        end_day_of_week = c.getInt(c.getColumnIndex("end_day_of_week"));
                        start_hour = c.getInt(c.getColumnIndex("start_hour"));
                        end_hour = c.getInt(c.getColumnIndex("end_hour"));
                        widget_timetable_id = c.getInt(c.getColumnIndex("widget_timetable_id"));
                        widget_transparent = c.getInt(c.getColumnIndex("widget_transparent"));
                        hour_format = c.getInt(c.getColumnIndex("hour_format"));
                    }            
                
                    // Maps the stored level to a percent; for example level 2 gives widget_alpha
                    // 50, and unknown levels fall back to fully opaque.
                    switch (widget_transparent) {                        
                    case 0:                            
                        widget_alpha = 100;
                        break;                        
                    case 1:
                        widget_alpha = 80;
                        break;
                    case 2:
                        widget_alpha = 50;
                        break;
                    case 3:
                        widget_alpha = 20;
                        break;
                    case 4:
                        widget_alpha = 0;
                        break;
                    default:
                        widget_alpha = 100;
                        break;
                    }        
                    
                    Rows = end_hour - start_hour;
    
                    // Counts day columns from start to end; a Monday start with a Friday end (6)
                    // gives 6 - 1 = 5, and a Monday start with a Sunday end gives 7.
                    if(start_day_of_week == Calendar.MONDAY) { // 월요일이 시작일 때
                        if(end_day_of_week == Calendar.SUNDAY) { // Sunday 일 때
                            Days = 7;
    
                        } else // Sunday 가 아닐 때
                            Days = end_day_of_week - 1; // Calendar 는 Sunday 가 1이고 Saturday 가 7 이다
    
                    } else if(start_day_of_week == Calendar.SUNDAY) { // SUNDAY 가 시작일이면
                        // With a Sunday start the span is inclusive; Sunday (1) to Saturday (7)
                        // gives 7 - 1 + 1 = 7.
                        Days = end_day_of_week - start_day_of_week + 1; 
    
                    } else if(start_day_of_week == Calendar.SATURDAY) { // SATURDAY 가 시작일 때
                        Days = 7;
                    }        
                } catch (Exception e) {
                    e.printStackTrace();
                }
    
                
                try {
                    // The row with the highest _num for this widget overrides the global
                    // preferences; when none exists, the throw below keeps the preference values.
                    c = db.rawQuery("SELECT * FROM appwidgets WHERE appwidget_id = " + appwidget_id + " ORDER BY _num DESC;", null);                
                    System.out.println("SELECT count = " + c.getCount());
                    
                    if(c.getCount() == 0) throw new Exception();
    
                    c.moveToNext();
                    // Columns are read by position, so the appwidgets table layout must keep
                    // timetable id at 2, alpha at 3, days at 4-5 and hours at 6-7.
                    widget_timetable_id = c.getInt(2);
                    start_day_of_week = c.getInt(4);
                    end_day_of_week = c.getInt(5);
                    start_hour = c.getInt(6);
                    end_hour = c.getInt(7);
                
                    // Taken directly as a percent, bypassing the widget_transparent mapping used
                    // for preferences.
                    widget_alpha = c.getInt(3);
                    
                    // Rows and Days are recomputed here because the per-widget row may change the
                    // hour and day bounds.
                    Rows = end_hour - start_hour;
                    
                    if(start_day_of_week == Calendar.MONDAY) { // 월요일이 시작일 때
                        if(end_day_of_week == Calendar.SUNDAY) { // Sunday 일 때
                            Days = 7;
    
                        } else // Sunday 가 아닐 때
                            Days = end_day_of_week - 1; // Calendar 는 Sunday 가 1이고 Saturday 가 7 이다
    
                    } else if(start_day_of_week == Calendar.SUNDAY) { // SUNDAY 가 시작일이면
                        Days = end_day_of_week - start_day_of_week + 1; 
    
                    } else if(start_day_of_week == Calendar.SATURDAY) { // SATURDAY 가 시작일 때
                        Days = 7;
                    }        
                } catch (Exception e) {
                    e.printStackTrace();
                }        
                        
                
                // Both sizes depend on densityDpi and the dp fields set earlier; they fix the
                // bitmap and drawing dimensions.
                h = initHeight();
                w = initWidth();
                
                // draw 를 위한 객체 생성
                drawAppWidget = new DrawAppWidgetUtils(this, db, 
                                    appwidget_header_height, start_day_of_week, end_day_of_week, 
                                    start_hour, end_hour, theme, hour_format, widget_alpha,
                                    Days, Rows, w, h, appwidget_size);        
                
                int theme_id;
                
                 // Sizes up to 3 use the compact layout with the smaller header.
                 if(appwidget_size <= 3)
                    theme_id = R.layout.appwidget_timetable_with_header_3;
                 else
                    theme_id = R.layout.appwidget_timetable_with_header;                 
    
                RemoteViews views = new RemoteViews(this.getPackageName(), theme_id);            
                
                // 앱을 실행하는 코드... Widget 에서 터치시 실행
                Intent intent2 = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent2 = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
    
                intent2.putExtra("goTo", "main");
                intent2.setAction(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                // Tapping the main image area opens MainActivity.
                views.setOnClickPendingIntent(R.id.btnWidget, pendingIntent2);
                
                // Decor Click
                Intent decor_intent = new Intent(this, MainActivity.class);
    
                // The "goTo" extra of "settings" distinguishes this launch from the main-area tap,
                // which sends "main".
                decor_intent.putExtra("goTo", "settings");
                decor_intent.setAction(Intent.ACTION_MAIN);
                decor_intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The decor intent uses request code 4000. The settings intent below uses the widget
            // id as its request code, so each widget keeps its own extras.
            PendingIntent pending_decor_intent = PendingIntent.getActivity(this, 4000, decor_intent, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.button_decor, pending_decor_intent);
                
                // Settings Click
                Intent settings_intent = new Intent(this, AppWidgetConfigureTimetableUpdate.class);            
    
                settings_intent.putExtra("goTo", "main");
                // Tells the configure activity which widget to reconfigure.
                settings_intent.putExtra("appwidget_id", appwidget_id);
                settings_intent.setAction(Intent.ACTION_MAIN);
                settings_intent.addCategory(Intent.CATEGORY_HOME);
                PendingIntent pending_settings_intent = PendingIntent.getActivity(this, appwidget_id, settings_intent, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.button_settings, pending_settings_intent);            
                            
                int bgColor = Color.parseColor("#F6F6F6");
                int sessionBgColor;
                // Scales the percent to a 0-255 alpha; for example 80 gives 80 * 255 / 100 = 204,
                // using integer division.
                int transparent = widget_alpha * 255/100;
                
                // Set a theme of each widget
                DrawColorUtils drawColors = new DrawColorUtils(this, db, theme, widget_alpha);
    
            // Theme 2 uses a fixed light grey and the bundled half-transparent header icons; other
            // themes take their colour from DrawColorUtils and their icons from the database.
            if(theme == 2) {
                bgColor = Color.argb(transparent, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
                views.setInt(R.id.button_settings, "setImageResource", R.drawable.top_settings_alpha_50);
                views.setInt(R.id.button_decor, "setImageResource", R.drawable.top_decor_alpha_50);
            } else {
                    bgColor = Color.argb(transparent, Color.red(drawColors.getTableColors().getBgColor()), 
                                                    Color.green(drawColors.getTableColors().getBgColor()), 
                                                    Color.blue(drawColors.getTableColors().getBgColor()));
                    
                    
                    
                try
                {
                    // Custom header icons are stored as image blobs; only the first row of
                    // storedimages is read.
                    Cursor cc = db.rawQuery("SELECT img_notes,img_decor,img_settings FROM storedimages;", null);
                    
                    cc.moveToNext();
                    
                    byte[] bb_notes = cc.getBlob(cc.getColumnIndex("img_notes"));
                    byte[] bb_decor = cc.getBlob(cc.getColumnIndex("img_decor"));
                    byte[] bb_settings = cc.getBlob(cc.getColumnIndex("img_settings"));
                    
                    // If any blob is missing, the null array's length throws, and the catch falls
                    // back to the bundled icons.
                    Bitmap notes_bMap=BitmapFactory.decodeByteArray(bb_notes, 0, bb_notes.length);
                    Bitmap settings_bMap=BitmapFactory.decodeByteArray(bb_settings, 0, bb_settings.length);                    
                    Bitmap decor_bMap=BitmapFactory.decodeByteArray(bb_decor, 0, bb_decor.length);
                    
                    cc.close();
                    
                    views.setBitmap(R.id.button_settings, "setImageBitmap", settings_bMap);
                    views.setBitmap(R.id.button_decor, "setImageBitmap", decor_bMap);
                }    
                catch (Exception e) {
                    e.printStackTrace();
                    
                    // Keeps the theme colour already computed and only reapplies the alpha,
                    // alongside the default icons.
                    bgColor = Color.argb(transparent, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
                    views.setInt(R.id.button_settings, "setImageResource", R.drawable.top_settings_alpha_50);
                    views.setInt(R.id.button_decor, "setImageResource", R.drawable.top_decor_alpha_50);
                }
            }        
            
            // The repeating background image is shown only when the widget is fully opaque and the
            // theme is 101, 103 or 104; every other case hides the bg view.
            if(widget_alpha == 100) {
                if(theme == 101) {
                    views.setViewVisibility(R.id.bg, View.VISIBLE);
                    views.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_101);                
                } else if(theme == 103) {
                    views.setViewVisibility(R.id.bg, View.VISIBLE);
                    views.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_103);                
                } else if(theme == 104) {
                    views.setViewVisibility(R.id.bg, View.VISIBLE);
                    views.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_104);
                } else {
                    views.setViewVisibility(R.id.bg, View.INVISIBLE);
                }
            } else { // bg repeat 이 설정된 theme 에서의 widget_alpha 에 따른 색상 처리
                views.setViewVisibility(R.id.bg, View.INVISIBLE);

                    if(theme == 101) {
                        // Session background colour for the repeat-background themes, recomputed
                        // with the widget's alpha.
                        sessionBgColor = Color.argb(transparent, Color.red(drawColors.getTableColors().getSessionBgColor()), 
                                                            Color.green(drawColors.getTableColors().getSessionBgColor()), 
                                                            Color.blue(drawColors.getTableColors().getSessionBgColor()));
                    } else if(theme == 103) {
                        sessionBgColor = Color.argb(transparent, Color.red(drawColors.getTableColors().getSessionBgColor()), 
                                                            Color.green(drawColors.getTableColors().getSessionBgColor()), 
                                                            Color.blue(drawColors.getTableColors().getSessionBgColor()));
                    } else if(theme == 104) {
                        sessionBgColor = Color.argb(transparent, Color.red(drawColors.getTableColors().getSessionBgColor()), 
                                                            Color.green(drawColors.getTableColors().getSessionBgColor()), 
                                                            Color.blue(drawColors.getTableColors().getSessionBgColor()));
                    }
            }
                        
                // Paint 설정
            paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            
            text_paint = new Paint();
                text_paint.setAntiAlias(true);
            
            place_paint = new Paint();
                place_paint.setAntiAlias(true);
    
                
                // Bitmap 생성
                Config conf = Config.ARGB_4444;
            // ARGB_4444 keeps 2 bytes per pixel, so a 648 x 810 widget needs about 1 MB; the
            // canvas below draws into this bitmap.
            Bitmap bitmap = Bitmap.createBitmap(w, h, conf);
                Canvas canvas = new Canvas(bitmap);        
                
            // Now compose the table            
                // 아래색 바탕 그리기 
            drawAppWidget.drawTableBg(canvas, paint);
            
            // 수업 정보들이 적을 table 경계선        
            drawAppWidget.drawTableLeft(canvas, text_paint);
            // 상위 요일과 날자 정보들이 적힐 경계선
            drawAppWidget.drawTableTop(canvas, text_paint);     
            // table        
            drawAppWidget.drawTableTable(canvas, paint);
            
            // 데이터 가져오기
            try {
                        // Joins sessions to their courses to get title, instructor and colour,
                        // keeping only sessions whose course belongs to the widget's timetable.
                        c = db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a "
                                + "INNER JOIN private_courses b "
                                + "ON a.private_course_id = b.id "
                                + "INNER JOIN private_timetables c "
                                + "ON b.private_timetable_id = c.id "
                                + "WHERE b.private_timetable_id = " + String.valueOf(widget_timetable_id) + ";", null);

                
                // A fresh list per update, so sessions from a previously drawn widget are not
                // carried over.
                sessionsList = new ArrayList<SessionItem>();
                
                while (c.moveToNext()) {
                    // Each row becomes one SessionItem holding ids, day, start and end minutes,
                    // colour, texts and creation time, tagged with the widget's timetable id.
                    SessionItem session = new SessionItem(
                            widget_timetable_id,
                            c.getLong(c
                                    .getColumnIndex("private_course_id")),
                            c.getLong(c
                                    .getColumnIndex("id")),
                            c.getInt(c
                                    .getColumnIndex("day_of_week")),
                            c.getInt(c
                                    .getColumnIndex("start_minute")),
                            c.getInt(c
                                    .getColumnIndex("end_minute")),
                            c.getInt(c
                                    .getColumnIndex("color")),
                            c.getString(c
                                    .getColumnIndex("title")),
                            c.getString(c
                                    .getColumnIndex("instructor")),
                            c.getString(c
                                    .getColumnIndex("place")),
                            c.getLong(c
                                    .getColumnIndex("created_at")));
                    sessionsList.add(session);                    
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // 실제 Session 그리기
            drawAppWidget.drawSessions(canvas, sessionsList, paint, place_paint);                    
                
                // Closed only after all drawing calls, since both drawing helpers were built with
                // this db handle.
                db.close();
            
            views.setImageViewBitmap(R.id.imgTimetable, bitmap);
            
            // Pushes the finished views only to appwidget_id, not to every id in the array.
            appWidgetManager.updateAppWidget(appwidget_id, views);
            System.out.println("update appwidget_id = " + appwidget_id);
            
            // 반복작업 AppWidgetServiceTimetable onHandleIntent divide IDs
            int new_continuousNUM = 0;
            // Counts ids other than the one just drawn; for example {5, 9, 12} with appwidget_id 5
            // gives 2.
            for (int i = 0; i < appWidgetIds.length; i++) {
                if(appWidgetIds[i] != appwidget_id){
                    new_continuousNUM++;
                    }        
            } 

            System.out.println("count = " + new_continuousNUM);                

            // 새로 반복 로직을 시켜 주기 위한 부분
            if(new_continuousNUM > 0){
                int temp[] = appWidgetIds;
                // Sized by the count above, then filled in a second pass; the example gives {9,
                // 12}.
                int[] remaining_ids = new int[new_continuousNUM];
                
                // 이전에 업데이트 된 것을 뺀 나머지 id 들 넣기        
                new_continuousNUM = 0;
                for (int i = 0; i < temp.length; i++) {
                    if(temp[i] != appwidget_id){
                        remaining_ids[new_continuousNUM] = temp[i];
                        new_continuousNUM++;
                    }
                }
                
                // The next service start draws 9 and passes {12} on again, so a batch is updated
                // one widget per intent until no ids remain.
                Intent temp_intent = new Intent(this, AppWidgetServiceTimetable.class);            
                temp_intent.putExtra("ids", remaining_ids);
                intent.setAction("FROM WIDGET PROVIDER");
                startService(temp_intent);            
            }
        }

        
        @Override
        public IBinder onBind(Intent intent) {                
                // The service does not support binding; work arrives only through startService
                // intents.
                return null;
        }
}
