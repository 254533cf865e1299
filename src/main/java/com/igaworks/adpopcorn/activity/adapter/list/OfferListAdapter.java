/*
 * Binds a list of Campaign2 offers to list rows, drawing each row either as a banner card (when
 * listType is 2) or as an icon row (for any other listType). The constructor builds one button
 * background and one text-color state list, and every row's button reuses them. getView builds a
 * row only when no recycled view is given, caches its child views in a ViewHolder kept as the
 * view's tag, and then refills texts, button label, margins and images on every call. For external
 * or sponsored campaigns it also sends impression URLs once per campaign object, through a
 * NetworkRequester that is created on first use. Each returned row is kept as a weak reference,
 * and recycleViews hands these to ViewRecycler and then drops the list, so recycleViews fits as
 * the last call on the adapter.
 */
package com.igaworks.adpopcorn.activity.adapter.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.internal.PrefManager;
import com.igaworks.adpopcorn.internal.net.NetworkRequester;
import com.igaworks.adpopcorn.activity.view.RoundImageView;
import com.igaworks.adpopcorn.activity.layout.offerwall.CampaignListItem;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows are read from this list by position; getCount treats a null list as empty, but getView
     * indexes it with no null check.
     */
    private List<Campaign2> items;
    /**
     * Built once in the constructor and set as the background of the button in every row, in both
     * layouts.
     */
    private StateListDrawable buttonBackground;
    private ColorStateList buttonTextColor;
    /**
     * Source of the button labels (default, participated, participated-alternate) and of the
     * fallback subtitle text.
     */
    private AppStrings callback;
    private boolean useIcon;
    /**
     * displayMode and compact are only passed to CampaignListItem.create, so they only affect rows
     * built from scratch.
     */
    private int displayMode;
    private int listType;
    private boolean compact;
    /**
     * A recycled convertView is added again each time getView returns it, so this list can hold
     * the same view several times. The references are weak, so holding a row here does not keep it
     * in memory.
     */
    private List<WeakReference<View>> viewRefs = new ArrayList<>();

    public OfferListAdapter(Context context, List<Campaign2> items, AppStrings callback, boolean useIcon, int displayMode, int listType, boolean compact) {
        this.context = context;
        this.displayMode = displayMode;
        this.listType = listType;
        this.items = items;
        this.callback = callback;
        this.useIcon = useIcon;
        this.compact = compact;

        // The normal and pressed states use this style color; the disabled state uses a fixed
        // color instead.
        int buttonColor = StyleManager.getInstance().getColor("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR");
        // This corner radius is shared by all three state drawables, so the button keeps the same
        // shape in every state.
        float cr = DisplayUtils.dpToPx(context, 22.5f);

        // Both gradient stops use the same color, so the gradient draws as a flat fill.
        GradientDrawable base = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{buttonColor, buttonColor}
        );
        base.setShape(GradientDrawable.RECTANGLE);
        base.setCornerRadius(cr);
        base.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        GradientDrawable pressed = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{buttonColor, buttonColor}
        );
        pressed.setShape(GradientDrawable.RECTANGLE);
        // 204 of 255 is about 0.8, so the pressed button shows the base color at about 80 percent
        // opacity.
        pressed.setAlpha(204); // 80% alpha
        pressed.setCornerRadius(cr);
        pressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        GradientDrawable disabled = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xFF272558, 0xFF272558}
        );
        // 127 of 255 is about 0.5, so the disabled color is drawn at half opacity.
        disabled.setAlpha(127); // 50% alpha
        disabled.setShape(GradientDrawable.RECTANGLE);
        disabled.setCornerRadius(cr);
        disabled.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // A StateListDrawable uses the first state that matches. Pressed is checked before
        // disabled, and WILD_CARD goes last as the default; if WILD_CARD were added first, it
        // would match every state and hide the other two.
        this.buttonBackground = new StateListDrawable();
        buttonBackground.addState(new int[]{android.R.attr.state_pressed}, pressed);
        buttonBackground.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        buttonBackground.addState(StateSet.WILD_CARD, base);

        // ColorStateList also takes the first matching entry. The empty state array matches any
        // state, so it must stay last. Pressed and default are both opaque white, and disabled is
        // white at half alpha.
        this.buttonTextColor = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{
                        Color.parseColor("#ffffff"), // 눌렸을 때
                        Color.parseColor("#80ffffff"), // 비활성화 (alpha 0.5의 ffffff)
                        Color.parseColor("#ffffff")  // 기본 상태
                }
        );
    }

    /**
     * Each weak reference is passed to ViewRecycler.recycle, including ones whose view has already
     * been collected and so return null. An exception stops the loop, leaving later views
     * unprocessed and the list neither cleared nor nulled. After a clean run the field is null, so
     * a second call does nothing.
     */
    public void recycleViews() {
        try {
            if (viewRefs != null) {
                for (WeakReference<View> ref : viewRefs) {
                    View v = ref.get();
                    ViewRecycler.recycle(v);
                }
                viewRefs.clear();
                viewRefs = null;
            }
        } catch (Exception e) {
            // no-op
        }
    }

    /**
     * Holds the child views of both layouts. Every row is built containing both, and getView
     * switches between them by visibility, so all sixteen fields are looked up for every new row.
     */
    public class ViewHolder {
        public LinearLayout normalLayout;
        public LinearLayout contentLayout;
        public RoundImageView iconView;
        public LinearLayout iconContainer;
        public TextView titleView;
        public TextView subtitleView;
        public TextView rewardView;
        public TextView actionButton;
        public ImageView iconImage;

        public LinearLayout bannerLayout;
        public ImageView bannerImage;
        public TextView bannerTitle;
        public TextView bannerSubtitle;
        public TextView bannerReward;
        public TextView bannerExtra;
        public TextView bannerButton;
    }

    /**
     * Affects only later getView calls. Rows that already exist keep the layout CampaignListItem
     * built for the old listType, because create runs only when there is no convertView.
     */
    public void setListType(int i){
        listType = i;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed through the adapter: getItem always gives null and
        // getItemId always gives 0. Code that needs the campaign must read the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The position must be within the list; there is no bounds check here.
        Campaign2 campaign = items.get(position);
        final String imageUrl = campaign.getIconUrl();
        final String imageUrlBanner = campaign.getBannerImageUrl();
        String title = campaign.getTitle();

        final int campaignType = campaign.getCampaignType();

        // External or sponsored campaigns take their title, description, reward and image from the
        // getAd* fields and send impressions. All other campaigns use the regular fields.
        boolean isSpecialSubtypeCampaign = campaign.isExternalAd() || campaign.isSponsoredAd();
        final String campaignKey = campaign.getCampaignKey();

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // The third argument is always true here. useIcon, displayMode, listType and compact
            // are fixed at the moment the row is created.
            convertView = CampaignListItem.create(
                    context,
                    useIcon,
                    true,
                    displayMode,
                    listType,
                    compact
            );

            // These literal ids 0–8 and 100–106 must match the ids CampaignListItem gives its
            // children. A mismatch yields null or a ClassCastException when the views are used or
            // cast.
            holder.normalLayout = (LinearLayout) convertView.findViewById(0);
            holder.contentLayout = (LinearLayout) convertView.findViewById(1);
            holder.iconView = (RoundImageView) convertView.findViewById(2);
            holder.iconContainer = (LinearLayout) convertView.findViewById(3);
            holder.titleView = (TextView) convertView.findViewById(4);
            holder.subtitleView = (TextView) convertView.findViewById(5);
            holder.rewardView = (TextView) convertView.findViewById(6);
            holder.actionButton = (TextView) convertView.findViewById(7);
            holder.iconImage = (ImageView) convertView.findViewById(8);

            holder.bannerLayout = (LinearLayout) convertView.findViewById(100);
            holder.bannerImage = (ImageView) convertView.findViewById(101);
            holder.bannerTitle = (TextView) convertView.findViewById(102);
            holder.bannerSubtitle = (TextView) convertView.findViewById(103);
            holder.bannerReward = (TextView) convertView.findViewById(104);
            holder.bannerExtra = (TextView) convertView.findViewById(105);
            holder.bannerButton = (TextView) convertView.findViewById(106);

            convertView.setTag(holder);
        } else {
            // A recycled view is assumed to carry the ViewHolder this adapter set as its tag when
            // it created the row.
            holder = (ViewHolder) convertView.getTag();
        }

        String rewardText = "";
        try {
            // The pattern groups digits by thousands, so a reward of 12345 becomes "12,345" (the
            // separator follows the default locale). If formatting throws, the raw value is
            // concatenated instead.
            rewardText = new DecimalFormat("###,###").format(campaign.getRewardQuantity());
        } catch (Exception e) {
            rewardText = campaign.getRewardQuantity() + "";
        }

        // In banner mode the icon layout is hidden, and only the banner views are filled below.
        if(listType == 2){
            holder.normalLayout.setVisibility(View.GONE);
            holder.bannerLayout.setVisibility(View.VISIBLE);

            // On SDK levels above 21, the banner's content is clipped to the layout's outline.
            if(android.os.Build.VERSION.SDK_INT > 21){
                holder.bannerLayout.setClipToOutline(true);
            }

            FrameLayout.LayoutParams p;
            // Only the first row gets a 20dp top margin. Every row has a 20dp bottom margin, so
            // rows 0 and 1 are 20dp apart rather than 40dp, and row 0 still has 20dp above it.
            if (position == 0) {
                // The cast assumes bannerLayout sits in a FrameLayout. The params object is
                // changed in place and then set again so the new margins are applied.
                p = (FrameLayout.LayoutParams) holder.bannerLayout.getLayoutParams();
                p.leftMargin = DisplayUtils.dpToPx(context, 20);
                p.rightMargin = DisplayUtils.dpToPx(context, 20);
                p.topMargin = DisplayUtils.dpToPx(context, 20);
                p.bottomMargin = DisplayUtils.dpToPx(context, 20);

            } else {
                p = (FrameLayout.LayoutParams) holder.bannerLayout.getLayoutParams();
                p.leftMargin = DisplayUtils.dpToPx(context, 20);
                p.rightMargin = DisplayUtils.dpToPx(context, 20);
                p.bottomMargin = DisplayUtils.dpToPx(context, 20);
                p.topMargin = DisplayUtils.dpToPx(context, 0);
            }

            holder.bannerLayout.setLayoutParams(p);
            if (isSpecialSubtypeCampaign) {
                TextStyler.setStyledText(
                        holder.bannerTitle, campaign.getAdTitle(), 16,
                        Color.parseColor("#000000"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, false);

                // A space is appended after the description before it is styled.
                TextStyler.setStyledText(
                        holder.bannerSubtitle, (campaign.getAdDescription()) + " ", 14,
                        Color.parseColor("#6c757d"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, false);

                String rewardTextBanner = "";
                try {
                    // The ad reward uses the same thousands grouping and the same fallback as the
                    // regular reward.
                    rewardTextBanner = new DecimalFormat("###,###").format(campaign.getAdReward());
                } catch (Exception e) {
                    rewardTextBanner = campaign.getAdReward() + "";
                }

                TextStyler.setStyledText(
                        holder.bannerReward, rewardTextBanner, 12,
                        StyleManager.getInstance().getColor("FEED_OFFERWALL_LIST_REWARD_TEXT_COLOR"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, true);

                TextStyler.setStyledText(
                        holder.bannerExtra, campaign.getRewardUnitName(), 12,
                        StyleManager.getInstance().getColor("FEED_OFFERWALL_LIST_REWARD_TEXT_COLOR"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, true);

                // Sponsored and external banners always show the default button label;
                // participation is not checked here.
                TextStyler.setStyledText(
                        holder.bannerButton, callback.defaultButtonText, 11,
                        Color.parseColor("#ffffff"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, false);

                holder.bannerButton.setBackgroundDrawable(buttonBackground);
                // The old drawable is cleared before the load, so a recycled banner does not show
                // the previous campaign's image while the new one loads.
                holder.bannerImage.setTag(campaign.getAdImageUrl());
                holder.bannerImage.setImageDrawable(null);
                ImageLoader2.loadImage(context, campaign.getAdImageUrl(), holder.bannerImage, 0, 0, null);

                // The flag is set before any request is sent, so binding this row again while
                // scrolling does not resend the impression. The flag lives on the Campaign2
                // object, so a list built from new objects reports again.
                if(!campaign.isImpressionSent()){
                    // report the impression once per campaign
                    campaign.setImpressionSent(true);
                    // Created on the first impression and then reused for the rest of this
                    // adapter's life, by both layouts.
                    if(requester == null){
                        requester = new NetworkRequester(context);
                    }
                    for(String campaingImpressionUrl : campaign.getImpressionUrls()){
                        // One request is sent per impression URL, and the empty listener means
                        // every response is ignored.
                        requester.request(14, campaingImpressionUrl, "",
                                new NetworkRequester.NetResponseListener() {
                                    @Override
                                    public void onNetResponseListener(int s, ApiResponse e) {

                                    }
                                });
                    }
                }

            } else {
                // Regular banners use the banner title at 13sp, not the ad title at 16sp.
                TextStyler.setStyledText(
                        holder.bannerTitle, campaign.getBannerTitle(), 13,
                        Color.parseColor("#000000"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, false);

                TextStyler.setStyledText(
                        holder.bannerSubtitle, (campaign.getDescription()) + " ", 12,
                        Color.parseColor("#8c8c8c"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, false);

                TextStyler.setStyledText(
                        holder.bannerReward, rewardText, 12,
                        StyleManager.getInstance().getColor("FEED_OFFERWALL_LIST_REWARD_TEXT_COLOR"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, true);

                TextStyler.setStyledText(
                        holder.bannerExtra, campaign.getRewardUnitName(), 12,
                        StyleManager.getInstance().getColor("FEED_OFFERWALL_LIST_REWARD_TEXT_COLOR"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, true);

                // The participation flag is read from preferences under "participateFlag" for this
                // campaign key, and defaults to false. For example, a type 25 campaign with no
                // stored flag falls through to the default label.
                String s = null;

                // campaign types 7, 23 and 25 show another label once the user has participated
                if ((campaignType == 7 || campaignType == 23) &&
                        PrefManager.getInstance().getBoolean(context, "participateFlag", campaignKey, false)) {
                    s = callback.participatedButtonText;
                } else if (campaignType == 25 &&
                        PrefManager.getInstance().getBoolean(context, "participateFlag", campaignKey, false)) {
                    s = callback.participatedAltButtonText;
                } else {
                    s = callback.defaultButtonText;
                }

                TextStyler.setStyledText(
                        holder.bannerButton, s, 11,
                        Color.parseColor("#ffffff"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                        TextUtils.TruncateAt.END, false);

                holder.bannerButton.setBackgroundDrawable(buttonBackground);
                holder.bannerImage.setTag(imageUrlBanner);
                holder.bannerImage.setImageDrawable(null);
                ImageLoader2.loadImage(context, imageUrlBanner, holder.bannerImage, 0, 0, null);
            }
        } else {
            // Any listType other than 2 draws the icon row and hides the banner layout.
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.bannerLayout.setVisibility(View.GONE);
            // The icon container background is reset to transparent on every bind, so a recycled
            // row does not keep an earlier color.
            holder.iconContainer.setBackgroundColor(0x00000000);
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundColor(StyleManager.getInstance().getColor("CAMPAIGN_LIST_BG_COLOR"));

            // Both casts assume these views sit in LinearLayouts. The params are changed in place
            // and then set again below.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            LinearLayout.LayoutParams iconP = (LinearLayout.LayoutParams) holder.iconImage.getLayoutParams();

            // Even positions get a 20dp left margin and no right margin; odd positions get the
            // reverse. For example, position 3 gets left 0 and right 20dp, on both the content and
            // the icon image.
            if(position % 2 == 0){
                p.leftMargin = DisplayUtils.dpToPx(context,20);
                p.rightMargin = DisplayUtils.dpToPx(context,0);
                iconP.leftMargin = DisplayUtils.dpToPx(context,20);
                iconP.rightMargin = DisplayUtils.dpToPx(context,0);
            } else {
                p.leftMargin = DisplayUtils.dpToPx(context,0);
                p.rightMargin = DisplayUtils.dpToPx(context,20);
                iconP.leftMargin = DisplayUtils.dpToPx(context,0);
                iconP.rightMargin = DisplayUtils.dpToPx(context,20);
            }

            holder.iconImage.setLayoutParams(iconP);
            holder.contentLayout.setLayoutParams(p);

            String s = null;

            // This is the same label rule as the regular banner. Here it also applies to sponsored
            // and external campaigns, which in banner mode always get the default label.
            if ((campaignType == 7 || campaignType == 23) &&
                    PrefManager.getInstance().getBoolean(context, "participateFlag", campaignKey, false)) {
                s = callback.participatedButtonText;
            } else if (campaignType == 25 &&
                    PrefManager.getInstance().getBoolean(context, "participateFlag", campaignKey, false)) {
                s = callback.participatedAltButtonText;
            } else {
                s = callback.defaultButtonText;
            }

            TextStyler.setStyledText(
                    holder.actionButton, s, 11,
                    Color.parseColor("#ffffff"), null,
                    TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                    TextUtils.TruncateAt.END, false);

            holder.actionButton.setBackgroundDrawable(buttonBackground);
            // Applied after the styled-text call, so these state-dependent colors replace the
            // single white given there.
            holder.actionButton.setTextColor(buttonTextColor);

            if (isSpecialSubtypeCampaign) {
                TextStyler.setStyledText(
                        holder.titleView, campaign.getAdTitle(), 13,
                        Color.parseColor("#000000"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 2,
                        TextUtils.TruncateAt.END, false);

                TextStyler.setStyledText(
                        holder.subtitleView, (campaign.getAdDescription()), 11,
                        Color.parseColor("#8c8c8c"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 1,
                        TextUtils.TruncateAt.END, false);

                // Both branches clear any color filter left on the icon from an earlier bind of
                // this recycled view.
                holder.iconView.clearColorFilter();

                // Fresh params are built on every bind, fixing the subtitle height at 16dp with a
                // 6dp right margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dpToPx(context, 16)
                );
                lp.rightMargin = DisplayUtils.dpToPx(context, 6);
                holder.subtitleView.setLayoutParams(lp);

                // This replaces the regular reward text computed above, so the reward line further
                // down shows the ad reward for these campaigns.
                try {
                    rewardText = new DecimalFormat("###,###").format(campaign.getAdReward());
                } catch (Exception e) {
                    rewardText = campaign.getAdReward() + "";
                }

                // The same once-only impression reporting as in banner mode; it shares the flag on
                // the campaign and the lazily created requester.
                if(!campaign.isImpressionSent()){
                    // report the impression once per campaign
                    campaign.setImpressionSent(true);
                    if(requester == null){
                        requester = new NetworkRequester(context);
                    }
                    for(String campaingImpressionUrl : campaign.getImpressionUrls()){
                        requester.request(14, campaingImpressionUrl, "",
                                new NetworkRequester.NetResponseListener() {
                                    @Override
                                    public void onNetResponseListener(int s, ApiResponse e) {

                                    }
                                });
                    }
                }

            } else {
                TextStyler.setStyledText(
                        holder.titleView, title, 14,
                        Color.parseColor("#000000"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 2,
                        TextUtils.TruncateAt.END, false);

                // An empty description is replaced by the callback's default subtitle text.
                String s1 = campaign.getDescription();
                if (s1.isEmpty())
                    s1 = callback.defaultSubtitleText;
                TextStyler.setStyledText(
                        holder.subtitleView, s1, 12,
                        Color.parseColor("#8c8c8c"), null,
                        TextView.AUTO_SIZE_TEXT_TYPE_NONE, 1,
                        TextUtils.TruncateAt.END, false);

                holder.iconView.clearColorFilter();

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dpToPx(context, 16)
                );
                lp.rightMargin = DisplayUtils.dpToPx(context, 6);
                holder.subtitleView.setLayoutParams(lp);

            }

            // The formatted amount and the unit name are joined with no separator, so 12345 with
            // unit "P" shows as "12,345P".
            TextStyler.setStyledText(
                    holder.rewardView, rewardText + "" + campaign.getRewardUnitName(), 12,
                    StyleManager.getInstance().getColor("FEED_OFFERWALL_LIST_REWARD_TEXT_COLOR"), null,
                    TextView.AUTO_SIZE_TEXT_TYPE_NONE, 0,
                    TextUtils.TruncateAt.END, true);

            // The icon always comes from getIconUrl, even for sponsored and external campaigns. It
            // is cleared first so a recycled row does not show the previous icon.
            holder.iconView.setTag(imageUrl);
            holder.iconView.setImageDrawable(null);
            // The icon size comes from the style in dp and is converted to pixels before being
            // passed as the load size.
            APSize cs = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
            ImageLoader2.loadImage(context, imageUrl, holder.iconView,
                    DisplayUtils.dpToPx(context, cs.getWidth()), DisplayUtils.dpToPx(context, cs.getHeight()), null);
        }

        // tracked so recycleViews() can release it later
        viewRefs.add(new WeakReference<>(convertView));

        return convertView;
    }

    /**
     * Stays null until the first impression is sent, in either layout, and is shared by all later
     * rows.
     */
    private NetworkRequester requester;

}
