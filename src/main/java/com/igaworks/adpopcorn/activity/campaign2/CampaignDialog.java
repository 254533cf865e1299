/*
 * Shows one web page in a full-screen dialog and tracks how long the user reads it, for a reward.
 * The timer only starts once the user's vertical scrolling inside the WebView adds up past a
 * threshold. A Handler then ticks a circular countdown on the main thread until the item's
 * duration has passed, marks the item completed and notifies the listener. Popups pause and resume
 * that timer through the shared timerRunning flag: the back key and the countdown badge open a
 * reward popup, and stopping early shows an incomplete result popup. Taps also set a flag so that
 * the WebViewClient opens the next followed link outside the app.
 */
package com.igaworks.adpopcorn.activity.campaign2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.util.ImageLoader2;
import com.igaworks.adpopcorn.util.PrefManager;
import com.igaworks.adpopcorn.activity.widget.CustomWebView;
import com.igaworks.adpopcorn.activity.widget.progress.CircularProgressBar;
import com.igaworks.adpopcorn.cores.common.ActionCallback;
import com.igaworks.adpopcorn.cores.common.AdLog;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.style.StyleManager;

/**
 * Every view is built in onCreate. When the item arrives already completed, the popup, banner and
 * countdown fields stay null, so each method that touches them checks for null first.
 */
public class CampaignDialog extends Dialog {
    /**
     * Kept for layout, resource lookups, logging and starting external activities; the WebView and
     * its wrapper use the application context instead.
     */
    private Context context;
    private Campaign2 newsItem;
    /**
     * Starts as the item's own completed state. The progress runnable sets it to true when the
     * duration runs out. It decides whether timer views are built at all and which texts the
     * result popup shows.
     */
    private boolean completed;

    /**
     * Source of every fixed label in the popups and banner; the title bar uses the item's own
     * title instead.
     */
    private AppStrings callback;
    private TextView titleView;
    /**
     * Notified from the progress runnable when the duration elapses, and again from onBackPressed
     * when a completed dialog is closed with back.
     */
    private ActionCallback completeListener;

    // 타이머 시작 여부 및 터치 판정 기준값
    private boolean timerStarted = false;
    /**
     * Largest movement in view pixels, checked separately on each axis, that still counts as a
     * tap.
     */
    private int touchSlop = 200;
    /**
     * Cumulative vertical pixels the user must scroll before the timer starts. The constructor
     * replaces this default with the item's threshold.
     */
    private int swipeLimit = 1000;

    private FrameLayout countdownLayout;
    private CircularProgressBar countdownBar;
    private Handler handler;
    private Runnable progressRunnable;
    /**
     * Elapsed reading time in milliseconds. It is reset only by initProgressTimer, so pausing
     * keeps the reader's progress.
     */
    private int progress;
    /**
     * Target in milliseconds, duration seconds times 1000; for example 15 seconds gives 15000. The
     * countdown bar uses the same maximum, so progress can be passed to it directly.
     */
    private int maxProgress;
    /**
     * Pause flag read by the runnable on each tick. Clearing it lets the next tick return without
     * rescheduling, which ends the posting chain. timerStarted only records that the scroll
     * threshold was reached once.
     */
    private boolean timerRunning;

    private RelativeLayout closeBanner;
    private LinearLayout rewardLayout;
    private LinearLayout closeRow;
    private LinearLayout actionRow;

    /**
     * Full-screen result popup layer that shows either the completed or the incomplete texts.
     */
    private LinearLayout overlayLayout;
    private TextView popupTitle;
    private TextView popupMessage;
    private TextView popupButton;

    private CustomWebView webView;
    /**
     * Set by a tap in the WebView, and cleared once a link is opened externally or a page finishes
     * loading. It marks the next http, https or market navigation as a user click to be sent
     * outside the WebView.
     */
    private boolean linkClicked = false;

    /**
     * The same drawable instance is set as the background of the banner and of both popup cards.
     */
    private GradientDrawable cardBackground;
    private GradientDrawable circleBackground;
    private GradientDrawable badgeBackground;
    private GradientDrawable buttonBackground;
    private GradientDrawable cancelButtonBackground;
    private GradientDrawable confirmButtonBackground;

    public CampaignDialog(Context context, int themeResId, Campaign2 newsItem, AppStrings callback, ActionCallback completeListener) {
        super(context, themeResId);
        this.context = context;
        this.newsItem = newsItem;
        this.callback = callback;

        this.completed = newsItem.isCompleted();
        this.completeListener = completeListener;

        cardBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
        cardBackground.setShape(GradientDrawable.RECTANGLE);
        cardBackground.setCornerRadius(DisplayUtils.dpToPx(context, 8));
        cardBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        cardBackground.setStroke(DisplayUtils.dpToPx(context, 1), Color.parseColor("#1a000000"));

        circleBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
        circleBackground.setShape(GradientDrawable.RECTANGLE);
        circleBackground.setCornerRadius(DisplayUtils.dpToPx(context, 29));
        circleBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        circleBackground.setStroke(DisplayUtils.dpToPx(context, 1), Color.parseColor("#1a000000"));

        badgeBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{452958464, 452958464});
        badgeBackground.setShape(GradientDrawable.RECTANGLE);
        badgeBackground.setCornerRadius(DisplayUtils.dpToPx(context, 16));
        badgeBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        badgeBackground.setStroke(DisplayUtils.dpToPx(context, 2), Color.parseColor("#33ff9900"));

        // Corner radii run top-left, top-right, bottom-right, bottom-left as x,y pairs. Only the
        // two bottom corners are rounded, by 8dp, to match the bottom of the 8dp card that holds a
        // full-width button.
        buttonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12424980, -12424980});
        buttonBackground.setShape(GradientDrawable.RECTANGLE);
        buttonBackground.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 8)});
        buttonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        cancelButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-723724, -723724});
        cancelButtonBackground.setShape(GradientDrawable.RECTANGLE);
        // Only the bottom-left corner is rounded, because this button fills the left half of the
        // action row at the card's bottom-left.
        cancelButtonBackground.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 8)});
        cancelButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        confirmButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12424980, -12424980});
        confirmButtonBackground.setShape(GradientDrawable.RECTANGLE);
        // Only the bottom-right corner is rounded, for the right half of the action row.
        confirmButtonBackground.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 8), 0.0F, 0.0F});
        confirmButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // 타이머 시작에 필요한 스크롤 거리 기준값
        if (newsItem != null) swipeLimit = newsItem.getScrollThreshold();
    }

    /**
     * Exceptions are swallowed so that back presses and click handlers can call this whatever the
     * view's state.
     */
    private void hideRewardPopup() {
        try {
            if (rewardLayout != null) rewardLayout.setVisibility(View.GONE);
        } catch (Exception ignored) {}
    }

    // closeRow / actionRow 전환 — 타이머 일시정지 포함
    private void switchActionRow(boolean showActionRow) {
        // Pausing first means the timer does not keep counting behind the popup. Later,
        // startTimerIfReady refuses to resume while rewardLayout is visible.
        try {
            resetTimer();
            if (showActionRow) {
                if (closeRow != null) closeRow.setVisibility(View.GONE);
                if (actionRow != null) actionRow.setVisibility(View.VISIBLE);
            } else {
                if (closeRow != null) closeRow.setVisibility(View.VISIBLE);
                if (actionRow != null) actionRow.setVisibility(View.GONE);
            }
            // This is the only place that makes the reward popup visible, so the correct row has
            // always been chosen before it appears.
            if (rewardLayout != null && rewardLayout.getVisibility() != View.VISIBLE) {
                rewardLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Uses GONE, which frees the layout slot. The banner's own close button uses INVISIBLE
     * instead.
     */
    private void hideOverlays() {
        if (countdownLayout != null) countdownLayout.setVisibility(View.GONE);
        if (overlayLayout != null) overlayLayout.setVisibility(View.GONE);
        if (closeBanner != null) closeBanner.setVisibility(View.GONE);
    }

    private View createContentView() {
        // Views added later to a FrameLayout draw on top. The popups therefore go on root after
        // wrap, and the countdown goes over the banner and the WebView.
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout wrap = new LinearLayout(context);
        wrap.setOrientation(LinearLayout.VERTICAL);
        wrap.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        root.addView(wrap); // add: wrap
        wrap.addView(createTitleBar()); // add: titlebar
        LinearLayout div = new LinearLayout(context);
        div.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 1)));
        div.setBackgroundColor(Color.parseColor("#eeeeee"));
        wrap.addView(div); // add: linelayout
        FrameLayout wvWrap = new FrameLayout(context.getApplicationContext());
        // Height 0 with weight 1 makes the WebView frame take whatever height is left below the
        // 48dp title bar and the 1dp divider.
        wvWrap.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        webView = new CustomWebView(context.getApplicationContext());
        FrameLayout.LayoutParams wvP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(wvP);
        // Remote debugging of the WebView is switched on only when the host app's manifest marks
        // it debuggable. The call is static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setBackgroundColor(Color.WHITE);
        // The touch listener only watches gestures for taps and scroll distance; it returns false
        // so the WebView still scrolls and clicks normally.
        webView.setOnTouchListener(touchListener);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        AdLog.log(context, "APNewsWebViewDialog", "APNewsWebViewDialog isUseNewsWebViewCache : " + newsItem.isUseNewsWebViewCache(), 3);
        // When the item opts out of caching, every load goes to the network and whatever the
        // WebView had already cached is cleared, including disk files.
        if (newsItem != null && !newsItem.isUseNewsWebViewCache()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true);
        }
        wvWrap.addView(webView); // add: webview
        // A completed item gets no banner, countdown or popups, so a page that was already
        // rewarded is shown as a plain reader.
        if (!completed) {
            wvWrap.addView(createBannerView()); // add: closebanner
            wvWrap.addView(createCountdownView()); // add: countdownlayout
        }
        wrap.addView(wvWrap); // add: framelayout
        if (!completed) {
            root.addView(createRewardPopup()); // add: rewardpopup
            root.addView(createPopupOverlay()); // add: resultpopup
        }
        return root;
    }

    // 150ms 간격으로 진행, 끝나면 완료 처리 후 결과 팝업 표시
    private void initProgressTimer() {
        // Posting to the main looper means ticks run on the UI thread, so they can update the
        // countdown bar and popups directly.
        handler = new Handler(Looper.getMainLooper());
        timerRunning = false;
        progress = 0;
        maxProgress = newsItem.getDurationSeconds() * 1000;
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Checking completed as well stops a tick that was queued before completion from
                // counting any further.
                if (timerRunning && !completed) {
                    // Each tick adds 150 ms. With a 10-second duration (max 10000), the 66th tick
                    // reaches 9900 and reschedules, and the 67th reaches 10050 and completes.
                    // Counting the first 300 ms delay, that is about 10.2 s after the timer
                    // starts.
                    progress += 150;
                    try {
                        countdownBar.setProgress(progress);
                    } catch (Exception e) {
                        // If updating the bar throws, it is set to the full duration value
                        // instead.
                        countdownBar.setProgress(newsItem.getDurationSeconds() * 1000);
                    }
                    if (progress < maxProgress) {
                        handler.postDelayed(progressRunnable, 150L);
                    } else {
                        AdLog.log(context, "APNewsWebViewDialog", "on complete", 3);
                        // Set before updatePopupTexts so the result popup shows the completed
                        // texts and its backdrop can be dismissed.
                        completed = true;
                        updatePopupTexts();
                        if (completeListener != null) completeListener.onComplete();
                    }
                }
            }
        };
    }

    // 결과 팝업
    private View createPopupOverlay() {
        overlayLayout = new LinearLayout(context);
        FrameLayout.LayoutParams ovP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ovP.gravity = Gravity.CENTER;
        overlayLayout.setLayoutParams(ovP);
        overlayLayout.setOrientation(LinearLayout.VERTICAL);
        overlayLayout.setGravity(Gravity.CENTER);
        overlayLayout.setBackgroundColor(Color.parseColor("#33000000"));
        // Having a click listener makes this layer consume taps, so the page below cannot be used
        // while the result popup is up. Taps outside the card close it only once the item is
        // completed.
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.log(context, "APNewsWebViewDialog", "click outside resultpopup", 3);
                if (completed) hideOverlays();
            }
        });
        LinearLayout popup = new LinearLayout(context);
        LinearLayout.LayoutParams popupP = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
        popupP.gravity = Gravity.CENTER;
        popup.setLayoutParams(popupP);
        popup.setOrientation(LinearLayout.VERTICAL);
        popup.setBackgroundDrawable(cardBackground);
        overlayLayout.addView(popup); // add: popup
        popupTitle = new TextView(context);
        LinearLayout.LayoutParams titleP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 23));
        titleP.gravity = Gravity.CENTER;
        titleP.topMargin = DisplayUtils.dpToPx(context, 24);
        titleP.bottomMargin = DisplayUtils.dpToPx(context, 6);
        popupTitle.setLayoutParams(titleP);
        popup.addView(popupTitle); // add: popuptitle
        // These completed texts are placeholders; updatePopupTexts rewrites all three views for
        // the actual state each time the popup is shown.
        TextStyler.setStyledText(popupTitle, callback.newsResultCompleteTitle, 16, Color.parseColor("#191919"), null, 0, 1, TextUtils.TruncateAt.END, true);
        popupMessage = new TextView(context);
        LinearLayout.LayoutParams msgP = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 220), LinearLayout.LayoutParams.WRAP_CONTENT);
        msgP.bottomMargin = DisplayUtils.dpToPx(context, 24);
        msgP.gravity = Gravity.CENTER;
        popupMessage.setLayoutParams(msgP);
        popupMessage.setGravity(Gravity.CENTER);
        popup.addView(popupMessage); // add: message
        TextStyler.setStyledText(popupMessage, callback.newsResultCompleteMessage, 14, Color.parseColor("#8E8E8E"), null, 0, 2, TextUtils.TruncateAt.END, false);
        popupButton = new TextView(context);
        LinearLayout.LayoutParams btnP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 42));
        btnP.gravity = Gravity.CENTER;
        popupButton.setLayoutParams(btnP);
        popupButton.setGravity(Gravity.CENTER);
        popupButton.setBackgroundDrawable(buttonBackground);
        popup.addView(popupButton); // add: button
        TextStyler.setStyledText(popupButton, callback.confirm, 14, Color.parseColor("#ffffff"), null, 0, 2, TextUtils.TruncateAt.END, false);
        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole dialog in both states; dismiss also cancels any pending tick.
                dismiss();
            }
        });
        overlayLayout.setVisibility(View.GONE);
        return overlayLayout;
    }

    // 하단 안내 배너
    private RelativeLayout createBannerView() {
        closeBanner = new RelativeLayout(context);
        // A 240x96dp card pinned to the bottom-left, 20dp up, so it does not cover the countdown
        // badge in the bottom-right corner.
        FrameLayout.LayoutParams banP = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 240), DisplayUtils.dpToPx(context, 96));
        banP.gravity = Gravity.BOTTOM;
        banP.bottomMargin = DisplayUtils.dpToPx(context, 20);
        banP.leftMargin = DisplayUtils.dpToPx(context, 30);
        closeBanner.setLayoutParams(banP);
        closeBanner.setBackgroundDrawable(cardBackground);
        TextView title = new TextView(context);
        RelativeLayout.LayoutParams titleP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleP.addRule(RelativeLayout.ALIGN_PARENT_LEFT); titleP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleP.leftMargin = DisplayUtils.dpToPx(context, 16);
        titleP.rightMargin = DisplayUtils.dpToPx(context, 14);
        titleP.topMargin = DisplayUtils.dpToPx(context, 14);
        title.setLayoutParams(titleP);
        closeBanner.addView(title); // add: title
        TextStyler.setStyledText(title, callback.newsGuideTitle, 13, Color.parseColor("#191919"), null, 0, 1, TextUtils.TruncateAt.END, true);
        TextView body = new TextView(context);
        RelativeLayout.LayoutParams bodyP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bodyP.addRule(RelativeLayout.ALIGN_PARENT_LEFT); bodyP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bodyP.leftMargin = DisplayUtils.dpToPx(context, 16);
        bodyP.rightMargin = DisplayUtils.dpToPx(context, 38);
        bodyP.topMargin = DisplayUtils.dpToPx(context, 37);
        body.setLayoutParams(bodyP);
        closeBanner.addView(body); // add: body
        TextStyler.setStyledText(body, callback.newsGuideMessage, 12, Color.parseColor("#707070"), null, 0, 3, TextUtils.TruncateAt.END, false);
        ImageView closeBtn = new ImageView(context);
        // The close icon is only 9dp, too small to tap reliably. The larger transparent closeArea
        // below covers the same corner.
        RelativeLayout.LayoutParams closeBtnP = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 9), DisplayUtils.dpToPx(context, 9));
        ImageLoader2.loadImage(context, "igaw_ap_news_close.png", closeBtn, false);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner keeps its layout slot but disappears.
                if (closeBanner != null) closeBanner.setVisibility(View.INVISIBLE);
            }
        });
        closeBtnP.topMargin = DisplayUtils.dpToPx(context, 18);
        closeBtnP.rightMargin = DisplayUtils.dpToPx(context, 17);
        closeBtnP.addRule(RelativeLayout.ALIGN_PARENT_TOP); closeBtnP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeBtn.setColorFilter(Color.parseColor("#191919"), PorterDuff.Mode.MULTIPLY);
        closeBtn.setLayoutParams(closeBtnP);
        closeBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        closeBanner.addView(closeBtn); // add: closebtn
        // Added after the icon, so this 42x42dp area lies on top and takes the taps in that
        // corner. It hides the banner the same way the icon does.
        LinearLayout closeArea = new LinearLayout(context);
        RelativeLayout.LayoutParams areaP = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 42), DisplayUtils.dpToPx(context, 42));
        areaP.addRule(RelativeLayout.ALIGN_PARENT_TOP); areaP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeArea.setLayoutParams(areaP);
        closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeBanner != null) closeBanner.setVisibility(View.INVISIBLE);
            }
        });
        closeBanner.addView(closeArea); // add: closearea
        return closeBanner;
    }

    // 보상 안내 팝업 (closeRow / actionRow 분리)
    private View createRewardPopup() {
        rewardLayout = new LinearLayout(context);
        FrameLayout.LayoutParams rwP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rwP.gravity = Gravity.CENTER;
        rewardLayout.setLayoutParams(rwP);
        rewardLayout.setOrientation(LinearLayout.VERTICAL);
        rewardLayout.setGravity(Gravity.CENTER);
        rewardLayout.setBackgroundColor(Color.parseColor("#33000000"));
        // Tapping the dimmed backdrop acts like choosing continue: the popup closes and the timer
        // resumes if reading has begun. The card and its texts have no listeners of their own, so
        // taps on them reach this backdrop too.
        rewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRewardPopup();
                startTimerIfReady();
            }
        });

        LinearLayout popup = new LinearLayout(context);
        LinearLayout.LayoutParams popupP = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 320), DisplayUtils.dpToPx(context, 239));
        popupP.gravity = Gravity.CENTER;
        popup.setLayoutParams(popupP);
        popup.setOrientation(LinearLayout.VERTICAL);
        popup.setBackgroundDrawable(cardBackground);
        rewardLayout.addView(popup); // add: popup
        // 타이틀
        TextView title = new TextView(context);
        LinearLayout.LayoutParams titleP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 23));
        titleP.gravity = Gravity.CENTER;
        titleP.bottomMargin = DisplayUtils.dpToPx(context, 16);
        titleP.topMargin = DisplayUtils.dpToPx(context, 24);
        title.setLayoutParams(titleP);
        popup.addView(title); // add: title
        TextStyler.setStyledText(title, callback.newsGuideTitle, 16, Color.parseColor("#191919"), null, 0, 1, TextUtils.TruncateAt.END, true);

        FrameLayout circleWrap = new FrameLayout(context);
        LinearLayout.LayoutParams wrapP = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 54), DisplayUtils.dpToPx(context, 54));
        wrapP.gravity = Gravity.CENTER;
        circleWrap.setLayoutParams(wrapP);
        circleWrap.setBackgroundDrawable(circleBackground);
        int pad = DisplayUtils.dpToPx(context, 2);
        // A decorative ring fixed at one quarter (progress 1 of max 4) around the reward badge.
        // Unlike countdownBar it never changes.
        CircularProgressBar ring = new CircularProgressBar(context, 5);
        ring.setStyle(2);
        ring.setPadding(pad, pad, pad, pad);
        ring.setProgressBackgroundColor(Color.parseColor("#F6F6F6"));
        ring.setProgressStartColor(Color.parseColor("#FF9900"));
        ring.setProgressEndColor(Color.parseColor("#FF9900"));
        ring.setMax(4);
        ring.setProgress(1);
        circleWrap.addView(ring); // add: ring
        TextView points = new TextView(context);
        FrameLayout.LayoutParams ptsP = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 32), DisplayUtils.dpToPx(context, 32));
        ptsP.gravity = Gravity.CENTER;
        points.setLayoutParams(ptsP);
        points.setBackgroundDrawable(badgeBackground);
        points.setGravity(Gravity.CENTER);
        // The reward amount is shown with a leading plus sign, for example "+10" for a reward of
        // 10.
        TextStyler.setStyledText(points, "+" + newsItem.getReward(), 15, Color.parseColor("#ff9900"), null, 0, 1, TextUtils.TruncateAt.END, false);
        circleWrap.addView(points); // add: points
        popup.addView(circleWrap); // add: circlewrap

        TextView desc = new TextView(context);
        LinearLayout.LayoutParams descP = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 249), DisplayUtils.dpToPx(context, 40));
        descP.topMargin = DisplayUtils.dpToPx(context, 16);
        descP.bottomMargin = DisplayUtils.dpToPx(context, 24);
        descP.gravity = Gravity.CENTER;
        desc.setLayoutParams(descP);
        desc.setGravity(Gravity.CENTER);
        popup.addView(desc); // add: desc
        TextStyler.setStyledText(desc, callback.newsRewardMessage, 14, Color.parseColor("#707070"), null, 0, 3, TextUtils.TruncateAt.END, false);

        // closeRow - 확인 버튼 1개
        closeRow = new LinearLayout(context);
        LinearLayout.LayoutParams crP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 42));
        closeRow.setLayoutParams(crP);
        closeRow.setOrientation(LinearLayout.HORIZONTAL);
        closeRow.setGravity(Gravity.CENTER);
        popup.addView(closeRow); // add: closerow
        TextView closeBtn = new TextView(context);
        LinearLayout.LayoutParams cbP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 42));
        cbP.gravity = Gravity.CENTER;
        closeBtn.setLayoutParams(cbP);
        closeBtn.setGravity(Gravity.CENTER);
        closeBtn.setBackgroundDrawable(buttonBackground);
        closeRow.addView(closeBtn); // add: closebtn
        TextStyler.setStyledText(closeBtn, callback.confirm, 14, Color.parseColor("#ffffff"), null, 0, 2, TextUtils.TruncateAt.END, false);
        // The listener is set on the row rather than on the button, and the button has no
        // listener, so any tap on the row acts as confirm and resumes the timer.
        closeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRewardPopup();
                startTimerIfReady();
            }
        });

        // actionRow - 중단 / 계속 진행 버튼
        actionRow = new LinearLayout(context);
        LinearLayout.LayoutParams arP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 42));
        actionRow.setLayoutParams(arP);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setGravity(Gravity.CENTER);
        // Both rows are children of the card. switchActionRow shows exactly one of them before the
        // popup becomes visible.
        popup.addView(actionRow); // add: actionrow
        TextView cancelBtn = new TextView(context);
        LinearLayout.LayoutParams canP = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(context, 42), 1.0F);
        canP.gravity = Gravity.CENTER;
        cancelBtn.setLayoutParams(canP);
        cancelBtn.setGravity(Gravity.CENTER);
        cancelBtn.setBackgroundDrawable(cancelButtonBackground);
        actionRow.addView(cancelBtn); // add: cancel
        TextStyler.setStyledText(cancelBtn, callback.newsStop, 14, Color.parseColor("#B1B1B1"), null, 0, 2, TextUtils.TruncateAt.END, false);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping leaves the timer paused, because switchActionRow already cleared
                // timerRunning. updatePopupTexts then shows the result popup with the incomplete
                // texts, since completed is still false.
                hideRewardPopup();
                updatePopupTexts();
            }
        });
        TextView confirmBtn = new TextView(context);
        LinearLayout.LayoutParams conP = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(context, 42), 1.0F);
        conP.gravity = Gravity.CENTER;
        confirmBtn.setLayoutParams(conP);
        confirmBtn.setGravity(Gravity.CENTER);
        confirmBtn.setBackgroundDrawable(confirmButtonBackground);
        actionRow.addView(confirmBtn); // add: confirm
        TextStyler.setStyledText(confirmBtn, callback.newsContinue, 14, Color.parseColor("#ffffff"), null, 0, 2, TextUtils.TruncateAt.END, false);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRewardPopup();
                startTimerIfReady();
            }
        });
        rewardLayout.setVisibility(View.GONE);
        return rewardLayout;
    }

    // 카운트다운
    private View createCountdownView() {
        countdownLayout = new FrameLayout(context);
        // A 58dp circle in the bottom-right of the WebView frame, 20dp from both edges.
        FrameLayout.LayoutParams wrapP = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 58), DisplayUtils.dpToPx(context, 58));
        wrapP.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        wrapP.bottomMargin = DisplayUtils.dpToPx(context, 20);
        wrapP.rightMargin = DisplayUtils.dpToPx(context, 20);
        countdownLayout.setLayoutParams(wrapP);
        countdownLayout.setBackgroundDrawable(circleBackground);
        int pad = DisplayUtils.dpToPx(context, 2);
        countdownBar = new CircularProgressBar(context, 5);
        countdownBar.setStyle(2);
        countdownBar.setPadding(pad, pad, pad, pad);
        countdownBar.setProgressBackgroundColor(Color.parseColor("#F6F6F6"));
        countdownBar.setProgressStartColor(Color.parseColor("#FF9900"));
        countdownBar.setProgressEndColor(Color.parseColor("#FF9900"));
        // The maximum is in milliseconds, the same unit the runnable adds per tick, so the ring
        // fills in step with maxProgress.
        countdownBar.setMax(newsItem.getDurationSeconds() * 1000);
        countdownBar.setProgress(0);
        countdownLayout.addView(countdownBar); // add: countdownbar
        TextView points = new TextView(context);
        FrameLayout.LayoutParams ptsP = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 32), DisplayUtils.dpToPx(context, 32));
        ptsP.gravity = Gravity.CENTER;
        points.setLayoutParams(ptsP);
        points.setBackgroundDrawable(badgeBackground);
        points.setGravity(Gravity.CENTER);
        TextStyler.setStyledText(points, "+" + newsItem.getReward(), 15, Color.parseColor("#ff9900"), null, 0, 1, TextUtils.TruncateAt.END, false);
        countdownLayout.addView(points); // add: points
        countdownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeRow 상태로 보상 안내 팝업 표시
                switchActionRow(false);
            }
        });
        return countdownLayout;
    }

    private RelativeLayout createTitleBar() {
        RelativeLayout header = new RelativeLayout(context);
        header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 48)));
        header.setBackgroundColor(Color.parseColor("#ffffff"));

        // The 15dp arrow is small, so the 42x48dp transparent area added after it overlaps it and
        // also calls onBackPressed, giving a larger touch target at the left edge.
        ImageView back = new ImageView(context);
        RelativeLayout.LayoutParams backP = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 15));
        ImageLoader2.loadImage(context, "igaw_ap_news_back_navigation.png", back, false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        backP.leftMargin = DisplayUtils.dpToPx(context, 24);
        backP.rightMargin = DisplayUtils.dpToPx(context, 8);
        backP.addRule(RelativeLayout.CENTER_VERTICAL); backP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        back.setColorFilter(Color.parseColor("#191919"), PorterDuff.Mode.MULTIPLY);
        back.setLayoutParams(backP);
        back.setScaleType(ImageView.ScaleType.FIT_XY);
        header.addView(back); // add: backimg
        LinearLayout area = new LinearLayout(context);
        RelativeLayout.LayoutParams areaP = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 42), DisplayUtils.dpToPx(context, 48));
        areaP.addRule(RelativeLayout.CENTER_VERTICAL); areaP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        area.setLayoutParams(areaP);
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header.addView(area); // add: backgesture
        titleView = new TextView(context);
        RelativeLayout.LayoutParams ttlP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ttlP.addRule(RelativeLayout.ALIGN_PARENT_LEFT); ttlP.addRule(RelativeLayout.CENTER_VERTICAL);
        ttlP.leftMargin = DisplayUtils.dpToPx(context, 45);
        ttlP.rightMargin = DisplayUtils.dpToPx(context, 24);
        titleView.setLayoutParams(ttlP);
        titleView.setGravity(Gravity.CENTER);
        header.addView(titleView); // add: titletext
        // Always true right after the assignment; the title text is the item's own title, cut to
        // one line with an ellipsis.
        if (titleView != null) {
            TextStyler.setStyledText(titleView, newsItem.getTitle(), 14, Color.parseColor("#191919"), null, 0, 1, TextUtils.TruncateAt.END, true);
        }
        return header;
    }

    // 결과 팝업 텍스트 업데이트
    private void updatePopupTexts() {
        // Every call shows the result overlay. Callers therefore use this method both to open the
        // popup and to choose its texts.
        if (overlayLayout != null) overlayLayout.setVisibility(View.VISIBLE);
        if (completed) {
            if (popupTitle != null) {
                TextStyler.setStyledText(popupTitle, callback.newsResultCompleteTitle, 16, Color.parseColor("#191919"), null, 0, 1, TextUtils.TruncateAt.END, true);
            }
            if (popupMessage != null) {
                TextStyler.setStyledText(popupMessage, callback.newsResultCompleteMessage, 14, Color.parseColor("#8E8E8E"), null, 0, 2, TextUtils.TruncateAt.END, false);
            }
            if (popupButton != null) {
                TextStyler.setStyledText(popupButton, callback.newsResultCompleteButton, 14, Color.parseColor("#ffffff"), null, 0, 1, TextUtils.TruncateAt.END, false);
            }
        } else {
            if (popupTitle != null) {
                TextStyler.setStyledText(popupTitle, callback.newsResultIncompleteTitle, 16, Color.parseColor("#191919"), null, 0, 1, TextUtils.TruncateAt.END, true);
            }
            if (popupMessage != null) {
                // The incomplete message is a format string that receives the duration in seconds
                // as its argument.
                TextStyler.setStyledText(popupMessage, String.format(callback.newsResultIncompleteMessage, newsItem.getDurationSeconds()), 14, Color.parseColor("#8E8E8E"), null, 0, 2, TextUtils.TruncateAt.END, false);
            }
            if (popupButton != null) {
                TextStyler.setStyledText(popupButton, callback.confirm, 14, Color.parseColor("#ffffff"), null, 0, 1, TextUtils.TruncateAt.END, false);
            }
        }
    }

    /**
     * Unlike startTimerIfReady, this does not check timerStarted or the reward popup. Its callers
     * check those conditions themselves first. The first tick comes 300 ms after the call.
     */
    private void startTimer() {
        try {
            timerRunning = true;
            if (handler != null) handler.postDelayed(progressRunnable, 300L);
        } catch (Exception ignored) {}
    }

    @Override
    public void dismiss() {
        // Removing the callbacks after dismissal drops any queued tick, so no progress or
        // completion fires once the dialog is gone.
        super.dismiss();
        AdLog.log(context, "APNewsWebViewDialog", "APNewsWebViewDialog dismiss", 3);
        try {
            if (handler != null) {
                handler.removeCallbacks(progressRunnable);
            }
        } catch (Exception ignored) {}
    }

    // 타이머 일시정지
    public void resetTimer() {
        try {
            // Only the flag changes: progress is kept, and the already queued tick ends the chain
            // when it sees the flag cleared.
            timerRunning = false;
        } catch (Exception ignored) {}
    }

    public void startTimerIfReady() {
        try {
            if (timerStarted && !completed) {
                // Resuming is refused while the reward popup is shown. Callers hide it first, as
                // the popup buttons do, when they want the timer to run.
                if (rewardLayout != null && rewardLayout.getVisibility() == View.VISIBLE) return;
                if (handler != null) {
                    timerRunning = true;
                    handler.postDelayed(progressRunnable, 300L);
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onAttachedToWindow() {
        // The dialog is shown over the lock screen only when a stored preference flag is on; the
        // default is false.
        if (PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    public void onBackPressed() {
        // With the reward popup open, back acts like continue instead of closing anything.
        if (rewardLayout != null && rewardLayout.getVisibility() == View.VISIBLE) {
            hideRewardPopup();
            startTimerIfReady();
            return;
        }
        if (completed) {
            // For a completed item, back closes the dialog through the base Dialog handling. The
            // listener is notified, and the result popup is then set to its completed state.
            super.onBackPressed();
            if (completeListener != null) {
                completeListener.onComplete();
            }
            updatePopupTexts();
        } else {
            // While the incomplete result popup is up, back is ignored, so its button is the way
            // to close the dialog.
            if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            // Back on an unfinished item pauses the timer and asks the user to choose between
            // stopping and continuing.
            switchActionRow(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style value is a percentage, for example 60 gives a dim of 0.6.
        float dimAmount = StyleManager.getInstance().getStyleValue("DIALOG_BG_OPACITY") / 100.0F;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // dimAmount needs FLAG_DIM_BEHIND to take effect. Assigning the field replaces all other
        // window flags.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = dimAmount;
        // The window animation style is looked up by resource name at runtime.
        lp.windowAnimations = ImageLoader2.getResourceId(context, "IGAWDialogAnimationFromBottom", "style");
        getWindow().setAttributes(lp);
        // Must run before startTimer, which posts progressRunnable on the handler created here.
        // Content must also be built first, because ticks update countdownBar.
        initProgressTimer();
        View contentView = createContentView();
        setContentView(contentView);
        if (webView != null) {
            // The page is loaded only after the WebView has been built and given its client and
            // touch listener, so even the first navigations go through them.
            webView.loadUrl(newsItem.getUrl());
        }
        // timerStarted is false on a new instance, so here the timer starts only when the scroll
        // threshold was already reached before this onCreate.
        if (!completed && timerStarted) {
            startTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After the dialog stops, the window's whole view tree is passed to ViewRecycler.
        ViewRecycler.recycle(getWindow().getDecorView());
    }

    // 탭은 링크 클릭으로 표시하고, 누적 스크롤 거리가 기준을 넘으면 타이머를 시작
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        private float downX;
        private float downY;
        private float scrollDistance = 0.0F;

        // Only the straight vertical distance between down and up is added; moves in between are
        // ignored. With a threshold of 1000, drags of 400, 350 and 300 px total 1050, so the third
        // one starts the timer.
        private boolean exceedsSwipeLimit(float initialY, float finalY) {
            float distance = Math.abs(initialY - finalY);
            scrollDistance += distance;
            return scrollDistance > CampaignDialog.this.swipeLimit;
        }

        // Both axes must stay within touchSlop, so a 150 px horizontal and 150 px vertical move
        // still counts as a tap.
        private boolean isTap(float downX, float upX, float downY, float upY) {
            float dx = Math.abs(downX - upX);
            float dy = Math.abs(downY - upY);
            return !(dx > (float) touchSlop) && !(dy > (float) touchSlop);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (action == MotionEvent.ACTION_UP) {
                float upX = event.getX();
                float upY = event.getY();
                // A tap's own small vertical movement is still added to the scroll distance below.
                if (isTap(downX, upX, downY, upY)) {
                    linkClicked = true;
                }
                // Because of the short-circuit, the distance stops accumulating once the timer has
                // started.
                if (!timerStarted && exceedsSwipeLimit(downY, upY)) {
                    timerStarted = true;
                    if (!completed) {
                        startTimer();
                    }
                }
            }
            return false;
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        private boolean handleUrl(WebView webview, String url) {
            AdLog.log(context, "APNewsWebViewDialog", "urlLoading : " + url, 3);
            // A followed link is opened outside the WebView only when a tap came just before it.
            // Other navigations, such as redirects or script-driven loads, stay inside the
            // WebView.
            if (linkClicked && url != null && (url.contains("http://") || url.contains("https://") || url.startsWith("market://"))) {
                linkClicked = false;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets startActivity work even when the dialog's context is not an
                // Activity.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
                // Returning true tells the WebView not to load the URL itself, because the
                // external app is handling it.
                return true;
            } else {
                webview.loadUrl(url);
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AdLog.log(context, "APNewsWebViewDialog", "onPageFinished : " + url, 3);
            // Clearing the flag here means a tap counts only toward navigations requested before
            // the current page finishes loading.
            linkClicked = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest urlRequest) {
            try {
                String urlString = urlRequest.getUrl().toString();
                AdLog.log(context, "APNewsWebViewDialog", "shouldOverrideUrlLoading : " + urlString, 3);
                return handleUrl(webview, urlString);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String urlString) {
            try {
                AdLog.log(context, "APNewsWebViewDialog", "shouldOverrideUrlLoading : " + urlString, 3);
                return handleUrl(webview, urlString);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    };
}
