/*
 * Builds the my-page screen in one of three layouts, chosen from the static MainActivity.student
 * and UserInfo.user_login flags, and wires its rows to one onClick that logs an analytics event
 * and swaps or adds fragments in R.id.content_frame. For the logged-in layouts, initLayout fills
 * in the account row, measures the name text and starts getCash, whose Volley response writes the
 * formatted balance and the per-type usage totals into public static fields. Tapping the coupon
 * row while logged in refreshes the stored coupons through coupon_list before MyCouponFragment
 * opens. Each view creation also checks the user out of ChannelPlugin and back in with data read
 * from Realm. It then registers this fragment as a listener whose badge callback toggles the
 * img_new marker, until onDestroyView removes it.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.Realm.RealmHelper;
import com.dalrenex.Timetable2.RealmObject.Coupon_table;
import com.dalrenex.Timetable2.RealmObject.Preferences;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.constants.UserInfo;
import com.dalrenex.Timetable2.util.DLog;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.SPreferenceUtil;
import com.dalrenex.Timetable2.util.VolleySingleton;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.activity.MemoListActivity;
import com.dalrenex.Timetable2.v2.activity.UpdateInfoStudentActivity;
import com.dalrenex.Timetable2.v2.activity.UserGetStrated_new;
import com.dalrenex.Timetable2.v2.dialog.CustomProgressDialog;
import com.dalrenex.Timetable2.v2.kotlin.MyCouponFragment;
import com.dordavel.channel.plugin.android.ChannelException;
import com.dordavel.channel.plugin.android.ChannelPlugin;
import com.dordavel.channel.plugin.android.CheckIn;
import com.dordavel.channel.plugin.android.OnChannelPluginChangedListener;
import com.dordavel.channel.plugin.android.OnCheckInListener;

import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick serves every row by comparing the
 * clicked view with the stored fields. Implements OnChannelPluginChangedListener to receive unread
 * badge counts.
 */
public class MyPageFragment extends BaseFragment implements View.OnClickListener, OnChannelPluginChangedListener {

    /**
     * Set from the last getCash response to the point balance formatted by toNumFormat, so 12345
     * becomes "12,345". Null until a response arrives. Being static, it can be read without an
     * instance of this fragment.
     */
    public static String cash;
    public static String shoppingcash;
    /**
     * Amounts per usage type from the point_usage array, kept as the raw response strings, with a
     * JSON null stored as "0". A type missing from a response keeps its earlier value.
     */
    public static String examInfoWrite, examInfoRead, reviewwrite;
    private RelativeLayout btnMenuMycoupon;
    private RelativeLayout btnMenuMemo;
    private RelativeLayout btnMenuCs;
    private RelativeLayout btnMenuCashinfo;
    private RelativeLayout btnProfile, btnMycash;
    private TextView myCash;
    private ImageButton btn_setting;
    private RelativeLayout btn_login;
    private ImageView facebook_login;
    private ImageView imgNew;
    private View rootView = null;
    /**
     * Pixel bounds of the user's name text, measured in initLayout. onCreateView adds its width to
     * the profile text width to decide whether to wrap. Set only on the logged-in layouts.
     */
    private Rect name_size;
    /**
     * Width of the profile row from an unconstrained measure(0, 0) pass in initLayout.
     */
    int profile_length;
    private CustomProgressDialog progressDialog;
    private SPreferenceUtil sPreferenceUtil;


    public MyPageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TSApplication.setupAppview("Mypage");
        sPreferenceUtil = new SPreferenceUtil(getContext());
        // A logged-in user (user_login == 1) gets the student or the non-student layout depending
        // on the student flag. user_login == 0 gets the login-prompt layout.
        if (MainActivity.student == 1 && UserInfo.user_login == 1) {
            rootView = inflater.inflate(R.layout.fragment_mypage, container, false);
            // Must run before the width check below, because it sets name_size.
            initLayout();

            TextView profile = rootView.findViewById(R.id.profile);
            profile.setText(UserInfo.universityName + " " + UserInfo.majorName + " " + UserInfo.uni_year);
            Rect profile_size = new Rect();
            profile.getPaint().getTextBounds(profile.getText().toString(), 0, profile.getText().length(), profile_size);

            // Width the name and the profile text would take side by side. For example, 180 px of
            // name plus 420 px of profile gives 600.
            int profile_len = (int) profile_size.width() + (int) name_size.width();

            TextView textForm = rootView.findViewById(R.id.textform);

            Rect tf_size = new Rect();

            // The textform view's own text width is the available width. With the 600 above and a
            // 550 px textform, the profile breaks onto a new line after the university name.
            textForm.getPaint().getTextBounds(textForm.getText().toString(), 0, textForm.getText().length(), tf_size);

            // wrap the profile line when it doesn't fit next to the name
            if (tf_size.width() < profile_len) {

                profile.setText(UserInfo.universityName + "\n" + UserInfo.majorName + " " + UserInfo.uni_year);

            }
            // Shows or hides the new-item markers on the lecture and store menus from their stored
            // flags.
            CheckFirstLecture(rootView);
            CheckFirstStore(rootView);

        } else if (MainActivity.student == 0 && UserInfo.user_login == 1) {
            rootView = inflater.inflate(R.layout.fragment_mypage_nonstudent, container, false);
            initLayout();
            TextView profile = (TextView) rootView.findViewById(R.id.profile);
            // Non-student profile: occupation, company and age. The same width test as the student
            // branch wraps it after the occupation.
            profile.setText(UserInfo.occupaionName + " " + UserInfo.companyName + " " + UserInfo.age);
            Rect profile_size = new Rect();
            profile.getPaint().getTextBounds(profile.getText().toString(), 0, profile.getText().length(), profile_size);
            int profile_len = (int) profile_size.width() + (int) name_size.width();

            TextView textForm = (TextView) rootView.findViewById(R.id.textform);

            Rect tf_size = new Rect();

            textForm.getPaint().getTextBounds(textForm.getText().toString(), 0, textForm.getText().length(), tf_size);

            if (tf_size.width() < profile_len) {
                profile.setText(UserInfo.occupaionName + "\n" + UserInfo.companyName + " " + UserInfo.age);
            }
            CheckFirstStore(rootView);

        } else if (UserInfo.user_login == 0) {
            // The logged-out layout has no menu rows, so initLayout and getCash are skipped and
            // only the login button is wired.
            rootView = inflater.inflate(R.layout.fragment_mypage_not_user, container, false);
            btn_login = rootView.findViewById(R.id.btn_mypager_login);
            btn_login.setOnClickListener(this);
            CheckFirstLecture(rootView);
            CheckFirstStore(rootView);
        }
        // Looked up in whichever layout was inflated and may be absent, hence the null checks here
        // and in badgeChanged.
        imgNew = rootView.findViewById(R.id.img_new);


        DLog.e(String.valueOf(isChannelAlert()));

        // The marker's first state comes from the stored isCancleAlert flag. badgeChanged later
        // overrides it with the live count.
        if (sPreferenceUtil.getBool("isCancleAlert", false)) {
            if (imgNew != null)
                imgNew.setVisibility(View.VISIBLE);
        } else {
            if (imgNew != null)
                imgNew.setVisibility(View.GONE);
        }


        // Marks the my-page tab as selected in the bottom bar contained in this layout.
        final String previous_view;
        ((TextView) rootView.findViewById(R.id.text_mypage)).setSelected(true);
        ((ImageView) rootView.findViewById(R.id.button05)).setImageResource(R.drawable.mypage_tab);
        btn_setting = (ImageButton) rootView.findViewById(R.id.btn_mypage_settings);
        btn_setting.setOnClickListener(this);
        // Reads which screen the user came from, defaulting to "my_page", and sends it with the
        // my_page analytics event. onDestroy writes "my_page" back under this key.
        SharedPreferences sharePref = getActivity().getSharedPreferences("previous_view", Context.MODE_PRIVATE);
        previous_view = sharePref.getString("previous_view", "my_page");

        Bundle bundle = new Bundle();
        bundle.putString("previous_view", previous_view);
        TSApplication.setupEvent("my_page", "my_page", "");
        TSApplication.mFirebaseAnalytics.logEvent("my_page", bundle);

        // The user record from Realm supplies the id, name and email sent with the chat check-in.
        Preferences info = RealmHelper.Companion.getInstance().findUserInfo();
        DLog.e(info.toString());

        // Checks out before checking in, so every view creation repeats the check-out/check-in
        // pair with the current user record.
        ChannelPlugin.checkOut();

        CheckIn check = CheckIn.create();
        check.withUserId(String.valueOf(info.getUser_id()));
        check.withMobileNumber(null);
        check.withName(info.getUser_name());
        check.withMeta("email", info.getUser_email());
        // Meta fields sent: email, SDK level, device model and the app version string from
        // resources.
        check.withMeta("deviceVersionInfo", Build.VERSION.SDK_INT);
        check.withMeta("deviceModelInfo", Build.MODEL);
        check.withMeta("appVersion", getString(R.string.dalrenex_version));

        ChannelPlugin.checkIn(check, new OnCheckInListener() {
            @Override
            public void onSuccessed() {
                DLog.e("성공이다");
            }

            @Override
            public void onFailed(ChannelException e) {
                // A failed check-in is only logged, to the local log and to Crashlytics; the
                // screen goes on without it.
                DLog.e(e.getMessage());
                Crashlytics.log(1, "channel.io", e.getMessage());

            }
        });

        // Registered on every view creation and removed again in onDestroyView.
        ChannelPlugin.addOnChannelPluginChangedListener(this);

        return rootView;
    }


    /**
     * Shows the new_lecture marker until the lecture flag is true. The flag is read from a
     * preferences file whose name is the same string as the key. The view passed in must contain
     * new_lecture.
     */
    public void CheckFirstLecture(View view) {
        boolean ischeck = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.pref_lecture), Context.MODE_PRIVATE)
                .getBoolean(getActivity().getResources().getString(R.string.pref_lecture), false);
        ImageView firstLecture = (ImageView) view.findViewById(R.id.new_lecture);
        if (ischeck) {
            firstLecture.setVisibility(View.INVISIBLE);
        } else
            firstLecture.setVisibility(View.VISIBLE);
    }

    /**
     * Same rule as CheckFirstLecture for the new_store marker and the store flag, which default to
     * false, so the marker shows.
     */
    public void CheckFirstStore(View view) {

        boolean ischeck = getActivity().getSharedPreferences(getResources().getString(R.string.pref_store), Context.MODE_PRIVATE)
                .getBoolean(getResources().getString(R.string.pref_store), false);
        ImageView firstStore = (ImageView) view.findViewById(R.id.new_store);
        if (ischeck) {
            firstStore.setVisibility(View.INVISIBLE);
        } else {
            firstStore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Groups thousands with the default locale's separator and keeps no decimals. For example,
     * 1234567 becomes "1,234,567".
     */
    public static String toNumFormat(int num) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(num);
    }

    /**
     * Requests the point balance and usage breakdown, passing the authorization key as a query
     * parameter. On success it fills myCash and the static totals.
     */
    private void getCash() {
        StringBuffer buffer = new StringBuffer();

        String public_key = TSApplication.getAuthorizationKey();
        buffer.append("https://app.example/accounts/app/point-usage").append("?").append("Authorization=").append(public_key);

        JsonObjectRequest cash_update = new JsonObjectRequest(Request.Method.GET, buffer.toString(), null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                TSApplication.setupEvent("User", "Get Cash", "");

                try {
                    // getInt throws if point is missing or not numeric, and the catch then skips
                    // the usage loop below.
                    cash = toNumFormat(response.getInt("point"));
                    myCash.setText(cash);

                    JSONArray cashArr = response.getJSONArray("point_usage");
                    for (int i = 0; i < cashArr.length(); i++) {

                        JSONObject cashObject = cashArr.getJSONObject(i);
                        // Matches each entry's type against four fixed labels and ignores any
                        // other type. getString returns the text "null" for a JSON null, which
                        // each branch maps to "0".
                        switch (cashObject.getString("type")) {
                            case "시험족보 작성":
                                if (cashObject.getString("amount").equals("null"))
                                    examInfoWrite = "0";
                                else
                                    examInfoWrite = cashObject.getString("amount");
                                break;
                            case "시험족보 보기":
                                if (cashObject.getString("amount").equals("null"))
                                    examInfoRead = "0";
                                else
                                    examInfoRead = cashObject.getString("amount");
                                break;
                            case "쇼핑":
                                if (cashObject.getString("amount").equals("null"))
                                    shoppingcash = "0";
                                else
                                    shoppingcash = cashObject.getString("amount");
                                break;
                            case "강의평가 작성":
                                if (cashObject.getString("amount").equals("null"))
                                    reviewwrite = "0";
                                else
                                    reviewwrite = cashObject.getString("amount");
                                break;
                            default:
                                break;
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null networkResponse means no response arrived, as with no connection or a
                // timeout, and shows the network-unavailable screen. A 503 status shows the
                // maintenance screen.
                if (error.networkResponse == null) {
                    // handle no network connection
                    ErrorUtils.NetworkUnavailable(getActivity());

                } else if (error.networkResponse.statusCode == 503) {
                    // handle 503
                    ErrorUtils.UnderConstruction(getActivity());

                } else {
                    // handle another http error
                    int statusCode = error.networkResponse.statusCode;

                }

            }
        });
        // Queued on the app-wide Volley queue. Volley delivers the listener on the main thread, so
        // it can set myCash directly.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(cash_update);
    }

    /**
     * True only when the whole sequence matches Android's EMAIL_ADDRESS pattern.
     */
    private boolean isEmailValid(CharSequence email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Binds the logged-in menu rows to onClick, shows the email or the Facebook id as the account
     * label, measures the name into name_size and starts the cash request. Only the two logged-in
     * layouts call it, as only they contain these views.
     */
    private void initLayout() {
        btnMenuMycoupon = rootView.findViewById(R.id.menu_coupon);
        btnMenuMycoupon.setOnClickListener(this);
        btnMenuMemo = rootView.findViewById(R.id.menu_memo);
        btnMenuMemo.setOnClickListener(this);
        btnMenuCs = rootView.findViewById(R.id.menu_cs);
        btnMenuCs.setOnClickListener(this);
        btnMenuCashinfo = rootView.findViewById(R.id.menu_cash_info);
        btnMenuCashinfo.setOnClickListener(this);
        btnMycash = rootView.findViewById(R.id.btn_mycash);
        btnMycash.setOnClickListener(this);
        btnProfile = rootView.findViewById(R.id.myprofile);
        btnProfile.measure(0, 0);
        profile_length = btnProfile.getMeasuredWidth();
        btnProfile.setOnClickListener(this);
        myCash = rootView.findViewById(R.id.mycash);
        TextView myname = rootView.findViewById(R.id.myname);
        TextView user_id = rootView.findViewById(R.id.mypage_id);
        ImageView email_login = rootView.findViewById(R.id.email_login);
        facebook_login = rootView.findViewById(R.id.facebook_login);

        String email = TSApplication.getUserEmail();
        DLog.e(email);
        // A stored facebookId selects the Facebook icon and shows that id. When the id is null or
        // empty, the email icon and the email address are shown instead.
        SharedPreferences pref = getContext().getSharedPreferences(TSApplication.class.getSimpleName(), Context.MODE_PRIVATE);
        String facebookId = pref.getString("facebookId", null);
        if (TextUtils.isEmpty(facebookId)) {
            facebook_login.setVisibility(View.INVISIBLE);
            email_login.setVisibility(View.VISIBLE);
            user_id.setText(email);
        } else {
            user_id.setText(facebookId);
            email_login.setVisibility(View.INVISIBLE);
            facebook_login.setVisibility(View.VISIBLE);
        }
        myname.setText(UserInfo.user_name);
        name_size = new Rect();
        myname.getPaint().getTextBounds(myname.getText().toString(), 0, myname.getText().length(), name_size);


        // Runs on every view creation, so coming back to this tab refreshes the balance.
        getCash();
    }

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if. A field left null on the current layout never equals
        // the clicked view, so only handlers for rows that exist can fire.
        if (v == btn_setting) {
            replaceFragment(R.id.content_frame, new MypageSettingsFragment());
        }
        if (v == btn_login) {
            Intent login = new Intent(getActivity(), UserGetStrated_new.class);
            login.putExtra("type", "backup");
            // Request code 1111 is handled in onActivityResult, which sends a logged-in user to
            // the tutorial or to the timetable.
            startActivityForResult(login, 1111);

        }
        if (v == btnMenuMycoupon) {
            TSApplication.setupEvent("My Page Menu", "내 쿠폰함", "");

            // Resets the shared webview_coupon flag to 0 before the coupon screen opens.
            MainActivity.webview_coupon = 0;
            if (UserInfo.user_login == 1) {
                // A logged-in user refreshes the coupon list first, and coupon_list opens
                // MyCouponFragment itself on success. On IOException, MyCouponFragment is opened
                // directly.
                try {
                    coupon_list();

                } catch (IOException e) {
                    replaceFragment(R.id.content_frame, new MyCouponFragment());
                    e.printStackTrace();
                }

            } else {
                replaceFragment(R.id.content_frame, new MyCouponFragment());
            }

        }
        if (v == btnMenuMemo) {
            TSApplication.setupEvent("My Page Menu", "메모", "");
            replaceFragment(R.id.content_frame, new MemoListActivity());
        }


        if (v == btnMenuCashinfo) {
            TSApplication.setupEvent("My Page Menu", "캐시적립 방법", "");
            // Added rather than replaced, so the cash-info screen sits over this fragment.
            // setData(true) is passed before it is shown.
            RazzleDazzleCashInfo razzleDazzleCashInfo = new RazzleDazzleCashInfo();
            razzleDazzleCashInfo.setData(true);
            addFragment(R.id.content_frame, razzleDazzleCashInfo);
        }
        if (v == btnMenuCs) {
            TSApplication.setupEvent("My Page Menu", "고객문의", "");
            replaceFragment(R.id.content_frame, new CsFragment());
        }
        if (v == btnMycash) {
            TSApplication.setupEvent("My Page Menu", "보유캐시", "");
            replaceFragment(R.id.content_frame, new MyCashFragment());
        }
        if (v == btnProfile) {
            TSApplication.setupEvent("My Page Menu", "프로필 수정", "");
            Intent i = new Intent(getActivity(), UpdateInfoStudentActivity.class);
            // Extras 0 and 1 set the editor's skip and back flags. Its result comes back under
            // code 1111, like the login flow.
            i.putExtra("btn_skip_check", 0);
            i.putExtra("btn_back_check", 1);
            startActivityForResult(i, 1111);
        }
    }

    /**
     * Shows a progress dialog, fetches the user's coupons, replaces the Realm coupon table with
     * them and then opens MyCouponFragment. On a JSON or network error the dialog is hidden and
     * the screen stays on my page.
     */
    public void coupon_list() throws IOException {
        progressDialog = new CustomProgressDialog(getActivity());
        // Color 0 is fully transparent, so only the dialog's own content shows.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.show();
        StringBuffer buffer = new StringBuffer();

        String public_key = TSApplication.getAuthorizationKey();
        buffer.append("https://app.example/store/app/coupon/list")
                .append("?").append("Authorization=").append(public_key);
        com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("쿠폰", response.toString());

                try {
                    // Clears the stored coupons before inserting, so the table holds only this
                    // response. An empty list leaves the table empty and sets coupon_list to 0.
                    RealmHelper.Companion.getInstance().deleteAll(Coupon_table.class);

                    JSONArray couponArr = response.getJSONArray("coupon_list");
                    if (couponArr.length() == 0) {
                        MainActivity.coupon_list = 0;
                    } else {
                        MainActivity.coupon_list = 1;

                        for (int i = 0; i < couponArr.length(); i++) {
                            JSONObject couponObject = couponArr.getJSONObject(i);
                            long id = couponObject.getLong("id");
                            String name = couponObject.getString("name");
                            String goodsImgAddr = couponObject.getString("goods_img_mobile");
                            String limitDate = couponObject.getString("limit_date");
                            // Every field is read with a throwing getter, so a missing key raises
                            // JSONException, which the catch below handles.
                            int isExpire = couponObject.getInt("is_expire");
                            String couponImgAddr = couponObject.getString("coupon_img");
                            String brand = couponObject.getString("brand");
                            String desc = couponObject.getString("desc");

                            RealmHelper.Companion.getInstance().insertCoupon(id, name, goodsImgAddr, limitDate, isExpire, couponImgAddr, brand, desc);

                        }
                    }
                    progressDialog.hide();
                    progressDialog.dismiss();
                    replaceFragment(R.id.content_frame, new MyCouponFragment());

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.hide();
                }

            }
        };

        com.android.volley.Response.ErrorListener error = new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        };
        JsonObjectRequest coupon_update = new JsonObjectRequest(Request.Method.GET, buffer.toString(), null, listener, error);
        // A 10-second timeout with Volley's default retry count and a backoff multiplier of 1, so
        // each retry waits the same 10 seconds.
        coupon_update.setRetryPolicy(new DefaultRetryPolicy(
                10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(coupon_update);
    }

    /**
     * Taken together, the two 1111 checks send a logged-in user to the cash-info tutorial when
     * MainActivity.goTo_tutorial is set and to the timetable otherwise. A user still logged out
     * stays here. Code 1210 with result 555 rebuilds this fragment's view by detaching and
     * reattaching it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1111 && UserInfo.user_login == 1) {
            if (MainActivity.goTo_tutorial) {
                replaceFragment(R.id.content_frame, new RazzleDazzleCashInfo());
            }
        }
        if (requestCode == 1111 && UserInfo.user_login == 1) {
            if (!MainActivity.goTo_tutorial) {
                replaceFragment(R.id.content_frame, new TimetableFragment());
            }
        }
        if (requestCode == 1210 && resultCode == 555) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    /**
     * Writes "my_page" as the previous view before the fragment is destroyed, so the next read of
     * this key reports my page.
     */
    @Override
    public void onDestroy() {
        SharedPreferences sp = getActivity().getSharedPreferences("previous_view", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("previous_view", "my_page");
        editor.apply();
        super.onDestroy();
    }

    /**
     * Removes the listener added in onCreateView and clears imgNew, so a later badge callback
     * finds null and changes nothing.
     */
    @Override
    public void onDestroyView() {
        ChannelPlugin.removeOnChannelPluginChangedListener(this);
        imgNew = null;
        super.onDestroyView();
    }


    /**
     * Required by the listener interface; showing the chat list needs no handling here.
     */
    @Override
    public void willShowChatList() {

    }

    @Override
    public void willHideChatList() {

    }

    /**
     * Any positive unread count shows the marker, and zero or less hides it. INVISIBLE keeps the
     * marker's space in the layout.
     */
    @Override
    public void badgeChanged(int badge) {
        DLog.d("badgeChanged() called with: count = [" + badge + "]");
        if (imgNew != null) {
            if (badge > 0) {
                imgNew.setVisibility(View.VISIBLE);
            } else {
                imgNew.setVisibility(View.INVISIBLE);
            }
        }
    }
}
