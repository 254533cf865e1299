/*
 * Concrete binding for activity_news_search_detail. Three child ids map to slots 1 to 3, and
 * mapBindings fills four slots with the root in slot 0; the constructor then passes them to the
 * parent. The layout declares no variables, so rebinding depends only on a synchronized dirty
 * flag: invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityNewsSearchDetailBindingImpl extends ActivityNewsSearchDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is not listed because it always takes slot 0, which the parent exposes as
        // ctMain.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.webview, 3);
    }

    public ActivityNewsSearchDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNewsSearchDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is exposed as a public field, so no separate private root field is needed here,
        // unlike a layout whose root has no field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.dalrenex.timetable2.util.ui.SchemeWebView) bindings[3]
            );
        // Clears the root view's tag through ctMain before setRootTag stores this binding on the
        // same root.
        this.ctMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and setting it overwrites the all-ones start value.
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
        // The layout has no variables, so every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate; the flag is reset so hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
