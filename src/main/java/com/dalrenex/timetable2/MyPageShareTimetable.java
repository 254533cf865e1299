/*
 * Shows one saved timetable (the id comes from the launching intent) as a themed grid with day
 * headers, an hour column and its sessions. After a short delay it offers to save a screenshot of
 * the window as a PNG, or to save and share it. onCreate builds the views, then showTimetable
 * starts ProgressThread, whose message makes the handler open the choice dialog. export writes the
 * image and records its path in filename, which share then reads. An empty filename means the save
 * failed.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class MyPageShareTimetable extends Activity implements View.OnClickListener {

	private Context thisContext;
	
	public String[] logs= new String[50]; 
	private long private_timetable_id;
	
	private Calendar c;
	private int c_day_of_week = 0;
	private int[] c_days = new int[7];
	private String[] strWeek = new String[7];
	
	ProgressThread initThread;
	private int theme;
	private TextView txtDalreNex; 
	private View drawtime0;
	private RelativeLayout timetable00;
	private RelativeLayout layout_main;
	String[] strSelect = new String[3];
	/**
	 * The handler is created while the activity is being constructed, so its messages run on that
	 * thread's looper, where the dialog can be shown.
	 */
	private Handler handler = new Handler(){
	    	@Override
	        public void handleMessage(Message msg) {
	        	// Back may have closed the screen during the delay; a dialog needs a live window.
	        	if (isFinishing()) return;

	        	strSelect[0] = getString(R.string.save_img);
	        	strSelect[1] = getString(R.string.save_and_share);
	        	strSelect[2] = getString(android.R.string.cancel);
	        	AlertDialog.Builder ad = new AlertDialog.Builder(thisContext);
	        	ad.setItems(strSelect, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int id) {
	                    // Option 0 saves and closes. Option 1 saves and shares only if export left
	                    // a path; share closes the screen itself. Option 2 just closes.
	                    if(id == 0){
	                    	AbstractMain.setupEvent("Timetable", "Export", "");
	                    	export();
	                    	finish();
	                    }else if(id == 1){
	                    	AbstractMain.setupEvent("Timetable", "Share", "");
	                    	export();
	                    	if (filename.isEmpty()) finish();
	                    	else share();
	                    }else if(id == 2){
	                    	finish();
	                    }
	                    dialog.dismiss();
	                }
	            });
	            AlertDialog alert = ad.create();
	            alert.show();
	    	
	    	}
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_timetables_share);

        AbstractMain.setupAppview("MyPageShareTimetable");
        
        theme = aaMainDrawerActivity.theme;
        thisContext = this;
        
        Intent i = getIntent();
        // The launching intent must carry extras, or this throws. A missing key reads as 0.
        private_timetable_id = i.getExtras().getLong("private_timetable_id");
        
		theme = aaMainDrawerActivity.theme;        

        // Calendar days run from SUNDAY=1 to SATURDAY=7, so strWeek[0] holds Sunday's name.
        for(int ij=0;ij<7;ij++){
        	strWeek[ij] = DateUtils.getDayOfWeekString(ij+1, DateUtils.LENGTH_MEDIUM);        	
        }
        
        
        txtDalreNex = (TextView)findViewById(R.id.txtDalreNex);
        
        layout_main = (RelativeLayout)findViewById(R.id.layout_main);

        final RelativeLayout layout_left = (RelativeLayout) findViewById(R.id.layout_left);
        final RelativeLayout layout_top = (RelativeLayout) findViewById(R.id.layout_top);
        final RelativeLayout layout_table = (RelativeLayout) findViewById(R.id.layout_table);
        
        // This must run after layout_main and txtDalreNex are looked up, because initTheme styles
        // both.
        initTheme();
        
        c = Calendar.getInstance();
        c_day_of_week = c.get(Calendar.DAY_OF_WEEK);
        // This fills c_days, indexed from Sunday=0, with the day-of-month numbers of today and the
        // six days after it. For example, on a Wednesday (DAY_OF_WEEK 4), i22 runs from 3 to 9.
        // Slots 3 to 6 get Wednesday to Saturday, and 7 to 9 wrap to slots 0 to 2 for the next
        // Sunday to Tuesday.
        for(int i22=c_day_of_week-1;i22<c_day_of_week+6;i22++){
        	if(i22>=7){
        		c_days[i22-7] = c.get(Calendar.DAY_OF_MONTH);
        	}else{
        		c_days[i22] = c.get(Calendar.DAY_OF_MONTH);
        	}
        	c.add(Calendar.DAY_OF_MONTH, 1);
        }
        
        
        // The grid, the weekday header and the hour column all take their hour range, format and
        // theme from the shared settings in aaMainDrawerActivity.
        layout_table.addView( new DrawTableTable( this, false, aaMainDrawerActivity.theme ) );
		layout_top.addView( new DrawTableTopDayOfWeeks( this, 0, false, aaMainDrawerActivity.theme ));
		layout_left.addView( new DrawTableLeftHours( thisContext, aaMainDrawerActivity.start_hour, aaMainDrawerActivity.end_hour, aaMainDrawerActivity.hour_format, aaMainDrawerActivity.theme ));
		
		timetable00 = (RelativeLayout)findViewById(R.id.timetable00);

		showTimetable(private_timetable_id);
        
        
    }
    
	private void showTimetable(long private_timetable_id){
		
		// The sessions of the chosen timetable are drawn in their own layer over the grid. The
		// thread then delays the save/share prompt.
		drawtime0 = new DrawSessions(this, private_timetable_id, aaMainDrawerActivity.theme);
		timetable00.addView(drawtime0);
	    initThread   = new ProgressThread(handler);
	    initThread.start();
	}
    
	private void share(){

	    Intent share = new Intent(Intent.ACTION_SEND);
	    share.setType("image/png"); 

	    // The path comes from the latest successful export. The image is passed as a file Uri.
	    Uri uri = Uri.fromFile(new File(filename));
	    share.putExtra(Intent.EXTRA_STREAM, uri);
	    startActivity(Intent.createChooser(share, "Share Image"));
	    finish();
	    
	}
	
	/**
	 * This holds the absolute path of the last PNG written. It is reset to empty when export
	 * fails, and the share option checks for that.
	 */
	private String filename = ""; 
	private void export(){
		// The root view's drawing cache captures the whole window, including the background,
		// header and timetable. createBitmap makes a separate bitmap from that cache.
		View v = layout_main.getRootView();
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap srcimg = Bitmap.createBitmap(v.getDrawingCache());

		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DalreNex");
		if(dir.exists() == false){
    		dir.mkdirs();
    	}
    	
		// The millisecond timestamp in the name keeps each export from overwriting an earlier one.
		String path = dir + "/dalrenex" +System.currentTimeMillis()+ ".png";
		File f = new File(path);
		filename = path;
		try {
			FileOutputStream out = new FileOutputStream(f);
			srcimg.compress(Bitmap.CompressFormat.PNG, 100, out);
			
			// This asks the media scanner to index external storage, so the new image can appear
			// in gallery apps.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
			Toast.makeText(this, getString(R.string.save_complete)+"\n(" + path + ")", Toast.LENGTH_SHORT).show();
			
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the path is cleared and the partial file deleted, so the share option
			// closes the screen instead of sending a missing file.
			filename = "";
			f.delete();
			Toast.makeText(this, String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
		}
	}
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean dispatchKeyEvent(KeyEvent event) {

    	// Both the down and up events of Back are consumed, so the default back handling never
    	// runs. Only the down event finishes, with result code 999.
    	if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){

            int action = event.getAction();

            if (action == KeyEvent.ACTION_DOWN) {            	

            	setResult(999);
        		this.finish(); 
        		
            }
            return true;

            
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
	

	

	private void initTheme(){

		// The text defaults to grey. Only themes 105, 101, 102, 103 and 104 give it a different
		// colour. Theme 999 takes its background from a colour stored in aaMainDrawerActivity.
		int txt_color = Color.rgb( 136, 136, 136 );

		switch(theme){
		case 999:
			layout_main.setBackgroundColor(aaMainDrawerActivity.new_color_bg );
			break;
		case 105:
			layout_main.setBackgroundColor(Color.WHITE);
			txt_color = Color.rgb(255, 153, 153);
			break;
        case 106:
            layout_main.setBackgroundColor(Color.parseColor("#e4ede9"));
            break;
		case 101:
			layout_main.setBackgroundResource(R.drawable.bg_repeat_101);
			txt_color = Color.rgb(148, 111, 85);
			break;
		case 102:
			layout_main.setBackgroundColor( getResources().getColor( R.color.col_102_bg) );
			txt_color = Color.rgb(239, 116, 116);
			break;
		case 103:
			layout_main.setBackgroundResource(R.drawable.bg_repeat_103);
			txt_color = Color.rgb(102, 102, 102);
			break;
		case 104:
			layout_main.setBackgroundResource(R.drawable.bg_repeat_104);
			txt_color = Color.rgb(147, 147, 147);
			break;
		// 03 and 04 are octal literals, equal to 3 and 4.
		case 03:
			layout_main.setBackgroundColor( getResources().getColor( R.color.col_03_left_bg ) );	
			break;
		case 04:
			layout_main.setBackgroundColor( getResources().getColor( R.color.col_04_left_bg ) );	
			break;
		default:
			layout_main.setBackgroundColor( getResources().getColor( R.color.col_02_bg ) );
			break;
		}
		txtDalreNex.setTextColor(txt_color);

	}
	
	
	@Override
	public void onPause(){ 
		super.onPause();
	}

	@Override
	public void onDestroy(){
		
		// View references are dropped before the framework tears the activity down.
		layout_main = null;
		
		drawtime0 = null;
		timetable00 = null;
		
		super.onDestroy();
		System.gc();
	}
	
	@Override
	public void onClick(View v) {   
		// Redraws whichever view was clicked.
		v.invalidate();
	}

	// Waits briefly, then signals the handler to show the save/share dialog
	private class ProgressThread extends Thread {
        private Handler mHandler;
        private int retry_cnt = 0;
        ProgressThread(Handler h) {
                mHandler = h;
        }
        public void run() {

            // In the normal case, one 500 ms sleep succeeds, retry_cnt is set to 4 and one message
            // is sent, so the dialog appears about half a second after start. If a sleep is
            // interrupted, the count goes up and the thread waits again. After four failed tries
            // the loop ends without sending anything.
            while(retry_cnt != 4){
                try{ 
                	
                    sleep(500);
                    retry_cnt = 4;
                    Message msg = mHandler.obtainMessage();
                    Bundle b = new Bundle();
                    msg.setData(b);

            		mHandler.sendMessage(msg);
                    
                }catch(Exception e){
                	e.printStackTrace();
                	retry_cnt = retry_cnt + 1;
                	try{
	                	sleep(500);
                	}catch(Exception es){es.printStackTrace();}
                }
            }

        }
	}
}
