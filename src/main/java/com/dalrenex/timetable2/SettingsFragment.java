/*
 * Builds a settings screen whose controls read and write static preferences held on
 * aaMainDrawerActivity: days of the week, start and end hour, hour format, widget timetable and
 * transparency, and login state. onCreateView inflates the layout, copies those values into labels
 * and radio groups, and registers this fragment as the click and checked-change listener for most
 * controls. onClick then changes the shared fields and redraws the affected labels. For every
 * click it handles other than btnMenu, it also writes the timetable preferences through
 * AbstractMain.dbHelper and sets result 555 on the host activity. onActivityResult refreshes the
 * calendar row and finishes the host when a child screen reports back.
 */
package com.dalrenex.Timetable2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Acts as the single listener for its buttons, so onClick dispatches by comparing the clicked view
 * against each stored field reference.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Application context, used as the source context for the Intents that start child activities
	 * in onClick.
	 */
	private Context thisContext;
	/**
	 * Three choices each: indexes 0 to 2 are Friday, Saturday and Sunday for the end day, and
	 * Saturday, Sunday and Monday for the start day. This matches the ids assigned in
	 * onCreateView.
	 */
	private RadioButton[] endday = new RadioButton[3];
	private RadioButton[] startday = new RadioButton[3];
	private RadioGroup enddayGroup, startdayGroup;
	/**
	 * Index into strTrans, so valid values are 0 to 4; the transparency dialog stores the tapped
	 * row position here.
	 */
	private int widget_transparent;
	/**
	 * Id of the private timetable chosen for the widget; it is always saved together with
	 * widget_transparent through updatePrefWidget.
	 */
	private long widget_timetable_id;
	private ImageButton  facebookButton, twitterButton, btnMenu, shareButton;
    private Button notificationButton, logoutButton, hourFormat12Button, hourFormat24Button, upgradeButton;
    private RelativeLayout btnWidget, btnWidgetTransparent, calendarButton;
	private ImageView calendarImageView;
    private Button btnSMinus, btnSPlus, btnEMinus, btnEPlus;
    private TextView txtSHour, txtEHour, calendarTextView, widgetTextView, widgetTransparentTextView;
    private String strSHour, strEHour;
    /**
     * Parallel arrays filled from the same cursor row, so timetableIds[j] belongs to
     * timetableTitles[j]. The widget picker relies on this when it maps a tapped title back to an
     * id.
     */
    private long[] timetableIds;
	private String[] timetableTitles;
	private int count = 0;
	/**
	 * Labels for the transparency picker; widget_transparent indexes this array, so changing its
	 * length changes the valid range of that stored value.
	 */
	private String[] strTrans = {"100%", "80%", "50%", "20%", "0%"};

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		
	    thisContext = this.getActivity().getApplicationContext();
	    
		View rootView = inflater.inflate(R.layout.settings_fragment, container, false);
		facebookButton = (ImageButton) rootView.findViewById(R.id.button_facebook);
        twitterButton = (ImageButton) rootView.findViewById(R.id.button_twitter);
        shareButton  = (ImageButton) rootView.findViewById(R.id.button_share);
        upgradeButton  = (Button) rootView.findViewById(R.id.button_upgrade);
		upgradeButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        
		btnMenu = (ImageButton) rootView.findViewById(R.id.menu_button);
		// Has its own listener, so clicks on this button do not reach onClick or its preference
		// save.
		btnMenu.setOnClickListener(new View.OnClickListener() { 
	           public void onClick(View v) {                 
	                aaMainDrawerActivity.openDrawer(); 
	            } 
	        });
		calendarImageView = (ImageView) rootView.findViewById(R.id.imageview_calendar);
        calendarTextView = (TextView) rootView.findViewById(R.id.textview_calendar);
        widgetTextView = (TextView) rootView.findViewById(R.id.txt_widget);
        widgetTransparentTextView = (TextView) rootView.findViewById(R.id.txt_widget_transparent);
        
        // Local copies of the static widget settings; each picker writes its change back to
        // aaMainDrawerActivity as well.
        widget_timetable_id = aaMainDrawerActivity.widget_timetable_id;
        widget_transparent = aaMainDrawerActivity.widget_transparent;
        btnWidget = (RelativeLayout) rootView.findViewById(R.id.btn_widget);
        btnWidgetTransparent = (RelativeLayout) rootView.findViewById(R.id.btn_widget_transparent);

        // Requires widget_transparent to already be within 0 to 4, since it is used directly as an
        // array index.
        widgetTransparentTextView.setText(strTrans[widget_transparent]);

        try {
        	// Selects rows whose timetable_id is 0; each row adds an id and a title to the widget
        	// picker arrays.
        	Cursor c = AbstractMain.db.rawQuery("SELECT * FROM private_timetables WHERE timetable_id = 0;", null);
        	// An empty result jumps to the catch below, which leaves count at 0 and both arrays
        	// unassigned.
        	if (c.getCount()==0) throw new Exception();

        	count = c.getCount();
        	timetableTitles = new String[count];
            timetableIds = new long[count];
            for (int j=0; j<count; j++) {
                c.moveToNext();
                timetableIds[j] = c.getLong(c.getColumnIndex("id"));
                timetableTitles[j] = c.getString(c.getColumnIndex("title"));
                // Shows the title of the timetable currently chosen for the widget; if no row
                // matches, the label keeps its layout text.
                if (c.getLong(c.getColumnIndex("id"))==widget_timetable_id)
					widgetTextView.setText(timetableTitles[j]);
            }

            c.close();
        }
        catch (Exception e) {  }

        btnWidget.setOnClickListener(this);
        btnWidgetTransparent.setOnClickListener(this);
        
        notificationButton = (Button) rootView.findViewById(R.id.button_notification);
		logoutButton = (Button) rootView.findViewById(R.id.button_logout);
		notificationButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
        // user_login 0 is treated as signed out, so the same button offers login; onClick uses the
        // same test to choose between the sign-up and logout screens.
        if (aaMainDrawerActivity.user_login==0)
			logoutButton.setText(getString(R.string.login));
		else
			logoutButton.setText(getString(R.string.logout));
		
		calendarButton = (RelativeLayout) rootView.findViewById(R.id.button_calendar);
		// Below API level 14 the calendar row is removed instead of being given a click handler.
		if (Build.VERSION.SDK_INT >= 14) {
			calendarButton.setOnClickListener(this);
		} 
		else {
			calendarButton.setVisibility(View.GONE);
		} 	
		hourFormat12Button = (Button) rootView.findViewById(R.id.button_hour_format_12);
		hourFormat24Button = (Button) rootView.findViewById(R.id.button_hour_format_24);
		hourFormat12Button.setOnClickListener(this);
		hourFormat24Button.setOnClickListener(this);
		// hour_format 0 is 12-hour and any other value is 24-hour; the active format gets the
		// darker #333333 text and the other is greyed.
		if (aaMainDrawerActivity.hour_format==0) {
			hourFormat12Button.setTextColor(Color.parseColor("#333333"));
			hourFormat24Button.setTextColor(Color.parseColor("#CCCCCC"));
		}
		else {
			hourFormat12Button.setTextColor(Color.parseColor("#CCCCCC"));
			hourFormat24Button.setTextColor(Color.parseColor("#333333"));
		}
		// start_hour runs from 0 to 23, while end_hour can reach 47, and values of 24 and above
		// mean the next day. Example: end_hour 30 shows the next-day text, a newline and "6 AM",
		// and end_hour 40 shows "4 PM" (40 - 36).
		if (aaMainDrawerActivity.hour_format==0) {
	        	if (aaMainDrawerActivity.start_hour==0)
	        		strSHour = "12 AM";
	        	else if (aaMainDrawerActivity.start_hour<=11)
	        		strSHour = String.valueOf(aaMainDrawerActivity.start_hour) + " AM";
	        	else if (aaMainDrawerActivity.start_hour==12)
	        		strSHour = "12 PM";
	        	else if (aaMainDrawerActivity.start_hour<=23)
	            	strSHour = String.valueOf(aaMainDrawerActivity.start_hour-12) + " PM";
	        	// No branch covers end_hour 0; onClick never lowers end_hour below 1, which keeps
	        	// it inside the 1 to 47 range these branches handle.
	        	if (aaMainDrawerActivity.end_hour<=11)
	            	strEHour = String.valueOf(aaMainDrawerActivity.end_hour) + " AM";
	        	else if (aaMainDrawerActivity.end_hour==12)
	        		strEHour = "12 PM";
	        	else if (aaMainDrawerActivity.end_hour<=23)
	            	strEHour = String.valueOf(aaMainDrawerActivity.end_hour-12) + " PM";
	        	else if (aaMainDrawerActivity.end_hour==24)
	            	strEHour = getString(R.string.next_day)+"\n12 AM";
	        	else if (aaMainDrawerActivity.end_hour<=36)
	        		strEHour = getString(R.string.next_day)+"\n" +String.valueOf(aaMainDrawerActivity.end_hour-24) + " AM";
	        	else if (aaMainDrawerActivity.end_hour<=47)
	        		strEHour = getString(R.string.next_day)+"\n" +String.valueOf(aaMainDrawerActivity.end_hour-36) + " PM";
	        }
        else {
	        	// In 24-hour mode a next-day end hour drops 24, so end_hour 30 shows the next-day
	        	// text and "6".
	        	strSHour = String.valueOf(aaMainDrawerActivity.start_hour);
	        	if (aaMainDrawerActivity.end_hour>=24)
	        		strEHour = getString(R.string.next_day)+"\n" + String.valueOf(aaMainDrawerActivity.end_hour-24);
	        	else
	        		strEHour = String.valueOf(aaMainDrawerActivity.end_hour);
        }
        endday[0] = (RadioButton)  rootView.findViewById(R.id.endday0);
        endday[1] = (RadioButton)  rootView.findViewById(R.id.endday1);
        endday[2] = (RadioButton)  rootView.findViewById(R.id.endday2);
        startday[0] = (RadioButton)  rootView.findViewById(R.id.startday0);
        startday[1] = (RadioButton)  rootView.findViewById(R.id.startday1);
        startday[2] = (RadioButton)  rootView.findViewById(R.id.startday2);
        endday[0].setText(DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_MEDIUM));
        endday[1].setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_MEDIUM));
        endday[2].setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_MEDIUM));
        startday[0].setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_MEDIUM));
        startday[1].setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_MEDIUM));
        startday[2].setText(DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_MEDIUM));
        // radio button ids double as Calendar day-of-week values
        endday[0].setId(Calendar.FRIDAY);
        endday[1].setId(Calendar.SATURDAY);
        endday[2].setId(Calendar.SUNDAY);
        enddayGroup = (RadioGroup)  rootView.findViewById(R.id.enddayGroup);
        // This check happens before the checked-change listeners are attached in the loop below,
        // so that loop colours the stored choice white itself.
        enddayGroup.check(aaMainDrawerActivity.end_day_of_week);
        startday[0].setId(Calendar.SATURDAY);
        startday[1].setId(Calendar.SUNDAY);
        startday[2].setId(Calendar.MONDAY);
        startdayGroup = (RadioGroup)  rootView.findViewById(R.id.startdayGroup);
        startdayGroup.check(aaMainDrawerActivity.start_day_of_week);
        // Each day button has two listeners: the click stores the days and enforces the allowed
        // start and end pairs in onClick, and the checked-change listener recolours the button.
        for (int i=0; i<3; i++) {
        	endday[i].setOnClickListener(this);
        	startday[i].setOnClickListener(this);
        	endday[i].setOnCheckedChangeListener(this);
            startday[i].setOnCheckedChangeListener(this);
        	if (endday[i].getId()==aaMainDrawerActivity.end_day_of_week)
        		endday[i].setTextColor(Color.WHITE);
        	if (startday[i].getId()==aaMainDrawerActivity.start_day_of_week)
        		startday[i].setTextColor(Color.WHITE);
        }
        txtSHour = (TextView) rootView.findViewById(R.id.txtSHour);
        txtSHour.setText(strSHour);
        txtEHour = (TextView) rootView.findViewById(R.id.txtEHour);
        txtEHour.setText(strEHour);
        txtSHour.setText(strSHour);
        txtEHour.setText(strEHour);
        btnSMinus = (Button)  rootView.findViewById(R.id.btnSMinus);
        btnSPlus = (Button)  rootView.findViewById(R.id.btnSPlus);
        btnEMinus = (Button)  rootView.findViewById(R.id.btnEMinus);
        btnEPlus = (Button)  rootView.findViewById(R.id.btnEPlus);
        btnSMinus.setOnClickListener(this);
        btnSPlus.setOnClickListener(this);
        btnEMinus.setOnClickListener(this);
        btnEPlus.setOnClickListener(this);
        
        // At creation, a negative calID only reveals the image; otherwise the calendar name from
        // aaHomeFragment fills the text.
        if (aaMainDrawerActivity.calID<0)
        	calendarImageView.setVisibility(View.VISIBLE);
        else
        	calendarTextView.setText(aaHomeFragment.calendar_name);  
        
        // Hides the upgrade button for one specific value of AbstractMain.platform.
        if (AbstractMain.platform.equals("xiaomi"))
        	upgradeButton.setVisibility(View.GONE);
        
	    return rootView;
	}

	/**
	 * Colours a day button white when checked and grey (146,146,146) when unchecked. This applies
	 * whether the user tapped it or onClick forced it through RadioGroup.check.
	 */
	@Override
    public void onCheckedChanged(CompoundButton v, boolean checked) {
        if (checked) {
        	v.setTextColor(Color.WHITE);
        }
        else
            v.setTextColor(Color.rgb(146, 146,146));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

	/**
	 * The branches are independent ifs, so after the matching one runs, the method still continues
	 * to the day, hour and save steps at the end.
	 */
	@Override
	public void onClick(View v) {

		if (v == notificationButton) {
	 		// Of the request codes used here, onActivityResult tests only 1610 and 1110 directly;
	 		// the others matter only through a returned result of 555.
	 		Intent intent = new Intent(thisContext, SettingsNotification.class);
	        startActivityForResult(intent, 9080);
	 	}

        if (v == upgradeButton) {
            Intent intent_upgrade = new Intent(thisContext, UpgradeActivity.class);
            startActivityForResult(intent_upgrade, 9971);
        }

        // Records an event through AbstractMain.setupEvent, then sends a plain-text share intent
        // through the system chooser.
        if (v == shareButton) {
            AbstractMain.setupEvent("Planora", "Share App Link", "");
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "[Planora Planner]\n" +
                    "Android:\n" +
                    "https://play.google.com/store/apps/details?id=com.example.planora\n" +
                    "iOS:\n" +
                    "https://itunes.apple.com/app/planora/id000000000");
            startActivity(Intent.createChooser(intent, getString(R.string.share_app_link)));
        }
        // Opens the page in whatever app handles ACTION_VIEW for that URL, after recording an
        // event.
        if (v == facebookButton) {
            AbstractMain.setupEvent("Planora", "FacebookPage", "");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://www.facebook.com/Planora"));
            startActivity(intent);
        }
        if (v == twitterButton) {
            AbstractMain.setupEvent("Planora", "Twitter", "");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://www.twitter.com/PlanoraApp/"));
            startActivity(intent);
        }

        // The dialog lists timetableTitles, and the tapped position also indexes timetableIds. The
        // choice is copied to the static field and saved together with the current transparency.
        if (v == btnWidget) {
            AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());

            ad.setItems( timetableTitles, new DialogInterface.OnClickListener() {
                public void onClick( DialogInterface dialog, int id) {
                    widget_timetable_id = timetableIds[id];
                    aaMainDrawerActivity.widget_timetable_id = timetableIds[id];
                    widgetTextView.setText(timetableTitles[id]);
                    // Both widget preferences are written together, so the current transparency is
                    // saved again along with the new timetable id.
                    AbstractMain.dbHelper.updatePrefWidget(AbstractMain.db,widget_timetable_id,widget_transparent);
                    dialog.dismiss();
                }
            });
            AlertDialog alert = ad.create();
            alert.show();

        }
        if (v == btnWidgetTransparent) {
            AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
            // The tapped row position becomes the stored transparency index; for example, choosing
            // "50%" stores 2, which is saved with the current widget timetable id.
            ad.setItems( strTrans, new DialogInterface.OnClickListener() {
                public void onClick( DialogInterface dialog, int id) {
                    aaMainDrawerActivity.widget_transparent = id;
                    widget_transparent = id;
                    widgetTransparentTextView.setText(strTrans[id]);
                    AbstractMain.dbHelper.updatePrefWidget(AbstractMain.db, widget_timetable_id, widget_transparent);
                    dialog.dismiss();
                }
            });
            AlertDialog alert = ad.create();
            alert.show();
        }

		// Opens the calendar walkthrough at position 2; its return arrives as request 1610, which
		// refreshes the calendar row in onActivityResult.
		if (v == calendarButton) {
			Intent intent_tutorial_calendar = new Intent(thisContext, WalkthroughCalendarActivity.class);
	        intent_tutorial_calendar.putExtra("position", 2);
	        startActivityForResult(intent_tutorial_calendar, 1610);
		}
		
		// When signed out this opens sign-up under request 1110, and a non-cancelled result
		// finishes the host in onActivityResult; when signed in it opens the logout screen.
		if (v == logoutButton) {
			if (aaMainDrawerActivity.user_login==0) {
				Intent intent_sign_up = new Intent(thisContext, UserSignUpGetStarted.class);
				startActivityForResult(intent_sign_up, 1110);
			}
			else {
		 		Intent intent = new Intent(thisContext, UserLogout.class);
		        startActivityForResult(intent, 1999);
		 	}
		}
		
		// By the time onClick runs, the tap has already changed the radio group, so the checked
		// ids, which equal Calendar day constants, are copied straight into the stored start and
		// end days.
		for (int i=0; i<3; i++) {
			if (v == startday[i]) {
				aaMainDrawerActivity.start_day_of_week = startdayGroup.getCheckedRadioButtonId();
				aaMainDrawerActivity.end_day_of_week = enddayGroup.getCheckedRadioButtonId();
			}
			if (v == endday[i]) {
				aaMainDrawerActivity.start_day_of_week = startdayGroup.getCheckedRadioButtonId();
				aaMainDrawerActivity.end_day_of_week = enddayGroup.getCheckedRadioButtonId();
			}
		}
		// A Saturday start forces a Friday end; a Sunday start while Sunday is the end moves the
		// end to Saturday. The stored days are copied again after each forced check.
		if (v == startday[0]) {
			enddayGroup.check(Calendar.FRIDAY);
			aaMainDrawerActivity.start_day_of_week = startdayGroup.getCheckedRadioButtonId();
			aaMainDrawerActivity.end_day_of_week = enddayGroup.getCheckedRadioButtonId();
		}
		if (v == startday[1])
			if (enddayGroup.getCheckedRadioButtonId()==Calendar.SUNDAY) {
				enddayGroup.check(Calendar.SATURDAY);
				aaMainDrawerActivity.start_day_of_week = startdayGroup.getCheckedRadioButtonId();
				aaMainDrawerActivity.end_day_of_week = enddayGroup.getCheckedRadioButtonId();
			}
		// A Saturday end while Saturday is the start moves the start to Sunday, and a Sunday end
		// forces a Monday start. Together these rules allow a Saturday start only with a Friday
		// end, a Sunday start with a Friday or Saturday end, and a Monday start with any end.
		if (v == endday[1])
			if (startdayGroup.getCheckedRadioButtonId()==Calendar.SATURDAY) {
				startdayGroup.check(Calendar.SUNDAY);
				aaMainDrawerActivity.start_day_of_week = startdayGroup.getCheckedRadioButtonId();
				aaMainDrawerActivity.end_day_of_week = enddayGroup.getCheckedRadioButtonId();
			}
		if (v == endday[2])
			if (startdayGroup.getCheckedRadioButtonId()!=Calendar.MONDAY) {
				startdayGroup.check(Calendar.MONDAY);
				aaMainDrawerActivity.start_day_of_week = startdayGroup.getCheckedRadioButtonId();
				aaMainDrawerActivity.end_day_of_week = enddayGroup.getCheckedRadioButtonId();
			}
		
		// hour_format 0 is 12-hour and 1 is 24-hour; the new value is saved with the other
		// timetable preferences at the end of this method.
		if (v == hourFormat12Button) {
			aaMainDrawerActivity.hour_format = 0;
			hourFormat12Button.setTextColor(Color.parseColor("#333333"));
			hourFormat24Button.setTextColor(Color.parseColor("#CCCCCC"));
		}
		if (v == hourFormat24Button) {
			aaMainDrawerActivity.hour_format = 1;
			hourFormat24Button.setTextColor(Color.parseColor("#333333"));
			hourFormat12Button.setTextColor(Color.parseColor("#CCCCCC"));
		}
		
		// Keeps start_hour in 0 to 23, end_hour in 1 to 47, and the span end_hour - start_hour
		// between 1 and 24, by moving the other bound whenever a step would break that span.
		// Example: with start 9 and end 10, start plus gives start 10 and a span of 0, so end
		// moves to 11.
		if (v == btnSPlus || v == btnSMinus || v == btnEPlus || v == btnEMinus) {
			// Lowering the start from a 24-hour span, for example 8 to 7 with end 32, makes the
			// span 25, so end drops to 31.
			if (v == btnSMinus)
				if (aaMainDrawerActivity.start_hour>0) {
					aaMainDrawerActivity.start_hour -= 1;
					if (aaMainDrawerActivity.end_hour-aaMainDrawerActivity.start_hour==25)
						aaMainDrawerActivity.end_hour -= 1;
				}
			if (v == btnSPlus)
				if (aaMainDrawerActivity.start_hour<23) {
					aaMainDrawerActivity.start_hour += 1;
					if (aaMainDrawerActivity.end_hour-aaMainDrawerActivity.start_hour==0)
						aaMainDrawerActivity.end_hour += 1;
				}
			// Lowering the end onto the start, for example end 10 to 9 with start 9, pulls start
			// down to 8; since end stays at 1 or more, start cannot drop below 0 here.
			if (v == btnEMinus)
				if (aaMainDrawerActivity.end_hour>1) {
					aaMainDrawerActivity.end_hour -= 1;
					if (aaMainDrawerActivity.end_hour-aaMainDrawerActivity.start_hour==0)
						aaMainDrawerActivity.start_hour -= 1;
				}
			// Raising the end past a 24-hour span, for example start 8 with end 32 to 33, pushes
			// start to 9; because end is capped at 47, start stays at most 23.
			if (v == btnEPlus)
				if (aaMainDrawerActivity.end_hour<47) {
					aaMainDrawerActivity.end_hour += 1;
					if (aaMainDrawerActivity.end_hour-aaMainDrawerActivity.start_hour==25)
						aaMainDrawerActivity.start_hour += 1;
				}
			// Uses the same formatting as onCreateView so the labels match the new hours, and
			// reapplies the button colours for the current format.
			if (aaMainDrawerActivity.hour_format==0) {
				hourFormat12Button.setTextColor(Color.parseColor("#333333"));
				hourFormat24Button.setTextColor(Color.parseColor("#CCCCCC"));
				if (aaMainDrawerActivity.start_hour==0)
	        		strSHour = "12 AM";
	        	else if (aaMainDrawerActivity.start_hour<=11)
	        		strSHour = String.valueOf(aaMainDrawerActivity.start_hour) + " AM";
	        	else if (aaMainDrawerActivity.start_hour==12)
	        		strSHour = "12 PM";
	        	else if (aaMainDrawerActivity.start_hour<=23)
	            	strSHour = String.valueOf(aaMainDrawerActivity.start_hour-12) + " PM";
	        	if (aaMainDrawerActivity.end_hour<=11)
	            	strEHour = String.valueOf(aaMainDrawerActivity.end_hour) + " AM";
	        	else if (aaMainDrawerActivity.end_hour==12)
	        		strEHour = "12 PM";
	        	else if (aaMainDrawerActivity.end_hour<=23)
	            	strEHour = String.valueOf(aaMainDrawerActivity.end_hour-12) + " PM";
	        	else if (aaMainDrawerActivity.end_hour==24)
	            	strEHour = getString(R.string.next_day)+"\n12 AM";
	        	else if (aaMainDrawerActivity.end_hour<=36)
	        		strEHour = getString(R.string.next_day)+"\n" +String.valueOf(aaMainDrawerActivity.end_hour-24) + " AM";
	        	else if (aaMainDrawerActivity.end_hour<=47)
	        		strEHour = getString(R.string.next_day)+"\n" +String.valueOf(aaMainDrawerActivity.end_hour-36) + " PM";
			}
			else {
				hourFormat12Button.setTextColor(Color.parseColor("#CCCCCC"));
				hourFormat24Button.setTextColor(Color.parseColor("#333333"));
				strSHour = String.valueOf(aaMainDrawerActivity.start_hour);
				if (aaMainDrawerActivity.end_hour>=24)
	        		strEHour = getString(R.string.next_day)+"\n" + String.valueOf(aaMainDrawerActivity.end_hour-24);
				else
					strEHour = String.valueOf(aaMainDrawerActivity.end_hour);
			}
			txtSHour.setText(strSHour);
			txtEHour.setText(strEHour);
		}
		
		if (v== btnMenu) {
			 getActivity().setResult(555);
		     getActivity().onBackPressed();
		}
		else {
			// Saves all five timetable preferences on every handled click, even one that changed
			// none of them, then sets result 555 on the host activity.
			AbstractMain.dbHelper.updatePrefTimetable(AbstractMain.db, aaMainDrawerActivity.start_day_of_week, 
					aaMainDrawerActivity.end_day_of_week, aaMainDrawerActivity.start_hour, 
					aaMainDrawerActivity.end_hour, aaMainDrawerActivity.hour_format);
			getActivity().setResult(555);
		 }
		v.invalidate();	
	}
	
    /**
     * Runs when a child activity started from onClick returns; it refreshes the calendar row and
     * decides whether the host activity should finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the calendar walkthrough, a negative calID shows the image and clears the name.
        // Otherwise the image is hidden, with INVISIBLE keeping its space, and the calendar name
        // is shown.
        if (requestCode == 1610) {
        	if (aaMainDrawerActivity.calID<0) {
        		calendarImageView.setVisibility(View.VISIBLE);
        		calendarTextView.setText("");
        		}
        	else {
        		calendarImageView.setVisibility(View.INVISIBLE);
        		calendarTextView.setText(aaHomeFragment.calendar_name);
        	}
        }
        
        // resultCode 0 is Activity.RESULT_CANCELED, so any other sign-up outcome sets 555 and
        // finishes the host.
        if (requestCode == 1110 && resultCode != 0) {
        	getActivity().setResult(555);
        	getActivity().finish();
        }
		
        // A child returning 555 has that code passed up to the host, which then finishes; this
        // check runs for every request code.
        if (resultCode==555) {
        	getActivity().setResult(555);
        	getActivity().finish();
        }
    }
}
