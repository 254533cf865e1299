/*
 * Picasso target that sets one loaded image as the background of several views. Each view receives
 * its own copy, scaled by the chosen Scale to that view's current width and height. On failure,
 * the supplied drawable is set on every view. Both callbacks then defer to MultipleTargeter's
 * parent.
 */
package io.github.dravilor.picasso.target;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;

/** 복수개 개체 배경의 이미지를 대상으로 지정 */
class BackgroundsTargeter extends MultipleTargeter<Iterable<View>> {
    private final Scale scale;

    BackgroundsTargeter(int scale, Iterable<View> views) {
        super(views);
        this.scale = Scale.valueOf(scale);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        for (View view : getTarget()) {
            // Scaling happens once per view because views can differ in size. The iterable is
            // walked again on each callback, so it must be re-iterable.
            Bitmap scaled = scale.manipulate(bitmap, view.getWidth(), view.getHeight());
            ViewCompat.setBackground(view, new BitmapDrawable(Resources.getSystem(), scaled));
        }
        // An empty iterable sets nothing, yet the superclass is still notified, and it gets the
        // unscaled bitmap.
        super.onBitmapLoaded(bitmap, from);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        for (View view : getTarget()) {
            ViewCompat.setBackground(view, drawable);
        }
        super.onBitmapFailed(drawable);
    }
}
