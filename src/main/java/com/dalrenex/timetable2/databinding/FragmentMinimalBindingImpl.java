/*
 * Binds a layout's root and its 28 id-bearing views into the typed fields of
 * FragmentMinimalBinding, with no variables or expressions to apply. The static table gives each
 * view id a slot in the array that mapBindings fills from the view tree. The private constructor
 * casts those slots into the superclass fields, then tags the root and requests a first pass. The
 * dirty-flag methods share mDirtyFlags under a lock on this binding. Because executeBindings has
 * nothing to set on any view, a pass only clears the flags.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class FragmentMinimalBindingImpl extends FragmentMinimalBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is a position in the bindings array. Slot 0 is kept for the root, so the ids
        // take 1 to 28 and the array needs 29 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTopTooltip, 1);
        sViewsWithIds.put(R.id.clLockscreenCash, 2);
        sViewsWithIds.put(R.id.tvLockscreenCash, 3);
        sViewsWithIds.put(R.id.ivLockScreenCash, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.tvDate, 6);
        sViewsWithIds.put(R.id.clRemainingTimeTooltip, 7);
        sViewsWithIds.put(R.id.llRemainingTimeTooltip, 8);
        sViewsWithIds.put(R.id.ivRemainingTimeTooltipIcon, 9);
        sViewsWithIds.put(R.id.tvRemainingTimeTooltip, 10);
        sViewsWithIds.put(R.id.ivCloseRemainingTimeTooltip, 11);
        sViewsWithIds.put(R.id.ivRemainingTimeTooltipTail, 12);
        sViewsWithIds.put(R.id.clRemainingTime, 13);
        sViewsWithIds.put(R.id.clLavHourglass, 14);
        sViewsWithIds.put(R.id.lavFallingSand, 15);
        sViewsWithIds.put(R.id.lavMinus10Seconds, 16);
        sViewsWithIds.put(R.id.lavHourglass, 17);
        sViewsWithIds.put(R.id.tvRemainingTimeTitle, 18);
        sViewsWithIds.put(R.id.tvRemainingTime, 19);
        sViewsWithIds.put(R.id.ivBoxCash, 20);
        sViewsWithIds.put(R.id.tvAvailableCash, 21);
        sViewsWithIds.put(R.id.clGoToSignUpButton, 22);
        sViewsWithIds.put(R.id.tvGoToSignUp, 23);
        sViewsWithIds.put(R.id.ivGoToSignUpArrow, 24);
        sViewsWithIds.put(R.id.llSlide, 25);
        sViewsWithIds.put(R.id.tvSlide, 26);
        sViewsWithIds.put(R.id.ivArrow, 27);
        sViewsWithIds.put(R.id.viewBanner, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMinimalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and puts each view whose id is in sViewsWithIds at that id's
        // slot. The 29 must stay one more than the highest slot, or slot 28 (viewBanner) would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentMinimalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // bindings[22], the clGoToSignUpButton slot, comes first, so adding a view means editing
        // both the table and this list. The 0 tells the base class that no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[28]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared before setRootTag stores this binding in root's tags, so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a pass, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x1 is ever set here, and it stands for the whole layout needing a pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change notification
        // leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables or expressions, a pass only resets the flags, which makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
