/*
 * Fills the view fields of ActivityJobSelectBinding from the activity_job_select view tree and
 * keeps the rebinding bookkeeping, even though there is nothing to bind. The static id table gives
 * each of 37 view ids a slot from 1 to 37, and slot 0 is kept for the root, so mapBindings is
 * asked for 38 slots. The constructor casts those slots into the parent constructor, clears the
 * root tag, records the binding on the root and requests a first pass. With no variables, no
 * includes and no observed fields, that pass and every later one only clear the dirty mask.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityJobSelectBindingImpl extends ActivityJobSelectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no included layouts, so no slots are reserved for child
        // bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.belong_txt maps to slot 10, and bindings[10] is cast to TextView and
        // passed as belongTxt, the third view argument.
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.llMain, 1);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvRemainChange, 2);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.llJob, 3);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvElement, 4);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvMiddle, 5);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvHigh, 6);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvCollege, 7);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvEtc, 8);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctSchoolDetail, 9);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.belong_txt, 10);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.belong_txt_line, 11);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.student_school_edit, 12);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvHintJob, 13);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.student_school_clear, 14);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctSchoolMajor, 15);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.belong_major_txt, 16);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.belong_major_txt_line, 17);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.etMajor, 18);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivMajorClear, 19);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.llGender, 20);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvMan, 21);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvWoman, 22);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvSchoolLimitGuide, 23);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.viewListLine, 24);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctList, 25);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.student_school_list, 26);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.llNoSchoolForStudent, 27);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctNoSchool, 28);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.btAddSchool, 29);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.btAddMajor, 30);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvSelect, 31);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvCommit, 32);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.llRemind, 33);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvRemindLimitCnt, 34);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.llRemindCommit, 35);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvModify, 36);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvCancel, 37);
    }

    public ActivityJobSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one more than the highest slot, 37. Adding a view id needs a new slot and a larger
        // count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityJobSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false. Arguments follow the parent's parameter order; for example, ctMain receives
        // bindings[0], the root itself.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[24]
            );
        // ctMain is the root, so this clears the tag that mapBindings used to find it.
        this.ctMain.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // Narrows the mask to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full refresh, since the mapping defines no other
                // flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is changed; the pass only marks the binding clean so hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
