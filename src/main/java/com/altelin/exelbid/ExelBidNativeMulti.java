/*
 * Wraps a NativeMulti instance and drives it entirely through reflection: the constructor gets the
 * NativeMulti constructor that takes a Context, and every public method looks up the same-named
 * target method by exact parameter types and invokes it. Each call first checks that both the
 * class and the instance were set, then swallows any exception after printing it, so a failed
 * lookup or a failure inside the target never reaches the caller. The wrapped object keeps all
 * state (keyed slots, settings, listener). Binders must be added before the setters and loads
 * reach any slot.
 */
package com.altelin.exelbid;

import android.content.Context;
import android.location.Location;

import com.altelin.exelbid.common.NativeAsset;
import com.altelin.exelbid.common.NativeImageControllor;
import com.altelin.exelbid.common.NativeViewBinder;
import com.altelin.exelbid.common.OnAdNativeMultiListener;
import com.altelin.exelbid.lib.ads.view.NativeMulti;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ExelBidNativeMulti {
    /**
     * Target that every call is forwarded to; if construction failed it stays null, every method
     * below becomes a no-op, and both isReady overloads return false.
     */
    private Object mExelBidNativeMulti;
    /**
     * Set before the constructor lookup, so it can be non-null while the instance is null, which
     * is why each method checks both fields.
     */
    private Class<?> mClass;

    public ExelBidNativeMulti(Context context) {
        try {
            Class[] classes = new Class[] {Context.class};
            mClass = NativeMulti.class;
            // getConstructor finds only a public constructor whose parameter list is exactly
            // (Context).
            Constructor<?> constructor2 = mClass.getConstructor(classes);
            mExelBidNativeMulti = constructor2.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAd() {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                // Forwards to loadAdAll, so this no-argument overload loads every keyed slot,
                // exactly like loadAdAll() below.
                Method method = mClass.getMethod("loadAdAll");
                method.invoke(mExelBidNativeMulti);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setNativeImageController(NativeImageControllor controllor) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                // The lookup runs again on every call, by exact name and parameter types; if the
                // target has no such method, NoSuchMethodException lands in the catch and the call
                // silently does nothing.
                Method method = mClass.getMethod("setNativeImageController", NativeImageControllor.class);
                method.invoke(mExelBidNativeMulti, controllor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void show() {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                // Forwards to showAll, so it behaves the same as showAll() below.
                Method method = mClass.getMethod("showAll");
                method.invoke(mExelBidNativeMulti);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isReady() {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("isReady");
                // invoke returns the target's boolean boxed; a lookup failure or a null unboxed
                // here is caught, and the method falls through to false.
                return (Boolean)method.invoke(mExelBidNativeMulti);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void addNativeViewBinder(String key, NativeViewBinder nativeViewBinder) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                // getMethod matches parameter classes exactly, so these must be the declared types
                // of the target method, not subtypes.
                Method method = mClass.getMethod("addNativeViewBinder", String.class, NativeViewBinder.class);
                method.invoke(mExelBidNativeMulti, key, nativeViewBinder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setGender(boolean isMale) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                // boolean.class matches a primitive parameter; invoke unboxes the autoboxed
                // argument to fit it.
                Method method = mClass.getMethod("setGender", boolean.class);
                method.invoke(mExelBidNativeMulti, isMale);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setYob(String yob) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("setYob", String.class);
                method.invoke(mExelBidNativeMulti, yob);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLocation(Location location) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("setLocation", Location.class);
                method.invoke(mExelBidNativeMulti, location);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addKeyword(String key, String value) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("addKeyword", String.class, String.class);
                method.invoke(mExelBidNativeMulti, key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTestMode(boolean isTest) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("setTestMode", boolean.class);
                method.invoke(mExelBidNativeMulti, isTest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCoppa(boolean isCoppa) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("setCoppa", boolean.class);
                method.invoke(mExelBidNativeMulti, isCoppa);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRequiredAsset(NativeAsset[] nativeAssets) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("setRequiredAsset", NativeAsset[].class);
                // The cast to Object passes the array as one argument; without it, varargs invoke
                // would spread the elements as separate arguments and fail with a wrong argument
                // count.
                method.invoke(mExelBidNativeMulti, (Object)nativeAssets);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAdAll() {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("loadAdAll");
                method.invoke(mExelBidNativeMulti);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAd(String key) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                // Loads only the slot registered under key; the target does nothing for an unknown
                // key.
                Method method = mClass.getMethod("loadAd", String.class);
                method.invoke(mExelBidNativeMulti, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isReady(String key) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("isReady", String.class);
                // Per-key readiness: false for an unknown key, a failed construction or any
                // reflection error.
                return (Boolean)method.invoke(mExelBidNativeMulti, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void show(String key) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("show", String.class);
                method.invoke(mExelBidNativeMulti, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showAll() {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                Method method = mClass.getMethod("showAll");
                method.invoke(mExelBidNativeMulti);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnNativeMultiListener(OnAdNativeMultiListener listener) {
        if (mClass != null && mExelBidNativeMulti != null) {
            try {
                // The target stores this one listener and reports each event with the key of the
                // slot that raised it.
                Method method = mClass.getMethod("setOnNativeMultiListener", OnAdNativeMultiListener.class);
                method.invoke(mExelBidNativeMulti, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
