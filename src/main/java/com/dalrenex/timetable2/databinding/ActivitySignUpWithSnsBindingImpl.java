/*
 * Wires the inflated sign-up screen's views into one binding object and hands refresh work to an
 * included toolbar binding. Two static tables drive construction: one names the child layout
 * included under the root, the other maps view ids to slots in a 95-entry array that the library
 * fills while walking the view tree. The private constructor casts each slot to its view type and
 * passes them to the parent. After that, a dirty-flag long, guarded by synchronizing on this,
 * records whether the toolbar changed or everything must be redone; executeBindings clears it and
 * then runs the toolbar's bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivitySignUpWithSnsBindingImpl extends ActivitySignUpWithSnsBinding  {

    /**
     * Describes the one include under the root, so the mapping pass builds the toolbar's own
     * binding instead of storing a bare view in its slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the array slot the mapping pass must put that view in; an id not found
     * in the inflated layout leaves its slot null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 95 because slots 0 to 94 are used: 0 is the root, 1 the included toolbar, and 2 to
        // 94 the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(95);
        // For the view at slot 0, the include named view_toolbar_friends_code is bound into slot 1
        // from that layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar_friends_code"},
            new int[] {1},
            new int[] {R.layout.view_toolbar_friends_code});
        // Each slot number must be unique and below 95, or the constructor's casts would pick up
        // the wrong object or index past the array.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id student_scroll is stored at bindings[2], which the constructor
        // casts to ScrollView; any other view type there would throw ClassCastException at
        // construction.
        sViewsWithIds.put(R.id.student_scroll, 2);
        sViewsWithIds.put(R.id.parentlayout, 3);
        sViewsWithIds.put(R.id.signup_txt1, 4);
        sViewsWithIds.put(R.id.signup_change_limit, 5);
        sViewsWithIds.put(R.id.signup_txt2, 6);
        sViewsWithIds.put(R.id.layout_circle, 7);
        sViewsWithIds.put(R.id.circle1, 8);
        sViewsWithIds.put(R.id.layout_confirm, 9);
        sViewsWithIds.put(R.id.btn_signup_confirm, 10);
        sViewsWithIds.put(R.id.btn_select_job_confirm, 11);
        sViewsWithIds.put(R.id.select_job_form, 12);
        sViewsWithIds.put(R.id.select_job_1, 13);
        sViewsWithIds.put(R.id.select_job_2, 14);
        sViewsWithIds.put(R.id.select_job_3, 15);
        sViewsWithIds.put(R.id.select_job_4, 16);
        sViewsWithIds.put(R.id.select_job_5, 17);
        sViewsWithIds.put(R.id.tvChangeLimitSelectJob, 18);
        sViewsWithIds.put(R.id.layout_type_etc, 19);
        sViewsWithIds.put(R.id.etc_job_parent, 20);
        sViewsWithIds.put(R.id.etc_job_view_form, 21);
        sViewsWithIds.put(R.id.etc_job_txt, 22);
        sViewsWithIds.put(R.id.etc_job_line, 23);
        sViewsWithIds.put(R.id.etc_job_job, 24);
        sViewsWithIds.put(R.id.etc_job_clear, 25);
        sViewsWithIds.put(R.id.etc_job_error, 26);
        sViewsWithIds.put(R.id.etc_job_down, 27);
        sViewsWithIds.put(R.id.etc_age_parent_form, 28);
        sViewsWithIds.put(R.id.etc_age_parent, 29);
        sViewsWithIds.put(R.id.etc_age_already, 30);
        sViewsWithIds.put(R.id.etc_age_txt, 31);
        sViewsWithIds.put(R.id.etc_age_line, 32);
        sViewsWithIds.put(R.id.etc_age_edit, 33);
        sViewsWithIds.put(R.id.etc_age_parent_click, 34);
        sViewsWithIds.put(R.id.llGenderEtc, 35);
        sViewsWithIds.put(R.id.tvEtcMan, 36);
        sViewsWithIds.put(R.id.tvEtcWoman, 37);
        sViewsWithIds.put(R.id.tvChangeLimitEtc, 38);
        sViewsWithIds.put(R.id.etc_job_list_parent, 39);
        sViewsWithIds.put(R.id.etc_job_list, 40);
        sViewsWithIds.put(R.id.layout_type_univer, 41);
        sViewsWithIds.put(R.id.univer_school_form, 42);
        sViewsWithIds.put(R.id.univer_school_txt, 43);
        sViewsWithIds.put(R.id.univer_school_txt_line, 44);
        sViewsWithIds.put(R.id.univer_edit_find_school, 45);
        sViewsWithIds.put(R.id.univer_school_clear, 46);
        sViewsWithIds.put(R.id.univer_major_form, 47);
        sViewsWithIds.put(R.id.univer_major_view_form, 48);
        sViewsWithIds.put(R.id.univer_major_txt, 49);
        sViewsWithIds.put(R.id.univer_major_txt_line, 50);
        sViewsWithIds.put(R.id.univer_edit_find_major, 51);
        sViewsWithIds.put(R.id.univer_major_clear, 52);
        sViewsWithIds.put(R.id.univer_age_parent_form, 53);
        sViewsWithIds.put(R.id.univer_age_parent, 54);
        sViewsWithIds.put(R.id.univer_age_already, 55);
        sViewsWithIds.put(R.id.univer_age_txt, 56);
        sViewsWithIds.put(R.id.univer_age_line, 57);
        sViewsWithIds.put(R.id.univer_age_edit, 58);
        sViewsWithIds.put(R.id.univer_age_parent_click, 59);
        sViewsWithIds.put(R.id.llGenderUnivercity, 60);
        sViewsWithIds.put(R.id.tvUnivercityMan, 61);
        sViewsWithIds.put(R.id.tvUnivercityWoman, 62);
        sViewsWithIds.put(R.id.tvChangeLimitUnivercity, 63);
        sViewsWithIds.put(R.id.univer_major_list_form, 64);
        sViewsWithIds.put(R.id.univer_major, 65);
        sViewsWithIds.put(R.id.have_not_major, 66);
        sViewsWithIds.put(R.id.request_major, 67);
        sViewsWithIds.put(R.id.univer_list_form, 68);
        sViewsWithIds.put(R.id.univer_school_list, 69);
        sViewsWithIds.put(R.id.have_not_school, 70);
        sViewsWithIds.put(R.id.request_school, 71);
        sViewsWithIds.put(R.id.layout_type_student, 72);
        sViewsWithIds.put(R.id.student_school_form, 73);
        sViewsWithIds.put(R.id.signup_belong_view_form, 74);
        sViewsWithIds.put(R.id.belong_txt, 75);
        sViewsWithIds.put(R.id.belong_txt_line, 76);
        sViewsWithIds.put(R.id.student_school_edit, 77);
        sViewsWithIds.put(R.id.student_school_clear, 78);
        sViewsWithIds.put(R.id.student_age_parent_form, 79);
        sViewsWithIds.put(R.id.student_age_parent, 80);
        sViewsWithIds.put(R.id.student_age_already, 81);
        sViewsWithIds.put(R.id.student_age_txt, 82);
        sViewsWithIds.put(R.id.student_age_line, 83);
        sViewsWithIds.put(R.id.student_age_edit, 84);
        sViewsWithIds.put(R.id.student_age_parent_click, 85);
        sViewsWithIds.put(R.id.llGenderStudent, 86);
        sViewsWithIds.put(R.id.tvStudentMan, 87);
        sViewsWithIds.put(R.id.tvStudentWoman, 88);
        sViewsWithIds.put(R.id.tvChangeLimitStudent, 89);
        sViewsWithIds.put(R.id.student_school_list_form, 90);
        sViewsWithIds.put(R.id.student_school_list, 91);
        sViewsWithIds.put(R.id.ll_not_student_school_update, 92);
        sViewsWithIds.put(R.id.have_not_student_school, 93);
        sViewsWithIds.put(R.id.request_student_school, 94);
    }

    /**
     * Public entry point: mapBindings walks root using the two tables and returns the filled
     * 95-slot array, which goes to the private constructor.
     */
    public ActivitySignUpWithSnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 95, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpWithSnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case 0 in
        // onFieldChange for the toolbar. The casts must follow the parent constructor's parameter
        // order exactly, because each argument is picked by slot number and not by name.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[92]
            , (com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[67]
            , (android.widget.Button) bindings[71]
            , (android.widget.Button) bindings[94]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[81]
            , (android.widget.EditText) bindings[84]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[80]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.TextView) bindings[82]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.EditText) bindings[77]
            , (android.widget.RelativeLayout) bindings[73]
            , (androidx.recyclerview.widget.RecyclerView) bindings[91]
            , (android.widget.RelativeLayout) bindings[90]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[55]
            , (android.widget.EditText) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[54]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.EditText) bindings[51]
            , (android.widget.EditText) bindings[45]
            , (android.widget.RelativeLayout) bindings[68]
            , (androidx.recyclerview.widget.RecyclerView) bindings[65]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.RelativeLayout) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[69]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            );
        // Clears the tag the mapping pass used to recognise the root, so the root keeps no layout
        // tag after construction.
        this.ctMain.setTag(null);
        // Registers the toolbar binding as local field 0, so its change notices reach
        // onFieldChange.
        setContainedBinding(this.loginInclude);
        // Tags the root with this binding so later lookups from the view return this object.
        setRootTag(root);
        // Comes last, once every field and tag is in place, so the first scheduled pass sees a
        // complete binding.
        invalidateAll();
    }

    /**
     * Marks the whole binding as needing a rebind, does the same for the toolbar, then schedules
     * one pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), the whole-binding flag; this replaces rather than merges
                // any bits already set, including the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // Invalidated before requestRebind so the toolbar is already dirty when the scheduled
        // executeBindings hands control to it.
        loginInclude.invalidateAll();
        // Queues executeBindings instead of running it now, so several invalidations before the
        // next pass lead to one rebind.
        requestRebind();
    }

    /**
     * True while this binding or the toolbar still has work; the lock covers only the read of this
     * binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after leaving the lock, so the toolbar's state is read without holding this
        // binding's monitor.
        if (loginInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the toolbar so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loginInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed local field reports a change; only id 0, the toolbar, is handled,
     * and any other id returns false so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginInclude((com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0 only when the whole toolbar binding is reported changed (BR._all); a change to
     * one of its single properties returns false and leaves the flags alone.
     */
    private boolean onChangeLoginInclude(com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding LoginInclude, int fieldId) {
        if (fieldId == com.dalrenex.timetable2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads none of the flags: it clears them and lets the toolbar apply its own bindings, since
     * this layout binds no expressions of its own.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, under the lock, so a change flagged while the toolbar runs below sets
            // a fresh bit and keeps hasPendingBindings true.
            mDirtyFlags = 0;
        }
        // Hands control to the toolbar binding so it applies its own pending bindings within this
        // pass.
        executeBindingsOn(loginInclude);
    }

    /**
     * The layout declares no variables, so any id is reported as set and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
