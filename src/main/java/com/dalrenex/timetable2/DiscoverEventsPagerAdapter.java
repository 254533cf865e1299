/*
 * Supplies a ViewPager with pages of up to six color swatches each, drawn as DrawCircle views
 * inside radio buttons whose ids are rewritten to the swatch's index in colors, so a checked id is
 * directly a color index. instantiateItem builds one page and stores its RadioGroup in
 * checkGroups, which getCheckedId and both check methods then read; a page must be instantiated
 * before those calls touch its slot. In calendar mode each swatch also lists course titles loaded
 * from the database, and the initial selection matches by RGB instead of by index.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.Timetable2.Items.CourseItem;

import java.util.ArrayList;

public class DiscoverEventsPagerAdapter extends PagerAdapter{
		
	/**
	 * Swatch colors in page order: page p shows colors[p*6] through colors[p*6+5].
	 */
	private int[] colors;
	/**
	 * One RadioGroup per page, filled as pages are instantiated; entries stay null until then.
	 */
	private RadioGroup[] checkGroups;
	private int color_circle_width;
	/**
	 * Courses of the main timetable, rebuilt on every instantiateItem call and read only in
	 * calendar mode.
	 */
	private ArrayList<CourseItem> coursesList;
	
	private final Context context;
	private int cnt_pages;
	/**
	 * Number of swatch slots per page, matching the six col, circle and check ids used from
	 * colorview_6.
	 */
	private final int NUM_PAGES=6;
	/**
	 * Preselected color, -1 for none; an ARGB value in calendar mode, otherwise a color index (see
	 * instantiateItem).
	 */
	private int color=-1;
	private boolean isCalendar;

	/**
	 * color stays -1 here, so each page checks its first swatch when built.
	 */
	public DiscoverEventsPagerAdapter(Context context, int cnt_pages, int[] colors){
		this.context = context;
		this.cnt_pages = cnt_pages;
		this.colors = colors;
		color=-1;
		checkGroups = new RadioGroup[cnt_pages];
		isCalendar = false;
		color_circle_width = (int)context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
	}
	public DiscoverEventsPagerAdapter(Context context, int cnt_pages, int[] colors, int color){
		this.context = context;
		this.cnt_pages = cnt_pages;
		this.colors = colors;
		this.color = color;
		checkGroups = new RadioGroup[cnt_pages];
		isCalendar = false;
		color_circle_width = (int)context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
	}
	public DiscoverEventsPagerAdapter(Context context, int cnt_pages, int[] colors, boolean isCalendar){
		this.context = context;
		this.cnt_pages = cnt_pages;
		this.colors = colors;
		color=-1;
		checkGroups = new RadioGroup[cnt_pages];
		this.isCalendar = isCalendar;
		color_circle_width = (int)context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
	}
	public DiscoverEventsPagerAdapter(Context context, int cnt_pages, int[] colors, int color,
			boolean isCalendar){
		this.context = context;
		this.cnt_pages = cnt_pages;
		this.colors = colors;
		this.color = color;
		checkGroups = new RadioGroup[cnt_pages];
		this.isCalendar = isCalendar;
		color_circle_width = (int)context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
	}
	@Override
	public int getCount() {
		return cnt_pages;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object.
		return view.equals(object);
	}
	@Override
	public void finishUpdate(View view) {
	}
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {	
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved; restoreState accordingly ignores what it gets.
		return null;
	}
	@Override
	public void startUpdate(View view) {	
	}
	@Override
	public Object instantiateItem(View pager, int position) {	
		View view = null;
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		try{
			// Loads all courses of the main timetable on each page build; a failure is only
			// printed and the page is still built.
			Cursor c = AbstractMain.db.rawQuery(
					"SELECT * FROM private_courses WHERE private_timetable_id = "+
							String.valueOf(aaMainDrawerActivity.main_timetable_id),
					null);
			coursesList = new ArrayList<CourseItem>();
			
			while(c.moveToNext()){
				boolean hasAlready = false;
				//Not include the same title and color
				int cnt = (int)coursesList.size();
				// A row is skipped when an earlier kept course has the same title and color; the
				// linear scan makes this quadratic in the number of courses.
				for(int j = 0; j < cnt; j++){
					if(coursesList.get(j).getTitle().equals(
							c.getString(c.getColumnIndex("title"))) &&
					   coursesList.get(j).getColor() ==
							c.getInt(c.getColumnIndex("color")))
						hasAlready = true;
				}
				if(!hasAlready){
					CourseItem courseItem = 
							new CourseItem(c.getLong(c.getColumnIndex(
							"private_timetable_id")), 
							c.getLong(c.getColumnIndex("id")),
							c.getInt(c.getColumnIndex("color")),
							c.getString(c.getColumnIndex("title")),
							c.getString(c.getColumnIndex("instructor")),
							c.getString(c.getColumnIndex("note")),
							c.getLong(c.getColumnIndex("created_at")), ""
							);
					coursesList.add(courseItem);
				}
			}
			c.close();
			
		} catch(Exception e){
			e.printStackTrace();
		}
		
		// Only the iteration with i == position builds anything, so a position outside
		// 0..cnt_pages-1 returns null.
		for(int i = 0; i < cnt_pages; i++){
			if(position == i){
				view = mInflater.inflate(R.layout.colorview_6, null);
				int []ids = new int[NUM_PAGES];
				
				ids[0] = R.id.col0;
				ids[1] = R.id.col1;
				ids[2] = R.id.col2;
				ids[3] = R.id.col3;
				ids[4] = R.id.col4;
				ids[5] = R.id.col5;
				
				int []circles = new int[NUM_PAGES];
				
				circles[0] = R.id.circle0;
				circles[1] = R.id.circle1;
				circles[2] = R.id.circle2;
				circles[3] = R.id.circle3;
				circles[4] = R.id.circle4;
				circles[5] = R.id.circle5;
				
				int []ids_check = new int[NUM_PAGES];
				
				ids_check[0] = R.id.col0c;
				ids_check[1] = R.id.col1c;
				ids_check[2] = R.id.col2c;
				ids_check[3] = R.id.col3c;
				ids_check[4] = R.id.col4c;
				ids_check[5] = R.id.col5c;
				
				// The group is kept so later calls can read and set its checked button; below,
				// each button's id is replaced by its global color index so
				// RadioGroup.check(index) selects that color.
				checkGroups[position] = (RadioGroup)view.findViewById(R.id.checkGroup);

				for(int j = 0; j < NUM_PAGES; j++){
					// Slots past the end of colors are hidden, e.g. 14 colors leave slots 2 to 5
					// of page 2 empty.
					if(position*NUM_PAGES+j >= colors.length){
						((RadioButton)view.findViewById(ids_check[j])).setVisibility(View.GONE);
					} else {
						
						((RadioButton)view.findViewById(ids_check[j])).setEnabled(true);
						((RadioButton)view.findViewById(ids_check[j])).setClickable(true);
						((RadioButton)view.findViewById(ids_check[j])).setButtonDrawable(R.drawable.transparent);
						((RadioButton)view.findViewById(ids_check[j])).setId(position*NUM_PAGES+j);
						
						DrawCircle circle = new DrawCircle(context, colors[position*NUM_PAGES+j]);
						// Square size in pixels from color_pager_circle_width.
						ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(color_circle_width, color_circle_width);
						circle.setLayoutParams(lp);
						((RelativeLayout)view.findViewById(circles[j])).addView(circle);
	
						if(isCalendar){
							String text="";
							for(int k = 0; k < coursesList.size(); k++){
								// A course whose stored color is k is listed under swatch index
								// k+1; e.g. page 1, slot 2 (index 8) shows titles of courses with
								// color 7, one per line.
								if(coursesList.get(k).getColor() == position*NUM_PAGES+j-1){
									text += coursesList.get(k).getTitle()+"\n";
								}
							}
							((TextView)view.findViewById(ids[j])).setText(text);
						}
					}
				}
				((ViewPager)pager).addView(view, 0);
				
				// Selection happens after addView; with color -1 the page's first swatch is
				// checked.
				if(color != -1){
					if(isCalendar){
						int NUM_COLS = NUM_PAGES;
						// On the last, partly filled page only the remaining colors are compared:
						// 14 colors at position 2 give NUM_COLS = 2.
						if(colors.length < (position+1)*NUM_PAGES){
							NUM_COLS = colors.length-(position*NUM_PAGES);
						}
						for(int j = 0; j < NUM_COLS; j++){
							// Alpha is ignored, so a color differing only in transparency still
							// matches.
							if(Color.red(colors[position*NUM_PAGES+j]) == Color.red(color) &&
								Color.green(colors[position*NUM_PAGES+j]) == Color.green(color) &&
								Color.blue(colors[position*NUM_PAGES+j]) == Color.blue(color)
									){	
								checkGroups[position].check(position*NUM_PAGES+j);
							}
						}
					} else {
						// Here color is a color index and every page checks the same slot: color 8
						// checks id 2 on page 0 and id 8 on page 1.
						checkGroups[position].check((color%NUM_PAGES)+position*NUM_PAGES);
					}
				}else{
					checkGroups[position].check(position*NUM_PAGES);
				}
			}
		}
		return view;
	}
	
	public void init(){
		
	}
	public int getCheckedId(int position){
		// Returns the checked button's id, which is the global color index, or -1 when the group
		// has nothing checked.
		return checkGroups[position].getCheckedRadioButtonId();
		
	}
	/**
	 * Checks the first swatch of the given page and clears all other pages, so at most one swatch
	 * is selected across the pager.
	 */
	public void check(int position){
		try{
			for(int i = 0; i < cnt_pages;i++){
				if(i == position){
					checkGroups[i].check(i * NUM_PAGES);
				} else
					checkGroups[i].clearCheck();
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * color must be a global color index, i.e. an id assigned in instantiateItem within that
	 * page's range.
	 */
	public void check(int position, int color){
		try{
			for(int i = 0; i < cnt_pages;i++){
				if(i == position){
					checkGroups[i].check(color);
				} else
					checkGroups[i].clearCheck();
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * The matching checkGroups entry is left in place after the view is removed.
	 */
	@Override
	public void destroyItem(View pager, int position, Object view) {
	  ((ViewPager) pager).removeView((View)view);
	}
}
