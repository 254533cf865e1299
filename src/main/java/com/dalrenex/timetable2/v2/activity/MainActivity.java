/*
 * Runs the app's main timetable screen, a sliding-menu activity that also acts as a shared store,
 * since its public static fields hold preferences, colors, the date and grid geometry that other
 * classes read. onCreate reads the "goTo" extra, calls loadData to fill those fields from
 * SharedPreferences and the preferences and colors tables, then installs the content fragment and
 * the left menu, and routes to settings or the community screen. onStart calls initValuables,
 * which applies flags from the news table, sets up or hides ads, recomputes the grid size and
 * prunes timetables. Push registration with GCM runs only when the flag is set; onResume refreshes
 * the left menu and every home-screen widget, and onDestroy saves the ad count and calendar
 * settings.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dalrenex.timetable2.v2.activity.BaseFragmentActivity;
import com.dalrenex.Timetable2.AppWidget1;
import com.dalrenex.Timetable2.AppWidget2;
import com.dalrenex.Timetable2.AppWidget3;
import com.dalrenex.Timetable2.AppWidget4;
import com.dalrenex.Timetable2.AppWidget4HD;
import com.dalrenex.Timetable2.AppWidget5;
import com.dalrenex.Timetable2.AppWidget6;
import com.dalrenex.Timetable2.AppWidgetProviderTimetable;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.services.RegisterGCMService;
import com.dalrenex.Timetable2.v2.fragment.LeftMenuFragment;
import com.dalrenex.Timetable2.v2.fragment.MixFragment;
import com.dalrenex.Timetable2.v2.fragment.RightMenuFragment;
import com.dalrenex.Timetable2.v2.fragment.SettingsFragment;
import com.dalrenex.Timetable2.v2.fragment.TimetableFragment;
import com.dalrenex.Timetable2.v2.utils.DrawColorUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Most fields are public static so fragments, widgets and services can read them without a
 * reference to this activity; they outlive the activity and keep their values across instances in
 * the same process.
 */
public class MainActivity extends BaseFragmentActivity {
	/**
	 * The fragment shown in content_frame; onCreate restores it from the saved state or falls back
	 * to a TimetableFragment, and addContent replaces it.
	 */
	private Fragment content;
	private LeftMenuFragment leftMenu;
	private RightMenuFragment rightMenu;
	private RelativeLayout layout_ad;

	private InterstitialAd mInterstitialAd;

	/**
	 * Filled by loadData: the c_ fields are a snapshot of the clock at load time, the day-of-week
	 * fields hold Calendar constants such as Calendar.MONDAY, and is_premium equal to 9 makes
	 * initValuables hide the ads.
	 */
	public static int c_day, c_year, c_month, c_day_of_week, c_hour, c_min,
			start_day_of_week, end_day_of_week, start_hour, end_hour, is_premium, theme,
			orgEndDay, hour_format;
	/**
	 * widget_timetable_id is read with getInt in loadData and widened to long.
	 */
	public static long c_millis, main_timetable_id, widget_timetable_id;
	public static boolean display_today, display_c_time;

	private String regid;
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private GoogleCloudMessaging gcm;
	private long firstRunMillis;
	private static int notifications_on;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	static TelephonyManager tm;
	public static String device, user_email, locale, Iso, user_name,
			main_timetable_title, c_theme_title;
	public static long user_id;
	public static int user_login, user_with_facebook, widget_transparent,
			c_theme_id, c_theme_position;
	/**
	 * Set by initRectColors from DrawColorUtils for the current theme.
	 */
	public static int[] rectColors, rectSubColors;
	public static int rectTextColor, topColor;
	/**
	 * The new_color_ fields come from the colors table; sharpen uses new_color_top_text when the
	 * theme is 999.
	 */
	public static int new_color_bg, new_color_left_text, new_color_alpha,
			new_color_top_text, new_color_table_bg, new_color_event_text,
			new_color_rect, new_color_vertical, new_color_horizontal,
			new_color_max, new_color_min, orgDays;
	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Days is the number of weekday columns, Rows the number of hour rows, and DaysWidth the pixel
	 * width of one day column; loadData and initValuables both recompute all three.
	 */
	public static int Days = 7, Rows, ad_count = 0, DaysWidth, week_num = 0,
			sessionBgColor = 0xFFFFFFFF, bgColor = 0xFFFFFFFF;
	public static boolean hasRefreshedFriends = false, hasSessionKey = false,
			hasCustomAd = false, hasRegisterdPush = false, enabledFixedAd = false,
			goCommunity = false;
	/**
	 * goTo holds the "goTo" intent extra and picks the screen that onCreate opens first.
	 */
	public static String currentLanguage = "", currentCountry = "", goTo = "main";
	public static boolean isCalendarOn = false;
	/**
	 * calID keeps -1 as its default when no value has been saved; isCalendarOn and calID persist
	 * through saveData and loadData.
	 */
	public static long calID = -1;
	public static int calColor = 0;
	// Coupon box: 1 when the user has coupons; the screen (0 my page, 1 store) it was opened from; 1 when the store is reached by backing out of it.
	public static int coupon_list = 0, webview_coupon = 0, webview_coupon_back = 0;
	/**
	 * At the root of the back stack the first back press only shows a notice and clears this flag;
	 * within this instance the flag is never set back, so every later root back press leaves.
	 */
	private boolean isFirstBackClicked = true;

	private Calendar c_cal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the activity starts without extras, extras is null and getString throws, so the
		// catch falls back to "main"; when extras exist but lack "goTo", goTo becomes null and the
		// routing at the end of onCreate is skipped.
		Bundle extras = getIntent().getExtras();
		try {
			goTo = extras.getString("goTo");
		} catch (Exception e) {
			goTo = "main";
		}

		// Hardware acceleration is requested on the window only for API levels 21 and 22.
		if (android.os.Build.VERSION.SDK_INT >= 21 && android.os.Build.VERSION.SDK_INT <= 22) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		// Runs before any fragment is created, so the static fields the fragments read already
		// hold the stored values.
		loadData();

		// Reuses the fragment the fragment manager stored under the key "content" when the
		// activity is recreated.
		if (savedInstanceState != null)
			content = getSupportFragmentManager().getFragment(savedInstanceState, "content");
		if (content == null)
			content = new TimetableFragment();

		// This flag is read before onStart reloads it from the news table, so here it holds
		// whatever an earlier pass set in the same process, false on a fresh start.
		if (hasRegisterdPush)
			registerGCM();

		// set the Above View
		setContentView(R.layout.content_frame);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, content).commit();
		// set the Behind View
		setBehindContentView(R.layout.left_menu_frame);
		leftMenu = new LeftMenuFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.left_menu_frame, leftMenu)
				.commit();
		// customize the SlidingMenu
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setShadowWidth(6);
		getSlidingMenu().setBehindWidth(450);
		getSlidingMenu().setMode(0);
		// Only the layout of the secondary menu is set here; setMenuMode(2) fills it with a
		// RightMenuFragment.
		getSlidingMenu().setSecondaryMenu(R.layout.right_menu_frame);
		// "settings" pushes SettingsFragment onto the back stack through addContent, so back
		// returns to the timetable; "community_notifications" opens CommunityActivity with request
		// code 8100, and its result comes back to onActivityResult.
		if (goTo != null) {
			if (goTo.equals("settings")) {
				TSApplication.setupEvent("AppWidget", "GoTo", goTo);
				SettingsFragment settingsFragment = new SettingsFragment();
				addContent(settingsFragment);
			} else if (goTo.equals("main")) {
				TSApplication.setupEvent("AppWidget", "GoTo", goTo);
			} else if (goTo.equals("community_notifications")) {
				TSApplication.setupEvent("Notifications", "GoTo", goTo);
				Intent intent_community = new Intent(this, CommunityActivity.class);
				intent_community.putExtra("goTo", goTo);
				startActivityForResult(intent_community, 8100);
			}
		}
	}

	/**
	 * initValuables runs each time the activity becomes visible, so news flags, ads and grid
	 * geometry are rechecked on every start, not only on creation.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		initValuables();
	}

	/**
	 * Saves the ad count and calendar settings so the next loadData restores them.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		saveData();
	}

	/**
	 * Fills the fields that depend on the theme, the device and the database: table and rect
	 * colors, device info, news flags, ad state, grid geometry and the main timetable's title. It
	 * relies on loadData having already set theme, is_premium, user_login, the week range and
	 * main_timetable_id.
	 */
	private void initValuables() {
		DrawColorUtils colors = new DrawColorUtils(this, TSApplication.db, MainActivity.theme, 100);
		bgColor = colors.getTableColors().getBgColor();

		initRectColors();

		c_theme_id = theme;

		initRectColors();

		// Reads the network country ISO and the device id into the static fields.
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Iso = tm.getNetworkCountryIso();
		device = tm.getDeviceId();
		locale = String.valueOf(this.getResources().getConfiguration().locale);

		layout_ad = (RelativeLayout) findViewById(R.id.layout_ad);

		int firstMeetNew = 0;
		int iconImagesNew = 0;
		try {
			// Each news row is a name with an active flag. These flags are only ever set to true
			// here and never cleared in this method. An empty table throws into the catch and
			// skips the icon and first-meet handling below.
			Cursor c = TSApplication.db.rawQuery("SELECT name, active FROM news;", null);
			if (c.getCount() == 0)
				throw new Exception();
			while (c.moveToNext()) {
				if (c.getString(c.getColumnIndex("name")).equals("FirstMeet"))
					firstMeetNew = c.getInt(c.getColumnIndex("active"));
				if (c.getString(c.getColumnIndex("name")).equals("IconImages"))
					iconImagesNew = c.getInt(c.getColumnIndex("active"));
				if (c.getString(c.getColumnIndex("name")).equals("Grouping"))
					c.getInt(c.getColumnIndex("active"));
				if (c.getString(c.getColumnIndex("name")).equals("hasSessionKey")
						&& c.getInt(c.getColumnIndex("active")) == 1) {
					hasSessionKey = true;
				}
				if (c.getString(c.getColumnIndex("name")).equals("hasRefreshedFriends")
						&& c.getInt(c.getColumnIndex("active")) == 1) {
					hasRefreshedFriends = true;
				}
				if (c.getString(c.getColumnIndex("name")).equals("registerPush")
						&& c.getInt(c.getColumnIndex("active")) == 1) {
					hasRegisterdPush = true;
				}
				if (c.getString(c.getColumnIndex("name")).equals("goCommunity")
						&& c.getInt(c.getColumnIndex("active")) == 1) {
					goCommunity = true;
				}
			}

			// When the IconImages flag is active and the theme is not 2, the icons are recolored
			// and stored once, and the flag is reset to 0 so the next start skips this work.
			if (iconImagesNew == 1 && MainActivity.theme != 2) {
				saveIconImages();
				TSApplication.dbHelper.updateNews(TSApplication.db, "IconImages", 0);
			}

			// A logged-in user only has FirstMeet cleared. A guest has Grouping cleared and is
			// sent to the sign-up screen, while FirstMeet stays at 1, so this repeats on each
			// start until user_login becomes 1.
			if (firstMeetNew == 1) {
				if (user_login == 1) // If user with Facebook or Email
					TSApplication.dbHelper.updateNews(TSApplication.db, "FirstMeet", 0);
				else { // If Guest
					TSApplication.dbHelper.updateNews(TSApplication.db, "Grouping", 0);
					Intent intent_sign_up = new Intent(this, UserSignUpGetStarted.class);
					startActivity(intent_sign_up);
				}
			}

			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// On any platform other than "google", is_premium is forced to 0 in memory only, so the ad
		// path below runs.
		if (!TSApplication.platform.equals("google"))
			is_premium = 0;

		// is_premium equal to 9 hides the ad layout. Otherwise, on SDK levels above 7, a banner is
		// requested. On older levels, 9 is written to the database and the ads are hidden.
		if (is_premium == 9)
			setAdFree();
		else {
			if (android.os.Build.VERSION.SDK_INT > 7) {
				// Create an ad request.
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

				AdRequest adRequest = adRequestBuilder.build();

				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

				AdView adView = (AdView) this.findViewById(R.id.adview);
				adView.loadAd(adRequest);

				// The listener checks is_premium again when the banner arrives, so a change to 9
				// made while the ad was loading still keeps the layout hidden.
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						if (is_premium == 9) {
							layout_ad.setVisibility(View.GONE);
						} else {
							layout_ad.setVisibility(View.VISIBLE);
						}
					}
				});
			} else {
				TSApplication.dbHelper.updatePrefIsPremium(TSApplication.db, 9);
				setAdFree();
			}
		}

		// The rows cover the hours from start_hour up to end_hour; for example 9 to 18 gives 9
		// rows.
		Rows = MainActivity.end_hour - MainActivity.start_hour;

		// Days counts the visible weekday columns from Calendar constants, where SUNDAY is 1 and
		// SATURDAY is 7. A Monday start with a FRIDAY (6) end gives 6 - 1 = 5, and a Sunday end
		// gives 7. A Sunday start with a THURSDAY (5) end gives 5 - 1 + 1 = 5. A Saturday start or
		// any other start day shows the full 7.
		if (start_day_of_week == Calendar.MONDAY) // Monday is start of the week.
		{
			if (end_day_of_week == Calendar.SUNDAY) // Sunday is end of the week.
				Days = 7;
			else
				Days = end_day_of_week - 1;
		} else if (start_day_of_week == Calendar.SUNDAY) // Sunday is start of the week.
		{
			Days = MainActivity.end_day_of_week - MainActivity.start_day_of_week + 1;
		} else if (start_day_of_week == Calendar.SATURDAY) // Saturday is start of the week.
		{
			Days = 7;
		} else // Other day is start of the week.
			Days = 7;

		// orgDays keeps the computed column count, while Days itself can be changed elsewhere.
		orgDays = Days;

		// The screen width minus the mode_width dimension is split evenly across the days, using
		// integer division. For example, (1080 - 120) / 5 = 192 pixels per column.
		DaysWidth = (getResources().getDisplayMetrics().widthPixels - (getResources()
				.getDimensionPixelSize(R.dimen.mode_width))) / Days;

		try {
			// Walks the user's own timetables from newest to oldest. A row with both created_at
			// and is_mixed equal to -1 is deleted, and the title of the row whose id matches
			// main_timetable_id becomes main_timetable_title.
			Cursor c = TSApplication.db
					.rawQuery(
							"SELECT * FROM private_timetables WHERE is_own = 1 ORDER BY created_at DESC;",
							null);
			if (c.getCount() == 0)
				throw new Exception();
			while (c.moveToNext()) {
				if ((c.getLong(c.getColumnIndex("created_at")) == -1)
						&& (c.getLong(c.getColumnIndex("is_mixed")) == -1)) {
					TSApplication.dbHelper.deletePrivateTimetable(TSApplication.db,
							c.getLong(c.getColumnIndex("id")));
					System.out.println("Delete / " + c.getLong(c.getColumnIndex("id")));
				}

				if (main_timetable_id == c.getLong(c.getColumnIndex("id")))
					main_timetable_title = c.getString(c.getColumnIndex("title"));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes to this activity's own preferences under the same keys loadData reads back. commit
	 * writes synchronously before onDestroy returns.
	 */
	public void saveData() {
		SharedPreferences sp = getPreferences(MODE_PRIVATE);

		SharedPreferences.Editor spe = sp.edit();

		spe.putInt("ad_count", ad_count);
		spe.putBoolean("isCalendarOn", isCalendarOn);
		spe.putLong("calID", calID);
		spe.commit();
	}

	/**
	 * Pulls the rect, sub-rect, rect text and top colors for the current theme from
	 * DrawColorUtils; it must run after loadData has set theme.
	 */
	private void initRectColors() {
		DrawColorUtils colors = new DrawColorUtils(this, TSApplication.db, theme, 100);
		rectColors = colors.getRectColors();
		rectSubColors = colors.getRectSubColors();
		rectTextColor = colors.getRectTextColor();
		topColor = colors.getTopColor();
	}

	/**
	 * The replacement goes onto the back stack, so onBackPressed pops it back to the previous
	 * fragment instead of showing the exit notice. The sliding menu is then closed to show the new
	 * content.
	 */
	public void addContent(Fragment fragment) {
		content = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
				.addToBackStack(null).commit();
		getSlidingMenu().showContent();
	}

	/**
	 * The menu button toggles the left menu, the timetable selector opens the secondary menu, and
	 * any other view id is ignored.
	 */
	public void onAction(View view) {
		switch (view.getId()) {
		case R.id.menu_button:
			getSlidingMenu().toggle();
			break;
		case R.id.select_timetable_button:
			getSlidingMenu().showSecondaryMenu();
			break;
		}
	}

	/**
	 * Restores the saved preferences, takes a clock snapshot, and then reads the preferences and
	 * colors tables into the static fields before recomputing the grid geometry. When a table has
	 * several rows, the last row read wins. An empty preferences table jumps to the catch and
	 * skips the first-run stamp, the colors and the geometry.
	 */
	private void loadData() {
		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		ad_count = sp.getInt("ad_count", 0);
		isCalendarOn = sp.getBoolean("isCalendarOn", false);
		calID = sp.getLong("calID", -1);

		c_cal = Calendar.getInstance();
		c_millis = c_cal.getTimeInMillis();
		c_year = c_cal.get(Calendar.YEAR);
		c_month = c_cal.get(Calendar.MONTH);
		c_day = c_cal.get(Calendar.DAY_OF_MONTH);
		c_day_of_week = c_cal.get(Calendar.DAY_OF_WEEK);
		c_hour = c_cal.get(Calendar.HOUR_OF_DAY);
		c_min = c_cal.get(Calendar.MINUTE);

		Cursor c;
		try {
			c = TSApplication.db.rawQuery("SELECT * FROM preferences;", null);
			if (c.getCount() == 0)
				throw new Exception();
			while (c.moveToNext()) {
				is_premium = c.getInt(c.getColumnIndex("is_premium"));
				theme = c.getInt(c.getColumnIndex("theme"));
				start_day_of_week = c.getInt(c.getColumnIndex("start_day_of_week"));
				end_day_of_week = c.getInt(c.getColumnIndex("end_day_of_week"));
				start_hour = c.getInt(c.getColumnIndex("start_hour"));
				end_hour = c.getInt(c.getColumnIndex("end_hour"));
				main_timetable_id = c.getLong(c.getColumnIndex("main_timetable_id"));
				widget_timetable_id = c.getInt(c.getColumnIndex("widget_timetable_id"));
				widget_transparent = c.getInt(c.getColumnIndex("widget_transparent"));
				user_login = c.getInt(c.getColumnIndex("user_login"));
				user_email = c.getString(c.getColumnIndex("user_email"));
				user_id = c.getLong(c.getColumnIndex("user_id"));
				user_name = c.getString(c.getColumnIndex("user_name"));
				user_with_facebook = c.getInt(c.getColumnIndex("user_with_facebook"));
				hour_format = c.getInt(c.getColumnIndex("hour_format"));
				// Both display flags are set to true on every load, whatever the table holds.
				display_c_time = true;
				display_today = true;
				firstRunMillis = c.getLong(c.getColumnIndex("first_run_millis"));
				notifications_on = c.getInt(c.getColumnIndex("notifications_on"));
				orgEndDay = end_day_of_week;
			}

			// A stored first_run_millis of 0 means the value was never set, so the current time is
			// stamped and saved once.
			if (firstRunMillis == 0) {
				firstRunMillis = System.currentTimeMillis();
				TSApplication.dbHelper.updatePrefFirstRunMillis(TSApplication.db, firstRunMillis);
			}

			c = TSApplication.db.rawQuery("SELECT * FROM colors;", null);
			if (c.getCount() == 0)
				throw new Exception();
			while (c.moveToNext()) {
				new_color_bg = c.getInt(c.getColumnIndex("bg"));
				new_color_table_bg = c.getInt(c.getColumnIndex("table_bg"));
				new_color_rect = c.getInt(c.getColumnIndex("rect"));
				new_color_vertical = c.getInt(c.getColumnIndex("vertical"));
				new_color_horizontal = c.getInt(c.getColumnIndex("horizontal"));
				new_color_top_text = c.getInt(c.getColumnIndex("top_text"));
				new_color_left_text = c.getInt(c.getColumnIndex("left_text"));
				new_color_event_text = c.getInt(c.getColumnIndex("event_text"));
			}
			c.close();

			Rows = MainActivity.end_hour - MainActivity.start_hour;

			// Unlike initValuables, this chain has no final else, so a start day other than
			// Monday, Sunday or Saturday leaves Days at its previous value, which starts at 7.
			if (start_day_of_week == Calendar.MONDAY) // Monday is start of the
																								// week.
			{
				if (end_day_of_week == Calendar.SUNDAY) // Sunday is end of the
																								// week.
					Days = 7;
				else
					Days = end_day_of_week - 1;
			} else if (start_day_of_week == Calendar.SUNDAY) // Sunday is start of
																												// the week.
			{
				Days = MainActivity.end_day_of_week - MainActivity.start_day_of_week + 1;
			} else if (start_day_of_week == Calendar.SATURDAY) // Saturday is start
																													// of the week.
			{
				Days = 7;
			}

			orgDays = Days;

			DaysWidth = (getResources().getDisplayMetrics().widthPixels - (getResources()
					.getDimensionPixelSize(R.dimen.mode_width))) / Days;

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A separate try means a failure reading the locale or the country cannot undo the
		// database values loaded above.
		try {
			Locale current = getResources().getConfiguration().locale;
			currentLanguage = current.getLanguage();

			TelephonyManager tm = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			currentCountry = tm.getNetworkCountryIso();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This overload takes framework fragments; it reloads every shared field whenever one
	 * attaches.
	 */
	@Override
	public void onAttachFragment(android.app.Fragment fragment) {
		super.onAttachFragment(fragment);
		loadData();
	}

	/**
	 * Decodes nine toolbar drawables, recolors each with sharpen, encodes each as PNG at quality
	 * 100, and stores them as BLOB columns img_menu through img_decor in one storedimages row.
	 */
	private void saveIconImages() {
		Bitmap menuBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_menu_alpha_50);
		menuBitmap = sharpen(menuBitmap);

		Bitmap mode_memoBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_mode_memo_alpha_50);
		mode_memoBitmap = sharpen(mode_memoBitmap);

		Bitmap mode_editBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_mode_edit);
		mode_editBitmap = sharpen(mode_editBitmap);

		Bitmap calendar_offBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_calendar_alpha_30);
		calendar_offBitmap = sharpen(calendar_offBitmap);

		Bitmap calendar_onBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_calendar);
		calendar_onBitmap = sharpen(calendar_onBitmap);

		Bitmap discoverBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_discover_alpha_50);
		discoverBitmap = sharpen(discoverBitmap);

		Bitmap settingsBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_settings_alpha_50);
		settingsBitmap = sharpen(settingsBitmap);

		Bitmap notesBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_notes_alpha_50);
		notesBitmap = sharpen(notesBitmap);

		Bitmap decorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_decor_alpha_50);
		decorBitmap = sharpen(decorBitmap);

		ContentValues values = new ContentValues();
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		ByteArrayOutputStream outputStream_memo = new ByteArrayOutputStream();
		ByteArrayOutputStream outputStream_edit = new ByteArrayOutputStream();
		ByteArrayOutputStream outputStream_cal_off = new ByteArrayOutputStream();
		ByteArrayOutputStream outputStream_cal_on = new ByteArrayOutputStream();
		ByteArrayOutputStream outputStream_discover = new ByteArrayOutputStream();
		ByteArrayOutputStream outputStream_settings = new ByteArrayOutputStream();
		ByteArrayOutputStream outputStream_notes = new ByteArrayOutputStream();
		ByteArrayOutputStream outputStream_decor = new ByteArrayOutputStream();

		try {
			menuBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			values.put("img_menu", outputStream.toByteArray());

			mode_memoBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_memo);
			values.put("img_memo", outputStream_memo.toByteArray());

			mode_editBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_edit);
			values.put("img_edit", outputStream_edit.toByteArray());

			calendar_offBitmap
					.compress(Bitmap.CompressFormat.PNG, 100, outputStream_cal_off);
			values.put("img_cal_off", outputStream_cal_off.toByteArray());

			calendar_onBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_cal_on);
			values.put("img_cal_on", outputStream_cal_on.toByteArray());

			discoverBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_discover);
			values.put("img_discover", outputStream_discover.toByteArray());

			settingsBitmap
					.compress(Bitmap.CompressFormat.PNG, 100, outputStream_settings);
			values.put("img_settings", outputStream_settings.toByteArray());

			notesBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_notes);
			values.put("img_notes", outputStream_notes.toByteArray());

			decorBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_decor);
			values.put("img_decor", outputStream_decor.toByteArray());

			outputStream.close();
			outputStream_memo.close();
			outputStream_edit.close();
			outputStream_cal_off.close();
			outputStream_cal_on.close();
			outputStream_discover.close();
			outputStream_settings.close();
			outputStream_notes.close();
			outputStream_decor.close();

			// The table is emptied before the insert, so it keeps a single row of icons.
			TSApplication.db.execSQL("DELETE FROM storedimages;");
			TSApplication.db.insert("storedimages", "", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Recolors every non-transparent pixel with the icon color of the current theme.
	private Bitmap sharpen(Bitmap src) {
		int width, height, pixel;
		int A;

		int newPixel = 0;

		width = src.getWidth();
		height = src.getHeight();
		// The new bitmap has the source's size and config; pixels that are never set here keep the
		// new bitmap's initial transparent value.
		Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				pixel = src.getPixel(x, y);

				// Only the alpha of the source pixel is kept, and the RGB comes from the theme.
				// For example, a pixel with alpha 128 under theme 102 becomes argb(128, 239, 116,
				// 116), and theme 999 takes the RGB of new_color_top_text.
				A = Color.alpha(pixel);
				switch (MainActivity.theme) {
				default:
					newPixel = Color.argb(A, 114, 114, 114);
					break;

				case 101:
					newPixel = Color.argb(A, 111, 76, 52);
					break;
				case 102:
					newPixel = Color.argb(A, 239, 116, 116);
					break;
				case 103:
					newPixel = Color.argb(A, 72, 72, 72);
					break;
				case 104:
					newPixel = Color.argb(A, 110, 110, 110);
					break;
				case 105:
					newPixel = Color.argb(A, 255, 133, 133);
					break;
				case 3:
					newPixel = Color.argb(A, 204, 204, 204);
					break;
				case 4:
					newPixel = Color.argb(A, 102, 102, 102);
					break;

				case 999:
					newPixel = Color.argb(A, Color.red(new_color_top_text),
							Color.green(new_color_top_text), Color.blue(new_color_top_text));
					break;
				}

				// Fully transparent pixels are skipped, leaving them transparent in the output.
				if (A != 0) {
					bmOut.setPixel(x, y, newPixel);
				}
			}
		}
		return bmOut;
	}

	/**
	 * Needs layout_ad, which initValuables looks up before any call to this method from there.
	 */
	public void setAdFree() {
		enabledFixedAd = false;
		layout_ad.setVisibility(View.GONE);
	}

	/**
	 * Registers for push only when background data is enabled and a network is active. A cached
	 * registration id for the current app version is sent to the backend directly; otherwise a new
	 * one is requested in the background.
	 */
	private void registerGCM() {
		boolean isNetworkAvailable = true;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm.getBackgroundDataSetting() && cm.getActiveNetworkInfo() != null) {
			isNetworkAvailable = true;
		} else
			isNetworkAvailable = false;

		if (isNetworkAvailable) {
			// Check device for Play Services APK.
			if (checkPlayServices()) {
				gcm = GoogleCloudMessaging.getInstance(this);
				regid = getRegistrationId(getApplicationContext());

				if (regid.isEmpty()) {
					registerInBackground(getApplicationContext());
				} else {
					sendRegistrationIdToBackend();
				}
			}
		}
	}

	/**
	 * A recoverable Play Services error shows a resolution dialog, while an unrecoverable one
	 * finishes the activity; both return false, so no registration follows.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * Gets the current registration ID for application on GCM service, if there is
	 * one.
	 * <p>
	 * If result is empty, the app needs to register.
	 *
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGCMPreferences();
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			return "";
		}
		return registrationId;
	}

	/**
	 * @return Application's {@code SharedPreferences}.
	 */
	private SharedPreferences getGCMPreferences() {
		// A separate preferences file, named after this class's simple name, holds the
		// registration id and the version code it was stored with.
		return getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Stores the registration ID and the app versionCode in the application's
	 * shared preferences.
	 */
	private void registerInBackground(final Context mApplicationContext) {
		// On the background thread, the id is requested with the sender id, handed to the backend,
		// and only then stored. An IOException stores nothing, so getRegistrationId keeps
		// returning an empty string and a later registerGCM requests an id again. onPostExecute
		// logs the same line whether or not registration succeeded.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(mApplicationContext);
					}
					String SENDER_ID = getString(R.string.project_number);
					regid = gcm.register(SENDER_ID);
					msg = "Device registered, registration ID=" + regid;

					// Send the registration ID to the server.
					sendRegistrationIdToBackend();

					// Persist the regID - no need to register again.
					storeRegistrationId(mApplicationContext, regid);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
				Log.i("Main", "Registerd for GCM");
			}
		}.execute(null, null, null);
	}

	/**
	 * Storing the version code alongside the id lets getRegistrationId drop the id after an app
	 * update.
	 */
	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGCMPreferences();
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}

	/**
	 * Hands the registration ID to {@code RegisterGCMService}, which sends it to
	 * the server.
	 */
	private void sendRegistrationIdToBackend() {
		// Clears the in-memory push flag. When regid is non-empty, it starts RegisterGCMService
		// with the login state and the token as extras.
		hasRegisterdPush = false;
		if (!regid.isEmpty()) {
			Intent mServiceIntent = new Intent(this.getApplicationContext(), RegisterGCMService.class);
			mServiceIntent.putExtra("user_login", user_login);
			mServiceIntent.putExtra("push_token", regid);
			startService(mServiceIntent);
		}
	}

	/**
	 * Mode 2 first fills the right menu frame with a new RightMenuFragment, so the secondary menu
	 * has content before the sliding menu switches to that mode.
	 */
	public void setMenuMode(int mode) {
		if (mode == 2) {
			rightMenu = new RightMenuFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.right_menu_frame, rightMenu).commit();
		}
		getSlidingMenu().setMode(mode);
	}

	/**
	 * Asks every MixFragment currently held by the support fragment manager to render again.
	 */
	public void refreshMixTable() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof MixFragment) {
				((MixFragment) fragment).render();
			}
		}
	}

	/**
	 * Redraws the profile section of each attached LeftMenuFragment, so login changes made on
	 * other screens show up.
	 */
	public void refreshLeftMenu() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof LeftMenuFragment) {
				((LeftMenuFragment) fragment).renderProfile();
			}
		}
	}

	/**
	 * Each return to the screen refreshes the profile in the menu and pushes fresh data to any
	 * home-screen widgets.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshLeftMenu();

		updateAllWidgets();
	}

	/**
	 * For each widget provider class, the instance ids are looked up, and when there are any, that
	 * provider's onUpdate is called directly with this activity as the context. Providers with no
	 * placed widgets are skipped.
	 */
	public void updateAllWidgets() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		int[] appWidgetIds;

		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,
				AppWidget1.class));
		if (appWidgetIds.length > 0) {
			new AppWidget1().onUpdate(MainActivity.this, appWidgetManager, appWidgetIds);
		}

		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,
				AppWidget2.class));
		if (appWidgetIds.length > 0) {
			new AppWidget2().onUpdate(MainActivity.this, appWidgetManager, appWidgetIds);
		}

		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,
				AppWidget3.class));
		if (appWidgetIds.length > 0) {
			new AppWidget3().onUpdate(MainActivity.this, appWidgetManager, appWidgetIds);
		}

		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,
				AppWidget5.class));
		if (appWidgetIds.length > 0) {
			new AppWidget5().onUpdate(MainActivity.this, appWidgetManager, appWidgetIds);
		}

		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,
				AppWidget4.class));
		if (appWidgetIds.length > 0) {
			new AppWidget4().onUpdate(MainActivity.this, appWidgetManager, appWidgetIds);
		}

		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,
				AppWidget4HD.class));
		if (appWidgetIds.length > 0) {
			new AppWidget4HD().onUpdate(MainActivity.this, appWidgetManager, appWidgetIds);
		}

		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,
				AppWidget6.class));
		if (appWidgetIds.length > 0) {
			new AppWidget6().onUpdate(MainActivity.this, appWidgetManager, appWidgetIds);
		}
		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,
				AppWidgetProviderTimetable.class));
		if (appWidgetIds.length > 0) {
			new AppWidgetProviderTimetable().onUpdate(MainActivity.this, appWidgetManager, appWidgetIds);
		}
	}

	/**
	 * With fragments on the back stack, back pops one. At the root, the first press shows a notice
	 * and a later press performs the normal back action.
	 */
	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else {
			if (isFirstBackClicked) {
				Toast.makeText(this, getString(R.string.back_notice_message),
						Toast.LENGTH_SHORT).show();
				isFirstBackClicked = false;
			} else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * Any returning activity, whatever the request code, triggers a profile refresh, for example
	 * after the community screen opened with request code 8100.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		refreshLeftMenu();
	}

}
