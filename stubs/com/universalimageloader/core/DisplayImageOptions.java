// Stand-in for Universal Image Loader's DisplayImageOptions (com.universalimageloader.core), written from the app's calls.
package com.universalimageloader.core;

public final class DisplayImageOptions {
    final int imageForEmptyUri;
    final int imageOnFail;
    final boolean resetViewBeforeLoading;
    final int delayBeforeLoading;

    private DisplayImageOptions(Builder builder) {
        imageForEmptyUri = builder.imageForEmptyUri;
        imageOnFail = builder.imageOnFail;
        resetViewBeforeLoading = builder.resetViewBeforeLoading;
        delayBeforeLoading = builder.delayBeforeLoading;
    }

    public static class Builder {
        private int imageForEmptyUri;
        private int imageOnFail;
        private boolean resetViewBeforeLoading;
        private int delayBeforeLoading;

        public Builder showImageForEmptyUri(int imageRes) {
            imageForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            imageOnFail = imageRes;
            return this;
        }

        public Builder resetViewBeforeLoading(boolean reset) {
            resetViewBeforeLoading = reset;
            return this;
        }

        public Builder delayBeforeLoading(int delayInMillis) {
            delayBeforeLoading = delayInMillis;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
