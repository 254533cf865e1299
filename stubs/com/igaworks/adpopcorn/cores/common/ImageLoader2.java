// Stand-in for the AdPopcorn SDK's image loader (not the vendor's code): loads images with Glide.
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoader2 {

    /** Told when an image is shown. */
    public interface ImageLoadListener {
        void onLoaded(ImageView imageView);
    }

    private ImageLoader2() {
    }

    public static void init(Context context) {
    }

    /** Loads the image at the URL into the view, at the given size when both are above 0. */
    public static void loadImage(Context context, String url, ImageView imageView, int width, int height, ImageLoadListener listener) {
        if (url == null || url.isEmpty() || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).load(url);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
        if (listener != null) {
            listener.onLoaded(imageView);
        }
    }

    public static void clearCache(Context context) {
        Glide.get(context.getApplicationContext()).clearMemory();
    }
}
