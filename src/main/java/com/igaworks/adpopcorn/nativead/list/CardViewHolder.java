/*
 * Holds one campaign card's views and fills them from a Campaign plus StyleManager settings. The
 * constructor builds the CTA background and loads the optional reward icon once per holder, then
 * finds child views by the numeric ids CampaignPagerAdapter assigns. bind sets title, description,
 * CTA label, background, icon and image each time the holder is reused, and because the background
 * and icon live in fields, every bind on one holder reuses the same drawable objects.
 */
package com.igaworks.adpopcorn.nativead.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

public class CardViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private GradientDrawable ctaBackground;
    private TextView descView;
    private ImageView iconView;
    private TextView titleView;
    private TextView ctaView = null;
    private Drawable rewardIcon = null;

    public CardViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // In line mode the fill colour 16777215 is 0x00FFFFFF, whose alpha byte is zero, so only
        // the 1dp stroke in the style colour is visible; the colour is read as a string here but
        // as an int in the filled branch.
        if (StyleManager.getInstance().getBoolean("NATIVE_RCPM_CTA_BTN_LINE_TYPE")) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{16777215, 16777215});
            this.ctaBackground = gradientDrawable;
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            this.ctaBackground.setCornerRadius(DisplayUtils.dpToPx(context, 6));
            this.ctaBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            this.ctaBackground.setStroke(DisplayUtils.dpToPx(context, 1), Color.parseColor(StyleManager.getInstance().getString("NATIVE_RCPM_CTA_BTN_COLOR")));
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("NATIVE_RCPM_CTA_BTN_COLOR"), StyleManager.getInstance().getInt("NATIVE_RCPM_CTA_BTN_COLOR")});
            this.ctaBackground = gradientDrawable;
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            this.ctaBackground.setCornerRadius(DisplayUtils.dpToPx(context, 6));
            this.ctaBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        int rewardIconResId = StyleManager.getInstance().getInt("NATIVE_RCPM_CTA_REWARD_ICON_RESOURCE_ID");
        // -100 means no reward icon is configured, which leaves rewardIcon null so bind skips the
        // icon step.
        if (rewardIconResId != -100) {
            this.rewardIcon = context.getResources().getDrawable(rewardIconResId);
        }
        // view ids are the ones assigned in CampaignPagerAdapter.buildCardView()
        this.iconView = (ImageView) itemView.findViewById(0);
        LinearLayout textBoxView = (LinearLayout) itemView.findViewById(1);
        this.titleView = (TextView) itemView.findViewById(2);
        this.descView = (TextView) itemView.findViewById(3);
        this.ctaView = (TextView) itemView.findViewById(4);
    }

    public void bind(Campaign campaign) {
        // Missing text hides a view with INVISIBLE rather than GONE, so the view keeps its space
        // and the card layout does not shift.
        if (campaign.getTitle() != null) {
            this.titleView.setVisibility(View.VISIBLE);
            TextStyler.applyStyle(this.titleView, campaign.getTitle(), StyleManager.getInstance().getInt("NATIVE_RCPM_TITLE_TEXT_SIZE_DP"), StyleManager.getInstance().getInt("NATIVE_RCPM_TITLE_TEXT_COLOR"), null, 0, 1, TextUtils.TruncateAt.END, true);
        } else {
            this.titleView.setVisibility(View.INVISIBLE);
        }
        if (campaign.getDescription() != null) {
            this.descView.setVisibility(View.VISIBLE);
            TextStyler.applyStyle(this.descView, campaign.getDescription(), StyleManager.getInstance().getInt("NATIVE_RCPM_DESC_TEXT_SIZE_DP"), StyleManager.getInstance().getInt("NATIVE_RCPM_DESC_TEXT_COLOR"), null, 0, 1, TextUtils.TruncateAt.END, false);
        } else {
            this.descView.setVisibility(View.INVISIBLE);
        }
        // CTA label order: a completed campaign shows the completion text; otherwise the
        // campaign's ctaText is used, prefixed with "+quantity " only when the reward quantity is
        // positive; without ctaText the style default is always prefixed, even at zero. For
        // example reward 100 with ctaText "Install" gives "+100 Install", while reward 0 and no
        // ctaText gives "+0 " followed by the default text.
        if (campaign.isCompleted()) {
            TextStyler.applyStyle(this.ctaView, StyleManager.getInstance().getString("NATIVE_RCPM_CTA_COMPLETE_DEFAULT_TEXT"), 14, StyleManager.getInstance().getInt("NATIVE_RCPM_CTA_TEXT_COLOR"), null, 0, 1, TextUtils.TruncateAt.END, false);
        } else if (campaign.getCtaText() != null) {
            if (campaign.getRewardQuantity() <= 0) {
                TextStyler.applyStyle(this.ctaView, campaign.getCtaText(), 14, StyleManager.getInstance().getInt("NATIVE_RCPM_CTA_TEXT_COLOR"), null, 0, 1, TextUtils.TruncateAt.END, false);
            } else {
                TextStyler.applyStyle(this.ctaView, "+" + campaign.getRewardQuantity() + " " + campaign.getCtaText(), 14, StyleManager.getInstance().getInt("NATIVE_RCPM_CTA_TEXT_COLOR"), null, 0, 1, TextUtils.TruncateAt.END, false);
            }
        } else {
            String ctaDefaultText = StyleManager.getInstance().getString("NATIVE_RCPM_CTA_DEFAULT_TEXT");
            TextStyler.applyStyle(this.ctaView, "+" + campaign.getRewardQuantity() + " " + ctaDefaultText, 14, StyleManager.getInstance().getInt("NATIVE_RCPM_CTA_TEXT_COLOR"), null, 0, 1, TextUtils.TruncateAt.END, false);
        }
        // The CTA is made visible whichever label branch ran above.
        this.ctaView.setVisibility(View.VISIBLE);
        this.ctaView.setPadding(DisplayUtils.dpToPx(this.context, 12), 0, DisplayUtils.dpToPx(this.context, 12), 0);
        this.ctaView.setBackgroundDrawable(this.ctaBackground);
        try {
            // setCompoundDrawables draws with the drawable's own bounds, so setBounds must run
            // first; the width and height come from the style in dp.
            if (this.rewardIcon != null) {
                APSize iconSize = StyleManager.getInstance().getSize("NATIVE_RCPM_CTA_REWARD_ICON_RESOURCE_SIZE");
                this.rewardIcon.setBounds(0, 0, DisplayUtils.dpToPx(this.context, iconSize.width), DisplayUtils.dpToPx(this.context, iconSize.height));
                this.ctaView.setCompoundDrawables(this.rewardIcon, null, null, null);
                this.ctaView.setCompoundDrawablePadding(DisplayUtils.dpToPx(this.context, 4));
            }
        } catch (Exception e) {
        }
        // The campaign image goes into the view with id 0 that the adapter placed at the top of
        // the card.
        ImageLoader2.loadImage(this.context, campaign.getImageUrl(), this.iconView, 0, 0, null);
    }
}
