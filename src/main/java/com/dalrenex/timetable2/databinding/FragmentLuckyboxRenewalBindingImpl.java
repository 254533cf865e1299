/*
 * Binds the fragment_luckybox_renewal view tree to its typed fields. The binding holds no
 * variables of its own, so all of its data work is passing rebinds to the included ranking
 * binding. The public constructor walks the inflated tree once, fills a 32-slot array and passes
 * each slot to the abstract parent constructor. Two bits in mDirtyFlags track pending work.
 * invalidateAll sets bit 1, a change reported by the included binding sets bit 0, and
 * requestRebind leads to executeBindings, which clears both bits and runs the child's pending
 * bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.BR;

public class FragmentLuckyboxRenewalBindingImpl extends FragmentLuckyboxRenewalBinding  {

    /**
     * Sized 32 to match the bindings array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // The LinearLayout in slot 1 (mboundView1) holds an include of
        // item_luckybox_winners_list_daily, whose binding object goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_luckybox_winners_list_daily"},
            new int[] {2},
            new int[] {com.dalrenex.timetable2.R.layout.item_luckybox_winners_list_daily});
        // Maps each view id to its slot. For example, R.id.tvLuckyboxCount maps to 15, so
        // bindings[15] becomes the tvLuckyboxCount argument in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.layoutLuckyboxLeftTime, 3);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvLuckyboxNextCount, 4);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvLuckyboxLeftTime, 5);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.layoutGetCashResult, 6);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.layoutGetCashResultText, 7);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.svScrolled, 8);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvScrolled, 9);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvBoxMessage, 10);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.layoutAnimLuckybox, 11);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.rvLuckyboxList, 12);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.animLuckyboxOpen, 13);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivLuckyboxOpened, 14);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvLuckyboxCount, 15);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.progressLuckybox, 16);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.layoutLuckyboxBtn, 17);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvLuckyboxBtn, 18);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivRedLuckyBoxAdTimer, 19);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvRedLuckyBoxAdTimer, 20);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.layoutNoRecentWinnersList, 21);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvWinnersListTitle, 22);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.rvRecentWinnersList, 23);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvTargetWeekInfo, 24);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvDailyWinnersListBtn, 25);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvWeeklyWinnersListBtn, 26);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.layoutNoWinnersList, 27);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvNoWinnersListTitle, 28);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.layoutWinnersList, 29);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.rvWinnersList, 30);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.progressWinnersList, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentLuckyboxRenewalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the tree from root, placing the root at slot 0, the include and its
        // binding at 1 and 2, and id'd views at the slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentLuckyboxRenewalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is layoutMyLuckyboxRanking, per the
        // flag mapping. The casts must follow the parent constructor's parameter order exactly, or
        // a field gets the wrong view or a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dalrenex.timetable2.databinding.ItemLuckyboxWinnersListDailyBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[16]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.dalrenex.timetable2.util.ui.MaxHeightRecyclerView) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            );
        // Links the child to this binding. It runs after super because the field is assigned
        // there.
        this.setContainedBinding(this.layoutMyLuckyboxRanking);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the layout tags the tree walk relied on, so these views report a null tag
        // afterwards.
        this.mboundView1.setTag(null);
        this.svLuckyboxContent.setTag(null);
        // Tags the root with this binding, so binding the same root again can find it.
        setRootTag(root);
        // Schedules the first full binding pass; until then mDirtyFlags stays nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 1 alone stands for a full rebind and covers bit 0.
                mDirtyFlags = 0x2L;
        }
        layoutMyLuckyboxRanking.invalidateAll();
        // Does not bind at once; the library queues executeBindings for a later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because the flags are also changed inside synchronized blocks by
            // other methods.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so callers waiting on this binding also
        // wait on the child.
        if (layoutMyLuckyboxRanking.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this one.
        layoutMyLuckyboxRanking.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is discarded and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the only observed field, so every other id falls through to false.
            case 0 :
                return onChangeLayoutMyLuckyboxRanking((com.dalrenex.timetable2.databinding.ItemLuckyboxWinnersListDailyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMyLuckyboxRanking(com.dalrenex.timetable2.databinding.ItemLuckyboxWinnersListDailyBinding LayoutMyLuckyboxRanking, int fieldId) {
        switch (fieldId) {
            // BR._all reports that the whole child changed; setting bit 0 and returning true makes
            // the library request a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Changes to a single property of the child are ignored here and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change raised during the pass sets a bit again
            // rather than being lost.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; this binding has no expressions of its own to apply.
        executeBindingsOn(layoutMyLuckyboxRanking);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMyLuckyboxRanking
        flag 1 (0x2L): null
    flag mapping end*/
}
