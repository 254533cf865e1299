// Stand-in for the Naver login SDK's OAuthLogin (com.nhn.android.naverlogin), written from the app's calls: sign-in is not available, so there is never a token.
package com.nhn.android.naverlogin;

import android.content.Context;

public class OAuthLogin {
    private static final OAuthLogin INSTANCE = new OAuthLogin();

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void enableWebViewLoginOnly() {
    }

    public void enableNaverAppLoginOnly() {
    }

    public String getAccessToken(Context context) {
        return null;
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return OAuthErrorCode.NOT_AVAILABLE;
    }

    public String getLastErrorDesc(Context context) {
        return OAuthErrorCode.NOT_AVAILABLE.getDescription();
    }

    public void logout(Context context) {
    }

    public enum OAuthErrorCode {
        NOT_AVAILABLE("not_available", "Naver login is not available in this build");

        private final String code;
        private final String description;

        OAuthErrorCode(String code, String description) {
            this.code = code;
            this.description = description;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }
}
