/*
 * Base for round avatar-style views built from a background image, a picture and a text label. A
 * subclass inflates its own layout and passes it to `init`, which finds the three child views and
 * applies the initial text size. Until `init` runs, the view fields are null and the `set` methods
 * cannot be used. The `set` overloads pick what is shown: a placeholder, a remote avatar loaded
 * with Glide, the entity's initial, or a drawable resource.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.model.interfaces.ProfileEntity;
import com.dordavel.com.bumptech.glide.Glide;
import com.dordavel.com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class ProfileLayout extends FrameLayout {

    /**
     * Used as a pixel value when no text size attribute is given.
     */
    protected static final int DEFAULT_TEXT_SIZE = 16;

    protected ImageView back;
    protected ImageView image;
    protected TextView text;
    /**
     * Initial-text size in pixels, as applied by `init`.
     */
    protected int textSize = DEFAULT_TEXT_SIZE;

    public ProfileLayout(Context context) {
        super(context);
    }

    public ProfileLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProfileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * `view` must contain the `back_profile`, `image_profile` and `text_profile` ids; otherwise
     * the casts give null and later calls fail.
     */
    protected void init(Context context, View view, AttributeSet attrs) {
        textSize = DEFAULT_TEXT_SIZE;

        back = (ImageView) view.findViewById(R.id.back_profile);
        image = (ImageView) view.findViewById(R.id.image_profile);
        text = (TextView) view.findViewById(R.id.text_profile);

        if (attrs != null) {
            TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProfileLayout, 0, 0);
            try {
                // The attribute is read as a dimension converted to whole pixels, falling back to
                // the current default.
                textSize = styles.getDimensionPixelSize(R.styleable.ProfileLayout_ch_initial_text_size, textSize);
            } finally {
                // The typed array is recycled in `finally`, so it is returned even if the lookup
                // throws.
                styles.recycle();
            }
        }

        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void set(ProfileEntity profile) {
        // A null profile shows a "?" in white on black.
        if (profile == null) {
            image.setVisibility(GONE);
            back.setBackgroundColor(Color.BLACK);
            text.setTextColor(Color.WHITE);
            text.setText("?");
            text.setVisibility(VISIBLE);
        } else if (profile.getAvatarUrl() != null) {
            image.setVisibility(VISIBLE);
            back.setBackgroundColor(Color.WHITE);
            text.setVisibility(GONE);
            Glide.with(getContext())
                    .load(profile.getAvatarUrl())
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(image);
        } else {
            image.setVisibility(GONE);
            back.setBackgroundColor(profile.getBackgroundColor());
            text.setTextColor(profile.getTextColor());
            text.setText(profile.getInitial());
            text.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows a local drawable in the same way as a loaded avatar, hiding the initial.
     */
    public void set(@DrawableRes int resId) {
        image.setImageResource(resId);
        image.setVisibility(VISIBLE);
        back.setBackgroundColor(Color.WHITE);
        text.setVisibility(GONE);
    }

    /**
     * Interprets the value in scaled pixels (sp), unlike `init`, which applies raw pixels. It does
     * nothing before `init` has found the text view.
     */
    public void setTextSize(int textSize) {
        if (text != null) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }
}
