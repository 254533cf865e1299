/*
 * Maps the inflated gamble winning list view tree into eight slots, stores them in the parent's
 * fields and tracks pending work in one dirty-flag word. The layout has no variables of its own,
 * so the only thing it observes is the included toolbar binding, registered as local field 0.
 * invalidateAll and onChangeViewToolbar set flags. When the library later calls executeBindings,
 * it clears them and pushes the toolbar's pending bindings in the same pass.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivityGambleWinningListBindingImpl extends ActivityGambleWinningListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root RelativeLayout, which contains the toolbar include; the include is
        // stored in slot 1 as a binding for view_toolbar_gamble_winning_list.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar_gamble_winning_list"},
            new int[] {1},
            new int[] {R.layout.view_toolbar_gamble_winning_list});
        // Views with ids take slots 2 to 7. For example, R.id.progressBar maps to slot 7, which
        // the constructor casts to AVLoadingIndicatorView and stores in progressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.winningBoardView, 4);
        sViewsWithIds.put(R.id.winningBoardRecyclerView, 5);
        sViewsWithIds.put(R.id.gambleWinningsRecylerView, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first executeBindings.
     * Bit 0x1 is the one onChangeViewToolbar sets.
     */
    private long mDirtyFlags = -1L;

    public ActivityGambleWinningListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 8 must equal the highest index read in the private constructor plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGambleWinningListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the toolbar, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (NestedScrollView) bindings[3]
            , (AVLoadingIndicatorView) bindings[7]
            , (SwipeRefreshLayout) bindings[2]
            , (ViewToolbarGambleWinningListBinding) bindings[1]
            , (RecyclerView) bindings[5]
            , (FrameLayout) bindings[4]
            );
        // Clears the tag left on the root view during mapping.
        this.gambleWinningListAcivityLayout.setTag(null);
        setContainedBinding(this.viewToolbar);
        // Stores this binding on the root view so a later bind call on that view returns this
        // instance instead of mapping again.
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // Also invalidates the toolbar, because its bindings run inside this binding's pass.
        viewToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included toolbar is dirty, even if this binding's own
        // flags are zero.
        if (viewToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar observes the same lifecycle as this binding.
        viewToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewToolbar((ViewToolbarGambleWinningListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewToolbar(ViewToolbarGambleWinningListBinding ViewToolbar, int fieldId) {
        // Only a change to all of the toolbar's fields marks it dirty. Any other field id returns
        // false, so no rebind is scheduled for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change arriving during
            // the pass sets them again.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now rather than in a separate frame.
        executeBindingsOn(viewToolbar);
    }
}
