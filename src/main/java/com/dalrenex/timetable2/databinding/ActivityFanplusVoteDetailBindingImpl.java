/*
 * Fills the vote detail binding by mapping the inflated hierarchy into a 14-slot array and casting
 * each slot into the matching field, then keeps rebinding state for itself and for the included
 * header binding. The static tables give each tagged view its slot. The constructor hands the
 * slots to the parent, registers vHeader as a contained binding and calls invalidateAll, so the
 * first rebind runs. Later, a whole-binding change reported by vHeader sets a dirty bit through
 * onFieldChange, and executeBindings clears the bits and runs the header's pending bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;

public class ActivityFanplusVoteDetailBindingImpl extends ActivityFanplusVoteDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the view that contains the include, and the included item_fanplus_vote_header
        // layout is placed in slot 2; the size of 14 covers slots 0 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"item_fanplus_vote_header"},
            new int[] {2},
            new int[] {R.layout.item_fanplus_vote_header});
        // Each id maps to a fixed slot; for example R.id.ivBackBtn goes to slot 4, and the
        // constructor below passes bindings[4] as the ivBackBtn argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 3);
        sViewsWithIds.put(R.id.ivBackBtn, 4);
        sViewsWithIds.put(R.id.ivHelp, 5);
        sViewsWithIds.put(R.id.v_header_line, 6);
        sViewsWithIds.put(R.id.ll_prize_parent, 7);
        sViewsWithIds.put(R.id.cl_link_parent, 8);
        sViewsWithIds.put(R.id.tv_link_button, 9);
        sViewsWithIds.put(R.id.iv_vote_fanplus_banner, 10);
        sViewsWithIds.put(R.id.tv_vote_list_title, 11);
        sViewsWithIds.put(R.id.rvVoteStarList, 12);
        sViewsWithIds.put(R.id.viewBottomBanner, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityFanplusVoteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFanplusVoteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes ctMain; the local field count of 1 reserves local field
        // id 0 for vHeader.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.dalrenex.timetable2.databinding.ItemFanplusVoteHeaderBinding) bindings[2]
            , (android.view.View) bindings[6]
            , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[13]
            );
        // Clears the tags that mapBindings used to place the root and slot 1, now that both are
        // held in fields.
        this.ctMain.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering vHeader is what lets its changes reach onFieldChange with local field id 0.
        setContainedBinding(this.vHeader);
        // Stores this binding on the root so a later bind of the same root can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the binding-wide flag; the header is marked dirty by its own
                // invalidateAll on the next line rather than through flag 0.
                mDirtyFlags = 0x2L;
        }
        vHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding even when its own
        // flags are zero.
        if (vHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included header observe with the same lifecycle as this
        // binding.
        vHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVHeader((com.dalrenex.timetable2.databinding.ItemFanplusVoteHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVHeader(com.dalrenex.timetable2.databinding.ItemFanplusVoteHeaderBinding VHeader, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) from the header sets flag 0 and returns true;
            // any other field id returns false, so no rebind is requested.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view here reads the flags, so they are simply cleared, and the header's own
            // bindings still run through executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
