/*
 * Draws the header strip of a timetable: a short weekday label in each column right of abbr_x, a
 * bar under today's column and a one-pixel line along the bottom edge. The constructors copy the
 * week start, day-end hour, current weekday and hour once from static fields of
 * aaMainDrawerActivity. initTheme then turns the theme into per-weekday colors before any drawing.
 * setTheme, refreshToday and setVisible each change one setting and call invalidate, so onDraw
 * repaints everything from these fields. Column order follows start_day_of_week, where 1, 2 and 7
 * are Calendar.SUNDAY, MONDAY and SATURDAY.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.View;

import java.util.Calendar;

import com.dalrenex.Timetable2.Items.TableColorsItem;

public class DrawTableTopDayOfWeeks extends View {
	private Context context;
	private Paint paint;	
	private int w;				// View 너비
	private int h;				// View 높이

	private int abbr_x;			// 내용이 표시되는 Canvas x 시작 위치
	private int abbr_w;			// 오늘 표시 막대의 좌우 여백
	
	/**
	 * Calendar constant for the first column; onDraw handles only 1, 2 and 7, and any other value
	 * leaves just the bottom line.
	 */
	private int start_day_of_week;
	private int end_hour;							// Canvas에 표시할 마지막 시간(오전 9시에 끝나는 경우 33)
	/**
	 * Current weekday and hour as Calendar values, copied at construction; refreshToday only
	 * switches flag_today, so these stay fixed for the life of the view.
	 */
	private int c_day_of_week;
	private int c_hour;
		
	private int rect_line_color;
    /**
     * Indexed by Calendar weekday minus one: 0 is Sunday, 1 to 5 are weekdays and 6 is Saturday;
     * each column's label and today bar use their day's entry.
     */
    private int[] text_colors;
	private boolean flag_today = false;
	/**
	 * Hides only the labels; the today bar and bottom line are still drawn.
	 */
	private boolean isVisible = true;
	
	private int top_text_y;
	private int text_size;	
	private int text_offset_y;
    private int today_height;		
	
    private int theme;
    
	/**
	 * Takes the today flag from the caller, while the second constructor reads it from
	 * aaMainDrawerActivity.display_today.
	 */
	public DrawTableTopDayOfWeeks(Context context, int abbr_x, boolean flag_today, int theme) {
		super(context);

		this.context = context;
		this.abbr_x = abbr_x;				
		this.flag_today = flag_today;
		this.theme = theme; 
        
		this.end_hour = aaMainDrawerActivity.end_hour;
		this.start_day_of_week = aaMainDrawerActivity.start_day_of_week;
		this.c_day_of_week = aaMainDrawerActivity.c_day_of_week;
		this.c_hour = aaMainDrawerActivity.c_hour;
		
		top_text_y = getResources().getDimensionPixelSize(R.dimen.draw_top_text_y);
		text_size = getResources().getDimensionPixelSize(R.dimen.draw_top_text_size);
		text_offset_y = context.getResources().getDimensionPixelSize(R.dimen.draw_top_text_offset_y);	
		today_height = context.getResources().getDimensionPixelSize(R.dimen.draw_top_today_height);		
		
		initTheme();
		
        // Paint 객체 생성 및 설정
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(text_size);
	}

	public DrawTableTopDayOfWeeks(Context context, int abbr_x, int theme) {
		super(context);
		
		this.context = context;
		this.abbr_x = abbr_x;
		this.theme = theme;
        
		flag_today = aaMainDrawerActivity.display_today;
		end_hour = aaMainDrawerActivity.end_hour;
		start_day_of_week = aaMainDrawerActivity.start_day_of_week;
		c_day_of_week = aaMainDrawerActivity.c_day_of_week;
		c_hour = aaMainDrawerActivity.c_hour;
				
		top_text_y = getResources().getDimensionPixelSize(R.dimen.draw_top_text_y);
		text_size = getResources().getDimensionPixelSize(R.dimen.draw_top_text_size);  
		text_offset_y = context.getResources().getDimensionPixelSize(R.dimen.draw_top_text_offset_y);
		today_height = context.getResources().getDimensionPixelSize(R.dimen.draw_top_today_height);
		
		initTheme();
		
        // Paint 객체 생성 및 설정
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(text_size);
        paint.setTypeface(Typeface.DEFAULT);
	}	

	public void setTheme(int theme_temp) {	
		this.theme = theme_temp;
		initTheme();
		invalidate();
	}

	private void initTheme() {	
		text_colors = new int[7];
		
		// The cast throws ClassCastException if the context passed to the constructor is not a
		// ContextWrapper.
		DrawColorUtils colorUtils = new DrawColorUtils((ContextWrapper) context, AbstractMain.db, theme, 100);  
		TableColorsItem tableColors = colorUtils.getTableColors();	
		rect_line_color = tableColors.getRectColor();
		// Fills indexes 1 to 5 with the weekday color; indexes 0 and 6 get the Sunday and Saturday
		// colors, matching Calendar numbering minus one.
		for ( int i = 1 ; i < 6 ; i++ )
			text_colors[i] = tableColors.getWeekdaysColor();
		text_colors[0] = tableColors.getSundaynColor();
		text_colors[6] = tableColors.getSaturdayColor();
	}

	public void refreshToday(boolean flag_today) {
		this.flag_today = flag_today;
		invalidate();
	}
	
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
		invalidate();
	}	
	
	@Override
	protected void onDraw(Canvas canvas) {
		w = getWidth();								// View 너비
		h = getHeight();							// View 높이
		// Integer division leaves the remainder pixels unused at the right: w 1080, abbr_x 60 and
		// 7 days give 145 px columns with 5 px spare, and abbr_w 48 makes the today bar about 50
		// px wide. Days of zero would throw ArithmeticException.
		int DaySize = (w-abbr_x)/aaMainDrawerActivity.Days;				// 요일간격		
		abbr_w = DaySize/3;
		
		// Monday start: column i shows Calendar day i+2, and column 6 wraps to Sunday.
		if ( start_day_of_week == 2 ) {				// 한주 시작일 월요일인 경우
			for (int i=0;i<aaMainDrawerActivity.Days;i++) {
				String strDate;
				if ( i == 6 ) {
					paint.setColor(text_colors[0]);
					strDate = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST);			
				} else {					
					paint.setColor(text_colors[i+1]);	
					strDate = DateUtils.getDayOfWeekString(i+2, DateUtils.LENGTH_SHORTEST);						
				}		
				
				paint.setStyle(Paint.Style.FILL);
				
				int s_x;
				if ( flag_today && ((i == 6 && c_day_of_week == Calendar.SUNDAY) || (i != 6 && c_day_of_week == i+2)) ) {
					// When the day runs past midnight (end_hour over 24) and the current hour is
					// still before that end, the bar marks the previous column. With end_hour 33
					// and c_hour 3, 3 < 9, so an early Monday wraps back to the Sunday column 6.
					if ( end_hour > 24 && c_hour < end_hour-24 ) {
						if ( c_day_of_week == Calendar.MONDAY )
							s_x = DaySize*6;
						else if ( c_day_of_week == Calendar.SUNDAY )
							s_x = DaySize*5;
						else
							s_x = (i-1)*DaySize;
					}
					else
						s_x = i*DaySize;
					// The bar uses the label's color, is inset abbr_w on both sides and fills the
					// bottom today_height pixels.
					canvas.drawRect(abbr_x+s_x-1+abbr_w, h-today_height, abbr_x+s_x+DaySize-abbr_w, h, paint);
					paint.setTypeface(Typeface.DEFAULT_BOLD);	
				} else {
					paint.setTypeface(Typeface.DEFAULT);
				}	
				// The paint aligns text to its center, so x is the middle of column i.
				if ( isVisible )
					canvas.drawText(strDate, abbr_x+DaySize/2+DaySize*i,top_text_y+text_offset_y, paint);

				
			}
		} else if ( start_day_of_week == 7 ) {
			for (int i=0;i<aaMainDrawerActivity.Days;i++) {
				String strDate;
				// Saturday start: columns 0 and 1 are Saturday and Sunday, and from 2 on the
				// column index equals the Calendar value, so i=2 shows Monday and takes color
				// index 1.
				if ( i == 0 ) {			// 토요일
					paint.setColor(text_colors[6]);
					strDate = DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST);
				} else if ( i == 1 ) {	// 일요일
					paint.setColor(text_colors[0]);
					strDate = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST);					
				} else {				// 일 토요일를 제외한 요일 색
					paint.setColor(text_colors[i-1]);
					strDate = DateUtils.getDayOfWeekString(i, DateUtils.LENGTH_SHORTEST);						
				}				

				int s_x;
				// Column 1 matches Sunday because Calendar.SUNDAY is 1; an early-hour Saturday
				// wraps to column 6, the Friday column.
				if ( flag_today && (c_day_of_week == Calendar.SATURDAY && i == 0 || c_day_of_week == i) ) {
					if ( end_hour > 24 && c_hour < end_hour-24 ) {
						if ( c_day_of_week == Calendar.SATURDAY )
							s_x = DaySize*6;
						else
							s_x = (i-1)*DaySize;
					}
					else
						s_x = i*DaySize;
					canvas.drawRect(abbr_x+s_x-1+abbr_w, h-today_height, abbr_x+s_x+DaySize-abbr_w, h, paint);
					paint.setTypeface(Typeface.DEFAULT_BOLD);
				} else {
					paint.setTypeface(Typeface.DEFAULT);
				}            					
				if ( isVisible )
					canvas.drawText(strDate, abbr_x+DaySize/2+DaySize*i,top_text_y+text_offset_y, paint);
			}
		} else if ( start_day_of_week == 1 ) {
			// Sunday start: column i is Calendar day i+1, so the color index equals i, and early
			// hours on Sunday wrap to column 6, Saturday.
			for (int i=0;i<aaMainDrawerActivity.Days;i++) {
				paint.setColor(text_colors[i]);
				String strDate;
				if ( i == 0 )		// 일요일
					strDate = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST);									
				else if ( i == 6 )	// 토요일
					strDate = DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST);
				else				// 월요일 ~ 금요일
					strDate = DateUtils.getDayOfWeekString(i+1, DateUtils.LENGTH_SHORTEST);
				
				int s_x;
				if ( flag_today && c_day_of_week == i+1 ) {
					if ( end_hour > 24 && c_hour < end_hour-24 ) {
						if ( c_day_of_week == Calendar.SUNDAY )
							s_x = DaySize*6;
						else
							s_x = (i-1)*DaySize;
					}
					else
						s_x = i*DaySize;
					canvas.drawRect(abbr_x+s_x-1+abbr_w, h-today_height, abbr_x+s_x+DaySize-abbr_w, h, paint);
					paint.setTypeface(Typeface.DEFAULT_BOLD);
				} else {
					paint.setTypeface(Typeface.DEFAULT);
				}
				if ( isVisible )
					canvas.drawText(strDate, abbr_x+DaySize/2+DaySize*i,top_text_y+text_offset_y, paint);
			}		
		}		
		// 경계선 표시
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		if ( theme == 2 ) {
			paint.setColor(Color.rgb(210, 210, 208));
		} else if ( theme == 3 ) {			
			paint.setColor(getResources().getColor(R.color.col_03_rect));
		} else if ( theme == 105 ) {
			paint.setColor(getResources().getColor(R.color.col_105_rect));	
		} else {
			paint.setColor(text_colors[3]);
		} 
		// The bottom line takes the rect color that initTheme read from the theme's table colors.
		paint.setColor(rect_line_color);
		// The line is one pixel high, starts one pixel left of abbr_x and ends at the last full
		// column, so the spare remainder pixels stay blank.
		canvas.drawRect(abbr_x-1, h-1, abbr_x+aaMainDrawerActivity.Days*DaySize, h, paint);	
	}
}
