// Stand-in for the AdPie SDK native view binder (not the vendor's code): holds the layout and view ids.
package com.gomfactory.adpie.sdk.nativeads;

public class NativeAdViewBinder {

    public final int layoutId;
    public final int iconImageId;
    public final int titleId;
    public final int descriptionId;
    public final int mainId;
    public final int callToActionId;
    public final int optOutId;

    private NativeAdViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        iconImageId = builder.iconImageId;
        titleId = builder.titleId;
        descriptionId = builder.descriptionId;
        mainId = builder.mainId;
        callToActionId = builder.callToActionId;
        optOutId = builder.optOutId;
    }

    public static class Builder {
        private final int layoutId;
        private int iconImageId;
        private int titleId;
        private int descriptionId;
        private int mainId;
        private int callToActionId;
        private int optOutId;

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

        public Builder setMainId(int id) {
            mainId = id;
            return this;
        }

        public Builder setCallToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder setOptOutId(int id) {
            optOutId = id;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
