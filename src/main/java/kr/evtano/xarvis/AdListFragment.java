/*
 * Shows one category of offerwall ads, loading them page by page through OfferwallLoader into an
 * AdAdapter in grid or list form. It must sit inside an OfferwallFragment, whose progress overlay
 * it shows while loading and hides on each result or error. Tapping an ad opens an AdDetailSheet
 * with request code 8840, and a RESULT_OK reply removes that ad from the list. The chosen view
 * mode is saved under "viewType" in the "adbc_reward" preferences; changing it rebuilds the
 * RecyclerView and, unless suppressed, asks the callback to update the other pages.
 */
package kr.evtano.xarvis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Iterator;

import kr.evtano.xarvis.ui.view.TextMediumView;

public class AdListFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, OfferwallLoader.OfferwallLoadListener {

    public Context context;
    public String referrer;
    /**
     * When true, the next handled mode change skips the callback; it is reset to false after every
     * handled change.
     */
    public boolean suppressCallback = false;
    public TabSyncListener callback;
    /**
     * Set from the loader's last flag; once true, loadMore sends no further requests.
     */
    public boolean endOfList = false;

    public RadioGroup viewModeGroup;
    public TextMediumView totalMoneyView;
    public RecyclerView listView;
    public LinearLayout emptyLayout;
    public AdAdapter adapter;
    public OfferwallLoader loader;

    /**
     * Read from the "cate" argument and passed to every loader request.
     */
    public int category = 0;
    // 0 = grid, 1 = list
    public int viewType = 0;
    /**
     * The page number for the next request; it advances only after a non-empty page that is not
     * the last.
     */
    public int page = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            referrer = b.getString("referrer");
            // Without arguments, referrer stays null and category stays 0.
            category = b.getInt("cate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xarvis_fragment_main, container, false);
        viewModeGroup = view.findViewById(R.id.viewMode);
        // With no context the grid mode is used.
        viewType = context == null ? 0 :
                context.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE).getInt("viewType", 0);
        if (viewType == 0) {
            // The saved mode is clicked before the listener is registered, so restoring it does
            // not trigger onCheckedChanged, with its rebuild, preference write and callback.
            viewModeGroup.findViewById(R.id.mode_grid).performClick();
        } else {
            viewModeGroup.findViewById(R.id.mode_list).performClick();
        }
        viewModeGroup.setOnCheckedChangeListener(this);
        totalMoneyView = view.findViewById(R.id.tot_money);
        listView = view.findViewById(R.id.list);
        emptyLayout = view.findViewById(R.id.layout_empty);
        loader = new OfferwallLoader();
        // Show the parent's progress overlay
        OfferwallFragment parentFragment = (OfferwallFragment) getParentFragment();
        View parentView = parentFragment.rootView;
        if (parentView != null) {
            parentFragment.progressWrap = parentView.findViewById(R.id.progressbar_wrap);
            parentFragment.progressWrap.setVisibility(View.VISIBLE);
        }
        // Requests up to 20 ads of this category from the current page.
        loader.loadOfferwalls(context, category, page, 20, this);
        setupRecyclerView();
        // Without change animations, changed rows are redrawn in place instead of cross-fading.
        RecyclerView.ItemAnimator animator = listView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
        }
        return view;
    }

    public final void setupAdapter() {
        adapter = new AdAdapter(context);
        adapter.viewMode = viewType;
        // Stable ids rely on AdAdapter.getItemId parsing each ad id.
        adapter.setHasStableIds(true);
        adapter.itemClickListener = this::showAdDialog;
        adapter.lastItemListener = this::loadMore;
    }

    public final void setupRecyclerView() {
        // The adapter is detached before decorations and layout manager change, and a new empty
        // adapter replaces it, so callers must refill its list.
        listView.setAdapter(null);

        int cnt = listView.getItemDecorationCount();
        // Index 0 is removed each time because the remaining decorations shift down after every
        // removal.
        for (int i = 0; i < cnt; i++) {
            listView.removeItemDecorationAt(0);
        }

        adapter = null;
        setupAdapter();
        // Two spans match AdGridItemDecoration, which treats positions by pos % 2.
        listView.setLayoutManager(viewType == 0 ?
                new GridLayoutManager(context, 2) : new LinearLayoutManager(context));
        listView.addItemDecoration(viewType == 1 ?
                new AdListItemDecoration(context) : new AdGridItemDecoration(context));
        // List mode gets both the 12dp row spacing and a vertical divider.
        if (viewType == 1) {
            listView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }

        listView.setAdapter(adapter);
    }

    private void showAdDialog(AdItem item) {
        // In grid mode the item's icon is overwritten with its grid image, so the sheet shows the
        // same picture as the tile; this changes the item itself.
        if (viewType == 0 && !TextUtils.isEmpty(item.getGridImg())) {
            item.setIconImg(item.getGridImg());
        }
        AdDetailSheet dialog = new AdDetailSheet();
        dialog.adItem = item;
        dialog.referrer = referrer;
        // Request code 8840 is the one onActivityResult checks.
        dialog.setTargetFragment(AdListFragment.this, 8840);
        // The sheet is shown in the parent's child fragment manager.
        dialog.show(((OfferwallFragment)getParentFragment()).getChildFragmentManager(), dialog.getTag());
    }

    private void loadMore(int position) {
        if (!endOfList) {
            OfferwallFragment parentFragment = (OfferwallFragment) getParentFragment();
            View parentView = parentFragment.rootView;
            if (parentView != null) {
                parentFragment.progressWrap = parentView.findViewById(R.id.progressbar_wrap);
                parentFragment.progressWrap.setVisibility(View.VISIBLE);
            }
            // Requests the page stored in page; page only advances when onAdsLoaded receives one.
            loader.loadOfferwalls(context, category, page, 20, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent point) {
        super.onActivityResult(requestCode, resultCode, point);
        // Only the detail sheet's request code with RESULT_OK and returned data removes an ad.
        if (requestCode == 8840
                && resultCode == Activity.RESULT_OK
                && point != null) {
            String adId = point.getExtras().getString("adid");
            try {
                // The iterator removes every item whose id matches, duplicates included, without
                // breaking the loop; any exception here is swallowed.
                Iterator<AdItem> iterator = adapter.ads.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next().getAdId(), adId)) {
                        iterator.remove();
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hides the parent's progress overlay, then lets the parent display the reason.
     */
    public void showError(String reason) {
        OfferwallFragment parentFragment = (OfferwallFragment) getParentFragment();
        View parentView = parentFragment.rootView;
        if (parentView != null) {
            parentFragment.progressWrap = parentView.findViewById(R.id.progressbar_wrap);
            parentFragment.progressWrap.setVisibility(View.GONE);
        }
        ((OfferwallFragment) getParentFragment()).showError(reason);
    }

    public void onAdsLoaded(boolean last, String totMoney, ArrayList<AdItem> ads) {
        OfferwallFragment parentFragment = (OfferwallFragment) getParentFragment();
        View parentView = parentFragment.rootView;
        if (parentView != null) {
            parentFragment.progressWrap = parentView.findViewById(R.id.progressbar_wrap);
            parentFragment.progressWrap.setVisibility(View.GONE);
        }
        // The loaded list replaces the adapter's list rather than being appended to it.
        endOfList = last;
        adapter.ads = ads;
        adapter.notifyDataSetChanged();
        // An empty result shows the empty layout and leaves page unchanged. Example: page 0
        // returning 20 items with last false sets page to 1 for the next request.
        if (ads.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            if (!last) {
                page++;
            }
        }
        // The total amount is formatted by AppUtils before display.
        totalMoneyView.setText(AppUtils.formatNumber(totMoney));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With no context, later mode changes skip the preference write.
        this.context = null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unrecognised checked id keeps the previous view type.
        if (group.getId() == R.id.viewMode) {
            if (checkedId == R.id.mode_grid) {
                viewType = 0;
            } else if (checkedId == R.id.mode_list) {
                viewType = 1;
            }
            if (context != null) {
                context.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE)
                        .edit().putInt("viewType", viewType).apply();
            }
            adapter.viewMode = viewType;
            setupRecyclerView();
            // The rebuilt adapter starts empty, so it is refilled from the loader's items.
            adapter.ads = loader.items;
            adapter.notifyDataSetChanged();

            // The flag is reset on both paths, so one suppression covers a single change only.
            if (callback == null || suppressCallback) {
                suppressCallback = false;
                return;
            }
            callback.refreshOtherPages(category, checkedId);
            suppressCallback = false;
        }
    }
}
