/*
 * Builds in code a detail dialog for a single campaign and fills it from the campaign and the
 * string set. The layout has a top bar with back and support buttons above a scrolling body. The
 * body holds a banner image, a tappable campaign row (icon, title, subtitle, reward), optional
 * guide bullets, an optional description, and a notice section. onCreate sets the window dim and
 * animation from StyleManager, then installs the tree from createContentView. That method builds
 * every view first, then loads images through ImageLoader2 and applies texts through TextStyler.
 * The row click goes to itemClickListener, the support icon to supportClickListener, and the back
 * controls dismiss the dialog; onStop passes the decor view to ViewRecycler.
 */
package com.igaworks.adpopcorn.activity.feeddialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;
import com.igaworks.adpopcorn.utils.PrefManager;
import com.igaworks.adpopcorn.utils.ResourceHelper;

import java.text.DecimalFormat;

/**
 * Every view is created programmatically from the constructor arguments and StyleManager values;
 * no layout inflation is used.
 */
public class FeedDetailDialog extends Dialog {
        private Campaign2 campaign;
        private AppStrings strings;
        private Context context;
        /**
         * Built in initButtonBackground during onCreate; stays null until then.
         */
        private GradientDrawable buttonDrawable;
        /**
         * Attached to the whole 128dp campaign row, not just the icon or the title.
         */
        private View.OnClickListener itemClickListener;
        /**
         * Attached to the support icon at the right end of the top bar.
         */
        private View.OnClickListener supportClickListener;
        /**
         * Created only when the campaign has a non-empty description; otherwise stays null, and
         * the styling step in createContentView is skipped.
         */
        private TextView headerView;
        private TextView bodyView;
        /**
         * Only stores its arguments; no views are built until onCreate runs.
         */
        public FeedDetailDialog(Context context, int themeResId, Campaign2 campaign, AppStrings strings, View.OnClickListener itemClickListener, View.OnClickListener supportClickListener) {
            super(context, themeResId);
            this.context = context;
            this.campaign = campaign;
            this.strings  = strings;
            this.itemClickListener = itemClickListener;
            this.supportClickListener = supportClickListener;
        }

        // Scales the banner height from a 720px wide reference image to the given width
        private int scaleHeight(boolean isVertical , int width){
            double originWidth = 720.0;
            double originHeight_vertical = 780.0;
            double originHeight_horizontal = 376.0;
            // Width is scaled by the fixed reference ratio. For example, a 1080px screen gives
            // 1080/720*780 = 1170 for portrait and 1080/720*376 = 564 for landscape. The cast
            // truncates any fraction.
            return (int)( width / originWidth * (isVertical ? originHeight_vertical : originHeight_horizontal));
        }

        /**
         * Builds the whole view tree in two passes: first the views and their layout params, then
         * images and texts. Some views are filled only after they exist, and headerView/bodyView
         * are set in the first pass and read in the second.
         */
        private View createContentView(){

            LinearLayout v = new LinearLayout(context);
            v.setOrientation(LinearLayout.VERTICAL);
            v.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            v.setBackgroundColor(Color.parseColor("#F1F5F8"));
            // The top bar goes in before the ScrollView (added at the end), so it stays fixed
            // above the scrolling content.
            v.addView(createTopBar());


            ScrollView scroll = new ScrollView(context);
            scroll.setBackgroundColor(Color.parseColor("#F1F5F8"));
            scroll.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Replaces the flat color set just above with the rounded card drawable.
            scroll.setBackgroundResource(R.drawable.lottemem_card_round_bg);
            scroll.setFillViewport(true);

            LinearLayout main_wrapper = new LinearLayout(context);
            main_wrapper.setOrientation(LinearLayout.VERTICAL);
            main_wrapper.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            main_wrapper.setBackgroundColor(Color.parseColor("#F1F5F8"));

            // Applies only from API 22 upward. The check is strictly greater than 21, so API 21
            // devices keep unclipped corners.
            if (Build.VERSION.SDK_INT > 21) {
                scroll.setClipToOutline(true);
            }


            // Banner height stays 0 when neither URL passes its check, so the banner collapses and
            // takes no space.
            int im_height = 0;
            // Portrait wins when both URLs are present; the same order is repeated where the image
            // is loaded, so the two checks must stay in sync.
            if(campaign.getPortraitImageUrl()!= null && campaign.getPortraitImageUrl().length() > 4){
                im_height = scaleHeight(true, DisplayUtils.getScreenWidth());
            }else if(campaign.getLandscapeImageUrl() != null && campaign.getLandscapeImageUrl().length() > 4){
                im_height = scaleHeight(false, DisplayUtils.getScreenWidth());

            }

            //BANNER
            ImageView banner = new ImageView(context);
            LinearLayout.LayoutParams banner_lp= new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, im_height);
            banner.setLayoutParams(banner_lp);
            main_wrapper.addView(banner);

            LinearLayout headerBorder = new LinearLayout(context);
            // A 1dp divider; the color's 0x0a alpha makes it a faint, nearly transparent black
            // line.
            LinearLayout.LayoutParams headerBorder_lp = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context,1));
            headerBorder.setBackgroundColor(Color.parseColor("#0a000000"));
            headerBorder.setLayoutParams(headerBorder_lp);
            main_wrapper.addView(headerBorder);

            //CONTENT AREA
            LinearLayout container = new LinearLayout(context);
            // The row has a fixed 128dp height, so long titles rely on the one-line limits below
            // rather than growing the row.
            LinearLayout.LayoutParams ll= new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context,128));
            container.setBackgroundColor(Color.parseColor("#ffffff"));
            container.setLayoutParams(ll);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            main_wrapper.addView(container);


            // The whole row is the click target that reports the campaign tap to the caller.
            container.setOnClickListener(itemClickListener);

            //아이콘 이미지 설정
            APSize icon_size = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
            ImageView campaignIcon = new RoundImageView(context, DisplayUtils.dpToPx(context,48));
            FrameLayout.LayoutParams campaignIconParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, icon_size.getWidth()),DisplayUtils.dpToPx(context, icon_size.getHeight()));
            campaignIconParams.leftMargin = DisplayUtils.dpToPx(context, 16);
            campaignIconParams.rightMargin = DisplayUtils.dpToPx(context, 17);
            campaignIcon.setLayoutParams(campaignIconParams);
            container.addView(campaignIcon);



            LinearLayout textArea = new LinearLayout(context);
            // Width 0 with weight 1 makes the text column take whatever width the icon and its
            // margins leave over.
            LinearLayout.LayoutParams textAreaParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1);
            textAreaParams.rightMargin=DisplayUtils.dpToPx(context,32);
            textArea.setLayoutParams(textAreaParams);
            textArea.setOrientation(LinearLayout.VERTICAL);
            textArea.setGravity(Gravity.CENTER_VERTICAL);


            //Campaign Title
            TextView campaignTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.bottomMargin=DisplayUtils.dpToPx(context,4);

            campaignTitle.setLayoutParams(titleParams);
            // Keeps the title to one line so it fits the fixed-height row.
            campaignTitle.setMaxLines(1);


            TextView subTitle = new TextView(context);
            LinearLayout.LayoutParams subTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            subTitleParams.bottomMargin=DisplayUtils.dpToPx(context,2);
            subTitle.setLayoutParams(subTitleParams);

            subTitle.setMaxLines(1);

            textArea.addView(campaignTitle);
            textArea.addView(subTitle);

            LinearLayout rewardContainer = new LinearLayout(context);

            rewardContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rewardContainer.setOrientation(LinearLayout.HORIZONTAL);
            rewardContainer.setGravity(Gravity.CENTER_VERTICAL);

            ImageView rewardIcon = new ImageView(context);
            // A fixed 16x18dp icon shown to the left of the reward amount.
            FrameLayout.LayoutParams rewardIcon_lp = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context,16),DisplayUtils.dpToPx(context,18));
            rewardIcon.setImageResource(R.drawable.lottemem_payback);
            rewardIcon_lp.rightMargin = DisplayUtils.dpToPx(context,6);
            rewardIcon.setLayoutParams(rewardIcon_lp);
            rewardContainer.addView(rewardIcon);

            TextView rewardTxt = new TextView(context);
            // Weight 1 gives the reward text the rest of the row width at a fixed 26dp height.
            rewardTxt.setLayoutParams(new LinearLayout.LayoutParams(0,DisplayUtils.dpToPx(context,26),1.0f));
            rewardTxt.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            rewardContainer.addView(rewardTxt);

            textArea.addView(rewardContainer);
            container.addView(textArea);


            // Campaign type 35 shows three bulleted guide lines
            if(campaign.getCampaignType()== 35){
                // The bullet drawable is found by resource name through ResourceHelper rather than
                // by a generated R id.
                Drawable img= getContext().getResources().getDrawable(ResourceHelper.getResourceId(context, "igaw_ap_list_bullet", "drawable"));
                // setCompoundDrawables draws the drawable at its current bounds, so the 4dp square
                // bounds must be set before it is attached.
                img.setBounds(0 ,0, DisplayUtils.dpToPx(context ,4), DisplayUtils.dpToPx(context,4));

                LinearLayout banner2Container = new LinearLayout(context);
                banner2Container.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams bulletAreaParams = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bulletAreaParams.leftMargin = DisplayUtils.dpToPx(context,24);
                bulletAreaParams.rightMargin = DisplayUtils.dpToPx(context,24);
                bulletAreaParams.bottomMargin = DisplayUtils.dpToPx(context,16);
                bulletAreaParams.topMargin = DisplayUtils.dpToPx(context,16);
                bulletAreaParams.gravity = Gravity.CENTER;

                banner2Container.setLayoutParams(bulletAreaParams);
                banner2Container.setGravity(Gravity.CENTER);
                banner2Container.setBackgroundColor(Color.parseColor("#F1F5F8"));
                main_wrapper.addView(banner2Container);

                TextView bullet_1  = new TextView(context);
                LinearLayout.LayoutParams bullet_1_lp = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bullet_1_lp.gravity = Gravity.CENTER_VERTICAL;
                bullet_1.setLayoutParams(bullet_1_lp);
                bullet_1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                bullet_1.setIncludeFontPadding(false);

                // The same Drawable instance is shared by the first two bullet lines.
                bullet_1.setCompoundDrawables(img, null, null, null);
                bullet_1.setCompoundDrawablePadding(DisplayUtils.dpToPx(context,8));
                bullet_1.setMinimumHeight(DisplayUtils.dpToPx(context,24));

                banner2Container.addView(bullet_1);

                TextView bullet_2  = new TextView(context);
                LinearLayout.LayoutParams bullet_2_lp = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bullet_2_lp.topMargin=DisplayUtils.dpToPx(context,4);
                bullet_2_lp.gravity=Gravity.CENTER_VERTICAL;
                bullet_2.setLayoutParams(bullet_2_lp);
                bullet_2.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                bullet_2.setCompoundDrawables(img, null, null, null);
                bullet_2.setCompoundDrawablePadding(DisplayUtils.dpToPx(context,8));
                bullet_2.setMinimumHeight(DisplayUtils.dpToPx(context,24));

                bullet_2.setIncludeFontPadding(false);
                banner2Container.addView(bullet_2);



                TextView bullet_3  = new TextView(context);
                LinearLayout.LayoutParams bullet_3_lp = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bullet_3_lp.gravity=Gravity.CENTER_VERTICAL;
                // The third line has no bullet. Its 12dp left margin equals the 4dp bullet plus
                // the 8dp drawable padding, so its text lines up with the text of the two bulleted
                // lines.
                bullet_3_lp.leftMargin = DisplayUtils.dpToPx(context,12);

                bullet_3.setLayoutParams(bullet_3_lp);
                bullet_3.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                bullet_3.setIncludeFontPadding(false);
                banner2Container.addView(bullet_3);


                // The three guide lines take their text from the shared AppStrings set, not from
                // the campaign.
                TextStyler.applyTextStyle(bullet_1, strings.bulletGuide1, 14,Color.parseColor("#343940"),null, Color.TRANSPARENT, 0,TextUtils.TruncateAt.END,false);
                TextStyler.applyTextStyle(bullet_2,strings.bulletGuide2, 14,Color.parseColor("#343940"),null, Color.TRANSPARENT, 0,TextUtils.TruncateAt.END,false);
                TextStyler.applyTextStyle(bullet_3,strings.bulletGuide3, 14,Color.parseColor("#343940"),null, Color.TRANSPARENT, 0,TextUtils.TruncateAt.END,false);


                // Adds 5dp of extra spacing between wrapped lines of the third guide text.
                bullet_3.setLineSpacing(DisplayUtils.dpToPx(context,5), 1.0f);


            }


            // Null or empty descriptions skip the divider, the header and the body entirely,
            // leaving headerView and bodyView null.
            if(campaign.getDescription() != null && campaign.getDescription().length() > 0) {
                LinearLayout bannerBuffer = new LinearLayout(context);
                LinearLayout.LayoutParams bb_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 1));
                bb_lp.leftMargin = DisplayUtils.dpToPx(context,16);
                bb_lp.rightMargin = DisplayUtils.dpToPx(context,16);
                bannerBuffer.setBackgroundColor(Color.parseColor("#eeeeee"));
                bannerBuffer.setLayoutParams(bb_lp);
                main_wrapper.addView(bannerBuffer);

                LinearLayout campaignDescContainer = new LinearLayout(context);
                campaignDescContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                campaignDescContainer.setOrientation(LinearLayout.VERTICAL);
                campaignDescContainer.setPadding(DisplayUtils.dpToPx(context, 16), DisplayUtils.dpToPx(context, 16), DisplayUtils.dpToPx(context, 16), DisplayUtils.dpToPx(context, 17));
                campaignDescContainer.setBackgroundColor(Color.parseColor("#F1F5F8"));
                main_wrapper.addView(campaignDescContainer);



                // Kept in a field so the text-filling pass later in this method can find it.
                headerView = new TextView(context);
                LinearLayout.LayoutParams desc_header_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                headerView.setLayoutParams(desc_header_lp);
                headerView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                headerView.setIncludeFontPadding(false);
                headerView.setSingleLine();
                // The margin is set after setLayoutParams, but on the same params object, so it
                // still takes effect at layout time.
                desc_header_lp.bottomMargin = DisplayUtils.dpToPx(context, 11);

                campaignDescContainer.addView(headerView);


                bodyView = new TextView(context);
                LinearLayout.LayoutParams desc_body_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bodyView.setLayoutParams(desc_body_lp);
                bodyView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                bodyView.setIncludeFontPadding(false);


                // Converts 7sp of extra line spacing to pixels for the current display metrics.
                bodyView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 7f, context.getResources().getDisplayMetrics()), 1.0f);

                campaignDescContainer.addView(bodyView);

            }


            LinearLayout infoHeader = new LinearLayout(context);
            LinearLayout.LayoutParams infoHead = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context,1));

            infoHeader.setBackgroundColor(Color.parseColor("#dddddd"));
            infoHeader.setLayoutParams(infoHead);
            main_wrapper.addView(infoHeader);

            //INFO AREA
            LinearLayout infos = new LinearLayout(context);
            // The notice section is always shown, whether or not a description exists.
            infos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            infos.setOrientation(LinearLayout.VERTICAL);
            // Bottom padding is 0; the space below comes from bottomSpace instead.
            infos.setPadding(DisplayUtils.dpToPx(context, 16),DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 16), 0);
            infos.setBackgroundColor(Color.parseColor("#F1F5F8"));
            main_wrapper.addView(infos);

            //INFO HEADER
            LinearLayout infoHeaderContainer = new LinearLayout(context);
            LinearLayout.LayoutParams infoHeaderParams = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context,21));
            infoHeaderParams.bottomMargin = DisplayUtils.dpToPx(context,7);
            infoHeaderContainer.setLayoutParams(infoHeaderParams);
            infoHeaderContainer.setOrientation(LinearLayout.HORIZONTAL);
            infos.addView(infoHeaderContainer);

            ImageView infoIcon = new ImageView(context);
            LinearLayout.LayoutParams infoIconParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context,14), DisplayUtils.dpToPx(context,14));
            infoIconParams.rightMargin = DisplayUtils.dpToPx(context,4);
            infoIconParams.gravity = Gravity.CENTER_VERTICAL;
            infoIcon.setLayoutParams(infoIconParams);
            infoIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Loads the info icon from assets by file name, not from a drawable resource.
            ResourceHelper.setAssetImage(context,"igaw_ap_ic_info_circle_fill.png",infoIcon,false);

            infoHeaderContainer.addView(infoIcon);

            TextView infoTitle = new TextView(context);
            infoTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            infoTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            infoTitle.setIncludeFontPadding(false);
            infoTitle.setSingleLine();

            infoHeaderContainer.addView(infoTitle);

            //INFO CONTENT
            TextView infoContent = new TextView(context);
            infoContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            infoContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            infoContent.setIncludeFontPadding(false);

            // Adds 6sp, converted to pixels, between wrapped notice lines.
            infoContent.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6f, context.getResources().getDisplayMetrics()),1.0f);

            infos.addView(infoContent);


            View bottomSpace = new View(context);
            // Zero height with weight 1 soaks up leftover height. Combined with setFillViewport,
            // this stretches the background to the bottom when the content is short.
            LinearLayout.LayoutParams bs_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
            bottomSpace.setLayoutParams(bs_lp);
            bottomSpace.setBackgroundColor(Color.parseColor("#F1F5F8"));
            main_wrapper.addView(bottomSpace);
            scroll.addView(main_wrapper);
            // Uses the same portrait-first test as the height calculation, so the loaded image
            // matches the height chosen earlier.
            if(campaign.getPortraitImageUrl()!= null && campaign.getPortraitImageUrl().length() > 4){
                ImageLoader2.loadImage(context, campaign.getPortraitImageUrl(), banner,0,0,null);
            }else if(campaign.getLandscapeImageUrl() != null && campaign.getLandscapeImageUrl().length() > 4){
                ImageLoader2.loadImage(context, campaign.getLandscapeImageUrl(), banner,0,0,null);
            }

            // Both views exist only when the description branch ran, so this check is what ties
            // the styling to that branch.
            if(headerView != null && bodyView != null){
                TextStyler.applyTextStyle(headerView, strings.descriptionTitle,16,Color.parseColor("#343940"),null, Color.TRANSPARENT, 0,TextUtils.TruncateAt.END,true);

                TextStyler.applyTextStyle(bodyView, campaign.getDescription(),14,Color.parseColor("#343940"),null, Color.TRANSPARENT, 0,TextUtils.TruncateAt.END,false);

            }

            // Sets the title and subtitle from the campaign; both views are styled again further
            // down with StyleManager values.
            TextStyler.applyTextStyle(campaignTitle,campaign.getCampaignName(),20,Color.parseColor("#000000"),null,Color.TRANSPARENT,2, TextUtils.TruncateAt.END,false);
            TextStyler.applyTextStyle(subTitle,campaign.getSubTitle(),20,Color.parseColor("#000000"),null,Color.TRANSPARENT,2, TextUtils.TruncateAt.END,false);

            // DecimalFormat groups digits using the default locale's separator, e.g. 12500 becomes
            // "12,500". If format throws, the raw value is concatenated instead, giving "12500".
            String formattedPrice = "";
            try{
                DecimalFormat commaFormat = new DecimalFormat("###,###");
                formattedPrice = commaFormat.format(campaign.getRewardQuantity());
            }catch (Exception e){
                formattedPrice = "" + campaign.getRewardQuantity();
            }


            // This second call styles the title from getTitle with size and color taken from
            // StyleManager and a serif typeface. It runs after the earlier call on the same view.
            TextStyler.applyTextStyle(campaignTitle,campaign.getTitle(),
                    StyleManager.getInstance().getInt("CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP"),
                    Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_TITLE_TEXT_COLOR")),Typeface.SERIF,0,1,TextUtils.TruncateAt.END,false);

            TextStyler.applyTextStyle(subTitle,campaign.getSubTitle(),14,Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_TITLE_TEXT_COLOR")),null,0,1,TextUtils.TruncateAt.END,false);
            // The reward label is a plus sign, the grouped amount and the unit, e.g. "+12,500"
            // followed by the unit text.
            TextStyler.applyTextStyle(rewardTxt, "+"+formattedPrice+campaign.getRewardUnit(), 16,Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR")),null,Color.TRANSPARENT,0, TextUtils.TruncateAt.END,true);

            TextStyler.applyTextStyle(infoTitle, strings.noticeTitle,14,Color.parseColor("#000000"),null,Color.TRANSPARENT,0, TextUtils.TruncateAt.END,false);
            // The campaign's own notice replaces the shared default only when it is non-null and
            // non-empty.
            String infoTxt = strings.defaultNotice;
            if(campaign.getNotice() != null && campaign.getNotice().length() > 0) {
                infoTxt = campaign.getNotice();
            }
            TextStyler.applyTextStyle(infoContent, infoTxt, 12,Color.parseColor("#666666"),null, Color.TRANSPARENT, 0,TextUtils.TruncateAt.END,false);



            // The icon is requested at its final pixel size, unlike the banner, which is loaded
            // with 0, 0.
            ImageLoader2.loadImage(context, campaign.getIconUrl(),
                    campaignIcon,
                    DisplayUtils.dpToPx(context,icon_size.getWidth()),
                    DisplayUtils.dpToPx(context,icon_size.getHeight()),
                    null);

            // The ScrollView goes under the top bar last, after its whole content is built and
            // filled.
            v.addView(scroll);


            return v;
        }


        /**
         * The start and end gradient colors are the same style color, so the result is a flat fill
         * with 3dp rounded corners.
         */
        private void initButtonBackground() {
            buttonDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                    StyleManager.getInstance().getInt("FEED_DETAIL_DIALOG_BTN_COLOR"), StyleManager.getInstance().getInt("FEED_DETAIL_DIALOG_BTN_COLOR")});
            buttonDrawable.setShape(GradientDrawable.RECTANGLE);
            buttonDrawable.setCornerRadius(DisplayUtils.dpToPx(context, 3));
            buttonDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }




        /**
         * Lays out a RelativeLayout bar: back arrow on the left, a centered title, and a support
         * icon on the right. Its height is TOP_BAR_HEIGHT in dp.
         */
        private RelativeLayout createTopBar(){
            RelativeLayout topBarLayout = new RelativeLayout(context);
            int topbarHeight = StyleManager.getInstance().getInt("TOP_BAR_HEIGHT");
            RelativeLayout.LayoutParams trc_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context,topbarHeight) );
            trc_params.bottomMargin = DisplayUtils.dpToPx(context,16);
            topBarLayout.setLayoutParams(trc_params);
            topBarLayout.setBackgroundColor(Color.parseColor("#F1F5F8"));

            ImageView ivFinish = new ImageView(context);
            RelativeLayout.LayoutParams btnParam = null;

            int topbarFinishBtnResId = StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_RESOURCE_ID");

            // -100 means no custom back button resource is set
            if(topbarFinishBtnResId == -100){
                // With no custom resource, the back icon is a 24dp asset image. Otherwise, the
                // style's resource id and size are used.
                btnParam = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context,24),DisplayUtils.dpToPx(context,24));
                ResourceHelper.setAssetImage(context,"igaw_ap_ic_arrow_back.png",ivFinish,false);
            }else{
                // The custom size is read in dp and converted to px like every other dimension
                // here.
                APSize size = StyleManager.getInstance().getSize("TOP_BAR_BACK_BTN_RESOURCE_SIZE");
                btnParam = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context,size.getWidth()),DisplayUtils.dpToPx(context,size.getHeight()));
                ivFinish.setScaleType(ImageView.ScaleType.FIT_XY);
                ivFinish.setImageResource(topbarFinishBtnResId);
            }


            // Tapping the arrow only closes the dialog; no callback reaches the caller.
            ivFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });
            // These margins and rules are added after the branch, so they apply to both the
            // default and the custom button.
            btnParam.leftMargin = DisplayUtils.dpToPx(context,16);
            btnParam.rightMargin = DisplayUtils.dpToPx(context,8);
            btnParam.addRule(RelativeLayout.CENTER_VERTICAL);
            btnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ivFinish.setLayoutParams(btnParam);
            // FIT_XY is set again here so the asset branch also stretches its image to the params
            // size.
            ivFinish.setScaleType(ImageView.ScaleType.FIT_XY);
            topBarLayout.addView(ivFinish);

            LinearLayout btnArea = new LinearLayout(context);
            // This is an invisible 42dp strip over the left edge that also dismisses the dialog,
            // which widens the back button's touch area. It is added after the arrow, so it
            // receives touches first. It covers the default arrow, which ends at 16 + 24 = 40dp.
            RelativeLayout.LayoutParams btnAreaParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context,42),DisplayUtils.dpToPx(context,topbarHeight));
            btnAreaParams.addRule(RelativeLayout.CENTER_VERTICAL);
            btnAreaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            btnArea.setLayoutParams(btnAreaParams);
            btnArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                }
            });
            topBarLayout.addView(btnArea);

            TextView offerwallTitle = new TextView(context);
            RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            par.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The 56dp margins on both sides keep the centered title clear of the buttons at each
            // end.
            par.leftMargin = DisplayUtils.dpToPx(context,56);
            par.rightMargin = DisplayUtils.dpToPx(context,56);
            offerwallTitle.setLayoutParams(par);
            int topbarTextColor = StyleManager.getInstance().getInt("TOP_BAR_TEXT_COLOR");
            int topbarTextSize = StyleManager.getInstance().getInt("TOP_BAR_TEXT_SIZE_DP");
            boolean ftbs = StyleManager.getInstance().getBoolean("TOP_BAR_TEXT_BOLD");

            TextStyler.applyTextStyle(offerwallTitle, StyleManager.getInstance().getString("OFFERWALL_TITLE_TEXT"),topbarTextSize,topbarTextColor,null, Color.TRANSPARENT,1,TextUtils.TruncateAt.END,ftbs);
            offerwallTitle.setGravity(Gravity.CENTER);
            topBarLayout.addView(offerwallTitle);

            // This view is built with the application context rather than the dialog context.
            ImageView fdbackerBtn = new ImageView(context.getApplicationContext());
            RelativeLayout.LayoutParams feedbackerBtnParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context,24), DisplayUtils.dpToPx(context,24));
            feedbackerBtnParams.rightMargin = DisplayUtils.dpToPx(context, 16);
            feedbackerBtnParams.leftMargin = DisplayUtils.dpToPx(context, 6);
            feedbackerBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
            feedbackerBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fdbackerBtn.setLayoutParams(feedbackerBtnParams);
            fdbackerBtn.setImageResource(R.drawable.lottemem_cs);
            // The fixed id 2 is set on this view; nothing else in this file looks it up.
            fdbackerBtn.setId(2);
            fdbackerBtn.setOnClickListener(supportClickListener);
            topBarLayout.addView(fdbackerBtn);
            return topBarLayout;
        }

        @Override
        public void onAttachedToWindow() {

            // Lets the dialog appear over the lock screen only when this stored preference flag is
            // true; the default is false.
            if(PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)){
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The opacity is stored as a percentage and divided as a float. For example, 60 gives
            // a dimAmount of 0.6, where integer division would have given 0.
            float dim = (float)StyleManager.getInstance().getInt("DIALOG_BG_OPACITY");
            dim = dim/100;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = dim;
            // The window animation style is looked up by name and applied together with the dim
            // settings.
            int RES_ID = ResourceHelper.getResourceId(context, "IGAWFeedDialogAnimation", "style");
            params.windowAnimations = RES_ID;

            // A freshly built params object is applied, so the window gets the dim flag, dim
            // amount and animation from here.
            getWindow().setAttributes(params);

            initButtonBackground();





            // The whole view tree is built here, once per onCreate, after the window attributes
            // are set.
            setContentView(createContentView());

        }

        @Override
        protected void onStop() {
            super.onStop();

            // Hands every view under the decor view to ViewRecycler once the dialog is no longer
            // visible.
            ViewRecycler.recycle(this.getWindow().getDecorView());

        }
    }
