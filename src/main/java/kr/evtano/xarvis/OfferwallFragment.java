/*
 * Hosts the offerwall: a tab bar over a pager with one AdListFragment for each category in
 * tabCategories. onViewCreated restores UserSession from preferences when it has no app code.
 * checkPrivacyAgreement then builds the pager and tabs either at once or after the user agrees in
 * a dialog. Pages call refreshOtherPages through TabSyncListener to keep their view mode in step.
 * Dialogs from this fragment and from its bottom sheets are added to the child fragment manager
 * through DialogShowTask on the UI thread.
 */
package kr.evtano.xarvis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Objects;

import kr.evtano.xarvis.ui.view.CustomViewPager;

public class OfferwallFragment extends Fragment implements TabSyncListener {

    public String[] tabTitles;
    public FrameLayout progressWrap;
    public TabLayout tabLayout;
    public CustomViewPager viewPager;
    public AdPagerAdapter pagerAdapter;
    /**
     * Keyed by category id rather than tab position, and refreshOtherPages walks its keys.
     */
    public HashMap<Integer, AdListFragment> pages;
    public View rootView;
    /**
     * The order sets the tab order and lines up by index with tabTitles.
     */
    public final int[] tabCategories = {
            0,  //전체
            4,  //쇼핑
            3   //참여
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xarvis_fragment_offerwall, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.pager);
        pages = new HashMap<>();
        tabTitles = new String[]{
                getString(R.string.xarvis_title_all),
                getString(R.string.xarvis_title_shopping),
                getString(R.string.xarvis_title_join)
        };

        // An empty app code is read as a session that was never loaded, so every session value,
        // install data included, is read back from preferences.
        if (TextUtils.isEmpty(UserSession.getAppCode())) {
            UserSession.setAdId(AppUtils.getPrefString(getContext(), "adid"));
            UserSession.setUserId(AppUtils.getPrefString(getContext(), "userId"));
            UserSession.setAppCode(AppUtils.getPrefString(getContext(), "appCode"));
            UserSession.setInstallData(
                    AppUtils.getPrefBoolean(getContext(), "isInstall"),
                    AppUtils.getPrefString(getContext(), "reqAdid"),
                    AppUtils.getPrefString(getContext(), "reqPackage")
            );
        }

        checkPrivacyAgreement();
    }

    public final void checkPrivacyAgreement() {
        // Without the saved "agree" flag the pager is not built, and setupPager and setupTabLayout
        // wait for the agree button.
        if (!AppUtils.getPrefBoolean(getContext(), "agree")) {
            show_dialog_privacy_agree();
        } else {
            setupPager();
            setupTabLayout();
        }
    }

    public final void setupPager() {
        // With this behavior only the visible page reaches the resumed state.
        pagerAdapter = new AdPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        for (int category : tabCategories) {
            Bundle bundle = new Bundle();
            // Each page gets a null referrer and its category under "cate", which findRestoredPage
            // matches on.
            bundle.putString("referrer", null);
            bundle.putInt("cate", category);
            // After recreation the child fragment manager may already hold pages, and reusing them
            // avoids a second fragment for the same category.
            AdListFragment fragment = findRestoredPage(category);
            if (fragment == null) {
                fragment = new AdListFragment();
                fragment.setArguments(bundle);
            }
            // Also set on reused pages, so every page calls back into this instance.
            fragment.callback = this;
            pagerAdapter.fragments.add(fragment);
            pages.put(category, fragment);
        }

        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive, so refreshOtherPages can reach
        // each page's views.
        viewPager.setOffscreenPageLimit(tabCategories.length);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private AdListFragment findRestoredPage(int category) {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            // The -1 default means a page without a "cate" argument never matches, since every
            // category here is 0 or more.
            if (f instanceof AdListFragment && f.getArguments() != null
                    && f.getArguments().getInt("cate", -1) == category) {
                return (AdListFragment) f;
            }
        }
        return null;
    }

    @Override
    public void refreshOtherPages(int otherCateId, int buttonId) {
        for (Integer cateId : pages.keySet()) {
            if (cateId != otherCateId) {
                AdListFragment fragment = Objects.requireNonNull(pages.get(cateId));
                // suppressCallback is set on each other page before its matching view-mode button
                // is clicked in code, and the calling page is skipped.
                fragment.suppressCallback = true;
                // buttonId must exist in every page's viewModeGroup, otherwise findViewById
                // returns null.
                fragment.viewModeGroup.findViewById(buttonId).performClick();
            }
        }
    }

    private void show_dialog_privacy_agree() {
        String title = getString(R.string.xarvis_dialog_privacy_title);
        String message = getString(R.string.xarvis_dialog_privacy_terms);
        String cancel = getString(R.string.xarvis_dialog_privacy_denied);
        String agree = getString(R.string.xarvis_dialog_privacy_agree);

        // Declining takes no further action.
        View.OnClickListener leftListener = v -> {
        };

        // Saves the agreement so later visits build the pager at once, then builds the pager and
        // tabs now.
        View.OnClickListener rightListener = v -> {
            AppUtils.setPrefBoolean(getActivity(), "agree", true);
            setupPager();
            setupTabLayout();
        };
        AlertDialogFragment dialog = AlertDialogFragment.newInstance();
        AlertDialogFragment.setTitle(dialog, title);
        AlertDialogFragment.setMessage(dialog, message);
        // Mode 2 is used with both a left and a right text and listener set.
        dialog.buttonMode = 2;
        dialog.leftText = cancel;
        dialog.rightText = agree;
        dialog.leftClickListener = leftListener;
        dialog.rightClickListener = rightListener;
        showDialog(dialog);
    }

    public void showError(String message) {
        // A null or empty message falls back to the generic error text.
        if (TextUtils.isEmpty(message))
            message = getString(R.string.xarvis_common_error_dialog);

        String title = getString(R.string.xarvis_common_err);
        String left = getString(R.string.xarvis_common_confirm);
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.title = title;
        fragment.message = message;
        fragment.buttonMode = 1;
        fragment.leftText = left;
        fragment.leftClickListener = null;
        // runOnUiThread runs the task at once on the main thread, or posts it from any other
        // thread. getActivity() must be non-null, so the fragment must still be attached.
        getActivity().runOnUiThread(new DialogShowTask(this, fragment));
    }

    public final void showDialog(AlertDialogFragment dialogFragment) {
        getActivity().runOnUiThread(new DialogShowTask(this, dialogFragment));
    }

    /**
     * Must run after setupPager, because it reads the pager's adapter.
     */
    public final void setupTabLayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Passing false switches to the page without the scroll animation.
                viewPager.setCurrentItem(pos, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // setupWithViewPager rebuilds the tabs from the adapter, so titles are set afterwards by
        // index, and tabTitles needs at least as many entries as there are pages.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < Objects.requireNonNull(viewPager.getAdapter()).getCount(); i++) {
            Objects.requireNonNull(tabLayout.getTabAt(i)).setText(tabTitles[i]);
        }
    }
}
