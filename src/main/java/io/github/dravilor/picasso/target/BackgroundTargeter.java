/*
 * Picasso target for a single view's background. On success, the bitmap is resized by the Scale
 * chosen from the int given at construction and set as the background. On failure, the supplied
 * drawable becomes the background. Both callbacks then defer to SingleTargeter.
 */
package io.github.dravilor.picasso.target;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;

/** 개체 배경의 이미지를 대상으로 지정. */
class BackgroundTargeter extends SingleTargeter<View> {
    private final Scale scale;

    BackgroundTargeter(int scale, View view) {
        super(view);
        this.scale = Scale.valueOf(scale);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The view's size is read when the bitmap arrives, not when the request was made.
        Bitmap scaled = scale.manipulate(bitmap, getTarget().getWidth(), getTarget().getHeight());
        ViewCompat.setBackground(getTarget(), new BitmapDrawable(Resources.getSystem(), scaled));
        // The superclass receives the original bitmap, not the scaled copy.
        super.onBitmapLoaded(bitmap, from);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        ViewCompat.setBackground(getTarget(), drawable);
        super.onBitmapFailed(drawable);
    }
}
