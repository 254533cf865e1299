/*
 * Handles taps on a native ad. For each tap it builds an event bundle from AdData and works out
 * the landing URL, rewritten through RedirectData when a redirect URL is set. It then reports the
 * click and passes the URL to UrlResolutionTask. Whichever resolution callback fires opens a
 * browser through startLandingBrowser. Success or failure goes back to the OnNativeAction
 * callbacks, all of which share the same bundle. The listener keeps state between taps: the last
 * request id, the redirect data and the landing URL.
 */
package com.veldatra.services.nativead.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.veldatra.ads.MomentoAdLocation;
import com.veldatra.services.browser.UrlHandler;
import com.veldatra.services.common.RedirectData;
import com.veldatra.services.common.UrlAction;
import com.veldatra.services.common.UrlResolutionTask;
import com.veldatra.services.log.ADLog;
import com.veldatra.services.misc.TextUtilities;
import com.veldatra.services.nativead.ads.model.AdData;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

public class NativeClickListener implements View.OnClickListener {
    /**
     * Receives each stage of a click: the tap, a failed URL resolution, and the browser opening or
     * failing. Every call carries the bundle built for that tap.
     */
    public interface OnNativeAction {
        void onClick(Bundle bundle, String url);

        void onUrlResolveError(Bundle bundle, String url, String resolvedUrl);

        void onBrowserLandingSuccess(Bundle bundle, String url);

        void onBrowserLandingFailed(Bundle bundle, String error, String url);
    }

    private AdData mAdData;
    private OnNativeAction mOnNativeAction;
    private RedirectData redirectData = null;
    private Uri landingUrl = null;
    /**
     * Last request id clicked; a tap is flagged duplicate only when it matches the directly
     * preceding tap's id.
     */
    private String mBeforeRequestId = "";
    private boolean showWebView = false;

    public NativeClickListener(AdData adData, OnNativeAction action) {
        this.mAdData = adData;
        this.mOnNativeAction = action;
    }

    @Override
    public void onClick(View v) {
        final Bundle bundle = mAdData.toBundle();
        final Context context = v.getContext();
        // A fresh random id is added to each tap's bundle, so events from the same tap can be
        // matched up.
        final String soulId = UUID.randomUUID().toString();
        final String requestId = mAdData.requestId;
        final String dsp = mAdData.dsp;
        boolean tryResolve = mAdData.resolve;
        showWebView = mAdData.showWv;
        bundle.putString("soul_id", soulId);
        ADLog.d("Native Click : " + mAdData.clickUrl);
        boolean isDuplicateClickRequest = this.mBeforeRequestId.equals(requestId);
        if (!isDuplicateClickRequest) {
            this.mBeforeRequestId = requestId;
        }
        bundle.putBoolean("request_id_duplicate_click", isDuplicateClickRequest);
        // With a redirect URL set, the click URL is rebuilt by RedirectData. Otherwise it is used
        // as is.
        if(!TextUtils.isEmpty(mAdData.redirectUrl)) {
            redirectData = new RedirectData(context, mAdData.redirectUrl, MomentoAdLocation.NATIVE);
            landingUrl = redirectData.getRemadeRedirectUrl(Uri.parse(mAdData.clickUrl));
        }else{
            landingUrl = Uri.parse(mAdData.clickUrl);
        }
        // The click is reported before resolution starts, so it is delivered even if landing later
        // fails.
        mOnNativeAction.onClick(bundle,landingUrl.toString());
        ADLog.d(landingUrl.toString());

        UrlResolutionTask.getResolvedUrl(tryResolve, landingUrl.toString(), new UrlResolutionTask.UrlResolutionListener() {
            @Override
            public void onNotTryResolve(String originString) {
                ADLog.d(originString);
                // Click info is saved, and the retry callback set, only when landing succeeds and
                // redirect data exists. The onSuccess path below does neither.
                if (startLandingBrowser(context, bundle, originString)) {
                    if(redirectData!=null) {
                        redirectData.saveBrowserLandingSuccessClickInfo(requestId,dsp,originString);
                        redirectData.setRetryOpenLostClickCallback();
                    }
                }
            }

            @Override
            public void onSuccess(String resolvedUrl) {
                ADLog.d(resolvedUrl);
                startLandingBrowser(context, bundle, resolvedUrl);
            }

            @Override
            public void onFailure(String originString, String resolvedUrl, Throwable t) {
                ADLog.d(originString);
                ADLog.d(resolvedUrl);
                // The original URL is added to the bundle under the "resolve_error" key before the
                // error callback, so the callback sees it.
                TextUtilities.addSeparateBundle(bundle, originString, 3, "resolve_error");
                mOnNativeAction.onUrlResolveError(bundle, originString, resolvedUrl);
                // With no resolved URL, the landingUrl field is used; it holds the URL from the
                // most recent tap on this listener.
                if (resolvedUrl == null) resolvedUrl = landingUrl.toString();

                if (startLandingBrowser(context, bundle, resolvedUrl)) {
                    if(redirectData!=null) {
                        redirectData.saveBrowserLandingSuccessClickInfo(requestId,dsp,resolvedUrl);
                        redirectData.setRetryOpenLostClickCallback();
                    }
                }
            }
        });
    }

    private boolean startLandingBrowser(Context context, Bundle bundle, Uri uri) {
        return startLandingBrowser(context, bundle, uri.toString());
    }

    /**
     * Tries UrlHandler.clickLink first, which opens the URL in-app when it returns true. Otherwise
     * the URL goes to an external browser through UrlAction, and the bundle records which path was
     * taken. Any exception adds its message to the bundle and passes the full stack trace text to
     * onBrowserLandingFailed. The method then returns false, and callers skip saving click info.
     */
    private boolean startLandingBrowser(Context context, Bundle bundle, String url) {
        try {
            Uri uri = Uri.parse(url);
            if (UrlHandler.clickLink(context,url,showWebView)) {

                ADLog.i("momento browser landing success");
                bundle.putBoolean("landing_momento_browser", true);
            } else {

                UrlAction urlAction = new UrlAction();
                urlAction.landingBrowser(context,uri);
                ADLog.i("external browser landing success");
                bundle.putBoolean("landing_momento_browser", false);
            }
            mOnNativeAction.onBrowserLandingSuccess(bundle, url);
            return true;
        } catch (Exception e) {
            TextUtilities.addSeparateBundle(bundle, e.getMessage(), 3, "error");
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            mOnNativeAction.onBrowserLandingFailed(bundle, stringWriter.toString(), url);
            return false;
        }
    }
}
