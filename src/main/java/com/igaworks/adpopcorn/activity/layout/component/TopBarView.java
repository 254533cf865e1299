/*
 * Builds the offerwall's top bar as a RelativeLayout whose height and colours come from
 * StyleManager keys. The constructor sizes the bar, then buildContent adds children in one of two
 * layouts chosen by OFFERWALL_NAVIGATION_TOP_BAR_MODE. One layout has a close button on the right
 * with a centred logo or title; the other has a back button on the left, a title and a 24dp icon
 * on the right. Both end with a 42dp-wide strip on the button's side, and ids 0, 1 and 2 mark the
 * exit or back button, the strip and the right-hand icon.
 */
package com.igaworks.adpopcorn.activity.layout.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.sdk.ImageLoader2;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

public class TopBarView extends RelativeLayout {
    private Context context;
    /**
     * Bar height in dp as read from TOP_BAR_HEIGHT; it is converted with dpToPx both for the bar
     * and for the strip at the end of buildContent.
     */
    private int barHeight;

    public TopBarView(Context context) {
        super(context);
        this.context = context;
        this.barHeight = StyleManager.getInstance().getInt("TOP_BAR_HEIGHT");

        // LayoutParams here is RelativeLayout.LayoutParams, the nested class this subclass
        // inherits; the bar fills its parent's width.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, this.barHeight));
        setLayoutParams(layoutParams);
        setBackgroundColor(StyleManager.getInstance().getInt("TOP_BAR_BG_COLOR"));
        buildContent();
    }

    /**
     * Children are placed by RelativeLayout rules rather than by position, so the order of addView
     * calls only sets drawing order; the strip added at the end therefore lies above any earlier
     * child in the same area.
     */
    private void buildContent() {
        AppStrings strings = AppStrings.getInstance();
        TextView topBarTitleTextView = new TextView(this.context.getApplicationContext());
        ImageView logoView = new ImageView(this.context.getApplicationContext());
        ImageView exitButton = new ImageView(this.context.getApplicationContext());
        LinearLayout touchStrip = new LinearLayout(this.context.getApplicationContext());
        LayoutParams layoutParams;
        TextUtils.TruncateAt truncateAt;
        int logoResId = StyleManager.getInstance().getInt("OFFERWALL_TITLE_LOGO_RESOURCE_ID");
        String titleText = StyleManager.getInstance().getString("OFFERWALL_TITLE_TEXT");
        int textColor = StyleManager.getInstance().getInt("TOP_BAR_TEXT_COLOR");
        boolean navigationMode = StyleManager.getInstance().getBoolean("OFFERWALL_NAVIGATION_TOP_BAR_MODE");
        APSize size;
        // Close-button layout: the button is sized in dp from TOP_BAR_CLOSE_BTN_RESOURCE_SIZE and
        // pinned to the right edge, vertically centred and 10dp in.
        if (!navigationMode) {
            int closeResId = StyleManager.getInstance().getInt("TOP_BAR_CLOSE_BTN_RESOURCE_ID");
            size = StyleManager.getInstance().getSize("TOP_BAR_CLOSE_BTN_RESOURCE_SIZE");
            layoutParams = new LayoutParams(DisplayUtils.dpToPx(this.context, size.getWidth()), DisplayUtils.dpToPx(this.context, size.getHeight()));
            layoutParams.rightMargin = DisplayUtils.dpToPx(this.context, 10);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            exitButton.setLayoutParams(layoutParams);
            // -100 means no resource is configured, so the bundled asset is used
            if (closeResId == -100) {
                ImageLoader2.loadAsset(this.context, "igaw_ap_ic_close.png", exitButton, false);
            } else {
                exitButton.setImageResource(StyleManager.getInstance().getInt("TOP_BAR_CLOSE_BTN_RESOURCE_ID"));
            }
            exitButton.setScaleType(ImageView.ScaleType.FIT_XY);
            exitButton.setId(0);
            // The centre shows at most one of three things, in priority order: a configured logo
            // resource, then the configured title text if non-empty, then the bundled main logo
            // asset, so a null or empty title does not leave the centre blank.
            if (logoResId != -100) {
                // Any exception while sizing or setting the logo skips it, leaving this layout
                // with only the close button and the strip.
                try {
                    size = StyleManager.getInstance().getSize("OFFERWALL_TITLE_LOGO_RESOURCE_SIZE");
                    layoutParams = new LayoutParams(DisplayUtils.dpToPx(this.context, size.getWidth()), DisplayUtils.dpToPx(this.context, size.getHeight()));
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    logoView.setLayoutParams(layoutParams);
                    logoView.setScaleType(ImageView.ScaleType.FIT_XY);
                    logoView.setImageResource(logoResId);
                    addView(logoView);
                } catch (Exception e) {
                }
            } else if (titleText != null && titleText.length() > 0) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                topBarTitleTextView.setIncludeFontPadding(false);
                topBarTitleTextView.setLayoutParams(layoutParams);
                topBarTitleTextView.setGravity(Gravity.CENTER);
                topBarTitleTextView.setBackgroundColor(Color.TRANSPARENT);
                int textSize = StyleManager.getInstance().getInt("TOP_BAR_TEXT_SIZE_DP");
                boolean textBold = StyleManager.getInstance().getBoolean("TOP_BAR_TEXT_BOLD");
                truncateAt = TextUtils.TruncateAt.END;
                TextStyler.applyTextStyle(topBarTitleTextView, titleText, textSize, textColor, null, 0, 1, truncateAt, textBold);
                addView(topBarTitleTextView);
            } else {
                try {
                    size = StyleManager.getInstance().getSize("OFFERWALL_TITLE_LOGO_RESOURCE_SIZE");
                    layoutParams = new LayoutParams(DisplayUtils.dpToPx(this.context, size.getWidth()), DisplayUtils.dpToPx(this.context, size.getHeight()));
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    logoView.setLayoutParams(layoutParams);
                    logoView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader2.loadAsset(this.context, "igaw_ap_main_logo_android.png", logoView, false);
                    addView(logoView);
                } catch (Exception e) {
                }
            }
            // The close button is added after the centre view, so it draws above it if they
            // overlap.
            addView(exitButton);
        } else {
            // Navigation layout: the back button sits on the left with margins from
            // TOP_BAR_BACK_BTN_L_PADDING and TOP_BAR_BACK_BTN_R_PADDING, and the title is always
            // shown, taken from strings.offerwallTitle when the style's title is null or empty.
            int backResId = StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_RESOURCE_ID");
            size = StyleManager.getInstance().getSize("TOP_BAR_BACK_BTN_RESOURCE_SIZE");
            layoutParams = new LayoutParams(DisplayUtils.dpToPx(this.context, size.getWidth()), DisplayUtils.dpToPx(this.context, size.getHeight()));
            layoutParams.leftMargin = DisplayUtils.dpToPx(this.context, StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_L_PADDING"));
            layoutParams.rightMargin = DisplayUtils.dpToPx(this.context, StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_R_PADDING"));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            exitButton.setLayoutParams(layoutParams);
            // As with the close button, -100 selects the bundled back-button asset instead of a
            // resource.
            if (backResId == -100) {
                ImageLoader2.loadAsset(this.context, "igaw_ap_back_btn.png", exitButton, false);
            } else {
                exitButton.setImageResource(backResId);
            }
            exitButton.setScaleType(ImageView.ScaleType.FIT_XY);
            exitButton.setId(0);
            int textSize = StyleManager.getInstance().getInt("TOP_BAR_TEXT_SIZE_DP");
            boolean textBold = StyleManager.getInstance().getBoolean("TOP_BAR_TEXT_BOLD");
            topBarTitleTextView.setIncludeFontPadding(false);
            topBarTitleTextView.setBackgroundColor(Color.TRANSPARENT);
            if (titleText == null || titleText.length() <= 0) {
                titleText = strings.offerwallTitle;
                truncateAt = TextUtils.TruncateAt.END;
            } else {
                truncateAt = TextUtils.TruncateAt.END;
            }
            TextStyler.applyTextStyle(topBarTitleTextView, titleText, textSize, textColor, null, 0, 1, truncateAt, textBold);
            topBarTitleTextView.setGravity(Gravity.CENTER);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The left margin reserves the back button's full footprint, both margins plus its
            // width: with 10dp and 8dp margins, a 24dp button and density 2 it is 20 + 16 + 48 =
            // 84 px.
            layoutParams.leftMargin = (DisplayUtils.dpToPx(this.context, StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_L_PADDING")) + DisplayUtils.dpToPx(this.context, StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_R_PADDING"))) + DisplayUtils.dpToPx(this.context, size.getWidth());
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            topBarTitleTextView.setLayoutParams(layoutParams);
            addView(exitButton);
            addView(topBarTitleTextView);
            // A fixed 24dp icon with id 2 sits 16dp in from the right edge and exists only in
            // navigation mode.
            ImageView csIcon = new ImageView(this.context.getApplicationContext());
            LayoutParams layoutParams2 = new LayoutParams(DisplayUtils.dpToPx(this.context, 24), DisplayUtils.dpToPx(this.context, 24));
            layoutParams2.rightMargin = DisplayUtils.dpToPx(this.context, 16);
            layoutParams2.leftMargin = DisplayUtils.dpToPx(this.context, 6);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            csIcon.setLayoutParams(layoutParams2);
            csIcon.setImageResource(R.drawable.lottemem_cs);
            csIcon.setId(2);
            addView(csIcon);
        }
        // The strip spans the full bar height and 42dp of width, on the left in navigation mode
        // and on the right otherwise, matching the side of the exit or back button.
        LayoutParams layoutParams3 = new LayoutParams(DisplayUtils.dpToPx(this.context, 42), DisplayUtils.dpToPx(this.context, this.barHeight));
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams3.addRule(navigationMode ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        touchStrip.setLayoutParams(layoutParams3);
        touchStrip.setId(1);
        addView(touchStrip);
    }
}
