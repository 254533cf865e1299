/*
 * Carries the view ids that NativeViewHolder uses to find a native ad's parts. It is built with
 * either a layout resource id or a ready root view, and -1 marks an id that is not set.
 */
package com.veldatra.services.nativead.common;

import android.view.View;

public class NativeViewBinder {

    final int layoutId;

    final int titleId;
    final int textId;
    final int ctaId;
    final int mainId;
    final int iconId;
    final int ratingId;
    final int adInfoId;
    final View rootLayout;

    /**
     * Copies the builder's values once; every field is final, so a binder cannot change after
     * build.
     */
    private NativeViewBinder(NativeViewBinder.Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.textId = builder.textId;
        this.ctaId = builder.ctaId;
        this.mainId = builder.mainId;
        this.iconId = builder.iconId;
        this.rootLayout = builder.rootLayout;
        this.ratingId = builder.ratingId;
        this.adInfoId = builder.adInfoId;

    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getTextId() {
        return textId;
    }

    public int getCtaId() { return ctaId; }

    public int getMainId() { return mainId; }

    public int getIconId() { return iconId; }

    public View getRootLayout() { return rootLayout; }

    public int getRatingBarId() { return ratingId; }

    public int getAdInfoId() { return adInfoId; }

    public static final class Builder {
        private final int layoutId;
        private final View rootLayout;
        /**
         * The -1 defaults mean a part never set here is skipped by NativeViewHolder.
         */
        private int titleId=-1;
        private int textId=-1;
        private int ctaId=-1;
        private int mainId=-1;
        private int iconId=-1;
        private int ratingId=-1;
        private int adInfoId=-1;

        /**
         * Takes an existing view, sets the layout id to -1, and hides the view at once with GONE.
         */
        public Builder(final View rootView){
            layoutId = -1;
            rootLayout =rootView;
            rootLayout.setVisibility(View.GONE);

        }

        /**
         * Takes a layout resource id and leaves the root view null.
         */
        public Builder(int layoutResId) {
            this.layoutId = layoutResId;
            this.rootLayout = null;
        }



        public final NativeViewBinder.Builder titleTextViewId(int resourceId) {
            this.titleId = resourceId;
            return this;
        }

        public final NativeViewBinder.Builder textTextViewId(int resourceId) {
            this.textId = resourceId;
            return this;
        }

        public final NativeViewBinder.Builder callToActionButtonId(int resourceId) {
            this.ctaId = resourceId;
            return this;
        }

        public final NativeViewBinder.Builder mainImageId(int resourceId) {
            this.mainId = resourceId;
            return this;
        }

        public final NativeViewBinder.Builder logoImageId(int resourceId) {
            this.iconId = resourceId;
            return this;
        }

        public final NativeViewBinder.Builder ratingBarId(int resourceId) {
            this.ratingId = resourceId;
            return this;
        }

        public final NativeViewBinder.Builder adInfoImageId(int resourceId) {
            this.adInfoId = resourceId;
            return this;
        }

        public final NativeViewBinder build() {
            return new NativeViewBinder(this);
        }
    }
}
