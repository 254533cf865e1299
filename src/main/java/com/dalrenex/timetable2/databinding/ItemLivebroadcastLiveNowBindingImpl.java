/*
 * Binds live-broadcast data to the card: it wires the thumbnail click to the adapter and writes
 * the broadcast title and a formatted remaining-cash label. Setters mark bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the mask under the lock and updates only the
 * views whose inputs changed, so a cash update leaves the title untouched. Clicks arrive through
 * the OnClickListener callback with source id 1 and are forwarded by _internalCallbackOnClick,
 * which reads the adapter and the item when the click happens rather than at bind time.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemLivebroadcastLiveNowBindingImpl extends ItemLivebroadcastLiveNowBinding implements com.dalrenex.timetable2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions take slots 4 to 7; slots 0 to 3 hold the root and
        // the three views this binding writes.
        sViewsWithIds.put(R.id.cvContent, 4);
        sViewsWithIds.put(R.id.ctTitleCashInfo, 5);
        sViewsWithIds.put(R.id.ivLiveIcon, 6);
        sViewsWithIds.put(R.id.ivVideoStartIcon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback34;

    public ItemLivebroadcastLiveNowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array that the private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLivebroadcastLiveNowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivBroadcastThumbnail.setTag(null);
        // The root container has no public field and only needs its tag cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBroadcastTitle.setTag(null);
        this.tvRemainCash.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 1);
        // The click callback must exist before this call, because the first pass attaches it to
        // the thumbnail.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 passes all three tests in executeBindings (0x10, 0x11 and 0x12), so the
                // listener, the title and the cash label are all set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setLivebroadcastItem((com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData) variable);
        }
        else if (28 == variableId) {
            setLbRemainCash((java.lang.String) variable);
        }
        else if (29 == variableId) {
            setLbTitle((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setAdapter((com.dalrenex.timetable2.v2.quiz.adapter.QuizCurrentLiveBroadcastsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, which refreshes only the title on the next pass.
     */
    public void setLivebroadcastItem(@Nullable com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData Livebroadcast_Item) {
        this.mLivebroadcastItem = Livebroadcast_Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, which reformats only the cash label on the next pass.
     */
    public void setLbRemainCash(@Nullable java.lang.String Lb_remain_cash) {
        this.mLbRemainCash = Lb_remain_cash;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setLbTitle(@Nullable java.lang.String Lb_title) {
        this.mLbTitle = Lb_title;
    }
    /**
     * Marks bit 0x8; no view write depends on this bit, because the click handler reads mAdapter
     * when a click happens.
     */
    public void setAdapter(@Nullable com.dalrenex.timetable2.v2.quiz.adapter.QuizCurrentLiveBroadcastsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock, so setters that run during the pass are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData livebroadcastItem = mLivebroadcastItem;
        java.lang.String LbRemainCashTvRemainCashAndroidStringLivebroadcastLiveTitleCashInfoLbRemainCash = null;
        java.lang.String lbRemainCash = mLbRemainCash;
        com.dalrenex.timetable2.v2.quiz.adapter.QuizCurrentLiveBroadcastsAdapter adapter = mAdapter;
        java.lang.String livebroadcastItemTitle = null;

        // When the item is null, the title stays null and tvBroadcastTitle receives null text.
        if ((dirtyFlags & 0x11L) != 0) {


                    if (livebroadcastItem != null) {
                        // read livebroadcastItem.title
                        livebroadcastItemTitle = livebroadcastItem.getTitle();
                    }
        }
        // Example: with lbRemainCash "500", the label is the livebroadcast_live_title_cash_info
        // resource formatted with "500" as its one argument.
        if ((dirtyFlags & 0x12L) != 0) {
                    // read tvRemainCash.getResources().getString(R.string.livebroadcast_live_title_cash_info, lbRemainCash)
                    LbRemainCashTvRemainCashAndroidStringLivebroadcastLiveTitleCashInfoLbRemainCash = tvRemainCash.getResources().getString(R.string.livebroadcast_live_title_cash_info, lbRemainCash);
        }
        // The listener is attached only on a full refresh; later input changes never reattach it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivBroadcastThumbnail.setOnClickListener(mCallback34);
        }
        // The writes mirror the earlier tests, so each view is touched only when its own input bit
        // is set.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastTitle, livebroadcastItemTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemainCash, LbRemainCashTvRemainCashAndroidStringLivebroadcastLiveTitleCashInfoLbRemainCash);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // livebroadcastItem
        com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData livebroadcastItem = mLivebroadcastItem;
        // adapter
        com.dalrenex.timetable2.v2.quiz.adapter.QuizCurrentLiveBroadcastsAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Only the adapter is null-checked; the item is passed even when it is null, so
        // onItemClick can receive null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onItemClick(livebroadcastItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): livebroadcastItem
        flag 1 (0x2L): lbRemainCash
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
