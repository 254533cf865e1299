/*
 * Concrete binding for content_frame that finds all sixteen id-bearing views and the root in one
 * pass and hands them to the parent constructor. sViewsWithIds gives each view id a slot in the
 * array that mapBindings fills, and slot 0 is the root, which becomes ctMain. The binding has no
 * variables or observed fields, so a rebind only clears the dirty flag under this object's lock.
 * The constructor must tag the root and call invalidateAll before the binding is used.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ContentFrameBindingImpl extends ContentFrameBinding  {

    /**
     * No included layouts, so no nested bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the layout order from the top bar down: R.id.vpContent is slot 15 and becomes
     * vpContent, and R.id.viewBottomAdsBanner is slot 16 and becomes viewBottomAdsBanner.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.ctTabHome, 2);
        sViewsWithIds.put(R.id.ivHome, 3);
        sViewsWithIds.put(R.id.tvHome, 4);
        sViewsWithIds.put(R.id.ctTabTimeTable, 5);
        sViewsWithIds.put(R.id.ivTimeTable, 6);
        sViewsWithIds.put(R.id.tvTimeTable, 7);
        sViewsWithIds.put(R.id.ctTabChallenge, 8);
        sViewsWithIds.put(R.id.ivChallenge, 9);
        sViewsWithIds.put(R.id.tvChallenge, 10);
        sViewsWithIds.put(R.id.ctTabNotification, 11);
        sViewsWithIds.put(R.id.ivNotification, 12);
        sViewsWithIds.put(R.id.ivNewNotificationBadge, 13);
        sViewsWithIds.put(R.id.tvNotificationTitle, 14);
        sViewsWithIds.put(R.id.vpContent, 15);
        sViewsWithIds.put(R.id.viewBottomAdsBanner, 16);
    }

    public ContentFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 17 slots: the root at 0 plus the 16 mapped ids, so the largest index,
        // 16, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ContentFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: ctTabChallenge is slot 8 but
        // comes second, after the root in slot 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[16]
            , (com.dalrenex.timetable2.v2.view.SwipeViewPager) bindings[15]
            );
        // Root tag cleared after lookup; ctMain is the root view from slot 0.
        this.ctMain.setTag(null);
        // Links this binding to the root so lookups on that view find it.
        setRootTag(root);
        // Queues the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough with no variables.
                mDirtyFlags = 0x1L;
        }
        // Defers the actual work to executeBindings.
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
        // Stores nothing for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never need a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
