// Stand-in for the AdPopcorn SDK's asset image loader (not the vendor's code): shows images from the app's assets and finds resources by name.
package com.igaworks.adpopcorn.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.InputStream;

public class ImageLoader2 {

    private ImageLoader2() {
    }

    /** Shows the named asset image; nothing is shown when the app has no such asset. */
    public static void loadImage(Context context, String assetName, ImageView imageView, boolean scale) {
        try (InputStream stream = context.getAssets().open(assetName)) {
            imageView.setImageDrawable(Drawable.createFromStream(stream, assetName));
            if (scale) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } catch (Exception e) {
            imageView.setImageDrawable(null);
        }
    }

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
