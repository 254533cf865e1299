/*
 * Hosts the main media of a native ad, either an ImageView or a NativeAdVideoView, and sizes that
 * child so it keeps the media's aspect ratio inside the space the parent offers. One of the two
 * createView overloads must be called first: it records the view type and a reference width and
 * height, then adds the child. On each measure pass onMeasure refreshes the reference size from
 * the loaded video or drawable, fits it to the measured size and sets the child's layout params
 * before the RelativeLayout measures its children. In the layout editor a grey placeholder label
 * is shown instead.
 */
package com.mitetix.admixer.common.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetix.admixer.common.videoads.VideoAdAsset;

public class NativeMainAdView extends RelativeLayout {

    /**
     * Values of mainAdViewType; its initial 0 matches neither, so before createView both switches
     * in onMeasure do nothing and the view only measures normally.
     */
    private static final int NATIVE_IMAGE_VIEW = 1;
    private static final int NATIVE_VIDEO_VIEW = 2;

    private Context context;

    /**
     * spaceWidth and spaceHeight hold the reference size whose aspect ratio the child keeps;
     * createView sets them and onMeasure replaces them once real media dimensions are known.
     */
    private int mainAdViewType = 0;
    private int spaceWidth = 0;
    private int spaceHeight = 0;
    private ImageView imageView;
    private NativeAdVideoView videoView;

    public NativeMainAdView(Context context) {
        super(context);
        this.context = context;

        // setAttribute does not read its argument, so passing null here behaves the same as the
        // attribute constructors.
        setAttribute(null);
    }

    public NativeMainAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setAttribute(attrs);
    }

    public NativeMainAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        setAttribute(attrs);
    }

    public NativeMainAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        setAttribute(attrs);
    }

    private void setAttribute(AttributeSet attrs) {
        // Transparent by default so only the child media shows; the edit-mode branch below
        // overrides it.
        setBackgroundColor(Color.TRANSPARENT);

        // isInEditMode is true only when the view is rendered by layout preview tools, never on a
        // device.
        if (isInEditMode()) {
            /*
             * edit mode
             */
            // main background color
            setBackgroundColor(Color.parseColor("#e9e9e9"));

            // dummy title
            TextView dummyTitleTextView = new TextView(context);
            dummyTitleTextView.setTextColor(Color.parseColor("#b5b5b5"));
            dummyTitleTextView.setTextSize(20);
            dummyTitleTextView.setText("AdMixer NativeMainView");
            dummyTitleTextView.setGravity(Gravity.CENTER);
            dummyTitleTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(dummyTitleTextView);
        }
    }

    /**
     * Null until the image overload of createView has run, and stays null for the video type.
     */
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // space size control
        int spaceW = 0;
        int spaceH = 0;
        // spaceW and spaceH stay 0 unless real media dimensions are read; the fields are
        // overwritten only when both are positive, so a video or drawable without a size yet keeps
        // the reference from createView.
        switch (mainAdViewType) {
            case NATIVE_VIDEO_VIEW:
                spaceW = videoView.getVideoWidth();
                spaceH = videoView.getVideoHeight();
                if (spaceW > 0 && spaceH > 0) {
                    this.spaceWidth = spaceW;
                    this.spaceHeight = spaceH;
                }
                break;
            case NATIVE_IMAGE_VIEW:
                if (imageView == null) {
                    break;
                }
                // A drawable without an intrinsic size reports -1, which the positivity check
                // below rejects.
                Drawable localDrawable = imageView.getDrawable();
                if (localDrawable != null) {
                    spaceW = localDrawable.getIntrinsicWidth();
                    spaceH = localDrawable.getIntrinsicHeight();
                }
                if (spaceW > 0 && spaceH > 0) {
                    this.spaceWidth = spaceW;
                    this.spaceHeight = spaceH;
                }
                break;
        }

        // suggested minimum dimensions from parent layout
        int viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY and the suggested minimum for
        // UNSPECIFIED, so 0 here usually means that dimension is unconstrained.
        int viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // calculate adaptive view dimensions
        if (spaceWidth > 0 && spaceHeight > 0) {
            double scaleW = viewWidth / (double)spaceWidth;
            double scaleH = viewHeight / (double)spaceHeight;

            // Both unconstrained: the media's own size is used, but only if it was read in this
            // pass; otherwise the child gets 0x0.
            if (viewWidth == 0 && viewHeight == 0) {
                if (spaceW > 0 && spaceH > 0) {
                    viewWidth = spaceW;
                    viewHeight = spaceH;
                }
            } else if (viewHeight == 0) {
                // Width known, height free: keep the ratio, e.g. a 16x9 reference at width 320
                // gives scaleW 20 and height 180.
                viewHeight = (int) (spaceHeight * scaleW);
            } else if (viewWidth == 0) {
                // Height known, width free: e.g. 16x9 at height 180 gives scaleH 20 and width 320.
                viewWidth = (int) (spaceWidth * scaleH);
            } else {
                // check start scale
                int startScaleHeight = (int) (spaceHeight * scaleW);

                // startScaleHeight is the height needed when filling the full width; if it exceeds
                // the available height, the width is recomputed from the height instead, e.g. 16x9
                // in 320x100 gives scaleH 100/9 and width (int)177.7 = 177.
                if (startScaleHeight > viewHeight) {
                    // start scaleW, so scaleW more high
                    double startScaleWidth = (int) (spaceWidth * scaleH);
                    // When filling the height would also be too wide, both dimensions come from
                    // the reference scaled by scaleW * scaleH.
                    if (startScaleWidth > viewWidth) {
                        double scale = scaleW * scaleH;

                        // scale translate
                        viewWidth = (int) (spaceWidth * scale);
                        viewHeight = (int) (spaceHeight * scale);
                    } else {
                        viewWidth = (int) (spaceWidth * scaleH);
                    }
                } else {
                    // Fits at full width, so only the height shrinks: 16x9 in 320x400 gives scaleW
                    // 20 and height 180.
                    viewHeight = startScaleHeight;
                }
            }
        }

        // Only the child's layout params change here; the video is centred in this view, while the
        // image keeps RelativeLayout's default top-left placement.
        switch (mainAdViewType) {
            case NATIVE_VIDEO_VIEW:
                if (videoView != null) {
                    LayoutParams params = new LayoutParams(viewWidth, viewHeight);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    videoView.setLayoutParams(params);
                }
                break;
            case NATIVE_IMAGE_VIEW:
                if (imageView != null) {
                    LayoutParams params = new LayoutParams(viewWidth, viewHeight);
                    imageView.setLayoutParams(params);
                }
                break;
        }
        // Runs last so the child params set above take effect in this same measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Image variant: the object argument is not used, and width and height are stored as given; if
     * either is not positive, onMeasure skips scaling until the drawable has an intrinsic size.
     * Each call adds another child.
     */
    public void createView(int width, int height, Object object) {
        mainAdViewType = NATIVE_IMAGE_VIEW;
        this.spaceWidth = width;
        this.spaceHeight = height;

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        // adjustViewBounds with FIT_CENTER keeps the drawable's ratio inside whatever size
        // onMeasure assigns.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView);
    }

    /**
     * Video variant: object must be a VideoAdAsset or the cast throws ClassCastException; a
     * non-positive width or height falls back to a 16:9 reference until the video reports its own
     * size.
     */
    public void createView(int width, int height, Object object, Object listener) {
        mainAdViewType = NATIVE_VIDEO_VIEW;

        if (width > 0 && height > 0) {
            this.spaceWidth = width;
            this.spaceHeight = height;
        } else {
            this.spaceWidth = 16;
            this.spaceHeight = 9;
        }

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView = new NativeAdVideoView(context);
        videoView.setVastData((VideoAdAsset)object);
        videoView.setListener(listener);
        videoView.setLayoutParams(params);
        addView(videoView);
    }
}
