/*
 * Draws the sessions of every timetable flagged is_mixed in the database as rounded blocks on a
 * transparent view, placed by weekday column and time of day, with each title wrapped into up to
 * three centered lines. The constructor reads layout settings from static fields of
 * aaMainDrawerActivity, builds the color table, loads all sessions into nSessionsList and derives
 * a title text size and height thresholds. onDraw then maps each stored session to pixels on every
 * draw. All sessions of one timetable share one color index. When end_hour passes 24, sessions
 * that start before start_hour are drawn a second time near the bottom of another column.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.dalrenex.Timetable2.Items.SessionItem;

import java.util.ArrayList;

public class DrawMixSessions extends View{

	private Paint paint;
	private ArrayList<SessionItem> nSessionsList;
	
	private String title;
	private float title_text_size;
	private float scale_title=1;
	private float text_size_offset=0;
	/**
	 * h0, h1 and h2 are block-height thresholds: a block shorter than h0 gets no title, one
	 * shorter than h1 gets one line, one shorter than h2 gets up to two lines, and any taller
	 * block gets up to three. kY is added to the baselines in the extended-hours drawing and stays
	 * 0.
	 */
	private int kY,h0,h1,h2;
	private int start_minute,end_minute,day_of_week,color;
	private int start_day_of_week;
	/**
	 * sDay and eDay are the left and right pixel edges of the current session's column, and height
	 * is RowSize times Rows.
	 */
	private int sDay,eDay,skin,Days,start_hour,end_hour,Rows,RowSize,DaysWidth,height,rectTextColor;
	private int[] rectColorMix;
	
	private float r;
	private RectF rectF = new RectF();
	
	private int title_length;
	
	public DrawMixSessions(Context context){
		super(context);
		setBackgroundColor(Color.argb(0, 255, 255, 255));
		skin = aaMainDrawerActivity.theme;
		start_day_of_week = aaMainDrawerActivity.start_day_of_week;
		Days = aaMainDrawerActivity.Days;
		start_hour = aaMainDrawerActivity.start_hour;
		end_hour = aaMainDrawerActivity.end_hour;
		Rows = end_hour -start_hour;
		RowSize=getHeight()/Rows;
		DaysWidth=getWidth()/Days;
		rectTextColor = aaMainDrawerActivity.rectTextColor;
		// Slots 0 to 2 hold fixed translucent green, magenta and cyan, and the theme colors follow
		// from slot 3.
		rectColorMix = new int[aaMainDrawerActivity.rectColors.length+3];
		rectColorMix[0] = Color.argb(85, 0, 255, 0);
		rectColorMix[1] = Color.argb(85, 255, 0, 255);
		rectColorMix[2] = Color.argb(85, 0, 255, 255);
		if(aaMainDrawerActivity.theme == 104){
			
			for(int i=3; i<aaMainDrawerActivity.rectSubColors.length+3; i++){
				// Under theme 104 each sub color keeps its red, green and blue channels but gets
				// alpha 102.
				rectColorMix[i] = Color.argb(102, Color.red(aaMainDrawerActivity.rectSubColors[i-3]), Color.green(aaMainDrawerActivity.rectSubColors[i-3]), Color.blue(aaMainDrawerActivity.rectSubColors[i-3]));
			}
			
		} else {
			for(int i=3; i<aaMainDrawerActivity.rectColors.length+3; i++){
				rectColorMix[i] = aaMainDrawerActivity.rectColors[i-3];
			}
		}
	
		nSessionsList = new ArrayList<SessionItem>();
		SessionItem nSessionItem;
		
		// walker counts the mixed timetables in cursor order, so every session of the first
		// timetable gets color 0, the second timetable gets color 1, and so on, wrapping after 19.
		Cursor c = AbstractMain.db.rawQuery("SELECT * FROM private_timetables WHERE is_mixed = 1;", null);
		int walker = 0;
		int count = c.getCount();
		nSessionsList = new ArrayList<SessionItem>();
		while(c.moveToNext()){
			
			int is_own = c.getInt(c.getColumnIndex("is_own"));
			
			long private_timetable_id = c.getLong(c.getColumnIndex("id"));
			
			// The join adds the course title and instructor to each session row of this timetable.
			Cursor c1 = AbstractMain.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE b.private_timetable_id = "+String.valueOf(private_timetable_id)+";", null);
			
			while(c1.moveToNext()){
				
				if(count > 2){
					
					String title = c1.getString(c1.getColumnIndex("title"));
					nSessionItem = new SessionItem(private_timetable_id, c1.getLong(c1.getColumnIndex("private_course_id")),c1.getLong(c1.getColumnIndex("id")),c1.getInt(c1.getColumnIndex("day_of_week")),c1.getInt(c1.getColumnIndex("start_minute")),c1.getInt(c1.getColumnIndex("end_minute")),walker%19,title,c1.getString(c1.getColumnIndex("instructor")),c1.getString(c1.getColumnIndex("place")),c1.getLong(c1.getColumnIndex("created_at")));
				} else {
					
					String title = c1.getString(c1.getColumnIndex("title"));
					nSessionItem = new SessionItem(private_timetable_id, c1.getLong(c1.getColumnIndex("private_course_id")),c1.getLong(c1.getColumnIndex("id")),c1.getInt(c1.getColumnIndex("day_of_week")),c1.getInt(c1.getColumnIndex("start_minute")),c1.getInt(c1.getColumnIndex("end_minute")),walker%19,title,c1.getString(c1.getColumnIndex("instructor")),c1.getString(c1.getColumnIndex("place")),c1.getLong(c1.getColumnIndex("created_at")));
					
				}
				
				nSessionsList.add(nSessionItem);
				
			}
			
		
			// Each inner cursor is closed before the next timetable is queried.
			c1.close();
			walker++;
			
		}
		c.close();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		kY=0;
		
		title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
		text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset);
		
		r = context.getResources().getDimension(R.dimen.roundrect_r);
		
		// Gives roughly how many title-sized units fit across a day column after two thirds of the
		// offset is subtracted.
		float per_dayWidth = (aaMainDrawerActivity.DaysWidth-text_size_offset*2.0f/3.0f)/title_text_size;
		
		// Adding 0.7 rounds up whenever the fraction is at least 0.3, and the text is then shrunk
		// to fit that many units. For example, 4.5 gives title_length 5 and a scale of 0.9, while
		// 4.2 gives 4 and leaves the scale at 1.
		title_length = (int)(per_dayWidth+0.7f);
		if(per_dayWidth < title_length){
			scale_title = per_dayWidth/title_length;
		}
		title_text_size = scale_title*title_text_size;
		
		// With a text size of 20, the thresholds are 22, 47 and 72 pixels.
		h0 = (int)(title_text_size*1.1f);
		h1 = (int)(title_text_size*2.0f*1.175);
		h2 = (int)(title_text_size*3.0f*1.2f);
		
		kY=0;
		
	}
	
	/**
	 * Grows a prefix of str one character at a time while its measured width at text_size stays
	 * within col_length minus the offset. The result is the longest prefix that fits.
	 */
	private String cutString(int col_length,String str,float text_size){
		
		String out_str="";
		int max_str_length=0;
		
		paint.setTextSize(text_size);
		while((col_length-text_size_offset>=paint.measureText(out_str))&&(str.length()>max_str_length)){
    		out_str+=str.charAt(max_str_length);
			max_str_length = out_str.length(); 
		}
		// The loop ends one character past the limit when the width overflows, so that character
		// is dropped. If the first character alone is too wide, the result is empty.
		if((col_length-text_size_offset<paint.measureText(out_str))&&(str.length()>=max_str_length)){
			str = out_str.substring(0,max_str_length-1);
		}
		else{
			str = out_str;
		}
		
		return str;
	}
	
    @Override protected void onDraw(Canvas cs){
    	
    	try{
    	
		// The size is recomputed on each draw because the view's real size is only known after
		// layout. height drops the remainder, so 1000 pixels over 12 rows gives RowSize 83 and a
		// height of 996.
		DaysWidth=getWidth()/Days;
		RowSize=getHeight()/Rows;
		height = RowSize*Rows;
	    int sY,eY;
		for(int j=0; j<nSessionsList.size(); j++){
			
			day_of_week = nSessionsList.get(j).getDay_of_week();
			start_minute = nSessionsList.get(j).getStart_minute();
			end_minute = nSessionsList.get(j).getEnd_minute();
			color = nSessionsList.get(j).getColor();
			title = nSessionsList.get(j).getTitle();
			
		       // A color index outside the theme color range falls back to slot 0.
		       if(color<0||color>=aaMainDrawerActivity.rectColors.length){
		    	   color=0;
		       }
		
				int TextType =0;
		        String Title1="",Title2="",Title3="";
				
		        // Minutes after start_hour are scaled linearly to the height. With start_hour 8,
		        // end_hour 20 and height 1200, a session from minute 600 to 690 gives sY 199 and
		        // eY 349.
		        sY= height*(start_minute-start_hour*60)/((end_hour-start_hour)*60)-1;
		        eY= height*(end_minute-start_hour*60)/((end_hour-start_hour)*60)-1;
		        
		        // Each line takes the longest prefix that fits the column, and the rest of the
		        // title moves on to the next line. Text beyond three lines is dropped.
		        if(title.length()>0){
	    		Title1 = cutString(aaMainDrawerActivity.DaysWidth,title,title_text_size);
	    		title = title.substring(Title1.length(),title.length());
		        }
	    		if(title.length()>0){
	    			Title2 = cutString(aaMainDrawerActivity.DaysWidth,title,title_text_size);
	    			title = title.substring(Title2.length(),title.length());
	    		}
	    		if(title.length()>0){
	        		Title3 = cutString(aaMainDrawerActivity.DaysWidth,title,title_text_size);
	        		title = title.substring(Title3.length(),title.length());
	    		}
	    		
	    		int eh=eY-sY;
	    		
	    		if(eh<h0){ TextType = 0; }
	    		else if(eh<h1){ TextType = 1; }
	    		else if(eh<h2){ TextType = 2; }
	    		else{ TextType = 3; }
		        
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setColor(rectColorMix[color]);
				
				// Maps day_of_week to a column from start_day_of_week. With 2, day 1 goes to the
				// last column and every other day to day minus 2. With 7, day 7 goes to column 0,
				// day 1 to column 1 and every other day to its own number. Otherwise each day goes
				// to day minus 1.
				if(start_day_of_week==2){
					if(day_of_week==1){
						sDay=DaysWidth*6;
					}else{
						sDay=(day_of_week-2)*DaysWidth;
					}
				}else if(start_day_of_week==7){
					if(day_of_week==7){
						sDay=0;
					}else if(day_of_week==1){
						sDay=DaysWidth;
					}else{
						sDay=(day_of_week)*DaysWidth;
					}
				}else {
					sDay=(day_of_week-1)*DaysWidth;
				}
				
				eDay= sDay + DaysWidth-1;
				int mid_x = sDay + DaysWidth/2;
				
				
				// The block is clipped to the grid's top and bottom edges.
				if(sY<0){
					sY=0;
					eh = eY-sY;
				}
				if(eY>(end_hour-start_hour)*RowSize-1){
					eY= (end_hour - start_hour)*RowSize-1;
					eh = eY-sY;
				}
       			
       			// A session that ends before start_hour gets no block at its normal position.
       			if(end_minute >= start_hour*60){
       			
					rectF.set(sDay,sY,eDay,eY);
					cs.drawRoundRect(rectF, r, r, paint);

					paint.setColor(rectTextColor);
					paint.setTextSize(title_text_size);
					// Adding a third of the text size to the block's middle roughly centers the
					// glyphs vertically on the baseline.
					int tY=(sY+eY)/2+(int)(title_text_size/3.0f);
	                if(TextType ==0){
	        			
	                } else if(TextType ==1){
	                	cs.drawText(Title1, mid_x, tY, paint);
	                } else if(TextType ==2){
	                	if(Title2.equals("")){
	                		cs.drawText(Title1, mid_x, tY, paint);
	                	} else{
	                		// Two lines sit 15/24 of the text size above and below the center, and
	                		// three lines are spaced 15/12 of the text size apart.
	                		cs.drawText(Title1, mid_x, tY-(15.0f*title_text_size/24.0f), paint);
	                	    cs.drawText(Title2, mid_x, tY+(15.0f*title_text_size/24.0f), paint);
	                	}
	                } else {
	                	if(Title2.equals("")){
	                		cs.drawText(Title1, mid_x, tY, paint);
	                	} else {
	                		if(Title3.equals("")){
	                			cs.drawText(Title1, mid_x, tY-(15.0f*title_text_size/24.0f), paint);
	                			cs.drawText(Title2, mid_x, tY+(15.0f*title_text_size/24.0f), paint);
	                		} else {
	                			cs.drawText(Title1, mid_x, tY-(15.0f*title_text_size/12.0f), paint);
	                			cs.drawText(Title2, mid_x, tY, paint);
	                			cs.drawText(Title3, mid_x, tY+(15.0f*title_text_size/12.0f), paint);
	                		}
	                	}
	                }
       			}
       			
       			// The paint still holds the text color from the block above, so the fill color has
       			// to be set again before the second block is drawn.
       			paint.setColor(rectColorMix[color]);
       			if(skin==7){
       				paint.setColor(Color.WHITE);
       			}
                
				// The unclamped positions are recomputed because the clamping above changed sY and
				// eY.
				sY= height*(start_minute-start_hour*60)/((end_hour-start_hour)*60)-1;
		        eY= height*(end_minute-start_hour*60)/((end_hour-start_hour)*60)-1;
		        		
		        // Sessions starting before start_hour are also drawn in the extended hours of the previous day's column
				if(end_hour>24){
					if(start_minute<start_hour*60){
						// The block moves down 24 rows. With start_hour 8, end_hour 26 and RowSize
						// 50, a session from minute 60 to 120 maps from -351..-301 to 849..899.
						sY+=RowSize*24;
						eY+=RowSize*24;
						if(eY>(end_hour - start_hour)*RowSize-1){
							eY= (end_hour - start_hour)*RowSize -1;
							eh = eY - sY;
						}
						
						
						// Each column here is one to the left of the normal mapping, wrapping to
						// the end: with start_day_of_week 2, day 2 goes to column 6, day 1 to
						// column 5, and every other day to day minus 3.
						if(start_day_of_week==2){
							if(day_of_week==2){
								sDay=DaysWidth*6;
							}else if(day_of_week==1){
								sDay=DaysWidth*5;
							}else{
								sDay=(day_of_week-3)*DaysWidth;
							}
						}else if(start_day_of_week==7){
							if(day_of_week==7){
								sDay=DaysWidth*6;
							}else{
								sDay=(day_of_week-1)*DaysWidth;
							}
						}else {
							if(day_of_week==1){
								sDay=DaysWidth*6;
							}else{
								sDay=(day_of_week-2)*DaysWidth;
							}
						}

						eDay=sDay+DaysWidth - 1;
						
						rectF.set(sDay,sY,eDay,eY);
						cs.drawRoundRect(rectF, r, r, paint);
						
						paint.setColor(rectTextColor);
						paint.setTextSize(title_text_size);
						
		                if(TextType ==0){
							
		                } else if(TextType ==1){
		                	// These baseline offsets are fixed pixel amounts and are not scaled by
		                	// the text size.
		                	cs.drawText(Title1, sDay+DaysWidth/2,(sY+eY)/2+8+kY, paint);
		                } else if(TextType ==2){
		                	cs.drawText(Title1, sDay+DaysWidth/2,(sY+eY)/2-2+kY, paint);
		                } else if(TextType ==3){
		                	if(Title2.equals("")){
			                	cs.drawText(Title1, sDay+DaysWidth/2,(sY+eY)/2-4+kY, paint);
			                } else {
			                	cs.drawText(Title1, sDay+DaysWidth/2,(sY+eY)/2-14+kY, paint);
			                	cs.drawText(Title2, sDay+DaysWidth/2,(sY+eY)/2+6+kY, paint);
			                }
		                } else if(TextType ==4){
		                	if(Title2.equals("")){
		                		cs.drawText(Title1, sDay+DaysWidth/2, (sY+eY)/2-14+kY, paint);
			                } else {
			                	cs.drawText(Title1, sDay+DaysWidth/2,(sY+eY)/2-19+kY, paint);
			                	 cs.drawText(Title2, sDay+DaysWidth/2,(sY+eY)/2+kY, paint);
			                }
		                } else {
		                	if(Title2.equals("")){
		                		cs.drawText(Title1, sDay+DaysWidth/2, (sY+eY)/2-12+kY, paint);
			                } else {
			                	if(Title3.equals("")){
			                		 cs.drawText(Title1, sDay+DaysWidth/2,(sY+eY)/2-26+kY, paint);
			                		 cs.drawText(Title2, sDay+DaysWidth/2,(sY+eY)/2-6+kY, paint);
			                	} else {
			                		 cs.drawText(Title1, sDay+DaysWidth/2,(sY+eY)/2-40+kY, paint);
			                		 cs.drawText(Title2, sDay+DaysWidth/2,(sY+eY)/2-20+kY, paint);
			                		 cs.drawText(Title3, sDay+DaysWidth/2,(sY+eY)/2+kY, paint);
			                	}
			                }
		                }
						
						
					}
				}

	    }
    	}catch(Exception e){
    		// Any exception ends drawing for this frame, so the sessions after the failing one are
    		// not drawn.
    		e.printStackTrace();
    	}
    }
}
