/*
 * Builds one offerwall campaign item as a FrameLayout holding two stacked subtrees: a compact list
 * row and a larger detail card. The row holds an icon, a title and description column, a point
 * label and a divider line. The card holds a feature image, a thin divider, and a bottom bar with
 * a title, three small texts and a button. Most children get a fixed id (0–7 for the row, 100–106
 * for the card), so code holding the item can find parts with findViewById and choose which
 * subtree to show. Heights come from StyleManager settings or from scaleHeight applied to the
 * screen width, and create wraps construction with layout params suited to the parent.
 */
package com.igaworks.adpopcorn.activity.layout.campaignlist;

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

import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

public class CampaignItemView extends FrameLayout {

    /**
     * Every child view in the constructor is created from this same Context.
     */
    private Context context;

    /**
     * The banner flag decides the row height: either a quarter-ratio height derived from half the
     * screen width, or the configured list item height. Both subtrees are built eagerly, so every
     * instance carries the row and the detail card.
     */
    public CampaignItemView(Context context, boolean banner,
                            int campaignKind, int eventType, boolean make3DItem) {
        super(context);
        this.context = context;

        LinearLayout root = new LinearLayout(this.context);
        int rootH;

        int itemHeightDp = StyleManager.getInstance().getInt("OFFERWALL_LIST_ITEM_HEIGHT");
        // The banner height uses half of the screen width less 60dp, passes it through the
        // 1200:628 ratio, then halves it with integer division. For example, with a 1080px screen
        // and dpToPx(60) = 180: (1080 − 180) / 2 = 450, scaleHeight(450) = 235, and 235 / 2 = 117.
        if (banner) {
            rootH = scaleHeight((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(this.context, 60)) / 2);
            rootH /= 2;
        } else {
            // The configured height is read in dp and converted to pixels here.
            rootH = DisplayUtils.dpToPx(this.context, itemHeightDp);
        }

        int dividerHeightDp = StyleManager.getInstance().getInt("OFFERWALL_LIST_ITEM_DIVIDER_HEIGHT");
        // The row fills the width minus 20dp on each side and takes exactly rootH in height.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, rootH);
        rootParams.leftMargin = DisplayUtils.dpToPx(this.context, 20);
        rootParams.rightMargin = DisplayUtils.dpToPx(this.context, 20);
        root.setLayoutParams(rootParams);
        root.setOrientation(LinearLayout.VERTICAL);

        // The content row gets rootH minus the configured divider height, so the row and the
        // divider below it share rootH. For example, rootH 117 and a divider value giving 3px
        // leave 114px. The divider view itself is always drawn at 1dp.
        LinearLayout contentRow = new LinearLayout(this.context);
        contentRow.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                rootH - DisplayUtils.dpToPx(this.context, dividerHeightDp)));
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        contentRow.setGravity(Gravity.CENTER_VERTICAL);

        // The icon size is stored in dp and converted to pixels for the layout params.
        APSize iconSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
        // RoundImageView is given 18dp converted to pixels at construction.
        RoundImageView iconImage = new RoundImageView(this.context,
                DisplayUtils.dpToPx(this.context, 18));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                DisplayUtils.dpToPx(this.context, iconSize.getWidth()),
                DisplayUtils.dpToPx(this.context, iconSize.getHeight()));
        iconParams.rightMargin = DisplayUtils.dpToPx(this.context, 16);
        iconParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImage.setLayoutParams(iconParams);
        // A 1dp inset on every side keeps the drawn bitmap inside the icon bounds.
        iconImage.setPadding(
                DisplayUtils.dpToPx(this.context, 1),
                DisplayUtils.dpToPx(this.context, 1),
                DisplayUtils.dpToPx(this.context, 1),
                DisplayUtils.dpToPx(this.context, 1));
        contentRow.addView(iconImage);

        LinearLayout textColumn = new LinearLayout(this.context);
        // Width 0 with weight 1 makes the text column take all the space left between the icon and
        // the fixed-width point label, so long text cannot push the label off the row.
        LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        textColumnParams.rightMargin = DisplayUtils.dpToPx(this.context, 16);
        textColumn.setLayoutParams(textColumnParams);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        textColumn.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleText = new TextView(this.context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Font padding is turned off, so the 4dp bottom margin is the actual gap between the title
        // and the description.
        titleParams.bottomMargin = DisplayUtils.dpToPx(this.context, 4);
        titleText.setSingleLine();
        titleText.setLayoutParams(titleParams);
        titleText.setIncludeFontPadding(false);
        titleText.setMaxLines(2);

        TextView descText = new TextView(this.context);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        descText.setGravity(Gravity.LEFT);
        descText.setLayoutParams(descParams);
        descText.setSingleLine();
        descText.setIncludeFontPadding(false);

        textColumn.addView(titleText);
        textColumn.addView(descText);
        contentRow.addView(textColumn);

        TextView pointText = new TextView(this.context);
        // The point label has a fixed 58×22dp box with centered text and a 10dp right margin.
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(this.context, 58),
                DisplayUtils.dpToPx(this.context, 22));
        pointParams.rightMargin = DisplayUtils.dpToPx(this.context, 10);
        pointText.setLayoutParams(pointParams);
        pointText.setGravity(Gravity.CENTER);
        contentRow.addView(pointText);
        root.addView(contentRow);

        // The 1dp #dddddd line ends the row at the bottom of root.
        ImageView divider = new ImageView(this.context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(this.context, 1)));
        divider.setBackgroundColor(Color.parseColor("#dddddd"));
        root.addView(divider);

        addView(root);
        // rootWidth matches the 20dp left and right margins used on root and the card. For
        // example, 1080 − 120 = 960, and scaleHeight(960) = 502.
        int rootWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(this.context, 40);
        int imageHeightVal = scaleHeight(rootWidth);

        LinearLayout detailView = new LinearLayout(this.context);
        // The card height is the feature image height plus the 59dp bottom bar. For example, at
        // dpToPx(59) = 177 this gives 502 + 177 = 679. The 7dp bottom margin spaces the card from
        // what follows.
        FrameLayout.LayoutParams detailParams = new FrameLayout.LayoutParams(
                DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(this.context, 40),
                DisplayUtils.dpToPx(this.context, 59) + imageHeightVal);
        detailParams.leftMargin = DisplayUtils.dpToPx(this.context, 20);
        detailParams.rightMargin = DisplayUtils.dpToPx(this.context, 20);
        detailParams.bottomMargin = DisplayUtils.dpToPx(this.context, 7);
        detailView.setLayoutParams(detailParams);
        // A 1dp padding on all sides insets the card's children from its edge.
        detailView.setPadding(
                DisplayUtils.dpToPx(this.context, 1),
                DisplayUtils.dpToPx(this.context, 1),
                DisplayUtils.dpToPx(this.context, 1),
                DisplayUtils.dpToPx(this.context, 1));
        detailView.setOrientation(LinearLayout.VERTICAL);

        ImageView featureImage = new ImageView(this.context);
        LinearLayout.LayoutParams featureImageParams = new LinearLayout.LayoutParams(
                rootWidth, imageHeightVal);
        featureImageParams.gravity = Gravity.CENTER;
        featureImage.setLayoutParams(featureImageParams);
        detailView.addView(featureImage);

        // The light divider between the image and the bottom bar has no id, so findViewById cannot
        // reach it.
        ImageView detailDivider = new ImageView(this.context);
        LinearLayout.LayoutParams detailDividerParams = new LinearLayout.LayoutParams(
                rootWidth, DisplayUtils.dpToPx(this.context, 1));
        detailDividerParams.gravity = Gravity.CENTER;
        detailDivider.setLayoutParams(detailDividerParams);
        detailDivider.setBackgroundColor(Color.parseColor("#ececec"));
        detailView.addView(detailDivider);

        // The bottom bar is fixed at 59dp, the same amount added to the card height above. Its
        // white background sits behind the title block and the button.
        LinearLayout bottomView = new LinearLayout(this.context);
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(this.context, 59));
        bottomParams.gravity = Gravity.CENTER_VERTICAL;
        bottomView.setLayoutParams(bottomParams);
        bottomView.setGravity(Gravity.CENTER_VERTICAL);
        bottomView.setOrientation(LinearLayout.HORIZONTAL);
        bottomView.setBackgroundColor(Color.parseColor("#ffffff"));
        detailView.addView(bottomView);

        LinearLayout titleRow = new LinearLayout(this.context);
        // Width 0 with weight 1 lets the title block fill the bar left of the button, with 16dp
        // before it and 14dp before the button.
        LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        titleRowParams.rightMargin = DisplayUtils.dpToPx(this.context, 14);
        titleRowParams.leftMargin = DisplayUtils.dpToPx(this.context, 16);
        titleRowParams.gravity = Gravity.CENTER_VERTICAL;
        titleRow.setLayoutParams(titleRowParams);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setOrientation(LinearLayout.VERTICAL);
        bottomView.addView(titleRow);

        // The detail title wraps to at most two lines and keeps at least 19dp of height even when
        // empty.
        TextView detailTitle = new TextView(this.context);
        LinearLayout.LayoutParams detailTitleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailTitle.setMaxLines(2);
        detailTitle.setGravity(Gravity.CENTER_VERTICAL);
        detailTitle.setIncludeFontPadding(false);
        detailTitle.setMinimumHeight(DisplayUtils.dpToPx(this.context, 19));
        detailTitle.setLayoutParams(detailTitleParams);
        titleRow.addView(detailTitle);

        // The 18dp horizontal strip under the detail title holds, in this order, the point text, a
        // text 2dp to its right, and the time text.
        LinearLayout descRow = new LinearLayout(this.context);
        LinearLayout.LayoutParams descRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(this.context, 18));
        descRowParams.gravity = Gravity.CENTER_VERTICAL;
        descRow.setGravity(Gravity.CENTER_VERTICAL);
        descRow.setLayoutParams(descRowParams);
        descRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.addView(descRow);

        TextView descPoint = new TextView(this.context);
        descPoint.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(this.context, 19))
        );
        descPoint.setGravity(Gravity.CENTER);
        descPoint.setSingleLine();
        descPoint.setIncludeFontPadding(false);
        descRow.addView(descPoint);

        TextView descIcon = new TextView(this.context);
        LinearLayout.LayoutParams descIconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(this.context, 19));
        descIconParams.leftMargin = DisplayUtils.dpToPx(this.context, 2);
        descIcon.setSingleLine();
        descIcon.setLayoutParams(descIconParams);
        descIcon.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        descIcon.setIncludeFontPadding(false);
        descRow.addView(descIcon);

        TextView descTime = new TextView(this.context);
        LinearLayout.LayoutParams descTimeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(this.context, 19));
        descTime.setSingleLine();
        descTime.setIncludeFontPadding(false);
        descTime.setLayoutParams(descTimeParams);
        descTime.setGravity(Gravity.CENTER);
        descTime.setSingleLine();
        descRow.addView(descTime);

        // The button has a fixed 58×22dp box with centered text and a 16dp gap from the card's
        // right edge.
        TextView buttonView = new TextView(this.context);
        RelativeLayout.LayoutParams buttonViewParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(this.context, 58),
                DisplayUtils.dpToPx(this.context, 22));
        buttonViewParams.rightMargin = DisplayUtils.dpToPx(this.context, 16);
        buttonView.setLayoutParams(buttonViewParams);
        buttonView.setGravity(Gravity.CENTER);
        bottomView.addView(buttonView);

        // These small fixed ids only need to be unique inside this item, because lookups run on
        // the item itself. Renumbering any of them breaks code that finds these views by number.
        // Views left without an id (the card divider, bottom bar, title block and strip) cannot be
        // looked up this way.
        root.setId(0);
        contentRow.setId(1);
        iconImage.setId(2);
        textColumn.setId(3);
        titleText.setId(4);
        descText.setId(5);
        pointText.setId(6);
        divider.setId(7);
        detailView.setId(100);
        featureImage.setId(101);
        detailTitle.setId(102);
        descPoint.setId(103);
        descIcon.setId(104);
        descTime.setId(105);
        buttonView.setId(106);

        // The card is added after root, so where the two overlap it draws on top. It stays visible
        // unless someone hides it through id 100.
        addView(detailView);
    }

    // Height of a 1200:628 image with the given width.
    public static int scaleHeight(int width) {
        // The division runs in double before the cast, which truncates. For example, 960 / 1200 ×
        // 628 = 502.4 gives 502, and a width of 0 gives 0.
        return (int) ((width / 1200.0) * 628);
    }

    /**
     * Builds an item and attaches layout params for its parent. A banner item gets a fixed
     * quarter-ratio height in either LinearLayout or AbsListView params depending on forListView.
     * Other items get AbsListView params that match the parent.
     */
    public static CampaignItemView create(Context context, boolean banner,
                                          boolean forListView, int campaignKind, int eventType, boolean flag) {
        CampaignItemView itemView;

        if (banner) {
            itemView = new CampaignItemView(context, banner, campaignKind, eventType, flag);

            // This repeats the constructor's banner height formula, so the item's own height
            // equals the root row's height. For example, 450 gives 235, which halves to 117.
            int h = scaleHeight((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(context, 60)) / 2);
            h /= 2;
            // A view placed in a ListView needs AbsListView.LayoutParams, while a LinearLayout
            // parent takes LinearLayout params.
            itemView.setLayoutParams(!forListView
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
                    : new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, h));

        } else {
            itemView = new CampaignItemView(context, banner, campaignKind, eventType, flag);
            // Non-banner items always get AbsListView params, matching the parent in both
            // directions.
            itemView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return itemView;
    }
}
