// Stand-in for the AdPopcorn SDK's reward splash (not the vendor's code): shows the reward total and currency; a tap closes it.
package com.igaworks.adpopcorn.renewal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class RewardSplashDialog extends Dialog {

    public RewardSplashDialog(Context context, long quantity, String currency, int themeId) {
        super(context, themeId);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(24);
        text.setText(quantity + " " + currency);
        text.setOnClickListener(view -> dismiss());
        setContentView(text);
    }
}
