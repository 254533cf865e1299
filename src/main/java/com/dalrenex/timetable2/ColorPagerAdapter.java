/*
 * Shows a color palette as ViewPager pages of six selectable swatches, each swatch a radio button
 * over a drawn circle. instantiateItem builds a page on demand and stores its RadioGroup in
 * checkGroups. It renumbers each button with its palette index, so getCheckedId and both check
 * methods read and set the selection as palette indices. In calendar mode it also loads the
 * current timetable's courses from the database and labels each swatch with course titles. The
 * preselected color is applied as each page is built, and a page must be built before its
 * selection can be read.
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

public class ColorPagerAdapter extends PagerAdapter {
	/**
	 * Number of swatches per page, not the page count: page p holds palette indices p*6 to p*6+5.
	 */
	private final int NUM_PAGES = 6;
	private final Context context;
	private int [] colors;
	private RadioGroup[] checkGroups;
	/**
	 * A color of -1 means nothing is preselected. Otherwise it is a palette index, or an RGB value
	 * in calendar mode.
	 */
	private int cnt_pages, color=-1;
	private ArrayList<CourseItem> coursesList;
	private boolean isCalendar;
	private int color_circle_width;
	/**
	 * The four constructors differ only in their defaults: color falls back to -1 and isCalendar
	 * to false.
	 */
	public ColorPagerAdapter(Context context, int cnt_pages, int[] colors){
		this.context = context;
		this.cnt_pages = cnt_pages;
		this.colors = colors;
		this.color = -1;
		checkGroups = new RadioGroup[cnt_pages];
		isCalendar = false; 
		color_circle_width = context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
	}
	public ColorPagerAdapter(Context context, int cnt_pages, int[] colors, int color){
		this.context = context;
		this.cnt_pages = cnt_pages;
		this.colors = colors;
		this.color = color;
		checkGroups = new RadioGroup[cnt_pages];
		isCalendar = false; 
		color_circle_width = context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
	}
	public ColorPagerAdapter(Context context, int cnt_pages, int[] colors, int color, boolean isCalendar){
		this.context = context;
		this.cnt_pages = cnt_pages;
		this.colors = colors;
		this.color = color;
		checkGroups = new RadioGroup[cnt_pages];
		this.isCalendar = isCalendar;
		color_circle_width = context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
	}
	public ColorPagerAdapter(Context context, int cnt_pages, int[] colors, boolean isCalendar){
		this.context = context;
		this.cnt_pages = cnt_pages;
		this.colors = colors;
		this.color = -1;
		checkGroups = new RadioGroup[cnt_pages];
		this.isCalendar = isCalendar;
		color_circle_width = context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
	}

	public int getCount() {
		return cnt_pages;
	}

	@Override
	public Object instantiateItem(View pager, int position) {
		View view = null;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		try{
			// The course list is reloaded for every page built, and a failure is printed and
			// leaves the list as it was.
			Cursor c1 = AbstractMain.db.rawQuery("SELECT * FROM private_courses WHERE private_timetable_id = " + String.valueOf(aaMainDrawerActivity.main_timetable_id), null);
			coursesList = new ArrayList<CourseItem>();
			while(c1.moveToNext()){
				boolean hasAlready = false;
				// A row is skipped when a course with the same title and the same color is already
				// collected, so a course stored twice appears once.
				for(int i=0, cnt=coursesList.size(); i<cnt; i++){
					if(coursesList.get(i).getTitle().equals(c1.getString(c1.getColumnIndex("title"))) && coursesList.get(i).getColor() == c1.getInt(c1.getColumnIndex("color"))){
						hasAlready = true;
					}
				}
				if(!hasAlready){
					CourseItem courseItem = new CourseItem(
							c1.getLong(c1.getColumnIndex("private_timetable_id")),
							c1.getLong(c1.getColumnIndex("id")),
							c1.getInt(c1.getColumnIndex("color")),
							c1.getString(c1.getColumnIndex("title")),
							c1.getString(c1.getColumnIndex("instructor")),
							c1.getLong(c1.getColumnIndex("created_at")),
							""
					);
					coursesList.add(courseItem);
				}
			}
			c1.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Only the iteration matching position inflates anything, so a position at or beyond
		// cnt_pages returns null.
		for(int i=0; i<cnt_pages; i++){
			if(position == i){
				view = inflater.inflate(R.layout.colorview_6, null);
				
				// Set Ids.
				int[] ids = new int[]{R.id.col0, R.id.col1, R.id.col2, R.id.col3, R.id.col4, R.id.col5};
				int[] circles = new int[]{R.id.circle0, R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4, R.id.circle5};
				int[] ids_check = new int[]{R.id.col0c, R.id.col1c, R.id.col2c, R.id.col3c, R.id.col4c, R.id.col5c};
				checkGroups[position] = (RadioGroup)view.findViewById(R.id.checkGroup);
				for(int j=0; j<NUM_PAGES; j++){
					// Slots past the end of the palette are hidden; with 8 colors, page 1 shows
					// indices 6 and 7 and hides slots 2 to 5.
					if(position * NUM_PAGES + j >= colors.length){
						((RadioButton)view.findViewById(ids_check[j])).setVisibility(View.GONE);
					}else {
						((RadioButton)view.findViewById(ids_check[j])).setEnabled(true);
						((RadioButton)view.findViewById(ids_check[j])).setClickable(true);
						((RadioButton)view.findViewById(ids_check[j])).setButtonDrawable(R.drawable.transparent);
						((RadioButton)view.findViewById(ids_check[j])).setId(position * NUM_PAGES + j);
						// The button was just renumbered to its palette index, which is the id
						// that RadioGroup.check and getCheckedRadioButtonId use.
						DrawCircle circle = new DrawCircle(context, colors[position*NUM_PAGES + j]);
						ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(color_circle_width, color_circle_width);
						circle.setLayoutParams(lp);
						((RelativeLayout)view.findViewById(circles[j])).addView(circle);
						if(isCalendar){
							String text = "";
							for(int k=0; k<coursesList.size(); k++){
								// A course is listed under the swatch at palette index n when its
								// stored color equals n - 1, e.g. swatch 7 lists courses with
								// color 6.
								if(coursesList.get(k).getColor() == position*NUM_PAGES + j -1 ){
									text += coursesList.get(k).getTitle() + "\n";
								}
							}
							((TextView)view.findViewById(ids[j])).setText(text);
						}
					}
				}
				
				((ViewPager) pager).addView(view, 0);
				
				if(color != -1){
					if(isCalendar){
						int num_pages = NUM_PAGES;
						// The last page may be partial: with 8 colors, page 1 compares only 2
						// swatches.
						if(colors.length < (position + 1) * NUM_PAGES){
							num_pages = colors.length - position*NUM_PAGES;
						}
						for(int j=0; j<num_pages; j++){
							// Only red, green and blue are compared, so alpha is ignored. Each
							// matching swatch is checked in turn, so the last match stays checked.
							if( Color.red(colors[position * NUM_PAGES + j]) == Color.red(color)
									&& Color.green(colors[position * NUM_PAGES + j]) == Color.green(color)
									&& Color.blue(colors[position * NUM_PAGES + j]) == Color.blue(color) ){
								checkGroups[position].check(position * NUM_PAGES + j);
							}
						}
					}else{
						// color is treated as a palette index here and checked only on its own
						// page, e.g. color 8 on page 1; the other pages start unchecked.
						if(color / NUM_PAGES == position) checkGroups[position].check(color);
					}
				}else{
					// With no preselection, every page checks its own first swatch when built.
					checkGroups[position].check(position * NUM_PAGES);
				}
			}
		}
		return view;
	}
	public void init(){
	}
	/**
	 * Returns the palette index of the checked swatch, or -1 if none is checked. The page must
	 * have been built, or its group is null.
	 */
	public int getCheckedId(int position){
		return checkGroups[position].getCheckedRadioButtonId();
	}
	/**
	 * Checks the first swatch on the given page and clears every other page. Pages not yet created
	 * are null and are skipped.
	 */
	public void check(int position){
		try{
			for(int i=0; i<cnt_pages; i++){
				if(checkGroups[i] == null) continue;
				if(i == position){
					checkGroups[i].check(i*NUM_PAGES);					
				}else{
					checkGroups[i].clearCheck();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Here color is a palette index. Unlike check(int), null groups are not skipped: the exception
	 * is printed and ends the loop, leaving later pages untouched.
	 */
	public void check(int position, int color){
		try{
			for(int i=0; i<cnt_pages; i++){
				if(i == position){
					checkGroups[i].check(color);					
				}else{
					checkGroups[i].clearCheck();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * The page's RadioGroup stays in checkGroups after removal, so check calls still act on it.
	 */
	@Override
	public void destroyItem(View pager, int position, Object view) {
	((ViewPager) pager).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	// instantiateItem returns the page view itself as its key.
	return view.equals(object);
	}

	@Override
	public void finishUpdate(View view) {}

	@Override
	public void restoreState(Parcelable p, ClassLoader c) {}

	/**
	 * Nothing is saved or restored, so selection is rebuilt from color whenever pages are
	 * recreated.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View view) {}
}
