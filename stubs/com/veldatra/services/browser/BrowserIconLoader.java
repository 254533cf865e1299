// Stand-in for the Momento ads SDK browser icons (not the vendor's code): plain placeholder arrows, dark when the button works and grey when it does not.
package com.veldatra.services.browser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

public enum BrowserIconLoader {
    LEFT_ARROW(true, true),
    UNLEFT_ARROW(true, false),
    RIGHT_ARROW(false, true),
    UNRIGHT_ARROW(false, false);

    private static final float SIZE = 24f;
    private static final int ENABLED_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int DISABLED_COLOR = Color.rgb(0xBB, 0xBB, 0xBB);

    private final boolean pointsLeft;
    private final boolean enabled;

    BrowserIconLoader(boolean pointsLeft, boolean enabled) {
        this.pointsLeft = pointsLeft;
        this.enabled = enabled;
    }

    /** A triangle pointing left or right, 24dp square. */
    public Drawable createDrawable(Context context) {
        Path path = new Path();
        if (pointsLeft) {
            path.moveTo(16f, 4f);
            path.lineTo(6f, 12f);
            path.lineTo(16f, 20f);
        } else {
            path.moveTo(8f, 4f);
            path.lineTo(18f, 12f);
            path.lineTo(8f, 20f);
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, SIZE, SIZE));
        drawable.getPaint().setColor(enabled ? ENABLED_COLOR : DISABLED_COLOR);
        int sizePx = Math.round(SIZE * context.getResources().getDisplayMetrics().density);
        drawable.setIntrinsicWidth(sizePx);
        drawable.setIntrinsicHeight(sizePx);
        return drawable;
    }
}
