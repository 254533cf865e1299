// Stand-in for the AdPopcorn SDK's offerwall info popup (not the vendor's code): shows the offerwall notice with a close button.
package com.igaworks.adpopcorn.renewal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.sdk.net.NetworkRequester;

public class PopupDialog2 extends Dialog {

    public PopupDialog2(Context context, int themeId, boolean landscape, AppStrings strings, boolean isPopup,
                        NetworkRequester.NetResponseListener responseListener) {
        super(context, themeId);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText(strings.noticeTitle);
        content.addView(title);
        Button close = new Button(context);
        close.setText(strings.confirmText);
        close.setOnClickListener(view -> dismiss());
        content.addView(close);
        setContentView(content);
    }
}
