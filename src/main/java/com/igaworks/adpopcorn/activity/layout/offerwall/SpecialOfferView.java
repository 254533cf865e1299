/*
 * Builds the special-offer header of an offerwall as a vertical LinearLayout. The constructor
 * prepares a rounded button background and text color that respond to pressed and disabled states,
 * then buildLayout creates one of two layouts. In banner mode it builds a row with a ViewFlipper
 * on the left and a column on the right. Otherwise it builds a top spacer and a full-width flipper
 * inside a bottom-padded wrapper. In banner mode, the first setItems call with a list creates two
 * CampaignListItem views in that column and binds the first two campaigns through bindItem. Later
 * calls only rebind them. One click listener serves the flipper and both items, which carry the
 * tags 0, 1 and 2.
 */
package com.igaworks.adpopcorn.activity.layout.offerwall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.igaworks.adpopcorn.storage.PrefManager;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

import java.text.DecimalFormat;
import java.util.List;

public class SpecialOfferView extends LinearLayout {

    private Context context;
    private int width;
    private boolean banner;
    /**
     * The offer type is passed to CampaignListItem.create when the two items are built.
     */
    private int offerType;
    private View.OnClickListener clickListener;
    private AppStrings strings;

    private LinearLayout headerRow;
    private ViewFlipper flipper;
    private LinearLayout itemContainer;
    private CampaignListItem firstItem;
    private CampaignListItem secondItem;
    /**
     * This stays false until setItems finishes a pass with a non-null list. It decides whether the
     * two items still have to be created.
     */
    private boolean listLoaded;

    /**
     * The same drawable and color list are given to the button of both items.
     */
    private StateListDrawable buttonBackground;
    private ColorStateList buttonTextColor;

    public SpecialOfferView(Context context, int width, boolean banner,
                            int offerType, AppStrings strings,
                            View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.width = width;
        this.banner = banner;
        this.offerType = offerType;
        this.clickListener = clickListener;
        this.strings = strings;
        this.listLoaded = false;

        // The button color comes from the style, so all three state drawables share one base
        // color.
        int btnColor = StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR");

        GradientDrawable notPress = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { btnColor, btnColor });
        notPress.setShape(GradientDrawable.RECTANGLE);
        notPress.setCornerRadius(DisplayUtils.dpToPxFloat(context, 22.5f));
        notPress.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The pressed drawable uses the same color at alpha 204 of 255, about 80% opacity.
        GradientDrawable p = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { btnColor, btnColor });
        p.setShape(GradientDrawable.RECTANGLE);
        p.setAlpha(204);
        p.setCornerRadius(DisplayUtils.dpToPxFloat(context, 22.5f));
        p.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The disabled drawable uses its own fixed color at alpha 127, about half opacity, with
        // the same 22.5dp corners.
        GradientDrawable gdd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { -14211752, -14211752 });
        gdd.setAlpha(127);
        gdd.setShape(GradientDrawable.RECTANGLE);
        gdd.setCornerRadius(DisplayUtils.dpToPxFloat(context, 22.5f));
        gdd.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // A StateListDrawable uses the first state set that matches. Pressed is therefore checked
        // before disabled, so a pressed disabled button shows the pressed look, and the wildcard
        // must come last.
        buttonBackground = new StateListDrawable();
        buttonBackground.addState(new int[] { android.R.attr.state_pressed }, p);
        buttonBackground.addState(new int[] { -android.R.attr.state_enabled }, gdd);
        buttonBackground.addState(StateSet.WILD_CARD, notPress);

        // An empty state array matches every state, so it must stay last or it would hide the
        // pressed and disabled colors.
        int[][] buttonStates = new int[][] {
                new int[] { android.R.attr.state_pressed },
                new int[] { -android.R.attr.state_enabled },
                new int[] {},
        };
        int[] textColors = new int[] {
                Color.parseColor("#ffffff"),
                Color.parseColor("#80ffffff"),
                Color.parseColor("#ffffff"),
        };
        buttonTextColor = new ColorStateList(buttonStates, textColors);

        // AbsListView params let this view be handed to a ListView as a header or row, with its
        // height following its content.
        setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.parseColor(
                StyleManager.getInstance().getString("OFFERWALL_BG_COLOR")));

        buildLayout();
    }

    // Height of a 720:376 banner with the given width.
    private int scaleHeight(int bannerWidth) {
        // For example, scaleHeight(450) = 450 / 720 × 376 = 235, and the cast truncates any
        // fraction.
        return (int) ((bannerWidth / 720.0) * 376);
    }

    private void buildLayout() {
        // The banner height uses half the screen width less 60dp, the same base as the item height
        // in CampaignItemView.create.
        if (banner) {
            int bannerHeight = scaleHeight(
                    (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(context, 60)) / 2);

            headerRow = new LinearLayout(context);
            LinearLayout.LayoutParams hrParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            bannerHeight);
            hrParams.leftMargin = DisplayUtils.dpToPx(context, 20);
            hrParams.rightMargin = DisplayUtils.dpToPx(context, 20);
            headerRow.setLayoutParams(hrParams);
            headerRow.setOrientation(LinearLayout.HORIZONTAL);
            headerRow.setId(0);

            flipper = new ViewFlipper(context);
            // The flipper and the item column both have width 0 and weight 1, so they split the
            // row width equally after the flipper's 20dp right margin. The flipper is 1dp shorter
            // than the row and the column 2dp taller.
            LinearLayout.LayoutParams flipParams =
                    new LinearLayout.LayoutParams(
                            0,
                            bannerHeight - DisplayUtils.dpToPx(context, 1),
                            1);
            flipParams.rightMargin = DisplayUtils.dpToPx(context, 20);
            flipper.setLayoutParams(flipParams);
            flipper.setId(1);
            // Tag 0 marks the flipper, and setItems tags the two items 1 and 2. The shared
            // listener can tell the three apart by tag.
            flipper.setTag(0);
            flipper.setOnClickListener(clickListener);

            headerRow.addView(flipper);

            itemContainer = new LinearLayout(context);
            LinearLayout.LayoutParams icParams =
                    new LinearLayout.LayoutParams(
                            0,
                            bannerHeight + DisplayUtils.dpToPx(context, 2),
                            1);
            itemContainer.setLayoutParams(icParams);
            itemContainer.setOrientation(LinearLayout.VERTICAL);
            itemContainer.setGravity(Gravity.TOP);

            headerRow.addView(itemContainer);
            addView(headerRow);

        } else {
            // In this branch the headerRow, flipper and itemContainer fields stay null. Only the
            // local views below are created.
            int topPadding = StyleManager.getInstance().getInt("OFFERWALL_TOP_PADDING");
            View topPaddingView = new View(context);
            // A zero or negative configured padding gives a zero-height spacer rather than a
            // negative size.
            if (topPadding <= 0) {
                topPaddingView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 0));
            } else {
                topPaddingView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                DisplayUtils.dpToPx(context, topPadding)));
            }

            // Here the banner height follows the width passed to the constructor, not the screen
            // width. For example, width 1080 with dpToPx(17) = 51 gives 1029 / 720 × 376 = 537.
            int bannerHeight = scaleHeight(
                    width - DisplayUtils.dpToPx(context, 17));

            LinearLayout wrapper = new LinearLayout(context);
            wrapper.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            wrapper.setOrientation(LinearLayout.VERTICAL);
            int bottomMargin = StyleManager.getInstance().getInt(
                    "SPECIAL_OFFER_BOTTOM_MARGIN_DP");
            // The configured bottom margin is applied as padding on the wrapper, so it becomes
            // space inside the wrapper below the flipper.
            wrapper.setPadding(0, 0, 0,
                    DisplayUtils.dpToPx(context, bottomMargin));
            wrapper.setId(0);

            ViewFlipper flipper = new ViewFlipper(context);
            flipper.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            bannerHeight));
            flipper.setId(1);
            flipper.setTag(0);
            flipper.setOnClickListener(clickListener);

            wrapper.addView(flipper);

            addView(topPaddingView);
            addView(wrapper);
        }
    }

    /**
     * Fills one of the two items: slot 0 selects firstItem and any other value selects secondItem.
     * It needs setItems to have created both items first. Parts are looked up by ids 0–7 and 100
     * on the chosen item and cast to the types shown.
     */
    private void bindItem(int slotIndex, Campaign2 campaign) {
        LinearLayout listBody;
        LinearLayout contentArea;
        ImageView icon;
        LinearLayout textColumn;
        TextView title;
        TextView desc;
        TextView point;
        TextView ctaButton;
        FrameLayout itemRoot;

        if (slotIndex == 0) {
            listBody = (LinearLayout) firstItem.findViewById(0);
            contentArea = (LinearLayout) firstItem.findViewById(1);
            icon = (ImageView) firstItem.findViewById(2);
            textColumn = (LinearLayout) firstItem.findViewById(3);
            title = (TextView) firstItem.findViewById(4);
            desc = (TextView) firstItem.findViewById(5);
            point = (TextView) firstItem.findViewById(6);
            ctaButton = (TextView) firstItem.findViewById(7);
            itemRoot = firstItem;
        } else {
            listBody = (LinearLayout) secondItem.findViewById(0);
            contentArea = (LinearLayout) secondItem.findViewById(1);
            icon = (ImageView) secondItem.findViewById(2);
            textColumn = (LinearLayout) secondItem.findViewById(3);
            title = (TextView) secondItem.findViewById(4);
            desc = (TextView) secondItem.findViewById(5);
            point = (TextView) secondItem.findViewById(6);
            ctaButton = (TextView) secondItem.findViewById(7);
            itemRoot = secondItem;
        }

        LinearLayout detailContainer = (LinearLayout) itemRoot.findViewById(100);

        // The compact body (id 0) is shown and the container with id 100 is hidden, so the item
        // always appears in its short form here.
        listBody.setVisibility(View.VISIBLE);
        detailContainer.setVisibility(View.GONE);

        textColumn.setBackgroundColor(Color.TRANSPARENT);
        contentArea.setBackgroundColor(
                StyleManager.getInstance().getInt("CAMPAIGN_LIST_BG_COLOR"));

        // With a null campaign only the visibility and backgrounds above are reset. The texts and
        // icon keep whatever they showed before.
        if (campaign == null) {
            return;
        }

        String appName = campaign.getIconUrl();
        String headline = campaign.getTitle();
        int rewardType = campaign.getCampaignType();
        String campaignKey = campaign.getCampaignKey();

        // The default label applies unless one of the type checks below replaces it.
        String btnText = strings.defaultButtonText;

        // Campaigns already joined show a different button label
        if (rewardType == 7 || rewardType == 23) {
            if (PrefManager.getInstance().getBoolean(context, "participateFlag", campaignKey, false)) {
                btnText = strings.participatedButtonText;
            } else {
                btnText = strings.defaultButtonText;
            }
        }

        // Type 25 changes the label only when the participation flag is set. Otherwise the default
        // label stays.
        if (rewardType == 25) {
            if (PrefManager.getInstance().getBoolean(context, "participateFlag", campaignKey, false)) {
                btnText = strings.participatedType25ButtonText;
            }
        }

        TextStyler.setTextStyle(ctaButton, btnText, 11,
                Color.parseColor("#ffffff"), null, 0, 0,
                TextUtils.TruncateAt.END, false);
        // The text color set by TextStyler is then replaced with the state list, so the label dims
        // with the disabled background.
        ctaButton.setBackgroundDrawable(buttonBackground);
        ctaButton.setTextColor(buttonTextColor);

        TextStyler.setTextStyle(title, headline, 14,
                Color.parseColor("#000000"), null, 0, 2,
                TextUtils.TruncateAt.END, false);

        String categoryName = campaign.getDescription();
        // A missing or empty description falls back to the default text.
        if (categoryName == null || categoryName.isEmpty()) {
            categoryName = strings.defaultDescriptionText;
        }
        TextStyler.setTextStyle(desc, categoryName, 12,
                Color.parseColor("#8c8c8c"), null, 0, 1,
                TextUtils.TruncateAt.END, false);
        icon.clearColorFilter();

        // The description gets a fixed 16dp height and a 6dp right margin, replacing the params it
        // had before. This is repeated on every bind.
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(context, 16));
        descParams.rightMargin = DisplayUtils.dpToPx(context, 6);
        desc.setLayoutParams(descParams);

        String unit;
        try {
            // The reward is formatted with digit grouping; for example, 12500 becomes "12,500",
            // with the separator following the default locale. If formatting throws, the plain
            // string form is used instead. The reward unit is appended after either result.
            DecimalFormat formatter = new DecimalFormat("###,###");
            unit = formatter.format(campaign.getReward());
        } catch (Exception e) {
            unit = campaign.getReward() + "";
        }

        TextStyler.setTextStyle(point, unit + campaign.getRewardUnit(),
                12, Color.parseColor("#4b469c"), null, 0, 0,
                TextUtils.TruncateAt.END, true);

        // The icon URL is stored as the view's tag, and the old drawable is cleared so a previous
        // icon is not shown while the new one loads. The target size uses the same style key as
        // the list icon.
        icon.setTag(appName);
        icon.setImageDrawable(null);
        APSize iconSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
        ImageLoader2.loadImage(context, appName, icon,
                DisplayUtils.dpToPx(context, iconSize.getWidth()),
                DisplayUtils.dpToPx(context, iconSize.getHeight()),
                null);
    }

    /**
     * Binds up to two campaigns into the two items. The first non-null call creates the items, and
     * any later call rebinds the existing ones. A null list changes nothing.
     */
    public void setItems(List<Campaign2> campaigns,
                         boolean checkParticipation) {
        try {
            // The first-time branch resizes headerRow and the flipper and fills itemContainer.
            // buildLayout sets all three only in banner mode.
            if (campaigns != null && !listLoaded) {
                int bannerHeight = scaleHeight(
                        (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(context, 60)) / 2);

                LinearLayout.LayoutParams hrParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                bannerHeight);
                hrParams.leftMargin = DisplayUtils.dpToPx(context, 20);
                hrParams.rightMargin = DisplayUtils.dpToPx(context, 20);
                headerRow.setLayoutParams(hrParams);

                // The flipper now takes the full banner height, where buildLayout gave it 1dp
                // less.
                LinearLayout.LayoutParams flipParams =
                        new LinearLayout.LayoutParams(
                                0, bannerHeight, 1);
                flipParams.rightMargin = DisplayUtils.dpToPx(context, 20);
                flipper.setLayoutParams(flipParams);

                // Both items are built as banners not meant for a ListView, with event type 0 and
                // the caller's participation flag.
                firstItem = CampaignListItem.create(context, true, false,
                        offerType, 0, checkParticipation);
                firstItem.setTag(1);
                firstItem.setOnClickListener(clickListener);
                itemContainer.addView(firstItem);

                secondItem = CampaignListItem.create(context, true, false,
                        offerType, 0, checkParticipation);
                secondItem.setTag(2);
                secondItem.setOnClickListener(clickListener);
                itemContainer.addView(secondItem);

                // Slots past the end of the list are bound with null. For example, a one-element
                // list fills slot 0 and only resets slot 1, and an empty list resets both.
                for (int i = 0; i < 2; i++) {
                    if (i < campaigns.size()) {
                        bindItem(i, campaigns.get(i));
                    } else {
                        bindItem(i, null);
                    }
                }

            } else {
                if (campaigns == null) {
                    return;
                }
                // This runs only when the items already exist, because a null list has returned
                // above.
                for (int i = 0; i < 2; i++) {
                    if (i < campaigns.size()) {
                        bindItem(i, campaigns.get(i));
                    } else {
                        bindItem(i, null);
                    }
                }
            }
            // This is reached only when a pass completes. An exception earlier in the try leaves
            // the flag unchanged, so the next call tries creation again.
            listLoaded = true;
        } catch (Exception e) {
            // Any failure while building or binding is printed and swallowed, so the caller sees
            // no error.
            e.printStackTrace();
        }
    }
}
