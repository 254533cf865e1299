/*
 * Builds a campaign dialog that is anchored to the bottom of the screen, entirely in code with no
 * layout XML. onCreate first sets the window's dim and animation. It then calls initDrawables
 * before buildContentView, because the view builder reads the drawables, text colour lists and
 * point flag that initDrawables fills in. buildContentView assembles a header with the campaign
 * icon and title, a scrollable description and store-info block, and a fixed button row, then
 * fills every text from one of two branches chosen by the campaign type. Posted runnables and a
 * scroll listener adjust the scroll area height and a fade hint once layout has produced real
 * sizes.
 */
package com.igaworks.adpopcorn.activity.campaign.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.style.StyleManager;
import com.igaworks.adpopcorn.util.PrefManager;
import com.igaworks.adpopcorn.util.ResourceUtils;

import java.text.DecimalFormat;

/**
 * Holds the campaign and string source given at construction. All drawables and views are built
 * once in onCreate, and the window's view tree is handed to ViewRecycler in onStop.
 */
public class CampaignDialog extends Dialog  {
    private Context context;
    /**
     * Filled by initDrawables from the USE_ONESTORE_COMMON_POINT style entry. Both text branches
     * use it to choose between callback.onestorePointText and callback.defaultPointText. It stays
     * false until initDrawables runs, so the ordering in onCreate matters.
     */
    private boolean useOneStorePoint;
    private GradientDrawable dialogBackground;
    /**
     * Top-to-bottom fade from transparent to opaque white, used as the background of scrollHint so
     * that content appears to fade out above the button row.
     */
    private GradientDrawable scrollHintBackground;
    /**
     * Translucent rounded rectangle that is laid over the store-info section after that section
     * has been measured.
     */
    private GradientDrawable overlayDrawable;
    /**
     * Created near the end of buildContentView, after the runnable that reads it has been posted.
     * That order works only because posted runnables run after this method returns and the view is
     * attached.
     */
    private LinearLayout scrollHint;
    /**
     * Supplied by the caller and attached unchanged to the positive button. This class never
     * invokes it directly.
     */
    private View.OnClickListener positiveListener;
    /**
     * Pressed and default backgrounds for the positive button. They are built once in
     * initDrawables and shared by reference with the button view.
     */
    private StateListDrawable positiveButtonDrawable;
    private StateListDrawable negativeButtonDrawable;
    private ColorStateList positiveTextColor;
    private ColorStateList negativeTextColor;
    private Campaign2 campaign;
    /**
     * Source of every fixed label, format string and default text shown in the dialog, as read
     * through its public fields in buildContentView.
     */
    private AppStrings callback;

    /**
     * Only stores its arguments. No view or drawable work happens here, so none of the fields
     * filled by initDrawables exist until onCreate runs.
     */
    public CampaignDialog(Context context, int themeResId, Campaign2 campaign, AppStrings callback, View.OnClickListener positiveClick) {
        super(context, themeResId);
        this.context = context;
        this.campaign = campaign;
        this.callback = callback;
        positiveListener = positiveClick;
    }

    @Override
    public void onAttachedToWindow() {
        // Reads a boolean from the adpopcorn_sdk_flag preference store and defaults to false. The
        // dialog therefore shows above the lock screen only when that key has been set to true
        // elsewhere.
        boolean showWhenLocked = PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false);

        if (showWhenLocked) {
            // Adds the flag on top of the window's existing flags. This runs at attach time, which
            // is after onCreate has replaced the window attributes.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style value is a percentage. For example, 60 gives 60 / 100.0f = 0.6 as the dim
        // amount, and 0 leaves the screen behind undimmed.
        int dialogBgOpacity = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY");
        float screenOpacity = (float) dialogBgOpacity / 100.0f;
        // A freshly constructed LayoutParams replaces the whole window attribute set, not just the
        // fields assigned below. Any flag or size set on the window earlier is dropped by
        // setAttributes.
        WindowManager.LayoutParams lpFlagNotFocus = new WindowManager.LayoutParams();
        lpFlagNotFocus.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpFlagNotFocus.dimAmount = screenOpacity;
        // Looks up the window animation style by name at runtime through ResourceUtils, so the
        // style id does not need to be known when this code is compiled.
        lpFlagNotFocus.windowAnimations = ResourceUtils.getIdentifier(this.context, "IGAWDialogAnimationFromBottom", "style");
        getWindow().setAttributes(lpFlagNotFocus);

        // Status bar colour and the light-status-bar flag need API 23. Older devices keep their
        // default status bar.
        if(Build.VERSION.SDK_INT >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before buildContentView. The builder passes dialogBackground,
        // scrollHintBackground, overlayDrawable, the button drawables and the text colour lists
        // straight to views, and reads useOneStorePoint.
        this.initDrawables();
        View content = this.buildContentView();

        this.setContentView(content);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hands the whole decor view tree to ViewRecycler each time the dialog stops, after the
        // superclass has done its own stop work.
        ViewRecycler.recycle(this.getWindow().getDecorView());
    }

    /**
     * Returns a FrameLayout root with two children. The first is a vertical column stacking a 15dp
     * rounded strip, the scroll area and the 55dp button row, all gravitating to the bottom. The
     * second is the scroll fade hint, laid over the column. The campaign-dependent texts are
     * applied only after every view exists, and the icon image load is started last.
     */
    private View buildContentView() {
        String campaignImageUrl = campaign.getImageUrl();
        String titleText = campaign.getTitle();
        String subtitleText = campaign.getSubtitle();
        String descText = campaign.getDescription();

        FrameLayout root = new FrameLayout(context);
        // LinearLayout params on the root are ignored once setContentView wraps it. It is the
        // children's FrameLayout params that control placement.
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Bottom gravity pushes the strip, scroll area and buttons to the lower edge, so the
        // dialog reads as a sheet rising from the bottom of the screen.
        column.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        root.addView(column);

        LinearLayout dialog = new LinearLayout(context);
        dialog.setOrientation(LinearLayout.VERTICAL);
        // The rounded top strip is 480dp wide and only 15dp tall. Its rounded corners from
        // dialogBackground form the top edge of the sheet, and the white scroll view directly
        // below it continues the body.
        dialog.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), DisplayUtils.dpToPx(context, 15)));
        dialog.setBackgroundDrawable(dialogBackground);
        column.addView(dialog);

        final ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), LinearLayout.LayoutParams.WRAP_CONTENT));
        column.addView(scrollView);

        // Caps the scroll area height and shows the fade hint when the content overflows.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int maxHeight = (int)((double) DisplayUtils.getScreenHeight() * 0.9) - DisplayUtils.dpToPx(context, 95);

                if (scrollView != null && scrollView.getHeight() >= maxHeight) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), maxHeight);
                    scrollView.setLayoutParams(layoutParams);
                    scrollHint.setVisibility(View.VISIBLE);
                } else {
                    scrollHint.setVisibility(View.INVISIBLE);
                }
            }
        });

        try {
            // The listener is registered on the scroll view's ViewTreeObserver, so it fires on
            // scroll changes anywhere in that view tree, not only in this scroll view.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    try {
                        // canScrollVertically(1) is false once the scroll view can move no further
                        // down, so the hint hides at the bottom of the content and comes back as
                        // soon as the user scrolls up again.
                        if (!scrollView.canScrollVertically(1)) {
                            // Null check guards a scroll event arriving before scrollHint has been
                            // assigned at the end of this method.
                            if (scrollHint != null)
                                scrollHint.setVisibility(View.INVISIBLE);
                        } else {
                            if (scrollHint != null)
                                scrollHint.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout scrollContent = new LinearLayout(context);
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        scrollView.addView(scrollContent);

        LinearLayout headerSection = new LinearLayout(context);
        // FrameLayout params are used here even though the parent is a vertical LinearLayout. The
        // fixed 480dp width and 19dp bottom margin are what the layout reads from them.
        FrameLayout.LayoutParams headerLayout = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), LinearLayout.LayoutParams.WRAP_CONTENT);
        headerLayout.bottomMargin = DisplayUtils.dpToPx(context, 19);
        headerSection.setLayoutParams(headerLayout);
        headerSection.setOrientation(LinearLayout.HORIZONTAL);
        headerSection.setGravity(Gravity.TOP);

        // Icon view with 15dp rounded corners. It is filled asynchronously by ImageLoader2 at the
        // end of this method, so it starts out empty.
        ImageView iconView = new RoundImageView(context, DisplayUtils.dpToPx(context, 15));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 50), DisplayUtils.dpToPx(context, 50));
        iconParams.leftMargin = DisplayUtils.dpToPx(context, 25);
        iconParams.rightMargin = DisplayUtils.dpToPx(context, 18);
        iconParams.gravity = Gravity.CENTER;
        iconView.setLayoutParams(iconParams);
        headerSection.addView(iconView);

        LinearLayout titleSection = new LinearLayout(context);
        // Zero width with weight 1 lets the title column take whatever horizontal space is left
        // after the 50dp icon and its 25dp and 18dp margins.
        titleSection.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        titleSection.setOrientation(LinearLayout.VERTICAL);
        titleSection.setGravity(Gravity.TOP);

        final TextView titleTextView = new TextView(context);
        titleTextView.setGravity(Gravity.TOP);

        LinearLayout.LayoutParams titleTvLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTvLayout.topMargin = DisplayUtils.dpToPx(context, 4);
        titleTvLayout.rightMargin = DisplayUtils.dpToPx(context, 25);
        titleTvLayout.gravity = Gravity.TOP;
        titleTextView.setLayoutParams(titleTvLayout);

        titleTextView.setIncludeFontPadding(false);
        // Title is limited to two lines. TextStyler is later called with 2 as its line argument
        // and END truncation for the same view.
        titleTextView.setMaxLines(2);
        titleSection.addView(titleTextView);

        LinearLayout insetRow = new LinearLayout(context);
        // Fixed 19dp row holding the price text, then the subtitle, which takes the remaining
        // width through weight 1.
        insetRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 19)));
        insetRow.setOrientation(LinearLayout.HORIZONTAL);
        insetRow.setGravity(Gravity.CENTER_VERTICAL);
        titleSection.addView(insetRow);

        TextView priceTextView = new TextView(context);

        LinearLayout.LayoutParams priceLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        priceLayout.rightMargin = DisplayUtils.dpToPx(context, 2);
        priceTextView.setLayoutParams(priceLayout);
        priceTextView.setSingleLine();
        priceTextView.setIncludeFontPadding(false);
        priceTextView.setGravity(Gravity.CENTER);
        insetRow.addView(priceTextView);

        TextView subtitleTextView = new TextView(context);
        subtitleTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        subtitleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        insetRow.addView(subtitleTextView);
        headerSection.addView(titleSection);

        LinearLayout descSection = new LinearLayout(context);
        descSection.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), LinearLayout.LayoutParams.WRAP_CONTENT));
        descSection.setOrientation(LinearLayout.VERTICAL);
        descSection.setBackgroundColor(Color.parseColor("#FFFFFF"));

        ImageView divider = new ImageView(context);
        // Divider width is 480dp minus 50dp, leaving 25dp clear on each side to match the text
        // margins below it.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 480) - DisplayUtils.dpToPx(context, 50), DisplayUtils.dpToPx(context, 1));
        dividerParams.gravity = Gravity.CENTER;
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        descSection.addView(divider);

        TextView infoTextView = new TextView(context);

        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 21));
        infoParams.topMargin = DisplayUtils.dpToPx(context, 24);
        infoParams.leftMargin = DisplayUtils.dpToPx(context, 25);
        infoParams.rightMargin = DisplayUtils.dpToPx(context, 25);
        infoParams.bottomMargin = DisplayUtils.dpToPx(context, 8);
        infoTextView.setLayoutParams(infoParams);
        infoTextView.setGravity(Gravity.CENTER_VERTICAL);
        descSection.addView(infoTextView);

        TextView descTextView = new TextView(context);

        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.leftMargin = DisplayUtils.dpToPx(context, 25);
        descParams.rightMargin = DisplayUtils.dpToPx(context, 25);
        descTextView.setLayoutParams(descParams);
        descSection.addView(descTextView);

        final RelativeLayout storeInfoSection = new RelativeLayout(context);

        LinearLayout.LayoutParams storeSectionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        storeSectionParams.topMargin = DisplayUtils.dpToPx(context, 24);
        storeSectionParams.leftMargin = DisplayUtils.dpToPx(context, 20);
        storeSectionParams.rightMargin = DisplayUtils.dpToPx(context, 20);
        storeSectionParams.bottomMargin = DisplayUtils.dpToPx(context, 20);
        storeSectionParams.gravity = Gravity.CENTER_VERTICAL;
        storeInfoSection.setLayoutParams(storeSectionParams);
        descSection.addView(storeInfoSection);

        // The overlay border needs the section's measured height, so it is added in a runnable
        // that runs after layout. It is added after the icon and texts, so it draws over them at
        // alpha 0.1. Any exception here is swallowed, and the section then simply has no overlay.
        storeInfoSection.post(new Runnable() {
            @Override
            public void run() {
                try {
                    TextView border = new TextView(context);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, storeInfoSection.getHeight());
                    border.setBackgroundDrawable(overlayDrawable);
                    border.setAlpha(0.1f);
                    border.setLayoutParams(layoutParams);
                    storeInfoSection.addView(border);
                } catch (Exception e) {}
            }
        });

        ImageView storeIconView = new ImageView(context);

        RelativeLayout.LayoutParams storeIconParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 19), DisplayUtils.dpToPx(context, 19));
        storeIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        storeIconParams.topMargin = DisplayUtils.dpToPx(context, 21);
        storeIconParams.bottomMargin = DisplayUtils.dpToPx(context, 9);
        storeIconParams.leftMargin = DisplayUtils.dpToPx(context, 20);
        storeIconParams.rightMargin = DisplayUtils.dpToPx(context, 6);

        storeIconView.setLayoutParams(storeIconParams);
        // Fixed ids 10, 11 and 12 let the RelativeLayout rules refer to siblings. RIGHT_OF and
        // BELOW rely on the icon's id, so it must be set before those rules are resolved at
        // layout.
        storeIconView.setId(10);
        storeIconView.setImageResource(R.drawable.onestore_ic_sc_appicon);
        storeInfoSection.addView(storeIconView);

        TextView storeTitleTextView = new TextView(context);

        RelativeLayout.LayoutParams storeTitleParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 21));
        storeTitleParams.addRule(RelativeLayout.RIGHT_OF, storeIconView.getId());
        storeTitleParams.bottomMargin = DisplayUtils.dpToPx(context, 7);
        storeTitleParams.topMargin = DisplayUtils.dpToPx(context, 21);
        storeTitleTextView.setLayoutParams(storeTitleParams);
        storeTitleTextView.setMaxLines(1);
        storeTitleTextView.setId(11);
        storeTitleTextView.setIncludeFontPadding(false);
        storeTitleTextView.setGravity(Gravity.TOP);
        storeInfoSection.addView(storeTitleTextView);

        TextView storeDescTextView = new TextView(context);

        RelativeLayout.LayoutParams storeDescParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        storeDescParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Placed below the icon and aligned to the parent's left edge, so the description starts
        // under the icon instead of under the title.
        storeDescParams.addRule(RelativeLayout.BELOW, storeIconView.getId());
        storeDescParams.leftMargin = DisplayUtils.dpToPx(context, 20);
        storeDescParams.rightMargin = DisplayUtils.dpToPx(context, 20);
        storeDescTextView.setLayoutParams(storeDescParams);
        storeDescTextView.setId(12);
        // Adds 6dp of extra spacing to every line while keeping the normal line height multiplier
        // of 1.
        storeDescTextView.setLineSpacing(DisplayUtils.dpToPx(context, 6), 1);
        storeDescTextView.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 20));
        storeInfoSection.addView(storeDescTextView);

        LinearLayout footerSection = new LinearLayout(context);
        LinearLayout.LayoutParams footerSectionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerSection.setLayoutParams(footerSectionParams);
        footerSection.setOrientation(LinearLayout.VERTICAL);
        footerSection.setPadding(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 0), DisplayUtils.dpToPx(context, 20), 0);
        footerSection.setBackgroundColor(Color.parseColor("#FFFFFF"));
        descSection.addView(footerSection);

        TextView rewardTextView = new TextView(context);

        LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 21));
        rewardParams.bottomMargin = DisplayUtils.dpToPx(context, 9);
        rewardTextView.setLayoutParams(rewardParams);
        rewardTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        rewardTextView.setIncludeFontPadding(false);
        rewardTextView.setSingleLine(true);
        footerSection.addView(rewardTextView);

        TextView bodyTextView = new TextView(context);
        bodyTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        bodyTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        bodyTextView.setIncludeFontPadding(false);
        // Line spacing is given in sp, so the extra 3 units scale with the user's font size
        // setting, unlike the dp-based spacing used for the store description.
        bodyTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, context.getResources().getDisplayMetrics()), 1);
        footerSection.addView(bodyTextView);

        View spacer = new View(context);
        // Zero height with weight 1 asks for a share of leftover vertical space inside
        // descSection, drawn in the light grey background colour.
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        spacer.setLayoutParams(spacerParams);
        spacer.setBackgroundColor(Color.parseColor("#eceff1"));
        descSection.addView(spacer);

        LinearLayout buttonSection = new LinearLayout(context);

        // The button row is fixed at 55dp. The scroll hint's 55dp bottom margin below matches it,
        // so the fade sits directly above the buttons.
        LinearLayout.LayoutParams buttonSectionParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), DisplayUtils.dpToPx(context, 55));
        buttonSection.setLayoutParams(buttonSectionParams);
        buttonSection.setBackgroundColor(Color.parseColor("#ffffff"));
        buttonSection.setOrientation(LinearLayout.HORIZONTAL);
        buttonSection.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        final TextView negativeButton = new TextView(context);

        negativeButton.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams negativeLayout = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 100), DisplayUtils.dpToPx(context, 40));
        negativeLayout.rightMargin = DisplayUtils.dpToPx(context, 10);
        negativeButton.setLayoutParams(negativeLayout);

        negativeButton.setBackgroundDrawable(negativeButtonDrawable);
        // Cancel only dismisses the dialog. It does not call the caller's listener.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView positiveButton = new TextView(context);

        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 260), DisplayUtils.dpToPx(context, 40)));
        positiveButton.setOnClickListener(positiveListener);

        positiveButton.setBackgroundDrawable(positiveButtonDrawable);
        // Text colour lists come from initDrawables. The negative button shows a more transparent
        // text colour while pressed, and the positive one stays white in both states.
        negativeButton.setTextColor(negativeTextColor);
        positiveButton.setTextColor(positiveTextColor);

        buttonSection.addView(negativeButton);
        buttonSection.addView(positiveButton);

        // Header and description are placed inside the scroll content. The button row is added to
        // the column after the scroll view, so it stays fixed below it and never scrolls.
        scrollContent.addView(headerSection);
        scrollContent.addView(descSection);
        column.addView(buttonSection);

        // Assigned only here, after the height runnable and scroll listener that read it have been
        // set up. Both run later, so they see this view.
        scrollHint = new LinearLayout(context);
        FrameLayout.LayoutParams scrollHintParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), DisplayUtils.dpToPx(context, 42));

        scrollHintParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Lifts the hint 55dp off the bottom of the root, above the button row, so the fade covers
        // the last visible part of the scroll area.
        scrollHintParams.bottomMargin = DisplayUtils.dpToPx(context, 55);
        scrollHint.setLayoutParams(scrollHintParams);
        scrollHint.setOrientation(LinearLayout.VERTICAL);
        scrollHint.setBackgroundDrawable(scrollHintBackground);
        root.addView(scrollHint);

        String footerText;

        // Event and coupon campaigns show a reward-based layout. The title comes from
        // getPriceLabel, and the positive button and subtitle both show the formatted reward.
        // Every other campaign shows its own title, detail, description and subtitle, with the
        // point amount in the button.
        if (campaign.isEventType() || campaign.isCouponType()) {
            TextStyler.apply(titleTextView, campaign.getPriceLabel(), 17, Color.parseColor("#000000"), null, 0, 2, TextUtils.TruncateAt.END, false);

            // After layout, the title gets a new params object with the same 4dp top and 25dp
            // right margins set earlier. This replaces whatever params the view holds at that
            // point and requests another layout pass.
            titleTextView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams titleTvLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    titleTvLayout.topMargin = DisplayUtils.dpToPx(context, 4);
                    titleTvLayout.rightMargin = DisplayUtils.dpToPx(context, 25);
                    titleTvLayout.gravity = Gravity.TOP;
                    titleTextView.setLayoutParams(titleTvLayout);
                }
            });

            String formattedReward;

            try {
                // Groups digits in threes. For example, a reward amount of 12345 becomes "12,345"
                // with the locale's grouping separator. If formatting throws, the raw getPoint
                // value is shown without grouping.
                DecimalFormat decimalFormat = new DecimalFormat("###,###");
                formattedReward = decimalFormat.format(campaign.getRewardAmount());
            } catch (Exception e) {
                formattedReward = String.valueOf(campaign.getPoint());
            }

            TextStyler.apply(infoTextView, callback.rewardLabel, 15, Color.parseColor("#000000"), null, 0, 0, TextUtils.TruncateAt.END, false);
            TextStyler.apply(
                    descTextView, campaign.getUnit() + callback.rewardSuffix,
                    StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_DESC_TEXT_SIZE_DP"),
                    Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_DESC_TEXT_COLOR")),
                    null, 0, 0, TextUtils.TruncateAt.END, false);
            TextStyler.apply(negativeButton, callback.cancelLabel, 15, Color.parseColor("#3E3877"), null, 0, 0, TextUtils.TruncateAt.END, false);

            // Joins the formatted reward and the point unit, then places the result into
            // callback.rewardFormat. For example, "12,345" followed by a unit of "P" gives
            // "12,345P" as the format argument.
            String rewardCta = String.format(callback.rewardFormat, formattedReward + campaign.getPointUnit());

            TextStyler.apply(positiveButton, rewardCta, 15, Color.parseColor("#FFFFFF"), null, 0, 0, TextUtils.TruncateAt.END, false);
            // Builds the same string again for the subtitle, so the subtitle and the positive
            // button show identical reward text in this branch.
            TextStyler.apply(
                    subtitleTextView, String.format(callback.rewardFormat, formattedReward + campaign.getPointUnit()),
                    12, Color.parseColor("#3E3877"), null, 0, 1,
                    TextUtils.TruncateAt.END, false);
            TextStyler.apply(storeTitleTextView, callback.subheadText, 15, Color.parseColor("#4B469C"), null, 0, 0, TextUtils.TruncateAt.END, false);

            // Chooses the store point text from the flag read in initDrawables. That flag is
            // already set here because onCreate calls initDrawables first.
            String pointText = useOneStorePoint ? callback.onestorePointText : callback.defaultPointText;
            TextStyler.apply(storeDescTextView, pointText, 13, Color.parseColor("#4B469C"), null, 0, 0, TextUtils.TruncateAt.END, false);
            TextStyler.apply(rewardTextView, callback.bodyNotice, 15, Color.parseColor("#000000"), null, 0, 0, TextUtils.TruncateAt.END, false);

            // Falls back to the default footer when the campaign's footer note is null or empty.
            // Any non-empty note replaces it.
            footerText = callback.defaultFooter;
            if (campaign.getFooterNote() != null && campaign.getFooterNote().length() > 0)
                footerText = campaign.getFooterNote();
        } else {
            TextStyler.apply(
                    titleTextView, titleText, 17, Color.parseColor("#000000"), null, 0, 2,
                    TextUtils.TruncateAt.END, false);

            titleTextView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams titleTvLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    titleTvLayout.topMargin = DisplayUtils.dpToPx(context, 4);
                    titleTvLayout.rightMargin = DisplayUtils.dpToPx(context, 25);
                    titleTvLayout.gravity = Gravity.TOP;
                    titleTextView.setLayoutParams(titleTvLayout);
                }
            });

            String detailText = campaign.getDetail();
            // An empty detail string is replaced by callback.defaultDetail before it is shown in
            // the price slot.
            String formattedDetail = (detailText.isEmpty()) ? callback.defaultDetail : detailText;

            TextStyler.apply(
                    priceTextView, formattedDetail, 13, Color.parseColor("#8C8C8C"), null, 0,
                    1, TextUtils.TruncateAt.END, false);
            TextStyler.apply(infoTextView, callback.actionTitle, 15, Color.parseColor("#000000"), null, 0, 0, TextUtils.TruncateAt.END, false);
            TextStyler.apply(
                    descTextView, descText,
                    com.igaworks.adpopcorn.style.StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_DESC_TEXT_SIZE_DP"),
                    Color.parseColor(com.igaworks.adpopcorn.style.StyleManager.getInstance().getString("CAMPAIGN_DIALOG_DESC_TEXT_COLOR")),
                    null, 0, 0, TextUtils.TruncateAt.END, false);
            TextStyler.apply(negativeButton, callback.cancelLabel, 15, Color.parseColor("#3E3877"), null, 0, 0, TextUtils.TruncateAt.END, false);

            // Uses the raw point value joined with the unit, with no digit grouping. For example,
            // 500 and "P" give "500P" for the download label format.
            String pointDisplay = campaign.getPoint() + campaign.getPointUnit();
            String downloadCta = String.format(callback.downloadLabelFormat, pointDisplay);

            TextStyler.apply(positiveButton, downloadCta, 15, Color.parseColor("#FFFFFF"), null, 0, 0, TextUtils.TruncateAt.END, false);
            TextStyler.apply(subtitleTextView, subtitleText, 12, Color.parseColor("#3E3877"), null, 0, 1, TextUtils.TruncateAt.END, false);
            TextStyler.apply(storeTitleTextView, callback.subheadText, 15, Color.parseColor("#4B469C"), null, 0, 0, TextUtils.TruncateAt.END, false);

            String pointText = useOneStorePoint ? callback.onestorePointText : callback.defaultPointText;
            TextStyler.apply(storeDescTextView, pointText, 13, Color.parseColor("#4B469C"), null, 0, 0, TextUtils.TruncateAt.END, false);
            TextStyler.apply(rewardTextView, callback.bodyNotice, 15, Color.parseColor("#000000"), null, 0, 0, TextUtils.TruncateAt.END, false);

            // Same footer rule as the event branch: a non-empty campaign footer note wins,
            // otherwise the default footer is used.
            footerText = callback.defaultFooter;
            if (campaign.getFooterNote() != null && campaign.getFooterNote().length() > 0)
                footerText = campaign.getFooterNote();
        }

        // Applied after both branches, because footerText is assigned in each of them and shared
        // by this single call.
        TextStyler.apply(bodyTextView, footerText, 12, Color.parseColor("#8C8C8C"), null, 0, 0, TextUtils.TruncateAt.END, false);
        // The loader is initialised just before loading. The icon is requested at 56dp square and
        // drawn into the 50dp view.
        ImageLoader2.initialize(context);
        ImageLoader2.load(context, campaignImageUrl, iconView, DisplayUtils.dpToPx(context, 56), DisplayUtils.dpToPx(context, 56), null);

        return root;
    }

    /**
     * Builds every drawable and colour list the view builder needs, and reads the point flag. It
     * must run before buildContentView, and it runs once per onCreate. Corner radii, stroke width
     * and button colours come from StyleManager entries; the dialog, hint and overlay colours are
     * fixed here.
     */
    private void initDrawables() {
        int[] bgColors = new int[]{Color.WHITE, Color.WHITE};
        dialogBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, bgColors);
        dialogBackground.setShape(GradientDrawable.RECTANGLE);

        float roundedTop = DisplayUtils.dpToPx(context, 15);
        float flatBottom = 0f;

        // Eight values give x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners in that order. Only the top corners are rounded, matching a sheet
        // whose bottom edge meets the screen edge.
        dialogBackground.setCornerRadii(new float[] {
                roundedTop, roundedTop,
                roundedTop, roundedTop,
                flatBottom, flatBottom,
                flatBottom, flatBottom
        });

        dialogBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Three stops from fully transparent white, through about 70% white, to opaque white,
        // running from top to bottom of the hint.
        int[] gradientColors = new int[]{0x00ffffff, 0xb3ffffff, 0xffffffff};
        scrollHintBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        scrollHintBackground.setShape(GradientDrawable.RECTANGLE);
        scrollHintBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Both stops are the same semi-transparent colour, giving a flat fill. The view that uses
        // it also sets alpha 0.1, so the overlay appears faint.
        int[] overlayColors = new int[]{0x80272558, 0x80272558};
        overlayDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, overlayColors);
        overlayDrawable.setShape(GradientDrawable.RECTANGLE);
        overlayDrawable.setCornerRadius(DisplayUtils.dpToPx(context, 15));
        overlayDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        int positiveColor = StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR");

        int[] positiveGradient = new int[]{positiveColor, positiveColor};
        GradientDrawable positiveNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, positiveGradient);
        positiveNormal.setShape(GradientDrawable.RECTANGLE);
        positiveNormal.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("COMMON_DIALOG_BTN_CORNER_ROUND_DP")));
        positiveNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        int[] positivePressedGradient = new int[]{positiveColor, positiveColor};
        GradientDrawable positivePressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, positivePressedGradient);
        positivePressed.setShape(GradientDrawable.RECTANGLE);
        // Alpha 204 of 255 makes the pressed state about 80% opaque. Pressed buttons look slightly
        // lighter than the default state, which has the same colour at full opacity.
        positivePressed.setAlpha(204);
        positivePressed.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("COMMON_DIALOG_BTN_CORNER_ROUND_DP")));
        positivePressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        int[] negativeGradient = new int[]{
                StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")
        };
        GradientDrawable negativeNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, negativeGradient);
        negativeNormal.setShape(GradientDrawable.RECTANGLE);
        negativeNormal.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("COMMON_DIALOG_BTN_CORNER_ROUND_DP")));
        negativeNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Only the negative button gets an outline. Its width and colour come from the style
        // entries for the stroke size and the negative line colour.
        negativeNormal.setStroke(
                DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("COMMON_DIALOG_BTN_STROKE_DP")),
                Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));

        int[] negativePressedGradient = new int[]{
                StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")
        };
        GradientDrawable negativePressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, negativePressedGradient);
        negativePressed.setShape(GradientDrawable.RECTANGLE);
        negativePressed.setAlpha(204);
        negativePressed.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("COMMON_DIALOG_BTN_CORNER_ROUND_DP")));
        negativePressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        negativePressed.setStroke(
                DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("COMMON_DIALOG_BTN_STROKE_DP")),
                Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));

        // StateListDrawable uses the first state set that matches. The pressed entry must
        // therefore be added before the wildcard, or the wildcard would match every state and the
        // pressed look would never appear.
        positiveButtonDrawable = new StateListDrawable();
        positiveButtonDrawable.addState(new int[]{android.R.attr.state_pressed}, positivePressed);
        positiveButtonDrawable.addState(StateSet.WILD_CARD, positiveNormal);

        negativeButtonDrawable = new StateListDrawable();
        negativeButtonDrawable.addState(new int[]{android.R.attr.state_pressed}, negativePressed);
        negativeButtonDrawable.addState(StateSet.WILD_CARD, negativeNormal);

        // An empty state array matches any state, so it is listed last as the default after the
        // pressed entry.
        int[][] positiveTextStates = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[0]
        };
        int[] positiveTextColors = new int[]{
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff")
        };
        positiveTextColor = new ColorStateList(positiveTextStates, positiveTextColors);

        int[][] negativeTextStates = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[0]
        };
        // The pressed negative text uses the same base colour as the default with an alpha byte of
        // 0x7F, about half opacity.
        int[] negativeTextColors = new int[]{
                Color.parseColor("#7F4B469C"),
                Color.parseColor("#4B469c")
        };
        negativeTextColor = new ColorStateList(negativeTextStates, negativeTextColors);

        // Read last, but still before buildContentView uses it to choose the point text in either
        // branch.
        useOneStorePoint = StyleManager.getInstance().getBoolean("USE_ONESTORE_COMMON_POINT");
    }
}
