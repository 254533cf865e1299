// Stand-in for the AdPie SDK native ad data (not the vendor's code): the fields the app reads.
package com.gomfactory.adpie.sdk.nativeads;

import java.util.List;

public class NativeAdData {

    private String title;
    private String description;
    private String callToAction;
    private String iconImageUrl;
    private String mainImageUrl;
    private String link;
    private List<String> trackingImpUrls;
    private List<String> trackingClkUrls;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getLink() {
        return link;
    }

    public List<String> getTrackingImpUrls() {
        return trackingImpUrls;
    }

    public List<String> getTrackingClkUrls() {
        return trackingClkUrls;
    }
}
