/*
 * Binds one row layout, a ConstraintLayout holding a check icon and a title TextView, to a click
 * listener and a MissionAlarmSetItem. Each setter stores its value, sets a bit in mDirtyFlags
 * under the instance lock and requests a rebind. executeBindings later takes and clears those
 * bits, then writes only what changed: the listener goes to the root view, and the item's title,
 * or "" when it is null, goes to tvTitle. The constructor collects the views, clears their tags
 * and calls invalidateAll, so the first pass writes both values.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemMissionAlarmSetItemBindingImpl extends ItemMissionAlarmSetItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivCheck is looked up by id, into slot 2. Slots 0 and 1, the root and the title, are
        // filled by mapBindings from their tags, which is why the constructor clears exactly those
        // two tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCheck, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMissionAlarmSetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 3-slot view array from the root: index 0 is the ConstraintLayout, 1 is tvTitle
        // and 2 is ivCheck. The private constructor's casts depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMissionAlarmSetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Without this call the first frame would show an empty title and no click handling until
        // a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks tested in executeBindings, 0x5 for the listener
                // and 0x6 for the item. A full invalidate therefore refreshes every bound view.
                // Plain assignment is enough because this bit already covers any bits set earlier.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value that is in
            // place before invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A known id with a value of the wrong type throws ClassCastException from the cast. An
        // unknown id returns false, so the caller can see the variable was not taken.
        if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setItem((com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is only in mask 0x5, so a change to the listener alone re-sets the click
            // listener without reading the title again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x6, so a new item refreshes the title text and leaves the
            // click listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with 0 local fields and watches no observables, so a field change
        // never causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the bits and zeroing them in one locked step means a setter that runs during
            // this pass marks work for the next pass, and that work is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem item = mItem;
        java.lang.String itemTitle = null;
        boolean itemTitleNull = false;
        java.lang.String itemTitleOrEmpty = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null item leaves itemTitle null, so it takes the same path as an item whose
                // title is null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read item.title == null
                itemTitleNull = (itemTitle) == null;
            if((dirtyFlags & 0x6L) != 0) {
                if(itemTitleNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: an item whose title is null shows "". An item titled "Wake up" shows "Wake
            // up".
            if (itemTitleNull) {
                    itemTitleOrEmpty = "";
            }
            else {
                    itemTitleOrEmpty = itemTitle;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener is set as is and replaces any earlier one.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitleOrEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.title == null ? "" : item.title
        flag 4 (0x10L): item.title == null ? "" : item.title
    flag mapping end*/
}
