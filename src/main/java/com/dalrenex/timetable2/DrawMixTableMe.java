/*
 * Draws one day's column of a timetable grid as a custom View. The constructor copies the row
 * count, hour range and current day and time from static fields of aaMainDrawerActivity and reads
 * dimension resources. It derives title-height thresholds from them, then initTheme loads the
 * theme colors through DrawColorUtils. onDraw paints the grid lines, header title and right
 * border. It then draws each session whose day equals day_of_week, plus sessions of the following
 * day moved down 24 rows, as a shadowed rounded rectangle with hour ticks, an optional outline and
 * up to three centered title lines, and finishes with the current-time line. The two session
 * branches repeat the same drawing steps.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.Items.TableColorsItem;

import java.util.ArrayList;

public class DrawMixTableMe extends View {
	private Paint paint;
	private ArrayList<SessionItem> sessionsList = null;

	private Context context;	

	private int viewWidth, viewHeight;
	private int Rows, day_of_week, c_day_of_week, 
	name_size, top_h;
	
	private float title_text_size, place_text_size, text_size_offset; 
	
	
	private int height, start_hour, end_hour, c_hour, c_min;
	private int theme;
	
	private int stroke_width, c_time_height;

	private float cornerRadius;
	/**
	 * Pixel heights that decide how many title lines fit: below smallTextThreshold none at full
	 * size, below medium one, below large two, otherwise three.
	 */
	private int smallTextThreshold;
	private int mediumTextThreshold;
	private int largeTextThreshold;

	// Used for various drawing
	private RectF rectF;
	/**
	 * Indexed by a session's color value; onDraw falls back to index 0 for values outside the
	 * array.
	 */
	private int[] rectColors, rectSubColors;
	private int rectTextColor;
	private int bg_color;
	private int line_horizontal_color;
	private int rect_line_color;
	private int midnight_color;
	private int text_color;
	private int tableBgColor;
	private int sessionBgColor;
	
	public DrawMixTableMe(Context con, int day_of_week, ArrayList<SessionItem> sessionsList, int theme){
		super(con);
		this.context = con;
		this.day_of_week = day_of_week;
		this.sessionsList = sessionsList;
		this.theme = theme;
		
		// These values are copied once here, so onDraw keeps using them until a new view is built,
		// including the current time used for the red line.
		Rows = aaMainDrawerActivity.Rows;
		
		start_hour = aaMainDrawerActivity.start_hour;
		end_hour = aaMainDrawerActivity.end_hour;
		
		c_day_of_week = aaMainDrawerActivity.c_day_of_week;	
		c_hour = aaMainDrawerActivity.c_hour;
		c_min = aaMainDrawerActivity.c_min;
			
		this.name_size = con.getResources().getDimensionPixelSize(R.dimen.friends_name_text);
		this.top_h = con.getResources().getDimensionPixelSize(R.dimen.mode_height);

		this.title_text_size = con.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
		this.place_text_size = con.getResources().getDimension(R.dimen.draw_event_place_text_size_max);
		this.text_size_offset = con.getResources().getDimension(R.dimen.draw_event_text_size_offset);
		
		this.stroke_width = con.getResources().getDimensionPixelSize(R.dimen.draw_event_stroke_width);
		this.c_time_height = getResources().getDimensionPixelSize(R.dimen.draw_c_time_height);

		this.cornerRadius = con.getResources().getDimension(R.dimen.roundrect_r);

		// Integer math on truncated sizes, e.g. offset 12 and title size 14 give 10+14=24, then
		// 24+16=40, then 40+33=73 pixels.
		this.smallTextThreshold = ((int)this.text_size_offset) * 5 / 6  + (int)this.title_text_size ;
		this.mediumTextThreshold = this.smallTextThreshold + ((int)this.title_text_size) * 6 / 5 ;
		this.largeTextThreshold = this.mediumTextThreshold + ((int)this.title_text_size) * 12 / 5;

		rectF = new RectF();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		paint.setTypeface(Typeface.DEFAULT_BOLD);
		
		initTheme();
	}
	
	private void initTheme(){
		// The Context passed to the constructor must be a ContextWrapper, such as an Activity, or
		// this cast throws ClassCastException.
		DrawColorUtils dc = new DrawColorUtils((ContextWrapper) context, AbstractMain.db, theme, 100);

		TableColorsItem colorsItem = dc.getTableColors();

		rectColors = dc.getRectColors();
		rectSubColors = dc.getRectSubColors();
		rectTextColor = dc.getRectTextColor();

		bg_color = colorsItem.getBgColor();
		line_horizontal_color = colorsItem.getHorizontalColor();
		rect_line_color = colorsItem.getRectColor();
		midnight_color = colorsItem.getMidnightColor();
		text_color = colorsItem.getWeekdaysColor();
		tableBgColor = colorsItem.getTableBgColor();
		sessionBgColor = colorsItem.getSessionBgColor();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int sX, sY, eY;
		int start_minute, end_minute;
		int color, text_type;
		int walker, start ,end;
		viewWidth = getWidth();
		viewHeight = getHeight();
		String[] titles=new String[3];
		// Integer division leaves leftover pixels below the grid, e.g. height 1000, header 100 and
		// 16 rows give 56-pixel rows, 896 pixels of grid and 4 spare; Rows must be positive.
		int RowSize = (viewHeight - top_h) / Rows;
		height = Rows*RowSize;
		paint.setColor(tableBgColor);
		// Themes 102 and 105 leave the grid unfilled and instead paint only the strip below it at
		// the end of onDraw.
		if (theme != 102 && theme != 105) {
			canvas.drawRect(0, top_h, viewWidth,  top_h+Rows*RowSize, paint);
		}
		
		// Hour line
		for (int i=0; i<Rows; i++) {
			// Row 0's line is the grid's top border, so it takes the border color rather than the
			// hour-line color.
			if (i == 0)
				paint.setColor(rect_line_color);
			else
				paint.setColor(line_horizontal_color);
			canvas.drawRect(0, top_h+i*RowSize-1, viewWidth, top_h+i*RowSize, paint);			
			// When the range runs past midnight, the row where start_hour+i reaches 24 is painted
			// over in the midnight color.
			if ( start_hour+i == 24){// day-change line
				paint.setColor(midnight_color);
				canvas.drawRect(0, top_h+i*RowSize-1, viewWidth, top_h+i*RowSize, paint);
			}
		}
		
		paint.setColor(rect_line_color);
		canvas.drawRect(0, top_h + Rows*RowSize-1, viewWidth, top_h + Rows*RowSize, paint);
		
		// Column name		
		paint.setColor(text_color);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(name_size);
		// Baseline at two thirds of the header height, centered horizontally.
		canvas.drawText(aaMainDrawerActivity.main_timetable_title, getWidth()/2, top_h*2/3+1, paint);
		
		
		paint.setColor(midnight_color);
		canvas.drawRect( getWidth()-1, top_h, getWidth(), top_h+Rows*RowSize, paint);
		
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(title_text_size);
		
		// Draw Session
		for (int j=0; j<sessionsList.size(); j++) {
			
			int sessionDay = sessionsList.get(j).getDay_of_week();
			start_minute = sessionsList.get(j).getStart_minute();
			end_minute = sessionsList.get(j).getEnd_minute();
			color = sessionsList.get(j).getColor();
			
			String title = sessionsList.get(j).getTitle();

			// Guards the rectColors and rectSubColors lookups below.
			if(color<0 || color>=rectColors.length) color = 0;
			
			// titles is reused across sessions, so it is cleared before each split.
			titles[0]="";
			titles[1]="";
			titles[2]="";

			// Minutes map linearly onto the grid, e.g. start_hour 9, end_hour 25, height 896 and a
			// 10:30 start give 896*90/960 = 84, so sY = top_h+83.
			sY = top_h + height*(start_minute-start_hour*60)/((end_hour-start_hour)*60)-1;
			eY = top_h + height*(end_minute-start_hour*60)/((end_hour-start_hour)*60)-1;
			
			// Split the title into up to three lines that fit the width
			title_text_size = getResources().getDimension(R.dimen.draw_event_title_text_size_max);
			paint.setTextSize(title_text_size);            
			// breakText returns how many characters fit in the width less the offset; the loop
			// stops after three lines, and any text left over is not drawn.
			for(walker=0; title.length()>0 && walker<3; walker++){
				start = 0;
				end = paint.breakText(title, true, viewWidth-text_size_offset	, null);
				titles[walker] = title.substring(start, end);
				start = end;
				title = title.substring(start, title.length());
			}
			
			// Based on the unclamped height; the later checks change it only when the first line
			// has text, so for an empty title this value stands.
			if (eY-sY < this.smallTextThreshold ) 
				text_type = 0;
			else if (eY-sY < this.mediumTextThreshold)     text_type = 10;
			else if (eY-sY < this.largeTextThreshold)     text_type = 20;
			else text_type = 30;
			
			if (sessionDay == day_of_week) {
				// In case y out of range
				if (sY < top_h) {
					sY = top_h; 
				}
				// Clamping keeps the box inside the grid; sY was clamped to the top just above.
				if (eY > top_h + (end_hour-start_hour)*RowSize-1) {
					eY = top_h + (end_hour-start_hour)*RowSize-1; 
				}

				// Skips sessions that lie wholly above or below the visible hours.
				if (!(eY > top_h - 1 && sY < top_h + (end_hour-start_hour)*RowSize)) continue;
				
				// Rect bg color
				rectF.set(0, sY, viewWidth-1, eY);
				paint.setColor(rectColors[color]);
				paint.setColor(rectColors[color]);
				// The RGB sum tells a dark table background from a light one: on dark, the full
				// color gets a 0x44 black overlay; on light, a 0xCC-alpha color gets a faint 0x11
				// overlay. This full-height shape shows as a shadow band under the shorter face
				// drawn next.
				if( (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor))<205){

					canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
					paint.setColor(Color.argb(0x44, 0x00, 0x00, 0x00));
					canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
					
				}else {

					paint.setColor(Color.argb(0xCC, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
					canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
					paint.setColor(Color.argb(0x11, 0x00, 0x00, 0x00));
					canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
					
				}
				
				// Rect perspective
				rectF.set(0, sY, (viewWidth -1), eY - cornerRadius*2/3);
				// The face ends two thirds of a corner radius above eY, leaving the shadow
				// visible; sessionBgColor goes underneath, so a translucent rectColors entry
				// blends with it rather than with the table.
				paint.setColor(sessionBgColor);
				canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
				// Rect color
				paint.setColor(rectColors[color]);
				canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
				// Marks each hour boundary inside the session with a short 3-pixel bar on the left
				// edge, e.g. 9:30 to 12:00 gives end1 = 11 and marks at 10 and 11. A session
				// ending on the hour and at most one row tall has no inner boundary.
				if( end_minute%60>0 || eY - sY > RowSize){
					paint.setColor(Color.argb(0xCC, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
					int end1;
					// An end exactly on the hour is the box's own bottom, so that boundary gets no
					// mark.
					if (end_minute%60 == 0) end1 = (end_minute / 60 ) - 1; 
					else end1 = end_minute / 60;
					for(int k = start_minute/60 + 1; k<=end1; k++){
						if ( k != start_hour){
							canvas.drawRect(0, top_h+(k-start_hour)*RowSize-2, 0+cornerRadius, top_h+(k-start_hour)*RowSize+1, paint);
						}
					}
				}
				
				// Rect line
				paint.setColor(rectColors[color]);
				// Reads the activity's static theme, not the theme passed to this view.
				if (aaMainDrawerActivity.theme == 104) {
					paint.setColor(rectSubColors[color]);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(stroke_width);
				
					// Inset by half the stroke so the outline stays within the session bounds.
					canvas.drawRect(0+stroke_width/2, sY+stroke_width/2, viewWidth-1-stroke_width/2, eY-stroke_width/2, paint);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(rectColors[color]);
				}
					
				// Rect text
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(rectTextColor);
				sX = (viewWidth)/2;
				
				// Recomputed from the clamped height and from how many lines the title actually
				// filled, so a short title is not laid out on empty lines.
				if (eY-sY <this.smallTextThreshold) {text_type = 0;}
				else if (eY -sY <this.mediumTextThreshold) {
					if (!titles[0].equals(""))   text_type = 10;
				} else if (eY -sY < this.largeTextThreshold) {
					if (!titles[0].equals("")) {
						if (titles[1].equals(""))   text_type = 10;
						else                             text_type = 20;
					}
				} else {        
					if (!titles[0].equals("")) {
						if (titles[1].equals("")) 	text_type = 10;
						else if (titles[2].equals("")) text_type = 20;
						else                              text_type = 30;
					}
				}

				// Too small for a title line: fall back to the smaller place text size
				if ( text_type == 0) {
					// Tries the place text size, then 91% of it; if neither fits, text_type stays
					// 0 and the switch draws no text.
					if (eY-sY > (text_size_offset*1)/12 + place_text_size  ) {
						title_text_size = place_text_size ;
						text_type = 10;
					}
					else if (eY-sY > (text_size_offset*1)/12 + place_text_size*0.91  ) {
						title_text_size = place_text_size*0.91f;
						text_type = 10;
					}
				}
				paint.setTextSize(title_text_size);
				switch (text_type) {
				case 10:
					float draw1HourText = title_text_size;
					// Centers a block of draw1HourText height on the box; two thirds of the size
					// approximates the ascent, e.g. sY 100, eY 160, size 14, offset 12 give a
					// baseline near 138.3.
					float title_y = (eY-sY)/2 + sY - draw1HourText/2 + title_text_size*2/3 + text_size_offset/2;
					canvas.drawText(titles[0], sX, title_y, paint);
					break;
				case 20:
					// Two lines span 1 + 6/5 text sizes; three lines span 1 + 12/5, matching the
					// line offsets drawn below.
					draw1HourText = title_text_size*11.0f/5;
					title_y = (eY-sY)/2 + sY - draw1HourText/2 + title_text_size*2/3 
							 + text_size_offset/3;
					canvas.drawText(titles[0], sX, title_y, paint);
					canvas.drawText(titles[1], sX, title_y+title_text_size*6/5, paint);
					break;
				case 30:
					draw1HourText = title_text_size*17.0f/5;
					title_y = (eY-sY)/2 + sY - draw1HourText/2 + title_text_size*2/3 
							 + text_size_offset/3;
					canvas.drawText(titles[0], sX, title_y, paint);
					canvas.drawText(titles[1], sX, title_y+title_text_size*6/5, paint);
					canvas.drawText(titles[2], sX, title_y+title_text_size*12/5, paint);
					break;
				}
				
			} else if (sessionDay - day_of_week == 1 || day_of_week - sessionDay == 6) {	// Session on the next day: drawn shifted by one day, after midnight
				
				// Sessions of the next day are moved down 24 rows, so only the after-midnight part
				// of a previous-day session can land in the grid. Example: start 9, a 01:00 entry
				// becomes hour 25.
				sY += RowSize*24;
				// Only the bottom is clamped here.
				eY += RowSize*24;
				
				if (eY > top_h + (end_hour-start_hour)*RowSize-1)	{ 
					eY = top_h + (end_hour-start_hour)*RowSize-1; 
				}

				// Skips next-day sessions that start below the grid, which is any session starting
				// after the last hour past midnight.
				if (!(eY > top_h - 1 && sY < top_h + (end_hour-start_hour)*RowSize)) continue;
				
				// Rect bg color
				rectF.set(0, sY, viewWidth-1, eY);
				// From here the steps match the same-day branch.
				paint.setColor(rectColors[color]);
				paint.setColor(rectColors[color]);
				if( (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor))<205){

					canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
					paint.setColor(Color.argb(0x44, 0x00, 0x00, 0x00));
					canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
					
				}else {

					paint.setColor(Color.argb(0xCC, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
					canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
					paint.setColor(Color.argb(0x11, 0x00, 0x00, 0x00));
					canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
					
				}
				
				// Rect perspective
				rectF.set(0, sY, (viewWidth -1), eY - cornerRadius*2/3);
				paint.setColor(sessionBgColor);
				canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
				// Rect color
				paint.setColor(rectColors[color]);
				canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
				if( end_minute%60>0 || eY - sY > RowSize){
					paint.setColor(Color.argb(0xCC, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
					int end1;
					if (end_minute%60 == 0) end1 = (end_minute / 60 ) - 1; 
					else end1 = end_minute / 60;
					for(int k = start_minute/60 + 1; k<=end1; k++){
						if ( k != start_hour){
							canvas.drawRect(0, top_h+(k-start_hour)*RowSize-2, 0+cornerRadius, top_h+(k-start_hour)*RowSize+1, paint);
							
						}
					}
				}
				
				// Rect line
				paint.setColor(rectColors[color]);
				if (aaMainDrawerActivity.theme == 104) {
					paint.setColor(rectSubColors[color]);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(stroke_width);
				
					canvas.drawRect(stroke_width/2, sY+stroke_width/2, viewWidth-1-stroke_width/2, eY-stroke_width/2, paint);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(rectColors[color]);
				}
					
				// Rect text
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(rectTextColor);
				sX = (viewWidth)/2;
				
				if (eY-sY <this.smallTextThreshold) {text_type = 0;}
				else if (eY -sY <this.mediumTextThreshold) {
					if (!titles[0].equals(""))   text_type = 10;
				} else if (eY -sY < this.largeTextThreshold) {
					if (!titles[0].equals("")) {
						if (titles[1].equals(""))   text_type = 10;
						else                             text_type = 20;
					}
				} else {        
					if (!titles[0].equals("")) {
						if (titles[1].equals("")) 	text_type = 10;
						else if (titles[2].equals("")) text_type = 20;
						else                              text_type = 30;
					}
				}

				// Too small for a title line: fall back to the smaller place text size
				if ( text_type == 0) {
					if (eY-sY > (text_size_offset*1)/12 + place_text_size  ) {
						title_text_size = place_text_size ;
						text_type = 10;
					}
					else if (eY-sY > (text_size_offset*1)/12 + place_text_size*0.91  ) {
						title_text_size = place_text_size*0.91f;
						text_type = 10;
					}
				}
				paint.setTextSize(title_text_size);
				switch (text_type) {
				case 10:
					float draw1HourText = title_text_size;
					float title_y = (eY-sY)/2 + sY - draw1HourText/2 + title_text_size*2/3 + text_size_offset/2;
					canvas.drawText(titles[0], sX, title_y, paint);
					break;
				case 20:
					draw1HourText = title_text_size*11.0f/5;
					title_y = (eY-sY)/2 + sY - draw1HourText/2 + title_text_size*2/3 
							 + text_size_offset/3;
					canvas.drawText(titles[0], sX, title_y, paint);
					canvas.drawText(titles[1], sX, title_y+title_text_size*6/5, paint);
					break;
				case 30:
					draw1HourText = title_text_size*17.0f/5;
					title_y = (eY-sY)/2 + sY - draw1HourText/2 + title_text_size*2/3 
							 + text_size_offset/3;
					canvas.drawText(titles[0], sX, title_y, paint);
					canvas.drawText(titles[1], sX, title_y+title_text_size*6/5, paint);
					canvas.drawText(titles[2], sX, title_y+title_text_size*12/5, paint);
					break;
				}
				
			}//end of different DAY
			
		}
		// Draw current time
		if (day_of_week == c_day_of_week && c_hour >= start_hour) {
			// The offset adds minutes as a fraction of a row, e.g. 14:30 with start_hour 9 lands
			// 5.5 rows below the header.
			paint.setStrokeWidth(c_time_height);
			paint.setColor(Color.RED);
			canvas.drawLine(0, top_h+RowSize*(c_hour-start_hour+c_min/(float)60),
					viewWidth, top_h+RowSize*(c_hour-start_hour+c_min/(float)60), paint);			
		}
		
		// Draw bottom background color
		if (theme == 102 || theme == 105) {
			// Fills the leftover pixels under the last row.
			paint.setColor(bg_color);
			canvas.drawRect(0, top_h+Rows*RowSize, viewWidth, viewHeight, paint);	
		}
	}

}
