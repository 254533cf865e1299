/*
 * Builds and shows a modal dialog describing one ad campaign, with the app icon, name and reward
 * line on top, a description in the middle, and Cancel and reward buttons at the bottom. onCreate
 * first sets the window's dim, flags and animation, then runs initDrawables, then
 * buildContentView; that order matters because the builder reads the background drawables that
 * initDrawables stores in fields. The campaign, strings and click listener come from the
 * constructor and are only read afterwards. On attach, a stored preference can let the window show
 * over the lock screen, and on stop the decor view tree is handed to ViewRecycler.
 */
package com.igaworks.adpopcorn.activity.campaign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;
import com.igaworks.adpopcorn.util.PrefManager;
import com.igaworks.adpopcorn.util.ResourceUtils;

/**
 * Dialog whose content is built in code rather than inflated, with all sizes given in dp and
 * converted to pixels through DisplayUtils.dpToPx.
 */
public class CampaignDialog extends Dialog {
    private Context context;
    private AppStrings texts;
    private Campaign2 campaign;
    /**
     * Listener for the reward button only; Cancel keeps its own listener, which just dismisses the
     * dialog.
     */
    private View.OnClickListener clickListener;
    /**
     * The five backgrounds below start unset and are only assigned in initDrawables, so
     * buildContentView must not run before it.
     */
    private GradientDrawable iconBackground;
    private GradientDrawable rewardBackground;
    private GradientDrawable topBackground;
    private GradientDrawable middleBackground;
    private GradientDrawable bottomBackground;
    /**
     * When true, the description area gets a fixed 103dp height instead of wrapping its text.
     */
    private boolean compactLayout;

    /**
     * Stores the campaign data, strings, listener and layout mode; no views are created here,
     * since building waits for onCreate.
     */
    public CampaignDialog(Context context, int theme, Campaign2 campaign, AppStrings texts, View.OnClickListener listener, boolean compactDescLayout,boolean useWhenLocked) {
        super(context, theme);
        this.context = context;
        this.campaign = campaign;
        this.texts = texts;
        this.clickListener = listener;
        this.compactLayout = compactDescLayout;
    }

    /**
     * Assembles the root column from four stacked blocks: the top row, a 1dp divider, the middle
     * description block and the bottom button row. Each block is as wide as the screen minus 40dp.
     * Texts are styled through TextStyler, and the icon is requested last, once all views exist.
     */
    private View buildContentView() {
        String iconUrl = this.campaign.getIconUrl();
        String appName = this.campaign.getAppName();
        this.campaign.getRewardName();
        String rewardCurrencyName = this.campaign.getRewardCurrencyName();
        String description = this.campaign.getDescription();

        int screenW = DisplayUtils.getScreenWidth();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams layoutParams;
        APSize appSize;

        // Leaves 20dp on each side; for example, a 1080px-wide screen at density 3 gives 1080 -
        // 120 = 960px.
        int containerW = screenW - DisplayUtils.dpToPx(context, 40);

        //top layout
        LinearLayout topLayout = new LinearLayout(context);
        layoutParams = new LinearLayout.LayoutParams(containerW, DisplayUtils.dpToPx(context, 65.5f));
        // The 162dp top margin pushes the whole card down from the top of the root, which fills
        // the window.
        layoutParams.topMargin = DisplayUtils.dpToPx(context, 162);
        topLayout.setLayoutParams(layoutParams);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);
        topLayout.setBackgroundDrawable(topBackground);

        //icon
        appSize = StyleManager.getInstance().getSize("CAMPAIGN_DIALOG_APP_ICON_SIZE");
        // The 18dp value passed in matches the 18dp corner radius of iconBackground, so the image
        // and its outline share the same rounded shape.
        RoundImageView icon = new RoundImageView(context, DisplayUtils.dpToPx(context, 18));
        // Icon size comes from the style table in dp; the same converted width and height are
        // passed to the image loader further down.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, appSize.getWidth()), DisplayUtils.dpToPx(context, appSize.getHeight()));
        iconParams.leftMargin = DisplayUtils.dpToPx(context, 20);
        iconParams.rightMargin = DisplayUtils.dpToPx(context, 12);
        iconParams.gravity = Gravity.CENTER;
        icon.setBackgroundDrawable(iconBackground);
        // The 1dp padding on every side lets the 1dp stroke of iconBackground show around the
        // image.
        icon.setPadding(
                DisplayUtils.dpToPx(context, 1), DisplayUtils.dpToPx(context, 1),
                DisplayUtils.dpToPx(context, 1), DisplayUtils.dpToPx(context, 1));
        icon.setLayoutParams(iconParams);

        topLayout.addView(icon);

        //App name + Currency
        LinearLayout nameAndCurreny = new LinearLayout(context);
        // Zero width with weight 1 makes this column take all the width the icon leaves over in
        // the row.
        nameAndCurreny.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        nameAndCurreny.setOrientation(LinearLayout.VERTICAL);
        nameAndCurreny.setGravity(Gravity.CENTER_VERTICAL);
        topLayout.addView(nameAndCurreny);

        //app name
        TextView app_name = new TextView(context);
        LinearLayout.LayoutParams app_nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        app_nameParams.rightMargin = DisplayUtils.dpToPx(context, 16);
        app_nameParams.bottomMargin = DisplayUtils.dpToPx(context, 4);
        app_name.setLayoutParams(app_nameParams);
        app_name.setMaxLines(1);
        nameAndCurreny.addView(app_name);

        //currency
        TextView currency_text = new TextView(context);
        LinearLayout.LayoutParams currency_textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        currency_textParams.rightMargin = DisplayUtils.dpToPx(context, 20);
        currency_text.setLayoutParams(currency_textParams);
        currency_text.setSingleLine();
        currency_text.setIncludeFontPadding(false);
        currency_text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        nameAndCurreny.addView(currency_text);
        // Builds the currency line as the currency name, the reward amount and the reward
        // currency, joined with single spaces and cut with an ellipsis if it runs past one line.
        TextStyler.applyStyle(currency_text, rewardCurrencyName + " " + this.campaign.getRewardAmount() + " " + this.campaign.getRewardCurrency(), 10, Color.parseColor("#969696"), null, 0, 1, TextUtils.TruncateAt.END, false);

        //line
        LinearLayout line = new LinearLayout(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(screenW - DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPx(context, 1)));
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setBackgroundColor(Color.parseColor("#ececec"));

        //middle
        LinearLayout middleLayout = new LinearLayout(context);
        middleLayout.setLayoutParams(new LinearLayout.LayoutParams(containerW, LinearLayout.LayoutParams.WRAP_CONTENT));
        middleLayout.setOrientation(LinearLayout.VERTICAL);
        middleLayout.setBackgroundDrawable(middleBackground);

        //middle desc layout
        final LinearLayout middleDescLayout = new LinearLayout(context);

        // In compact mode the description box is clipped to 103dp; otherwise it grows with the
        // text and is capped only by the posted check below.
        if(this.compactLayout){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dpToPx(context, 103));
            middleDescLayout.setLayoutParams(params);
        }else{
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            middleDescLayout.setLayoutParams(params);

        }


        middleDescLayout.setOrientation(LinearLayout.VERTICAL);

        // This minimum affects the wrap-content case, keeping a short description from shrinking
        // the middle block below 124dp.
        middleDescLayout.setMinimumHeight(DisplayUtils.dpToPx(context, 124));
        middleDescLayout.setVerticalScrollBarEnabled(true);

        // Caps the description area so the dialog still fits on the screen.
        middleDescLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = (int)(DisplayUtils.getScreenHeight() * 0.9) - (DisplayUtils.dpToPx(context, 300));

                if(middleDescLayout != null){
                    if(middleDescLayout.getHeight() >= height){
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
                        middleDescLayout.setLayoutParams(params);
                    }
                }
            }
        });


        TextView middleDescTitle = new TextView(context);
        LinearLayout.LayoutParams middleDescTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        middleDescTitleParams.gravity = Gravity.TOP;
        middleDescTitle.setLayoutParams(middleDescTitleParams);
        middleDescTitle.setPadding(
                DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 16.5f),
                DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 10));
        TextStyler.applyStyle(middleDescTitle, this.texts.descriptionTitle,   12, Color.parseColor("#232532"), null, 0, 0, TextUtils.TruncateAt.END, false);
        middleDescLayout.addView(middleDescTitle);

        TextView middleDescText = new TextView(context);
        LinearLayout.LayoutParams middleDescTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        middleDescTextParams.gravity = Gravity.TOP;
        middleDescText.setLayoutParams(middleDescTextParams);
        // A scrolling movement method lets the description text scroll inside its view once the
        // box has been clipped by compact mode or by the posted cap.
        middleDescText.setMovementMethod(new ScrollingMovementMethod());

        // Text size and color for the description come from the style table, and the color string
        // is parsed with Color.parseColor.
        TextStyler.applyStyle(middleDescText, description, StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_DESC_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_DESC_TEXT_COLOR")), null, 0, 0, TextUtils.TruncateAt.END, false);

        middleDescText.setPadding(
                DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 0),
                DisplayUtils.dpToPx(context, 20), 0);
        middleDescLayout.addView(middleDescText);
        middleLayout.addView(middleDescLayout);

        //middle line
        LinearLayout middleLine = new LinearLayout(context);
        // This divider has its own 19.5dp top margin, which separates the description text from
        // the button row.
        LinearLayout.LayoutParams middleLineParams = new LinearLayout.LayoutParams(screenW - DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPx(context, 1));
        middleLineParams.topMargin = DisplayUtils.dpToPx(context, 19.5f);
        middleLine.setLayoutParams(middleLineParams);
        middleLine.setOrientation(LinearLayout.HORIZONTAL);
        middleLine.setBackgroundColor(Color.parseColor("#ececec"));
        middleLayout.addView(middleLine);

        //bottom
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(screenW - DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPx(context, 49.5f)));
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setBackgroundDrawable(bottomBackground);

        TextView cancelBtn = new TextView(context);
        cancelBtn.setGravity(Gravity.CENTER);
        // Both buttons have zero width and weight 1, so the row is split evenly between them.
        LinearLayout.LayoutParams cancelBtnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        TextStyler.applyStyle(cancelBtn, this.texts.cancelText, 12, Color.parseColor("#929292"), null, 0, 1, TextUtils.TruncateAt.END, false);
        cancelBtn.setLayoutParams(cancelBtnParams);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; it never calls the listener passed in.
                dismiss();
            }
        });

        TextView adActivityBtn = new TextView(context);
        adActivityBtn.setGravity(Gravity.CENTER);
        adActivityBtn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // Amount and currency are joined with no separator and fed to the format string as one
        // argument; for example, an amount of 100 and currency "P" give "100P".
        TextStyler.applyStyle(adActivityBtn, String.format(this.texts.rewardButtonFormat,this.campaign.getRewardAmount()+this.campaign.getRewardCurrency()), 12, Color.parseColor("#6280e3"), null, 0, 1, TextUtils.TruncateAt.END, false);
        // The listener is attached as given, so the caller decides whether tapping the reward
        // button also closes the dialog.
        adActivityBtn.setOnClickListener(clickListener);

        bottomLayout.addView(cancelBtn);
        bottomLayout.addView(adActivityBtn);

        // The order of these addView calls sets the top-to-bottom order of the blocks in the
        // vertical root.
        layout.addView(topLayout);
        layout.addView(line);
        layout.addView(middleLayout);
        layout.addView(bottomLayout);

        // The app name is styled last, after its view is already in the tree, with size and color
        // taken from the style table, and is cut to a single line.
        TextStyler.applyStyle(app_name, appName, StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_TITLE_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_TITLE_TEXT_COLOR")), null, 0, 1, TextUtils.TruncateAt.END, false);

        // The loader is initialised with this context before each load, and the image is then
        // requested at the icon's pixel size.
        ImageLoader2.init(context);
        ImageLoader2.loadImage(context, iconUrl, icon, DisplayUtils.dpToPx(context, appSize.getWidth()), DisplayUtils.dpToPx(context, appSize.getHeight()), null);
        return layout;
    }

    /**
     * Creates the five rounded-rectangle backgrounds. Each gradient uses the same color at both
     * ends, so it paints as a flat color. Top and bottom share one 8dp radius so that together
     * they form a single rounded card.
     */
    private void initDrawables(){
        int dialog_corner_round = DisplayUtils.dpToPx(this.context, 8);
        // Two zero colors make the fill transparent, so only the 1dp grey stroke draws around the
        // icon.
        iconBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0,0});
        iconBackground.setShape(GradientDrawable.RECTANGLE);
        iconBackground.setCornerRadius(DisplayUtils.dpToPx(this.context, 18));
        iconBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        iconBackground.setStroke(DisplayUtils.dpToPx(this.context, 1), Color.parseColor("#ececec"));

        rewardBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0,0});
        rewardBackground.setShape(GradientDrawable.RECTANGLE);
        // Corner radius, stroke width and stroke color for this background are all read from the
        // style table.
        rewardBackground.setCornerRadius(DisplayUtils.dpToPx(this.context, StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_REWARD_VIEW_CORNER_ROUND_DP")));
        rewardBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rewardBackground.setStroke(
                DisplayUtils.dpToPx(this.context, StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_REWARD_VIEW_STROKE_DP")),
                Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_REWARD_VIEW_LINE_COLOR")));

        topBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_TOP_LAYOUT_BG_COLOR"),
                StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_TOP_LAYOUT_BG_COLOR")});
        topBackground.setShape(GradientDrawable.RECTANGLE);
        // Radii come in x,y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // only the two top corners are rounded.
        topBackground.setCornerRadii(new float[]{dialog_corner_round ,dialog_corner_round, dialog_corner_round ,dialog_corner_round, 0, 0, 0, 0});
        topBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The middle block has no corner radius, so its square edges join the rounded top and
        // bottom blocks.
        middleBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_MIDDLE_LAYOUT_BG_COLOR"),
                StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_MIDDLE_LAYOUT_BG_COLOR")});
        middleBackground.setShape(GradientDrawable.RECTANGLE);
        middleBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        bottomBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BOTTOM_LAYOUT_BG_COLOR"),
                StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BOTTOM_LAYOUT_BG_COLOR")});
        bottomBackground.setShape(GradientDrawable.RECTANGLE);
        // Here only the two bottom corners are rounded, which closes off the bottom of the card.
        bottomBackground.setCornerRadii(new float[]{0, 0, 0, 0, dialog_corner_round ,dialog_corner_round, dialog_corner_round ,dialog_corner_round});
        bottomBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);


    }

    @Override
    public void onAttachedToWindow() {

        // The lock-screen setting is read from stored preferences when the window is attached, not
        // taken from a constructor argument.
        boolean useWhenLocked = PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false);

        if(useWhenLocked){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored opacity is a percentage; for example, 60 gives a dim amount of 0.6.
        float alpha = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY") / 100f;
        // A fresh LayoutParams replaces the window's attributes as a whole, so FLAG_DIM_BEHIND
        // ends up as the only flag set at this point. The lock-screen flag is added separately
        // when the window attaches.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = alpha;
        // The enter and exit animation style is looked up by name at runtime through
        // ResourceUtils.
        lpWindow.windowAnimations = ResourceUtils.getResourceId(this.context, "IGAWDialogAnimationFromBottom", "style");
        getWindow().setAttributes(lpWindow);
        // Must come before buildContentView, which assigns these drawables as view backgrounds.
        this.initDrawables();
        View view = this.buildContentView();
        setContentView(view);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The whole decor view tree, including the content built above, is passed to ViewRecycler
        // each time the dialog stops.
        View view = getWindow().getDecorView();
        ViewRecycler.recycle(view);
    }
}
