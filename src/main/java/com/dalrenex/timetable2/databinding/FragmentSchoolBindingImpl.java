/*
 * Concrete binding for fragment_school. The static tables tell mapBindings which slot of a
 * 26-entry array each view lands in, and the private constructor casts those slots into the
 * parent's fields. The rebind methods only forward to the included meals popup binding.
 * mDirtyFlags records pending work: bit 0x1 is set when the popup binding reports a change and bit
 * 0x2 by invalidateAll. executeBindings clears the flags and runs the popup's pending bindings, so
 * the flags and the popup are the only state that drives rebinding.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class FragmentSchoolBindingImpl extends FragmentSchoolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the include and slots 2 to 25 the views with ids, giving 26
        // in all; setIncludes(0, ...) records that the root holds the popup_meals_info include,
        // stored in slot 1 and inflated from R.layout.popup_meals_info.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"popup_meals_info"},
            new int[] {1},
            new int[] {R.layout.popup_meals_info});
        // Maps each view id to its slot; for example R.id.tvSchoolName goes to slot 4, which the
        // constructor casts to TextView and passes on as tvSchoolName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSwipeRefresh, 2);
        sViewsWithIds.put(R.id.llSchoolName, 3);
        sViewsWithIds.put(R.id.tvSchoolName, 4);
        sViewsWithIds.put(R.id.tvDate, 5);
        sViewsWithIds.put(R.id.llPopularContainer, 6);
        sViewsWithIds.put(R.id.llPopularTitle, 7);
        sViewsWithIds.put(R.id.llPopular, 8);
        sViewsWithIds.put(R.id.rvPopular, 9);
        sViewsWithIds.put(R.id.llSchoolTimetable, 10);
        sViewsWithIds.put(R.id.tvTimetableTitle, 11);
        sViewsWithIds.put(R.id.ivBeforePeriod, 12);
        sViewsWithIds.put(R.id.tvTimetablePeriod, 13);
        sViewsWithIds.put(R.id.ivAfterPeriod, 14);
        sViewsWithIds.put(R.id.schoolTimetableView, 15);
        sViewsWithIds.put(R.id.llNonTimetable, 16);
        sViewsWithIds.put(R.id.tvNonTimetableGuideTitle, 17);
        sViewsWithIds.put(R.id.ivNonTimetableGuide, 18);
        sViewsWithIds.put(R.id.tvNonTimetableGuideBtn, 19);
        sViewsWithIds.put(R.id.llMeals, 20);
        sViewsWithIds.put(R.id.ivAlarm, 21);
        sViewsWithIds.put(R.id.rvMeals, 22);
        sViewsWithIds.put(R.id.llInfo, 23);
        sViewsWithIds.put(R.id.rvSchoolInfo, 24);
        sViewsWithIds.put(R.id.ctMealsInfo, 25);
    }
    /**
     * Starting at -1 sets every bit, so the binding reports pending work from creation until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 26-slot array that the private constructor
        // consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the single observed slot, the include, which later reaches onFieldChange
        // as localFieldId 0; casts follow the parent's parameter order, not slot order, so
        // ctMealsInfo comes from slot 25 while incMealsInfo comes from slot 1.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.dalrenex.timetable2.databinding.PopupMealsInfoBinding) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.dalrenex.timetable2.v2.view.SchoolTimetableView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // Removes the layout tag that mapBindings used to locate the root view.
        this.ctMain.setTag(null);
        // Registers the popup binding as a child, so its change notifications reach onFieldChange.
        setContainedBinding(this.incMealsInfo);
        // Stores this binding on the root view, so a later bind(view) on that root returns this
        // instance.
        setRootTag(root);
        // Runs last because it touches incMealsInfo, which must already be assigned; it queues the
        // first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this lock in each method that touches it.
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1; executeBindings does the same
                // work for any nonzero value.
                mDirtyFlags = 0x2L;
        }
        // The nested popup is invalidated too, so it also rebinds in full.
        incMealsInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the popup binding is asked afterwards,
        // outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incMealsInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled and stores nothing, since this binding keeps no
        // variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The popup binding gets the same owner, so any lifecycle-aware data it observes follows
        // this fragment's lifecycle.
        incMealsInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included popup; any other id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncMealsInfo((com.dalrenex.timetable2.databinding.PopupMealsInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncMealsInfo(com.dalrenex.timetable2.databinding.PopupMealsInfoBinding IncMealsInfo, int fieldId) {
        // Field id 0 is the catch-all change id: it sets bit 0x1 and returns true to ask for a
        // rebind, and other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the popup runs, so a change arriving meanwhile sets a bit
            // again and brings another pass.
            mDirtyFlags = 0;
        }
        // Runs the popup binding's pending bindings.
        executeBindingsOn(incMealsInfo);
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): incMealsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
