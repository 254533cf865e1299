package io.github.dravilor.picasso.target;

import android.graphics.Bitmap;

/**
 * Stand-in for the Picasso targets library's scale modes: how a loaded bitmap is fitted to a view of
 * a given size. A view not laid out yet (no size) gets the bitmap as it is.
 */
public enum Scale {
    /** Stretches the bitmap to the view's size. */
    FIT_XY,
    /** Scales the bitmap to cover the view and crops the overflow around the centre. */
    CENTER_CROP;

    public static Scale valueOf(int ordinal) {
        return values()[ordinal];
    }

    public Bitmap manipulate(Bitmap bitmap, int width, int height) {
        if (width <= 0 || height <= 0) return bitmap;
        if (this == FIT_XY) return Bitmap.createScaledBitmap(bitmap, width, height, true);
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.round(width / scale), h = Math.round(height / scale);
        int x = (bitmap.getWidth() - w) / 2, y = (bitmap.getHeight() - h) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, Math.max(x, 0), Math.max(y, 0),
                Math.min(w, bitmap.getWidth()), Math.min(h, bitmap.getHeight()));
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
