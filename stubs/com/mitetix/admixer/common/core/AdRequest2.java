// Stand-in for the AdMixer SDK request (not the vendor's code): builds the request URL from its parameters.
package com.mitetix.admixer.common.core;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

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
        private final Map<String, String> parameters = new LinkedHashMap<>();

        public Builder(String baseUrl, String mediaKey, String adUnitId) {
            this.baseUrl = baseUrl;
            this.mediaKey = mediaKey;
            this.adUnitId = adUnitId;
        }

        public Builder setNetworkType(String networkType) {
            parameters.put("network_type", networkType);
            return this;
        }

        public Builder setLogType(String logType) {
            parameters.put("log_type", logType);
            return this;
        }

        public Builder setAdFormat(String adFormat) {
            parameters.put("ad_format", adFormat);
            return this;
        }

        public Builder setInterstitial(int interstitial) {
            parameters.put("interstitial", Integer.toString(interstitial));
            return this;
        }

        public Builder setFill(String fill) {
            parameters.put("fill", fill);
            return this;
        }

        public Builder setDspName(String dspName) {
            parameters.put("dsp_name", dspName);
            return this;
        }

        public AdRequest2 build() {
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            if (mediaKey != null) {
                builder.appendQueryParameter("media_key", mediaKey);
            }
            if (adUnitId != null) {
                builder.appendQueryParameter("adunit_id", adUnitId);
            }
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                if (parameter.getValue() != null) {
                    builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
                }
            }
            return new AdRequest2(builder.build().toString());
        }
    }
}
