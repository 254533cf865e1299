/*
 * The customer-support screen. It logs an analytics event, sends both the hardware back key and
 * the on-screen back button to MyPageFragment, and opens the ChannelPlugin chat when the contact
 * row is tapped, at most once per two seconds. A new-message badge starts from the stored
 * "isCancleAlert" flag and then follows badgeChanged callbacks while this fragment is registered
 * with ChannelPlugin. onDestroy undoes the setup done in onCreateView: it records this screen as
 * the previous view, ends the click subscription and unregisters the listener.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.SPreferenceUtil;
import com.dordavel.channel.plugin.android.ChannelPlugin;
import com.dordavel.channel.plugin.android.OnChannelPluginChangedListener;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CsFragment extends BaseFragment implements OnChannelPluginChangedListener {
    private RelativeLayout btnContact;
    private ImageView imgNewMsg;
    /**
     * Created in onCreateView, so the badge flag can be read only after the view exists.
     */
    private SPreferenceUtil sPreferenceUtil;

    // 채널톡
    private Subscription subscribe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cs, container, false);
        sPreferenceUtil = new SPreferenceUtil(getContext());

        btnContact = (RelativeLayout) view.findViewById(R.id.txt_contact_us);
        ImageButton back  = (ImageButton) view.findViewById(2131296455);
        imgNewMsg = (ImageView)view.findViewById(R.id.img_new_msg);

        Bundle b = new Bundle();
        b.putString("previous_view", "previous_view");
        b.putString("my_page_cs", "not select");

        TSApplication.setupEvent("my_page","my_page_cs","not select");
        TSApplication.mFirebaseAnalytics.logEvent("my_page_cs", b);

        // 백 버튼 눌렀을 때 반응 바꾸기
        view.setFocusableInTouchMode(true);
        // The root view has to be focusable and hold focus, or the key listener below never
        // receives the back key.
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Returning true consumes back so the activity does not handle it as well; other keys
            // return false and pass on.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                MyPageFragment myPageFragment = new MyPageFragment();
                replaceFragment(R.id.content_frame, myPageFragment);
                return true;
            }
            return false;
        });

        back.setOnClickListener(v -> {
            MyPageFragment myPageFragment = new MyPageFragment();
            replaceFragment(R.id.content_frame, myPageFragment);
        });

        // 채널톡에 쏴주기
        subscribe = RxView
                .clicks(btnContact)
                .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // throttleFirst lets the first tap through and drops any further taps for the
                    // next two seconds, so repeated taps open the chat once.
                    ChannelPlugin.show(getContext());
                });
        // The listener is added here, and onDestroy removes it.
        ChannelPlugin.addOnChannelPluginChangedListener(this);

        // The badge shows only when the flag was stored as true; when it was never stored, the
        // default false hides it.
        if (sPreferenceUtil.getBool("isCancleAlert", false)) {
            imgNewMsg.setVisibility(View.VISIBLE);
        }else{
            imgNewMsg.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        SharedPreferences pref = getActivity().getSharedPreferences("previous_view", Activity.MODE_PRIVATE);
        SharedPreferences.Editor previous_view = pref.edit();
        previous_view.putString("previous_view","my_page_cs");
        // apply writes in the background, unlike the synchronous commit in CashInfo; either way
        // the next screen reads "my_page_cs".
        previous_view.apply();

        // The guard avoids unsubscribing twice; without it the subscription would keep the click
        // listener and this fragment alive.
        if (subscribe != null && !subscribe.isUnsubscribed())
            subscribe.unsubscribe();
        ChannelPlugin.removeOnChannelPluginChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void badgeChanged(int count) {
        // The null check covers a callback that arrives before onCreateView has assigned the badge
        // view; a count of zero or less hides the badge.
        if (imgNewMsg != null) {
            if (count > 0)
                imgNewMsg.setVisibility(View.VISIBLE);
            else
                imgNewMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void willShowChatList() {

    }

    @Override
    public void willHideChatList() {

    }
}
