/*
 * Wraps one Native ad object and forwards each public call to it through reflection. The
 * constructor builds the instance with the (Context, String, OnAdNativeListener) constructor. Each
 * method then looks up the method with the same name and parameter types on the stored class and
 * invokes it. Both fields must be non-null before anything is forwarded, so if construction threw,
 * later calls do nothing and the query methods return false or null. Exceptions from lookup or
 * invocation are printed and swallowed; none reaches the caller.
 */
package com.veldatra.services.nativead;

import android.content.Context;

import com.veldatra.ads.MomentoLogCallback;
import com.veldatra.services.nativead.ads.view.Native;
import com.veldatra.services.nativead.common.AdNativeData;
import com.veldatra.services.nativead.common.NativeViewBinder;
import com.veldatra.services.nativead.common.OnAdNativeListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class MomentoNative {
    /**
     * The Native instance that calls are forwarded to; it stays null if its constructor threw.
     */
    private Object mMomentoNative;
    /**
     * Assigned before the constructor lookup, so it can be non-null while mMomentoNative is null;
     * this is why every method checks both fields.
     */
    private Class<?> mClass;

    public MomentoNative(Context context, String adUnitId, OnAdNativeListener onMomentoListener) {
        Class<?>[] paraTypes = {Context.class, String.class, OnAdNativeListener.class};

        try {
            mClass = Native.class;
            Constructor<?> constructor = mClass.getConstructor(paraTypes);
            // Any failure here, including an exception thrown inside the Native constructor and
            // wrapped by reflection, is only printed, which leaves the wrapper inert.
            mMomentoNative = constructor.newInstance(context, adUnitId, onMomentoListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNativeViewBinder(NativeViewBinder nativeViewBinder) {
        if (mClass != null && mMomentoNative != null) {
            try {
                Method methodShow = mClass.getMethod("setNativeViewBinder", NativeViewBinder.class);
                methodShow.invoke(mMomentoNative, nativeViewBinder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAd() {
        if (mClass != null && mMomentoNative != null) {
            try {
                Method methodShow = mClass.getMethod("loadAd");
                methodShow.invoke(mMomentoNative);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setAdUnitId(String adUnitId) {
        if (mClass != null && mMomentoNative != null) {
            try {
                Method methodShow = mClass.getMethod("setAdUnitId", String.class);
                methodShow.invoke(mMomentoNative, adUnitId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isReady() {
        boolean ret = false;
        if (mClass != null && mMomentoNative != null) {
            try {
                Method methodShow = mClass.getMethod("isReady");
                // Unboxes the Boolean result; if lookup or invoke throws, ret keeps its false
                // default.
                ret = (boolean) methodShow.invoke(mMomentoNative);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public void destroy() {
        if (mClass != null && mMomentoNative != null) {
            try {
                Method methodShow = mClass.getMethod("destroy");
                methodShow.invoke(mMomentoNative);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reload() {
        if (mClass != null && mMomentoNative != null) {
            try {
                Method methodShow = mClass.getMethod("reload");
                methodShow.invoke(mMomentoNative);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public AdNativeData getNativeAdData() {
        AdNativeData adNativeData = null;
        if (mClass != null && mMomentoNative != null) {
            try {
                Method methodShow = mClass.getMethod("getNativeAdData");
                adNativeData = (AdNativeData) methodShow.invoke(mMomentoNative);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null when the wrapper is inert or the reflective call failed.
        return adNativeData;
    }

    public void startInfo() {
        if (mClass != null && mMomentoNative != null) {
            try {
                // Forwards to a method named startUrl on the target class; any lookup or
                // invocation failure is printed like the others.
                Method methodShow = mClass.getMethod("startUrl");
                methodShow.invoke(mMomentoNative);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other forwarders, this casts the target to Native and calls it directly; the null
     * checks still guard the cast.
     */
    public void sendTimeoutEvent() {
        if (mClass != null && mMomentoNative != null) {
            try {
                ((Native) mMomentoNative).sendTimeoutEvent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLogCallback(MomentoLogCallback logCallback){
        if (mClass != null && mMomentoNative != null) {
            try {
                Method setLogCallback = mClass.getMethod("setLogCallback",MomentoLogCallback.class);
                // Native passes the callback on to its controller, which sends reported ad events
                // to it.
                setLogCallback.invoke(mMomentoNative,logCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
