/*
 * Static entry points that each run their work inside a try/catch, so a failure inside returns
 * quietly to the caller. Most methods forward straight to the object returned by d.a(context). The
 * four offerwall openers share one sequence: return early when app.e().i() is true, set a
 * font-only offerwall style, build or adjust tab info, call app.b(context), record an
 * "open_offerwall" event, then start ApRewardOfferWallActivity in a new task. The two orientation
 * setters write a boolean flag through b.a().b under the "adpopcorn_sdk_flag" group.
 */
package com.igaworks.adpopcorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.igaworks.adpopcorn.a.b;
import com.igaworks.adpopcorn.a.d;
import com.igaworks.adpopcorn.cores.common.g;
import com.igaworks.adpopcorn.interfaces.IAPLoadVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPOpenCampaignPageEventListener;
import com.igaworks.adpopcorn.interfaces.IAPPopupAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPShowVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.adpopcorn.renewal.ApRewardOfferWallActivity;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;
import com.igaworks.adpopcorn.style.ApStyleManager;

import java.util.HashMap;

public class Adpopcorn {

    @Deprecated
    public static void checkRequiredPermission(Activity activity) {
        try {
            // The catch is empty, so any exception from the delegate is discarded and the caller
            // gets no signal of failure.
            d.a((Context) activity).a(activity);
        } catch (Exception e) {
        }
    }

    /**
     * This and loadVideoAd make the same call shape, d.a(context).a(context, listener); the
     * listener's static type picks the overload that runs.
     */
    public static void loadPopupAd(Context context, IAPPopupAdEventListener listener) {
        try {
            d.a(context).a(context, listener);
        } catch (Exception e) {
        }
    }

    public static void loadVideoAd(Context context, IAPLoadVideoAdEventListener listener) {
        try {
            d.a(context).a(context, listener);
        } catch (Exception e) {
        }
    }

    @Deprecated
    public static void onRequestPermissionsResult(Context context, int requestCode, String permissions[], int[] grantResults) {
        try {
            d.a(context).a(context, requestCode, permissions, grantResults);
        } catch (Exception e) {
        }
    }

    public static void openCPMOfferwall(Context context) {
        try {
            d app = d.a(context);

            // When app.e().i() is true, the method returns before any style change, event or
            // activity launch happens.
            if (app.e().i()) {
                return;
            }

            HashMap<String, Object> emptyMap = new HashMap<String, Object>();
            // If loading the font asset throws, control jumps to the catch and no offerwall is
            // opened.
            emptyMap.put("OFFERWALL_TEXTVIEW_FONT", Typeface.createFromAsset(context.getAssets(), "font/pretendardstd_regular.ttf"));
            // Despite its name, the map holds one entry: the font under the
            // OFFERWALL_TEXTVIEW_FONT key.
            ApStyleManager.setCustomOfferwallStyle(emptyMap);

            g s = g.a();

            APOfferwallTabInfo tabInfo = new APOfferwallTabInfo();
            // Titles and types pair by position: s.A1 with 0, s.D1 with 10, s.B1 with 8, s.E1 with
            // 11 and s.C1 with 9.
            tabInfo.setTabCount(5);
            // The start tab is read from the static ApRewardStyle.startTabIndex, so whatever value
            // it holds at call time applies.
            tabInfo.setStartTabIndex(ApRewardStyle.startTabIndex);
            tabInfo.setTabTitle(s.A1, s.D1, s.B1, s.E1, s.C1);
            tabInfo.setTabType(0, 10, 8, 11, 9);

            // This runs after the style and tab setup and before the event is recorded and the
            // activity starts, the same order used by every offerwall opener.
            app.b(context);

            // The second value tells the openers apart: "cpm_offerwall" here, "feed_offerwall" in
            // openFeedOfferWall and "general_offerwall" in openOfferWall and
            // openCustomTabOfferwall.
            app.b("open_offerwall", "cpm_offerwall");

            Intent intent = new Intent(context, ApRewardOfferWallActivity.class);
            intent.putExtra("offerwallType", 2);
            intent.putExtra("offerwallTabInfo", tabInfo);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity,
            // such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Only an Activity can override its transition; passing 0, 0 turns off the enter and
            // exit animations.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openCampaignPage(Context context, String campaignKey, IAPOpenCampaignPageEventListener listener) {
        try {
            d.a(context).a(context, campaignKey, listener);
        } catch (Exception e) {
        }
    }

    /**
     * The caller's tabInfo is used as given, except that its start index is overwritten, so the
     * caller's object is changed; a null tabInfo fails with a NullPointerException that lands in
     * the catch.
     */
    public static void openCustomTabOfferwall(Context context, APOfferwallTabInfo tabInfo) {
        try {
            d app = d.a(context);

            if (app.e().i()) {
                return;
            }
            HashMap<String, Object> emptyMap = new HashMap<String, Object>();
            emptyMap.put("OFFERWALL_TEXTVIEW_FONT", Typeface.createFromAsset(context.getAssets(), "font/pretendardstd_regular.ttf"));
            ApStyleManager.setCustomOfferwallStyle(emptyMap);

            tabInfo.setStartTabIndex(ApRewardStyle.startTabIndex);
            app.b(context);

            app.b("open_offerwall", "general_offerwall");

            Intent intent = new Intent(context, ApRewardOfferWallActivity.class);
            intent.putExtra("offerwallType", 2);
            intent.putExtra("offerwallTabInfo", tabInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee2) {
                ee2.printStackTrace();
            }
        }
    }


    /**
     * Builds the same three-tab info as openOfferWall; the two differ only in the recorded event
     * label.
     */
    public static void openFeedOfferWall(Context context) {
        try {
            d app = d.a(context);

            if (app.e().i()) {
                return;
            }

            HashMap<String, Object> emptyMap = new HashMap<String, Object>();
            emptyMap.put("OFFERWALL_TEXTVIEW_FONT", Typeface.createFromAsset(context.getAssets(), "font/pretendardstd_regular.ttf"));
            ApStyleManager.setCustomOfferwallStyle(emptyMap);

            g s = g.a();

            APOfferwallTabInfo tabInfo = new APOfferwallTabInfo();
            tabInfo.setTabCount(3);
            tabInfo.setStartTabIndex(ApRewardStyle.startTabIndex);
            // The tab count is 3, so the last two slots get empty titles and type -1.
            tabInfo.setTabTitle(s.A1, s.B1, s.C1, "", "");
            tabInfo.setTabType(0, 8, 9, -1, -1);

            app.b(context);

            app.b("open_offerwall", "feed_offerwall");

            Intent intent = new Intent(context, ApRewardOfferWallActivity.class);
            intent.putExtra("offerwallType", 2);
            intent.putExtra("offerwallTabInfo", tabInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openOfferWall(Context context) {
        try {
            d app = d.a(context);

            if (app.e().i()) {
                return;
            }

            HashMap<String, Object> emptyMap = new HashMap<String, Object>();
            emptyMap.put("OFFERWALL_TEXTVIEW_FONT", Typeface.createFromAsset(context.getAssets(), "font/pretendardstd_regular.ttf"));
            ApStyleManager.setCustomOfferwallStyle(emptyMap);

            g s = g.a();

            APOfferwallTabInfo tabInfo = new APOfferwallTabInfo();
            tabInfo.setTabCount(3);
            tabInfo.setStartTabIndex(ApRewardStyle.startTabIndex);
            tabInfo.setTabTitle(s.A1, s.B1, s.C1, "", "");
            tabInfo.setTabType(0, 8, 9, -1, -1);

            app.b(context);

            app.b("open_offerwall", "general_offerwall");

            Intent intent = new Intent(context, ApRewardOfferWallActivity.class);
            intent.putExtra("offerwallType", 2);
            intent.putExtra("offerwallTabInfo", tabInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEventListener(Context context, IAdPOPcornEventListener listener) {
        try {
            // Registers the listener through d.a(context).a(listener); any exception is swallowed.
            d.a(context).a(listener);
        } catch (Exception e) {
        }
    }

    public static void setSensorLandscapeEnable(Context context, boolean value) {
        try {
            // Both orientation setters write to the same "adpopcorn_sdk_flag" group and differ
            // only in the key.
            String ORIENTATION_KEY = "landscape_sensor";

            b.a().b(context, "adpopcorn_sdk_flag", ORIENTATION_KEY, value);
        } catch (Exception e) {
        }
    }

    public static void setSupportAllOrientation(Context context, boolean value) {
        try {
            String ORIENTATION_KEY = "allScreenOrientation";

            b.a().b(context, "adpopcorn_sdk_flag", ORIENTATION_KEY, value);
        } catch (Exception e) {
        }


    }

    public static void setUserId(Context context, String userId) {
        try {
            // Passes the user id with a fixed false as the third argument.
            d.a(context).a(context, userId, false);
        } catch (Exception e) {
        }
    }

    public static void showPopupAd(Activity activity) {
        try {
            // The cast to Context selects the Context overload of d.a before d(activity) is
            // called.
            d.a((Context) activity).d(activity);
        } catch (Exception e) {
        }
    }

    public static void showVideoAd(Context context, IAPShowVideoAdEventListener listener) {
        try {
            d.a(context).a(context, listener);
        } catch (Exception e) {
        }
    }


}
