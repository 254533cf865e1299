// Stand-in for the AdPopcorn SDK's internal app controller (not the vendor's code): keeps the user id and event listener, fills no ads.
package com.igaworks.adpopcorn.a;

import android.app.Activity;
import android.content.Context;

import com.igaworks.adpopcorn.interfaces.IAPLoadVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPOpenCampaignPageEventListener;
import com.igaworks.adpopcorn.interfaces.IAPPopupAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPShowVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;

public class d {

    private static d instance;

    private String userId;
    private IAdPOPcornEventListener eventListener;

    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void a(Activity activity) {
    }

    public void a(Context context, IAPPopupAdEventListener listener) {
    }

    public void a(Context context, IAPLoadVideoAdEventListener listener) {
    }

    public void a(Context context, IAPShowVideoAdEventListener listener) {
    }

    public void a(Context context, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void a(Context context, String campaignKey, IAPOpenCampaignPageEventListener listener) {
    }

    public void a(IAdPOPcornEventListener listener) {
        eventListener = listener;
    }

    public void a(Context context, String userId, boolean flag) {
        this.userId = userId;
    }

    public void b(Context context) {
    }

    public void b(String eventName, String eventValue) {
    }

    public void d(Activity activity) {
    }

    public d e() {
        return this;
    }

    public boolean i() {
        return false;
    }
}
