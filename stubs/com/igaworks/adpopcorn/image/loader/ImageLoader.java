// Stand-in for the AdPopcorn SDK's asset image loader of this package (not the vendor's code), written
// from the top bar's call: shows an image from the app's assets, as util.ImageLoader2 does.
package com.igaworks.adpopcorn.image.loader;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {

    private ImageLoader() {
    }

    /** Shows the named asset image; nothing is shown when the app has no such asset. */
    public static void loadAssetImage(Context context, String assetName, ImageView imageView, boolean scale) {
        com.igaworks.adpopcorn.util.ImageLoader2.loadImage(context, assetName, imageView, scale);
    }
}
