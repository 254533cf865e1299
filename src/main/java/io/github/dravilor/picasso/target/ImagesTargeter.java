/*
 * Picasso target that shows one loaded bitmap in several ImageViews, unscaled, and shows the
 * supplied drawable in all of them on failure. Both callbacks then defer to the superclass.
 */
package io.github.dravilor.picasso.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Target the image in multiple target , having a target of {@link Iterable}  {@link ImageView}
 */
class ImagesTargeter extends MultipleTargeter<Iterable<ImageView>> {

    ImagesTargeter(Iterable<ImageView> imageViews) {
        super(imageViews);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        for (ImageView target : getTarget()) {
            // Every view receives the same bitmap instance. There is no per-view scaling, unlike
            // BackgroundsTargeter.
            target.setImageBitmap(bitmap);
        }
        super.onBitmapLoaded(bitmap, from);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        for (ImageView target : getTarget()) {
            target.setImageDrawable(drawable);
        }
        super.onBitmapFailed(drawable);
    }
}
