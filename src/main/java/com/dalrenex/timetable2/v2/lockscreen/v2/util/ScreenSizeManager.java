/*
 * Wraps a context's resources and a WindowManager to report pixel sizes: the display's real width
 * and height, which include the areas taken by system bars, and the status and navigation bar
 * heights. The bar heights come from the platform's internal dimen resources, with app-defined
 * defaults used when those are absent. It also reports whether the device lacks both a hardware
 * menu key and a back key.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.dalrenex.timetable2.R;

/**
 * 스크린 사이즈 관련
 */
@SuppressWarnings("deprecation")
public class ScreenSizeManager {

    private Context mContext;
    private Resources mResources;
    private WindowManager mWindowManager;

    public ScreenSizeManager(Context _context, WindowManager _windowManager) {
        mContext = _context;
        mResources = _context.getResources();
        mWindowManager = _windowManager;
    }

    public int getRealSizeHeight() {
        Display display = mWindowManager.getDefaultDisplay();

        Point size = new Point();
        // getRealSize is used rather than getSize so the system decoration areas count toward the
        // result.
        display.getRealSize(size);

        return size.y;
    }

    public int getRealSizeWidth() {
        Display display = mWindowManager.getDefaultDisplay();

        Point size = new Point();
        display.getRealSize(size);

        return size.x;
    }

    public int getStatusBarHeight() {
        @SuppressLint("InternalInsetResource") int resourceId =
                mResources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, and then the app's own
        // default height is used instead.
        if (resourceId > 0) {
            return mResources.getDimensionPixelSize(resourceId);
        } else {
            return mResources.getDimensionPixelSize(R.dimen.default_statusbar_height);
        }
    }

    public int getNavigationBarHeight() {
        @SuppressLint("InternalInsetResource") int resourceId =
                mResources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return mResources.getDimensionPixelSize(resourceId);
        } else {
            return mResources.getDimensionPixelSize(R.dimen.default_navigationbar_height);
        }
    }

    /**
     * Returns true only when there is neither a permanent menu key nor a hardware back key; a
     * device with a back key but no menu key gives false.
     */
    public boolean isUseSoftNavigation() {
        boolean hasMenuKey = ViewConfiguration.get(mContext).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		if (!hasMenuKey && !hasBackKey) {
			return true;
		} else {
			return false;
		}
    }
}
