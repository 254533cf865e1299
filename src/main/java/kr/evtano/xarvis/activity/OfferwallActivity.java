/*
 * Shows the offerwall screen as a tab bar over a CustomViewPager holding one AdListFragment per
 * category value in categories. onCreate styles the window, reads the "referrer" extra, refills
 * UserSession from preferences when it has no app code, and then calls checkAgreement. Pages and
 * tabs are built only once the stored "agree" flag is true or the user accepts the privacy dialog;
 * declining finishes the activity. setupPages must run before setupTabs, because the tabs are
 * bound to the pager's adapter. Back presses go through a confirm dialog.
 */
package kr.evtano.xarvis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Objects;

import kr.evtano.xarvis.AdListFragment;
import kr.evtano.xarvis.AdPagerAdapter;
import kr.evtano.xarvis.AlertDialogFragment;
import kr.evtano.xarvis.AppUtils;
import kr.evtano.xarvis.FragmentCommitTask;
import kr.evtano.xarvis.R;
import kr.evtano.xarvis.TabSyncListener;
import kr.evtano.xarvis.UserSession;
import kr.evtano.xarvis.ui.view.CustomViewPager;

/**
 * 오퍼월 페이지 액티비티
 * <p>
 * 탭과 리스트 페이지 (광고 목록을 보여주는 뷰페이저)
 */
public class OfferwallActivity extends FragmentActivity implements TabSyncListener {

    //뷰페이저
    public CustomViewPager viewPager;

    //탭 레이아웃
    public TabLayout tabLayout;

    //리스트 프래그먼트 페이지
    public AdPagerAdapter pagerAdapter;

    //프래그먼트들
    public HashMap<Integer, AdListFragment> fragments;

    //프래그먼트에 넘길 파라메터
    public String referrer;

    //카테고리 배열
    public final int[] categories = {
            0, //전체
            3, //구매
            4  //가입
    };

    /**
     * Tab labels in the same order as categories. setupTabs indexes this array by tab position, so
     * it needs at least one entry per page.
     */
    public String[] tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xarvis_activity_offerwall);

        // Resizes the window for the soft keyboard and keeps the keyboard hidden when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Setting the flags this way replaces every other system UI flag with only the
        // light-status-bar flag, which gives dark status icons over the white bar set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.xarvis_white));

        //파라메터
        Intent intent = getIntent();

        //액티비티 타이틀 (사용안함)
        String title = intent.getStringExtra("title");

        //인텐트로 넘어온 referrer 값, 프래그먼트에 넘겨줌
        referrer = intent.getStringExtra("referrer");

        //xml 바인딩
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);

        // Stays empty until setupPages runs, so refreshOtherPages does nothing before the user
        // agrees.
        fragments = new HashMap<>();
        tabTitles = new String[]{
                getString(R.string.xarvis_title_all),
                getString(R.string.xarvis_title_shopping),
                getString(R.string.xarvis_title_join)
        };

        // Preferences are read only when the app code is null or empty. If it is set, the session
        // values already held are kept as they are.
        if (TextUtils.isEmpty(UserSession.getAppCode())) {

            //저장된 정보 불러와서 세션에 담기
            UserSession.setAdId(AppUtils.getPrefString(OfferwallActivity.this, "adid"));
            UserSession.setUserId(AppUtils.getPrefString(OfferwallActivity.this, "userId"));
            UserSession.setAppCode(AppUtils.getPrefString(OfferwallActivity.this, "appCode"));
            UserSession.setInstallData(AppUtils.getPrefBoolean(OfferwallActivity.this, "isInstall"), AppUtils.getPrefString(OfferwallActivity.this, "reqAdid"), AppUtils.getPrefString(OfferwallActivity.this, "reqPackage"));
        }

        //정보제공 동의
        checkAgreement();
    }


    /**
     * 공통 팝업
     *
     * @param title                 - 타이틀
     * @param message               - 메세지
     * @param leftText              - 왼쪽버튼 텍스트
     * @param rightText             - 오른쪽버튼 텍스트
     * @param noButtonClickListener - 왼쪽 버튼 콜백
     * @param okButtonClickListener - 오른쪽 버튼 콜백
     */
    public void showDialog(String title, String message, String leftText, String rightText, View.OnClickListener noButtonClickListener, View.OnClickListener okButtonClickListener) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.title = title;
        dialog.message = message;
        dialog.buttonMode = 2;
        dialog.leftText = leftText;
        dialog.rightText = rightText;
        dialog.leftClickListener = noButtonClickListener;
        dialog.rightClickListener = okButtonClickListener;

        // runOnUiThread runs the task at once when called on the UI thread and posts it otherwise,
        // so showDialog can be called from any thread.
        runOnUiThread(new FragmentCommitTask(this, dialog));
    }

    /**
     * 개인정보 정보제공 동의 (동의가 저장되어 있지 않을 때만 팝업, 이미 동의했다면 자동으로 패스)
     */
    public final void checkAgreement() {
        boolean agree = AppUtils.getPrefBoolean(this, "agree");

        if (agree) {
            setupPages();
            setupTabs();
        } else {
            showDialog(
                    getString(R.string.xarvis_dialog_privacy_title),
                    getString(R.string.xarvis_dialog_privacy_terms),
                    getString(R.string.xarvis_dialog_privacy_denied),
                    getString(R.string.xarvis_dialog_privacy_agree),
                    view -> {
                        // Declining stores nothing, so the dialog appears again on the next
                        // launch.
                        OfferwallActivity.this.finish();
                    }, view -> {
                        // The flag is saved before the pages are built, so later launches take the
                        // agree branch straight away.
                        AppUtils.setPrefBoolean(this, "agree", true);

                        setupPages();
                        setupTabs();
                    });
        }
    }

    /**
     * 뷰페이저 설정
     */
    public final void setupPages() {
        // With this behavior only the visible page is resumed; the other pages stay started but
        // are not resumed.
        pagerAdapter = new AdPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        //뷰페이저 프래그먼트 페이지
        for (int category : categories) {
            // Each page gets its own bundle. referrer is null when the intent had no such extra.
            Bundle bundle = new Bundle();
            bundle.putString("referrer", referrer);
            bundle.putInt("cate", category);

            AdListFragment fragment = new AdListFragment();
            fragment.setArguments(bundle);
            // Lets each fragment call refreshOtherPages on this activity.
            fragment.callback = this;

            // Adapter order follows categories, so pager positions 0, 1 and 2 show categories 0, 3
            // and 4. The map, in contrast, is keyed by category value.
            pagerAdapter.fragments.add(fragment);
            fragments.put(category, fragment);
        }

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every page's view alive, so each fragment's
        // viewModeGroup is still there when refreshOtherPages clicks into it.
        viewPager.setOffscreenPageLimit(categories.length);
        // Keeps the selected tab in step when the pager changes page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * 탭바 설정
     */
    public final void setupTabs() {
        // Selecting a tab jumps the pager to that page without the scroll animation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Creates one tab for each adapter page, which is why the titles are set afterwards.
        tabLayout.setupWithViewPager(viewPager);

        // requireNonNull throws if the pager has no adapter or a tab is missing, which is the case
        // if setupPages has not run first.
        for (int i = 0; i < Objects.requireNonNull(viewPager.getAdapter()).getCount(); i++)
            Objects.requireNonNull(tabLayout.getTabAt(i)).setText(tabTitles[i]);
    }


    @Override
    public void onBackPressed() {
        // The left (cancel) button has no listener. Only the right button finishes the activity.
        showDialog(
                getString(R.string.xarvis_common_confirm),
                getString(R.string.xarvis_activity_exit),
                getString(R.string.xarvis_common_cancel),
                getString(R.string.xarvis_common_confirm),
                null, view -> OfferwallActivity.this.finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down and routes it to the confirm dialog. Every other key returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * 각각의 프래그먼트의 ViewModeGroup을 선택시 공통으로 움직이기 위해서 만든 코드
     *
     * @param position  - 선택된 뷰페이저의 번호
     * @param viewResId - ViewGroup으로 묶인 버튼리스트의 ID
     */
    @Override
    public void refreshOtherPages(int position, int viewResId) {
        // The keys are category values compared against position. For example, position 0 skips
        // category 0 and replays the click in categories 3 and 4.
        for (Integer i: fragments.keySet()) {
            if (i != position) {
                AdListFragment fragment = Objects.requireNonNull(fragments.get(i));

                // Set before performClick so the flag is already in place while that fragment's
                // click handler runs.
                fragment.suppressCallback = true;
                // Finds the button with the same ID inside the other fragment's group and runs its
                // click listener.
                fragment.viewModeGroup.findViewById(viewResId).performClick();
            }
        }
    }
}
