/*
 * Turns a list of Campaign2 records into list rows for an Android adapter view. The constructor
 * builds shared GradientDrawable backgrounds from StyleManager style keys once. getView then
 * either builds a row with CampaignItemView.create and caches its children in a ViewHolder tag, or
 * reuses a recycled row. It then fills either the feed layout (view type 2) or the standard layout
 * with special, coming-soon or regular campaign content. Coming-soon rows fire their impression
 * URLs once per campaign through a NetworkRequester that is created lazily. Every row returned is
 * tracked by weak reference, so releaseViews can hand the rows to ViewRecycler and then drop the
 * tracking list.
 */
package com.igaworks.adpopcorn.activity.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.layout.component.CampaignItemView;
import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.network.request.NetworkRequester;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CampaignListAdapter extends BaseAdapter {

    /**
     * Used for dp-to-pixel conversion, row creation, image loading and building the
     * NetworkRequester.
     */
    private Context context;
    /**
     * Read by position in getView; a null list makes getCount report zero rows.
     */
    private List<Campaign2> campaigns;
    private boolean showComingSoon;
    /**
     * Supplies completedText and rewardUnitText for the feed reward labels.
     */
    private AppStrings callback;
    private int listType;
    /**
     * Passed to CampaignItemView.create when a row is built, and checked again on every getView
     * call to pick the feed (2) or standard branch; the constructor also checks it against 4 when
     * styling the reward drawables.
     */
    private int viewType;
    private boolean isFeed;
    private GradientDrawable rewardStrokeDrawable;      //포인트액 테두리
    private GradientDrawable rewardBgDrawable;          //포인트액 내부 bg_color
    /**
     * Pill-shaped coming-soon badge background; its corner radius is half the badge height.
     */
    private GradientDrawable comingSoonBadgeDrawable;
    private GradientDrawable rewardViewDrawable;
    
    /**
     * The top/bottom pairs below share one corner radius: "Top" variants round only their upper
     * corners and "Bottom" variants only their lower corners, so two stacked views can form one
     * rounded card.
     */
    private GradientDrawable titleTopBgDrawable;
    private GradientDrawable titleBottomBgDrawable;
    private GradientDrawable comingSoonTopBgDrawable;
    private GradientDrawable comingSoonBottomBgDrawable;
    private GradientDrawable offerwallButtonDrawable;
    private GradientDrawable offerwallButtonStrokeDrawable;
    /**
     * Created on the first coming-soon impression and reused for later ones.
     */
    private NetworkRequester requester;
    
    /**
     * Weak references let the adapter track every row it hands out without keeping those rows
     * alive after the list drops them.
     */
    private List<WeakReference<View>> viewRefs = new ArrayList<>();

    /**
     * Passes each tracked row to ViewRecycler, including refs whose view has already been
     * collected and so yields null. Then it clears and nulls the list. Any exception is swallowed,
     * so a failure part way through leaves the rest of the list unprocessed. Once the list is
     * null, a second call does nothing.
     */
    public void releaseViews() {
        try {
            if (this.viewRefs != null) {
                for (WeakReference<View> ref : this.viewRefs) {
                    View v = ref.get();
                    ViewRecycler.recycle(v);
                }
                this.viewRefs.clear();
                this.viewRefs = null;
            }
        } catch (Exception e) {}
        
    }
    
    /**
     * Builds every shared drawable up front so getView only assigns them. StyleManager must
     * already hold every style key read here. Color.parseColor throws IllegalArgumentException on
     * a malformed color string, and that exception would leave the constructor.
     */
    public CampaignListAdapter(Context context, List<Campaign2> campaigns, AppStrings callback, boolean showComingSoon, int listType, int viewType, boolean isFeed) {
        this.context = context;
        this.listType = listType;
        this.viewType = viewType;
        this.campaigns = campaigns;
        this.callback = callback;
        this.showComingSoon = showComingSoon;
        this.isFeed = isFeed;

        // For view types other than 4 the stroke drawable is a transparent rectangle outlined in
        // the line color. For type 4 both drawables are filled with that color and have no
        // outline.
        if (viewType != 4) {
            this.rewardStrokeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
            this.rewardStrokeDrawable.setShape(GradientDrawable.RECTANGLE);
            this.rewardStrokeDrawable.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
            this.rewardStrokeDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            this.rewardStrokeDrawable.setStroke(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP")), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));
            this.rewardBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR"), StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")});
            this.rewardBgDrawable.setShape(GradientDrawable.RECTANGLE);
            this.rewardBgDrawable.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
            this.rewardBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            this.rewardBgDrawable.setStroke(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP")), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));
        } else {
            this.rewardStrokeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR"), StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")});
            this.rewardStrokeDrawable.setShape(GradientDrawable.RECTANGLE);
            this.rewardStrokeDrawable.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
            this.rewardStrokeDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            this.rewardBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR"), StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")});
            this.rewardBgDrawable.setShape(GradientDrawable.RECTANGLE);
            this.rewardBgDrawable.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
            this.rewardBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }

        
        // The badge height is read in dp and converted to pixels before it is halved for the
        // corner radius.
        APSize comingSoonBadgeViewSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_COMING_SOON_BADGE_SIZE");

        this.comingSoonBadgeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("COMING_SOON_BADGE_COLOR"), StyleManager.getInstance().getInt("COMING_SOON_BADGE_COLOR")});
        this.comingSoonBadgeDrawable.setShape(GradientDrawable.RECTANGLE);
        // Half the pixel height as the radius turns both short sides into semicircles; for
        // example, a 40 px tall badge gets a 20 px radius.
        this.comingSoonBadgeDrawable.setCornerRadius(DisplayUtils.dpToPx(context, comingSoonBadgeViewSize.getHeight()) / 2);
        this.comingSoonBadgeDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.comingSoonBadgeDrawable.setStroke(DisplayUtils.dpToPx(context, 1), Color.parseColor(StyleManager.getInstance().getString("COMING_SOON_BADGE_LINE_COLOR")));



        this.rewardViewDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        this.rewardViewDrawable.setShape(GradientDrawable.RECTANGLE);
        this.rewardViewDrawable.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
        this.rewardViewDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.rewardViewDrawable.setStroke(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP")), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));

        // One radius, converted from dp, serves all four title and coming-soon backgrounds, so
        // their corners match.
        int cornerRadius = DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_CORNER_ROUND_DP"));
        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Nonzero values in the first four slots round only the top two corners.
        float[] radius = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        this.titleTopBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("CAMPAIGN_LIST_BG_COLOR"), StyleManager.getInstance().getInt("CAMPAIGN_LIST_BG_COLOR")});
        this.titleTopBgDrawable.setShape(GradientDrawable.RECTANGLE);
        this.titleTopBgDrawable.setCornerRadii(radius);
        this.titleTopBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Nonzero values in the last four slots round only the bottom-right and bottom-left
        // corners.
        radius = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        this.titleBottomBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("CAMPAIGN_LIST_BG_COLOR"), StyleManager.getInstance().getInt("CAMPAIGN_LIST_BG_COLOR")});
        this.titleBottomBgDrawable.setShape(GradientDrawable.RECTANGLE);
        this.titleBottomBgDrawable.setCornerRadii(radius);
        this.titleBottomBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        
        // Same top-only rounding as the title background, but filled with the coming-soon layout
        // color.
        radius = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        this.comingSoonTopBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("COMING_SOON_LAYOUT_BG_COLOR"), StyleManager.getInstance().getInt("COMING_SOON_LAYOUT_BG_COLOR")});
        this.comingSoonTopBgDrawable.setShape(GradientDrawable.RECTANGLE);
        this.comingSoonTopBgDrawable.setCornerRadii(radius);
        this.comingSoonTopBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        radius = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        this.comingSoonBottomBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("COMING_SOON_LAYOUT_BG_COLOR"), StyleManager.getInstance().getInt("COMING_SOON_LAYOUT_BG_COLOR")});
        this.comingSoonBottomBgDrawable.setShape(GradientDrawable.RECTANGLE);
        this.comingSoonBottomBgDrawable.setCornerRadii(radius);
        this.comingSoonBottomBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        

        // Solid feed reward button: filled with the feed button color and rounded 8 dp. getView
        // assigns this same instance to every feed reward view.
        this.offerwallButtonDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("FEED_OFFERWALL_BTN_COLOR"), StyleManager.getInstance().getInt("FEED_OFFERWALL_BTN_COLOR")});
        this.offerwallButtonDrawable.setShape(GradientDrawable.RECTANGLE);
        this.offerwallButtonDrawable.setCornerRadius(DisplayUtils.dpToPx(context, 8));
        this.offerwallButtonDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Outlined variant of the feed button: transparent fill, 3 dp corners and a 1 dp border in
        // the button color.
        this.offerwallButtonStrokeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        this.offerwallButtonStrokeDrawable.setShape(GradientDrawable.RECTANGLE);
        this.offerwallButtonStrokeDrawable.setCornerRadius(DisplayUtils.dpToPx(context, 3));
        this.offerwallButtonStrokeDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.offerwallButtonStrokeDrawable.setStroke(DisplayUtils.dpToPx(context, 1), Color.parseColor(StyleManager.getInstance().getString("FEED_OFFERWALL_BTN_COLOR")));

    }

    /**
     * Changes only the branch getView takes from now on. Rows already built keep the structure
     * CampaignItemView.create gave them for the earlier type.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    
    @Override
    public int getCount() {
        // A null campaign list counts as empty rather than failing.
        if (this.campaigns == null) {
            return 0;
        }
        return this.campaigns.size();
    }

    /**
     * No item object is exposed; getView reads the campaign straight from the list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Cached child views stored as each row's tag, so a recycled row skips the id lookups. It
     * holds both the standard and the feed widgets because getView toggles the visibility of both
     * layouts on every row.
     */
    public class ViewHolder {
        public LinearLayout rootLayout;
        public LinearLayout contentLayout;
        public LinearLayout rewardLayout;
        public RoundImageView appIcon;
        public TextView titleView;
        public TextView subtitleView;
        public TextView rewardText;

        public LinearLayout feedLayout;
        public ImageView feedIcon;
        public TextView feedTitleView;
        public TextView feedSubtitleView;
        public TextView feedRewardView;
    }

    /**
     * Builds or reuses a row, then rewrites every visible field so no content carries over from
     * the campaign the row showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        String iconUrl;

        // position must lie within the campaign list; the list itself is not null-checked here.
        Campaign2 c = this.campaigns.get(position);

        iconUrl = c.getIconUrl();

        String title = c.getTitle();
        String subTitle = c.getSubTitle();
        c.getBadgeText();
        // The badge color string is parsed through TextStyler, and a fresh pill drawable is built
        // for every call rather than shared.
        int color = TextStyler.parseColor(c.getBadgeColor());
        // Both the coming-soon and the upcoming flag route a campaign into the coming-soon
        // content.
        boolean isComingSoon = c.isComingSoon() || c.isUpcoming();
        boolean special = c.isSpecial();
        APSize badgeSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_BADGE_SIZE");
        GradientDrawable badgeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
        badgeDrawable.setShape(GradientDrawable.RECTANGLE);
        badgeDrawable.setCornerRadius(DisplayUtils.dpToPx(this.context, badgeSize.getHeight()) / 2);
        badgeDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // A new row is built only when the list offers no recycled view.
        if (convertView == null) {
            holder = new ViewHolder();
            view = CampaignItemView.create(this.context, this.showComingSoon, true, this.listType, this.viewType, this.isFeed);

            // These numeric ids must match the ids CampaignItemView.create assigns. A wrong id
            // yields null, and a view of another type makes the cast throw ClassCastException.
            holder.rootLayout = (LinearLayout)view.findViewById(0);
            holder.contentLayout = (LinearLayout)view.findViewById(1);
            holder.appIcon = (RoundImageView)view.findViewById(2);
            holder.rewardLayout = (LinearLayout)view.findViewById(3);
            holder.titleView = (TextView)view.findViewById(4);
            holder.subtitleView = (TextView)view.findViewById(5);
            LinearLayout rewardView = (LinearLayout)view.findViewById(6);
            holder.rewardText = (TextView)view.findViewById(7);
            ImageView rewardArrow = (ImageView)view.findViewById(8);


            holder.feedLayout = (LinearLayout)view.findViewById(100);
            holder.feedIcon = (ImageView)view.findViewById(101);
            holder.feedTitleView = (TextView)view.findViewById(102);
            holder.feedSubtitleView = (TextView)view.findViewById(103);
            holder.feedRewardView = (TextView)view.findViewById(106);

            // Storing the holder on the row lets later reuses of this row skip the lookups.
            view.setTag(holder);

        } else {
            view = convertView;
            // A recycled row is assumed to carry a ViewHolder tag set by this adapter.
            holder = (ViewHolder)view.getTag();
        }
        // Feed layout: the standard root is hidden and only the feed widgets are filled.
        if (this.viewType == 2) {
            holder.rootLayout.setVisibility(View.GONE);
            holder.feedLayout.setVisibility(View.VISIBLE);
            // setClipToOutline exists from API 21. The strict comparison applies it only from API
            // 22 up, so an API 21 device skips it.
            if (Build.VERSION.SDK_INT > 21) {
                holder.feedLayout.setClipToOutline(true);
            }
            // The special content takes priority over coming-soon when a campaign is both. In type
            // 2, a campaign that is neither shows its regular title, reward and icon.
            if (special) {
                TextStyler.setTextStyle(holder.feedTitleView, c.getSpecialTitle(), 16, Color.parseColor("#000000"), null, 0, 0, TextUtils.TruncateAt.END, false);
                TextStyler.setTextStyle(holder.feedSubtitleView, c.getSpecialDescription() + " ", 14, Color.parseColor("#626669"), null, 0, 0, TextUtils.TruncateAt.END, false);
                // DecimalFormat "###,###" groups thousands with the locale's separator, so 12345
                // becomes "12,345". If format throws, the value's plain string form is shown
                // instead.
                String adjAdgroupPriceStr;
                try {
                    adjAdgroupPriceStr = new DecimalFormat("###,###").format(c.getSpecialReward());
                } catch (Exception e) {
                    adjAdgroupPriceStr = c.getSpecialReward() + "";
                }
                // A completed special shows the callback's completed text in place of the amount.
                // Otherwise the label reads "+", the amount, a space and the unit, for example
                // "+12,345 P" if rewardUnitText were P.
                if (c.isSpecialCompleted()) {
                    TextStyler.setTextStyle(holder.feedRewardView, callback.completedText, 14, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                } else {
                    TextStyler.setTextStyle(holder.feedRewardView, "+" + adjAdgroupPriceStr + " " + callback.rewardUnitText, 14, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                }
                // The shared solid button drawable goes on every feed reward view, whichever
                // branch fills the row.
                holder.feedRewardView.setBackgroundDrawable(offerwallButtonDrawable);
                // The width is written straight into the existing layout params, fixing the reward
                // button at 97 dp.
                holder.feedRewardView.getLayoutParams().width = DisplayUtils.dpToPx(this.context, 97);

                // Clearing the old drawable keeps a recycled row from showing the previous
                // campaign's image until the loader supplies the new one.
                holder.feedIcon.setTag(c.getSpecialIconUrl());
                holder.feedIcon.setImageDrawable(null);
                ImageLoader2.loadImage(this.context, c.getSpecialIconUrl(), holder.feedIcon, 0, 0, null);


            } else if (isComingSoon) {
                // Coming-soon feed row: same layout as the special branch, but filled from the
                // coming-soon title, description, reward and image.
                TextStyler.setTextStyle(holder.feedTitleView, c.getComingSoonTitle(), 16, Color.parseColor("#000000"), null, 0, 0, TextUtils.TruncateAt.END, false);
                TextStyler.setTextStyle(holder.feedSubtitleView, c.getComingSoonDescription() + " ", 14, Color.parseColor("#626669"), null, 0, 0, TextUtils.TruncateAt.END, false);
                String adjAdgroupPriceStr;
                try {
                    adjAdgroupPriceStr = new DecimalFormat("###,###").format(c.getComingSoonReward());
                } catch (Exception e) {
                    adjAdgroupPriceStr = c.getComingSoonReward() + "";
                }
                // As in the special branch, a completed coming-soon campaign shows the completed
                // text instead of the amount.
                if (c.isComingSoonCompleted()) {
                    TextStyler.setTextStyle(holder.feedRewardView, callback.completedText, 14, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                } else {
                    TextStyler.setTextStyle(holder.feedRewardView, "+" + adjAdgroupPriceStr + " " + callback.rewardUnitText, 14, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                }
                holder.feedRewardView.setBackgroundDrawable(offerwallButtonDrawable);
                holder.feedRewardView.getLayoutParams().width = DisplayUtils.dpToPx(this.context, 97);

                holder.feedIcon.setTag(c.getComingSoonImageUrl());
                holder.feedIcon.setImageDrawable(null);
                ImageLoader2.loadImage(this.context, c.getComingSoonImageUrl(), holder.feedIcon, 0, 0, null);

                // Call the impression URLs only once per campaign
                if (!c.isImpressionSent()) {
                    // The flag is set before any request is sent, so a failed request is never
                    // retried. Because the flag lives on the Campaign2 object, a list rebuilt with
                    // new objects would send the impressions again.
                    c.setImpressionSent(true);
                    // The requester is created on the first impression that needs it and then
                    // reused across rows.
                    if (this.requester == null) {
                        this.requester = new NetworkRequester(this.context);
                    }
                    for (String s : c.getImpressionUrls()) {
                        // Each URL is requested with an empty body, and the response is ignored by
                        // the empty listener.
                        this.requester.request(14, s, "", new NetworkRequester.NetResponseListener() {
                            @Override
                            public void onNetResponseListener(int requestCode, ApiResponse response) {
                            }
                        });
                    }
                }
            } else {
                // Regular feed row: the campaign's own title, subtitle and reward, with no
                // completed-state check.
                TextStyler.setTextStyle(holder.feedTitleView, title, 16, Color.parseColor("#000000"), null, 0, 0, TextUtils.TruncateAt.END, false);
                TextStyler.setTextStyle(holder.feedSubtitleView, subTitle + " ", 14, Color.parseColor("#626669"), null, 0, 0, TextUtils.TruncateAt.END, false);
                String adjGoalPriceStr;
                try {
                    adjGoalPriceStr = new DecimalFormat("###,###").format(c.getReward());
                } catch (Exception e) {
                    adjGoalPriceStr = c.getReward() + "";
                }
                // The regular reward always shows the "+" amount and unit, for example "+500 P" if
                // rewardUnitText were P.
                TextStyler.setTextStyle(holder.feedRewardView, "+" + adjGoalPriceStr + " " + callback.rewardUnitText, 14, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                holder.feedRewardView.setBackgroundDrawable(offerwallButtonDrawable);
                holder.feedRewardView.getLayoutParams().width = DisplayUtils.dpToPx(this.context, 97);

                holder.feedIcon.setTag(iconUrl);
                holder.feedIcon.setImageDrawable(null);
                ImageLoader2.loadImage(this.context, iconUrl, holder.feedIcon, 0, 0, null);
            }
        } else {
            // Standard layout: the feed layout is hidden in case this recycled row last showed
            // feed content.
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.feedLayout.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT > 21) {
                holder.rootLayout.setClipToOutline(true);
            }
            // The backgrounds are reset on every bind, because a recycled row may still carry
            // colors set elsewhere.
            holder.rewardLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.contentLayout.setBackgroundColor(StyleManager.getInstance().getInt("CAMPAIGN_LIST_BG_COLOR"));
            // Coming-soon standard row: its reward label has no "+" and appends the campaign's own
            // reward unit with no space, for example "1,500" followed by the unit.
            if (isComingSoon) {
                String adjAdgroupPriceStr;
                try {
                    adjAdgroupPriceStr = new DecimalFormat("###,###").format(c.getComingSoonReward());
                } catch (Exception e) {
                    adjAdgroupPriceStr = c.getComingSoonReward() + "";
                }
                TextStyler.setTextStyle(holder.titleView, c.getComingSoonTitle(), StyleManager.getInstance().getInt("CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_TITLE_TEXT_COLOR")), null, 0, 2, TextUtils.TruncateAt.END, false);
                TextStyler.setTextStyle(holder.subtitleView, c.getComingSoonDescription(), 14, Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_TITLE_TEXT_COLOR")), null, 0, 1, TextUtils.TruncateAt.END, false);

                TextStyler.setTextStyle(holder.rewardText, adjAdgroupPriceStr + c.getRewardUnit(), StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP"),
                        Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR")), null, 0, 0, TextUtils.TruncateAt.END, true);
                holder.appIcon.setTag(iconUrl);
                holder.appIcon.setImageDrawable(null);

                // The style icon size is converted from dp to pixels so the loader receives target
                // dimensions for the icon.
                APSize appIconSize2 = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
                ImageLoader2.loadImage(this.context, c.getComingSoonIconUrl(), holder.appIcon, DisplayUtils.dpToPx(this.context, appIconSize2.getWidth()), DisplayUtils.dpToPx(this.context, appIconSize2.getHeight()), null);
                // Call the impression URLs only once per campaign
                if (!c.isImpressionSent()) {
                    // Same once-per-campaign impression rule as the feed branch, sharing the same
                    // requester and flag.
                    c.setImpressionSent(true);
                    if (this.requester == null) {
                        this.requester = new NetworkRequester(this.context);
                    }
                    for (String s : c.getImpressionUrls()) {
                        this.requester.request(14, s, "", new NetworkRequester.NetResponseListener() {
                            @Override
                            public void onNetResponseListener(int requestCode, ApiResponse response) {
                            }
                        });
                    }
                }
            } else {
                // Regular standard row: the reward shows only "+" and the grouped amount, with no
                // unit, at a fixed 16 size.
                String adjGoalPriceStr;
                try {
                    adjGoalPriceStr = new DecimalFormat("###,###").format(c.getReward());
                } catch (Exception e) {
                    adjGoalPriceStr = c.getReward() + "";
                }
                TextStyler.setTextStyle(holder.titleView, title, StyleManager.getInstance().getInt("CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_TITLE_TEXT_COLOR")), Typeface.SERIF, 0, 1, TextUtils.TruncateAt.END, false);
                // The subtitle is trimmed before display, so a null subtitle would throw here.
                TextStyler.setTextStyle(holder.subtitleView, subTitle.trim(), 14, Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_TITLE_TEXT_COLOR")), null, 0, 1, TextUtils.TruncateAt.END, false);
                TextStyler.setTextStyle(holder.rewardText, "+" + adjGoalPriceStr, 16, Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR")), null, 0, 0, TextUtils.TruncateAt.END, true);
                holder.appIcon.setTag(iconUrl);
                holder.appIcon.setImageDrawable(null);

                APSize appIconSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
                ImageLoader2.loadImage(this.context, iconUrl, holder.appIcon, DisplayUtils.dpToPx(this.context, appIconSize.getWidth()), DisplayUtils.dpToPx(this.context, appIconSize.getHeight()), null);
            }
        }
        // A reference is added on every call, including for reused rows, so one row can appear in
        // the list several times; releaseViews must have nulled the list only after the last bind.
        this.viewRefs.add(new WeakReference<>(view));
        return view;
    }
}
