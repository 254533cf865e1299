/*
 * Manages several native ad slots, each a Native identified by a string key, created the first
 * time a view binder is added for that key. Every slot gets its own listener that forwards its
 * events, tagged with the key, to one shared multi listener. The targeting and mode setters,
 * loadAdAll and showAll loop over the slots in the map at call time, so slots added later do not
 * receive earlier settings from this class. The per-key methods find one slot and do nothing for
 * an unknown key.
 */
package com.altelin.exelbid.lib.ads.view;

import android.content.Context;
import android.location.Location;

import com.altelin.exelbid.common.ExelBidError;
import com.altelin.exelbid.common.NativeAsset;
import com.altelin.exelbid.common.NativeViewBinder;
import com.altelin.exelbid.common.OnAdNativeListener;
import com.altelin.exelbid.common.OnAdNativeMultiListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NativeMulti {
    private Context mContext;
    private OnAdNativeMultiListener mNativeMultiListener;
    /**
     * Entries are only added, in addNativeViewBinder; HashMap gives the broadcast loops below no
     * defined order across keys.
     */
    private HashMap<String, Native> mNativeViewMap;

    public NativeMulti(Context context) {
        mNativeViewMap = new HashMap<>();

        this.mContext = context;
        com.altelin.exelbid.lib.c.b.register(context);
    }

    public void addNativeViewBinder(final String key, NativeViewBinder nativeViewBinder) {

        // A repeated key reuses the existing Native and only swaps its view binder, so no second
        // Native or listener is created for that key.
        Native ads= mNativeViewMap.get(key);
        if (ads == null) {
            // The listener reads mNativeMultiListener when each event fires, not at creation, so a
            // multi listener set after this call still receives events; each callback passes the
            // captured key first.
            ads = new Native(mContext, key, new OnAdNativeListener() {
                @Override
                public void onFailed(ExelBidError exelBidError) {
                    if (mNativeMultiListener != null) {
                        mNativeMultiListener.onFailed(key, exelBidError);
                    }
                }

                @Override
                public void onShow() {
                    if (mNativeMultiListener != null) {
                        mNativeMultiListener.onShow(key);
                    }
                }

                @Override
                public void onClick() {
                    if (mNativeMultiListener != null) {
                        mNativeMultiListener.onClick(key);
                    }
                }

                @Override
                public void onLoaded() {
                    if (mNativeMultiListener != null) {
                        mNativeMultiListener.onLoaded(key);
                    }
                }
            });
            mNativeViewMap.put(key, ads);
        }

        ads.setNativeViewBinder(nativeViewBinder);
    }

    public void setRequiredAsset(NativeAsset[] nativeAssets) {
        // Reaches only the Natives already in the map; a binder added after this call is not given
        // these assets here.
        Iterator iter = mNativeViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry =(Map.Entry) iter.next();
            ((Native)entry.getValue()).setRequiredAsset(nativeAssets);
        }
    }

    public void setLocation(Location location) {
        // Same broadcast pattern as the other setters: with no binders added yet, the value is
        // dropped.
        Iterator iter = mNativeViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry =(Map.Entry) iter.next();
            ((Native)entry.getValue()).setLocation(location);
        }
    }

    /**
     * 키워드
     * @param key 키
     * @param value 값
     */
    public void addKeyword(String key,String value) {
        Iterator iter = mNativeViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry =(Map.Entry) iter.next();
            ((Native)entry.getValue()).addKeyword(key, value);
        }
    }

    /**
     * gender 설정
     * @param gender true,false
     */
    public void setGender(boolean gender) {
        Iterator iter = mNativeViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry =(Map.Entry) iter.next();
            ((Native)entry.getValue()).setGender(gender);
        }
    }

    /**
     * yob 설정
     * @param yob "2000" 형식으로 입력
     */
    public void setYob(String yob) {
        Iterator iter = mNativeViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry =(Map.Entry) iter.next();
            ((Native)entry.getValue()).setYob(yob);
        }
    }

    /**
     * 테스트 모드 설정
     * @param isTest true/false 테스트 모드 설정 유무
     */
    public void setTestMode(boolean isTest) {
        Iterator iter = mNativeViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry =(Map.Entry) iter.next();
            ((Native)entry.getValue()).setTestMode(isTest);
        }
    }

    /**
     * 미성년자
     * @param isCoppa true/false
     */
    public void setCoppa(boolean isCoppa) {
        Iterator iter = mNativeViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry =(Map.Entry) iter.next();
            ((Native)entry.getValue()).setCoppa(isCoppa);
        }
    }

    /**
     * Calls loadAd on each registered Native in map order; with an empty map nothing is requested
     * and no callback fires.
     */
    public void loadAdAll() {
        Iterator iter = mNativeViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry =(Map.Entry) iter.next();
            ((Native) entry.getValue()).loadAd();
        }
    }

    public void loadAd(String key) {
        // An unknown key loads nothing and reports no failure through the listener.
        Native ads= mNativeViewMap.get(key);
        if (ads != null) {
            ads.loadAd();
        }
    }

    public boolean isReady(String key) {
        Native ads= mNativeViewMap.get(key);
        if (ads != null) {
            return ads.isReady();
        }
        return false;
    }

    public void show(String key) {
        Native ads= mNativeViewMap.get(key);
        if (ads != null) {
            ads.show();
        }
    }

    /**
     * Shows each registered Native without first checking isReady for it.
     */
    public void showAll() {
        Iterator iter = mNativeViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry =(Map.Entry) iter.next();
            ((Native)entry.getValue()).show();
        }
    }

    /**
     * Every per-key listener reads this field, so replacing it redirects events for all keys at
     * once, and setting null silences them.
     */
    public void setOnNativeMultiListener(OnAdNativeMultiListener nativeListener) {
        this.mNativeMultiListener = nativeListener;
    }
}
