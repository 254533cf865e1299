package com.igaworks.adpopcorn.activity.layout.component;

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

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

/**
 * One list row holding two sibling cards: a compact icon card with ids 0 to 8 and a banner card
 * with ids from 100, each child found later by these ids.
 */
public class CampaignItemView extends FrameLayout {

    private Context context;

    // Height of a banner that keeps the 720:376 ratio for the given width.
    public static int scaledHeight(int dw) {
        // Example: a width of 1080 gives 1080 / 720 * 376 = 564; the cast truncates, so 1000 gives
        // 522 rather than 522.2.
        return (int) (dw / 720.0 * 376.0);
    }

    /**
     * Featured items get a fixed scaled size, and all others fill the parent; listMode picks the
     * params class the parent will accept.
     */
    public static CampaignItemView create(Context context, boolean featured, boolean listMode, int itemIndex, int campaignId, boolean manualPayback) {
        CampaignItemView view;
        ViewGroup.LayoutParams params;
        if (featured) {
            // This value is passed as the width of the params, despite its name; index 1 gets a
            // slightly smaller 600 by 158 box than the others' 618 by 163.
            int itemHeight = (int) (DisplayUtils.getWidthScale() * 618.0);
            int listItemHeight = (int) (DisplayUtils.getHeightScale() * 163.0);
            if (itemIndex == 1) {
                itemHeight = (int) (DisplayUtils.getWidthScale() * 600.0);
                listItemHeight = (int) (DisplayUtils.getHeightScale() * 158.0);
            }
            view = new CampaignItemView(context, featured, itemIndex, campaignId, manualPayback);
            if (listMode) {
                // AbsListView parents need AbsListView.LayoutParams, so a LinearLayout host must
                // get the LinearLayout variant instead.
                params = new AbsListView.LayoutParams(itemHeight, listItemHeight);
            } else {
                params = new LinearLayout.LayoutParams(itemHeight, listItemHeight);
            }
        } else {
            view = new CampaignItemView(context, featured, itemIndex, campaignId, manualPayback);
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        }
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Builds both cards on every call; featured, itemIndex, campaignId and manualPayback are not
     * read here.
     */
    public CampaignItemView(Context context, boolean featured, int itemIndex, int campaignId, boolean manualPayback) {
        super(context);
        this.context = context;
        ImageView imageView;
        LinearLayout frameLayout2 = new LinearLayout(this.context);
        // The style value is in dp and is converted to pixels, so the card height follows screen
        // density.
        int height = StyleManager.getInstance().getInt("OFFERWALL_LIST_ITEM_HEIGHT");
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, height));
        frameLayout2.setOrientation(LinearLayout.VERTICAL);
        layoutParams.topMargin = DisplayUtils.dpToPx(this.context, 16);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout2.setBackgroundColor(Color.parseColor("#ffffff"));
        // This background resource replaces the white colour set on the line above.
        frameLayout2.setBackgroundResource(R.drawable.lottemem_card_round_bg);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 128)));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        APSize iconSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
        ImageView roundImageView = new RoundImageView(this.context, DisplayUtils.dpToPx(this.context, 48));
        layoutParams = new LayoutParams(DisplayUtils.dpToPx(this.context, iconSize.getWidth()), DisplayUtils.dpToPx(this.context, iconSize.getHeight()));
        layoutParams.leftMargin = DisplayUtils.dpToPx(this.context, 16);
        layoutParams.rightMargin = DisplayUtils.dpToPx(this.context, 17);
        roundImageView.setLayoutParams(layoutParams);
        linearLayout.addView(roundImageView);
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        // Width 0 with weight 1 lets the text column take whatever space the icon and margins
        // leave.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams2.rightMargin = DisplayUtils.dpToPx(this.context, 16);
        linearLayout2.setLayoutParams(layoutParams2);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.bottomMargin = DisplayUtils.dpToPx(this.context, 4);
        textView.setLayoutParams(layoutParams3);
        textView.setMaxLines(1);
        TextView textView2 = new TextView(this.context);
        layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.bottomMargin = DisplayUtils.dpToPx(this.context, 2);
        textView2.setLayoutParams(layoutParams3);
        textView2.setMaxLines(1);
        linearLayout2.addView(textView);
        linearLayout2.addView(textView2);
        LinearLayout linearLayout3 = new LinearLayout(this.context);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
        ImageView imageView2 = new ImageView(this.context);
        layoutParams = new LayoutParams(DisplayUtils.dpToPx(this.context, 16), DisplayUtils.dpToPx(this.context, 18));
        imageView2.setImageResource(R.drawable.lottemem_payback);
        layoutParams.rightMargin = DisplayUtils.dpToPx(this.context, 6);
        imageView2.setLayoutParams(layoutParams);
        linearLayout3.addView(imageView2);
        TextView textView3 = new TextView(this.context);
        textView3.setLayoutParams(new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(this.context, 26), 1.0f));
        textView3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        linearLayout3.addView(textView3);
        linearLayout2.addView(linearLayout3);
        linearLayout.addView(linearLayout2);
        frameLayout2.addView(linearLayout);
        // The banner image keeps the 720:376 ratio of the full screen width, even though the card
        // has side margins.
        height = scaledHeight(DisplayUtils.getScreenWidth());
        LinearLayout frameLayout = new LinearLayout(this.context);
        // Card height is the banner plus a 6dp allowance plus the 80dp text strip below it.
        LayoutParams layoutParams4 = new LayoutParams(LayoutParams.MATCH_PARENT, (DisplayUtils.dpToPx(this.context, 6) + height) + DisplayUtils.dpToPx(this.context, 80));
        layoutParams4.topMargin = DisplayUtils.dpToPx(this.context, 16);
        frameLayout.setLayoutParams(layoutParams4);
        frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        frameLayout.setBackgroundResource(R.drawable.lottemem_card_round_bg);
        frameLayout.setOrientation(LinearLayout.VERTICAL);
        // A corner radius of 0 gives square corners on the banner.
        imageView = new RoundImageView(this.context, DisplayUtils.dpToPx(this.context, 0));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams5.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams5);
        frameLayout.addView(imageView);
        LinearLayout linearLayout4 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 80));
        layoutParams6.leftMargin = DisplayUtils.dpToPx(this.context, 16);
        layoutParams6.rightMargin = DisplayUtils.dpToPx(this.context, 16);
        layoutParams6.gravity = Gravity.CENTER_VERTICAL;
        linearLayout4.setLayoutParams(layoutParams6);
        linearLayout4.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout4.setBackgroundColor(Color.parseColor("#ffffff"));
        frameLayout.addView(linearLayout4);
        LinearLayout textColumn = new LinearLayout(this.context);
        layoutParams6 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams6.rightMargin = DisplayUtils.dpToPx(this.context, 14);
        layoutParams6.gravity = Gravity.CENTER_VERTICAL;
        textColumn.setLayoutParams(layoutParams6);
        textColumn.setGravity(Gravity.CENTER_VERTICAL);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        linearLayout4.addView(textColumn);
        TextView textView4 = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 18));
        layoutParams7.bottomMargin = DisplayUtils.dpToPx(this.context, 6);
        textView4.setSingleLine();
        textView4.setLayoutParams(layoutParams7);
        textColumn.addView(textView4);
        LinearLayout linearLayout5 = new LinearLayout(this.context);
        layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 16));
        layoutParams7.gravity = Gravity.CENTER_VERTICAL;
        linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout5.setLayoutParams(layoutParams7);
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        textColumn.addView(linearLayout5);
        TextView textView5 = new TextView(this.context);
        textView5.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.context, 16)));
        textView5.setGravity(Gravity.CENTER);
        textView5.setSingleLine();
        textView5.setIncludeFontPadding(false);
        linearLayout5.addView(textView5);
        TextView textView6 = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.context, 16));
        layoutParams8.leftMargin = DisplayUtils.dpToPx(this.context, 4);
        textView6.setSingleLine();
        textView6.setIncludeFontPadding(false);
        textView6.setLayoutParams(layoutParams8);
        textView6.setGravity(Gravity.CENTER);
        textView6.setSingleLine();
        // textView6 and textView7 are configured but never attached, so they do not appear in the
        // layout.
        TextView textView7 = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.context, 18));
        layoutParams9.leftMargin = DisplayUtils.dpToPx(this.context, 2);
        textView7.setSingleLine();
        textView7.setIncludeFontPadding(false);
        textView7.setLayoutParams(layoutParams9);
        textView7.setGravity(Gravity.CENTER);
        textView7.setSingleLine();
        TextView textView8 = new TextView(this.context);
        // RelativeLayout params are given to a LinearLayout child, so only the width and height
        // take effect.
        textView8.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 99), DisplayUtils.dpToPx(this.context, 42)));
        textView8.setGravity(Gravity.CENTER);
        linearLayout4.addView(textView8);
        // Ids are assigned after the tree is built, and these exact values are what the code
        // filling the item looks up; id 0 is View.NO_ID's value.
        frameLayout2.setId(0);
        linearLayout.setId(1);
        roundImageView.setId(2);
        linearLayout2.setId(3);
        textView.setId(4);
        textView2.setId(5);
        linearLayout3.setId(6);
        textView3.setId(7);
        imageView2.setId(8);
        addView(frameLayout2);
        // The banner card uses ids from 100 up so they cannot clash with the compact card's 0 to
        // 8.
        frameLayout.setId(100);
        imageView.setId(101);
        textView4.setId(102);
        textView5.setId(103);
        textView8.setId(106);
        addView(frameLayout);
    }
}
