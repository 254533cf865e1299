/*
 * Shows a settings screen with one action row that logs in or out depending on
 * Manager.User.INSTANCE.isLogin; the back key and the back button finish the hosting activity.
 * Login and logout run as activities started for a result. onActivityResult chains a completed
 * logout into a fresh sign-in. After sign-in it opens the timetable fragment if the tutorial is
 * finished and the cash help tutorial if not.
 */
package com.dalrenex.timetable2.v2.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.v2.activity.UserLogout;
import com.dalrenex.timetable2.v2.activity.cashmorehelp.CashMoreHelpActivity;
import com.dalrenex.timetable2.v2.fragment.BaseFragment;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
import com.dalrenex.timetable2.v2.utility.TimetableFragment;
import com.dalrenex.timetable2.v2.utils.MinimalUtil;
import com.dordavel.channel.plugin.android.ChannelPlugin;

public class MypageSettingsFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout btn_logout;
    private TextView tv_logout;

    public MypageSettingsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mypagesettings, container, false);
        btn_logout = (RelativeLayout) rootView.findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);
        // The view needs focus for the key listener below to receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                gotoMypage();
                return true;
            }
            return false;
        });

        ((ImageButton) rootView.findViewById(R.id.btn_back_mypage_settings)).setOnClickListener(view -> gotoMypage());
        tv_logout = (TextView) rootView.findViewById(R.id.tv_logout);
        // The row's label reflects the login state at the time the view is created.
        if (!Manager.User.INSTANCE.isLogin()) {
            tv_logout.setText(getString(R.string.login));
        } else {
            tv_logout.setText(getString(R.string.logout));
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == btn_logout) {
            // 1110 : 회원가입 처리쪽 , 1999 : 로그아웃쪽
            if (!Manager.User.INSTANCE.isLogin()) {
                Intent intent = new Intent(getActivity(), UserSignInActivity.class);
                startActivityForResult(intent, 1110);
            } else {
                Intent intent = new Intent(getActivity(), UserLogout.class);
                startActivityForResult(intent, 1999);
            }

            // The chat session is checked out as soon as either activity starts, before login or
            // logout has finished.
            ChannelPlugin.checkOut();
        }
    }

    /**
     * Finishes the whole hosting activity instead of popping a fragment.
     */
    private void gotoMypage() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1999 && Manager.User.INSTANCE.isLogin()) {
            if (!MinimalUtil.INSTANCE.isFinishedTutorial()) {
                startActivity(new Intent(getActivity(), CashMoreHelpActivity.class));
            }
        }

        if (requestCode == 1111 && Manager.User.INSTANCE.isLogin()) {
            if (!MinimalUtil.INSTANCE.isFinishedTutorial()) {
                startActivity(new Intent(getActivity(), CashMoreHelpActivity.class));
            }
        }


        // A nonzero logout result starts sign-in with type "backup" under code 1110. The next two
        // branches handle that result: the timetable if the tutorial is finished, and the cash
        // help screen otherwise.
        if (requestCode == 1999 && resultCode != 0) {
            Intent refreshIntent = new Intent(getActivity(), UserSignInActivity.class);
            refreshIntent.putExtra("type", "backup");
            startActivityForResult(refreshIntent, 1110);
        } else if (requestCode == 1110 && resultCode != 0 && MinimalUtil.INSTANCE.isFinishedTutorial()) {
            getParentFragmentManager().beginTransaction().replace(R.id.contentFrame, new TimetableFragment()).commitAllowingStateLoss();

        } else if (requestCode == 1110 && resultCode != 0 && !MinimalUtil.INSTANCE.isFinishedTutorial()) {
            startActivity(new Intent(getActivity(), CashMoreHelpActivity.class));
        }
    }
}
