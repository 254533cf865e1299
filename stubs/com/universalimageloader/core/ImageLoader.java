// Stand-in for Universal Image Loader's ImageLoader (com.universalimageloader.core), written from the app's calls: images are loaded with Glide.
package com.universalimageloader.core;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoader {
    private static volatile ImageLoader instance;

    private ImageLoaderConfiguration configuration;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) instance = new ImageLoader();
            }
        }
        return instance;
    }

    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("ImageLoader configuration can not be initialized with null");
        if (this.configuration == null) this.configuration = configuration;
    }

    public boolean isInited() {
        return configuration != null;
    }

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, null);
    }

    public void displayImage(final String uri, final ImageView imageView, final DisplayImageOptions options) {
        if (configuration == null) throw new IllegalStateException("ImageLoader must be init with configuration before using");
        if (TextUtils.isEmpty(uri)) {
            if (options != null && options.imageForEmptyUri != 0) imageView.setImageResource(options.imageForEmptyUri);
            else imageView.setImageDrawable(null);
            return;
        }
        if (options != null && options.resetViewBeforeLoading) imageView.setImageDrawable(null);
        Runnable load = () -> {
            RequestBuilder<Drawable> request = Glide.with(imageView).load(uri);
            if (options != null && options.imageOnFail != 0) request = request.error(options.imageOnFail);
            request.into(imageView);
        };
        if (options != null && options.delayBeforeLoading > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(load, options.delayBeforeLoading);
        } else {
            load.run();
        }
    }
}
