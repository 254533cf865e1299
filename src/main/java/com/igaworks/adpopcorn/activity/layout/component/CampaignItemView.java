/*
 * Builds one offerwall campaign cell as a FrameLayout holding two cards. The compact card has a
 * round icon, a title, a subtitle and a reward line led by a payback icon. The banner card has a
 * full-width image sized by scaledHeight above an 80dp info row. The static create factory picks
 * the cell's outer size and a LayoutParams class that fits its container, and the constructor
 * builds both trees and tags their views with fixed ids.
 */
package com.igaworks.adpopcorn.activity.layout.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

public class CampaignItemView extends FrameLayout {

    private Context context;

    // Height of a banner that keeps the 720:376 ratio for the given width.
    public static int scaledHeight(int dw) {
        // Dividing by 720.0 keeps the arithmetic in floating point, and the cast truncates: a
        // width of 1080 gives 1080 / 720.0 * 376.0 = 564, and a width of 1000 gives 522.2, stored
        // as 522.
        return (int) (dw / 720.0 * 376.0);
    }

    /**
     * Featured cells get a fixed size scaled from a 618 by 163 design, or 600 by 158 for itemIndex
     * 1; other cells fill their parent. The params class must match the parent:
     * AbsListView.LayoutParams for an AbsListView parent (listMode), LinearLayout.LayoutParams for
     * a LinearLayout.
     */
    public static CampaignItemView create(Context context, boolean featured, boolean listMode, int itemIndex, int campaignId, boolean manualPayback) {
        CampaignItemView view;
        ViewGroup.LayoutParams params;
        if (featured) {
            // The width-scaled value is passed as the width argument and the height-scaled one as
            // the height; a width scale of 1.5 gives 927 wide, and a height scale of 2.0 gives 326
            // tall.
            int itemHeight = (int) (DisplayUtils.getWidthScale() * 618.0);
            int listItemHeight = (int) (DisplayUtils.getHeightScale() * 163.0);
            if (itemIndex == 1) {
                itemHeight = (int) (DisplayUtils.getWidthScale() * 600.0);
                listItemHeight = (int) (DisplayUtils.getHeightScale() * 158.0);
            }
            view = new CampaignItemView(context, featured, itemIndex, campaignId, manualPayback);
            if (listMode) {
                params = new AbsListView.LayoutParams(itemHeight, listItemHeight);
            } else {
                params = new LinearLayout.LayoutParams(itemHeight, listItemHeight);
            }
        } else {
            view = new CampaignItemView(context, featured, itemIndex, campaignId, manualPayback);
            // Non-featured cells always get AbsListView params with MATCH_PARENT on both sides,
            // because listMode is only read on the featured branch.
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        }
        view.setLayoutParams(params);
        return view;
    }

    public CampaignItemView(Context context, boolean featured, int itemIndex, int campaignId, boolean manualPayback) {
        super(context);
        this.context = context;
        ImageView bannerImage;
        LinearLayout compactCard = new LinearLayout(this.context);
        // The compact card height is a dp value from the OFFERWALL_LIST_ITEM_HEIGHT style key,
        // converted to pixels here, with a 16dp top margin.
        int height = StyleManager.getInstance().getInt("OFFERWALL_LIST_ITEM_HEIGHT");
        // LayoutParams without a prefix resolves to FrameLayout.LayoutParams, the nested class
        // inherited by this FrameLayout subclass; the same type is reused for the icon and payback
        // views inside LinearLayouts.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, height));
        compactCard.setOrientation(LinearLayout.VERTICAL);
        layoutParams.topMargin = DisplayUtils.dpToPx(this.context, 16);
        compactCard.setLayoutParams(layoutParams);
        compactCard.setBackgroundColor(Color.parseColor("#ffffff"));
        compactCard.setBackgroundResource(R.drawable.lottemem_card_round_bg);
        LinearLayout contentRow = new LinearLayout(this.context);
        contentRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 128)));
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        contentRow.setGravity(Gravity.CENTER_VERTICAL);
        // Icon size comes from the CAMPAIGN_LIST_APP_ICON_SIZE style entry in dp; the 16dp left
        // and 17dp right margins separate it from the card edge and the text column.
        APSize iconSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
        ImageView roundImageView = new RoundImageView(this.context, DisplayUtils.dpToPx(this.context, 48));
        layoutParams = new LayoutParams(DisplayUtils.dpToPx(this.context, iconSize.getWidth()), DisplayUtils.dpToPx(this.context, iconSize.getHeight()));
        layoutParams.leftMargin = DisplayUtils.dpToPx(this.context, 16);
        layoutParams.rightMargin = DisplayUtils.dpToPx(this.context, 17);
        roundImageView.setLayoutParams(layoutParams);
        contentRow.addView(roundImageView);
        LinearLayout titleColumn = new LinearLayout(this.context);
        // Zero width with weight 1 makes the text column take all of the row width left after the
        // icon and its margins.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams2.rightMargin = DisplayUtils.dpToPx(this.context, 16);
        titleColumn.setLayoutParams(layoutParams2);
        titleColumn.setOrientation(LinearLayout.VERTICAL);
        titleColumn.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.bottomMargin = DisplayUtils.dpToPx(this.context, 4);
        titleView.setLayoutParams(layoutParams3);
        titleView.setMaxLines(1);
        TextView subtitleView = new TextView(this.context);
        layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.bottomMargin = DisplayUtils.dpToPx(this.context, 2);
        subtitleView.setLayoutParams(layoutParams3);
        subtitleView.setMaxLines(1);
        titleColumn.addView(titleView);
        titleColumn.addView(subtitleView);
        LinearLayout rewardRow = new LinearLayout(this.context);
        rewardRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rewardRow.setOrientation(LinearLayout.HORIZONTAL);
        rewardRow.setGravity(Gravity.CENTER_VERTICAL);
        ImageView paybackIcon = new ImageView(this.context);
        layoutParams = new LayoutParams(DisplayUtils.dpToPx(this.context, 16), DisplayUtils.dpToPx(this.context, 18));
        paybackIcon.setImageResource(R.drawable.lottemem_payback);
        layoutParams.rightMargin = DisplayUtils.dpToPx(this.context, 6);
        paybackIcon.setLayoutParams(layoutParams);
        rewardRow.addView(paybackIcon);
        TextView rewardText = new TextView(this.context);
        // The 26dp reward text also has weight 1 with zero width, so it fills the rest of the
        // reward row after the 16 by 18dp payback icon and its 6dp gap.
        rewardText.setLayoutParams(new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(this.context, 26), 1.0f));
        rewardText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rewardRow.addView(rewardText);
        titleColumn.addView(rewardRow);
        contentRow.addView(titleColumn);
        compactCard.addView(contentRow);
        // height now holds the scaled banner height for the screen width and is used directly as a
        // layout size, without another dpToPx.
        height = scaledHeight(DisplayUtils.getScreenWidth());
        LinearLayout bannerCard = new LinearLayout(this.context);
        // The banner card stacks 6dp extra, the banner and the 80dp info row: at density 3 with a
        // banner of 564 that is 18 + 564 + 240 = 822.
        LayoutParams layoutParams4 = new LayoutParams(LayoutParams.MATCH_PARENT, (DisplayUtils.dpToPx(this.context, 6) + height) + DisplayUtils.dpToPx(this.context, 80));
        layoutParams4.topMargin = DisplayUtils.dpToPx(this.context, 16);
        bannerCard.setLayoutParams(layoutParams4);
        bannerCard.setBackgroundColor(Color.parseColor("#ffffff"));
        bannerCard.setBackgroundResource(R.drawable.lottemem_card_round_bg);
        bannerCard.setOrientation(LinearLayout.VERTICAL);
        bannerImage = new RoundImageView(this.context, DisplayUtils.dpToPx(this.context, 0));
        // The image height is the scaled value while its width follows the card, so the 720:376
        // box holds when the card is as wide as the screen.
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams5.gravity = Gravity.CENTER;
        bannerImage.setLayoutParams(layoutParams5);
        bannerCard.addView(bannerImage);
        LinearLayout bannerInfoRow = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 80));
        layoutParams6.leftMargin = DisplayUtils.dpToPx(this.context, 16);
        layoutParams6.rightMargin = DisplayUtils.dpToPx(this.context, 16);
        layoutParams6.gravity = Gravity.CENTER_VERTICAL;
        bannerInfoRow.setLayoutParams(layoutParams6);
        bannerInfoRow.setGravity(Gravity.CENTER_VERTICAL);
        bannerInfoRow.setOrientation(LinearLayout.HORIZONTAL);
        bannerInfoRow.setBackgroundColor(Color.parseColor("#ffffff"));
        bannerCard.addView(bannerInfoRow);
        LinearLayout textColumn = new LinearLayout(this.context);
        // Zero width with weight 1 lets the text column take what the fixed 99 by 42dp reward
        // view, added after it, leaves at the row's right end.
        layoutParams6 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams6.rightMargin = DisplayUtils.dpToPx(this.context, 14);
        layoutParams6.gravity = Gravity.CENTER_VERTICAL;
        textColumn.setLayoutParams(layoutParams6);
        textColumn.setGravity(Gravity.CENTER_VERTICAL);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        bannerInfoRow.addView(textColumn);
        TextView bannerTitleView = new TextView(this.context);
        // The banner title is a single line in an 18dp box with 6dp below it, then comes a 16dp
        // subtitle row: 18 + 6 + 16 = 40dp, centred vertically in the 80dp row.
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 18));
        layoutParams7.bottomMargin = DisplayUtils.dpToPx(this.context, 6);
        bannerTitleView.setSingleLine();
        bannerTitleView.setLayoutParams(layoutParams7);
        textColumn.addView(bannerTitleView);
        LinearLayout bannerSubtitleRow = new LinearLayout(this.context);
        layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 16));
        layoutParams7.gravity = Gravity.CENTER_VERTICAL;
        bannerSubtitleRow.setGravity(Gravity.CENTER_VERTICAL);
        bannerSubtitleRow.setLayoutParams(layoutParams7);
        bannerSubtitleRow.setOrientation(LinearLayout.HORIZONTAL);
        textColumn.addView(bannerSubtitleRow);
        TextView bannerSubtitleView = new TextView(this.context);
        bannerSubtitleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.context, 16)));
        bannerSubtitleView.setGravity(Gravity.CENTER);
        bannerSubtitleView.setSingleLine();
        bannerSubtitleView.setIncludeFontPadding(false);
        bannerSubtitleRow.addView(bannerSubtitleView);
        TextView textView6 = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.context, 16));
        layoutParams8.leftMargin = DisplayUtils.dpToPx(this.context, 4);
        textView6.setSingleLine();
        textView6.setIncludeFontPadding(false);
        textView6.setLayoutParams(layoutParams8);
        textView6.setGravity(Gravity.CENTER);
        textView6.setSingleLine();
        TextView textView7 = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.context, 18));
        layoutParams9.leftMargin = DisplayUtils.dpToPx(this.context, 2);
        textView7.setSingleLine();
        textView7.setIncludeFontPadding(false);
        textView7.setLayoutParams(layoutParams9);
        textView7.setGravity(Gravity.CENTER);
        textView7.setSingleLine();
        TextView bannerRewardView = new TextView(this.context);
        bannerRewardView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 99), DisplayUtils.dpToPx(this.context, 42)));
        bannerRewardView.setGravity(Gravity.CENTER);
        bannerInfoRow.addView(bannerRewardView);
        // Ids are assigned after the tree is built, and these exact values are what the code
        // filling the item looks up.
        compactCard.setId(0);
        contentRow.setId(1);
        roundImageView.setId(2);
        titleColumn.setId(3);
        titleView.setId(4);
        subtitleView.setId(5);
        rewardRow.setId(6);
        rewardText.setId(7);
        paybackIcon.setId(8);
        // The compact card is added first and the banner card second, so in this FrameLayout the
        // banner card is drawn over the compact card where they overlap.
        addView(compactCard);
        bannerCard.setId(100);
        bannerImage.setId(101);
        bannerTitleView.setId(102);
        bannerSubtitleView.setId(103);
        bannerRewardView.setId(106);
        addView(bannerCard);
    }
}
