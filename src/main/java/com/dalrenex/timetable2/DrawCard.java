/*
 * Draws a card: a white rounded rectangle over a grey (#D9DBD9) one of the same width, leaving a
 * grey band of height r along the bottom edge.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class DrawCard extends View{
	private RectF rectF;
	private Paint paint = new Paint();
	private float r;
	
	public DrawCard(Context context){
		super(context);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		
		r = getResources().getDimension(R.dimen.roundrect_r);
		rectF = new RectF();
	}
	@Override
	protected void onDraw(Canvas canvas){
		int w = getWidth();
		int h = getHeight();
		
		paint.setColor(Color.parseColor("#D9DBD9"));
		rectF.set(0, 0, w, h);
		canvas.drawRoundRect(rectF, r, r, paint);
		
		paint.setColor(Color.WHITE);
		// Shortening the white rect by r exposes the grey one below; with r = 6 and h = 100 white
		// covers 0 to 94.
		rectF.set(0, 0, w, h-r);
		canvas.drawRoundRect(rectF,r,r,paint);
	}
}
