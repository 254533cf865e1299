/*
 * Static helpers for density conversion, screen width and colour shading. dpToPx truncates toward
 * zero after multiplying by the display density, while pxToDp divides without rounding.
 */
package com.mitetix.admixer.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen 에 관련된 사이즈나 여러가지 정보를 구한다
 */
public abstract class DisplayUtils {
	
    /**
     * e.g. 10 dp at density 2.625 gives 26.25, cast to 26.
     */
    public static int dpToPx(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
    
    public static int getScreenWidth(final Context context) {
    	return getScreenWidth(context, false);
    }

    /**
     * With avoidScrollBar the shorter screen side is returned, so the result is the same in
     * portrait and landscape.
     */
    public static int getScreenWidth(final Context context, final boolean avoidScrollBar) {
        final WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        
        int width = size.x;

        if(avoidScrollBar) width = Math.min(width, size.y);
        
        return width;
    }

    /**
     * Scales the HSV value (brightness); a factor above 1 lightens instead, capped at full value
     * by the clamp. The result is opaque because HSVToColor without an alpha argument is used.
     */
    public static int darkenColor(final int color, final float factor) {
        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        if(hsv[2] > 1) hsv[2] = 1;
        return Color.HSVToColor(hsv);
    }
    
    /**
     * Weighted sum in the range 0 to 1 with alpha ignored, e.g. white gives 1.0 and pure red 0.3.
     */
    public static float getColorLuminance(final int color) {
	    final double red = Color.red(color) / 255.0;
	    final double green = Color.green(color) / 255.0;
	    final double blue = Color.blue(color) / 255.0;
	    return (float) (0.3 * red + 0.59 * green + 0.11 * blue);
    }

    public static float pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dp = px / displayMetrics.density;
        return dp;
    }
}
