/*
 * Builds, entirely in code, the view for one offerwall campaign entry as a FrameLayout that holds
 * two stacked view trees. One is a horizontal row: icon, a title-and-extra-text column, a reward
 * label and a divider. The other is a card: a thumbnail above a footer with a name, a category
 * line and a reward button. Heights come from scaleHeight, which keeps a 1200:628 ratio, and from
 * StyleManager values converted with DisplayUtils.dpToPx. The create factory runs the constructor
 * and then sets this item's own LayoutParams for its parent. Children get fixed numeric IDs, but
 * no text or images are set here.
 */
package com.igaworks.adpopcorn.activity.layout.offerwall;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

public class CampaignListItem extends FrameLayout {

	// 1200x628 비율에 맞춘 높이
	public static int scaleHeight(int width) {
		final int BASE_WIDTH = 1200;
		final int BASE_HEIGHT = 628;

		// Divides before multiplying in double, then truncates toward zero. For example, 1200
		// gives 628, 600 gives 314, and 1080 gives 565 (565.2 truncated); 0 gives 0.
		return (int) ((double) width / BASE_WIDTH * BASE_HEIGHT);
	}

	private Context context;

	public CampaignListItem(Context context, boolean isGrid, int position, int itemViewType, boolean topMargin) {
		super(context);

		this.context = context;

		LinearLayout campaignListItemLayout = new LinearLayout(this.context);

		int listItemHeight = StyleManager.getInstance().getInt("OFFERWALL_LIST_ITEM_HEIGHT");
		int itemHeight;

		// In grid mode the height is half of scaleHeight applied to half of the screen width less
		// 60dp. On a 1080px screen where dpToPx(60) is 180, that is (1080-180)/2=450,
		// scaleHeight(450)=235, halved to 117px. Otherwise OFFERWALL_LIST_ITEM_HEIGHT is read as
		// dp and converted.
		if (isGrid) {
			itemHeight = scaleHeight((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(this.context, 60)) / 2)/2;

		} else {
			itemHeight = DisplayUtils.dpToPx(this.context, listItemHeight);
		}
		int dividerHeight = StyleManager.getInstance().getInt("OFFERWALL_LIST_ITEM_DIVIDER_HEIGHT");

		// 컨테이너
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				itemHeight);

		campaignListItemLayout.setLayoutParams(layoutParams);
		campaignListItemLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout contentLayout = new LinearLayout(this.context);
		// The content row is itemHeight minus the style divider height, so the row and the divider
		// under it fit inside the container's fixed itemHeight.
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				itemHeight - DisplayUtils.dpToPx(this.context, dividerHeight));
		
		
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 콘텐츠 중앙정렬
		contentLayout.setGravity(Gravity.CENTER_VERTICAL);

		// 아이콘
		APSize _iconAppIconSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");

		RoundImageView _iconAppIcon;
		// View type 4 passes 4dp to RoundImageView; every other type passes 15dp.
		if(itemViewType != 4) {
			_iconAppIcon = new RoundImageView(this.context, DisplayUtils.dpToPx(this.context, 15));
		}else {
			_iconAppIcon = new RoundImageView(this.context, DisplayUtils.dpToPx(this.context, 4));
		}
		FrameLayout.LayoutParams iconAppIconParams = new FrameLayout.LayoutParams(
				DisplayUtils.dpToPx(this.context, _iconAppIconSize.getWidth()),
				DisplayUtils.dpToPx(this.context, _iconAppIconSize.getHeight()));


		iconAppIconParams.rightMargin = DisplayUtils.dpToPx(this.context, 10);
		iconAppIconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

		_iconAppIcon.setScaleType(ScaleType.FIT_XY);
		_iconAppIcon.setLayoutParams(iconAppIconParams);
		contentLayout.addView(_iconAppIcon);

		// 캠페인 정보 레이아웃
		LinearLayout campaignInfoLayout = new LinearLayout(this.context);
		// Zero width with weight 1 makes this column take all horizontal space left after the icon
		// and the fixed 70dp reward label, keeping a 22dp gap before the label.
		LinearLayout.LayoutParams campaignInfoLayoutParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		campaignInfoLayoutParams.rightMargin = DisplayUtils.dpToPx(this.context, 22);
		
		campaignInfoLayout.setLayoutParams(campaignInfoLayoutParams);
		campaignInfoLayout.setOrientation(LinearLayout.VERTICAL);


		campaignInfoLayout.setGravity(Gravity.CENTER_VERTICAL);

		// 앱제목
		TextView _textAppTitle = new TextView(this.context);
		LinearLayout.LayoutParams textAppTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textAppTitleParams.bottomMargin = DisplayUtils.dpToPx(this.context, 2);
		
		_textAppTitle.setLayoutParams(textAppTitleParams);
		_textAppTitle.setMaxLines(2);

		// 카테고리/부가정보
		LinearLayout _categoryExtraLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams categoryExtraLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		_categoryExtraLayout.setLayoutParams(categoryExtraLayoutParams);
		_categoryExtraLayout.setOrientation(LinearLayout.HORIZONTAL);
		_categoryExtraLayout.setGravity(Gravity.CENTER_VERTICAL);

		// 광고주사 및 캠페인 부가 문구
		TextView _textExtra = new TextView(this.context);
		// A single line at a fixed 16dp height with font padding off, so the text centers in that
		// height; 6dp separates it from the second extra text.
		LinearLayout.LayoutParams textExtraLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.context, 16));
		textExtraLayoutParams.rightMargin = DisplayUtils.dpToPx(this.context, 6);
		
		_textExtra.setGravity(Gravity.CENTER);
		_textExtra.setLayoutParams(textExtraLayoutParams);
		_textExtra.setSingleLine();

		_textExtra.setIncludeFontPadding(false);

		TextView _textExtra2 = new TextView(this.context);
		// Weight 1 lets the second extra text fill the rest of the row after the first label,
		// wrapping to at most two lines.
		_textExtra2.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		_textExtra2.setIncludeFontPadding(false);

		
		_textExtra2.setMaxLines(2);

		// 적립금
		TextView _textReward = new TextView(this.context);

		_textReward.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 70),
				DisplayUtils.dpToPx(this.context, 32)));

		_textReward.setGravity(Gravity.CENTER);

		// 하단 테두리
		ImageView _divider = new ImageView(this.context);
		LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtils.dpToPx(this.context, 1));
		_divider.setLayoutParams(dividerLayoutParams);

		_divider.setBackgroundColor(Color.parseColor("#dddddd"));

		// 뷰 추가
		campaignInfoLayout.addView(_textAppTitle);
		// The order of addView calls fixes the screen order. The title sits above the category
		// row, the icon, column and reward label run left to right, and the content row sits above
		// the divider.
		_categoryExtraLayout.addView(_textExtra);
		_categoryExtraLayout.addView(_textExtra2);
		campaignInfoLayout.addView(_categoryExtraLayout);
		contentLayout.addView(campaignInfoLayout);
		contentLayout.addView(_textReward);

		campaignListItemLayout.addView(contentLayout);
		campaignListItemLayout.addView(_divider);

		// 적용
		this.addView(campaignListItemLayout);
		// IDs 0–8 cover the row tree; createItemView uses 100–106, so the two trees inside this
		// FrameLayout share no ID.
		_iconAppIcon.setId(2);
		_textAppTitle.setId(4);
		_textExtra.setId(5);
		_textExtra2.setId(6);
		_textReward.setId(7);
		_divider.setId(8);

		campaignListItemLayout.setId(0);
		contentLayout.setId(1);
		campaignInfoLayout.setId(3);

		// The card is added after the row tree, so the FrameLayout draws it over the row wherever
		// they overlap.
		LinearLayout contentLayout2 = createItemView(this.context);
		this.addView(contentLayout2);
		
	}

	/**
	 * Builds the card: a vertical container with a rounded background resource and 6dp elevation,
	 * a thumbnail on top and an 80dp footer beneath. The caller adds the returned container.
	 */
	private LinearLayout createItemView(Context context) {

		int white = Color.WHITE;
		int marginSize = 20;
		int elevation = 6;

		// Thumbnail width is the screen width less 20dp per side, capped at 400dp. On a 1080px
		// screen at density 3 that is 960px, under the 1200px cap, so cellHeight =
		// scaleHeight(960) = 502.
		int cellWidth = (DisplayUtils.getScreenWidth()) - DisplayUtils.dpToPx(context, marginSize * 2) ;

		if (cellWidth >= DisplayUtils.dpToPx(context, 400)) {
			cellWidth = DisplayUtils.dpToPx(context, 400);
		}
		int cellHeight = scaleHeight(cellWidth);
		int cellBottomHeight = DisplayUtils.dpToPx(context,80);


		// 컨테이너
		LinearLayout container = new LinearLayout(context);
		// The container width uses the uncapped value, so when the 400dp cap applies the thumbnail
		// is narrower than the card and its CENTER gravity centers it. The height is the thumbnail
		// plus the footer.
		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
				(DisplayUtils.getScreenWidth()) - DisplayUtils.dpToPx(context, marginSize*2), cellHeight + cellBottomHeight);
		containerParams.leftMargin = DisplayUtils.dpToPx(context, marginSize);
		containerParams.rightMargin = DisplayUtils.dpToPx(context, marginSize);
				

		containerParams.bottomMargin = DisplayUtils.dpToPx(context, marginSize);
		container.setLayoutParams(containerParams);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundResource(R.drawable.onestore_card_round_bg);

		container.setElevation(DisplayUtils.dpToPx(context, elevation));

		// 썸네일
		ImageView thumbImage = new ImageView(context);
		LinearLayout.LayoutParams thumbImageParams = new LinearLayout.LayoutParams(cellWidth, cellHeight);

		thumbImageParams.gravity = Gravity.CENTER;
		thumbImage.setLayoutParams(thumbImageParams);
		container.addView(thumbImage);

		// 이름
		LinearLayout footer = new LinearLayout(context);
		LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				cellBottomHeight);
		footerParams.gravity = Gravity.CENTER_VERTICAL;
		footer.setLayoutParams(footerParams);
		footer.setGravity(Gravity.CENTER_VERTICAL);
		footer.setOrientation(LinearLayout.HORIZONTAL);
		footer.setBackgroundColor(white);

		LinearLayout nameContainer = new LinearLayout(context);
		// The name column takes the footer width left after the 70dp reward button, with 16dp left
		// and 14dp right margins.
		LinearLayout.LayoutParams nameContainerParams = new LinearLayout.LayoutParams(0,  LinearLayout.LayoutParams.MATCH_PARENT, 1);
		nameContainerParams.rightMargin =  DisplayUtils.dpToPx(context,14);
		nameContainerParams.leftMargin =  DisplayUtils.dpToPx(context,16);
		nameContainerParams.gravity = Gravity.CENTER_VERTICAL;
		nameContainer.setLayoutParams(nameContainerParams);
		nameContainer.setGravity(Gravity.CENTER_VERTICAL);
		nameContainer.setOrientation(LinearLayout.VERTICAL);
		footer.addView(nameContainer);

		TextView name = new TextView(context);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);

		name.setMaxLines(2);

		name.setGravity(Gravity.CENTER_VERTICAL);

		name.setIncludeFontPadding(false);

		// The name wraps to two lines at most, with a 19dp minimum height, so an empty name still
		// keeps one line of space.
		name.setMinimumHeight(DisplayUtils.dpToPx(context,19));
		name.setLayoutParams(nameParams);


		nameContainer.addView(name);

		LinearLayout lineContainer=new LinearLayout(context);
		// An 18dp row holds the category, dash and area name in that order, each single line and
		// 19dp tall.
		LinearLayout.LayoutParams lineContainerParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context,18));
		lineContainerParams.gravity = Gravity.CENTER_VERTICAL;

		lineContainer.setGravity(Gravity.CENTER_VERTICAL);
		lineContainer.setLayoutParams(lineContainerParams);

		lineContainer.setOrientation(LinearLayout.HORIZONTAL);
		nameContainer.addView(lineContainer);

		TextView category = new TextView(context);
		category.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context,19)));



		category.setGravity(Gravity.CENTER);

		category.setSingleLine();

		category.setIncludeFontPadding(false);
		lineContainer.addView(category);

		TextView dash  = new TextView(context);
		LinearLayout.LayoutParams dashParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context,19));
		dashParams.leftMargin = DisplayUtils.dpToPx(context,2);


		dash.setSingleLine();
		dash.setLayoutParams(dashParams);
		dash.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		dash.setIncludeFontPadding(false);
		lineContainer.addView(dash);

		TextView areaName = new TextView(context);
		LinearLayout.LayoutParams areaNameParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context,19));

		areaName.setSingleLine();

		areaName.setIncludeFontPadding(false);
		areaName.setLayoutParams(areaNameParams);
		areaName.setGravity(Gravity.CENTER);
		areaName.setSingleLine();
		lineContainer.addView(areaName);

		// A fixed 70x32dp button with a 16dp right margin, added after the name column so it sits
		// at the footer's right end.
		RelativeLayout.LayoutParams rewardButtonParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context,70), DisplayUtils.dpToPx(context,32));
		rewardButtonParams.rightMargin = DisplayUtils.dpToPx(context,16);

		TextView rewardButton = new TextView(context);
		rewardButton.setLayoutParams(rewardButtonParams);
		rewardButton.setGravity(Gravity.CENTER);

		footer.addView(rewardButton);

		container.addView(footer);

		container.setId(100);
		thumbImage.setId(101);
		name.setId(102);
		category.setId(103);
		dash.setId(104);
		areaName.setId(105);
		rewardButton.setId(106);


		return container;
	}

	/**
	 * isOneStoreStyle reaches the constructor as its isGrid flag and also decides this item's own
	 * height. When set, the item gets the same grid-formula height; otherwise it gets MATCH_PARENT
	 * in both directions, whatever inListView is.
	 */
	public static CampaignListItem create(Context context, boolean isOneStoreStyle, boolean inListView, int position, int itemViewType, boolean topMargin) {
		CampaignListItem c;
		if (isOneStoreStyle) {

			c = new CampaignListItem(context,  isOneStoreStyle,position, itemViewType, topMargin);

			int pageHorizontalMargin = 60;

			int itemHeight = scaleHeight((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(context, pageHorizontalMargin)) / 2) / 2;

			// inListView selects params the parent expects: AbsListView.LayoutParams inside a
			// ListView or GridView, LinearLayout.LayoutParams inside a LinearLayout.
			c.setLayoutParams(inListView
					? new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight)
					: new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		} else {
			c = new CampaignListItem(context,  isOneStoreStyle,position, itemViewType, topMargin);
			c.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT));
		}
		return c;

	}

}
