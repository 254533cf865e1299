/*
 * Binds a HomeMenuItem to the home menu row by locating the layout's views, recording changed
 * inputs in a bit mask and copying item values into the views when the library runs
 * executeBindings. setItem and invalidateAll set a dirty bit and request a rebind. executeBindings
 * then takes and clears the mask, reads the item's icon, sub drawable, title, description and sub
 * text, and writes images, text and visibility. mDirtyFlags is the one piece of state shared
 * between the setters and the binding pass, and every access to it is guarded by
 * synchronized(this).
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemHomeMenuBindingImpl extends ItemHomeMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions get fixed slots 7 to 9, after the
        // expression-bound views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivNew, 7);
        sViewsWithIds.put(R.id.tvLuckyBoxBadgeCount, 8);
        sViewsWithIds.put(R.id.tvLuckyBoxAdTimer, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public ItemHomeMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, indices 0 to 9, which the private constructor unpacks
        // by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemHomeMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameter order; for example, slot 7 is
        // ivNew and slot 1 is tvTitle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each bound view, which frees the tag for
        // app code.
        this.clContainer.setTag(null);
        this.ivIcon.setTag(null);
        this.ivSub.setTag(null);
        // Slot 4 is a container with no public field, kept because its visibility follows whether
        // a sub drawable exists.
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDescription.setTag(null);
        this.tvSub.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first full bind while the item is still null, so the title starts empty and the
        // optional views start GONE.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x2 instead of OR-ing it in; the 0x3 test in executeBindings accepts
     * this bit, so every bound view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (26 == variableId) {
            setItem((com.dalrenex.timetable2.v2.home.HomeMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, marks bit 0x1, notifies observers of id 26 and schedules a rebind; several
     * calls before the next pass collapse into one pass that reads only the latest item.
     */
    public void setItem(@Nullable com.dalrenex.timetable2.v2.home.HomeMenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrenex.timetable2.v2.home.HomeMenuItem item = mItem;
        int itemIconRes = 0;
        java.lang.Integer itemSubDrawableRes = null;
        int itemSubDrawableResUnboxed = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemDescription = null;
        java.lang.String itemSubText = null;
        java.lang.String itemTitleText = null;
        java.lang.String itemDescriptionText = null;
        int itemSubDrawableVisibility = 0;
        int itemDescriptionVisibility = 0;
        int itemSubTextVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every read is skipped, so the icon id stays 0, all strings stay
            // null and all three optional views end up GONE.
            if (item != null) {
                // read item.iconRes
                itemIconRes = item.getIconRes();
                // read item.subDrawableRes
                itemSubDrawableRes = item.getSubDrawableRes();
                // read item.title
                itemTitle = item.getTitle();
                // read item.description
                itemDescription = item.getDescription();
                // read item.subText
                itemSubText = item.getSubText();
            }
            // safeUnbox turns a null sub drawable id into 0 so it can be passed as an int.
            itemSubDrawableResUnboxed = ViewDataBinding.safeUnbox(itemSubDrawableRes);

            boolean hasSubDrawable = itemSubDrawableRes != null;
            boolean titleIsNull = itemTitle == null;
            boolean hasDescription = itemDescription != null;
            boolean descriptionIsNull = itemDescription == null;
            boolean hasSubText = itemSubText != null;

            // Records in the local mask which side of each null test was taken; the apply step
            // below tests only the bits 0x3.
            dirtyFlags |= hasSubDrawable ? 0x20L : 0x10L;
            dirtyFlags |= titleIsNull ? 0x200L : 0x100L;
            dirtyFlags |= hasDescription ? 0x8L : 0x4L;
            dirtyFlags |= descriptionIsNull ? 0x800L : 0x400L;
            dirtyFlags |= hasSubText ? 0x80L : 0x40L;

            // Example: title "Math", description null, sub text "3" and no sub drawable give
            // tvTitle "Math", tvDescription empty and GONE, tvSub "3" and VISIBLE, and mboundView4
            // GONE.
            itemSubDrawableVisibility = hasSubDrawable ? View.VISIBLE : View.GONE;
            itemDescriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
            itemSubTextVisibility = hasSubText ? View.VISIBLE : View.GONE;
            // Title and description fall back to an empty string so the previous text is replaced;
            // sub text is passed as it is, and its view is hidden when it is null.
            itemTitleText = titleIsNull ? "" : itemTitle;
            itemDescriptionText = descriptionIsNull ? "" : itemDescription;
        }

        // Uses the same 0x3 test as the compute step, so the values computed there are always
        // written together.
        if ((dirtyFlags & 0x3L) != 0) {
            com.dalrenex.timetable2.v2.home.DataBindingAdapter.setImageResource(this.ivIcon, itemIconRes);
            com.dalrenex.timetable2.v2.home.DataBindingAdapter.setImageResource(this.ivSub, itemSubDrawableResUnboxed);
            this.mboundView4.setVisibility(itemSubDrawableVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, itemDescriptionText);
            this.tvDescription.setVisibility(itemDescriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSub, itemSubText);
            this.tvSub.setVisibility(itemSubTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.description != null false
        flag 3 (0x8L): item.description != null true
        flag 4 (0x10L): item.subDrawableRes != null false
        flag 5 (0x20L): item.subDrawableRes != null true
        flag 6 (0x40L): item.subText != null false
        flag 7 (0x80L): item.subText != null true
        flag 8 (0x100L): item.title == null false
        flag 9 (0x200L): item.title == null true
        flag 10 (0x400L): item.description == null false
        flag 11 (0x800L): item.description == null true
    flag mapping end*/
}
