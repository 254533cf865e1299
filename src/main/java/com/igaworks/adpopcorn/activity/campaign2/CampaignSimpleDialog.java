/*
 * Builds a campaign detail dialog entirely in code, with no layout XML. onCreate first sets the
 * window's dim, flags and animation, then calls initDrawables to fill the shared drawable and
 * color fields, then calls buildContentView, which reads those fields and sets the view tree as
 * the content. The layout stacks three equal-width containers: a header with icon, title, badge
 * and reward, a middle with optional banner and scrolling description, and a button row. The
 * positive button runs the caller's listener and the negative button dismisses the dialog. Sizes,
 * colors and switches come from StyleManager keys, so the look changes without code changes.
 */
package com.igaworks.adpopcorn.activity.campaign2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.widget.RoundedImageView;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.helper.PrefManager;
import com.igaworks.adpopcorn.helper.ResourceHelper;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

/**
 * Campaign detail dialog with icon, title, reward badge, description and buttons,
 * built programmatically.
 */
public class CampaignSimpleDialog extends Dialog {

	/**
	 * Set once in the constructor and used for every dp-to-px conversion, view creation and image
	 * load.
	 */
	private Context	context;
	private Campaign2 campaign;
	private AppStrings labels;
	/**
	 * Attached as-is to the positive button. The dialog does not dismiss itself on a positive
	 * click, so the listener has to do that if it is needed.
	 */
	private View.OnClickListener positiveClickListener;
	/**
	 * centered picks the wide 487 dp layout with centered gravity and no banner. Otherwise the
	 * layout is 336 dp wide and pinned to the bottom. noImage hides the banner even in the bottom
	 * layout.
	 */
	private boolean centered, noImage;

	/**
	 * These stay null until initDrawables runs from onCreate. buildContentView must run after
	 * initDrawables, or the containers get a null background.
	 */
	private GradientDrawable rewardBackground, topBackground, middleBackground,
			bottomBackground;
	/**
	 * Used only when the material style is off. In that case the buttons get these backgrounds
	 * instead of the colored text.
	 */
	private StateListDrawable positiveButtonBackground,
			negativeButtonBackground;
	/**
	 * The pressed color is listed first and the empty state set last, so the plain color applies
	 * whenever the button is not pressed.
	 */
	private ColorStateList buttonTextColors;

	/**
	 * Only stores the arguments. No views or drawables are made until onCreate.
	 */
	public CampaignSimpleDialog(Context context, int themeResId, Campaign2 campaign, AppStrings labels,
			View.OnClickListener positiveClickListener, boolean centered,
			boolean noImage) {
		super(context, themeResId);
		this.context = context;
		this.campaign = campaign;
		this.labels = labels;
		this.positiveClickListener = positiveClickListener;

		this.centered = centered;
		this.noImage = noImage;
	}

	/**
	 * Scales a pixel value by the ratio 376/720 and truncates it. This is used to give the banner
	 * a fixed aspect ratio for the 336 dp width.
	 */
	private int scaleHeight(int input) {
		double d_input = (double) input;
		// Example: 336 dp at density 2 is 672 px, and 672 / 720 * 376 = 350.93, which truncates to
		// 350 px.
		double d_scaled = (d_input / 720) * 376;
        return (int) d_scaled;
	}

	/**
	 * Build entire dialog view programmatically
	 */
	private View buildContentView() {
		// Extract campaign data
		String iconUrl = campaign.getIconUrl();
		String title = campaign.getTitle();
		String reward = campaign.getReward();
		String description = campaign.getDescription();
		int conversionType = campaign.getConversionType();

		// Root layout
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// Bottom gravity keeps the non-centered dialog at the bottom edge, which matches the
		// bottom-entry window animation set in onCreate.
		if (centered) {
			root.setGravity(Gravity.CENTER);
		} else {
			root.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		}

		// Read once here. It switches divider widths, button gravity, margins and whether buttons
		// use background drawables or colored text.
		boolean useMaterialStyle = StyleManager.getInstance().getBoolean("USE_MATERIAL_STYLE_CAMPAIGN_DIALOG");

		// === Top container (icon + title + reward) ===
		LinearLayout topContainer = new LinearLayout(context);
		// Both branches give a height of 96 dp, so only the width depends on centered. The middle
		// and bottom containers use the same widths, so the three blocks line up.
		int topWidth = centered ? DisplayUtils.dpToPx(context, 487) : DisplayUtils.dpToPx(context, 336);
		int topHeight = centered ? DisplayUtils.dpToPx(context, 96) : DisplayUtils.dpToPx(context, 96);
		topContainer.setLayoutParams(new LinearLayout.LayoutParams(topWidth, topHeight));
		topContainer.setOrientation(LinearLayout.HORIZONTAL);
		topContainer.setGravity(Gravity.CENTER_VERTICAL);
		topContainer.setBackgroundDrawable(topBackground);

		// App icon container
		APSize iconSize = StyleManager.getInstance().getSize("CAMPAIGN_DIALOG_APP_ICON_SIZE");
		FrameLayout iconContainer = new FrameLayout(context);
		// Adding 30 dp to the icon width and centering the icon leaves 15 dp on each side.
		LinearLayout.LayoutParams iconContainerParams = new LinearLayout.LayoutParams(
			DisplayUtils.dpToPx(context, iconSize.getWidth() + 30),
			topHeight);
		iconContainer.setLayoutParams(iconContainerParams);

		// App icon
		RoundedImageView appIcon = new RoundedImageView(context, DisplayUtils.dpToPx(context, 10));
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
			DisplayUtils.dpToPx(context, iconSize.getWidth()),
			DisplayUtils.dpToPx(context, iconSize.getHeight()));
		iconParams.gravity = Gravity.CENTER;
		appIcon.setLayoutParams(iconParams);
		iconContainer.addView(appIcon);

		// Play icon overlay
		ImageView playBtn = new ImageView(context);
		// Drawn over the centered icon in the same FrameLayout. Its visibility is decided later
		// from the conversion type.
		FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(
			DisplayUtils.dpToPx(context, 37), DisplayUtils.dpToPx(context, 37));
		playParams.gravity = Gravity.CENTER;
		playBtn.setLayoutParams(playParams);
		iconContainer.addView(playBtn);

		topContainer.addView(iconContainer);

		// Title + reward column
		LinearLayout titleReward = new LinearLayout(context);
		// Zero width with weight 1 lets this column take whatever width is left after the icon
		// box.
		titleReward.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		titleReward.setOrientation(LinearLayout.VERTICAL);
		titleReward.setGravity(Gravity.CENTER_VERTICAL);

		// Title
		TextView titleView = new TextView(context);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.rightMargin = DisplayUtils.dpToPx(context, 16);
		titleView.setLayoutParams(titleParams);
		titleView.setMaxLines(1);
		titleReward.addView(titleView);

		// Badge + reward row
		LinearLayout badgeRow = new LinearLayout(context);
		// A fixed 20 dp row height with a 9 dp gap below the title. Children taller than the row
		// are clipped.
		LinearLayout.LayoutParams badgeRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 20));
		badgeRowParams.topMargin = DisplayUtils.dpToPx(context, 9);
		badgeRow.setLayoutParams(badgeRowParams);
		badgeRow.setOrientation(LinearLayout.HORIZONTAL);
		badgeRow.setGravity(Gravity.CENTER_VERTICAL);
		titleReward.addView(badgeRow);

		// Conversion badge
		TextView conversionBadge = new TextView(context);
		APSize badgeSize = StyleManager.getInstance().getSize("CAMPAIGN_DIALOG_BADGE_SIZE");
		LinearLayout.LayoutParams cvBadgeParams = new LinearLayout.LayoutParams(
			DisplayUtils.dpToPx(context, badgeSize.getWidth()),
			DisplayUtils.dpToPx(context, badgeSize.getHeight()));
		conversionBadge.setLayoutParams(cvBadgeParams);
		conversionBadge.setSingleLine();
		conversionBadge.setIncludeFontPadding(false);
		conversionBadge.setGravity(Gravity.CENTER);

		// Style conversion badge
		int badgeTextColor = TextStyler.getBadgeTextColor(conversionType);
		int badgeBgColor = TextStyler.getBadgeBackgroundColor(conversionType);
		String badgeText = TextStyler.getBadgeText(labels, conversionType);
		GradientDrawable badgeBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{badgeBgColor, badgeBgColor});
		badgeBg.setShape(GradientDrawable.RECTANGLE);
		// Half the badge height gives fully round ends. Example: a 20 dp badge at density 2 is 40
		// px tall, so the radius is 20 px.
		badgeBg.setCornerRadius(DisplayUtils.dpToPx(context, badgeSize.getHeight()) / 2);
		badgeBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		conversionBadge.setBackgroundDrawable(badgeBg);
		TextStyler.applyTextStyle(conversionBadge, badgeText,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BADGE_TEXT_SIZE_DP"),
			badgeTextColor, null, 0, 1, TextUtils.TruncateAt.END, false);
		// Texts longer than 9 characters drop 6 dp from the configured size so they fit the fixed
		// badge width. A null text keeps the full size.
		if(badgeText != null && badgeText.length() > 9) {
			conversionBadge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BADGE_TEXT_SIZE_DP") - 6);
		}
		badgeRow.addView(conversionBadge);

		// Reward view
		TextView rewardView = new TextView(context);
		APSize rewardSize = StyleManager.getInstance().getSize("CAMPAIGN_DIALOG_REWARD_VIEW_SIZE");
		LinearLayout.LayoutParams rewardViewParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, rewardSize.getHeight()));
		rewardViewParams.leftMargin = DisplayUtils.dpToPx(context, 8);
		rewardView.setLayoutParams(rewardViewParams);
		rewardView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		badgeRow.addView(rewardView);

		topContainer.addView(titleReward);
		root.addView(topContainer);

		// === Center container (banner + description) ===
		LinearLayout centerContainer = new LinearLayout(context);
		int centerWidth = centered ? DisplayUtils.dpToPx(context, 487) : DisplayUtils.dpToPx(context, 336);
		// Height wraps the content, so the total comes from the banner, the description box and
		// the divider.
		centerContainer.setLayoutParams(new LinearLayout.LayoutParams(centerWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		centerContainer.setOrientation(LinearLayout.VERTICAL);
		centerContainer.setBackgroundDrawable(middleBackground);

		// Banner image; when hidden, its height is given to the description instead
		int bannerHeight = scaleHeight(DisplayUtils.dpToPx(context, 336));
		ImageView bannerImage = new ImageView(context);
		bannerImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight));
		// The banner shows only when the layout is not centered, noImage is false, and the URL is
		// non-null and longer than 4 characters. In every other case the banner is set GONE, and
		// in material style a thin divider is placed above the description instead.
		if (noImage || centered || campaign.getBannerImageUrl() == null || campaign.getBannerImageUrl().length() <= 4) {
			if(useMaterialStyle){
				int dividerLRPadding = StyleManager.getInstance().getInt("DIALOG_DIVIDER_LR_PADDING");
				// Material style: thin divider above the description
				ImageView topDivider = new ImageView(context);
				// The divider is narrower than the container by twice the configured padding.
				// Example: 672 px wide with a 20 dp padding at density 2 gives 672 - 80 = 592 px.
				LinearLayout.LayoutParams topDividerParams = new LinearLayout.LayoutParams(
					centerWidth - DisplayUtils.dpToPx(context, dividerLRPadding * 2), DisplayUtils.dpToPx(context, 1));
				topDividerParams.gravity = Gravity.CENTER;
				topDivider.setLayoutParams(topDividerParams);
				topDivider.setBackgroundColor(Color.parseColor("#251904"));
				centerContainer.addView(topDivider);
			}
			bannerImage.setVisibility(View.GONE);
		} else {
			ImageLoader2.loadImage(context, campaign.getBannerImageUrl(), bannerImage, 0, 0, null);
			// Setting this to zero keeps the description at its base height while the banner takes
			// that space. When the banner is hidden, the unchanged value is added to the
			// description height below.
			bannerHeight = 0;
		}
		centerContainer.addView(bannerImage);

		// Description scroll view
		LinearLayout descContainer = new LinearLayout(context);
		// Centered layouts always use 103 dp. In the bottom layout, hiding the banner gives 124 dp
		// plus the scaled banner height. Example: at density 2 that is 248 + 350 = 598 px, so the
		// dialog keeps the same overall height with or without the banner.
		int descHeight = centered ? DisplayUtils.dpToPx(context, 103) :
			DisplayUtils.dpToPx(context, 124) + bannerHeight;
		descContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, descHeight));
		descContainer.setOrientation(LinearLayout.HORIZONTAL);
		descContainer.setVerticalScrollBarEnabled(true);

		TextView descText = new TextView(context);
		LinearLayout.LayoutParams descTextParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		descTextParams.gravity = Gravity.TOP;
		descTextParams.leftMargin = DisplayUtils.dpToPx(context, 15);
		descTextParams.rightMargin = DisplayUtils.dpToPx(context, 15);
		descText.setLayoutParams(descTextParams);
		// The container has a fixed height, so long descriptions are scrolled inside the TextView
		// through this movement method and are not cut off.
		descText.setMovementMethod(new ScrollingMovementMethod());
		// The leading newline pushes the first line of text down by one line below the banner or
		// divider.
		description = "\n" + description;
		TextStyler.applyTextStyle(descText, description,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_DESC_TEXT_SIZE_DP"),
			Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_DESC_TEXT_COLOR")),
			null, 0, 0, TextUtils.TruncateAt.END, false);
		descText.setPadding(0, DisplayUtils.dpToPx(context, 0), 0, DisplayUtils.dpToPx(context, 3));
		descContainer.addView(descText);
		centerContainer.addView(descContainer);

		// Bottom divider
		ImageView divider = new ImageView(context);
		if(useMaterialStyle){
			int dividerLRPadding = StyleManager.getInstance().getInt("DIALOG_DIVIDER_LR_PADDING");
			// Material dividers are inset by the configured padding on both sides and centered.
			// The classic divider spans the full container width.
			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(centerWidth - DisplayUtils.dpToPx(context, dividerLRPadding*2), DisplayUtils.dpToPx(context, 1));
			dividerParams.gravity = Gravity.CENTER;
			divider.setLayoutParams(dividerParams);
		}else{
			divider.setLayoutParams(new LinearLayout.LayoutParams(centerWidth, DisplayUtils.dpToPx(context, 1)));
		}
		divider.setBackgroundColor(Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_BOTTOM_DIVIDER_COLOR")));
		centerContainer.addView(divider);

		root.addView(centerContainer);

		// === Bottom button container ===
		APSize posBtnSize = StyleManager.getInstance().getSize("CAMPAIGN_DIALOG_POSITIVE_BTN_SIZE");
		APSize negBtnSize = StyleManager.getInstance().getSize("CAMPAIGN_DIALOG_NEGATIVE_BTN_SIZE");
		int bottomWidth = centered ? DisplayUtils.dpToPx(context, 487) : DisplayUtils.dpToPx(context, 336);

		LinearLayout buttonContainer = new LinearLayout(context);
		LinearLayout.LayoutParams btnContainerParams = new LinearLayout.LayoutParams(
			bottomWidth, DisplayUtils.dpToPx(context, posBtnSize.getHeight() + 32));
		// Material style right-aligns the buttons. The classic style centers them as a pair.
		buttonContainer.setGravity(useMaterialStyle ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
		btnContainerParams.bottomMargin = DisplayUtils.dpToPx(context, 16);
		buttonContainer.setLayoutParams(btnContainerParams);
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		buttonContainer.setBackgroundDrawable(bottomBackground);

		// When true, the negative button comes first and the positive button second. The margins
		// below change to match that order.
		boolean exchangeBtnPos = StyleManager.getInstance().getBoolean("CAMPAIGN_DIALOG_EXCHANGE_BTN_POSITION");

		TextView positiveBtn = new TextView(context);
		LinearLayout.LayoutParams posBtnParams = new LinearLayout.LayoutParams(
			DisplayUtils.dpToPx(context, posBtnSize.getWidth()),
			DisplayUtils.dpToPx(context, posBtnSize.getHeight()));
		posBtnParams.gravity = Gravity.CENTER;
		// The right margin is the gap after the positive button. In the default order it sits
		// first, so it gets 8 dp (material) or 16 dp (classic) before the negative button. When
		// swapped, it is last and gets 5 dp or no margin.
		posBtnParams.rightMargin = exchangeBtnPos ?
			(useMaterialStyle ? DisplayUtils.dpToPx(context, 5) : 0) :
			(useMaterialStyle ? DisplayUtils.dpToPx(context, 8) : DisplayUtils.dpToPx(context, 16));
		positiveBtn.setLayoutParams(posBtnParams);
		positiveBtn.setGravity(Gravity.CENTER);
		TextStyler.applyTextStyle(positiveBtn, labels.positiveButtonText,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP"),
			Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_POSITIVE_BTN_TEXT_COLOR")),
			null, 0, 1, TextUtils.TruncateAt.END, false);
		if(useMaterialStyle){
			positiveBtn.setTextColor(buttonTextColors);
		}else{
			positiveBtn.setBackgroundDrawable(positiveButtonBackground);
		}
		positiveBtn.setOnClickListener(positiveClickListener);

		TextView negativeBtn = new TextView(context);
		LinearLayout.LayoutParams negBtnParams = new LinearLayout.LayoutParams(
			DisplayUtils.dpToPx(context, negBtnSize.getWidth()),
			DisplayUtils.dpToPx(context, negBtnSize.getHeight()));
		negBtnParams.gravity = Gravity.CENTER;
		// Mirrors the positive margins. When swapped, the negative button is first and gets the
		// gap (8 or 10 dp). In the default order it is last and gets 15 dp of right padding in
		// material style or none.
		negBtnParams.rightMargin = exchangeBtnPos ?
			(useMaterialStyle ? DisplayUtils.dpToPx(context, 8) : DisplayUtils.dpToPx(context, 10)) :
			(useMaterialStyle ? DisplayUtils.dpToPx(context, 15) : 0);
		negativeBtn.setLayoutParams(negBtnParams);
		negativeBtn.setGravity(Gravity.CENTER);
		TextStyler.applyTextStyle(negativeBtn, labels.negativeButtonText,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP"),
			Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_NEGATIVE_BTN_TEXT_COLOR")),
			null, 0, 1, TextUtils.TruncateAt.END, false);

		if(useMaterialStyle){
			negativeBtn.setTextColor(buttonTextColors);
		}else {
			negativeBtn.setBackgroundDrawable(negativeButtonBackground);
		}
		// The negative button only closes the dialog, and the caller gets no callback.
		negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The order of addView sets the on-screen order in the horizontal row.
		if(exchangeBtnPos){
			buttonContainer.addView(negativeBtn);
			buttonContainer.addView(positiveBtn);
		}else{
			buttonContainer.addView(positiveBtn);
			buttonContainer.addView(negativeBtn);
		}
		root.addView(buttonContainer);

		// Populate views with data
		if (conversionType == 16 ||
			conversionType == 26 ||
			conversionType == 27) {
			// The play overlay is shown only for conversion types 16, 26 and 27, using an asset
			// image. For all other types it is removed from layout.
			playBtn.setVisibility(View.VISIBLE);
			ResourceHelper.loadAssetImage(context, "igaw_ap_ic_play.png", playBtn, false);
		} else {
			playBtn.setVisibility(View.GONE);
		}

		// Title
		TextStyler.applyTextStyle(titleView, title,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_TITLE_TEXT_SIZE_DP"),
			Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_TITLE_TEXT_COLOR")),
			null, 0, 1, TextUtils.TruncateAt.END, true);

		// Reward
		int rewardTextSize = StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_REWARD_VIEW_TEXT_SIZE_DP");
		// Long rewards shrink the text: 9 or more characters lose 4 dp and 7 or 8 characters lose
		// 2 dp. Example: an 8-character reward with a base size of 14 is drawn at 12.
		if (reward != null && reward.length() >= 9) {
			rewardTextSize = rewardTextSize - 4;
		} else if (reward != null && reward.length() >= 7) {
			rewardTextSize = rewardTextSize - 2;
		}

		// A missing or empty reward hides the view. The text is still set on it below.
		if (reward == null || reward.length() < 1) {
			rewardView.setVisibility(View.GONE);
		}
		// The plus sign is put in front of the reward text.
		String rewardString = "+" + reward;
		TextStyler.applyTextStyle(rewardView, rewardString,
			rewardTextSize,
			Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_REWARD_VIEW_TEXT_COLOR")),
			null, 0, 1, TextUtils.TruncateAt.END, true);

		// App logo
		ImageLoader2.initialize(context);
		// The icon is requested at its exact pixel size, so the loader can size the bitmap to the
		// view.
		ImageLoader2.loadImage(context, iconUrl, appIcon,
			DisplayUtils.dpToPx(context, iconSize.getWidth()),
			DisplayUtils.dpToPx(context, iconSize.getHeight()),
			null);

		return root;
	}

	/**
	 * Must run before buildContentView because that method reads every drawable and color field
	 * set here. Background colors are read with getInt and used as ints, while line and text
	 * colors are read as strings and parsed.
	 */
	private void initDrawables() {
		int rewardRound = DisplayUtils.dpToPx(context, 6);

		// Reward background
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{0, 0});
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setCornerRadius(DisplayUtils.dpToPx(context,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_REWARD_VIEW_CORNER_ROUND_DP")));
		gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gd.setStroke(DisplayUtils.dpToPx(context,
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_REWARD_VIEW_STROKE_DP")),
			Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_REWARD_VIEW_LINE_COLOR")));
		rewardBackground = gd;

		// Top background
		topBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_TOP_LAYOUT_BG_COLOR"),
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_TOP_LAYOUT_BG_COLOR")});
		topBackground.setShape(GradientDrawable.RECTANGLE);
		// The radii are pairs for top-left, top-right, bottom-right and bottom-left. Only the top
		// corners are rounded here, and the bottom block rounds only its bottom corners. The
		// square-cornered middle block then joins them into one card with 6 dp corners.
		topBackground.setCornerRadii(new float[]{rewardRound, rewardRound, rewardRound, rewardRound, 0, 0, 0, 0});
		topBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		// Middle background
		middleBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_MIDDLE_LAYOUT_BG_COLOR"),
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_MIDDLE_LAYOUT_BG_COLOR")});
		middleBackground.setShape(GradientDrawable.RECTANGLE);
		middleBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		// Bottom background
		bottomBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BOTTOM_LAYOUT_BG_COLOR"),
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BOTTOM_LAYOUT_BG_COLOR")});
		bottomBackground.setShape(GradientDrawable.RECTANGLE);
		bottomBackground.setCornerRadii(new float[]{0, 0, 0, 0, rewardRound, rewardRound, rewardRound, rewardRound});
		bottomBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		// Positive button - normal
		GradientDrawable positiveRect = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_POSITIVE_BTN_BG_COLOR"),
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_POSITIVE_BTN_BG_COLOR")});
		positiveRect.setShape(GradientDrawable.RECTANGLE);
		positiveRect.setCornerRadius(DisplayUtils.dpToPx(context,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BTN_CORNER_ROUND_DP")));
		positiveRect.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		// Positive button - pressed
		GradientDrawable positiveRectPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_POSITIVE_BTN_BG_COLOR"),
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_POSITIVE_BTN_BG_COLOR")});
		// Alpha 125 of 255 draws the pressed button at about half opacity, using the same color
		// and shape as the normal state.
		positiveRectPressed.setAlpha(125);
		positiveRectPressed.setShape(GradientDrawable.RECTANGLE);
		positiveRectPressed.setCornerRadius(DisplayUtils.dpToPx(context,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BTN_CORNER_ROUND_DP")));
		positiveRectPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		// Negative button - normal
		GradientDrawable negativeRect = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_NEGATIVE_BTN_BG_COLOR"),
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_NEGATIVE_BTN_BG_COLOR")});
		negativeRect.setShape(GradientDrawable.RECTANGLE);
		negativeRect.setCornerRadius(DisplayUtils.dpToPx(context,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BTN_CORNER_ROUND_DP")));
		negativeRect.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		negativeRect.setStroke(DisplayUtils.dpToPx(context,
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BTN_STROKE_DP")),
			Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_NEGATIVE_BTN_LINE_COLOR")));

		// Negative button - pressed
		GradientDrawable negativeRectPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_NEGATIVE_BTN_BG_COLOR"),
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_NEGATIVE_BTN_BG_COLOR")});
		negativeRectPressed.setShape(GradientDrawable.RECTANGLE);
		negativeRectPressed.setAlpha(125);
		negativeRectPressed.setCornerRadius(DisplayUtils.dpToPx(context,
			StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BTN_CORNER_ROUND_DP")));
		negativeRectPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		negativeRectPressed.setStroke(DisplayUtils.dpToPx(context,
				StyleManager.getInstance().getInt("CAMPAIGN_DIALOG_BTN_STROKE_DP")),
			Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_DIALOG_NEGATIVE_BTN_LINE_COLOR")));

		// State list drawables
		positiveButtonBackground = new StateListDrawable();
		// StateListDrawable uses the first matching entry, so the pressed state must be added
		// before the wildcard. Otherwise the wildcard would match every state and the pressed look
		// would never appear.
		positiveButtonBackground.addState(new int[]{android.R.attr.state_pressed}, positiveRectPressed);
		positiveButtonBackground.addState(StateSet.WILD_CARD, positiveRect);

		negativeButtonBackground = new StateListDrawable();
		negativeButtonBackground.addState(new int[]{android.R.attr.state_pressed}, negativeRectPressed);
		negativeButtonBackground.addState(StateSet.WILD_CARD, negativeRect);

		String _colorStr = TextStyler.toAlphaColorString(StyleManager.getInstance().getInt("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR"), 50);
		// The pressed color is built by TextStyler.toAlphaColorString from the configured text
		// color with 50. The empty state set matches any other state and uses the plain configured
		// color.
		this.buttonTextColors = new ColorStateList(new int[][]{{android.R.attr.state_pressed},{}},
			new int[]{Color.parseColor(_colorStr), StyleManager.getInstance().getInt("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR")});
	}

	@Override
	public void onAttachedToWindow() {
		// The show-when-locked flag is added only when the stored preference is true. When the
		// preference is missing, the default is false.
		if(PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The percent setting becomes a 0 to 1 dim amount. Example: 60 gives 0.6.
		float dimAmount = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY") / 100f;
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		// A fresh LayoutParams replaces the window attributes, so the flags become exactly
		// FLAG_DIM_BEHIND. The animation style is looked up by name as a style resource.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = dimAmount;
		lpWindow.windowAnimations = ResourceHelper.getResourceId(context,"IGAWDialogAnimationFromBottom","style");
		getWindow().setAttributes(lpWindow);

		// Initialize drawables programmatically
		initDrawables();

		// Build and set content view programmatically
		setContentView(buildContentView());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs after super.onStop and passes the whole decor view tree to ViewRecycler, so the
		// views built in onCreate are handed off once the dialog stops.
		ViewRecycler.recycle(getWindow().getDecorView());
	}
}
