// Stand-in for the AdPopcorn SDK's featured campaign dialog (not the vendor's code): the campaign's title and a button to join it.
package com.igaworks.adpopcorn.renewal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.model.Campaign2;

public class ChoiceAdDialog extends Dialog {

    public ChoiceAdDialog(Context context, int themeId, int screenWidth, Campaign2 campaign, View.OnClickListener joinListener) {
        super(context, themeId);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setMinimumWidth(screenWidth * 4 / 5);
        TextView title = new TextView(context);
        title.setText(campaign.getTitle());
        content.addView(title);
        Button join = new Button(context);
        join.setText(campaign.getRewardQuantity() + " " + campaign.getRewardUnit());
        join.setOnClickListener(joinListener);
        content.addView(join);
        setContentView(content);
    }
}
