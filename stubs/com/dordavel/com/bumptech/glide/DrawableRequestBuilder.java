// Stand-in for the Channel SDK's repackaged Glide 3 request (not the library's code), written from
// ProfileLayout's calls: each option is set on the app's Glide 4 request, which loads into the view.
package com.dordavel.com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dordavel.com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DrawableRequestBuilder {
    private com.bumptech.glide.RequestBuilder<Drawable> request;

    DrawableRequestBuilder(com.bumptech.glide.RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public DrawableRequestBuilder centerCrop() {
        request = request.centerCrop();
        return this;
    }

    public DrawableRequestBuilder dontAnimate() {
        request = request.dontAnimate();
        return this;
    }

    public DrawableRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        request = request.diskCacheStrategy(strategy.glideStrategy);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
