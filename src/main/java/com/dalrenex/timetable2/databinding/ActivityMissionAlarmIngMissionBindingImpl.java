/*
 * Wraps an inflated mission screen in typed view references; it binds no data to those views. The
 * static id table maps 23 view ids to slots 1 to 23 of a 24-slot array, which mapBindings fills
 * from the root view. The private constructor hands those slots to the superclass in its parameter
 * order. One dirty-flag word is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings. The view model is only stored, so setting it never changes a view.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class ActivityMissionAlarmIngMissionBindingImpl extends ActivityMissionAlarmIngMissionBinding  {

    /**
     * Stays null because this layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; slot 0 is left for the root, so
        // the indices run from 1 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.incPreviewFinish, 1);
        sViewsWithIds.put(R.id.ivHeaderBackground, 2);
        sViewsWithIds.put(R.id.tvMissionTime, 3);
        sViewsWithIds.put(R.id.tvBoardNoReward, 4);
        sViewsWithIds.put(R.id.rvRecentWinnersList, 5);
        sViewsWithIds.put(R.id.clIceBreak, 6);
        sViewsWithIds.put(R.id.ivBreakIce0, 7);
        sViewsWithIds.put(R.id.ivBreakIce1, 8);
        sViewsWithIds.put(R.id.ivBreakIce2, 9);
        sViewsWithIds.put(R.id.ivBreakIce3, 10);
        sViewsWithIds.put(R.id.ivRaiseCoin, 11);
        sViewsWithIds.put(R.id.ivRaiseCoin1, 12);
        sViewsWithIds.put(R.id.ivRaiseCoin2, 13);
        sViewsWithIds.put(R.id.ivFingerPoint, 14);
        sViewsWithIds.put(R.id.btnBreakIce, 15);
        sViewsWithIds.put(R.id.tvDescSuccessCount, 16);
        sViewsWithIds.put(R.id.containerCount, 17);
        sViewsWithIds.put(R.id.cvCount1, 18);
        sViewsWithIds.put(R.id.tvCount1, 19);
        sViewsWithIds.put(R.id.cvCount2, 20);
        sViewsWithIds.put(R.id.tvCount2, 21);
        sViewsWithIds.put(R.id.cvCount3, 22);
        sViewsWithIds.put(R.id.tvCount3, 23);
    }

    public ActivityMissionAlarmIngMissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 is one root slot plus the 23 id entries; a smaller size would cut off the
        // highest index, 23, which is tvCount3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMissionAlarmIngMissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed, which is why onFieldChange never has
        // to handle an id; the casts must match the superclass parameter order or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.view.View) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag the layout left on this view, and setRootTag links the root to this
        // binding; invalidateAll then schedules the first rebind pass.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the single bit 0x2 rather than OR-ing it in; it is the
                // only bit this binding ever sets.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of running it now, so several
        // invalidations in a row cause only one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock as the writers, so a concurrent invalidateAll or
            // executeBindings cannot be half seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 42; any other id returns false so the caller knows this layout
        // has no such variable.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.base.BaseKotlinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.base.BaseKotlinViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, so no view changes
        // when it is replaced.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registered zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass only clears the flags, which makes
            // hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
