/*
 * Builds campaign cards entirely in code for a RecyclerView and hands each one to a
 * CardViewHolder, which finds the child views by the plain ids 0 to 4 set here, so those ids must
 * match in both classes. Each card stacks an image scaled to a fixed aspect ratio, a text box
 * holding title and description, and a call-to-action view below the box. One bordered drawable
 * made in the constructor is reused as the text box background of every card, and the same click
 * listener is attached to every bound card.
 */
package com.igaworks.adpopcorn.nativead.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.style.StyleManager;

import java.util.List;

public class CampaignPagerAdapter extends RecyclerView.Adapter<CardViewHolder> {
    private Context context;
    private GradientDrawable borderDrawable = null;
    private View.OnClickListener clickListener;
    private List<Campaign> items;

    public CampaignPagerAdapter(Context context, List<Campaign> items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // so the four leading zeros keep the top corners square while the bottom corners round by
        // 6dp.
        int boxRadius = DisplayUtils.dpToPx(context, 6);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
        this.borderDrawable = gradientDrawable;
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        this.borderDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, boxRadius, boxRadius, boxRadius, boxRadius});
        this.borderDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.borderDrawable.setStroke(DisplayUtils.dpToPx(context, 1), Color.parseColor("#eeeeee"));
    }

    /**
     * Keeps a 312:164 width-to-height ratio and truncates toward zero; for example 312 gives 164,
     * and 1032 gives 542 (1032 / 312 × 164 ≈ 542.46).
     */
    private int scaleHeight(int originWidth) {
        return (int) ((originWidth / 312.0d) * 164.0d);
    }

    private View buildCardView() {
        LinearLayout v = new LinearLayout(this.context);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setGravity(Gravity.CENTER_HORIZONTAL);
        v.setOrientation(LinearLayout.VERTICAL);
        v.setBackgroundResource(R.drawable.rcpm_card_round_bg);
        // Clipping children to the rounded background outline is only turned on above API 21, so
        // on API 21 and below the image can draw over the card's rounded corners.
        if (Build.VERSION.SDK_INT > 21) {
            v.setClipToOutline(true);
        }
        // Card content width is the screen width minus 48dp, and the image, text box and text
        // views all reuse this value.
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(this.context, 48);
        int height = scaleHeight(width);
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        imageView.setId(0);
        v.addView(imageView);
        LinearLayout textBox = new LinearLayout(this.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, DisplayUtils.dpToPx(this.context, 75));
        params.bottomMargin = DisplayUtils.dpToPx(this.context, 12);
        textBox.setLayoutParams(params);
        textBox.setOrientation(LinearLayout.VERTICAL);
        textBox.setGravity(Gravity.CENTER_VERTICAL);
        textBox.setId(1);
        // The style flag picks either the shared outlined drawable or a plain white fill for the
        // text box.
        if (StyleManager.getInstance().getBoolean("NATIVE_RCPM_ENABLE_TEXT_BOX_OUTLINE")) {
            textBox.setBackgroundDrawable(this.borderDrawable);
        } else {
            textBox.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        v.addView(textBox);
        TextView title = new TextView(this.context);
        LinearLayout.LayoutParams tiparam = new LinearLayout.LayoutParams(width, DisplayUtils.dpToPx(this.context, 19));
        tiparam.bottomMargin = DisplayUtils.dpToPx(this.context, 8);
        title.setPadding(DisplayUtils.dpToPx(this.context, 16), 0, DisplayUtils.dpToPx(this.context, 16), 0);
        title.setLayoutParams(tiparam);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setIncludeFontPadding(false);
        title.setId(2);
        title.setSingleLine();
        textBox.addView(title);
        TextView desc = new TextView(this.context);
        LinearLayout.LayoutParams desparam = new LinearLayout.LayoutParams(width, DisplayUtils.dpToPx(this.context, 16));
        desc.setPadding(DisplayUtils.dpToPx(this.context, 16), 0, DisplayUtils.dpToPx(this.context, 16), 0);
        desc.setLayoutParams(desparam);
        desc.setGravity(Gravity.CENTER_VERTICAL);
        desc.setIncludeFontPadding(false);
        desc.setSingleLine();
        desc.setId(3);
        textBox.addView(desc);
        TextView cta = new TextView(this.context);
        // Wrap-content width with a 111dp minimum lets longer labels widen the button while short
        // labels keep the minimum size.
        LinearLayout.LayoutParams ctaparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.context, 36));
        ctaparam.gravity = Gravity.RIGHT;
        cta.setLayoutParams(ctaparam);
        cta.setMinWidth(DisplayUtils.dpToPx(this.context, 111));
        cta.setGravity(Gravity.CENTER);
        cta.setId(4);
        // The CTA is added to the card rather than the text box, so it sits below that box,
        // aligned right.
        v.addView(cta);
        return v;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = buildCardView();
        return new CardViewHolder(context, v);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CardViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            holder.itemView.setOnClickListener(this.clickListener);
            holder.bind(this.items.get(position));
        }
    }

    /**
     * Only swaps the list reference; the RecyclerView picks up the new size and items once the
     * adapter is notified of the change.
     */
    public void setItems(List<Campaign> items) {
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<Campaign> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
