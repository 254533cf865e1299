/*
 * Fills the whole view with a rounded rectangle in the color given at construction, its corner
 * radius taken from roundrect_r.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class DrawRoundRect extends View{
	private Paint paint = new Paint();
	private RectF rect;
	private float r;
	
	public DrawRoundRect(Context context, int color){
		super(context);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		
		r = context.getResources().getDimension(R.dimen.roundrect_r);
	}
	@Override
	protected void onDraw(Canvas canvas){
		int w = getWidth();
		int h = getHeight();
		
		// Bounds are rebuilt on each draw so size changes are picked up.
		rect = new RectF(0, 0, w, h);
		
		canvas.drawRoundRect(rect, r, r, paint);
	}
}
