/*
 * Finds the quiz detail layout's views once and hands them to the parent binding, and binds
 * nothing beyond that. No layout is included and no observable field is tracked, so
 * executeBindings only clears the dirty flags and onFieldChange always returns false. The view
 * model can be set by id through setVariable or directly, and is only stored for getViewModel to
 * return.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public class ActivityQuizDetailBindingImpl extends ActivityQuizDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so only the id table is needed.
        sIncludes = null;
        // Each view with an id gets a slot from 1 to 21. Slot 0 is the root ConstraintLayout kept
        // in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.ctMain, 2);
        sViewsWithIds.put(R.id.ivQuizTitle, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.rvRecentWinner, 5);
        sViewsWithIds.put(R.id.ivQuizImg, 6);
        sViewsWithIds.put(R.id.wvYoutube, 7);
        sViewsWithIds.put(R.id.pbYoutubeLoading, 8);
        sViewsWithIds.put(R.id.ivQuizIcon, 9);
        sViewsWithIds.put(R.id.tvQuizQuestion, 10);
        sViewsWithIds.put(R.id.vHint, 11);
        sViewsWithIds.put(R.id.ivHintIcon, 12);
        sViewsWithIds.put(R.id.tvHintDesc, 13);
        sViewsWithIds.put(R.id.tvHintBtn, 14);
        sViewsWithIds.put(R.id.tvDescription, 15);
        sViewsWithIds.put(R.id.llCongratulation, 16);
        sViewsWithIds.put(R.id.rvWinnerList, 17);
        sViewsWithIds.put(R.id.ivBack, 18);
        sViewsWithIds.put(R.id.ivHelp, 19);
        sViewsWithIds.put(R.id.tvAnswer, 20);
        sViewsWithIds.put(R.id.tvQuizEnd, 21);
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityQuizDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus the 21 views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityQuizDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed; that is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[4]
            , (com.dalrenex.timetable2.util.ui.SchemeWebView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the full-rebind bit, so hasPendingBindings reports true until the first pass
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, the full-rebind bit. Bit 0x1 is
                // assigned to the view model, but nothing here ever raises it.
                mDirtyFlags = 0x2L;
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
        // 42 is the one id accepted, and any other id returns false. A value that is not a
        // BaseKotlinViewModel makes the cast throw ClassCastException, while null is accepted.
        if (42 == variableId) {
            setViewModel((BaseKotlinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseKotlinViewModel ViewModel) {
        // Only stores the model: no bit is raised, no change is notified and no rebind is
        // requested, and executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // No view depends on any variable, so a pass just resets the flags. hasPendingBindings
        // then stays false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
