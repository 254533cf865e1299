/*
 * Shows the store web page inside a WebView and connects it to the app. onCreateView picks a
 * layout from the login and student flags, builds the store URL with the user's auth key (or a
 * logged-out marker), and exposes AndroidBridge so page scripts can ask the app to open login,
 * open the coupon box, or swap the back buttons. coupon_list downloads the coupon list with
 * Volley, replaces the Realm coupon table, and then shows MyCouponFragment. A single progress
 * dialog is shown on create and while coupons load, and is hidden when a page finishes or the
 * request ends. onDestroy stores "store" as the previous view, which the next onCreateView sends
 * to analytics.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.Realm.RealmHelper;
import com.dalrenex.Timetable2.RealmObject.Coupon_table;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.constants.UserInfo;
import com.dalrenex.Timetable2.util.VolleySingleton;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.activity.UserGetStrated_new;
import com.dalrenex.Timetable2.v2.dialog.CustomProgressDialog;
import com.dalrenex.Timetable2.v2.kotlin.MyCouponFragment;
import com.dalrenex.Timetable2.v2.view.ObservableWebView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreFragment extends BaseFragment implements View.OnClickListener {

    private ObservableWebView mWebView;
    WebSettings mWebSettings;

    private Context mContext;
    private CustomProgressDialog progressDialog;

    private ImageButton backButton;
    private ImageButton backButton_cango;

    /**
     * Base store address. The auth key or "logout" is appended after "auth_key=", and its host
     * decides which links stay inside the WebView.
     */
    String lectureUrl = "https://store.example/shop?auth_key=";
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        String prev_view;

        // Reads the screen recorded as last visited, defaulting to "store", and logs it with the
        // "store" analytics event.
        SharedPreferences prev_view_pref = getActivity().getSharedPreferences("previous_view", Context.MODE_PRIVATE);
        prev_view = prev_view_pref.getString("previous_view", "store");

        Bundle store = new Bundle();
        store.putString("previous_view", prev_view);
        TSApplication.mFirebaseAnalytics.logEvent("store", store);

        progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        // There are three cases: logged-in students, logged-in non-students, and logged-out users.
        // CheckFirstLecture runs only with the fragment_store layout; the non-student layout gets
        // only the store badge check.
        if (MainActivity.student == 1 && UserInfo.user_login == 1) {
            rootView = inflater.inflate(R.layout.fragment_store, container, false);
            CheckFirstLecture(rootView);
            CheckFirstStore(rootView);
        } else if (MainActivity.student == 0 && UserInfo.user_login == 1) {
            rootView = inflater.inflate(R.layout.fragment_store_nonstudent, container, false);
            CheckFirstStore(rootView);
        } else if (UserInfo.user_login == 0) {
            rootView = inflater.inflate(R.layout.fragment_store, container, false);
            CheckFirstLecture(rootView);
            CheckFirstStore(rootView);
        }

        TextView storeText = (TextView) rootView.findViewById(R.id.text_store);
        storeText.setSelected(true);

        ImageView storeIcon = (ImageView) rootView.findViewById(R.id.button04);
        storeIcon.setImageResource(R.drawable.store_tab);

        mContext = getActivity();

        final String getURL;


        // Build the store URL, with the auth key when logged in
        if (UserInfo.user_login == 1) {
            MainActivity mActivity = new MainActivity();
            String auth_key = mActivity.getHexString();

            StringBuffer sb = new StringBuffer();

            // This flag is one-shot: it tags this single load as "store_back" and is reset to 0 so
            // later loads use the plain "store" tag. The utm values come after "#", so they form
            // the URL fragment, which page scripts can read but which is not sent to the server.
            if(MainActivity.webview_coupon_back == 0){
                sb.append(lectureUrl);
                sb.append(auth_key);
                sb.append("#utm_source=app_android&utm_medium=store");
            }else{
                sb.append(lectureUrl);
                sb.append(auth_key);
                sb.append("#utm_source=app_android&utm_medium=store_back");

                MainActivity.webview_coupon_back = 0;
            }

            getURL = sb.toString();
        } else {
            // The logged-out URL ends in "auth_key=logout".
            StringBuffer sb = new StringBuffer();

            sb.append(lectureUrl);
            sb.append("logout");

            getURL = sb.toString();
        }

        // initialization
        mWebView = (ObservableWebView) rootView.findViewById(R.id.lecture_webview);
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);

        String userAgent = mWebSettings.getUserAgentString();
        mWebSettings.setUserAgentString(userAgent + " APP_DALRENEX_Android");
        // JavaScript is enabled above, so page scripts can reach AndroidBridge.getParam under the
        // name "android".
        mWebView.addJavascriptInterface(new AndroidBridge(mWebView), "android");

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.loadUrl(getURL);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());

        mWebSettings.setDefaultFontSize(8);

        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // The initial scale is a percentage, so pages open at 35 percent together with the wide
        // viewport and far zoom density.
        mWebView.setInitialScale(35);
        mWebView.getSettings().setUseWideViewPort(true);

        mWebSettings.getUserAgentString();


        // 레이아웃 초기화
        backButton = (ImageButton) rootView.findViewById(R.id.button_cancel);
        backButton_cango = (ImageButton) rootView.findViewById(R.id.button_cancel_goback);

        backButton_cango.setOnClickListener(this);

        // key input listener
        mWebView.setFocusableInTouchMode(true);
        mWebView.requestFocus();

        // The back key is always consumed while the WebView has focus. It steps back through page
        // history when there is any, and otherwise does nothing, so this listener never leaves the
        // fragment.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK ) {

                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }

                    return true;
                }

                return false;
            }
        });

        return rootView;
    }

    /**
     * WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The store's own pages load in this view, not in a new window; pages of other sites
            // open in the browser, out of reach of the bridge

            if (Uri.parse(lectureUrl).getHost().equals(Uri.parse(url).getHost())) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * <p/>
         * 페이지 로드 완료
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            // The dialog is hidden rather than dismissed, so coupon_list can show the same
            // instance again.
            progressDialog.hide();
            super.onPageFinished(view, url);
        }


    }

    /**
     * AndroidBridge
     */
    private class AndroidBridge {

        /**
         * The handler is created when the bridge is built in onCreateView, on the main thread.
         * JavascriptInterface methods are called on a WebView thread, so every UI change is posted
         * back through this handler.
         */
        private final Handler handler = new Handler();
        private WebView webView;
        public AndroidBridge(WebView webView) {
            this.webView = webView;
        }


        /**
         * arg is either a plain keyword ("login" or "mycoupon") or a JSON object with "url" and
         * "message". Keywords fail JSON parsing, which leaves message empty, so those calls also
         * end by restoring the normal back button.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void getParam(final String arg) {

            handler.post(new Runnable() {
                public void run() {

                    if(arg.equals("login")){

                        Intent intent = new Intent(getActivity(), UserGetStrated_new.class);
                        // Request code 1110 is matched in onActivityResult to react once login
                        // finishes.
                        startActivityForResult(intent, 1110);

                    }else if(arg.equals("mycoupon")){

                        TSApplication.setupEvent("My Page Menu", "내 쿠폰함", "");

                        MainActivity.webview_coupon = 1;

                        // Logged-in users get a fresh coupon download first. Otherwise, or if
                        // coupon_list throws IOException, MyCouponFragment opens with whatever is
                        // stored.
                        if (UserInfo.user_login == 1) {
                            try {
                                coupon_list();
                            } catch (IOException e) {
                                MyCouponFragment fragment = new MyCouponFragment();
                                replaceFragment(R.id.content_frame, fragment);
                                e.printStackTrace();
                            }
                        } else {
                            MyCouponFragment fragment = new MyCouponFragment();
                            replaceFragment(R.id.content_frame, fragment);
                        }


                    }

                    String getURL = "";
                    String message = "";

                    // 전달 받은 arg는 json 객체
                    try {
                        // getString throws when a key is missing, so "url" must come before
                        // "message" for both to be set. If only "url" is present, getURL is filled
                        // but message stays empty.
                        JSONObject json_obj = new JSONObject(arg);
                        getURL = json_obj.getString("url");
                        message = json_obj.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(message.equals("can back")){
                        backButton.setVisibility(View.INVISIBLE);
                        backButton_cango.setVisibility(View.VISIBLE);

                        final String finalGetURL = getURL;
                        // This replaces the fragment's own click listener on the button. From then
                        // on a click loads the given URL instead of stepping back in history,
                        // until the view is rebuilt.
                        backButton_cango.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mWebView.loadUrl(finalGetURL);
                                mWebView.setWebChromeClient(new WebChromeClient());
                                mWebView.setWebViewClient(new MyWebViewClient());

                                backButton.setVisibility(View.VISIBLE);
                                backButton_cango.setVisibility(View.INVISIBLE);

                            }
                        });


                    }else{
                        backButton.setVisibility(View.VISIBLE);
                        backButton_cango.setVisibility(View.INVISIBLE);
                    }


                }
            });



        }

    }

    /**
     * Sends a GET request with the authorization key as a query parameter. On success it clears
     * every stored coupon, inserts each entry of "coupon_list", sets MainActivity.coupon_list to 0
     * for an empty list and 1 otherwise, then opens MyCouponFragment. A JSON error partway through
     * leaves the table cleared or partly filled and only hides the dialog. A network error also
     * only hides the dialog.
     */
    public void coupon_list() throws IOException {

        progressDialog.show();

        StringBuffer sb1 = new StringBuffer();
        sb1.append("https://store.example/store/app/coupon/list");
        sb1.append("?Authorization=");
        sb1.append(TSApplication.getAuthorizationKey());

        final String url = sb1.toString();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("쿠폰", response.toString());

                try {
                    // 기존 쿠폰 데이터 삭제
                    RealmHelper.Companion.getInstance().deleteAll(Coupon_table.class);

                    // 전달 받은 데이터 파싱
                    JSONArray information = response.getJSONArray("coupon_list");
                    long id;
                    String name;
                    String imgURLm;
                    String limitDate;
                    int isExpire;
                    String coupon_img;
                    String brand;
                    String desc;

                    // 쿠폰 없을때
                    if(information.length() == 0){
                        MainActivity.coupon_list = 0;
                    }else{
                        MainActivity.coupon_list = 1;
                    }

                    for (int i = 0; i < information.length(); i++) {
                        JSONObject coupon_info = information.getJSONObject(i);

                        id = coupon_info.getLong("id");
                        name = coupon_info.getString("name");
                        imgURLm = coupon_info.getString("goods_img_mobile");
                        limitDate = coupon_info.getString("limit_date");
                        isExpire = coupon_info.getInt("is_expire");
                        coupon_img = coupon_info.getString("coupon_img");
                        brand = coupon_info.getString("brand");
                        desc = coupon_info.getString("desc");

                        // 데이터 저장
                        RealmHelper.Companion.getInstance().insertCoupon(id, name, imgURLm, limitDate, isExpire, coupon_img, brand, desc);
                    }

                    progressDialog.hide();

                    MyCouponFragment fragment = new MyCouponFragment();
                    replaceFragment(R.id.content_frame, fragment);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.hide();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        });

        // 10초 동안 TimeOut
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }


    /**
     * Both blocks react to the login activity started with 1110 and are separated by
     * goTo_tutorial. When it is true and the user is now logged in, the cash info fragment
     * replaces the content. When it is false and the result is not RESULT_CANCELED (0), detaching
     * and reattaching rebuilds the view, so onCreateView builds the URL again with the new login
     * state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {

        if(requestCode == 1110 && UserInfo.user_login == 1 && MainActivity.goTo_tutorial == true){
            RazzleDazzleCashInfo fragment = new RazzleDazzleCashInfo();

            replaceFragment(R.id.content_frame, fragment);
        }

        if (requestCode == 1110 && resultCode != 0 && MainActivity.goTo_tutorial == false) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }

    }


    /**
     * Only the go-back button uses this listener. With no page history the click does nothing and
     * the buttons stay as they are.
     */
    @Override
    public void onClick(View v) {

        if (v == backButton_cango && mWebView.canGoBack()) {

            mWebView.goBack();

            backButton.setVisibility(View.VISIBLE);
            backButton_cango.setVisibility(View.INVISIBLE);

        }


    }


    /**
     * Uses the same string resource as both the preference file name and the key. The "new"
     * lecture badge shows until that flag is true, and this method never sets it.
     */
    public void CheckFirstLecture(View rootView) {

        final SharedPreferences pref_lecture = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.pref_lecture), getActivity().MODE_PRIVATE);
        boolean check_lecture = pref_lecture.getBoolean(getActivity().getResources().getString(R.string.pref_lecture), false);

        ImageView new_lecture = (ImageView) rootView.findViewById(R.id.new_lecture);

        if (check_lecture) {
            new_lecture.setVisibility(View.INVISIBLE);
        } else {
            new_lecture.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The store badge is always hidden here, and the first visit records the flag. commit writes
     * synchronously, so the flag is saved before the method returns.
     */
    public void CheckFirstStore(View rootView) {

        final SharedPreferences pref_store = getActivity().getSharedPreferences(getResources().getString(R.string.pref_store), Context.MODE_PRIVATE);
        boolean check_store = pref_store.getBoolean(getResources().getString(R.string.pref_store), false);
        ImageView new_store = (ImageView) rootView.findViewById(R.id.new_store);

        new_store.setVisibility(View.INVISIBLE);


        if (check_store == false) {

            SharedPreferences.Editor editor_store = pref_store.edit();
            editor_store.putBoolean(getResources().getString(R.string.pref_store), true).commit();

        }

    }


    /**
     * Saves "store" as the last visited screen before the fragment is torn down; the next
     * onCreateView reads it and logs it.
     */
    @Override
    public void onDestroy() {
        SharedPreferences prev_view_pref = getActivity().getSharedPreferences("previous_view", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_prev_view = prev_view_pref.edit();
        editor_prev_view.putString("previous_view", "store").commit();

        super.onDestroy();
    }




}
