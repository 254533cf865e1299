/*
 * Connects the present screen's layout to three cash strings and five included sub-layouts: a top
 * bar, a message card and three price rows. mapBindings finds the views and included bindings
 * once, using the static include and id tables, and the constructor hands them to the parent by
 * slot index. Each setter stores a string, raises its bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes only the affected
 * values into the included bindings. Invalidation, pending checks and lifecycle owners are passed
 * on to every included binding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

/**
 * The view fields, the included binding fields and mProductCash, mCurrentCash and mChangeCash are
 * inherited from ActivityPresentBinding, since none of them is declared here.
 */
public class ActivityPresentBindingImpl extends ActivityPresentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 30 binding slots. Each setIncludes call names the included layouts inside
        // the view at one slot and the slots their bindings will occupy.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // Slot 0, the root, holds the top bar binding in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {3},
            new int[] {R.layout.view_common_top_bar});
        sIncludes.setIncludes(1, 
            new String[] {"view_present_message_card"},
            new int[] {4},
            new int[] {R.layout.view_present_message_card});
        // Slot 2 holds three price rows in slots 5, 6 and 7, all from the same layout. The
        // constructor tells them apart only by slot: 5 becomes incProductCash, 6 incCurrentCash
        // and 7 incChangeCash.
        sIncludes.setIncludes(2, 
            new String[] {"view_present_price", "view_present_price", "view_present_price"},
            new int[] {5, 6, 7},
            new int[] {R.layout.view_present_price,
                R.layout.view_present_price,
                R.layout.view_present_price});
        // Views that have an id but no binding expression take slots 8 through 29 so they can
        // still be exposed as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clProductInfo, 8);
        sViewsWithIds.put(R.id.tvLabelPresent, 9);
        sViewsWithIds.put(R.id.ivPresentThumbnail, 10);
        sViewsWithIds.put(R.id.tvPresentName, 11);
        sViewsWithIds.put(R.id.tvPresentBrand, 12);
        sViewsWithIds.put(R.id.viewDividerFirst, 13);
        sViewsWithIds.put(R.id.clRecipient, 14);
        sViewsWithIds.put(R.id.tvRecipient, 15);
        sViewsWithIds.put(R.id.tvAsterisk, 16);
        sViewsWithIds.put(R.id.etRecipient, 17);
        sViewsWithIds.put(R.id.tvWarningInputRecipient, 18);
        sViewsWithIds.put(R.id.viewDividerSecond, 19);
        sViewsWithIds.put(R.id.tvPresentCard, 20);
        sViewsWithIds.put(R.id.rvCards, 21);
        sViewsWithIds.put(R.id.viewDividerThird, 22);
        sViewsWithIds.put(R.id.viewDividerDash, 23);
        sViewsWithIds.put(R.id.clBtnPresent, 24);
        sViewsWithIds.put(R.id.tvButtonTxt, 25);
        sViewsWithIds.put(R.id.ivGiftIcon, 26);
        sViewsWithIds.put(R.id.rlLoading, 27);
        sViewsWithIds.put(R.id.viewLoadingBg, 28);
        sViewsWithIds.put(R.id.tvLoadingTxt, 29);
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPresentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 30-entry Object array filled
        // according to the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPresentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local fields that can report changes: the five included bindings,
        // handled by index in onFieldChange. Each cast uses the slot the tables gave that view, so
        // editing a table without these indexes would hand the wrong view to a field.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.EditText) bindings[17]
            , (com.dalrenex.timetable2.databinding.ViewPresentPriceBinding) bindings[7]
            , (com.dalrenex.timetable2.databinding.ViewPresentPriceBinding) bindings[6]
            , (com.dalrenex.timetable2.databinding.ViewPresentMessageCardBinding) bindings[4]
            , (com.dalrenex.timetable2.databinding.ViewPresentPriceBinding) bindings[5]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[28]
            );
        // Clears the tags on these two containers now that they have been located.
        this.clMessageCard.setTag(null);
        this.clPrices.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.incChangeCash);
        setContainedBinding(this.incCurrentCash);
        setContainedBinding(this.incMessageCard);
        setContainedBinding(this.incProductCash);
        setContainedBinding(this.incToolBar);
        // Slot 0 is the root ConstraintLayout. It has no public field and is kept only so its tag
        // can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value of mDirtyFlags.
                // The lone 0x100 bit means a full rebind, and every mask in executeBindings
                // includes it, so the next pass writes all labels and all three cash texts.
                mDirtyFlags = 0x100L;
        }
        // Each included binding keeps its own flags, so each one must be invalidated separately.
        incToolBar.invalidateAll();
        incMessageCard.invalidateAll();
        incProductCash.invalidateAll();
        incCurrentCash.invalidateAll();
        incChangeCash.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first. The included bindings are then asked in
            // turn, and the first that reports pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incToolBar.hasPendingBindings()) {
            return true;
        }
        if (incMessageCard.hasPendingBindings()) {
            return true;
        }
        if (incProductCash.hasPendingBindings()) {
            return true;
        }
        if (incCurrentCash.hasPendingBindings()) {
            return true;
        }
        if (incChangeCash.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through and return false. A value that is not a String makes the cast
        // throw ClassCastException, while null passes through.
        if (35 == variableId) {
            setProductCash((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setCurrentCash((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setChangeCash((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductCash(@Nullable java.lang.String ProductCash) {
        // The field is stored and bit 0x20 is raised under the lock. Listeners are then told about
        // id 35, the same id setVariable maps here, and a rebind is scheduled. The text changes
        // only when executeBindings runs.
        this.mProductCash = ProductCash;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setCurrentCash(@Nullable java.lang.String CurrentCash) {
        // Same sequence as setProductCash, with bit 0x40 and id 14.
        this.mCurrentCash = CurrentCash;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setChangeCash(@Nullable java.lang.String ChangeCash) {
        // Same sequence, with bit 0x80 and id 6.
        this.mChangeCash = ChangeCash;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so every included binding observes the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        incToolBar.setLifecycleOwner(lifecycleOwner);
        incMessageCard.setLifecycleOwner(lifecycleOwner);
        incProductCash.setLifecycleOwner(lifecycleOwner);
        incCurrentCash.setLifecycleOwner(lifecycleOwner);
        incChangeCash.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the included binding that changed: 0 product, 1 change, 2 top bar, 3
        // current, 4 message card. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncProductCash((com.dalrenex.timetable2.databinding.ViewPresentPriceBinding) object, fieldId);
            case 1 :
                return onChangeIncChangeCash((com.dalrenex.timetable2.databinding.ViewPresentPriceBinding) object, fieldId);
            case 2 :
                return onChangeIncToolBar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
            case 3 :
                return onChangeIncCurrentCash((com.dalrenex.timetable2.databinding.ViewPresentPriceBinding) object, fieldId);
            case 4 :
                return onChangeIncMessageCard((com.dalrenex.timetable2.databinding.ViewPresentMessageCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncProductCash(com.dalrenex.timetable2.databinding.ViewPresentPriceBinding IncProductCash, int fieldId) {
        // Only field id 0 counts: it raises bit 0x1 and returns true, and anything else returns
        // false. The four handlers below have the same shape, with bits 0x2, 0x4, 0x8 and 0x10.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncChangeCash(com.dalrenex.timetable2.databinding.ViewPresentPriceBinding IncChangeCash, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncToolBar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncCurrentCash(com.dalrenex.timetable2.databinding.ViewPresentPriceBinding IncCurrentCash, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncMessageCard(com.dalrenex.timetable2.databinding.ViewPresentMessageCardBinding IncMessageCard, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting inside the lock means a setter that runs during this pass raises a
        // fresh bit for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every value pushed below comes from the same
        // moment.
        java.lang.String productCash = mProductCash;
        boolean isCoupon = false;
        boolean isHighlight1 = true;
        java.lang.String tvProductCashLabelCurrentCash = null;
        java.lang.String tvProductCashLabelProductCash = null;
        java.lang.String currentCash = mCurrentCash;
        java.lang.String changeCash = mChangeCash;

        // Each mask joins one value's bit with the full-rebind bit 0x100. Example: after only
        // setCurrentCash, dirtyFlags is 0x40. Then 0x40 & 0x140 is nonzero, so the current cash
        // text is set. But 0x40 & 0x120 and 0x40 & 0x180 are zero, so the other two texts stay as
        // they were.
        long tvProductSelectProductCashContent = (dirtyFlags & 0x120L);
        long tvProductSelectCurrentCashContent = (dirtyFlags & 0x140L);
        if ((dirtyFlags & 0x100L) != 0) {
                // Label strings are read from resources only when the full-rebind bit is present.
                tvProductCashLabelCurrentCash = getRoot().getResources().getString(R.string.store_confirm2);
                tvProductCashLabelProductCash = getRoot().getResources().getString(R.string.store_confirm1);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // 0x180 joins changeCash's bit 0x80 with the full-rebind bit.
            this.incChangeCash.setCashText(changeCash);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // constant labels and flags are only bound on a full rebind
            this.incChangeCash.setLabelText(getRoot().getResources().getString(R.string.store_confirm3));
            this.incCurrentCash.setLabelText(tvProductCashLabelCurrentCash);
            // isCoupon is always false and isHighlight1 always true in this pass. So the message
            // card gets false, and only the product row is given a highlight.
            this.incMessageCard.setIsCoupon(isCoupon);
            this.incProductCash.setIsHighlight(isHighlight1);
            this.incProductCash.setLabelText(tvProductCashLabelProductCash);
        }
        if (tvProductSelectCurrentCashContent != 0) {
            this.incCurrentCash.setCashText(currentCash);
        }
        if (tvProductSelectProductCashContent != 0) {
            this.incProductCash.setCashText(productCash);
        }
        // Runs each included binding's pending work within this pass, so values just pushed into
        // them reach their views now.
        executeBindingsOn(incToolBar);
        executeBindingsOn(incMessageCard);
        executeBindingsOn(incProductCash);
        executeBindingsOn(incCurrentCash);
        executeBindingsOn(incChangeCash);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incProductCash
        flag 1 (0x2L): incChangeCash
        flag 2 (0x4L): incToolBar
        flag 3 (0x8L): incCurrentCash
        flag 4 (0x10L): incMessageCard
        flag 5 (0x20L): productCash
        flag 6 (0x40L): currentCash
        flag 7 (0x80L): changeCash
        flag 8 (0x100L): null
    flag mapping end*/
}
