/*
 * Draws the hour labels of a timetable's left column, one per row below a header strip, plus a
 * right border line. The constructor sets Rows to end_hour minus start_hour and places the labels
 * from dimension resources. initTheme, run at construction and again from setTheme, loads the
 * label and border colors. onDraw wraps each hour for the 12- or 24-hour format and draws
 * two-digit values as two separately placed digits.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.dalrenex.Timetable2.Items.TableColorsItem;

public class DrawTableLeftHours extends View {
	private Paint paint;
	
	private Context context;

	private int Rows=1, start_hour, hour_format, theme;
	private int abbr_y, first_y, text_size_hour, hour_x, hour_offset; 
	private int text_color, rect_line_color;
	
	public DrawTableLeftHours(Context con, int start_hour, int end_hour, int hour_format, int theme){
		super(con);
		this.context = con;
		this.start_hour = start_hour;
		this.hour_format = hour_format;
		this.theme = theme;
		
		// Must be positive, since onDraw divides by it.
		Rows = end_hour-start_hour;
		
		this.abbr_y = getResources().getDimensionPixelSize(R.dimen.mode_height);
		this.text_size_hour = getResources().getDimensionPixelSize(R.dimen.draw_left_text_size);
		this.hour_x = getResources().getDimensionPixelSize(R.dimen.mode_width)
				- text_size_hour*5/12;
		// Puts each baseline a third of the text size below its row's top line.
		this.first_y = getResources().getDimensionPixelSize(R.dimen.mode_height) 
				+ text_size_hour/3;
		this.hour_offset = getResources().getDimensionPixelSize(R.dimen.draw_left_hour_offset);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paint.setTextSize(text_size_hour);
		paint.setTextAlign(Paint.Align.RIGHT);
		
		initTheme();
	}
	
	/**
	 * Reloads colors for the new theme and schedules a redraw.
	 */
	public void setTheme(int theme){
		this.theme = theme;
		
		initTheme();
		invalidate();
	}
	
	private void initTheme(){
		// The Context must be a ContextWrapper, or this cast throws ClassCastException.
		DrawColorUtils dc = new DrawColorUtils((ContextWrapper)context, AbstractMain.db, theme, 100);
		
		TableColorsItem colorsItem = dc.getTableColors();

		rect_line_color = colorsItem.getRectColor();
		text_color = colorsItem.getHoursColor();

	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		
		int hour;
		int RowSize = (h - abbr_y) /Rows;
		float hour_width;
		
		paint.setColor(text_color);
		for (int i=0; i<Rows; i++) {
			hour = i+start_hour;
			
			// Format 0 wraps values past 12, 24 and 36, e.g. 13 becomes 1, 24 becomes 12 and 0
			// becomes 12; other formats only subtract 24, so 25 becomes 1.
			if (hour_format == 0) {
				// 12 hour format
				if (hour >= 36+1) hour = hour-36;
				else if (hour >= 24+1) hour = hour-24;
				else if (hour >= 12+1) hour = hour-12;
				if (hour == 0) hour = 12;
			} else {
				// 24 hour format
				if (hour >= 24) hour = hour-24;
			}
			// The tens digit is drawn separately, shifted by hour_offset
			if( hour >= 20){
				// With right alignment the units digit ends at hour_x, and the tens digit ends
				// where the units digit starts, shifted by hour_offset.
				hour_width = paint.measureText(String.valueOf(hour-20));
				canvas.drawText("2", hour_x-hour_width+hour_offset, first_y+RowSize*i, paint);
				canvas.drawText(String.valueOf(hour-20), hour_x, first_y+RowSize*i, paint);

			}
			else if( hour >= 10){
				hour_width = paint.measureText(String.valueOf(hour-10));
				canvas.drawText("1", hour_x-hour_width+hour_offset, first_y+RowSize*i, paint);
				canvas.drawText(String.valueOf(hour-10), hour_x, first_y+RowSize*i, paint);
			}
			else	
				canvas.drawText(String.valueOf(hour), hour_x, first_y+RowSize*i, paint);
		}

		paint.setColor(rect_line_color);
		// One-pixel right border running from just above the header's bottom edge to the grid's
		// bottom.
		canvas.drawRect(w-1, abbr_y-1, w, abbr_y + Rows*RowSize, paint);
	}

}
