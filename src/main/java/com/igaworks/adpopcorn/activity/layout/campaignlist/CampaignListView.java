/*
 * Builds one row of an offer list: an image flipper on top or at the left, and in the large layout
 * a column beside it that holds two campaign item views. The constructor prepares the reward-text
 * backgrounds and the row's base styling, then initLayout builds the empty skeleton for either the
 * large or the compact arrangement. setCampaigns is called later: it resizes the large-layout
 * pieces, creates the two item views and fills them through bindCampaign. Sizes, colours and texts
 * come from StyleManager keys and the labels object, and the participated state comes from
 * PrefManager.
 */
package com.igaworks.adpopcorn.activity.layout.campaignlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.igaworks.adpopcorn.activity.layout.CampaignItemView;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;
import com.igaworks.adpopcorn.util.AssetImageLoader;
import com.igaworks.adpopcorn.util.PrefManager;

import java.util.List;

public class CampaignListView extends LinearLayout {
	
	/**
	 * Created only by setCampaigns. bindCampaign writes campaign index 0 into this view and every
	 * other index into secondItemView.
	 */
	private CampaignItemView firstItemView;
	private CampaignItemView secondItemView;
	/**
	 * Created only in the large-layout branch of initLayout, as is sideImage. setCampaigns resizes
	 * rowLayout and adds the item views to infoColumn.
	 */
	private LinearLayout rowLayout, infoColumn;
	private ViewFlipper imageFlipper;
	private Context context;
	/**
	 * Read only by the compact branch of initLayout to size the flipper.
	 */
	private int listWidth;
	private AppStrings labels;
	/**
	 * Shared by both item views for the reward text: the normal background for unparticipated
	 * campaigns and the checked one for participated campaigns.
	 */
	private GradientDrawable normalBackgroundDrawable, checkedBackgroundDrawable;
	private OnClickListener clickListener;
	private ImageView sideImage;
	/**
	 * Chooses between the large side-by-side layout and the compact full-width flipper in
	 * initLayout.
	 */
	private boolean useLargeLayout;
	/**
	 * Value 1 switches the base flipper size from 618x326 to 600x316 and makes setCampaigns pass
	 * info row size 1 to the item views.
	 */
	private int layoutType;
	
	public CampaignListView(Context context, int width, boolean flag, int layoutType, AppStrings labels, OnClickListener _clickListener) {
		super(context);
		this.context = context;
		this.listWidth = width;
		this.useLargeLayout = flag;
		this.layoutType = layoutType;
		clickListener = _clickListener;
		this.labels = labels;
		
		// The fill colours are 0 (transparent), so only the stroke shows and the reward text is
		// drawn as an outline.
		normalBackgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
		normalBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
		normalBackgroundDrawable.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
		normalBackgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		normalBackgroundDrawable.setStroke( DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP")), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));
		
		// The fill reads the line-colour key through getInt, while the stroke below parses the
		// string form of the same key.
		checkedBackgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR"), StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")});
		checkedBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
		checkedBackgroundDrawable.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
		checkedBackgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		checkedBackgroundDrawable.setStroke( DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP")), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));
		
		// AbsListView.LayoutParams is the params type an AbsListView needs for its child rows.
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.parseColor(StyleManager.getInstance().getString("OFFERWALL_BG_COLOR")));
		
		// Runs last because it reads listWidth, useLargeLayout, layoutType and clickListener,
		// which are set above.
		initLayout();
	}
	
	//특가 이미지 높이 계산
	private int scaleHeight(int width){
		// The image keeps a 720:376 aspect ratio. For example, width 737 gives 737 / 720 * 376 =
		// 384.87, which the int cast truncates to 384.
		return (int)((double)width / (double)720* 376);
	}
	
	@SuppressWarnings("deprecation")
	private void initLayout(){
		
		if(useLargeLayout){
			
			//제일위상단 빈 뷰 넣어주기
			View view = new View(context);
			// Zero-height spacer, so both branches start with a spacer view followed by the
			// content.
			view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
				
			addView(view);
			
			// Base design sizes are scaled by the display's ratios. With both ratios at 1.5 this
			// gives 927 x 489.
			int flipperWidth = (int)(DisplayUtils.getWidthRatio() * 618.0);
			int flipperHeight = (int)(DisplayUtils.getHeightRatio() * 326.0);
			
			if(layoutType==1){
				
				flipperWidth = (int)(DisplayUtils.getWidthRatio() * 600.0);
				flipperHeight = (int)(DisplayUtils.getHeightRatio() * 316.0);
			}

			rowLayout = new LinearLayout(context);
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					flipperHeight));
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			// The ids and tags here match the compact branch: id 0 on the container and id 1 with
			// tag 0 on the flipper.
			rowLayout.setId(0);
				
			imageFlipper = new ViewFlipper(context);
			imageFlipper.setLayoutParams(new LinearLayout.LayoutParams(flipperWidth,
					flipperHeight - DisplayUtils.dpToPx(context, 1)));
			imageFlipper.setId(1);
			// Tag 0 marks the flipper, and setCampaigns tags the item views 1 and 2. The one
			// shared clickListener can therefore tell which view was clicked from its tag.
			imageFlipper.setTag(0);
			imageFlipper.setOnClickListener(clickListener);
				
			rowLayout.addView(imageFlipper);
				
			sideImage = new ImageView(context);
			// A gap between the flipper and the info column. setCampaigns later resets its width
			// to 15 times the width ratio.
			sideImage.setLayoutParams(new  LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 8), LayoutParams.MATCH_PARENT));
			rowLayout.addView(sideImage);
				
			infoColumn = new LinearLayout(context);
			// Same size as the flipper. It stays empty until setCampaigns adds the two item views.
			infoColumn.setLayoutParams(new LinearLayout.LayoutParams(flipperWidth,
					flipperHeight));
			infoColumn.setOrientation(LinearLayout.VERTICAL);
			infoColumn.setGravity(Gravity.TOP);
			rowLayout.addView(infoColumn);
				
			addView(rowLayout);
			
		}else{
			// Top spacing in dp from the style. Zero or a negative value gives a zero-height
			// spacer.
			int initialSpacing = StyleManager.getInstance().getInt("OFFERWALL_TOP_PADDING");
			View view = new View(context);
			if(initialSpacing > 0){
				
				view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, initialSpacing)));
			}
			else{
				
				view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
			}
				
			// The flipper spans the list width minus 17dp, and scaleHeight keeps the height at the
			// 720:376 ratio.
			int flipperHeight = scaleHeight(this.listWidth - DisplayUtils.dpToPx(context, 17));
				
			LinearLayout frameLayout = new LinearLayout(context);
			frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			frameLayout.setOrientation(LinearLayout.VERTICAL);
			int padding = StyleManager.getInstance().getInt("SPECIAL_OFFER_BOTTOM_MARGIN_DP");
			// 20dp padding left and right. The bottom padding comes from the style in dp, and
			// there is no top padding.
			frameLayout.setPadding(DisplayUtils.dpToPx(context, 20),0, DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, padding));
			frameLayout.setId(0);
				
			imageFlipper = new ViewFlipper(context);
			imageFlipper.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, flipperHeight));
			imageFlipper.setId(1);
			imageFlipper.setTag(0);
			
			imageFlipper.setOnClickListener(clickListener);
			frameLayout.addView(imageFlipper);
				
			// In this branch rowLayout, sideImage and infoColumn are never created. Only the
			// spacer and the padded flipper frame are added.
			addView(view);
			addView(frameLayout);
			
		}
	}
	
	@SuppressWarnings("deprecation")
	private void bindCampaign(int index, Campaign2 campaign){
		
		String iconURL = campaign.getIconUrl();
		String title = campaign.getTitle();
		String reward = campaign.getReward();
			
		int adType = campaign.getAdType();
		int badgeType = campaign.getBadgeType();
		String campaignKey = campaign.getCampaignKey();
			
		boolean isComingSoon = campaign.isComingSoon();
		int comingSoonType = campaign.getComingSoonType();
		String rewardDesc = campaign.getRewardDescription();
		
		int badgeTextColor = TextStyler.getBadgeTextColor(adType);
		int badgeBackgroundColor = TextStyler.getBadgeBackgroundColor(adType);
		String badgeTitle = TextStyler.getBadgeTitle(labels, adType);
			
		LinearLayout background = null, badge = null;
		ImageView appIcon = null, badgePlay = null;
		LinearLayout iapIcon = null;
		TextView titleView, descView, reward_text;
		TextView badgeTitleView;
		ImageView redNewBadge = null;
			
		APSize badgeSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_BADGE_SIZE");
		APSize comingSoonBadgeSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_COMING_SOON_BADGE_SIZE");
			
		// The corner radius is half the badge height in px, which gives the badge rounded pill
		// ends.
		GradientDrawable adtypeBackgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{badgeBackgroundColor, badgeBackgroundColor});
		adtypeBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
		adtypeBackgroundDrawable.setCornerRadius(DisplayUtils.dpToPx(context, badgeSize.getHeight())/2);
		adtypeBackgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			
		GradientDrawable comingSoonBadgeBackgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{(int)StyleManager.getInstance().getInt("COMING_SOON_BADGE_COLOR"), (int)StyleManager.getInstance().getInt("COMING_SOON_BADGE_COLOR")});
		comingSoonBadgeBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
		comingSoonBadgeBackgroundDrawable.setCornerRadius(DisplayUtils.dpToPx(context, comingSoonBadgeSize.getHeight())/2);
		comingSoonBadgeBackgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		comingSoonBadgeBackgroundDrawable.setStroke( DisplayUtils.dpToPx(context, 1), Color.parseColor((String)StyleManager.getInstance().getString("COMING_SOON_BADGE_LINE_COLOR")));
				
		// Built the same way as normalBackgroundDrawable but as its own instance. It is used only
		// for coming-soon campaigns.
		GradientDrawable rewardAreaBackgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
		rewardAreaBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
		rewardAreaBackgroundDrawable.setCornerRadius(DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
		rewardAreaBackgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		rewardAreaBackgroundDrawable.setStroke( DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP")), Color.parseColor((String)StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));
			
		// Only index 0 goes to the first view. Any higher index writes into secondItemView, so
		// with three campaigns the third overwrites the second.
		if(index == 0){
				
			// findViewById returns null for an id the item view lacks. The later calls then throw,
			// and setCampaigns catches the exception.
			background = (LinearLayout)firstItemView.findViewById(1);
			appIcon = (ImageView)firstItemView.findViewById(2);
			badgePlay = (ImageView)firstItemView.findViewById(3);
			iapIcon = (LinearLayout)firstItemView.findViewById(4);
			titleView = (TextView)firstItemView.findViewById(5);
			descView = (TextView)firstItemView.findViewById(6);
			reward_text = (TextView)firstItemView.findViewById(8);
			redNewBadge = (ImageView)firstItemView.findViewById(9);
			badgeTitleView = (TextView)firstItemView.findViewById(10);
			badge = (LinearLayout)firstItemView.findViewById(100);
				
		}
			
		else{
				
			background = (LinearLayout)secondItemView.findViewById(1);
			appIcon = (ImageView)secondItemView.findViewById(2);
			badgePlay = (ImageView)secondItemView.findViewById(3);
			iapIcon = (LinearLayout)secondItemView.findViewById(4);
			titleView = (TextView)secondItemView.findViewById(5);
			descView = (TextView)secondItemView.findViewById(6);
			reward_text = (TextView)secondItemView.findViewById(8);
			redNewBadge = (ImageView)secondItemView.findViewById(9);
			badgeTitleView = (TextView)secondItemView.findViewById(10);
			badge = (LinearLayout)secondItemView.findViewById(100);
		}
			
		// The container with id 100 is hidden on every bind, whatever the campaign.
		badge.setVisibility(View.GONE);
			
		int bgColor = StyleManager.getInstance().getInt(isComingSoon ? "COMING_SOON_LAYOUT_BG_COLOR" : "CAMPAIGN_LIST_BG_COLOR");
			
		background.setBackgroundColor(bgColor);
		iapIcon.setBackgroundColor(Color.TRANSPARENT);
			
		// Ad types 16, 26 and 27 show the play overlay. The explicit GONE clears an overlay left
		// by an earlier bind of the same view.
		if(adType == 16 || adType == 26 || adType == 27){
			badgePlay.setVisibility(View.VISIBLE);
			AssetImageLoader.loadAsset(context, "igaw_ap_ic_play.png", badgePlay, false);	    			
		}
		else{
			badgePlay.setVisibility(View.GONE);
		}
			
		String rewardInfo = "";
		boolean isParticipated = false;
			
		// Only ad types 7, 23 and 25 check the per-campaign participation flag in the
		// "participateFlag" preferences, which defaults to false. Types 7 and 23 use the
		// participated label and type 25 uses the completed label.
		if(adType == 7 || adType == 23){
			isParticipated = PrefManager.getInstance().getBoolean(this.context, "participateFlag", campaignKey, false);
				
			if(isParticipated){
				rewardInfo = labels.participatedRewardText;
			}
		}
		if(adType == 25){
			isParticipated = PrefManager.getInstance().getBoolean(this.context, "participateFlag", campaignKey, false);
				
			if(isParticipated){
				rewardInfo = labels.completedRewardText;
			}
		}
			
		if(isParticipated){
			// Participated campaigns show the label, padded with one space on each side, instead
			// of the reward, drawn on the filled checked background.
			TextStyler.applyTextStyle(reward_text, " " + rewardInfo + " ", (Integer)StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_CHECKED_TEXT_COLOR")), null, 0, 0, android.text.TextUtils.TruncateAt.END, false);
			reward_text.setBackgroundDrawable(checkedBackgroundDrawable);
		}
		else{
				
			int rewardTextSize = (Integer)StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP");
				
			//리워드 길이가 길때 글자 크기별로
			if(reward != null && reward.length() >= 9){
				rewardTextSize = rewardTextSize -4;
			}else if(reward != null && reward.length() >= 7){
				rewardTextSize = rewardTextSize -2;
			}
				
			TextStyler.applyTextStyle(reward_text, reward, rewardTextSize , Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR")), null, 0, 0, android.text.TextUtils.TruncateAt.END, false);
			reward_text.setBackgroundDrawable(normalBackgroundDrawable);
		}

		TextStyler.applyTextStyle(titleView, title, (Integer)StyleManager.getInstance().getInt("CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_TITLE_TEXT_COLOR")), null, 0, 2, android.text.TextUtils.TruncateAt.END, false);
			
		if(!isComingSoon){
			TextStyler.applyTextStyle(badgeTitleView, badgeTitle, (Integer)StyleManager.getInstance().getInt("CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP"), badgeTextColor, null, 0, 1, android.text.TextUtils.TruncateAt.END, false);
			badgeTitleView.setBackgroundDrawable(adtypeBackgroundDrawable);
				
			descView.setVisibility(View.GONE);
				
			// A type badge title longer than 9 characters is forced to 9dip, which overrides the
			// style size set just above.
			if(badgeTitle != null && badgeTitle.length() > 9){
				badgeTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
			}
		}
		else{
				
			// comingSoonType 1 selects the coming-soon label, and every other value selects the
			// upcoming label.
			String badgeTextContent = comingSoonType == 1 ? labels.comingSoonBadgeText : labels.upcomingBadgeText;
			TextStyler.applyTextStyle(badgeTitleView, badgeTextContent, (Integer)StyleManager.getInstance().getInt("CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("COMING_SOON_BADGE_TEXT_COLOR")), null, 0, 1, android.text.TextUtils.TruncateAt.END, false);
			TextStyler.applyTextStyle(descView, rewardDesc, (Integer)StyleManager.getInstance().getInt("COMING_SOON_BADGE_DESC_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("COMING_SOON_BADGE_DESC_TEXT_COLOR")), null, 0, 2, android.text.TextUtils.TruncateAt.END, false);
				
			badgeTitleView.setBackgroundDrawable(comingSoonBadgeBackgroundDrawable);
				
			descView.setVisibility(View.VISIBLE);
				
			// This replaces whichever reward background, checked or normal, was set earlier in
			// this method.
			reward_text.setBackgroundDrawable(rewardAreaBackgroundDrawable);
				
		}

		//캠페인 배지 출력
		if(!StyleManager.getInstance().getBoolean("DISABLE_CAMPAIGN_BADGE")){
	    	// Badge types 1, 2 and 3 load the new, hot and end images. Any other value, or the
	    	// DISABLE_CAMPAIGN_BADGE style flag, hides the badge.
	    	if(badgeType == 1){
	    		redNewBadge.setVisibility(View.VISIBLE);
	    		AssetImageLoader.loadAsset(context, "igaw_ap_badge_new.png", redNewBadge, false);
	    	}
	    	else if(badgeType == 2){
	    		redNewBadge.setVisibility(View.VISIBLE);
	    		AssetImageLoader.loadAsset(context, "igaw_ap_badge_hot.png", redNewBadge, false);
	    	}
	    	else if(badgeType == 3){
	    		redNewBadge.setVisibility(View.VISIBLE);
	    		AssetImageLoader.loadAsset(context, "igaw_ap_badge_end.png", redNewBadge, false);
	    	}else{
	    		redNewBadge.setVisibility(View.GONE);
	    	}
	    }
	    else{
	    	redNewBadge.setVisibility(View.GONE);
		}
		
		// The icon view's tag records the URL of the campaign last bound to it.
		appIcon.setTag(iconURL);
		
		APSize appIconSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
		// The requested image size is the style's app-icon size, converted from dp to px.
		ImageLoader2.loadImage(context, 
				iconURL,
				appIcon,
				DisplayUtils.dpToPx(context, appIconSize.getWidth()),
				DisplayUtils.dpToPx(context, appIconSize.getHeight()),
				null);
	}
	
	/**
	 * Does nothing for a null list. Otherwise it resizes the large-layout row, flipper and gap,
	 * and then creates the two item views. Binding comes last because bindCampaign writes into
	 * those views.
	 */
	public void setCampaigns(List<Campaign2> campaigns, boolean flag) {
		if(campaigns != null){
			try{
				// The same base sizes and layoutType 1 override as in initLayout.
				int flipperWidth = (int)(DisplayUtils.getWidthRatio() * 618.0);
				int flipperHeight = (int)(DisplayUtils.getHeightRatio() * 326.0);
				
				if(layoutType==1){
					
					flipperWidth = (int)(DisplayUtils.getWidthRatio() * 600.0);
					flipperHeight = (int)(DisplayUtils.getHeightRatio() * 316.0);
				}
				
				LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, flipperHeight);
				rowLayout.setLayoutParams(rowLayoutParams);
				
				LinearLayout.LayoutParams imageFlipperLayoutParams = null;
				
				// When flag is true, the flipper is trimmed by twice the height ratio in px
				// instead of by 1dp. The same flag is also passed to both item views.
				if(flag){
					imageFlipperLayoutParams = new LinearLayout.LayoutParams(flipperWidth, flipperHeight - (int)(DisplayUtils.getHeightRatio() * 2.0));
				}
				else{
					imageFlipperLayoutParams = new LinearLayout.LayoutParams(flipperWidth, flipperHeight - DisplayUtils.dpToPx(context, 1));
				}
				
				imageFlipper.setLayoutParams(imageFlipperLayoutParams);
				
				sideImage.setLayoutParams(new  LinearLayout.LayoutParams((int)(DisplayUtils.getWidthRatio() * 15.0), LayoutParams.MATCH_PARENT));
				
				int infoRowSize =  layoutType==1 ? 1 : 0;
				
				// Each call creates two new item views and appends them to infoColumn. Views from
				// earlier calls stay in the column, while the fields point to the newest pair.
				firstItemView = CampaignItemView.create(context, true, false, layoutType, infoRowSize, flag);
				firstItemView.setTag(1);
				firstItemView.setOnClickListener(clickListener);
				
				infoColumn.addView(firstItemView);

				secondItemView = CampaignItemView.create(context, true, false, layoutType, infoRowSize, flag);
				secondItemView.setTag(2);
				secondItemView.setOnClickListener(clickListener);
				
				infoColumn.addView(secondItemView);
			
				// An empty list leaves both new item views unfilled. Entries after the second all
				// write into the second view.
				for(int i=0; i < campaigns.size(); i++){
					
					final Campaign2 item = campaigns.get(i);
					
					bindCampaign(i, item);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
