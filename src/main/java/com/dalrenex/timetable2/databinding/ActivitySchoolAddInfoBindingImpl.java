/*
 * Fills the abstract binding's fields from an activity_school_add_info tree and keeps the
 * dirty-flag bookkeeping that ViewDataBinding expects. The public constructor has mapBindings walk
 * the tree into a 32-slot array, indexing views by the ids registered in sViewsWithIds. The
 * private constructor then casts each slot to its field's type. The layout has no expressions,
 * variables or observed fields, so a rebind only clears the flags, while invalidateAll,
 * hasPendingBindings and executeBindings still cooperate through mDirtyFlags under the object's
 * lock.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivitySchoolAddInfoBindingImpl extends ActivitySchoolAddInfoBinding {

    /**
     * No layout is included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // mapBindings finds by its layout tag rather than by id; slots 1 to 31 plus the root give
        // the 32 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.tvRemainChange, 2);
        sViewsWithIds.put(R.id.llDetail, 3);
        sViewsWithIds.put(R.id.ctMajor, 4);
        sViewsWithIds.put(R.id.tvMajorTitle, 5);
        sViewsWithIds.put(R.id.viewMajorLine, 6);
        sViewsWithIds.put(R.id.tvSelectMajor, 7);
        sViewsWithIds.put(R.id.ivMajorClear, 8);
        sViewsWithIds.put(R.id.ctGrade, 9);
        sViewsWithIds.put(R.id.tvGrade, 10);
        sViewsWithIds.put(R.id.viewGradeLine, 11);
        sViewsWithIds.put(R.id.etGrade, 12);
        sViewsWithIds.put(R.id.ivGradeClear, 13);
        sViewsWithIds.put(R.id.ctClass, 14);
        sViewsWithIds.put(R.id.tvClass, 15);
        sViewsWithIds.put(R.id.viewClassLine, 16);
        sViewsWithIds.put(R.id.etClass, 17);
        sViewsWithIds.put(R.id.tvSelectClass, 18);
        sViewsWithIds.put(R.id.ivClassClear, 19);
        sViewsWithIds.put(R.id.ctLunchTime, 20);
        sViewsWithIds.put(R.id.tvLunchTime, 21);
        sViewsWithIds.put(R.id.viewLunchTimeLine, 22);
        sViewsWithIds.put(R.id.tvSelectLunchTime, 23);
        sViewsWithIds.put(R.id.ivLunchTimeClear, 24);
        sViewsWithIds.put(R.id.spMajor, 25);
        sViewsWithIds.put(R.id.spGrade, 26);
        sViewsWithIds.put(R.id.spClass, 27);
        sViewsWithIds.put(R.id.spLunch, 28);
        sViewsWithIds.put(R.id.ctList, 29);
        sViewsWithIds.put(R.id.rvList, 30);
        sViewsWithIds.put(R.id.tvSelect, 31);
    }

    public ActivitySchoolAddInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must cover every index up to 31 registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivitySchoolAddInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot registered for that field; for example, ctClass takes
        // bindings[14] because R.id.ctClass maps to 14. The third argument, 0, means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.Space) bindings[27]
            , (android.widget.Space) bindings[26]
            , (android.widget.Space) bindings[28]
            , (android.widget.Space) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[6]
            );
        // Clears the layout tag on the root that mapBindings used to recognize it.
        this.ctMain.setTag(null);
        // Records this binding on the root view so that a later lookup from the root returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value collapses to a single
                // flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts, so this returns true from construction until the first
            // executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the only work is clearing the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
