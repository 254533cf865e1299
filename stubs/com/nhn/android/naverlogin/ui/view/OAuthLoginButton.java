// Stand-in for the Naver login SDK's OAuthLoginButton, written from the app's calls: a click reports that sign-in is not available.
package com.nhn.android.naverlogin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.nhn.android.naverlogin.OAuthLoginHandler;

public class OAuthLoginButton extends ImageButton {
    private OAuthLoginHandler handler;

    public OAuthLoginButton(Context context) {
        this(context, null);
    }

    public OAuthLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            final OAuthLoginHandler current = handler;
            if (current != null) current.post(() -> current.run(false));
        });
    }

    public void setOAuthLoginHandler(OAuthLoginHandler handler) {
        this.handler = handler;
    }
}
