// Stand-in for the AdPopcorn SDK's campaign card (not the vendor's code): the offer row views with the ids the list adapter looks up, and a featured card.
package com.igaworks.adpopcorn.renewal.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.model.Campaign2;

public class CampaignCardView extends LinearLayout {

    private final TextView titleView;
    private final TextView rewardView;
    private final RoundImageView iconView;

    private CampaignCardView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int icon = Math.round(56 * context.getResources().getDisplayMetrics().density);
        iconView = new RoundImageView(context, icon / 5);
        addView(iconView, new LayoutParams(icon, icon));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#212529"));
        texts.addView(titleView);
        rewardView = new TextView(context);
        rewardView.setTextColor(Color.parseColor("#009BFF"));
        texts.addView(rewardView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setBackgroundColor(Color.WHITE);
    }

    /** A featured card placed the given number of pixels below the top. */
    public static CampaignCardView createWithTopMargin(Context context, int topMargin) {
        CampaignCardView card = new CampaignCardView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        card.setLayoutParams(params);
        return card;
    }

    /** Shows the campaign on the card. */
    public void bind(CampaignCardView card, Context context, Campaign2 campaign, boolean compact, boolean customViewMode, int position) {
        update(card, campaign);
        ImageLoader2.loadImage(context, campaign.getIconUrl(), card.iconView, 0, 0, null);
    }

    public void update(CampaignCardView card, Campaign2 campaign) {
        card.titleView.setText(campaign.getTitle());
        card.rewardView.setText(campaign.getRewardQuantity() + " " + campaign.getRewardUnit());
    }

    /**
     * An offer row: root row (0) with an icon wrapper (7) holding the icon background (2) and an icon container (3)
     * with the icon (1), then title (4), subtitle (5) and price (6); and a banner row (100) with image (101),
     * title (102), subtitle (103) and button (106).
     */
    public static View createListItem(Context context, boolean compactMode) {
        float density = context.getResources().getDisplayMetrics().density;
        int icon = Math.round(56 * density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);

        LinearLayout root = new LinearLayout(context);
        root.setId(0);
        root.setOrientation(HORIZONTAL);
        FrameLayout iconWrapper = new FrameLayout(context);
        iconWrapper.setId(7);
        ImageView iconBackground = new ImageView(context);
        iconBackground.setId(2);
        iconWrapper.addView(iconBackground, new FrameLayout.LayoutParams(icon, icon));
        LinearLayout iconContainer = new LinearLayout(context);
        iconContainer.setId(3);
        RoundImageView offerIcon = new RoundImageView(context, icon / 5);
        offerIcon.setId(1);
        iconContainer.addView(offerIcon, new LayoutParams(icon, icon));
        iconWrapper.addView(iconContainer);
        root.addView(iconWrapper);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(textView(context, 4));
        texts.addView(textView(context, 5));
        root.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        root.addView(textView(context, 6));
        item.addView(root);

        LinearLayout banner = new LinearLayout(context);
        banner.setId(100);
        banner.setOrientation(VERTICAL);
        banner.setVisibility(GONE);
        ImageView bannerImage = new ImageView(context);
        bannerImage.setId(101);
        banner.addView(bannerImage, new LayoutParams(LayoutParams.MATCH_PARENT, compactMode ? icon * 2 : icon * 3));
        banner.addView(textView(context, 102));
        banner.addView(textView(context, 103));
        banner.addView(textView(context, 106));
        item.addView(banner);
        return item;
    }

    private static TextView textView(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        return view;
    }
}
