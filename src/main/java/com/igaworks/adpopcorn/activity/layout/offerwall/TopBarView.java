/*
 * Builds the offerwall's top bar as a RelativeLayout. It holds a left icon, a title next to it, an
 * optional FAQ text and close icon on the right, an empty 42dp box at the right edge, and
 * optionally a centered pill for reward figures. The constructor reads style values, prepares the
 * pill's rounded background and stores showRewardBar, and only then calls buildViews, which reads
 * both. buildViews calls createRewardBarView last when the flag is set. This class only lays out
 * views and assigns IDs; it sets no listeners or reward values.
 */
package com.igaworks.adpopcorn.activity.layout.offerwall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.image.loader.ImageLoader;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

/**
 * 오퍼월 상단 바 뷰
 */
public class TopBarView extends RelativeLayout {

	private GradientDrawable backgroundDrawable;
	
	private Context context;
	private boolean showRewardBar;
	
	private int barHeight;

	public TopBarView(Context context, boolean showRewardBar) {
		super(context);

		this.context = context;

		this.barHeight = StyleManager.getInstance().getInt("TOP_BAR_HEIGHT");
		// With the reward bar shown the height is fixed at 48dp and TOP_BAR_HEIGHT is ignored.
		// barHeight is kept in a field because buildViews also sizes the right-side box with it.
		if ( showRewardBar ) this.barHeight = 48;

		RelativeLayout.LayoutParams topLayOutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, this.barHeight));

		this.setLayoutParams(topLayOutParams);
		
		// The style color fills the whole bar; the GradientDrawable built below serves only as the
		// reward pill's background.
		this.setBackgroundColor(StyleManager.getInstance().getInt("TOP_BAR_BG_COLOR"));

		// Both gradient stops are the same color, so the pill renders flat. The 15dp radius nearly
		// halves its 32dp height, giving almost round ends.
		this.backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF181438, 0xFF181438});
		this.backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
		this.backgroundDrawable.setCornerRadius(DisplayUtils.dpToPx(this.context, 15));
		this.backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		
		// This must be set before buildViews, which checks it to decide whether to add the reward
		// pill.
		this.showRewardBar = showRewardBar;
		buildViews();
	}

	private void buildViews() {

		AppStrings commandString = AppStrings.getInstance();

		// The title, back icon, right box and FAQ text are created with the application context;
		// the close icon and the reward pill use the constructor's context.
		TextView _textTitle = new TextView(this.context.getApplicationContext());
		ImageView _imageBackButton = new ImageView(this.context.getApplicationContext());
		LinearLayout _linearReward = new LinearLayout(this.context.getApplicationContext());

		String titleText =  StyleManager.getInstance().getString("OFFERWALL_TITLE_TEXT");
		int titleTextColor = StyleManager.getInstance().getInt("TOP_BAR_TEXT_COLOR");
		int backBtnResId = R.drawable.onestore_ic_sc_appicon;
		APSize backBtnSize = new APSize(26, 26);

		RelativeLayout.LayoutParams backBtnParma = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this.context, backBtnSize.getWidth()), DisplayUtils.dpToPx(this.context, backBtnSize.getHeight()));
		
		int backBtnMarginLeft = StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_L_PADDING");
		int backBtnMarginRight = StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_R_PADDING");
		
		backBtnParma.leftMargin  = DisplayUtils.dpToPx(this.context, backBtnMarginLeft);
		backBtnParma.rightMargin = DisplayUtils.dpToPx(this.context, backBtnMarginRight);
		
		backBtnParma.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtnParma.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		_imageBackButton.setLayoutParams(backBtnParma);

		_imageBackButton.setImageResource(backBtnResId);
		_imageBackButton.setScaleType(ScaleType.FIT_XY);
		_imageBackButton.setId(0);

		// 타이틀 텍스트
		int textSizeSp = StyleManager.getInstance().getInt("TOP_BAR_TEXT_SIZE_DP");
		boolean isTextBold = StyleManager.getInstance().getBoolean("TOP_BAR_TEXT_BOLD");
		_textTitle.setIncludeFontPadding(false);
        _textTitle.setBackgroundColor(Color.TRANSPARENT);
		// A null or empty OFFERWALL_TITLE_TEXT falls back to AppStrings.defaultTitle. Both paths
		// apply the same size, color, boldness and single line with end ellipsis.
		if(titleText != null && titleText.length() > 0) {
			TextStyler.applyStyle(_textTitle, titleText, textSizeSp, titleTextColor , null, 0, 1, TextUtils.TruncateAt.END, isTextBold);
		} else {
			TextStyler.applyStyle(_textTitle, commandString.defaultTitle, textSizeSp, titleTextColor, null, 0, 1, TextUtils.TruncateAt.END, isTextBold);
		}

		_textTitle.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams titleTextParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The title's left margin is the icon's left margin plus its width plus its right margin,
		// so the left-aligned text starts just past the icon. For example, 16dp and 10dp margins
		// with the 26dp icon put it 52dp in.
		titleTextParm.leftMargin = DisplayUtils.dpToPx(this.context, backBtnMarginLeft) + DisplayUtils.dpToPx(this.context, backBtnMarginRight) + DisplayUtils.dpToPx(this.context, backBtnSize.getWidth());
		titleTextParm.addRule(RelativeLayout.CENTER_VERTICAL);
		titleTextParm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		_textTitle.setLayoutParams(titleTextParm);

		this.addView(_imageBackButton);
		this.addView(_textTitle);
		
		if(StyleManager.getInstance().getBoolean("OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_ENABLE")) {
			
			TextView faqButton = new TextView(this.context.getApplicationContext());
			
			String FaqText = StyleManager.getInstance().getString("OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_TEXT");
			int FaqTextSize = StyleManager.getInstance().getInt("OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_TEXT_SIZE_DP");
			int FaqTextColor = StyleManager.getInstance().getInt("OFFERWALL_NAVIGATION_TOP_BAR_FAQ_BTN_TEXT_COLOR");
			
			faqButton.setIncludeFontPadding(false);
			faqButton.setBackgroundColor(Color.TRANSPARENT);
			
			TextStyler.applyStyle(faqButton, FaqText, FaqTextSize, FaqTextColor, null, 0, 1, TextUtils.TruncateAt.END, false);
			
			faqButton.setGravity(Gravity.CENTER);
			
			RelativeLayout.LayoutParams faqBtnParma = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// The 58dp right margin keeps the FAQ text clear of the close icon. That icon takes
			// 32dp plus its 12dp margin, 44dp from the right edge, which leaves a 14dp gap.
			faqBtnParma.rightMargin = DisplayUtils.dpToPx(this.context, 58);
			faqBtnParma.leftMargin = DisplayUtils.dpToPx(this.context, 10);
			faqBtnParma.addRule(RelativeLayout.CENTER_VERTICAL);
			faqBtnParma.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			faqButton.setLayoutParams(faqBtnParma);
			faqButton.setId(2);
		
			
			APSize cancelBtnSize = new APSize(32, 32);
			ImageView cancelButton = new ImageView(this.context);

			RelativeLayout.LayoutParams cancelBtnParma = new RelativeLayout.LayoutParams(
					DisplayUtils.dpToPx(this.context, cancelBtnSize.getWidth()),
					DisplayUtils.dpToPx(this.context, cancelBtnSize.getHeight()));
			cancelBtnParma.rightMargin = DisplayUtils.dpToPx(this.context, 12);
			cancelBtnParma.addRule(RelativeLayout.CENTER_VERTICAL);
			cancelBtnParma.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			cancelButton.setLayoutParams(cancelBtnParma);
			cancelButton.setScaleType(ScaleType.FIT_XY);
			cancelButton.setImageResource(R.drawable.onestore_x_ic_detail_cancel_2);
		
		
			this.addView(faqButton);
			
			this.addView(cancelButton);
			
		}

		// 우측 영역
		RelativeLayout.LayoutParams rewardBoxParam = new RelativeLayout.LayoutParams(
				DisplayUtils.dpToPx(this.context, 42), DisplayUtils.dpToPx(this.context, this.barHeight));
		
		// The 42dp box is as tall as the bar and pinned right. It is added after the FAQ and close
		// views, so it draws above them where they overlap.
		rewardBoxParam.addRule(RelativeLayout.CENTER_VERTICAL);
		rewardBoxParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		_linearReward.setLayoutParams(rewardBoxParam);
		_linearReward.setId(1);
		
		this.addView(_linearReward);
		
		// The pill is added last, so it draws above every other child of the bar.
		if ( showRewardBar ){
			this.addView( createRewardBarView() );
		}
	}
	
	/**
	 * Builds the reward pill: a 32dp-tall horizontal LinearLayout centered in the bar, with 20dp
	 * side margins and 10dp padding. It holds the total-reward icon, two text fields (IDs 4 and 5)
	 * and a small cash icon. If any step throws, the exception is caught and the layout is
	 * returned with the children added up to that point.
	 */
	private LinearLayout createRewardBarView(){

		LinearLayout rewardLayout = new LinearLayout(context);

		try{
            int barHeightDip = 32;

            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, barHeightDip));
            containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            containerParams.leftMargin = DisplayUtils.dpToPx(context, 20);
            containerParams.rightMargin = DisplayUtils.dpToPx(context, 20);

            rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
            rewardLayout.setGravity(Gravity.CENTER);
            rewardLayout.setPadding(DisplayUtils.dpToPx(context, 10), 0, DisplayUtils.dpToPx(context, 10), 0);
            rewardLayout.setLayoutParams(containerParams);
            // Uses the single backgroundDrawable field, so repeated calls on one TopBarView share
            // one drawable instance.
            rewardLayout.setBackgroundDrawable(this.backgroundDrawable);
            rewardLayout.setId(3);
            

			// 총 리워드 아이콘
	        ImageView totalRewardIcon = new ImageView(context);

			APSize iconSize = StyleManager.getInstance().getSize("FEED_OFFERWALL_TOTAL_REWARD_ICON_RESOURCE_SIZE");
			
	        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, iconSize.width), DisplayUtils.dpToPx(context, iconSize.height));
	        iconParams.rightMargin = DisplayUtils.dpToPx(context, 6);
	        totalRewardIcon.setLayoutParams(iconParams);
	        rewardLayout.addView(totalRewardIcon);
	        
	        // A value of -100 selects the asset icon loaded through ImageLoader; any other value
	        // is used directly as a drawable resource ID.
	        int customResourceId = StyleManager.getInstance().getInt("FEED_OFFERWALL_TOTAL_REWARD_ICON_RESOURCE_ID");
	        if(customResourceId == -100){
		        // 기본 아이콘은 에셋에서 불러옴
		        ImageLoader.loadAssetImage(context,
		                "igaw_ap_ic_reward.png",
		                totalRewardIcon, false);

	        }else{
	        	totalRewardIcon.setImageResource(customResourceId);
	        }

	        TextView curReward = new TextView(context);
            LinearLayout.LayoutParams rewardparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // 16dp separates the current-reward text from the total-reward text. Both are single
            // line, wrap their width and fill the pill's height with centered text.
            rewardparam.rightMargin = DisplayUtils.dpToPx(context, 16);
            curReward.setLayoutParams(rewardparam);
            curReward.setGravity(Gravity.CENTER);
            curReward.setSingleLine();
			curReward.setId(4);

            rewardLayout.addView(curReward);


            TextView totalReward = new TextView(context);
            rewardparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            totalReward.setLayoutParams(rewardparam);
            totalReward.setGravity(Gravity.CENTER);
            totalReward.setSingleLine();
            totalReward.setId(5);

            rewardLayout.addView(totalReward);


            ImageView rewardIcon = new ImageView(context);

            int iconWidth = 9;
            int iconHeight = 13;

            // The trailing icon is a fixed 9x13dp, placed 2dp after the total-reward text and
            // stretched with FIT_XY.
            iconParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, iconWidth), DisplayUtils.dpToPx(context, iconHeight));
            iconParams.leftMargin = DisplayUtils.dpToPx(context, 2);
            rewardIcon.setLayoutParams(iconParams);
            rewardIcon.setScaleType(ScaleType.FIT_XY);

            rewardIcon.setImageResource(R.drawable.onestore_ic_my_cash);

            rewardLayout.addView(rewardIcon);


		} catch(Exception e){

		}

		return rewardLayout;
	}
}
