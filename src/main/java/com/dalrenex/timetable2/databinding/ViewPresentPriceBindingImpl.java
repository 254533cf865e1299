/*
 * Applies three values to a price row: a highlight flag, the cash text and the label text. Each
 * setter stores its value, sets one dirty bit (0x1 highlight, 0x2 cash, 0x4 label), notifies its
 * property id and requests a rebind. invalidateAll sets 0x8, which every mask in executeBindings
 * contains. executeBindings takes and clears the bits under the lock and updates only the affected
 * views. The highlight flag sets the colors of both cash views and the cash icon, while the two
 * texts are copied straight into their views.
 */
package com.dalrenex.timetable2.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalrenex.timetable2.R;

public class ViewPresentPriceBindingImpl extends ViewPresentPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all four are reached through their binding tags, filling a
        // four-slot array.
        sViewsWithIds = null;
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewPresentPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order matters: 1 is the label, 2 the cash text, 3 the cash label and 0 the root layout.
     */
    private ViewPresentPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCash.setTag(null);
        this.tvLabel.setTag(null);
        this.tvLabelCash.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers every binding because each mask below (0x9, 0xa, 0xc)
                // includes it.
                mDirtyFlags = 0x8L;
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
        if (22 == variableId) {
            setIsHighlight((Boolean) variable);
        }
        else if (5 == variableId) {
            setCashText((String) variable);
        }
        else if (27 == variableId) {
            setLabelText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHighlight(@Nullable Boolean IsHighlight) {
        this.mIsHighlight = IsHighlight;
        synchronized(this) {
            // All three setters follow the same order: store the value, mark the bit, notify the
            // property, request a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setCashText(@Nullable String CashText) {
        this.mCashText = CashText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setLabelText(@Nullable String LabelText) {
        this.mLabelText = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together, so a setter that runs during this pass causes a
        // further pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHighlight = mIsHighlight;
        java.lang.String cashText = mCashText;
        java.lang.String labelText = mLabelText;

        boolean isHighlightUnboxed = false;
        Drawable tvCashDrawableStart = null;
        int tvCashTextColor = 0;
        int tvLabelCashTextColor = 0;

        if ((dirtyFlags & 0x9L) != 0) {
                // A null flag unboxes to false, so an unset highlight renders as not highlighted.
                isHighlightUnboxed = ViewDataBinding.safeUnbox(isHighlight);
            if((dirtyFlags & 0x9L) != 0) {
                if(isHighlightUnboxed) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // Example: a true flag gives color_009bff on both tvCash and tvLabelCash plus the
                // ic_cash start icon. A false or null flag gives color_333333 and no icon.
                tvCashTextColor = getColorFromResource(tvCash, ((isHighlightUnboxed) ? (R.color.color_009bff) : (R.color.color_333333)));
                // The drawable stays null when not highlighted, so applying it below removes an
                // icon left over from an earlier highlighted pass.
                if (isHighlightUnboxed) {
                    tvCashDrawableStart = AppCompatResources.getDrawable(tvCash.getContext(), R.drawable.ic_cash);
                }
                tvLabelCashTextColor = getColorFromResource(tvLabelCash, ((isHighlightUnboxed) ? (R.color.color_009bff) : (R.color.color_333333)));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The icon and colors are applied only on a highlight change or full invalidate (0x9).
            TextViewBindingAdapter.setDrawableStart(this.tvCash, tvCashDrawableStart);
            this.tvCash.setTextColor(tvCashTextColor);
            this.tvLabelCash.setTextColor(tvLabelCashTextColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Cash text rebinds under 0xa and the label under 0xc, so changing one text never
            // rewrites the other.
            TextViewBindingAdapter.setText(this.tvCash, cashText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, labelText);
        }
    }
}
