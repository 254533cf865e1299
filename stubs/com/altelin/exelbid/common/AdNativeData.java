// Stand-in for the ExelBid ads SDK native ad data (not the vendor's code).
package com.altelin.exelbid.common;

public class AdNativeData {

    private String title;
    private String text;
    private String callToActionText;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCallToActionText() {
        return callToActionText;
    }
}
