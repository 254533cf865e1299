/*
 * Paints the course sessions of a timetable as colored rounded boxes, with the course title
 * wrapped into up to three lines, onto a transparent view that spans a day-by-hour grid. The
 * constructor sets the column count, the color table and a title text size shrunk to the column
 * width. drawSessions or drawCourseSessions stores the sessions and asks for a redraw. onDraw
 * turns each session's minutes into y pixels and its day number into a column. When the grid runs
 * past 24:00, sessions that start before the first hour are drawn again below midnight in the
 * previous day's column.
 */
package com.dalrenex.timetable2.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.utility.TimetableFragment;

import java.util.ArrayList;

public class DrawMixSessions extends View
{
	/**
	 * Number of day columns; the constructor derives it from the first and last day numbers and
	 * falls back to 7.
	 */
	private int totalDayCount = 7;

	/**
	 * Column width in pixels, recomputed in onDraw from the view width because the view has no
	 * size yet when the constructor runs.
	 */
	private int DaysWidth;

	/**
	 * Hour rows on the grid, end hour minus start hour; a value of zero makes the division in the
	 * constructor throw.
	 */
	private int 	Rows;
	private int 	RowSize;

	private Paint paint;

	/**
	 * These per-session fields are overwritten for each session inside onDraw and carry no meaning
	 * between sessions.
	 */
	private int 	day_of_week;
	private int 	start_hour;
	private int 	end_hour;
	private int 	start_minute;
	private int 	end_minute;
	private int 	color;
	private int		title_length;
	/**
	 * Entries 0 to 2 are fixed translucent colors, and entries from 3 on are the course colors, so
	 * a course color index plus 3 selects its own color.
	 */
	private int[] 	rectColorMix;
	// 0 for the mix view, whose colors are places in the mix; 3 for one timetable's courses
	private int		courseColorOffset = 0;
	private int  	rectTextColor;

	private float title_text_size;

	/**
	 * Left and right x edges of the column currently being painted.
	 */
	private int sDay, eDay;
	/**
	 * Grid height, RowSize times Rows, which can be a few pixels shorter than the view when the
	 * height does not divide evenly.
	 */
	private int height;

	private String title ;
	private ArrayList<CourseData.WithSessionItem> courseWithSessionItems = new ArrayList<>();

	private int skin;

	private int start_day_of_week;
	private int end_day_of_week;

	/**
	 * Factor, at most 1, that shrinks the title text so a whole number of characters fits across a
	 * column.
	 */
	private float 	scale_title = 1f;
	private float 	text_size_offset = 0f;
	private float roundRectRadius;

	private int textYOffset;

	public DrawMixSessions(Context context, int DayOfWeek_sun_mon_start, int DayOfWeek_friday_end, int start_time, int end_time, int skin)
	{
		super(context);

		// Alpha 0 makes the background fully transparent, so only the session boxes paint pixels.
		setBackgroundColor(Color.argb(0,255,255,255));

		start_day_of_week = DayOfWeek_sun_mon_start;
		end_day_of_week = DayOfWeek_friday_end;
		start_hour = start_time;
		end_hour = end_time;

		// For example, a first day of 2 and a last day of 6 give 5 columns, while a first day of 1
		// and a last day of 7 give 7.
		if ( DayOfWeek_sun_mon_start == 2 )
		{
			if ( DayOfWeek_friday_end == 1 ) totalDayCount = 7;
			else totalDayCount = DayOfWeek_friday_end - 1;
		}

		else if ( DayOfWeek_sun_mon_start == 7  )
		{
			totalDayCount = 7;
		}

		else if ( DayOfWeek_sun_mon_start == 1  )
		{
			totalDayCount = DayOfWeek_friday_end - DayOfWeek_sun_mon_start+1;
		}

		if (totalDayCount == 0) totalDayCount = 7;

		this.skin = skin;

		Rows = end_time - start_time;
		// getHeight() and getWidth() are still 0 here, so both values are 0 until onDraw
		// recomputes them.
		RowSize = getHeight() / Rows;
		DaysWidth = getWidth() / totalDayCount ;

		rectTextColor = Color.parseColor("#000000");

		// The first three entries are fixed mix colors; course colors follow them
		int offset = 3;

		// Sized from the regular color list; the sub-color list used for skin 104 must be no
		// longer than that list or the loop writes past the end.
		rectColorMix = new int[MainActivity.Companion.getRectColors().length+offset];

		rectColorMix[0] = Color.argb( 85,0,255,0  );
		rectColorMix[1] = Color.argb( 85,255,0,255 );
		rectColorMix[2] = Color.argb( 85,0,255,255 );

		if ( this.skin == 104 )
		{
			for ( int i=0; i< MainActivity.Companion.getRectSubColors().length; i++ )
			{
				// Skin 104 keeps the sub-colors' RGB but replaces their alpha with a fixed 102.
				int alpha = 102 	;
				rectColorMix[i+offset] = Color.argb( alpha, Color.red( MainActivity.Companion.getRectSubColors()[i] ), Color.green( MainActivity.Companion.getRectSubColors()[i] ), Color.blue( MainActivity.Companion.getRectSubColors()[i] ) );
			}
		}

		else
		{
			for ( int i=0; i< MainActivity.Companion.getRectColors().length; i++ )
			{
				rectColorMix[i+offset] = MainActivity.Companion.getRectColors()[i];

			}
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		Typeface typeface = ResourcesCompat.getFont(context,R.font.applesdgothic_b);
		paint.setTypeface(typeface);

		// The paint passed here only applies to compositing the hardware layer; drawing still uses
		// the same paint object later.
		setLayerType(View.LAYER_TYPE_HARDWARE, paint);

		textYOffset = 0;

		title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
		text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset);
		roundRectRadius = context.getResources().getDimension(R.dimen.roundrect_r);

		float ratio;

		// Shrink the title text so a whole number of characters fits in a day column
		ratio = (TimetableFragment.DaysWidth - text_size_offset*2f/3f) / title_text_size;
		// Adding 0.7 before truncating rounds up once the fraction reaches 0.3. For example, a
		// ratio of 2.3 gives 3, so the title is scaled by 2.3 / 3; a ratio of 2.2 gives 2 and no
		// scaling.
		int temp_ratio = (int)(ratio+0.7f);

		title_length = temp_ratio;

		if ( ratio < temp_ratio )
		{
			scale_title = ratio / (float)temp_ratio;
		}

		title_text_size *= scale_title;

		// onDraw compares box heights against these thresholds to decide how many title lines fit.
		oneLineHeight = (int)(title_text_size * 1.1f);
		twoLineHeight = (int)(title_text_size * 2f * 1.175);
		threeLineHeight = (int)(title_text_size*3f*1.2f);

		textYOffset = 0;
	}

	/**
	 * Copies the items into the view's own list and invalidates, so onDraw paints them on the next
	 * frame.
	 */
	public void drawSessions(ArrayList<CourseData.WithSessionItem> sessionItems)
	{
		courseWithSessionItems.clear();
		courseWithSessionItems.addAll(sessionItems);
		this.invalidate();
	}

	// One timetable's courses are painted in their own course colors, which follow the three mix colors
	public void drawCourseSessions(ArrayList<CourseData.WithSessionItem> sessionItems)
	{
		// The offset is never set back to 0, so later drawSessions calls also use course colors.
		courseColorOffset = 3;
		drawSessions(sessionItems);
	}

	// Returns the leading part of the title that fits into the given width
	private String cutString(int width , String title,float text_size)
	{
		paint.setTextSize( text_size );
		String str="";
		int i=0;

		while( width-text_size_offset>=paint.measureText(str)&&title.length()>i  )
		{
			str+=title.charAt(i);
			i=str.length();
		}

		if( width-text_size_offset<paint.measureText(str)&&title.length()>=i)
		{
			str=str.substring(0,i-1);
		}

		return str;
	}

	private int oneLineHeight;
	private int twoLineHeight;
	private int threeLineHeight;

	@Override
	protected void onDraw(Canvas canvas)
	{
		try {
			// Recomputed on every draw so the boxes follow the current view size.
			RowSize = 	getHeight() / Rows ;
			DaysWidth = getWidth() / totalDayCount;
			height =  RowSize * Rows;

			for (CourseData.WithSessionItem withSessionItem: courseWithSessionItems) {
				for (SessionData.Item item : withSessionItem.getSessions()) {

					String boundTitle1 = "";
					String boundTitle2 = "";
					String boundTitle3 = "";

					day_of_week = item.getDayOfWeek();
					start_minute = item.getStartMinute();
					end_minute = item.getEndMinute();
					color = withSessionItem.getCourse().getColor();
					title = withSessionItem.getCourse().getTitle();

					// A course color outside the regular color range falls back to the first color.
					if ( color < 0 || color >= MainActivity.Companion.getRectColors().length )
						color = 0;

					// For example, with hours 9 to 21 and a height of 1200, a 10:30 start (630
					// minutes) gives 1200 * 90 / 720 - 1 = 149. Sessions before the first hour
					// give negative values.
					int sTime = height * (start_minute - start_hour * 60) / ((end_hour - start_hour) * 60) - 1;
					int eTime = height * (end_minute - start_hour * 60) / ((end_hour - start_hour) * 60) - 1;

					// Split the title into up to three lines that fit the column width
					if (title.length() > 0) {
						// The width comes from TimetableFragment.DaysWidth, not this view's column
						// width. Any text left after the third line is not drawn.
						boundTitle1 = cutString(TimetableFragment.DaysWidth, title, title_text_size);
						title = title.substring(boundTitle1.length(), title.length());
					}

					if (title.length() > 0) {
						boundTitle2 = cutString(TimetableFragment.DaysWidth, title, title_text_size);
						title = title.substring(boundTitle2.length(), title.length());
					}

					if (title.length() > 0) {
						boundTitle3 = cutString(TimetableFragment.DaysWidth, title, title_text_size);
						title = title.substring(boundTitle3.length(), title.length());
					}


					int lineNum;

					if (eTime - sTime < oneLineHeight) {
						lineNum = 0;
					} else if (eTime - sTime < twoLineHeight) {
						lineNum = 1;
					} else if (eTime - sTime < threeLineHeight) {
						lineNum = 2;
					} else {
						lineNum = 3;
					}

					paint.setTextAlign(Paint.Align.CENTER);
					paint.setColor(rectColorMix[color + courseColorOffset]);

					// Maps the day number to a column. With first day 2, day 1 goes to column 6
					// and day 3 to column 1. With first day 7, day 7 goes to column 0.
					if (start_day_of_week == 2)
					{
						if (day_of_week == 1) sDay = (DaysWidth) * 6;
						else sDay = (DaysWidth) * (day_of_week - 2);
					} else if (start_day_of_week == 7)
					{
						if ( day_of_week == 7 ) sDay = 0 ;
						else if ( day_of_week == 1 ) sDay = (DaysWidth) * 1;
						else sDay = (DaysWidth) * (day_of_week);
					} else {
						sDay = (DaysWidth) * (day_of_week - 1);
					}

					// The minus 1 leaves a one-pixel gap before the next column.
					eDay = sDay + DaysWidth - 1;

					int text_x = sDay + DaysWidth / 2;

					// Clamps the box to the grid; eTime's bound equals height minus 1.
					if ( sTime < 0 ) sTime = 0;
					if ( eTime > (end_hour - start_hour) * RowSize - 1 ) eTime = (end_hour - start_hour) * RowSize - 1;

					// Sessions that end before the first hour get no box here and can appear only
					// in the after-midnight pass.
					if ( end_minute >= start_hour*60 ) {

						rectF.set(sDay, sTime, eDay, eTime);
						canvas.drawRoundRect(rectF, roundRectRadius, roundRectRadius, paint);

						paint.setColor(rectTextColor);
						paint.setTextSize(title_text_size);

						// Adding a third of the text size moves the baseline down so the text
						// looks vertically centered on the box.
						int centerY = (sTime + eTime) / 2 + (int) (title_text_size / 3f);

						if (lineNum == 0) {
						} else if (lineNum == 1) {
							canvas.drawText(boundTitle1, text_x, centerY, paint);
						} else if (lineNum == 2) {
							//Draw two line title
							if (boundTitle2.equals("")) {
								canvas.drawText(boundTitle1, text_x, centerY, paint);
							} else {
								// Two lines sit 15/24 of the text size above and below the center;
								// three lines are spaced 15/12 of it apart.
								canvas.drawText(boundTitle1, text_x, centerY - 15f * title_text_size / 24f, paint);
								canvas.drawText(boundTitle2, text_x, centerY + 15f * title_text_size / 24f, paint);
							}
						} else {
							if (boundTitle2.equals("")) {
								canvas.drawText(boundTitle1, text_x, centerY, paint);
							} else if (boundTitle3.equals("")) {
								canvas.drawText(boundTitle1, text_x, centerY - 15f * title_text_size / 24f, paint);
								canvas.drawText(boundTitle2, text_x, centerY + 15f * title_text_size / 24f, paint);
							} else {
								canvas.drawText(boundTitle1, text_x, centerY - 15f * title_text_size / 12f, paint);
								canvas.drawText(boundTitle2, text_x, centerY, paint);
								canvas.drawText(boundTitle3, text_x, centerY + 15f * title_text_size / 12f, paint);
							}
						}
					}
					// The paint still holds the text color from above, so the box color is
					// restored; skin 7 uses white for the after-midnight box.
					paint.setColor(rectColorMix[color + courseColorOffset]);
					if ( skin == 7 ) paint.setColor(Color.WHITE);

					int sTime2 = height * (start_minute - start_hour * 60) / ((end_hour - start_hour) * 60) - 1;
					int eTime2 = height * (end_minute - start_hour * 60) / ((end_hour - start_hour) * 60) - 1;

					// When the grid runs past midnight, early sessions are drawn again after 24:00 in the previous day's column
					if (end_hour > 24)
					{
						// For example, with hours 9 to 27 and RowSize 50 (height 900), a 1:00
						// start gives 900 * -480 / 1080 - 1 = -401. Adding 1200 moves it to 799,
						// the 25:00 row.
						if (start_minute < start_hour * 60) {
							sTime2 += RowSize * 24;
							eTime2 += RowSize * 24;

							if (eTime2 > (end_hour - start_hour) * RowSize - 1)
								eTime2 = (end_hour - start_hour) * RowSize - 1;


							// Each session is shifted one column back to the previous day. With
							// first day 2, day 2 wraps to column 6 and day 1 to column 5.
							if (start_day_of_week == 2)
							{
								if (day_of_week == 2) sDay = (DaysWidth) * 6;
								else if (day_of_week == 1) sDay = DaysWidth * 5;
								else sDay = (DaysWidth) * (day_of_week - 3);
							} else if (start_day_of_week == 7)
							{
								if (day_of_week == 7) sDay = (DaysWidth) * 6;
								else sDay = (DaysWidth) * (day_of_week - 1);
							} else
							{
								if (day_of_week == 1) sDay = (DaysWidth) * 6;
								else sDay = (DaysWidth) * (day_of_week - 2);
							}


							eDay = sDay + DaysWidth - 1;

							rectF.set(sDay, sTime2, eDay, eTime2);
							canvas.drawRoundRect(rectF, roundRectRadius, roundRectRadius, paint);

							paint.setColor(rectTextColor);
							paint.setTextSize(title_text_size);

							// These title positions use fixed pixel offsets and the lineNum
							// computed for the unshifted box.
							if (lineNum == 0) {
							} else if (lineNum == 1) {
								canvas.drawText(boundTitle1, sDay + DaysWidth / 2, (sTime2 + eTime2) / 2 + 8 + textYOffset, paint);
							} else if (lineNum == 2) {
								canvas.drawText(boundTitle1, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2 - 2) + textYOffset, paint);
							} else if (lineNum == 3) {
								if (boundTitle2.equals(""))
									canvas.drawText(boundTitle1, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2 - 4) + textYOffset, paint);
								else {
									canvas.drawText(boundTitle1, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2 - 14) + textYOffset, paint);
									canvas.drawText(boundTitle2, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2 + 6) + textYOffset, paint);
								}
							} else if (lineNum == 4) {
								if (boundTitle2.equals(""))
									canvas.drawText(boundTitle1, sDay + DaysWidth / 2, (sTime2 + eTime2) / 2 - 14 + textYOffset, paint);
								else {
									canvas.drawText(boundTitle1, sDay + DaysWidth / 2, (sTime2 + eTime2) / 2 - 19 + textYOffset, paint);
									canvas.drawText(boundTitle2, sDay + DaysWidth / 2, (sTime2 + eTime2) / 2 + textYOffset, paint);
								}
							} else {
								if (boundTitle2.equals(""))
									canvas.drawText(boundTitle1, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2 - 12) + textYOffset, paint);
								else if (boundTitle3.equals("")) {
									canvas.drawText(boundTitle1, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2 - 26) + textYOffset, paint);
									canvas.drawText(boundTitle2, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2 - 6) + textYOffset, paint);
								} else {
									canvas.drawText(boundTitle1, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2 - 40) + textYOffset, paint);
									canvas.drawText(boundTitle2, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2 - 20) + textYOffset, paint);
									canvas.drawText(boundTitle3, sDay + DaysWidth / 2, ((sTime2 + eTime2) / 2) + textYOffset, paint);
								}
							}
						}
					}
				}
			}
		}
		catch ( Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * One rectangle is reset for each box instead of allocating a new one during onDraw.
	 */
	private RectF rectF = new RectF();
}
