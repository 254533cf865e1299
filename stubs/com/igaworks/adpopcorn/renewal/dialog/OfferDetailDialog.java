// Stand-in for the AdPopcorn SDK's campaign detail dialog (not the vendor's code): the campaign's title, description and a join button.
package com.igaworks.adpopcorn.renewal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.model.Campaign2;

public class OfferDetailDialog extends Dialog {

    public OfferDetailDialog(Context context, int themeId, Campaign2 campaign, AppStrings strings, boolean fixedOrientation,
                             View.OnClickListener ctaClickListener) {
        super(context, themeId);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(campaign.getTitle());
        content.addView(title);
        TextView description = new TextView(context);
        description.setText(campaign.getDescription());
        content.addView(description);
        Button cta = new Button(context);
        cta.setText(strings.participateText);
        cta.setOnClickListener(ctaClickListener);
        content.addView(cta);
        setContentView(content);
    }
}
