// Stand-in for the ExelBid ads SDK native view binder (not the vendor's code): the ad layout and its view ids.
package com.altelin.exelbid.common;

import android.view.View;

public class NativeViewBinder {

    public final View parentView;
    public final int titleTextViewId;
    public final int textTextViewId;
    public final int iconImageId;
    public final int mainImageId;
    public final int callToActionButtonId;

    private NativeViewBinder(Builder builder) {
        parentView = builder.parentView;
        titleTextViewId = builder.titleTextViewId;
        textTextViewId = builder.textTextViewId;
        iconImageId = builder.iconImageId;
        mainImageId = builder.mainImageId;
        callToActionButtonId = builder.callToActionButtonId;
    }

    public static class Builder {
        private final View parentView;
        private int titleTextViewId;
        private int textTextViewId;
        private int iconImageId;
        private int mainImageId;
        private int callToActionButtonId;

        public Builder(View parentView) {
            this.parentView = parentView;
        }

        public Builder titleTextViewId(int id) {
            titleTextViewId = id;
            return this;
        }

        public Builder textTextViewId(int id) {
            textTextViewId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder callToActionButtonId(int id) {
            callToActionButtonId = id;
            return this;
        }

        public NativeViewBinder build() {
            return new NativeViewBinder(this);
        }
    }
}
