/*
 * Concrete binding for activity_meals_more. The constructor maps the inflated tree into an array,
 * copies each entry into the parent's fields, registers the included popup binding and schedules a
 * first pass. The long mDirtyFlags, guarded by this object's lock, records pending work:
 * invalidateAll and changes reported by the included binding set its bits, hasPendingBindings
 * reads them, and executeBindings clears them and forwards to the included binding. The layout
 * evaluates no variables of its own, so each pass only lets the included binding run.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityMealsMoreBindingImpl extends ActivityMealsMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the included popup at 1 and four id-tagged views at 2 to 5,
        // matching the indexes cast in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"popup_meals_info"},
            new int[] {1},
            new int[] {R.layout.popup_meals_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctTop, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.rvContent, 4);
        sViewsWithIds.put(R.id.ctMealsInfo, 5);
    }

    public ActivityMealsMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the delegated constructor, so the array is complete when the
        // parent's final fields are assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMealsMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0. setContainedBinding fills it with
        // incMealsInfo, and onFieldChange later receives it as localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.dalrenex.timetable2.databinding.PopupMealsInfoBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.ctMain.setTag(null);
        setContainedBinding(this.incMealsInfo);
        // Stores this binding on the root so later lookups on the same view return it instead of
        // mapping the tree again.
        setRootTag(root);
        // Runs after the included binding is registered, so the invalidation reaches it as well.
        // Afterwards mDirtyFlags is 0x2, and hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) by assignment rather than OR, so any pending flag 0 is
                // replaced by the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        incMealsInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. A parent with no dirty bits still reports pending work while
        // the included binding has its own.
        if (incMealsInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incMealsInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other id falls through to false and
                // the change is not tracked.
                return onChangeIncMealsInfo((com.dalrenex.timetable2.databinding.PopupMealsInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncMealsInfo(com.dalrenex.timetable2.databinding.PopupMealsInfoBinding IncMealsInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // fieldId 0 means the included binding changed as a whole. Setting flag 0
                        // and returning true makes the base class schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before forwarding, so a change that arrives during the pass
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(incMealsInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incMealsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
