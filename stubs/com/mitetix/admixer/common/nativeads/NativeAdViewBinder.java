// Stand-in for the AdMixer SDK native view binder (not the vendor's code): the ad layout and its view ids.
package com.mitetix.admixer.common.nativeads;

public class NativeAdViewBinder {

    public final int layoutId;
    public final int iconImageId;
    public final int titleId;
    public final int descriptionId;
    public final int mainViewId;
    public final int ctaId;

    private NativeAdViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        iconImageId = builder.iconImageId;
        titleId = builder.titleId;
        descriptionId = builder.descriptionId;
        mainViewId = builder.mainViewId;
        ctaId = builder.ctaId;
    }

    public static class Builder {
        private final int layoutId;
        private int iconImageId;
        private int titleId;
        private int descriptionId;
        private int mainViewId;
        private int ctaId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setIconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder setTitleId(int id) {
            titleId = id;
            return this;
        }

        public Builder setDescriptionId(int id) {
            descriptionId = id;
            return this;
        }

        public Builder setMainViewId(int id) {
            mainViewId = id;
            return this;
        }

        public Builder setCtaId(int id) {
            ctaId = id;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
