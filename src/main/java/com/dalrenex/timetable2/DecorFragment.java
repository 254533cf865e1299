/*
 * Lets the user preview and apply a timetable look: either one of nine preset theme ids, or a
 * color set chosen from a swipeable pager of 100 generated palettes. onCreateView builds the
 * palette list, the pager, a live preview made of the Draw* views, and the ad slots. onClick
 * switches between preset and generator mode through flagThemes and applies the choice. Applying
 * starts ThemeWorkerTask, which recolors nine top_* icon drawables on a worker thread through
 * saveIconImages and sharpen, stores them, saves the theme preference and finishes the activity.
 * Much of the state is shared through static fields of aaMainDrawerActivity and AbstractMain, so
 * the order of writes before the task starts matters.
 */
package com.dalrenex.Timetable2;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.antonyt.infiniteviewpager.MinFragmentPagerAdapter;
import com.eldeDor.net.ShadowNetAdCall;
import com.eldeDor.net.ShadowNetListener;
import com.eldeDor.net.ShadowNetSDK;
import com.squareup.picasso.Picasso;
import com.dalrenex.Timetable2.Items.ThemeColorsItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class DecorFragment extends Fragment implements View.OnClickListener, ShadowNetListener {
	
	/**
	 * Containers for the preview. The outer one gets the theme background in initTheme, and the
	 * other four host the Draw* views added in onCreateView.
	 */
	private RelativeLayout layout_timetable, layout_timetable_top, layout_timetable_left, layout_timetable_table, layout_timetable_events;
	private DrawTableTopDayOfWeeks drawThemeTop;
	private DrawTableLeftHours drawThemeLeft;
	private DrawSessions drawTime;
	/**
	 * theme is the previewed preset id and new_theme is the id a preset button maps to. The
	 * new_color_* fields hold the palette of the selected generator page, and they are what the
	 * generator path saves.
	 */
	private int theme, new_theme, new_color_bg, new_color_top_text, new_color_table_bg, 
	new_color_rect, new_color_horizontal, new_color_vertical, rectTextColor;
	/**
	 * Eighteen translucent event colors filled by initRectColors and passed in index order to
	 * updateColors.
	 */
	private int[] rectColors;
	/**
	 * Text size read from a dimension resource before any ThemeView is built, because each
	 * ThemeView's Paint uses it.
	 */
	private float t_size;
	
	/**
	 * Length of the palette list: one fixed entry plus 99 random ones. onPageSelected folds pager
	 * positions into this range.
	 */
	private final int NUM_THEMES = 100;
	private ViewPager generatorViewPager;
	private RelativeLayout progressBar, generatorButton, themeAdButton;
	private ImageButton setButton, menuButton;
	private ArrayList<ThemeColorsItem> themeColorsItemArr;
	/**
	 * Counts page selections starting from -1, so the first selection makes it 0. The total is
	 * reported in onDestroy.
	 */
	private int swipe_count = -1;
	/**
	 * true means preset mode with the pager hidden, false means generator mode. It also picks
	 * which recolor branch sharpen uses.
	 */
	private boolean flagThemes = false;
	/**
	 * The nine preset buttons. onClick maps each index to a theme id.
	 */
	private RelativeLayout[] themeButtons = new RelativeLayout[9];
	/**
	 * Inflated once in onCreateView and reused as the view of every generator toast.
	 */
	private View toastView;
	
	private ImageView fullAdImageView, themeAdImageView;
	/**
	 * An empty string means no ad. ThemeFragment and ThemeView compare generatorAdPicUrl against
	 * the empty string to decide whether a page is an ad page.
	 */
	private String generatorAdPicUrl = "", generatorAdClickUrl = "", fullAdClickUrl = "";
	/**
	 * Created only when no custom ad was found, and null otherwise; showInterstitialAd checks for
	 * that null.
	 */
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	private TextView themeAdTextView;
	private BroadcastReceiver receiver;
	/**
	 * Platform broadcast action that the receiver obtained from ShadowNetSDK is registered for.
	 */
	final String CONNECTIVITY_CHANGE="android.net.conn.CONNECTIVITY_CHANGE";
	ShadowNetSDK snetSDK=ShadowNetSDK.getSingletonFactory();
	ShadowNetAdCall snetAC=new ShadowNetAdCall();
	/**
	 * Results of the two adCall requests. Only the first array of each list is read.
	 */
	ArrayList<String[]> adslist, adslist2;
	
	/**
	 * Sets up the two ShadowNetSDK slots or the interstitial fallback. It must run after the ad
	 * views are looked up, because it writes to themeAdTextView, themeAdImageView, fullAdImageView
	 * and themeAdButton.
	 */
	private void initAds() {
		try {
			// Custom slots are requested only when the country or language code matches, the
			// platform is not the excluded value, and is_premium is not 9. Otherwise the else
			// branch clears every ad URL and hides the ad button.
			if((aaMainDrawerActivity.currentCountry.toLowerCase().startsWith("kr") || aaMainDrawerActivity.currentLanguage.toLowerCase().startsWith("ko")) && !AbstractMain.platform.equals("xiaomi") && aaMainDrawerActivity.is_premium != 9) {
			  IntentFilter filter = new IntentFilter(CONNECTIVITY_CHANGE);
			  receiver = snetSDK.new networkinfo();
			  this.getActivity().registerReceiver(receiver, filter);
			  snetSDK.setDEVICE("android");
			  snetSDK.setADDQUERY("&ac=1");
			  snetSDK.setDevType(false);
			  snetSDK.setDelay(5000);
	
			  // Listener for onAdsStart
			  snetAC.setDoubleuListener(this);
	
			  // Settings
			  snetAC.setPublisher("YOUR_PUBLISHER_ID");
			  snetAC.setSlotCode("thema");
			  // adCall returns a list of string arrays. A "true" at index 4 of the first array is
			  // treated as a filled slot, and other indexes of that array supply the label, the
			  // two image URLs and the click URL.
			  adslist=snetAC.adCall("0",getActivity(),"adcall");
			  if(adslist.get(0)[4].equals("true")){
				  for(int i = 0; i < adslist.get(0).length; i++)
					  System.out.println("adslist " + i + ": " + adslist.get(0)[i]);
				
				  themeAdTextView.setText(adslist.get(0)[20]);
				  Picasso.with(getActivity()).load(adslist.get(0)[6]).into(themeAdImageView);
				  // The full-size image is loaded now but hidden below. onClick makes it visible
				  // only when themeAdButton is tapped.
				  Picasso.with(getActivity()).load(adslist.get(0)[3]).into(fullAdImageView);
				  fullAdClickUrl = adslist.get(0)[2];
				  // Logs the click and opens the stored click URL through whatever app handles
				  // ACTION_VIEW.
				  fullAdImageView.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						AbstractMain.setupEvent("Ad - Theme", "Click", adslist.get(0)[20]);
						String URL = fullAdClickUrl;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(URL));
						startActivity(intent);
					}
				  });
				  fullAdImageView.setVisibility(View.GONE);
				  // Setting the shared hasCustomAd flag keeps the interstitial from being created
				  // here and from being shown by every later ad_count check.
				  aaMainDrawerActivity.hasCustomAd = true;
				  AbstractMain.setupEvent("Ad - Theme", "Init", "");
			  }
			  else {
				  fullAdClickUrl = "";
				  // Without a filled slot the ad button is hidden, so it can never reveal an empty
				  // full image.
				  themeAdButton.setVisibility(View.GONE);
			  }
				
			  // Second slot. Its URLs are only stored here, and the pager pages use them later.
			  snetAC.setSlotCode("thema_add");
			  adslist2=snetAC.adCall("0",getActivity(),"adcall");
			  if(adslist2.get(0)[4].equals("true")){
			  	  for(int i = 0; i < adslist2.get(0).length; i++)
						  System.out.println("adslist2 " + i + ": " + adslist2.get(0)[i]);
			  	
				  generatorAdPicUrl = adslist2.get(0)[6];
				  generatorAdClickUrl = adslist2.get(0)[2];
				  aaMainDrawerActivity.hasCustomAd = true;
				  AbstractMain.setupEvent("Ad - ThemeGenerator", "Init", "");
			  }
			  else {
				  generatorAdPicUrl = "";
				  generatorAdClickUrl = "";
			  }
			  // The interstitial is prepared only when neither slot was filled, is_premium is not
			  // 9 and SDK_INT is above 7.
			  if(!aaMainDrawerActivity.hasCustomAd && aaMainDrawerActivity.is_premium != 9 && Build.VERSION.SDK_INT > 7) {
				  mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
				  mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
			  }
			}
			else {
				fullAdClickUrl = "";
				themeAdButton.setVisibility(View.GONE);
				generatorAdPicUrl = "";
				generatorAdClickUrl = "";
				if(!aaMainDrawerActivity.hasCustomAd && aaMainDrawerActivity.is_premium != 9 && Build.VERSION.SDK_INT > 7) {
					mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
			        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
				}
			}
		}
		catch(Exception e){
      // Any exception in the guarded setup lands here, for example an empty adslist making get(0)
      // throw. The same setup then runs once more without the country and platform check, and a
      // second failure is only printed.
      e.printStackTrace();
      try {
        IntentFilter filter = new IntentFilter(CONNECTIVITY_CHANGE);
        receiver = snetSDK.new networkinfo();
        this.getActivity().registerReceiver(receiver, filter);
        snetSDK.setDEVICE("android");
        snetSDK.setADDQUERY("&ac=1");
        snetSDK.setDevType(false);
        snetSDK.setDelay(5000);

        // Listener for onAdsStart
        snetAC.setDoubleuListener(this);

        // Settings
        snetAC.setPublisher("YOUR_PUBLISHER_ID");
        snetAC.setSlotCode("thema");
        adslist=snetAC.adCall("0",getActivity(),"adcall");
        if(adslist.get(0)[4].equals("true")){
          for(int i = 0; i < adslist.get(0).length; i++)
            System.out.println("adslist " + i + ": " + adslist.get(0)[i]);

          themeAdTextView.setText(adslist.get(0)[20]);
          Picasso.with(getActivity()).load(adslist.get(0)[6]).into(themeAdImageView);
          Picasso.with(getActivity()).load(adslist.get(0)[3]).into(fullAdImageView);
          fullAdClickUrl = adslist.get(0)[2];
          fullAdImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AbstractMain.setupEvent("Ad - Theme", "Click", adslist.get(0)[20]);
              String URL = fullAdClickUrl;
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse(URL));
              startActivity(intent);
            }
          });
          fullAdImageView.setVisibility(View.GONE);
          aaMainDrawerActivity.hasCustomAd = true;
          AbstractMain.setupEvent("Ad - Theme", "Init", "");
        }
        else {
          fullAdClickUrl = "";
          themeAdButton.setVisibility(View.GONE);
        }

        snetAC.setSlotCode("thema_add");
        adslist2=snetAC.adCall("0",getActivity(),"adcall");
        if(adslist2.get(0)[4].equals("true")){
          for(int i = 0; i < adslist2.get(0).length; i++)
            System.out.println("adslist2 " + i + ": " + adslist2.get(0)[i]);

          generatorAdPicUrl = adslist2.get(0)[6];
          generatorAdClickUrl = adslist2.get(0)[2];
          aaMainDrawerActivity.hasCustomAd = true;
          AbstractMain.setupEvent("Ad - ThemeGenerator", "Init", "");
        }
        else {
          generatorAdPicUrl = "";
          generatorAdClickUrl = "";
        }
        if(!aaMainDrawerActivity.hasCustomAd && aaMainDrawerActivity.is_premium != 9 && Build.VERSION.SDK_INT > 7) {
          mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
          mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        }
      }
      catch(Exception e1){
        e1.printStackTrace();
      }
		}
  }
	
    /**
     * Builds the palette list and pager, the live preview and the ad slots, then shows the
     * generator hint toast. Generator mode is active on entry.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.decor_fragment, container, false);
		
		AbstractMain.setupAppview("Themes");
        
        t_size = getResources().getDimension(R.dimen.theme_generator_t_size);
        
        // Must run before the first ThemeColorsItem below, which takes its table background, rect
        // and grid colors from the fields this call sets.
        initRectColors();

		progressBar = (RelativeLayout) rootView.findViewById(R.id.progressbar);
	    setButton = (ImageButton) rootView.findViewById(R.id.button_set);
		setButton.setOnClickListener(this);
		
		themeColorsItemArr = new ArrayList<ThemeColorsItem>();
		// Entry 0 is fixed: white key color, black top text and the light grid defaults.
		themeColorsItemArr.add(new ThemeColorsItem(
				Color.WHITE,
				Color.BLACK,
				Color.argb(204, 0, 0, 0),
				new_color_table_bg, 
				new_color_rect, 
				new_color_vertical, 
				new_color_horizontal));
		int c_top_text = 0;
		int c_bg = 0;
		int c_events_text = 0;
		Random rnd = new Random();
		int r;
		// Each of the other 99 entries picks a style from r in 0..8. Values 0-2 and 3-4 use two
		// different colored text ranges on a light background, 5 uses fixed gray text, and 6-8
		// (three chances in nine) use light text on a dark background.
		for(int i = 0; i < NUM_THEMES - 1; i++) {
			r = rnd.nextInt(9);
			if(r <= 2) {
	            // With bounds 200 and 0 every channel falls in 0..200. For example r=150 gives a
	            // sum of 350, which lies inside 200..400, so no shift happens.
	            c_top_text = generateColor(255, 200, 0, 400, 200);
				c_bg = generateColor(255, 255, 240, 765, 720); // light
				c_events_text = Color.argb(204, 0, 0, 0);
				new_color_table_bg = Color.WHITE;
				new_color_rect = Color.rgb(210, 210, 214);
		        new_color_vertical = Color.rgb(210, 210, 214);
		        new_color_horizontal = Color.rgb(230, 230, 235);
			}
			else if(r == 3 || r == 4) {
				c_top_text = generateColor(255, 55, 0, 100, 20);
				c_bg = generateColor(255, 255, 240, 765, 720); // light
				c_events_text = Color.argb(204, 0, 0, 0);
				new_color_table_bg = Color.WHITE;
				new_color_rect = Color.rgb(210, 210, 214);
		        new_color_vertical = Color.rgb(210, 210, 214);
		        new_color_horizontal = Color.rgb(230, 230, 235);
			}
			else if(r == 5) {
				c_top_text = Color.rgb(85, 85, 85);
				c_bg = generateColor(255, 255, 240, 765, 720); // light
				c_events_text = Color.argb(204, 0, 0, 0);
				new_color_table_bg = Color.WHITE;
				new_color_rect = Color.rgb(210, 210, 214);
		        new_color_vertical = Color.rgb(210, 210, 214);
		        new_color_horizontal = Color.rgb(230, 230, 235);
			}
			else {
				c_top_text = generateColor(255, 255, 240, 765, 720); // light
	            // Dark background: with max 68 and min 51, r falls in 51..67, so the sum is
	            // 170..186, already within 153..204.
	            c_bg = generateColor(255, 68, 51, 204, 153); // dark
				c_events_text = Color.argb(221, 255, 255, 255);
				// On dark pages the table is transparent, and the rect and grid colors are the
				// text color at alpha 34 or 27, so the lines tint to match the text.
				new_color_table_bg = Color.TRANSPARENT;
				new_color_rect = Color.argb(34, Color.red(c_top_text), Color.green(c_top_text), Color.blue(c_top_text));
				new_color_vertical = Color.argb(34, Color.red(c_top_text), Color.green(c_top_text), Color.blue(c_top_text));
				new_color_horizontal = Color.argb(27, Color.red(c_top_text), Color.green(c_top_text), Color.blue(c_top_text));
			}
		    
			themeColorsItemArr.add(new ThemeColorsItem(
					c_bg,
					c_top_text,
					c_events_text,
					new_color_table_bg,
					new_color_rect,
					new_color_vertical,
					new_color_horizontal));
		}
		// Seeds the fields from entry 0, so tapping set before any swipe saves the fixed default
		// palette.
		new_color_bg = themeColorsItemArr.get(0).getKeyColor();
		new_color_top_text = themeColorsItemArr.get(0).getTop_text_color();
		new_color_table_bg = themeColorsItemArr.get(0).getTableBgColor();
		new_color_rect = themeColorsItemArr.get(0).getRectColor();
		new_color_vertical = themeColorsItemArr.get(0).getVerticalColor();
		new_color_horizontal = themeColorsItemArr.get(0).getHorizontalColor();
        
		// Each page is a fresh ThemeFragment that learns only its list position, through the
		// arguments bundle.
		FragmentPagerAdapter generatorAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override 
			public int getCount() { 
				return themeColorsItemArr.size(); 
			}
			@Override 
			public Fragment getItem(int position) {
				Fragment fragment = new ThemeFragment();
				Bundle args = new Bundle();
				args.putInt("position", position);
				fragment.setArguments(args);
				return fragment;
			}
		};
		// The plain adapter is handed to the infiniteviewpager wrappers, and the pager receives
		// only the outermost one.
		MinFragmentPagerAdapter wrappedMinAdapter = new MinFragmentPagerAdapter(getChildFragmentManager());
		wrappedMinAdapter.setAdapter(generatorAdapter);
		PagerAdapter wrappedAdapter = new InfinitePagerAdapter(wrappedMinAdapter);
		
		generatorViewPager = (ViewPager) rootView.findViewById(R.id.pager_generator);
		generatorViewPager.setAdapter(wrappedAdapter);
		generatorViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				try {
	                // Positions are folded with % NUM_THEMES, so position 205 reads entry 5. Every
	                // color field used by the save path is refreshed from that entry.
	                new_color_bg = themeColorsItemArr.get(position % NUM_THEMES).getKeyColor();
					new_color_top_text = themeColorsItemArr.get(position % NUM_THEMES).getTop_text_color();
	                rectTextColor = themeColorsItemArr.get(position % NUM_THEMES).getRectColorText();
					new_color_table_bg = themeColorsItemArr.get(position % NUM_THEMES).getTableBgColor();
					new_color_rect = themeColorsItemArr.get(position % NUM_THEMES).getRectColor();
					new_color_vertical = themeColorsItemArr.get(position % NUM_THEMES).getVerticalColor();
					new_color_horizontal = themeColorsItemArr.get(position % NUM_THEMES).getHorizontalColor();
					
					// When is_premium is not 9, each selection raises the shared ad_count. On
					// reaching 10 the counter is reset and an interstitial is requested, unless a
					// custom ad exists. Preset selection in onClick uses the same counter.
					if(aaMainDrawerActivity.is_premium != 9) {
						aaMainDrawerActivity.ad_count++;
						if(aaMainDrawerActivity.ad_count >= 10 && !aaMainDrawerActivity.hasCustomAd) {
							aaMainDrawerActivity.ad_count = 0;
							showInterstitialAd();
						}
					}
					swipe_count++;
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}			
		});
		
        ((ImageView) rootView.findViewById(R.id.imageview_theme_0)).setBackgroundResource(R.drawable.theme_icon_2);
        ((ImageView) rootView.findViewById(R.id.imageview_theme_1)).setBackgroundResource(R.drawable.theme_icon_3);
        ((ImageView) rootView.findViewById(R.id.imageview_theme_2)).setBackgroundResource(R.drawable.theme_icon_4);
        ((ImageView) rootView.findViewById(R.id.imageview_theme_3)).setBackgroundResource(R.drawable.theme_icon_101);
        ((ImageView) rootView.findViewById(R.id.imageview_theme_4)).setBackgroundResource(R.drawable.theme_icon_103);
        ((ImageView) rootView.findViewById(R.id.imageview_theme_5)).setBackgroundResource(R.drawable.theme_icon_102);
        ((ImageView) rootView.findViewById(R.id.imageview_theme_6)).setBackgroundResource(R.drawable.theme_icon_106);
        ((ImageView) rootView.findViewById(R.id.imageview_theme_7)).setBackgroundResource(R.drawable.theme_icon_104);
        ((ImageView) rootView.findViewById(R.id.imageview_theme_8)).setBackgroundResource(R.drawable.theme_icon_105);
        
        // The ad views are looked up here, before initAds uses them.
        fullAdImageView = (ImageView) rootView.findViewById(R.id.imageview_full_ad);
        themeAdTextView = (TextView) rootView.findViewById(R.id.textview_theme_ad);
        themeAdImageView = (ImageView) rootView.findViewById(R.id.imageview_theme_ad);
        themeAdButton = (RelativeLayout) rootView.findViewById(R.id.button_theme_ad);
        themeAdButton.setOnClickListener(this);
        
        generatorButton = (RelativeLayout) rootView.findViewById(R.id.button_theme_generator);
        generatorButton.setOnClickListener(this);
        
        ((ImageView) rootView.findViewById(R.id.imageview_theme_generator)).setImageResource(R.drawable.theme_generator);
        
        // Starts from the theme stored on the activity, so the preview first shows the current
        // look.
        theme = aaMainDrawerActivity.theme;
        
        layout_timetable = (RelativeLayout) rootView.findViewById(R.id.layout_timetable);
		layout_timetable_left = (RelativeLayout) rootView.findViewById(R.id.layout_timetable_left);
		layout_timetable_top = (RelativeLayout) rootView.findViewById(R.id.layout_timetable_top);
		layout_timetable_table = (RelativeLayout) rootView.findViewById(R.id.layout_timetable_table);
		layout_timetable_events = (RelativeLayout) rootView.findViewById(R.id.layout_timetable_events);
        // Needs layout_timetable, found just above, because it sets that layout's background.
        initTheme();

		// Each part of the preview is drawn by its own view using the same theme id. refreshTheme
		// later replaces the table view and updates the other three in place.
		layout_timetable_table.addView(new DrawTableTable(getActivity(), false, theme));
		
		int top_abbr_x = 0;
		drawThemeTop = new DrawTableTopDayOfWeeks(getActivity(), top_abbr_x, false, theme);
		layout_timetable_top.addView(drawThemeTop);

		drawThemeLeft = new DrawTableLeftHours(getActivity(), aaMainDrawerActivity.start_hour, aaMainDrawerActivity.end_hour, aaMainDrawerActivity.hour_format, theme);
		layout_timetable_left.addView(drawThemeLeft);

		drawTime = new DrawSessions(getActivity(), aaMainDrawerActivity.main_timetable_id, theme);
		layout_timetable_events.addView(drawTime);
		
		themeButtons[0] = (RelativeLayout) rootView.findViewById(R.id.button_theme_0);
		themeButtons[1] = (RelativeLayout) rootView.findViewById(R.id.button_theme_1);
		themeButtons[2] = (RelativeLayout) rootView.findViewById(R.id.button_theme_2);
		themeButtons[3] = (RelativeLayout) rootView.findViewById(R.id.button_theme_3);
		themeButtons[4] = (RelativeLayout) rootView.findViewById(R.id.button_theme_4);
		themeButtons[5] = (RelativeLayout) rootView.findViewById(R.id.button_theme_5);
		themeButtons[6] = (RelativeLayout) rootView.findViewById(R.id.button_theme_6);
		themeButtons[7] = (RelativeLayout) rootView.findViewById(R.id.button_theme_7);
		themeButtons[8] = (RelativeLayout) rootView.findViewById(R.id.button_theme_8);
		
		// All nine preset buttons share this fragment's onClick, which finds the pressed index by
		// comparing view identity.
		for(int i = 0; i < 9; i++) {
			themeButtons[i].setOnClickListener(this);
		}
	    
		initAds();
		
		// Entry state is generator mode with the pager showing.
		flagThemes = false;
		generatorViewPager.setVisibility(View.VISIBLE);

		menuButton = (ImageButton) rootView.findViewById(R.id.button_menu);
		menuButton.setOnClickListener(this);
		
		// Inflated once and kept in toastView, so onClick can reuse it when the user switches back
		// to the generator.
		toastView = inflater.inflate(
                R.layout.decor_theme_generator_toast,
                (ViewGroup) this.getActivity().findViewById(R.id.toast_layout_root));
		Toast toast = new Toast(this.getActivity());
        // The vertical offset is 11/16 of the nav_height dimension; for example, 64 px gives 44 px
        // below center.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, getResources().getDimensionPixelSize(R.dimen.nav_height)*11/16);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);

        toast.show();
		
        return rootView;
    }
    
    /**
     * Reads the table colors for the current theme into the shared bgColor, then sets the preview
     * background. Ids 101, 103 and 104 get a tiled drawable, 999 gets the shared new_color_bg, and
     * any other id gets bgColor.
     */
    private void initTheme() {
		DrawColorUtils colors = new DrawColorUtils(getActivity(), AbstractMain.db, theme, 100);
		aaMainDrawerActivity.bgColor = colors.getTableColors().getBgColor();
		
		switch(theme) {
			case 101:
				layout_timetable.setBackgroundResource(R.drawable.bg_repeat_101);
				break;
			case 103:
				layout_timetable.setBackgroundResource(R.drawable.bg_repeat_103);
				break;
			case 104:
				layout_timetable.setBackgroundResource(R.drawable.bg_repeat_104);
				break;
			case 999:
				layout_timetable.setBackgroundColor(aaMainDrawerActivity.new_color_bg);
				break;
			default:
				layout_timetable.setBackgroundColor(aaMainDrawerActivity.bgColor);
				break;
		}
    }
    
    /**
     * Redraws the preview after a theme change. The table view is rebuilt, while the top, left and
     * session views only receive the new id.
     */
    private void refreshTheme() {
        initTheme();
        layout_timetable_table.removeAllViewsInLayout();
        layout_timetable_table.addView(new DrawTableTable(getActivity(), false, theme));
        drawThemeLeft.setTheme(theme);
        drawThemeTop.setTheme(theme);
        drawTime.setTheme(theme);
    }
    
	/**
	 * One handler serves every button. It first settles the ad image's visibility and the mode,
	 * then handles a preset tap, the menu and the set button, in that order.
	 */
	@Override
	public void onClick(View v) {
		// Any tap other than the ad button hides the full ad image, so the image closes on the
		// next interaction.
		if(v == themeAdButton) {
			fullAdImageView.setVisibility(View.VISIBLE);
		}
		else {
			fullAdImageView.setVisibility(View.GONE);
		}
		
		// Select Theme
		if(v == generatorButton) {
			// The generator button toggles between the two modes. Going back to the generator also
			// shows the hint toast again.
			if(flagThemes) {
				AbstractMain.setupEvent("Themes", "GeneratorOn", "");
				flagThemes = false;
				generatorViewPager.setVisibility(View.VISIBLE);
				
				// Toast
				Toast toast = new Toast(this.getActivity());
		        toast.setGravity(Gravity.CENTER_VERTICAL, 0, getResources().getDimensionPixelSize(R.dimen.nav_height)*11/16);
		        toast.setDuration(Toast.LENGTH_SHORT);
		        toast.setView(toastView);
	
		        toast.show();
			}
			else {
				AbstractMain.setupEvent("Themes", "ThemesOn", "");
				flagThemes = true;
				generatorViewPager.setVisibility(View.GONE);
			}
		}
		else if(v != setButton) {
			if(!flagThemes) {
				AbstractMain.setupEvent("Themes", "ThemesOn", "");
				flagThemes = true;
				generatorViewPager.setVisibility(View.GONE);
			}
		}
		
		// Finds which preset was tapped. The ids are not in index order; for example, index 5 maps
		// to 102 and index 7 to 104.
		for(int i = 0; i < 9; i++) {
			try{
				if(v == themeButtons[i]) {
					switch(i) {
						case 0: new_theme = 2; break;
						case 1: new_theme = 3; break;
						case 2: new_theme = 4; break;
						case 3: new_theme = 101; break;
						case 4: new_theme = 103; break;
						case 5: new_theme = 102; break;
						case 6: new_theme = 106; break;
						case 7: new_theme = 104; break;
						case 8: new_theme = 105; break;
						default: new_theme = 2; break;
					}
					// Tapping the preset already shown does nothing, so it neither redraws nor
					// counts toward the ad_count threshold.
					if(theme != new_theme) {
						AbstractMain.setupEvent("Theme", "Select", "");
						theme = new_theme;
						refreshTheme();
						
						if(aaMainDrawerActivity.is_premium != 9) {
							aaMainDrawerActivity.ad_count++;
							if(aaMainDrawerActivity.ad_count >= 10 && !aaMainDrawerActivity.hasCustomAd) {
								aaMainDrawerActivity.ad_count = 0;
								showInterstitialAd();
							}
						}
					}
				}
			}
			catch(OutOfMemoryError e){
				// Redrawing can run out of memory. The error is printed and backHome is called.
				e.printStackTrace();
				aaMainDrawerActivity.backHome();
			}
		}
		
		// Because the mode switch above runs first, opening the drawer also leaves generator mode.
		if(v == menuButton) {
			aaMainDrawerActivity.openDrawer();
		}
		
		// Set theme
		if(v == setButton) {
			// Disabled so a second tap cannot start another ThemeWorkerTask. It is not re-enabled
			// here, because the task finishes the activity.
			setButton.setEnabled(false);
			
			// In preset mode only the theme id is saved; new_theme is taken from the previewed
			// theme so it is valid even if no preset was ever tapped.
			if(flagThemes) {
				new_theme = theme;
				AbstractMain.setupEvent("Theme", "Set", "");
	            aaMainDrawerActivity.theme = new_theme;
	    		aaMainDrawerActivity.c_theme_id = new_theme;
				progressBar.setVisibility(View.VISIBLE);
				// progressBar is shown first and is hidden again in onPostExecute.
				new ThemeWorkerTask(new_theme).execute();
			}
			else {
				// Saves the selected page's palette: background, table, rect and grid colors, the
				// top text color twice, the event text color and the 18 rectColors, followed by
				// three fixed numbers. The first of those, 120, equals the alpha used in
				// initRectColors.
				AbstractMain.setupEvent("ThemeGenerator", "Set", "");
				AbstractMain.dbHelper.updateColors(AbstractMain.db, 
						new_color_bg, 
						new_color_table_bg, 
						new_color_rect, 
						new_color_vertical, 
						new_color_horizontal, 
						new_color_top_text,
						new_color_top_text,
						rectTextColor,
						rectColors[0],
						rectColors[1],
						rectColors[2],
						rectColors[3],
						rectColors[4],
						rectColors[5],
						rectColors[6],
						rectColors[7],
						rectColors[8],
						rectColors[9],
						rectColors[10],
						rectColors[11],
						rectColors[12],
						rectColors[13],
						rectColors[14],
						rectColors[15],
						rectColors[16],
						rectColors[17],
						120,
						255,
						50);
				
	            // These static fields must be set before the task starts. sharpen reads
	            // aaMainDrawerActivity.new_color_top_text on the worker thread to tint the icons,
	            // and initTheme's 999 case reads new_color_bg.
	            aaMainDrawerActivity.new_color_top_text = new_color_top_text;
	            aaMainDrawerActivity.new_color_left_text = new_color_top_text;
	            aaMainDrawerActivity.new_color_bg = new_color_bg;
	            aaMainDrawerActivity.new_color_event_text = rectTextColor;
	            aaMainDrawerActivity.new_color_table_bg = new_color_table_bg;
	            aaMainDrawerActivity.new_color_rect = new_color_rect;
	            aaMainDrawerActivity.new_color_vertical = new_color_vertical;
	            aaMainDrawerActivity.new_color_horizontal = new_color_horizontal;
	            
				progressBar.setVisibility(View.VISIBLE);
				// 999 is the id the generator path stores, and it is the id initTheme treats as
				// the custom-color case.
				new ThemeWorkerTask(999).execute();
			}
		}
	}
	
	/**
	 * Recolors and stores the icons on a worker thread. Then, on the main thread, it saves the
	 * theme id, sets result 555 and finishes the host activity.
	 */
	class ThemeWorkerTask extends AsyncTask<Integer, Void, Integer> {
		/**
		 * Shadows the fragment's new_theme. Only this copy is saved, while sharpen reads the
		 * fragment's own field.
		 */
		int new_theme;
		
		public ThemeWorkerTask(int new_theme) {
			this.new_theme = new_theme;
		}
		
		/**
		 * Runs on the worker thread; the varargs params are ignored.
		 */
		protected Integer doInBackground(Integer... params) {
			saveIconImages();
			return new_theme;
		}
		
		/**
		 * Runs on the main thread after the icons are stored, so the preference is written only
		 * once the images are in the table.
		 */
		protected void onPostExecute(Integer new_theme) {
			progressBar.setVisibility(View.INVISIBLE);
			AbstractMain.dbHelper.updatePrefTheme(AbstractMain.db, new_theme);
			getActivity().setResult(555);
			getActivity().finish();
		}
	}
	
	/**
	 * Does nothing when enabledFixedAd is set or no interstitial was created. Otherwise each call
	 * installs a fresh listener and loads a new ad, which is shown as soon as it has loaded.
	 */
	public void showInterstitialAd() {
		if(!aaMainDrawerActivity.enabledFixedAd && mInterstitialAd != null) { 
			com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
			com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
			
			mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
		        public void onAdLoaded() {
		          if (mInterstitialAd.isLoaded()) {
		            mInterstitialAd.show();
		          }
		        }

		        @Override
		        public void onAdClosed() {
		        }
			});
			mInterstitialAd.loadAd(adRequest);
		}
	}
	
	/**
	 * Fills all 18 slots, each exactly once though not in index order, with alpha 120. It also
	 * resets the event text color and the light grid defaults, which entry 0 of the palette list
	 * then copies.
	 */
	private void initRectColors() {
		rectColors = new int[18];
		int alpha = 120;
		rectColors[0] = Color.argb(alpha, 255, 100, 100); // red
		rectColors[2] = Color.argb(alpha, 255, 236, 74);
		rectColors[7] = Color.argb(alpha, 255, 144, 222); // pink
		rectColors[8] = Color.argb(alpha, 112, 112, 239); // purple
		rectColors[9] = Color.argb(alpha, 102, 255, 167); // green
		rectColors[4] = Color.argb(alpha, 153, 220, 255); // sky blue
		rectColors[17] = Color.argb(alpha, 119, 121, 126); // dark gray
		rectColors[14] = Color.argb(alpha, 117, 117, 25); // dark gold
		rectColors[12] = Color.argb(alpha, 237, 44, 142); // deep pink
		rectColors[3] = Color.argb(alpha, 174, 220, 58); // light green
		rectColors[16] = Color.argb(alpha, 26, 155, 155); // dark sky blue
		rectColors[11] = Color.argb(alpha, 158, 25, 158); // dark violet
		rectColors[15] = Color.argb(alpha, 84, 186, 84); // mid green
		rectColors[5] = Color.argb(alpha, 184, 124, 245); // purple
		rectColors[13] = Color.argb(alpha, 164, 75, 40); // brown
		rectColors[10] = Color.argb(alpha, 53, 102, 182); // dark blue
		rectColors[6] = Color.argb(alpha, 200, 200, 200); // gray
		rectColors[1] = Color.argb(alpha, 252, 146, 50); // orange
		rectTextColor = Color.argb(204, 0, 0, 0);
		new_color_table_bg = Color.WHITE;
		new_color_rect = Color.rgb(210, 210, 214);
        new_color_vertical = Color.rgb(210, 210, 214);
        new_color_horizontal = Color.rgb(230, 230, 235);
	}
	
	/**
	 * Returns a random color with the given alpha. Its channel values are max, min and a random r
	 * in [min, max), shifted together so their sum moves toward [total_min, total_max], clamped to
	 * 0..255 and then permuted by k. Callers must pass max >= min, because nextInt rejects a
	 * negative bound.
	 */
	private int generateColor(int alpha, int max, int min, int total_max, int total_min) {
		Random rnd = new Random();
		int x = max - min;
		int k = rnd.nextInt(6);
		// When max equals min, no random draw is made and r is 0.
		int r = x == 0 ? 0 : min + rnd.nextInt(x);
		int color_rgb = 0;
		// Worked case (55, 0, 100, 20) with r = 50: the sum 105 is over 100, so d = 5/3 = 1,
		// giving 54, -1 and 49, and the clamp then lifts -1 to 0. Because of integer division, the
		// sum can still miss the range by up to 2.
		if(max + min + r > total_max) {
			int d = (max + min + r - total_max) / 3;
			max -= d;
			min -= d;
			r -= d;
		}
		if(max + min + r < total_min) {
			int d = (total_min - max - min - r) / 3;
			max += d;
			min += d;
			r += d;
		}
		if(max < 0) max = 0;
		if(min < 0) min = 0;
		if(r < 0) r = 0;
		if(max > 255) max = 255;
		if(min > 255) min = 255;
		if(r > 255) r = 255;
		// k in 0..5 picks one of the six orders of the three values across red, green and blue.
		// The hue varies, while the channel sum stays the same.
		switch(k) {
			case 0: color_rgb = Color.argb(alpha, max, min, r); break;
			case 1: color_rgb = Color.argb(alpha, max, r, min); break;
			case 2: color_rgb = Color.argb(alpha, min, max, r); break;
			case 3: color_rgb = Color.argb(alpha, r, max, min); break;
			case 4: color_rgb = Color.argb(alpha, min, r, max); break;
			case 5: color_rgb = Color.argb(alpha, r, min, max); break;
		}
		return color_rgb;
	}
	
	/**
	 * Recolors nine icon drawables with sharpen, PNG-encodes each into its own column of one
	 * ContentValues row, and replaces the whole storedimages table with that row. It runs from
	 * doInBackground. Any exception is printed, and if it happens before the delete the table is
	 * left as it was.
	 */
	private void saveIconImages() {
		Bitmap menuBitmap = sharpen(BitmapFactory.decodeResource(getResources(), R.drawable.top_menu_alpha_50));
		Bitmap mode_memoBitmap = sharpen(BitmapFactory.decodeResource(getResources(), R.drawable.top_mode_memo_alpha_50));
    	Bitmap mode_editBitmap = sharpen(BitmapFactory.decodeResource(getResources(), R.drawable.top_mode_edit));
    	Bitmap calendar_offBitmap = sharpen(BitmapFactory.decodeResource(getResources(), R.drawable.top_calendar_alpha_30));
    	Bitmap calendar_onBitmap = sharpen(BitmapFactory.decodeResource(getResources(), R.drawable.top_calendar));
    	Bitmap discoverBitmap = sharpen(BitmapFactory.decodeResource(getResources(), R.drawable.top_discover_alpha_50));
    	Bitmap settingsBitmap = sharpen(BitmapFactory.decodeResource(getResources(), R.drawable.top_settings_alpha_50));
    	Bitmap notesBitmap = sharpen(BitmapFactory.decodeResource(getResources(), R.drawable.top_notes_alpha_50));
    	Bitmap decorBitmap = sharpen(BitmapFactory.decodeResource(getResources(), R.drawable.top_decor_alpha_50));
    	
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
	        calendar_offBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_cal_off);
	        values.put("img_cal_off", outputStream_cal_off.toByteArray());
	        calendar_onBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_cal_on);
	        values.put("img_cal_on", outputStream_cal_on.toByteArray());
	        discoverBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_discover);
	        values.put("img_discover", outputStream_discover.toByteArray());
	        settingsBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream_settings);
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
	        
	        // Deleting first leaves storedimages with a single row after the insert.
	        AbstractMain.db.execSQL("DELETE FROM storedimages;");
	        AbstractMain.db.insert("storedimages", "", values);
        }
        catch(Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * Repaints every pixel that has non-zero alpha with one flat color, keeping each pixel's
	 * alpha. Preset mode takes the color from the fragment's new_theme, with 2, 106 and unknown
	 * ids falling to gray 114; generator mode takes the shared top text color. For example, alpha
	 * 128 under theme 102 becomes argb(128, 239, 116, 116).
	 */
	private Bitmap sharpen(Bitmap src) {
	    int width = src.getWidth();
	    int height = src.getHeight();
	    Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());
	    int pixel, A;
	    for (int x = 0; x < width; x++) {
	        for (int y = 0; y < height; y++) {
	            pixel = src.getPixel(x, y);
	            A = Color.alpha(pixel);
	            int color;
	            if(flagThemes) {
		            switch(new_theme) {
		            	case 3: 
		            		color = Color.argb(A, 204, 204, 204); // white
		            		break;
		            	case 4: 
		            		color = Color.argb(A, 102, 102, 102); // dark gray
		            		break;
		            	case 101: 
		            		color = Color.argb(A, 111, 76, 52); // brown
		            		break;
		            	case 102: 
		            		color = Color.argb(A, 239, 116, 116); // red
		            		break;
		            	case 103: 
		            		color = Color.argb(A, 72, 72, 72); //dark gray
		            		break;
		            	case 104: 
		            		color = Color.argb(A, 110, 110, 110); // gray
		            		break;
		            	case 105: 
		            		color = Color.argb(A, 255, 133, 133); // pink
		            		break;
		            	case 999:
		            		color = Color.argb(A, 
		            				Color.red(new_color_top_text), 
		            				Color.green(new_color_top_text), 
		            				Color.blue(new_color_top_text));
		            		break;
		            	default: 
		            		color = Color.argb(A, 114, 114, 114); // gray
		            		break;
		            }
	            }
	            else {
	            	color = Color.argb(A, 
        				Color.red(aaMainDrawerActivity.new_color_top_text), 
        				Color.green(aaMainDrawerActivity.new_color_top_text), 
        				Color.blue(aaMainDrawerActivity.new_color_top_text));
	            }
	            // Pixels with alpha 0 are skipped, so they keep the value the new bitmap was
	            // created with.
	            if(A != 0) {
	            	bmOut.setPixel(x, y, color);
	            }
	        }
	    }
	    return bmOut;
	}
	
	/**
	 * Logs the swipe count before the fragment goes away; System.gc runs after the super call.
	 */
	@Override
	public void onDestroy() {
		AbstractMain.setupEvent("ThemeGenerator", "Swipe", "", swipe_count);
		super.onDestroy();
		System.gc();
	}
	
	@Override
	public void onAdsStart(String msg) {
	}
	
	/**
	 * One pager page. It shows the generator ad image when its position is an ad slot, and a
	 * ThemeView preview otherwise.
	 */
	public class ThemeFragment extends Fragment {
		
	    private int position;
	    
	    public ThemeFragment() {
	    }
	    
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Requires the "position" argument that getItem puts in the bundle.
	        position = getArguments().getInt("position");
	    }
	 
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_theme, container, false);
	        RelativeLayout container_theme = (RelativeLayout) rootView.findViewById(R.id.container_theme);
	        ImageView adImageView = (ImageView) rootView.findViewById(R.id.imageview_ad);
	        // Pages whose position ends in 3 (3, 13, 23 and so on) become ad pages while a
	        // generator ad URL exists, and ThemeView skips its drawing under the same test.
	        if((position % 10 == 3) && (!generatorAdPicUrl.equals(""))) {
	        	adImageView.setBackgroundColor(Color.BLACK);
	        	Picasso.with(getActivity()).load(generatorAdPicUrl).into(adImageView);
	        	adImageView.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						String URL = generatorAdClickUrl;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(URL));
						startActivity(intent);
						
						AbstractMain.setupEvent("Ad - ThemeGenerator", "Click", adslist2.get(0)[20]);
					}
				 });
	        	adImageView.setVisibility(View.VISIBLE);
	        }
	        else {
	        	adImageView.setVisibility(View.GONE);
	        }
	        // The preview view is added on ad pages too, but it draws nothing there.
	        ThemeView themeView = new ThemeView(getActivity(), position);
	        
	        container_theme.addView(themeView);
	        return rootView;
	    }
	    
	    @Override
	    public void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);

	        // Keep the saved state bundle non-empty
	        outState.putBoolean("dummy", true);
	    }
	}
	
	/**
	 * Draws a phone-shaped preview of one palette: a centered square whose side is 10/12 of the
	 * shorter view side, filled with the key color and outlined and labeled in the top text color.
	 */
	public class ThemeView extends View {
		private int position;
		private Paint paint;
		private int w;
		private int h;
		private int bg;
		private int top_text;
		
		public ThemeView(Context context, int position) {
			super(context);
			this.position = position;
			// Colors are read once here, indexing the list directly by position.
			this.bg = themeColorsItemArr.get(position).getKeyColor();
			this.top_text = themeColorsItemArr.get(position).getTop_text_color();
			this.setBackgroundColor(Color.LTGRAY);
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(t_size);
		}
		
		protected void onDraw(Canvas canvas) {
			// Ad pages show the ad image instead of a preview
			if((position % 10 != 3) || generatorAdPicUrl.equals("")) {
				w = getWidth();
				h = getHeight();
				
				int sX, sY, eX, eY;
				// Worked case w=1080, h=1920: portrait, so sX=90, eX=990, sY=960-450=510 and
				// eY=1410, a 900-pixel square.
				if(h >= w) {
					sX = w / 12;
					eX = w - w / 12;
					sY = (h / 2) - (w * 10 / 12 / 2);
					eY = (h / 2) + (w * 10 / 12 / 2);
				}
				else {
					sY = h / 12;
					eY = h - h / 12;
					sX = (w / 2) - (h * 10 / 12 / 2);
					eX = (w / 2) + (h * 10 / 12 / 2);
				}
				
				// Draw phone
				float rCorner = w / 108;
				paint.setStrokeWidth(rCorner);
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				paint.setColor(Color.DKGRAY);
				// The dark shape reaches w/54 pixels further down than the colored one drawn next,
				// leaving a dark strip beneath it.
				canvas.drawRoundRect(new RectF(sX, sY, eX, eY + w / 54), rCorner, rCorner, paint);
				
				// Draw timetable
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(bg);
				canvas.drawRoundRect(new RectF(sX, sY, eX, eY), rCorner, rCorner, paint);
				paint.setColor(top_text);
				paint.setStyle(Paint.Style.STROKE);
				// The outline uses the stroke width set above and is drawn in the text color.
				canvas.drawRoundRect(new RectF(sX, sY, eX, eY), rCorner, rCorner, paint);
				
				paint.setStyle(Paint.Style.FILL);
				// Adding a third of the text size to the baseline puts the centered label roughly
				// on the vertical middle.
				canvas.drawText("TS", w / 2, h / 2 + t_size / 3, paint);
			}
		}
	}
}
