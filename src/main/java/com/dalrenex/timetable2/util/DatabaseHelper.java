/*
 * Keeps an Android app's timetable data in SQLite. It manages two stores: the helper's own
 * "timetable" database and a dalrenex.sqlite file that is copied once from the app's assets and
 * then opened read-write into myDataBase. The constructor copies the file if it is not there yet,
 * then opens it. onCreate builds the timetable schema and seeds defaults only into empty tables.
 * onUpgrade runs every upgradeToN step the stored version needs, in ascending order, moving data
 * from the option00, table00 and mix01 tables into the newer tables. It then calls onCreate. Most
 * other methods take an SQLiteDatabase from the caller, while the getCourses lookups read from
 * myDataBase.
 */
package com.dalrenex.Timetable2.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.model.Note;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DatabaseHelper extends SQLiteOpenHelper  {
	
	/**
	 * File name shared by the bundled asset and its copy; checkDataBase, copyDataBase and
	 * openDataBase all build the same full path from DB_PATH plus this name.
	 */
	private static final String DB_NAME2 = "dalrenex.sqlite";
    
    private static final String DB_NAME = "timetable";
    
    /**
     * Joined to DB_NAME2 by plain string concatenation, so the trailing slash is required for the
     * path to be valid.
     */
    private static String DB_PATH = "/data/data/com.dalrenex.Timetable2/databases/";
	
	/**
	 * Connection to the copied dalrenex.sqlite file. openDataBase sets it and close resets it to
	 * null. The getCourses methods return an empty list while it is null, for example when opening
	 * failed in the constructor.
	 */
	private SQLiteDatabase myDataBase; 
	
	/**
	 * Used to open the bundled asset in copyDataBase and to read localized strings for the default
	 * timetable, course and place seeded in onCreate.
	 */
	private Context context;
	
	public DatabaseHelper(Context context) {
		// The helper's own database is "timetable", at schema version 125, with upgrades handled
		// in onUpgrade. The bundled dalrenex.sqlite is a separate file opened directly.
		super(context, "timetable", null, 125);
		// Must be assigned before createDataBase, because getReadableDatabase inside it can run
		// onCreate, which calls context.getString.
		this.context = context;
		
	    try {
			// An IOException from here is ignored. A failed copy inside createDataBase is thrown
			// as an Error instead, which this catch does not take.
			createDataBase();
		} catch (IOException ioe) {
		}
		
		try {
			// If opening fails, myDataBase stays null, and the course lookups then return empty
			// lists instead of querying.
			openDataBase();
		}catch(SQLException sqle){
		}
	}                                                                                                

	/**
	 * When the helper is garbage collected, close runs so that both the bundled connection and the
	 * helper's own database are released.
	 */
	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}

	/**
	 * Copies the bundled file only when checkDataBase cannot open an existing copy, so an existing
	 * copy is kept and never overwritten.
	 */
	public void createDataBase() throws IOException{
		boolean dbExist = checkDataBase();
		if( dbExist ) {

		} else {
			// Opens, and on first launch creates, the helper's own "timetable" database, running
			// onCreate or onUpgrade at that moment. The returned handle is not kept; only the side
			// effect matters before the copy starts.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// Turns the checked IOException into an Error, so a failed copy escapes the
				// constructor's IOException handler.
				throw new Error("Error copying database");
			}
		}
	}
	
	/**
	 * Tests for the copy by trying to open it read-only. Any SQLiteException, such as a missing or
	 * unreadable file, counts as "not present".
	 */
	private boolean checkDataBase(){
		SQLiteDatabase checkDB = null;
 
		try{
			String myPath = DB_PATH + DB_NAME2;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 
		}catch(SQLiteException e){
		}
 
		if(checkDB != null){
			// The test handle is closed right away; openDataBase opens the file again later in
			// read-write mode.
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	/**
	 * Streams the asset byte for byte to DB_PATH + DB_NAME2 and replaces any file already at that
	 * path.
	 */
	private void copyDataBase() throws IOException{
	    	InputStream myInput = context.getAssets().open(DB_NAME2);
	    	String outFileName = DB_PATH + DB_NAME2;
	    	OutputStream myOutput = new FileOutputStream(outFileName);
	    	byte[] buffer = new byte[1024];
	    	int length;
	    	// InputStream.read returns -1 at the end of the stream, which ends the loop. Each pass
	    	// writes only the bytes actually read, so a short final chunk is not padded.
	    	while ((length = myInput.read(buffer))>0){
	    		myOutput.write(buffer, 0, length);
	    	}
	    	myOutput.flush();
	    	myOutput.close();
	    	myInput.close();
	}

	/**
	 * Opens the copied file read-write and stores the handle in myDataBase. It throws SQLException
	 * if the file cannot be opened, and the constructor catches that.
	 */
	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME2;
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
	    	// Closes the bundled connection first and sets it to null, so a second close skips it
	    	// and later getCourses calls return empty lists. Then super.close releases the
	    	// helper's own database.
	    	if(myDataBase != null) {
	    		myDataBase.close();
	    		myDataBase = null;
	    	}
	    	super.close();
	}

	/**
	 * Every table uses CREATE TABLE IF NOT EXISTS, and every seed runs only when its table has no
	 * rows. That is why onUpgrade can call this method last: it adds missing tables without
	 * duplicating existing data.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// is_own is 1 for timetables made by insertPrivateTimetableOwn and 0 for those from
		// insertPrivateTimetable. deleteAllCurrentTimetables removes only the rows with 0.
		db.execSQL("CREATE TABLE IF NOT EXISTS private_timetables (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,title TEXT,created_at INTEGER,is_mixed INTEGER,is_own INTEGER,timetable_key TEXT, timetable_id INTEGER);");
		
		// A course links to its timetable through private_timetable_id. The note column here is
		// the older place for note text; upgradeTo125 copies it into private_notes.
		db.execSQL("CREATE TABLE IF NOT EXISTS private_courses (id INTEGER PRIMARY KEY AUTOINCREMENT, private_timetable_id INTEGER,title TEXT,instructor TEXT,note TEXT,color INTEGER,created_at INTEGER);");
		// A session links to a course through private_course_id. start_minute and end_minute count
		// minutes from midnight, so 540 is 9:00.
		db.execSQL("CREATE TABLE IF NOT EXISTS private_sessions (id INTEGER PRIMARY KEY AUTOINCREMENT, private_course_id INTEGER,place TEXT,day_of_week INTEGER,start_minute INTEGER,end_minute INTEGER,created_at INTEGER);");
	
        db.execSQL("CREATE TABLE IF NOT EXISTS analytics (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT);");
		db.execSQL("CREATE TABLE IF NOT EXISTS appwidgets (_num INTEGER PRIMARY KEY AUTOINCREMENT, appwidget_id INTEGER,timetable_id INTEGER,transparent INTEGER,startday INTEGER,endday INTEGER,starthour INTEGER,endhour INTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS storedimages (_num INTEGER PRIMARY KEY AUTOINCREMENT, img_menu BLOB, img_memo BLOB, img_edit BLOB, img_cal_off BLOB, img_cal_on BLOB, img_discover BLOB,img_settings BLOB,img_notes BLOB,img_decor BLOB);");
		
		
		// Holds a single settings row. Every updatePref method runs an UPDATE with no WHERE
		// clause, so it changes whatever rows are present.
		db.execSQL("CREATE TABLE IF NOT EXISTS preferences (is_premium INTEGER,theme INTEGER,start_day_of_week INTEGER, end_day_of_week INTEGER, start_hour INTEGER, end_hour INTEGER, hour_format INTEGER,main_timetable_id INTEGER, widget_timetable_id INTEGER, widget_transparent INTEGER,user_login INTEGER DEFAULT 0, user_id INTEGER DEFAULT 0, user_email TEXT, user_name TEXT, user_with_facebook INTEGER DEFAULT 0,first_run_millis INTEGER,last_send_settings_millis INTEGER,analytics_user_key TEXT,notifications_on INTEGER DEFAULT 1,last_community_entered_at INTEGER DEFAULT 0);");
		
		
		
		// The seeding is wrapped in a try block, so a failure is printed and the remaining tables
		// are still created.
		try {
	        Cursor c = db.rawQuery("SELECT * FROM preferences", null);
	        // The key is generated before the row count is known, but it is stored only when the
	        // preferences row is inserted below.
	        String analytics_user_key = generateString();
	        if(c.getCount() == 0) {
	        	// Each insert returns the new row id, which links the next record: timetable to
	        	// course, course to session, course to note.
	        	long main_timetable_id = insertPrivateTimetableOwn(db,"",context.getString(R.string.timetable),System.currentTimeMillis());
	            long first_course_id= insertPrivateCourse(db,main_timetable_id,context.getString(R.string.title),"",4,System.currentTimeMillis());
	            // Seeds one session on day 2 from minute 540 to minute 630, which is 9:00 to
	            // 10:30.
	            insertPrivateSession(db,first_course_id,context.getString(R.string.place),2,540,630,System.currentTimeMillis());
	            insertPrivateNote(db,first_course_id);
	            
	            ContentValues values = new ContentValues();                      
	            values.put("is_premium", 0); // false                
	            values.put("theme", 2);
	            values.put("start_day_of_week", 1);
	            values.put("end_day_of_week", 7);
	            values.put("start_hour", 8); // Hour : 8
	            values.put("end_hour", 21); // Hour : 21
	            values.put("hour_format", 0);
	            // The app's main timetable and the widget's timetable both start as the default
	            // timetable just created.
	            values.put("main_timetable_id", main_timetable_id); 
	            values.put("widget_timetable_id", main_timetable_id);
	            values.put("widget_transparent", 0);
	            values.put("user_login", 0);
	            values.put("user_id", 0);
	            values.put("user_email", "");
	            values.put("user_name", "");
	            values.put("user_with_facebook", 0);
	            values.put("first_run_millis", 0);
	            values.put("last_send_settings_millis", 0);
	            values.put("analytics_user_key", analytics_user_key);
	            values.put("notifications_on", 1);
	            // Unlike the other timestamp columns, which start at 0, this one starts at the
	            // current time.
	            values.put("last_community_entered_at", System.currentTimeMillis());
	            db.insert("preferences", null, values);
	        }
	        c.close();         
	    }catch(Exception e){
	    	e.printStackTrace();
	    } 
		
		
		// Holds one on/off flag per name. updateNews changes a flag by name, and the upgrade steps
		// add or reset flags.
		db.execSQL("CREATE TABLE IF NOT EXISTS news (name TEXT,active INTEGER DEFAULT 1);");
		
		try {
	    	Cursor c = db.rawQuery("select * from news",null);
	    	// Six named flags are seeded; an active value of 1 means on and 0 means off.
	    	if(c.getCount() == 0) {
	        db.execSQL("INSERT INTO news VALUES('FirstMeet', 1);");
	        db.execSQL("INSERT INTO news VALUES('IconImages', 0);");
	        db.execSQL("INSERT INTO news VALUES('Grouping', 0);");
	        db.execSQL("INSERT INTO news VALUES('hasRefreshedFriends', 1);");
	        db.execSQL("INSERT INTO news VALUES('registerPush', 1);");
	        db.execSQL("INSERT INTO news VALUES('goCommunity', 0);");
	        }
	    	c.close();
	    } catch(Exception e){
	    	e.printStackTrace();
	    }
		
		
		
		// Holds a single palette row. updateColors has no WHERE clause and overwrites every row.
		// _num is not autoincrement, and insertColors leaves it null.
		db.execSQL("CREATE TABLE IF NOT EXISTS colors (_num INTEGER,bg INTEGER,table_bg INTEGER,rect INTEGER,vertical INTEGER,horizontal INTEGER,top_text INTEGER,left_text INTEGER,event_text INTEGER,event_00 INTEGER,event_01 INTEGER,event_02 INTEGER,event_03 INTEGER,event_04 INTEGER,event_05 INTEGER,event_06 INTEGER,event_07 INTEGER,event_08 INTEGER,event_09 INTEGER,event_10 INTEGER,event_11 INTEGER,event_12 INTEGER,event_13 INTEGER,event_14 INTEGER,event_15 INTEGER,event_16 INTEGER,event_17 INTEGER,alpha INTEGER,max INTEGER,min INTEGER);");
		try {
	    	Cursor c = db.rawQuery("SELECT * FROM colors", null);
	    	if(c.getCount() == 0) {
	    		// Default palette: bg and table_bg are -1, which as an ARGB int is opaque white.
	    		// The six line and text colours are black, all eighteen event colours are
	    		// 0xFF888888 grey, and alpha, max and min are each 255.
	    		insertColors(db,-1,-1,Color.BLACK,Color.BLACK,Color.BLACK,Color.BLACK,Color.BLACK,Color.BLACK,
	    				0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,
	    				0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,
	    				0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,
	    				255,255,255);
	    	}
	    	c.close();
	    } catch(Exception e){
	    	e.printStackTrace();
	    }
		
		// Notifications have no id; updateNotifications and updateNotificationsCreatedAt find rows
		// by the pair of type and data.
		db.execSQL("CREATE TABLE IF NOT EXISTS notifications (type INTEGER, data TEXT, created_at INTEGER);");
		
		// The same definition is used by upgradeTo125, which creates this table on upgraded
		// devices before copying course notes into it.
		db.execSQL("CREATE TABLE IF NOT EXISTS private_notes (id INTEGER PRIMARY KEY AUTOINCREMENT,private_course_id INTEGER,content TEXT,created_at INTEGER,updated_at INTEGER);");
	}
	
	/**
	 * Builds a 32-character key by picking each character with java.util.Random from the 52 ASCII
	 * letters, which gives 52^32 possible keys. It is used for analytics_user_key in onCreate and
	 * for user_key in upgradeTo119.
	 */
	private String generateString() {
		  String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		  String output = "";
		  char[] letterss = letters.toCharArray();
		  StringBuilder sb = new StringBuilder();
		  Random random = new Random();
		  for (int i = 0; i < 32; i++) {
		    char c = letterss[random.nextInt(letterss.length)];
		    sb.append(c);
		  }
		  output = sb.toString();

		  return output;
		}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		if(oldVersion < 104) {
	        upgradeTo104(db);
	    }
		
		if(oldVersion < 106) {
	        upgradeTo106(db);
	    }
		
		if(oldVersion < 107) {
			upgradeTo107(db);
	    }
		
		if(oldVersion < 108) {
			upgradeTo108(db);
		}
		
		if(oldVersion < 109) {
			upgradeTo109(db);
		}
		
		if(oldVersion < 110) {
	    	upgradeTo110(db);
	    }
	    
		// This colour remap runs only when the stored version is exactly 110; an upgrade from 109
		// or earlier does not run it.
		if(oldVersion == 110) {
			upgradeTo111(db);
		}
	    
	    if(oldVersion < 112) {
	        upgradeTo112(db);
	    }
	    
	    if(oldVersion < 113) {
	    	upgradeTo113(db);
	    }
	    
	    if(oldVersion < 114) {
	    	upgradeTo114(db);
	    }
	    
	    if(oldVersion < 115) {
	    	upgradeTo115(db);
	    }
	    
	    if(oldVersion < 116) {
	        upgradeTo116(db);
	    }
	    
	    if(oldVersion < 117) {
	        upgradeTo117(db);
	    }
		
		if(oldVersion < 118) {
	        upgradeTo118(db);
	    }
		
		if(oldVersion < 119) {
	        upgradeTo119(db);
	    }
		
		if(oldVersion < 120) {
	        upgradeTo120(db);
	    }
		
		if(oldVersion < 121) {
	        upgradeTo121(db);
	    }
		
		if(oldVersion < 122) {
	        upgradeTo122(db);
	    }
		
		if(oldVersion < 123) {
	        upgradeTo123(db);
	    }
		
		if(oldVersion < 124) {
	        upgradeTo124(db);
	    }
		
		if(oldVersion < 125) {
	        upgradeTo125(db);
	    }
		// Runs last so that tables no later step created, such as news or colors on very old
		// databases, are created and seeded if empty.
		onCreate(db);
	}
	/**
	 * Adds an empty note for a course, with created_at and updated_at set to the same current
	 * time. It returns the new row id, or -1 if SQLiteDatabase.insert fails.
	 */
	public long insertPrivateNote(SQLiteDatabase db,long private_course_id) {
		long created_at = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("private_course_id", private_course_id); 
		values.put("content", "");
		values.put("created_at", created_at);
		values.put("updated_at", created_at);
	    long private_note_id= db.insert("private_notes", null, values);
	    return private_note_id;
	}
	
	/**
	 * Same as the one-argument form, but stores the given content; insertTime uses it for the note
	 * text it is given.
	 */
	public long insertPrivateNote(SQLiteDatabase db,long private_course_id,String content) {
		long created_at = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("private_course_id", private_course_id); 
		values.put("content", content);
		values.put("created_at", created_at);
		values.put("updated_at", created_at);
	    long private_note_id= db.insert("private_notes", null, values);
	    return private_note_id;
	}
	
	/**
	 * Stores caller-supplied timestamps instead of the current time, so the original created and
	 * updated times of a note can be kept.
	 */
	public long insertPrivateNote(SQLiteDatabase db,long private_course_id,String content,long created_at,long updated_at) {
		
		ContentValues values = new ContentValues();
		values.put("private_course_id", private_course_id); 
		values.put("content", content);
		values.put("created_at", created_at);
		values.put("updated_at", updated_at);
	    long private_note_id= db.insert("private_notes", null, values);
	    return private_note_id;
	}
	
	/**
	 * Replaces the content and sets updated_at to now; created_at is not changed, so the note
	 * keeps its position in the created_at DESC note lists.
	 */
	public void updatePrivateNote(SQLiteDatabase db, long id,String content) {
		ContentValues values = new ContentValues(); 
        values.put("content", content);
        values.put("updated_at", System.currentTimeMillis());
		String[] whereArgs = {String.valueOf(id)};
		db.update("private_notes", values,"id = ?",whereArgs);
	}
	
	/**
	 * Deletes only the note row; the course it belongs to is not touched.
	 */
	public void deletePrivateNote(SQLiteDatabase db, long id) {
		String[] whereArgs = {String.valueOf(id)};
		db.delete("private_notes","id = ?",whereArgs);
	}
	
	/**
	 * Creates a timetable with is_own 1, user_id 0, timetable_id 0 and is_mixed 0, and returns the
	 * new private_timetables row id.
	 */
	public long insertPrivateTimetableOwn(SQLiteDatabase db,String timetable_key,String title,long created_at) {
		ContentValues values = new ContentValues();                      
		values.put("user_id", 0); 
		values.put("title", title); 
		values.put("created_at", created_at);
		values.put("is_mixed", 0); 
		values.put("is_own", 1); 
		values.put("timetable_key", timetable_key); 
		values.put("timetable_id", 0); 
 
        long course_id= db.insert("private_timetables", null, values);
        return course_id;
	}
	
	/**
	 * Creates a row with is_own 0, so deleteAllCurrentTimetables will remove it. The row always
	 * gets is_mixed 0 and an empty timetable_key; updateIsMixed can change is_mixed later.
	 */
	public long insertPrivateTimetable(SQLiteDatabase db,long user_id, String title,long created_at,int is_mixed,long timetable_id) {
		ContentValues values = new ContentValues();                      
		values.put("user_id", user_id); 
		values.put("title", title); 
		values.put("created_at", created_at);
		values.put("is_mixed", 0); 
		values.put("is_own", 0); 
		values.put("timetable_key", ""); 
		values.put("timetable_id", timetable_id); 
 
        long course_id= db.insert("private_timetables", null, values);
        return course_id;
	}
	
	/**
	 * Creates a course whose text also goes into the note column of private_courses.
	 * moveFromTable00ToPrivateCourses uses this form to carry old notes across.
	 */
	public long insertPrivateCourse(SQLiteDatabase db,long private_timetable_id, String title, String instructor,String note, int color,long created_at) {
        ContentValues values = new ContentValues();                      
		values.put("private_timetable_id", private_timetable_id); 
		values.put("title", title); 
		values.put("instructor", instructor); 
		values.put("note", note); 
		values.put("color", color);
		values.put("created_at", created_at);
		
		
        long course_id= db.insert("private_courses", null, values);
        return course_id;
	}
	
	/**
	 * Creates a course with an empty note column; onCreate and insertTime use this form.
	 */
	public long insertPrivateCourse(SQLiteDatabase db,long private_timetable_id, String title, String instructor, int color,long created_at) {
		ContentValues values = new ContentValues();                      
		values.put("private_timetable_id", private_timetable_id); 
		values.put("title", title); 
		values.put("instructor", instructor); 
		values.put("note", "");
		values.put("color", color);
		values.put("created_at", created_at);
		
		
		long course_id= db.insert("private_courses", null, values);
		return course_id;
	}
	
	/**
	 * Stores one weekly slot for a course. Times are minutes from midnight, as produced by
	 * insertTime and moveFromTable00ToPrivateCourses.
	 */
	public long insertPrivateSession(SQLiteDatabase db,long private_course_id,String place,int day_of_week,int start_minute,int end_minute,long created_at) {
		ContentValues values = new ContentValues();                      
		values.put("private_course_id", private_course_id); 
		values.put("place", place); 
		values.put("day_of_week", day_of_week); 
		values.put("start_minute", start_minute);
		values.put("end_minute", end_minute);
		values.put("created_at", created_at);
		
		
		long session_id= db.insert("private_sessions", null, values);
		return session_id;
	}
	
	/**
	 * created_at is always the current time; updateNotificationsCreatedAt can refresh it later.
	 */
	public void insertNotification(SQLiteDatabase db, int type, String data) {
		ContentValues values = new ContentValues();  
        values.put("type", type); 
        values.put("data", data); 
        values.put("created_at", System.currentTimeMillis());
		db.insert("notifications", null, values);
	}
	
    /**
     * Creates a course, a note and a session in one call. Times become minutes from midnight; for
     * example, 13:30 to 15:00 gives start_minute 810 and end_minute 900. A note row is added even
     * when the note text is empty.
     */
    public void insertTime(SQLiteDatabase db,long private_timetable_id,int fixed,int day_of_week,int starthour, int startmin, int endhour, int endmin,int color,String title,String place,String note,int week_num) {
    	long created_at = System.currentTimeMillis();
    	long course_id= insertPrivateCourse(db,private_timetable_id,title,"",color,created_at);
    	insertPrivateNote(db,course_id,note);
    	insertPrivateSession(db,course_id,place,day_of_week,starthour*60+startmin,endhour*60+endmin,created_at);
	}
    
    /**
     * Changes title, instructor and colour only; the note column and the course's sessions stay as
     * they are.
     */
    public void updatePrivateCourse(SQLiteDatabase db, long id, String title, String instructor, int color) {
	    ContentValues values = new ContentValues();                      
		values.put("title", title); 
		values.put("instructor", instructor); 
		values.put("color", color);
		
		String[] whereArgs = {String.valueOf(id)};
		db.update("private_courses", values,"id = ?",whereArgs);
	}
    
    /**
     * Merges one course into another. It moves the old course's sessions to the new course, writes
     * the combined note text into private_courses.note, and then deletes the old course row.
     */
    public void updatePrivateSessionPrivateCourseIds(SQLiteDatabase db, long old_private_course_id,String old_note, long new_private_course_id,String new_note) {
    	// Single quotes are doubled because both notes are placed inside a quoted SQL literal
    	// below.
    	old_note = old_note.replaceAll("'", "''");
    	new_note = new_note.replaceAll("'", "''");
    	// Combines the notes with the old text first. For example, "a" and "b" give "a\nb", "a"
    	// and "" give "a", and "" and "b" give "b".
    	if(!old_note.equals("")){
    		if(new_note.equals("")) new_note=old_note;
    		else new_note=old_note+"\n"+new_note;
    	}
    	// Sessions are moved before the old course is deleted; doing these in the other order
    	// would leave sessions pointing at a course that no longer exists.
    	String cmd = "UPDATE private_sessions SET private_course_id = "+new_private_course_id+" WHERE private_course_id == "+old_private_course_id+";";
    	db.execSQL(cmd);
    	cmd = "UPDATE private_courses SET note = '"+new_note+"' WHERE id == "+new_private_course_id+";";
    	db.execSQL(cmd);
    	cmd = "DELETE FROM private_courses WHERE id = "+old_private_course_id;
    	db.execSQL(cmd);
    }
	
    /**
     * Overwrites place, day and both minute values of one session found by id; the course link is
     * not changed.
     */
    public void updatePrivateSession(SQLiteDatabase db, long id, String place,int day_of_week,int start_minute,int end_minute) {
	    ContentValues values = new ContentValues();                      
	    values.put("place", place); 
		values.put("day_of_week", day_of_week); 
		values.put("start_minute", start_minute);
		values.put("end_minute", end_minute);
		String[] whereArgs = {String.valueOf(id)};
		db.update("private_sessions", values,"id = ?",whereArgs);
	}
    
    public void updatePrivateTimetableTitle(SQLiteDatabase db, long id, String title) {
	    ContentValues values = new ContentValues();                      
		values.put("title", title);
		String[] whereArgs = {String.valueOf(id)};
		db.update("private_timetables", values,"id = ?",whereArgs);
	}
    
    /**
     * Sets created_at to the current time instead of a value passed in by the caller.
     */
    public void updatePrivateTimetableCreatedAt(SQLiteDatabase db, long private_timetable_id) {
	    ContentValues values = new ContentValues();                      
		values.put("created_at", System.currentTimeMillis());
		String[] whereArgs = {String.valueOf(private_timetable_id)};
		db.update("private_timetables", values,"id = ?",whereArgs);
	}
    
    public void updatePrivateTimetableTimetableKey(SQLiteDatabase db, long id, String timetable_key) {
	    ContentValues values = new ContentValues();                      
		values.put("timetable_key", timetable_key);
		String[] whereArgs = {String.valueOf(id)};
		db.update("private_timetables", values,"id = ?",whereArgs);
	}
    
    public void updatePrivateCourseColor(SQLiteDatabase db, long id, int color) {
	    ContentValues values = new ContentValues();                      
		values.put("color", color); 
		String[] whereArgs = {String.valueOf(id)};
		db.update("private_courses", values,"id = ?",whereArgs);
	}
    
    
	/**
	 * Finds notifications by type and their current data text, replaces the data with newData and
	 * refreshes created_at. Every matching row changes.
	 */
	public void updateNotifications(SQLiteDatabase db, int type, String data,String newData) {
	    ContentValues values = new ContentValues();                      
	    values.put("data", newData); 
	    values.put("created_at", System.currentTimeMillis());
	    String[] whereArgs = {String.valueOf(type),data};
		db.update("notifications", values,"type = ? AND data = ?",whereArgs);
	}
	
	/**
	 * Refreshes only the timestamp of the notifications that match both type and data.
	 */
	public void updateNotificationsCreatedAt(SQLiteDatabase db, int type, String data) {
	    ContentValues values = new ContentValues();                      
	    values.put("created_at", System.currentTimeMillis());
	    String[] whereArgs = {String.valueOf(type),data};
		db.update("notifications", values,"type = ? AND data = ?",whereArgs);
	}
	
    public void deletePrivateSession(SQLiteDatabase db, long private_session_id) {
    	String cmd = "DELETE FROM private_sessions WHERE id = "+ private_session_id;                 
  	 	db.execSQL(cmd);
   }
    
    /**
     * Removes the course's sessions and notes before the course row, so that no child rows are
     * left pointing to a deleted course id.
     */
    public void deletePrivateCourse(SQLiteDatabase db, long private_course_id) {
    	String cmd = "DELETE FROM private_sessions WHERE private_course_id = "+ private_course_id;                 
   	 	db.execSQL(cmd);
    		 
   	 	cmd = "DELETE FROM private_notes WHERE private_course_id = "+ private_course_id;                 
   	 	db.execSQL(cmd);
   	 	
   	 	cmd = "DELETE FROM private_courses WHERE id = "+ private_course_id;                 
   	 	db.execSQL(cmd);
	}
    
    /**
     * Deletes a timetable and everything under it, working from the bottom up: sessions and notes
     * for each course, then the courses, then the timetable row.
     */
    public void deletePrivateTimetable(SQLiteDatabase db, long private_timetable_id) {
    	
	    // The course ids must be read before the courses are deleted, because this query is the
	    // only way to find which sessions and notes belong to the timetable.
	    String cmd = "SELECT id FROM private_courses WHERE private_timetable_id = "+private_timetable_id+";";
	    Cursor c = db.rawQuery(cmd, null);
    	while(c.moveToNext()) {
    		cmd = "DELETE FROM private_sessions WHERE private_course_id = "+ c.getLong(c.getColumnIndex("id")) +";";                 
      	 	db.execSQL(cmd);
	    	
      	 	cmd = "DELETE FROM private_notes WHERE private_course_id = "+ c.getLong(c.getColumnIndex("id")) +";";                 
	      	db.execSQL(cmd);
    	}
	    c.close();
	    
	    cmd = "DELETE FROM private_courses WHERE private_timetable_id = "+private_timetable_id+";";                 
   	 	db.execSQL(cmd);
	    
	    cmd = "DELETE FROM private_timetables WHERE id = "+ private_timetable_id +";";                 
    	db.execSQL(cmd);
	}
    
    /**
     * Deletes only timetables with is_own 0, that is, those made by insertPrivateTimetable. Their
     * courses, sessions and notes are not deleted here.
     */
    public void deleteAllCurrentTimetables(SQLiteDatabase db) {
		String cmd = "DELETE FROM private_timetables WHERE is_own = 0";                 
	  	db.execSQL(cmd);
    }
    
    public void clearNotifications(SQLiteDatabase db) {
		String cmd = "DELETE FROM notifications";                 
	  	db.execSQL(cmd);
    }
    
    /**
     * Removes every timetable row with the given user_id; child courses are not affected.
     */
    public void deletePrivateTimetableViaUserId(SQLiteDatabase db, long user_id) {
		String cmd = "DELETE FROM private_timetables WHERE user_id = "+ user_id;                 
  	 	db.execSQL(cmd);
	}
    
    /**
     * Removes every timetable row with the given timetable_id; child courses are not affected.
     */
    public void deletePrivateTimetableViaTimetableId(SQLiteDatabase db, long timetable_id) {
		String cmd = "DELETE FROM private_timetables WHERE timetable_id = "+ timetable_id;                 
  	 	db.execSQL(cmd);
	}
    
    public void updateIsMixed(SQLiteDatabase db,long private_timetable_id,int is_mixed) {
    	String cmd = "UPDATE private_timetables SET is_mixed="+String.valueOf(is_mixed)+" WHERE id="+String.valueOf(private_timetable_id)+";";
    	db.execSQL(cmd);
    }
	
	/**
	 * Like each updatePref method, this UPDATE has no WHERE clause and so writes to the single
	 * preferences row.
	 */
	public void updatePrefLastCommunityEnteredAt(SQLiteDatabase db) {
		String cmd = "UPDATE preferences SET last_community_entered_at="+String.valueOf(System.currentTimeMillis())+";";
		db.execSQL(cmd);
	}
	
	public void updatePrefNotificationsOn(SQLiteDatabase db,int notifications_on) {
		String cmd = "UPDATE preferences SET notifications_on="+notifications_on+";";
		db.execSQL(cmd);
	}
	
	/**
	 * Single quotes in the name are doubled so the value stays inside the quoted SQL literal.
	 */
	public void updatePrefUserName(SQLiteDatabase db,String user_name) {
		user_name=user_name.replaceAll("'", "''");
		String cmd = "UPDATE preferences SET user_name='"+user_name+"';";
		db.execSQL(cmd);
	}
	
	public void updatePrefLastSendSettingsMillis(SQLiteDatabase db,long last_send_settings_millis) {
		String cmd = "UPDATE preferences SET last_send_settings_millis="+String.valueOf(last_send_settings_millis)+";";
		db.execSQL(cmd);
	}
	 
	public void updatePrefFirstRunMillis(SQLiteDatabase db,long first_run_millis) {
		String cmd = "UPDATE preferences SET first_run_millis="+String.valueOf(first_run_millis)+";";
		db.execSQL(cmd);
	}
	
	public void updatePrefLastFixedAdMillis(SQLiteDatabase db,long last_fixed_ad_millis) {
		String cmd = "UPDATE preferences SET last_fixed_ad_millis="+String.valueOf(last_fixed_ad_millis)+";";
		db.execSQL(cmd);
	}
	
	public void updatePrefTheme(SQLiteDatabase db,int theme) {
	    db.execSQL("UPDATE preferences SET theme = "+String.valueOf(theme)+";");
	}
	
	public void updatePrefUserWithFacebook(SQLiteDatabase db,int user_with_facebook) {
		String cmd = "UPDATE preferences SET user_with_facebook="+String.valueOf(user_with_facebook)+";";
		db.execSQL(cmd);
	}
	
	public void updatePrefIsPremium(SQLiteDatabase db,int is_premium) {
		String cmd = "UPDATE preferences SET is_premium="+String.valueOf(is_premium)+";";
		db.execSQL(cmd);
	}
	
	/**
	 * Writes nine settings in one UPDATE statement; main_timetable_id and the user columns are not
	 * changed.
	 */
	public void updatePrefSettings
	(SQLiteDatabase db, int is_premium, int theme, int start_day_of_week, int end_day_of_week, int start_hour, int end_hour, 
			int widget_timetable_id, int widget_transparent, int hour_format) {
		String cmd = "UPDATE preferences SET"
				+ " is_premium="+String.valueOf(is_premium)
				+ ",theme="+String.valueOf(theme)
				+ ",start_day_of_week="+String.valueOf(start_day_of_week)
				+ ",end_day_of_week="+String.valueOf(end_day_of_week)
				+ ",start_hour="+String.valueOf(start_hour)
				+ ",end_hour="+String.valueOf(end_hour)
				+ ",widget_timetable_id="+String.valueOf(widget_timetable_id)
				+ ",widget_transparent="+String.valueOf(widget_transparent)
				+ ",hour_format="+String.valueOf(hour_format)+";";
		db.execSQL(cmd);
	}
	
	/**
	 * Changes only the widget's timetable and its transparency flag.
	 */
	public void updatePrefWidget
	(SQLiteDatabase db, long widget_timetable_id, int widget_transparent) {
		String cmd = "UPDATE preferences SET"
				+ " widget_timetable_id="+String.valueOf(widget_timetable_id)
				+ ",widget_transparent="+String.valueOf(widget_transparent)+";";
		db.execSQL(cmd);
	}
	
	/**
	 * Changes the visible day range, hour range and hour format together.
	 */
	public void updatePrefTimetable
	(SQLiteDatabase db, int start_day_of_week, int end_day_of_week, int start_hour, int end_hour, int hour_format) {
		String cmd = "UPDATE preferences SET"
				+ " start_day_of_week="+String.valueOf(start_day_of_week)
				+ ",end_day_of_week="+String.valueOf(end_day_of_week)
				+ ",start_hour="+String.valueOf(start_hour)
				+ ",end_hour="+String.valueOf(end_hour)
				+ ",hour_format="+String.valueOf(hour_format)+";";
		db.execSQL(cmd);
	}
	
	/**
	 * Same as updatePrefTimetable, and also sets the theme in the same statement.
	 */
	public void updatePrefTimetableAndTheme
	(SQLiteDatabase db, int start_day_of_week, int end_day_of_week, int start_hour, int end_hour, int hour_format,int theme) {
		String cmd = "UPDATE preferences SET"
				+ " start_day_of_week="+String.valueOf(start_day_of_week)
				+ ",end_day_of_week="+String.valueOf(end_day_of_week)
				+ ",start_hour="+String.valueOf(start_hour)
				+ ",end_hour="+String.valueOf(end_hour)
				+ ",hour_format="+String.valueOf(hour_format)
				+ ",theme = "+String.valueOf(theme)
				+ ";";
		db.execSQL(cmd);
	}
	
	public void updatePrefUserLogin
	(SQLiteDatabase db, int user_login) {
		String cmd = "UPDATE preferences SET"
				+ " user_login="+String.valueOf(user_login)+";";
		db.execSQL(cmd);
	}
	
	/**
	 * Stores the signed-in account's email, id and name. Quotes are doubled in both text values
	 * before they are placed inside SQL literals.
	 */
	public void updatePrefUserLoginAuto
	(SQLiteDatabase db, String user_email, long user_id, String user_name) {
		user_name=user_name.replaceAll("'", "''");
		String cmd = "UPDATE preferences SET"
				+ " user_email='"+user_email.replaceAll("'", "''")+"'"
				+ ",user_id="+user_id
				+ ", user_name='"+user_name+"';";
		db.execSQL(cmd);
	}
	
	/**
	 * Also called during upgradeTo120 to point preferences at a newly created timetable.
	 */
	public void updatePrefMainTimetableId
	(SQLiteDatabase db, long main_timetable_id) {
		String cmd = "UPDATE preferences SET"
				+ " main_timetable_id="+main_timetable_id+";";
		db.execSQL(cmd);
	}
    
    /**
     * Adds a widget row holding its own copy of the timetable id, transparency and day and hour
     * range.
     */
    public void insertAppWidget(SQLiteDatabase db, long appwidget_id, long timetable_id, int transparent,int startday,int endday,int starthour,int endhour) {
    	db.execSQL("INSERT INTO appwidgets(appwidget_id, timetable_id, transparent, startday, endday, starthour, endhour) VALUES("+String.valueOf(appwidget_id)+","+String.valueOf(timetable_id)+","+String.valueOf(transparent)+","+String.valueOf(startday)+","+String.valueOf(endday)+","+String.valueOf(starthour)+","+String.valueOf(endhour)+");");
	}
    
    /**
     * Overwrites the settings of every row that has the given appwidget_id.
     */
    public void updateAppWidget(SQLiteDatabase db, long appwidget_id, long timetable_id, int transparent,int startday,int endday,int starthour,int endhour) {
	    db.execSQL("UPDATE appwidgets SET timetable_id = "+String.valueOf(timetable_id)+",transparent="+String.valueOf(transparent)+",startday="+String.valueOf(startday)+",endday="+String.valueOf(endday)+",starthour="+String.valueOf(starthour)+",endhour="+String.valueOf(endhour)+" WHERE appwidget_id = "+appwidget_id);
	}
    
    public void deleteAppWidget(SQLiteDatabase db, long appwidget_id) {
	    db.execSQL("DELETE FROM appwidgets WHERE appwidget_id = "+appwidget_id+";");
	}
    
    /**
     * Inserts a full palette of 29 values in column order; _num gets no value and stays null.
     */
    public void insertColors(SQLiteDatabase db, int bg, int table_bg, int rect, int vertical, int horizontal, int top_text, int left_text, int event_text, int event_00, int event_01, int event_02, int event_03, int event_04, int event_05, int event_06, int event_07, int event_08, int event_09, int event_10, int event_11, int event_12, int event_13, int event_14, int event_15, int event_16, int event_17,int alpha, int max, int min) {
		db.execSQL("INSERT INTO colors(bg,table_bg,rect,vertical,horizontal,top_text,left_text,event_text,event_00,event_01,event_02,event_03,event_04,event_05,event_06,event_07,event_08,event_09,event_10,event_11,event_12,event_13,event_14,event_15,event_16,event_17,alpha, max, min) VALUES("+String.valueOf(bg)+","+String.valueOf(table_bg)+","+String.valueOf(rect)+","+String.valueOf(vertical)+","+String.valueOf(horizontal)+","+String.valueOf(top_text)+","+String.valueOf(left_text)+","+String.valueOf(event_text)+","+String.valueOf(event_00)+","+String.valueOf(event_01)+","+String.valueOf(event_02)+","+String.valueOf(event_03)+","+String.valueOf(event_04)+","+String.valueOf(event_05)+","+String.valueOf(event_06)+","+String.valueOf(event_07)+","+String.valueOf(event_08)+","+String.valueOf(event_09)+","+String.valueOf(event_10)+","+String.valueOf(event_11)+","+String.valueOf(event_12)+","+String.valueOf(event_13)+","+String.valueOf(event_14)+","+String.valueOf(event_15)+","+String.valueOf(event_16)+","+String.valueOf(event_17)+","+String.valueOf(alpha)+","+String.valueOf(max)+","+String.valueOf(min)+");");
    }
	
	/**
	 * Replaces all 29 palette values in every colors row.
	 */
	public void updateColors(SQLiteDatabase db, int bg, int table_bg, int rect, int vertical, int horizontal, int top_text, int left_text, int event_text, int event_00, int event_01, int event_02, int event_03, int event_04, int event_05, int event_06, int event_07, int event_08, int event_09, int event_10, int event_11, int event_12, int event_13, int event_14, int event_15, int event_16, int event_17,int alpha, int max, int min) {
	    db.execSQL("UPDATE colors SET bg="+String.valueOf(bg)+",table_bg="+String.valueOf(table_bg)+",rect="+String.valueOf(rect)+",vertical="+String.valueOf(vertical)+",horizontal="+String.valueOf(horizontal)+",top_text="+String.valueOf(top_text)+",left_text="+String.valueOf(left_text)+",event_text="+String.valueOf(event_text)+",event_00="+String.valueOf(event_00)+",event_01="+String.valueOf(event_01)+",event_02="+String.valueOf(event_02)+",event_03="+String.valueOf(event_03)+",event_04="+String.valueOf(event_04)+",event_05="+String.valueOf(event_05)+",event_06="+String.valueOf(event_06)+",event_07="+String.valueOf(event_07)+",event_08="+String.valueOf(event_08)+",event_09="+String.valueOf(event_09)+",event_10="+String.valueOf(event_10)+",event_11="+String.valueOf(event_11)+",event_12="+String.valueOf(event_12)+",event_13="+String.valueOf(event_13)+",event_14="+String.valueOf(event_14)+",event_15="+String.valueOf(event_15)+",event_16="+String.valueOf(event_16)+",event_17="+String.valueOf(event_17)+",alpha="+String.valueOf(alpha)+",max="+String.valueOf(max)+",min="+String.valueOf(min)+";");
    }
	
	/**
	 * Empties the analytics table; the table itself remains.
	 */
	public void dropAnalytics(SQLiteDatabase db) {
	    db.execSQL("DELETE FROM analytics;");
	}
	
	/**
	 * Passes the data as a bound argument, so quotes in it are stored exactly as given.
	 */
	public void insertAnalytics(SQLiteDatabase db, String data) {
	    db.execSQL("INSERT INTO analytics(data) VALUES(?);", new Object[]{data});
	}
    
    /**
     * Sets the active flag of every news row with the given name; if no row has that name, nothing
     * changes.
     */
    public void updateNews(SQLiteDatabase db, String name, int active) {
		db.execSQL("UPDATE news SET active = "+String.valueOf(active)+" WHERE name='"+name+"';");
	}
    
	/**
	 * Builds mix01 from mix00. The three placeholder rows get _num 1, 2 and 3 in a new table.
	 * mix00 rows with table_id 3 or higher are then copied with _num equal to table_id, so they do
	 * not collide with the placeholders.
	 */
	public void upgradeTo104(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
	    cmd.append("CREATE TABLE IF NOT EXISTS mix01 (_num INTEGER PRIMARY KEY AUTOINCREMENT,table_id INTEGER, nick TEXT,email TEXT, datetime TEXT,gender INTEGER,age INTEGER,job TEXT,major TEXT,comment TEXT,country TEXT,mixing INTEGER);");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("INSERT INTO mix01 VALUES(null,0,'MyTable1','',datetime('now'),0,0,'','','','',0);");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("INSERT INTO mix01 VALUES(null,0,'MyTable2','',datetime('now'),0,0,'','','','',0);");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("INSERT INTO mix01 VALUES(null,0,'MyTable3','',datetime('now'),0,0,'','','','',0);");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("DELETE FROM mix00 WHERE table_id < 3;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("INSERT INTO mix01(_num,table_id, nick,email,datetime,gender,age,job,major,comment,country,mixing) SELECT table_id as _num,table_id,nick,email,datetime,gender,age,job,major,comment,country,'0' as mixing FROM mix00;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		// table00 ids are raised by one starting from the highest, 2→3, then 1→2, then 0→1. If 0→1
		// ran first, the next step would move those rows again to 2.
		cmd.append("UPDATE table00 SET id='3' WHERE id='2';");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET id='2' WHERE id='1';");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET id='1' WHERE id='0';");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("UPDATE option00 SET id_main='0' WHERE 1=1;");
		db.execSQL(cmd.toString());
		
	    cmd = new StringBuilder();
	    cmd.append("DROP TABLE IF EXISTS option00");
	    db.execSQL(cmd.toString());
	}
	
    
	/**
	 * Adds columns to mix01, table00 and option00, creates theme00 and friends, and resets several
	 * option00 display settings.
	 */
	public void upgradeTo106(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("ALTER TABLE mix01 ADD COLUMN my INTEGER DEFAULT 1;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE table00 ADD COLUMN week_num INTEGER DEFAULT 0;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE option00 ADD COLUMN session_key TEXT DEFAULT '';");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE option00 ADD COLUMN weeks INTEGER DEFAULT 1;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE option00 ADD COLUMN title_length INTEGER DEFAULT 4;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE option00 ADD COLUMN hour_type INTEGER DEFAULT 0;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE option00 ADD COLUMN with_facebook INTEGER DEFAULT 0;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		// Every stored day value goes up by one, so a row with day 0 now has day 1.
		cmd.append("UPDATE table00 SET day=day+1;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("CREATE TABLE IF NOT EXISTS theme00 (_num INTEGER PRIMARY KEY AUTOINCREMENT, theme_id INTEGER,title TEXT,json TEXT);");
		db.execSQL(cmd.toString());
		
		// Seeds three themes with theme_id 2, 3 and 4; the skin value of 2 set at the end of this
		// step matches the first of them.
		cmd = new StringBuilder();
		cmd.append("INSERT INTO theme00 VALUES(null,2,'White','')");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("INSERT INTO theme00 VALUES(null,3,'Black','')");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("INSERT INTO theme00 VALUES(null,4,'GP','')");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("CREATE TABLE IF NOT EXISTS friends (_num INTEGER PRIMARY KEY AUTOINCREMENT,email TEXT,nick TEXT,gender INTEGER, age INTEGER,birthday INTEGER,job TEXT,job_num INTEGER, major TEXT,comment TEXT,country TEXT,locale TEXT, facebook_id TEXT, pic_type TEXT, pic_url TEXT, pic_thumbnail TEXT, main_table_id INTEGER, active INTEGER);");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("UPDATE option00 SET startday=1,skin=2,viewmode=0,widget_transparent=0,login_state=0;");
		db.execSQL(cmd.toString());
	}
	
	public void upgradeTo107(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("ALTER TABLE friends ADD COLUMN mixing INTEGER DEFAULT 0;");
		db.execSQL(cmd.toString());
	}
	
	/**
	 * Creates news and seeds four flags, but only when the table is empty. A failure is printed
	 * and does not abort the upgrade.
	 */
	public void upgradeTo108(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("CREATE TABLE IF NOT EXISTS news (name TEXT,active INTEGER DEFAULT 1);");
		db.execSQL(cmd.toString());
		
		try {
	    	cmd = new StringBuilder();
	    	cmd.append("SELECT * FROM news");
	    	Cursor c = db.rawQuery(cmd.toString(), null);
	    	if(c.getCount() == 0) {
				cmd = new StringBuilder();
				cmd.append("INSERT INTO news VALUES('mainTab_settings',1);");
				db.execSQL(cmd.toString());
				
				cmd = new StringBuilder();
				cmd.append("INSERT INTO news VALUES('SettingsMain_theme',1);");
				db.execSQL(cmd.toString());
				
				cmd = new StringBuilder();
				cmd.append("INSERT INTO news VALUES('Set_Theme_shop',1);");
				db.execSQL(cmd.toString());
				
				cmd = new StringBuilder();
				cmd.append("INSERT INTO news VALUES('hasRefreshedFriends', 1);");
				db.execSQL(cmd.toString());
	        }
	    	c.close();
	    } catch(Exception e){
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Both new columns default to 1 for existing rows.
	 */
	public void upgradeTo109(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
	    cmd.append("ALTER TABLE option00 ADD COLUMN display_today INTEGER DEFAULT 1;");
	    db.execSQL(cmd.toString());
	    
	    cmd = new StringBuilder();
	    cmd.append("ALTER TABLE option00 ADD COLUMN display_c_time INTEGER DEFAULT 1;");
	    db.execSQL(cmd.toString());
	}
	
	/**
	 * Creates storedimages with three image columns; upgradeTo115 and upgradeTo120 add more
	 * columns later.
	 */
	public void upgradeTo110(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
	    cmd.append("CREATE TABLE IF NOT EXISTS storedimages (_num INTEGER PRIMARY KEY AUTOINCREMENT, img_menu BLOB, img_memo BLOB, img_edit BLOB);");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
	    cmd.append("INSERT INTO news VALUES('IconImages',1);");
		db.execSQL(cmd.toString());
	}
	
	public void upgradeTo111(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		// Renumbers colour indexes by moving rows into the value the previous step just freed,
		// with 18 as a parking slot. Tracing it: old 3 becomes 1, old 6 becomes 3, old 1 ends at
		// 17, 0 and 5 swap, and 8 and 9 swap.
		cmd.append("UPDATE table00 SET color=18 WHERE color=1;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=1 WHERE color=3;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=3 WHERE color=6;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=6 WHERE color=7;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=7 WHERE color=13;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=13 WHERE color=16;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=16 WHERE color=4;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=4 WHERE color=2;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=2 WHERE color=11;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=11 WHERE color=12;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=12 WHERE color=14;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=14 WHERE color=15;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=15 WHERE color=17;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=17 WHERE color=18;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=1 WHERE color=18;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		// The same parking trick swaps 0 and 5: 5 goes to 18, 0 goes to 5, and 18 goes to 0.
		cmd.append("UPDATE table00 SET color=18 WHERE color=5;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=5  WHERE color=0;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=0  WHERE color=18;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		// Swaps 8 and 9 through slot 18 in the same way.
		cmd.append("UPDATE table00 SET color=18 WHERE color=9;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=9  WHERE color=8;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=8  WHERE color=18;");
		db.execSQL(cmd.toString());
	}
	
	/**
	 * Creates colors and inserts the default palette with no emptiness check. The onCreate call at
	 * the end of onUpgrade then finds one row and adds no second one.
	 */
	public void upgradeTo112(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("CREATE TABLE IF NOT EXISTS colors (_num INTEGER,bg INTEGER,table_bg INTEGER,rect INTEGER,vertical INTEGER,horizontal INTEGER,top_text INTEGER,left_text INTEGER,event_text INTEGER,event_00 INTEGER,event_01 INTEGER,event_02 INTEGER,event_03 INTEGER,event_04 INTEGER,event_05 INTEGER,event_06 INTEGER,event_07 INTEGER,event_08 INTEGER,event_09 INTEGER,event_10 INTEGER,event_11 INTEGER,event_12 INTEGER,event_13 INTEGER,event_14 INTEGER,event_15 INTEGER,event_16 INTEGER,event_17 INTEGER,alpha INTEGER,max INTEGER,min INTEGER);");
		db.execSQL(cmd.toString());
		insertColors(db,-1,-1,Color.BLACK,Color.BLACK,Color.BLACK,Color.BLACK,Color.BLACK,Color.BLACK,
				0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,
				0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,
				0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,0xFF888888,
				255,255,255);
	}
	
	public void upgradeTo113(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("CREATE TABLE IF NOT EXISTS appwidgets (_num INTEGER PRIMARY KEY AUTOINCREMENT, appwidget_id INTEGER,timetable_id INTEGER,transparent INTEGER,startday INTEGER,endday INTEGER,starthour INTEGER,endhour INTEGER);");
		db.execSQL(cmd.toString());
	}
	
	/**
	 * Adds a column with no default, so existing option00 rows get NULL.
	 */
	public void upgradeTo114(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("ALTER TABLE option00 ADD COLUMN last_fixed_ad_millis INTEGER;");
		db.execSQL(cmd.toString());
	}
	
	/**
	 * Both ALTERs share one try block, so if the first fails (for example because the column
	 * already exists), the second is not attempted; the exception is only printed.
	 */
	public void upgradeTo115(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		try {
			cmd.append("ALTER TABLE storedimages ADD COLUMN img_cal_off BLOB;");
			db.execSQL(cmd.toString());
			
			cmd = new StringBuilder();
			cmd.append("ALTER TABLE storedimages ADD COLUMN img_cal_on BLOB;");
			db.execSQL(cmd.toString());
		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		
	}
	
	public void upgradeTo116(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
	    cmd.append("INSERT INTO news VALUES('IconImagesCalendar',1);");
		db.execSQL(cmd.toString());
	}
	
	/**
	 * Applies another single rotation through slot 18. Tracing it: old 1 becomes 2, old 17 becomes
	 * 1, old 6 becomes 17, old 2 becomes 7, and so on, each step filling the value the previous
	 * step vacated.
	 */
	public void upgradeTo117(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=18 WHERE color=1;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=1 WHERE color=17;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=17 WHERE color=6;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=6 WHERE color=14;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=14 WHERE color=12;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=12 WHERE color=8;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=8 WHERE color=16;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=16 WHERE color=15;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=15 WHERE color=10;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=10 WHERE color=3;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=3 WHERE color=9;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=9 WHERE color=4;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=4 WHERE color=5;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=5 WHERE color=13;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=13 WHERE color=7;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=7 WHERE color=2;");
		db.execSQL(cmd.toString());
		cmd = new StringBuilder();
		cmd.append("UPDATE table00 SET color=2 WHERE color=18;");
		db.execSQL(cmd.toString());
	}
	
	/**
	 * Adds two timestamp columns to option00 and creates the analytics table.
	 */
	public void upgradeTo118(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("ALTER TABLE option00 ADD COLUMN first_run_millis INTEGER;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE option00 ADD COLUMN last_send_settings_millis INTEGER;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("CREATE TABLE IF NOT EXISTS analytics (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT);");
		db.execSQL(cmd.toString());
	}
	
	/**
	 * Adds user_key and fills it for every option00 row with one generated key. The key has only
	 * letters, so it contains no quote to escape inside the literal.
	 */
	public void upgradeTo119(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("ALTER TABLE option00 ADD COLUMN user_key TEXT;");
		db.execSQL(cmd.toString());
		
		String user_key=generateString();
		cmd = new StringBuilder();
		cmd.append("UPDATE option00 SET user_key = '"+user_key+"';");
		db.execSQL(cmd.toString());
	}
	
	/**
	 * The main restructuring step. It resets news flags, remaps login states, adds image columns,
	 * and moves option00 into preferences and mix01/table00 into private_timetables,
	 * private_courses and private_sessions.
	 */
	public void upgradeTo120(SQLiteDatabase db) {
		StringBuilder cmd = new StringBuilder();
		cmd.append("UPDATE option00 SET skin=2 WHERE skin=999;");                                      
		db.execSQL(cmd.toString());  
		
		cmd = new StringBuilder();
		// Removes every news flag except IconImages, then adds the flags this version uses.
		cmd.append("DELETE FROM news WHERE name != 'IconImages';");                                      
		db.execSQL(cmd.toString()); 
		
		cmd = new StringBuilder();
		cmd.append("INSERT INTO news VALUES('FirstMeet', 1);");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
        cmd.append("INSERT INTO news VALUES('Grouping', 1);");
        db.execSQL(cmd.toString());
        
        cmd = new StringBuilder();
        cmd.append("INSERT INTO news VALUES('hasSessionKey', 0);");
        db.execSQL(cmd.toString());
        
        cmd = new StringBuilder();
        // Runs 1→0 before 2→1. In the other order, rows that were 2 would become 1 and then be
        // turned to 0 as well.
        cmd.append("UPDATE option00 SET login_state = 0 WHERE login_state == 1;");                                      
		db.execSQL(cmd.toString());
        
        cmd = new StringBuilder();
        cmd.append("UPDATE option00 SET login_state = 1 WHERE login_state == 2;");                                      
		db.execSQL(cmd.toString());
		
		/*
		 *  Images
		 */
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE storedimages ADD COLUMN img_discover BLOB;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE storedimages ADD COLUMN img_settings BLOB;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE storedimages ADD COLUMN img_notes BLOB;");
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("ALTER TABLE storedimages ADD COLUMN img_decor BLOB;");
		db.execSQL(cmd.toString());
		
		/*
		 * End of images
		 */
        
        cmd = new StringBuilder();
		cmd.append("DROP TABLE IF EXISTS mixing;");                                
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("DROP TABLE IF EXISTS theme00;");                                
		db.execSQL(cmd.toString());
		
		// Must run before moveFromTable00ToPrivateCourses, which needs both the preferences table
		// (to store the new main id) and the old main id returned here.
		long old_main_timetable_id = newPreferences(db);
		
		// Creates the three target tables before any rows are copied into them.
		createNewDB_1507_v120(db);
		
        moveFromTable00ToPrivateCourses(db,old_main_timetable_id);
        
        cmd = new StringBuilder();
		// Remaps widget days as 1→2, 7→1, 6→7 for startday and 7→1, 6→7, 5→6 for endday. For
		// example, startday 6 ends at 7 and not at 1, because the 7→1 step has already run.
		cmd.append("UPDATE appwidgets SET startday = 2 WHERE startday == 1;");                                  
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("UPDATE appwidgets SET startday = 1 WHERE startday == 7;");                                  
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("UPDATE appwidgets SET startday = 7 WHERE startday == 6;");                                  
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("UPDATE appwidgets SET endday = 1 WHERE endday == 7;");                                  
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("UPDATE appwidgets SET endday = 7 WHERE endday == 6;");                                  
		db.execSQL(cmd.toString());
		
		cmd = new StringBuilder();
		cmd.append("UPDATE appwidgets SET endday = 6 WHERE endday == 5;");                                  
		db.execSQL(cmd.toString());
		
		// News
		updateNews(db,"FirstMeet",1);
		// IconImages, the flag kept by the earlier delete, is switched back on.
		updateNews(db,"IconImages",1);
	}
	
	/**
	 * Re-adds a flag that the delete in upgradeTo120 removed.
	 */
	public void upgradeTo121(SQLiteDatabase db) {
	    db.execSQL("INSERT INTO news VALUES('hasRefreshedFriends', 1);");
	}
	
	/**
	 * Adds two flags; upgradeTo123 and upgradeTo124 set them to 1 again.
	 */
	public void upgradeTo122(SQLiteDatabase db) {
	    db.execSQL("INSERT INTO news VALUES('registerPush', 1);");
	    db.execSQL("INSERT INTO news VALUES('goCommunity', 1);");
	}
	
	/**
	 * Sets goCommunity on and drops job_keyword if it exists.
	 */
	public void upgradeTo123(SQLiteDatabase db) {
	    updateNews(db,"goCommunity",1);
	    db.execSQL("DROP TABLE IF EXISTS job_keyword;");
	}
	
	/**
	 * Creates notifications and adds two preferences columns. Each ALTER has its own try block, so
	 * an error on one, such as an existing column, does not stop the other.
	 */
	public void upgradeTo124(SQLiteDatabase db) {
	    updateNews(db,"registerPush",1);
	    db.execSQL("CREATE TABLE IF NOT EXISTS notifications (type INTEGER, data TEXT, created_at INTEGER);");
	    try {
	    	db.execSQL("ALTER TABLE preferences ADD COLUMN notifications_on INTEGER DEFAULT 1;");
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			db.execSQL("ALTER TABLE preferences ADD COLUMN last_community_entered_at INTEGER DEFAULT 0;");
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The note table must exist before fromPrivateCoursesToPrivateNotes copies into it.
	 */
	public void upgradeTo125(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS private_notes (id INTEGER PRIMARY KEY AUTOINCREMENT,private_course_id INTEGER,content TEXT,created_at INTEGER,updated_at INTEGER);");
		fromPrivateCoursesToPrivateNotes(db);
	}
	
	/**
	 * Creates one note per course from private_courses.note, using the course's created_at as both
	 * timestamps, then deletes the copies whose text is empty. The note column in private_courses
	 * is left as it was.
	 */
	public void fromPrivateCoursesToPrivateNotes(SQLiteDatabase db) {
		String cmd = "INSERT INTO private_notes(private_course_id, content, created_at, updated_at) SELECT id, note, created_at, created_at FROM private_courses;";
		db.execSQL(cmd);
		
		cmd = "DELETE FROM private_notes WHERE content='';";
		db.execSQL(cmd);
	}
	
	/**
	 * Reads the first option00 row, copies its settings into a new preferences table, and returns
	 * the old main id. It expects option00 to hold at least one row, since the cursor is read
	 * right after one moveToNext.
	 */
	public long newPreferences(SQLiteDatabase db) {
    	int login_state;
    	long old_main_timetable_id;
    	String session_key;
    	String email;
    	Cursor c = db.rawQuery("SELECT id_main, login_state, email, session_key FROM option00", null);
		c.moveToNext();
		login_state = c.getInt(c.getColumnIndex("login_state"));
		old_main_timetable_id = c.getLong(c.getColumnIndex("id_main"));
		session_key = c.getString(c.getColumnIndex("session_key"));
		email = c.getString(c.getColumnIndex("email"));
		c.close();
    	
		// This definition has no notifications_on or last_community_entered_at columns;
		// upgradeTo124 adds them afterwards.
		String cmd = "CREATE TABLE IF NOT EXISTS preferences (is_premium INTEGER,theme INTEGER,start_day_of_week INTEGER, end_day_of_week INTEGER, start_hour INTEGER, end_hour INTEGER, hour_format INTEGER,main_timetable_id INTEGER, widget_timetable_id INTEGER, widget_transparent INTEGER,user_login INTEGER, user_id INTEGER, user_email TEXT, user_name TEXT, user_with_facebook INTEGER,first_run_millis INTEGER,last_send_settings_millis INTEGER,analytics_user_key TEXT);";
		db.execSQL(cmd);
		
		// Days are renumbered inside option00 first, so the copy below carries the new numbering
		// into preferences.
		updateOption00DayOfWeeks(db);
		
		// Maps old columns onto new ones: viewmode goes to is_premium, skin to theme, start and
		// end to the hour range, widget_num to widget_timetable_id, and email to both user_email
		// and user_name.
		cmd = "INSERT INTO preferences(is_premium, theme, start_day_of_week, end_day_of_week, start_hour, end_hour, hour_format, main_timetable_id, widget_timetable_id, widget_transparent,user_login, user_email, user_name, user_with_facebook,analytics_user_key, first_run_millis, last_send_settings_millis) SELECT viewmode, skin, startday, endday, start, end, hour_type, id_main, widget_num, widget_transparent,login_state, email, email, with_facebook, user_key, first_run_millis, last_send_settings_millis FROM option00;";
		db.execSQL(cmd);
		
		System.out.println(login_state+" / "+session_key+" / "+email);
		// option00 is kept only for a logged-in user (login_state 1, already remapped by
		// upgradeTo120) who has both a session key and an email; in that case the hasSessionKey
		// flag is turned on. In every other case option00 is dropped.
		if(login_state==1 && !session_key.equals("") && !email.equals("")) {
			updateNews(db,"hasSessionKey",1);
		}else {
			db.execSQL("DROP TABLE option00;");
		}
		
		// The old id_main is compared with mix01 _num values in moveFromTable00ToPrivateCourses.
		return old_main_timetable_id;
	}
	 /**
	  * Applies the same day renumbering as the appwidgets step in upgradeTo120: startday 1→2, 7→1,
	  * 6→7, then endday 7→1, 6→7, 5→6.
	  */
	 public void updateOption00DayOfWeeks(SQLiteDatabase db){
		 db.execSQL("UPDATE option00 SET startday = 2 WHERE startday = 1");    
		 db.execSQL("UPDATE option00 SET startday = 1 WHERE startday = 7");    
		 db.execSQL("UPDATE option00 SET startday = 7 WHERE startday = 6");  
		 db.execSQL("UPDATE option00 SET endday = 1 WHERE endday = 7");    
		 db.execSQL("UPDATE option00 SET endday = 7 WHERE endday = 6");
		 db.execSQL("UPDATE option00 SET endday = 6 WHERE endday = 5"); 
	 }
	 
	 /**
	  * Creates the three timetable tables with the same definitions onCreate uses.
	  */
	 public void createNewDB_1507_v120(SQLiteDatabase db) {
		 String cmd = "CREATE TABLE IF NOT EXISTS private_timetables (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,title TEXT,created_at INTEGER,is_mixed INTEGER,is_own INTEGER,timetable_key TEXT, timetable_id INTEGER);";
		 db.execSQL(cmd);
			
		 cmd = "CREATE TABLE IF NOT EXISTS private_courses (id INTEGER PRIMARY KEY AUTOINCREMENT, private_timetable_id INTEGER,title TEXT,instructor TEXT,note TEXT,color INTEGER,created_at INTEGER);";
		 db.execSQL(cmd);
		 
		 cmd = "CREATE TABLE IF NOT EXISTS private_sessions (id INTEGER PRIMARY KEY AUTOINCREMENT, private_course_id INTEGER,place TEXT,day_of_week INTEGER,start_minute INTEGER,end_minute INTEGER,created_at INTEGER);";
		 db.execSQL(cmd);
	 }
	 
	 /**
	  * For each mix01 row, creates an own timetable titled with its nick and copies the table00
	  * rows whose id equals that row's _num into courses and sessions. It drops mix01 and table00
	  * only when the whole copy completes without an exception.
	  */
	 public void moveFromTable00ToPrivateCourses(SQLiteDatabase db, long old_main_timetable_id) {
		long created_at = System.currentTimeMillis();
		// Drops friends outside the try block, so a failure here propagates out of onUpgrade.
		db.execSQL("DROP TABLE friends;");
		try {
			Cursor c = db.rawQuery("SELECT * FROM mix01",null);
			if(c.getCount() > 0) {
			    for(int i=0;i<c.getCount();i++) {
			    	c.moveToNext();
			    	String title = c.getString(c.getColumnIndex("nick"));
			    	long private_timetable_id = insertPrivateTimetableOwn(db,"",title,created_at);
			    	int mix01_num = c.getInt(c.getColumnIndex("_num"));
			    	boolean newMain = false;
			    	// When this row's _num equals the old id_main, preferences are pointed at the
			    	// new timetable. The last row in the loop also sets it unless it is the
			    	// matching row.
			    	if(mix01_num == old_main_timetable_id) {
			    		updatePrefMainTimetableId(db,private_timetable_id);
			    		newMain = true;
			    	}
			    	if(!newMain && i == c.getCount()-1) {
			    		updatePrefMainTimetableId(db,private_timetable_id);
			    	}
			    	
			    	Cursor cur = db.rawQuery("SELECT * from table00 WHERE id = "+mix01_num,null);
			    	while(cur.moveToNext()) {
			    		// Converts hour and minute to minutes from midnight; for example, 9:30
			    		// gives 570.
			    		int start_minute = cur.getInt(cur.getColumnIndex("starthour"))*60+cur.getInt(cur.getColumnIndex("startmin"));
			    		int end_minute = cur.getInt(cur.getColumnIndex("endhour"))*60+cur.getInt(cur.getColumnIndex("endmin"));
			    		
			    		int day_of_week;
			    		int old_day_of_week = cur.getInt(cur.getColumnIndex("day"));
			    		// Renumbers days with 7 wrapping to 1 and every other value moving up one,
			    		// so 1 becomes 2 and 6 becomes 7.
			    		if(old_day_of_week == 7) day_of_week = 1;
			    		else day_of_week = old_day_of_week+1;
			    		
			    		// The old note text goes into private_courses.note; upgradeTo125 later
			    		// copies it into private_notes.
			    		long private_course_id = insertPrivateCourse(db,private_timetable_id,cur.getString(cur.getColumnIndex("title")),"",cur.getString(cur.getColumnIndex("note")),cur.getInt(cur.getColumnIndex("color")),created_at);
			    		insertPrivateSession(db,private_course_id,cur.getString(cur.getColumnIndex("place")),day_of_week,start_minute,end_minute,created_at);
			    	}
			    	cur.close();
			    }
			}
			c.close();
			db.execSQL("DROP TABLE mix01;");	
		    db.execSQL("DROP TABLE table00;");	
		}catch(Exception e) {e.printStackTrace();}
	 }
	 
	 
	 /**
	  * Returns every title in the course table of the bundled file, in query order, or an empty
	  * list when that file is not open.
	  */
	 public List<String> getCourses()
	 {
		 List<String> results = new ArrayList<String>();

		 if(this.myDataBase == null) return results;
		 Cursor cursor = this.myDataBase.rawQuery("SELECT * FROM course", null);

		 if(cursor != null)
		 {
			 while(cursor.moveToNext()) { 
				 String course = cursor.getString(cursor.getColumnIndex("title"));
				 results.add(course);
			 }
		 }

		 cursor.close();

		 return results;
	 }
	 
	 /**
	  * Suggests up to 8 titles that start with the keyword but are not exactly equal to it; for
	  * example, "Math" can match "Mathematics" but not "Math". SQLite's LIKE ignores ASCII case. A
	  * null or empty keyword returns an empty list.
	  */
	 public List<String> getCourses(String keyword)
	 {
		 List<String> results = new ArrayList<String>();
		 
		 if(keyword == null || keyword.length() == 0 || this.myDataBase == null) {
			 return results;
		 }

		 Cursor cursor = this.myDataBase.rawQuery("SELECT * FROM course WHERE title <> ? AND title like ? limit 8", new String[]{keyword, keyword+"%"});

		 if(cursor != null)
		 {
			 while(cursor.moveToNext()) { 
				 String course = cursor.getString(cursor.getColumnIndex("title"));
				 results.add(course);
			 }
		 }

		 cursor.close();

		 return results;
	 }

	 /**
	  * Joins each timetable's courses with their notes and returns them newest first. Only title
	  * and color come from the course, so id, created_at and updated_at are read from the note
	  * row.
	  */
	 public List<Note> getNotesByTimetableId(SQLiteDatabase db,Long privateTableId)
	 {
		 List<Note> results = new ArrayList<Note>();

		 final Cursor cursor = db.rawQuery("SELECT course.title course_title, course.color, note.* FROM private_courses course JOIN private_notes note ON course.id=note.private_course_id WHERE course.private_timetable_id='"+privateTableId+"' ORDER BY note.created_at DESC", null);

		 if(cursor != null)
		 {
			 while(cursor.moveToNext()) {
				 Note note = new Note();
				 note.courseTitle = cursor.getString(cursor.getColumnIndex("course_title"));
				 note.color = cursor.getInt(cursor.getColumnIndex("color"));
				 note.privateCourseId = cursor.getLong(cursor.getColumnIndex("private_course_id"));
				 note.privateNotesId = cursor.getLong(cursor.getColumnIndex("id"));
				 note.content = cursor.getString(cursor.getColumnIndex("content"));
				 note.createdAt = cursor.getLong(cursor.getColumnIndex("created_at"));
				 note.updatedAt = cursor.getLong(cursor.getColumnIndex("updated_at"));

				 results.add(note);
			 }
		 }

		 cursor.close();

		 return results;
	 }
	 
	 /**
	  * Same join and ordering as getNotesByTimetableId, but filtered to the notes of one course.
	  */
	 public List<Note> getNotesByCourseId(SQLiteDatabase db,Long privateCourseId) {
		 List<Note> results = new ArrayList<Note>();

		 final Cursor cursor = db.rawQuery("SELECT course.title course_title, course.color, note.* FROM private_courses course JOIN private_notes note ON course.id=note.private_course_id WHERE note.private_course_id='"+privateCourseId+"' ORDER BY note.created_at DESC", null);

		 if(cursor != null)
		 {
			 while(cursor.moveToNext()) {
				 Note note = new Note();
				 note.courseTitle = cursor.getString(cursor.getColumnIndex("course_title"));
				 note.color = cursor.getInt(cursor.getColumnIndex("color"));
				 note.privateCourseId = cursor.getLong(cursor.getColumnIndex("private_course_id"));
				 note.privateNotesId = cursor.getLong(cursor.getColumnIndex("id"));
				 note.content = cursor.getString(cursor.getColumnIndex("content"));
				 note.createdAt = cursor.getLong(cursor.getColumnIndex("created_at"));
				 note.updatedAt = cursor.getLong(cursor.getColumnIndex("updated_at"));

				 results.add(note);
			 }
		 }

		 cursor.close();

		 return results;
	 }
	 

}
