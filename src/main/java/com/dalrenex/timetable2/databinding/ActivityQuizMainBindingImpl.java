/*
 * Concrete binding for the quiz main layout. It maps the view tree into six slots, wires the
 * included top bar as a child binding and sets the bar's constant options and title. The
 * constructor calls invalidateAll, which sets the constant bit 0x4 and schedules a rebind.
 * executeBindings then reads the title from string resources and pushes it into the top bar.
 * mDirtyFlags is read and written only while synchronized on this, and the top bar binds at the
 * end of every pass.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalrenex.timetable2.R;

public class ActivityQuizMainBindingImpl extends ActivityQuizMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the top bar at 1 and the four id-bearing views at 2 through 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tabQuizEvent, 2);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.guideline, 3);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivNew, 4);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.viewPager, 5);
    }

    public ActivityQuizMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityQuizMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ctMain is the root view in slot 0, so no separate root field is needed. The single local
        // field is the top bar.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clears the root's binding-layout tag once mapping no longer needs it.
        this.ctMain.setTag(null);
        setContainedBinding(this.incTop);
        setRootTag(root);
        // The initial full invalidation makes the first pass set the top bar's options and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant bit 0x4, replacing the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child too, so the top bar rebinds along with this binding.
        incTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here, even when this binding's own flags
        // are zero.
        if (incTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 42 is rejected with false.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.base.BaseKotlinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.base.BaseKotlinViewModel ViewModel) {
        // Only stores the view model; executeBindings never reads it, so setting it changes
        // nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the top bar the same lifecycle owner for its own observation.
        incTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncTop((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTop(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncTop, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so the base class schedules a rebind; any other
        // field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless bit 0x4 is set. The second check uses the same bit, so a null title is
        // never pushed.
        java.lang.String incTopTitleText = null;
        if ((dirtyFlags & 0x4L) != 0) {

            this.incTop.setIsDividerHidden(true);
            this.incTop.setIsUseActionText(true);

                // The resource lookup happens only on a full invalidation. A top-bar-only change
                // (flags 0x1) skips it, and the bar keeps its previous title.
                incTopTitleText = getRoot().getResources().getString(R.string.todayquiz_title);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.incTop.setTitleText(incTopTitleText);
        }
        // Runs on every pass so the top bar's own pending bindings are applied.
        executeBindingsOn(incTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incTop
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
