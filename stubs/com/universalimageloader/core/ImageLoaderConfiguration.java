// Stand-in for Universal Image Loader's ImageLoaderConfiguration (com.universalimageloader.core), written from the app's calls.
package com.universalimageloader.core;

import android.content.Context;

public final class ImageLoaderConfiguration {
    final Context context;

    private ImageLoaderConfiguration(Context context) {
        this.context = context.getApplicationContext();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(context);
        }
    }
}
