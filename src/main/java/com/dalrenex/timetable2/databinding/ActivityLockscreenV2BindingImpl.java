/*
 * Fills the V2 lock screen binding. The constructor walks the view tree once, places each view in
 * a 20-slot array by the ids registered in the static block, and passes the views to the parent in
 * its parameter order. Slot 0 is the root DrawerLayout, which has no entry in the id map. The
 * layout declares no variables, so the dirty flag only tracks whether a first pass is still
 * pending.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class ActivityLockscreenV2BindingImpl extends ActivityLockscreenV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 follow this map; a listed id that is not found in the layout leaves its
        // slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lockScreenView, 1);
        sViewsWithIds.put(R.id.backgroundImage, 2);
        sViewsWithIds.put(R.id.lockScreenContainer, 3);
        sViewsWithIds.put(R.id.bottomAdViewLayout, 4);
        sViewsWithIds.put(R.id.debugButtonLayout, 5);
        sViewsWithIds.put(R.id.debugAdKey, 6);
        sViewsWithIds.put(R.id.debugAd, 7);
        sViewsWithIds.put(R.id.debugSquareAd, 8);
        sViewsWithIds.put(R.id.debugSquareAdCoupang, 9);
        sViewsWithIds.put(R.id.debugApplovinMax, 10);
        sViewsWithIds.put(R.id.debugAdViewLayout, 11);
        sViewsWithIds.put(R.id.adViewText, 12);
        sViewsWithIds.put(R.id.debugBottomLayout, 13);
        sViewsWithIds.put(R.id.debugBottomText, 14);
        sViewsWithIds.put(R.id.debugSquareLayout, 15);
        sViewsWithIds.put(R.id.debugSquareText, 16);
        sViewsWithIds.put(R.id.ivDrawer, 17);
        sViewsWithIds.put(R.id.test, 18);
        sViewsWithIds.put(R.id.fmNews, 19);
    }

    public ActivityLockscreenV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers slots 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Private so that the mapped array can only come from the public constructor's own mapBindings
     * call.
     */
    private ActivityLockscreenV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.dalrenex.timetable2.v2.ads.AdFrameLayout) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[18]
            );
        // Clears the tag that mapBindings used to find the root; only the root has its tag cleared
        // here.
        this.dlNews.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit this layout uses. Setting it makes hasPendingBindings
                // report true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // No variable is stored, and every id, known or not, yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the pending state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
