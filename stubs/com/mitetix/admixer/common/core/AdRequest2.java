// Stand-in for the AdMixer SDK request (not the vendor's code): builds the request URL from its parameters.
package com.mitetix.admixer.common.core;

import android.net.Uri;

public class AdRequest2 {

    private final String url;

    private AdRequest2(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private final String baseUrl;
        private final String mediaKey;
        private final String adUnitId;

        public Builder(String baseUrl, String mediaKey, String adUnitId) {
            this.baseUrl = baseUrl;
            this.mediaKey = mediaKey;
            this.adUnitId = adUnitId;
        }

        public AdRequest2 build() {
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            if (mediaKey != null) {
                builder.appendQueryParameter("media_key", mediaKey);
            }
            if (adUnitId != null) {
                builder.appendQueryParameter("adunit_id", adUnitId);
            }
            return new AdRequest2(builder.build().toString());
        }
    }
}
