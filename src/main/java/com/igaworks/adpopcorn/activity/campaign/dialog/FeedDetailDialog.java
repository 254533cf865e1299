/*
 * Shows one campaign's details in a full-screen dialog whose whole view tree is built in code from
 * a Campaign2, an AppStrings label set and StyleManager values. onCreate sets up the window (dim,
 * animation, white status bar), then runs initDrawables and buildContentView in that order,
 * because the layout reads the drawables and the common-point flag that initDrawables sets.
 * buildContentView builds a scrolling column with a back bar, thumbnail, title and reward row,
 * optional guide rows, a banner or subtitle section, a notice box, a usage guide and a spacer. A
 * bottom action button sits over that column and forwards taps to the caller's listener. Texts are
 * then filled along one of two paths, repurchase or event-reward campaigns versus all others.
 * Posted runnables and an image callback adjust sizes after layout or loading, and onStop passes
 * the decor view to ViewRecycler.
 */
package com.igaworks.adpopcorn.activity.campaign.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.util.PrefManager;
import com.igaworks.adpopcorn.util.ResourceUtils;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

import java.text.DecimalFormat;

public class FeedDetailDialog extends Dialog {
    /**
     * The campaign whose fields drive every text, image and branch in the layout; buildContentView
     * reads it without a null check, so it must be set before onCreate runs.
     */
    private Campaign2 feedItem;
    /**
     * Source of the fixed label and format strings (guide rows, notice texts, reward and button
     * formats, usage guide defaults) applied in buildContentView.
     */
    private AppStrings APStringsCallback;
    private Context context;
    /**
     * Attached as the click listener of the bottom action button row; the dialog itself does not
     * dismiss on that tap.
     */
    private View.OnClickListener btnClickCallback;

    /**
     * The three backgrounds are created by initDrawables and read while buildContentView builds
     * the views, so initDrawables has to run first or the button, fade strip and overlay get null
     * backgrounds.
     */
    private GradientDrawable buttonGradientBg;
    private GradientDrawable fadeBg;
    private GradientDrawable overlayBg;

    /**
     * These three stay null unless buildContentView creates them for the matching campaign data;
     * the fill stage checks them for null to learn which section was built.
     */
    private ImageView bannerImageView;
    private TextView subTitleTextView;
    private TextView backupTitleTextView;

    /**
     * Set from the USE_ONESTORE_COMMON_POINT style flag in initDrawables; picks which of the two
     * notice strings is shown in the notice box.
     */
    private boolean isOnestoreCommonReward;

    /**
     * Only stores the context, campaign, string source and button listener; no views are built
     * until onCreate.
     */
    public FeedDetailDialog(Context context, int theme, Campaign2 feedItem, AppStrings APStringsCallback, View.OnClickListener btnClickCallback, View.OnClickListener onClickListener) {
        super(context, theme);
        this.context = context;
        this.feedItem = feedItem;
        this.APStringsCallback = APStringsCallback;
        this.btnClickCallback = btnClickCallback;
    }

    /***
     * 실질적인 픽셀 높이값을 리턴함.
     * @param landscapeMode 가로 여부
     * @param height        720 기준의 픽셀값.
     */
    private int scaleHeight(boolean landscapeMode, int height) {
        //The original height size.
        double originalHeight, customHeight;

        // Maps a size measured against a 720-pixel baseline onto one of two reference heights: 780
        // when landscapeMode is true, 376 otherwise. For a 1080-pixel value, 1080 / 720 = 1.5,
        // giving 1170 in the first case and 564 in the second.
        if (landscapeMode) {
            originalHeight = 780;
        } else {
            originalHeight = 376;
        }

        // The division is done in double so values under 720 scale down instead of truncating to
        // zero; the final cast drops the fraction, e.g. 700 in the 376 case gives 0.9722 × 376 =
        // 365.6, returned as 365.
        customHeight = (double) height / 720;
        customHeight = originalHeight * customHeight;

        return (int) customHeight;
    }

    private View buildContentView() {

        // White root FrameLayout holding, in the order added, the scroll area, the fade strip and
        // the fixed action button.
        FrameLayout rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        FrameLayout.LayoutParams scParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 70dp bottom margin keeps scrolled content clear of the button, which takes 50dp of
        // height plus a 16dp bottom margin, 66dp from the bottom edge.
        scParam.bottomMargin = DisplayUtils.dpToPx(context, 70);
        scrollView.setLayoutParams(scParam);
        // fillViewport makes the column at least as tall as the viewport, so the weighted spacer
        // added near the end can stretch into any leftover space.
        scrollView.setFillViewport(true);

        LinearLayout scrollContainerLayout = new LinearLayout(context);
        scrollContainerLayout.setOrientation(LinearLayout.VERTICAL);
        scrollContainerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollContainerLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        //Status(Top) bar
        scrollContainerLayout.addView(buildTopBar());

        //Thumbnail view.
        int bannerHeight;

        // A large image URL of four characters or fewer counts as absent; the same test picks the
        // loaded image later, so the height chosen here matches the image actually loaded. The
        // display width is passed as the size, so the thumbnail height grows with screen width.
        if (feedItem.getLargeImageUrl() == null || feedItem.getLargeImageUrl().length() <= 4) {
            bannerHeight = scaleHeight(false, DisplayUtils.getDisplayWidth());
        } else {
            bannerHeight = scaleHeight(true, DisplayUtils.getDisplayWidth());
        }

        final ImageView appThumbnailImageView = new ImageView(context);
        appThumbnailImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));

        scrollContainerLayout.addView(appThumbnailImageView);

        //Thumbnail divider
        LinearLayout thumbnailDividerLayout = new LinearLayout(context);
        thumbnailDividerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 1)));
        thumbnailDividerLayout.setBackgroundColor(Color.parseColor("#0a000000"));
        scrollContainerLayout.addView(thumbnailDividerLayout);

        //App title layout
        LinearLayout appTitleLayout = new LinearLayout(context);
        appTitleLayout.setOrientation(LinearLayout.VERTICAL);
        appTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, ViewGroup.LayoutParams.WRAP_CONTENT)));
        appTitleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        scrollContainerLayout.addView(appTitleLayout);

        //App title view.
        final LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParam.leftMargin = DisplayUtils.dpToPx(context, 20);
        lParam.rightMargin = DisplayUtils.dpToPx(context, 20);

        titleLayout.setLayoutParams(lParam);

        appTitleLayout.addView(titleLayout);

        //RelativeLayout for text views
        final RelativeLayout titleContainerLayout = new RelativeLayout(context);
        // The title area starts at a fixed 92dp; a posted check later raises it to 115dp when the
        // title wraps to a second line.
        lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 92));
        titleContainerLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleContainerLayout.setLayoutParams(lParam);
        titleLayout.addView(titleContainerLayout);

        final TextView appTitleTextView = new TextView(context);
        RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rParam.bottomMargin = DisplayUtils.dpToPx(context, 2);
        appTitleTextView.setLayoutParams(rParam);
        appTitleTextView.setMaxLines(2);
        // Each id is set before a later addRule reads it through getId, because the rule stores
        // the id value at the moment it is added; ids 1 to 4 only need to be distinct within this
        // container.
        appTitleTextView.setId(1);

        final TextView descTextView = new TextView(context);
        rParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 19));
        rParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The description sits under the title on the left, and the reward and secondary texts
        // chain to its right, desc then reward then secTime, all on the same 19dp row.
        rParam.addRule(RelativeLayout.BELOW, appTitleTextView.getId());
        rParam.rightMargin = DisplayUtils.dpToPx(context, 2);
        descTextView.setLayoutParams(rParam);
        descTextView.setGravity(Gravity.CENTER_VERTICAL);
        descTextView.setId(2);
        descTextView.setSingleLine();

        final TextView rewardTextView = new TextView(context);
        rParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 19));
        rParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rParam.addRule(RelativeLayout.BELOW, appTitleTextView.getId());
        rParam.addRule(RelativeLayout.RIGHT_OF, descTextView.getId());
        rewardTextView.setLayoutParams(rParam);
        rewardTextView.setGravity(Gravity.CENTER_VERTICAL);
        rewardTextView.setId(3);
        rewardTextView.setSingleLine();

        final TextView secTimeTextView = new TextView(context);
        rParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 19));
        rParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rParam.addRule(RelativeLayout.BELOW, appTitleTextView.getId());
        rParam.addRule(RelativeLayout.RIGHT_OF, rewardTextView.getId());
        secTimeTextView.setLayoutParams(rParam);
        secTimeTextView.setGravity(Gravity.CENTER_VERTICAL);
        secTimeTextView.setId(4);
        secTimeTextView.setSingleLine();

        titleContainerLayout.addView(appTitleTextView);
        titleContainerLayout.addView(descTextView);
        titleContainerLayout.addView(rewardTextView);
        titleContainerLayout.addView(secTimeTextView);

        // Only campaigns whose type is 35 get the three-row guide block inserted below the title.
        if (feedItem.getCampaignType() == 35) {
            Drawable bullet = getContext().getResources().getDrawable(R.drawable.igaw_ap_list_bullet);
            // One bullet drawable with 4dp bounds is shared by the first two rows;
            // setCompoundDrawables expects drawables that already have bounds, so setBounds has to
            // come first.
            bullet.setBounds(0, 0, DisplayUtils.dpToPx(context, 4), DisplayUtils.dpToPx(context, 4));

            LinearLayout descLayout = new LinearLayout(context);
            descLayout.setOrientation(LinearLayout.VERTICAL);

            lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParam.leftMargin = DisplayUtils.dpToPx(context, 24);
            lParam.rightMargin = DisplayUtils.dpToPx(context, 24);
            lParam.bottomMargin = DisplayUtils.dpToPx(context, 16);
            lParam.gravity = Gravity.CENTER;
            descLayout.setLayoutParams(lParam);
            descLayout.setGravity(Gravity.CENTER);
            descLayout.setBackgroundColor(Color.parseColor("#ffffff"));

            scrollContainerLayout.addView(descLayout);


            TextView rowTextView1 = new TextView(context);
            lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParam.gravity = Gravity.CENTER_VERTICAL;
            rowTextView1.setLayoutParams(lParam);
            rowTextView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            rowTextView1.setIncludeFontPadding(false);
            rowTextView1.setCompoundDrawables(bullet, null, null, null);
            rowTextView1.setCompoundDrawablePadding(DisplayUtils.dpToPx(context, 8));
            rowTextView1.setMinimumHeight(DisplayUtils.dpToPx(context, 24));
            descLayout.addView(rowTextView1);

            TextView rowTextView2 = new TextView(context);
            lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParam.topMargin = DisplayUtils.dpToPx(context, 4);
            lParam.gravity = Gravity.CENTER_VERTICAL;
            rowTextView2.setLayoutParams(lParam);
            rowTextView2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            rowTextView2.setCompoundDrawables(bullet, null, null, null);
            rowTextView2.setCompoundDrawablePadding(DisplayUtils.dpToPx(context, 8));
            rowTextView2.setMinimumHeight(DisplayUtils.dpToPx(context, 24));
            rowTextView2.setIncludeFontPadding(false);
            descLayout.addView(rowTextView2);

            TextView rowTextView3 = new TextView(context);
            lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParam.gravity = Gravity.CENTER_VERTICAL;
            // The third row has no bullet; its 12dp left margin equals the 4dp bullet plus 8dp
            // drawable padding, so its text lines up with the text of the two bulleted rows.
            lParam.leftMargin = DisplayUtils.dpToPx(context, 12);
            rowTextView3.setLayoutParams(lParam);
            rowTextView3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            rowTextView3.setIncludeFontPadding(false);
            descLayout.addView(rowTextView3);

            TextStyler.applyStyle(rowTextView1,
                    APStringsCallback.freeInstallGuide1, 14,
                    Color.parseColor("#343940"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

            TextStyler.applyStyle(rowTextView2,
                    APStringsCallback.freeInstallGuide2, 14,
                    Color.parseColor("#343940"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

            TextStyler.applyStyle(rowTextView3,
                    APStringsCallback.freeInstallGuide3, 14,
                    Color.parseColor("#343940"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

            // Only the third row gets extra line spacing, dpToPx(5) pixels with a multiplier of 1.
            rowTextView3.setLineSpacing(DisplayUtils.dpToPx(context, 5), 1f);

        }

        // At most one of two sections follows the title: an image banner when the banner URL is
        // non-empty, otherwise a titled text section when the campaign is repurchase or
        // event-reward type or has a non-empty detail description. When none of these hold,
        // neither is built and the matching fields stay null.
        if (feedItem.getBannerImageUrl() != null && feedItem.getBannerImageUrl().length() > 0) {
            //Banner view
            bannerImageView = new ImageView(context);
            LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerImageView.setLayoutParams(bParam);
            scrollContainerLayout.addView(bannerImageView);

        } else if (feedItem.isRepurchaseType() || feedItem.isEventRewardType() || (feedItem.getDetailDescription() != null && feedItem.getDetailDescription().length() > 0)) {

            // The 1dp divider is inset 20dp on each side, matching the 20dp horizontal padding of
            // the section below it.
            final LinearLayout headerDivider = new LinearLayout(context);
            LinearLayout.LayoutParams hParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 1));
            hParam.leftMargin = DisplayUtils.dpToPx(context, 20);
            hParam.rightMargin = DisplayUtils.dpToPx(context, 20);

            headerDivider.setBackgroundColor(Color.parseColor("#eeeeee"));
            headerDivider.setLayoutParams(hParam);
            scrollContainerLayout.addView(headerDivider);

            LinearLayout subTitleContainer = new LinearLayout(context);
            subTitleContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            subTitleContainer.setOrientation(LinearLayout.VERTICAL);
            subTitleContainer.setPadding(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 24), DisplayUtils.dpToPx(context, 20), 0);
            subTitleContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            scrollContainerLayout.addView(subTitleContainer);

            //TITLE
            backupTitleTextView = new TextView(context);
            LinearLayout.LayoutParams slParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            slParam.bottomMargin = DisplayUtils.dpToPx(context, 8);
            backupTitleTextView.setLayoutParams(slParam);
            backupTitleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            backupTitleTextView.setIncludeFontPadding(false);
            backupTitleTextView.setSingleLine();
            subTitleContainer.addView(backupTitleTextView);

            //DESC
            subTitleTextView = new TextView(context);
            LinearLayout.LayoutParams sLParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subTitleTextView.setLayoutParams(sLParam);
            subTitleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            subTitleTextView.setIncludeFontPadding(false);
            // The extra spacing is 7sp converted to pixels with the current display metrics, so it
            // follows the font scale setting.
            subTitleTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 7, context.getResources().getDisplayMetrics()), 1f);

            subTitleContainer.addView(subTitleTextView);

        }

        // Notice box with 24dp top and 20dp side and bottom margins; it holds an icon, a one-line
        // title to its right and a multi-line notice text below the icon.
        final RelativeLayout containerLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams lParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParam2.topMargin = DisplayUtils.dpToPx(context, 24);
        lParam2.leftMargin = DisplayUtils.dpToPx(context, 20);
        lParam2.rightMargin = DisplayUtils.dpToPx(context, 20);
        lParam2.bottomMargin = DisplayUtils.dpToPx(context, 20);
        lParam2.gravity = Gravity.CENTER_VERTICAL;
        containerLayout.setLayoutParams(lParam2);
        scrollContainerLayout.addView(containerLayout);

        // The overlay needs the laid-out height of the container
        containerLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    TextView overlay = new TextView(context);
                    RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerLayout.getHeight());
                    overlay.setBackgroundDrawable(overlayBg);
                    overlay.setAlpha(0.1f);
                    overlay.setLayoutParams(rParam);
                    containerLayout.addView(overlay);
                } catch (Exception e) {
                }
            }
        });

        ImageView onestoreAppIcon = new ImageView(context);
        rParam = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 19), DisplayUtils.dpToPx(context, 19));
        rParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rParam.topMargin = DisplayUtils.dpToPx(context, 21);
        rParam.bottomMargin = DisplayUtils.dpToPx(context, 9);
        rParam.leftMargin = DisplayUtils.dpToPx(context, 20);
        rParam.rightMargin = DisplayUtils.dpToPx(context, 6);
        onestoreAppIcon.setLayoutParams(rParam);
        onestoreAppIcon.setImageResource(R.drawable.onestore_ic_sc_appicon);
        // Ids 10 to 12 are set before the rules that refer to them; the title is placed RIGHT_OF
        // the icon and the notice text BELOW it.
        onestoreAppIcon.setId(10);

        containerLayout.addView(onestoreAppIcon);

        final TextView titleTextView = new TextView(context);
        rParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 21));
        rParam.addRule(RelativeLayout.RIGHT_OF, onestoreAppIcon.getId());
        rParam.bottomMargin = DisplayUtils.dpToPx(context, 7);
        rParam.topMargin = DisplayUtils.dpToPx(context, 21);
        titleTextView.setLayoutParams(rParam);
        titleTextView.setMaxLines(1);
        titleTextView.setIncludeFontPadding(false);
        titleTextView.setId(11);
        titleTextView.setGravity(Gravity.TOP);
        containerLayout.addView(titleTextView);

        final TextView descriptionTextView = new TextView(context);
        rParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rParam.addRule(RelativeLayout.BELOW, onestoreAppIcon.getId());
        rParam.leftMargin = DisplayUtils.dpToPx(context, 20);
        rParam.rightMargin = DisplayUtils.dpToPx(context, 20);
        descriptionTextView.setLayoutParams(rParam);
        descriptionTextView.setId(12);
        descriptionTextView.setLineSpacing(DisplayUtils.dpToPx(context, 6), 1f);
        // The 20dp bottom padding keeps the notice text off the box's lower edge; the overlay
        // height copied later includes this padding.
        descriptionTextView.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 20));


        containerLayout.addView(descriptionTextView);

        //Description Divider
        LinearLayout descDivider = new LinearLayout(context);
        lParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 1));
        descDivider.setBackgroundColor(Color.parseColor("#dddddd"));
        descDivider.setLayoutParams(lParam2);

        //Usage guide
        LinearLayout usageGuideLayout = new LinearLayout(context);
        usageGuideLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        usageGuideLayout.setOrientation(LinearLayout.VERTICAL);
        usageGuideLayout.setPadding(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 0), DisplayUtils.dpToPx(context, 20), 0);
        usageGuideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // Usage guide with a fixed 21dp title row and a free-height description. Both are filled
        // later, the description from the default string unless the campaign supplies its own
        // guide.
        scrollContainerLayout.addView(usageGuideLayout);

        TextView usageGuideTitle = new TextView(context);
        LinearLayout.LayoutParams uLParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 21));
        uLParam.bottomMargin = DisplayUtils.dpToPx(context, 9);
        usageGuideTitle.setLayoutParams(uLParam);
        usageGuideTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        usageGuideTitle.setIncludeFontPadding(false);
        usageGuideTitle.setSingleLine();
        usageGuideLayout.addView(usageGuideTitle);

        TextView usageGuideDesc = new TextView(context);
        usageGuideDesc.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        usageGuideDesc.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        usageGuideDesc.setIncludeFontPadding(false);
        usageGuideDesc.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, context.getResources().getDisplayMetrics()), 1f);
        usageGuideLayout.addView(usageGuideDesc);

        //End Usage guide

        View v = new View(context);
        // Height 0 with weight 1 makes this spacer take whatever vertical space the column has
        // left. Together with fillViewport, a short page is filled down to the button area with
        // this colored block.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        v.setBackgroundColor(Color.parseColor("#eceff1"));
        scrollContainerLayout.addView(v);

        //Button
        final LinearLayout actionButtonLayout = new LinearLayout(context);
        actionButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The button is pinned to the bottom of the root FrameLayout, outside the ScrollView, so
        // it stays visible while content scrolls: 50dp tall, 20dp side margins, 16dp above the
        // bottom edge.
        FrameLayout.LayoutParams lParam3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 50));
        lParam3.bottomMargin = DisplayUtils.dpToPx(context, 16);
        lParam3.leftMargin = DisplayUtils.dpToPx(context, 20);
        lParam3.rightMargin = DisplayUtils.dpToPx(context, 20);
        lParam3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        actionButtonLayout.setLayoutParams(lParam3);
        actionButtonLayout.setGravity(Gravity.CENTER);
        actionButtonLayout.setBackgroundDrawable(buttonGradientBg);
        // The 6dp elevation gives the rounded button a drop shadow that follows its background
        // outline.
        actionButtonLayout.setElevation(DisplayUtils.dpToPx(context, 6));

        final TextView actionTextView = new TextView(context);
        LinearLayout.LayoutParams lParam4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lParam4.gravity = Gravity.CENTER_VERTICAL;
        actionTextView.setLayoutParams(lParam4);
        actionTextView.setGravity(Gravity.CENTER);
        actionTextView.setIncludeFontPadding(false);
        actionTextView.setSingleLine();

        actionButtonLayout.addView(actionTextView);
        // The caller's listener is set on the whole button row, so taps anywhere on it count, not
        // only on the text.
        actionButtonLayout.setOnClickListener(btnClickCallback);

        //Fade above the button
        LinearLayout btnShadowLayout = new LinearLayout(context);
        btnShadowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The fade strip spans 58dp to 100dp above the bottom edge. It overlaps the top 8dp of the
        // button's area (16 + 50 = 66dp) and the lowest 30dp of the scroll area above its 70dp
        // margin, so content fades into white as it nears the button.
        FrameLayout.LayoutParams lParam6 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 42));
        lParam6.bottomMargin = DisplayUtils.dpToPx(context, 58);
        lParam6.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        btnShadowLayout.setLayoutParams(lParam6);
        btnShadowLayout.setBackgroundDrawable(fadeBg);

        // FrameLayout draws children in the order added, so the button lies above the fade strip
        // and both lie above the scroll view.
        scrollView.addView(scrollContainerLayout);
        rootLayout.addView(scrollView);
        rootLayout.addView(btnShadowLayout);
        rootLayout.addView(actionButtonLayout);

        // From here the views are filled. Repurchase and event-reward campaigns use the repurchase
        // title, description and reward quantity, and every other campaign uses the regular title,
        // description and reward quantity.
        if (feedItem.isRepurchaseType() || feedItem.isEventRewardType()) {
            //Load thumbnail
            if (feedItem.getLargeImageUrl() == null || feedItem.getLargeImageUrl().length() <= 4) {
                ImageLoader2.loadImage(context, feedItem.getImageUrl(), appThumbnailImageView, 0, 0, null);
            } else {
                ImageLoader2.loadImage(context, feedItem.getLargeImageUrl(), appThumbnailImageView, 0, 0, null);
            }

            //Check backupTitle(subtitle) & backupDesc(description) view.
            if (backupTitleTextView != null && subTitleTextView != null) {
                TextStyler.applyStyle(backupTitleTextView,
                        APStringsCallback.repurchaseTitle, 15,
                        Color.parseColor("#343940"), null, 0, 0,
                        TextUtils.TruncateAt.END, true);

                TextStyler.applyStyle(subTitleTextView,
                        feedItem.getRepurchaseDescription() + APStringsCallback.repurchaseDescSuffix, 14,
                        Color.parseColor("#343940"), null, 0, 0,
                        TextUtils.TruncateAt.END, false);
            }

            TextStyler.applyStyle(titleTextView,
                    APStringsCallback.onestoreNoticeTitle, 15,
                    Color.parseColor("#4b469c"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

            // The notice text is chosen by isOnestoreCommonReward, which initDrawables set before
            // this method ran; the other branch makes the same choice.
            TextStyler.applyStyle(descriptionTextView,
                    isOnestoreCommonReward ?
                            APStringsCallback.onestoreCommonPointNotice
                            : APStringsCallback.onestoreNotice,
                    13,
                    Color.parseColor("#4b469c"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

            TextStyler.applyStyle(appTitleTextView,
                    feedItem.getRepurchaseTitle(),
                    17,
                    Color.parseColor("#000000"), null, 0, 2,
                    TextUtils.TruncateAt.END, false);

            // The line count is only known once the text has been laid out, so it is checked in a
            // posted runnable. With two lines, the most allowed, the title area grows from 92dp to
            // 115dp. LinearLayout.LayoutParams is used because titleContainerLayout's parent is a
            // LinearLayout.
            appTitleTextView.post(new Runnable() {
                @Override
                public void run() {
                    if (appTitleTextView.getLineCount() > 1) {
                        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 115));
                        titleContainerLayout.setLayoutParams(lParam);
                    }
                }
            });

            String pointString;
            try {
                // The pattern groups thousands, e.g. 12345 becomes "12,345" with the default
                // locale's separator; if formatting throws, a plain number string is used instead.
                DecimalFormat myFormatter = new DecimalFormat("###,###");
                pointString = myFormatter.format(feedItem.getRepurchaseRewardQuantity());
            } catch (Exception e) {
                pointString = feedItem.getRewardQuantity() + "";
            }
            // The grouped point string with the reward unit appended goes into rewardInfoFormat
            // for the reward label and into rewardButtonFormat for the button, so both show the
            // same number.
            TextStyler.applyStyle(rewardTextView,
                    String.format(APStringsCallback.rewardInfoFormat, pointString + feedItem.getRewardUnit()),
                    12,
                    StyleManager.getInstance().getInt("FEED_DETAIL_DIALOG_REWARD_INFO_TEXT_COLOR"),
                    null, 0, 0,
                    TextUtils.TruncateAt.END, true);

            TextStyler.applyStyle(actionTextView,
                    String.format(APStringsCallback.rewardButtonFormat, pointString + feedItem.getRewardUnit()),
                    16,
                    StyleManager.getInstance().getInt("FEED_DETAIL_DIALOG_REWARD_TEXT_COLOR"),
                    null, 0, 0,
                    TextUtils.TruncateAt.END, true);

            TextStyler.applyStyle(usageGuideTitle,
                    APStringsCallback.usageGuideTitle,
                    15,
                    Color.parseColor("#000000"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

            // The campaign's own usage guide replaces the default text only when it is non-null
            // and non-empty.
            String usageGuideText = APStringsCallback.usageGuideDefaultDesc;
            if (feedItem.getUsageGuide() != null && feedItem.getUsageGuide().length() > 0) {
                usageGuideText = feedItem.getUsageGuide();
            }

            TextStyler.applyStyle(usageGuideDesc,
                    usageGuideText,
                    13,
                    Color.parseColor("#8c8c8c"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

        } else {
            //Load thumbnail, banner and app info.
            if (feedItem.getLargeImageUrl() == null || feedItem.getLargeImageUrl().length() <= 4) {
                ImageLoader2.loadImage(context, feedItem.getImageUrl(), appThumbnailImageView, 0, 0, null);
            } else {
                ImageLoader2.loadImage(context, feedItem.getLargeImageUrl(), appThumbnailImageView, 0, 0, null);
            }

            // bannerImageView is non-null only when a banner URL existed. The bitmap is loaded
            // through a callback instead of straight into a view, so the view can be sized from
            // the bitmap first.
            if (bannerImageView != null) {
                ImageLoader2.loadImage(context, feedItem.getBannerImageUrl(), null, 0, 0, new ImageLoader2.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null) {

                            // The banner height scales the bitmap's pixel height by display width
                            // / 720. For example, a 200-pixel-tall bitmap on a 1080-pixel-wide
                            // display gives 200 × 1.5 = 300, and FIT_XY stretches it to full width
                            // at that height. A null bitmap leaves the view at wrap_content with
                            // no image.
                            int bannerHeight = (int) (bitmap.getHeight() * ((double) DisplayUtils.getDisplayWidth() / 720));
                            LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);


                            bannerImageView.setLayoutParams(bParam);
                            bannerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            bannerImageView.setImageBitmap(bitmap);
                        }
                    }
                });
            } else if (backupTitleTextView != null && subTitleTextView != null) {
                TextStyler.applyStyle(backupTitleTextView,
                        APStringsCallback.detailDescTitle,
                        15,
                        Color.parseColor("#343940"), null, 0, 0,
                        TextUtils.TruncateAt.END, true);

                TextStyler.applyStyle(subTitleTextView,
                        feedItem.getDetailDescription(),
                        14,
                        Color.parseColor("#343940"), null, 0, 0,
                        TextUtils.TruncateAt.END, false);
            }

            TextStyler.applyStyle(titleTextView,
                    APStringsCallback.onestoreNoticeTitle, 15,
                    Color.parseColor("#4b469c"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

            TextStyler.applyStyle(descriptionTextView,
                    isOnestoreCommonReward ?
                            APStringsCallback.onestoreCommonPointNotice
                            : APStringsCallback.onestoreNotice,
                    13,
                    Color.parseColor("#4b469c"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

            TextStyler.applyStyle(appTitleTextView,
                    feedItem.getTitle(),
                    17,
                    Color.parseColor("#000000"), null, 0, 2,
                    TextUtils.TruncateAt.END, false);

            appTitleTextView.post(new Runnable() {
                @Override
                public void run() {
                    if (appTitleTextView.getLineCount() > 1) {
                        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 115));
                        titleContainerLayout.setLayoutParams(lParam);
                    }
                }
            });

            // descTextView is filled only in this branch and stays empty for repurchase and
            // event-reward campaigns.
            TextStyler.applyStyle(descTextView,
                    feedItem.getDescription(),
                    12,
                    Color.parseColor("#8c8c8c"), null, 0, 2,
                    TextUtils.TruncateAt.END, false);

            String pointString;
            try {
                DecimalFormat myFormatter = new DecimalFormat("###,###");
                pointString = myFormatter.format(feedItem.getRewardQuantity());
            } catch (Exception e) {
                pointString = feedItem.getRewardQuantity() + "";
            }
            // Here the grouped points and the unit go into two neighbouring views, rewardTextView
            // then secTimeTextView, which are chained RIGHT_OF each other on the row under the
            // title.
            TextStyler.applyStyle(rewardTextView,
                    pointString,
                    12,
                    StyleManager.getInstance().getInt("FEED_DETAIL_DIALOG_REWARD_INFO_TEXT_COLOR"), null, 0,
                    0, TextUtils.TruncateAt.END, true);

            TextStyler.applyStyle(secTimeTextView,
                    feedItem.getRewardUnit(),
                    12,
                    StyleManager.getInstance().getInt("FEED_DETAIL_DIALOG_REWARD_INFO_TEXT_COLOR"), null, 0,
                    0, TextUtils.TruncateAt.END, false);

            // The button text joins getRewardQuantity straight to the unit, without the thousands
            // grouping applied to pointString above.
            TextStyler.applyStyle(actionTextView,
                    String.format(APStringsCallback.rewardButtonFormat, feedItem.getRewardQuantity() + feedItem.getRewardUnit()),
                    16,
                    StyleManager.getInstance().getInt("FEED_DETAIL_DIALOG_REWARD_TEXT_COLOR"),
                    null, 0, 0,
                    TextUtils.TruncateAt.END, true);

            TextStyler.applyStyle(usageGuideTitle,
                    APStringsCallback.usageGuideTitle,
                    15,
                    Color.parseColor("#000000"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

            // As in the other branch, the default usage guide text is replaced only by a non-empty
            // campaign guide.
            String usageGuideText = APStringsCallback.usageGuideDefaultDesc;
            if (feedItem.getUsageGuide() != null && feedItem.getUsageGuide().length() > 0) {
                usageGuideText = feedItem.getUsageGuide();
            }

            TextStyler.applyStyle(usageGuideDesc,
                    usageGuideText,
                    13,
                    Color.parseColor("#8c8c8c"), null, 0, 0,
                    TextUtils.TruncateAt.END, false);

        }

        return rootLayout;
    }

    /**
     * Builds the button, fade and overlay backgrounds and reads the common-point flag. onCreate
     * calls it before buildContentView, which reads all four fields.
     */
    private void initDrawables() {
        // Both gradient stops use the same style color, so the button fill is solid; the 15dp
        // corner radius rounds it.
        buttonGradientBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                StyleManager.getInstance().getInt("FEED_DETAIL_DIALOG_BTN_COLOR"),
                StyleManager.getInstance().getInt("FEED_DETAIL_DIALOG_BTN_COLOR")
        });

        buttonGradientBg.setShape(GradientDrawable.RECTANGLE);
        buttonGradientBg.setCornerRadius(DisplayUtils.dpToPx(context, 15));
        buttonGradientBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The three ARGB stops keep the same white and raise alpha from 0x00 through 0xb3 to 0xff
        // top to bottom, so the strip is clear at its top and opaque white at its bottom.
        fadeBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                0x00ffffff, 0xb3ffffff, 0xffffffff
        });

        fadeBg.setShape(GradientDrawable.RECTANGLE);
        fadeBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Two identical stops give a flat fill with 15dp corners. The overlay view then applies
        // 0.1 alpha on top of the color's own alpha.
        overlayBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                0x80272558, 0x80272558
        });

        overlayBg.setShape(GradientDrawable.RECTANGLE);
        overlayBg.setCornerRadius(DisplayUtils.dpToPx(context, 15));
        overlayBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        isOnestoreCommonReward = StyleManager.getInstance().getBoolean("USE_ONESTORE_COMMON_POINT");

    }

    private RelativeLayout buildTopBar() {
        // Bar height (TOP_BAR_HEIGHT, in dp) and background color come from StyleManager; the hit
        // zone below reuses the same height.
        RelativeLayout tempHeader = new RelativeLayout(context);
        int topBarHeight = StyleManager.getInstance().getInt("TOP_BAR_HEIGHT");
        tempHeader.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, topBarHeight)));
        tempHeader.setBackgroundColor(StyleManager.getInstance().getInt("TOP_BAR_BG_COLOR"));

        ImageView arrowImageView = new ImageView(context);
        RelativeLayout.LayoutParams rParam;
        // A TOP_BAR_BACK_BTN_RESOURCE_ID value of -100 selects a 24dp arrow image loaded from
        // assets by ResourceUtils. Any other value uses the bundled back drawable, sized by
        // TOP_BAR_BACK_BTN_RESOURCE_SIZE.
        if (StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_RESOURCE_ID") == -100) {
            rParam = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 24), DisplayUtils.dpToPx(context, 24));
            ResourceUtils.loadAssetImage(context, "igaw_ap_ic_arrow_back.png", arrowImageView, false);

        } else {
            APSize cSize = StyleManager.getInstance().getSize("TOP_BAR_BACK_BTN_RESOURCE_SIZE");
            rParam = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, cSize.getWidth()), DisplayUtils.dpToPx(context, cSize.getHeight()));
            arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            arrowImageView.setImageResource(R.drawable.onestore_gnb_gnb_back);
        }

        arrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Both branches share the margins, vertical centering and FIT_XY set here; the 16dp left
        // margin places the arrow inside the hit zone added next.
        rParam.leftMargin = DisplayUtils.dpToPx(context, 16);
        rParam.rightMargin = DisplayUtils.dpToPx(context, 8);
        rParam.addRule(RelativeLayout.CENTER_VERTICAL);
        rParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        arrowImageView.setLayoutParams(rParam);
        arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        tempHeader.addView(arrowImageView);

        // A transparent strip 42dp wide and as tall as the bar. It is added after the arrow, so it
        // lies above it and catches taps around the small icon. With the default 24dp arrow, 16 +
        // 24 = 40dp, so the strip covers the whole icon. Both the strip and the arrow dismiss the
        // dialog.
        LinearLayout hitZoneView = new LinearLayout(context);
        rParam = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 42), DisplayUtils.dpToPx(context, topBarHeight));
        rParam.addRule(RelativeLayout.CENTER_VERTICAL);
        rParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        hitZoneView.setLayoutParams(rParam);
        hitZoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tempHeader.addView(hitZoneView);

        return tempHeader;
    }

    @Override
    public void onAttachedToWindow() {
        // Reads a stored preference flag that defaults to false; when it is true,
        // FLAG_SHOW_WHEN_LOCKED lets the dialog window show over the lock screen. The flag is read
        // on each attach, so its value when the dialog is shown applies.
        boolean useShowWhenLocked = PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false);

        if (useShowWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DIALOG_BG_OPACITY is read as a percentage, e.g. 60 becomes a dim amount of 0.6 behind
        // the dialog.
        float dimAmount = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY") / 100.0F;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = dimAmount;
        // The window animation style is looked up by name through ResourceUtils instead of a
        // compiled R reference.
        lp.windowAnimations = ResourceUtils.getResourceId(context, "IGAWFeedDialogAnimation", "style");
        getWindow().setAttributes(lp);


        // The light status bar flag needs API 23, hence the M check. With it the status bar is
        // drawn white with dark icons, matching the white content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // initDrawables must run before buildContentView, which reads the drawables and
        // isOnestoreCommonReward while building.
        initDrawables();
        setContentView(buildContentView());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the dialog is no longer visible, the whole decor view tree is handed to
        // ViewRecycler.
        ViewRecycler.recycle(getWindow().getDecorView());
    }
}
