/*
 * Connects the invite-friends layout to typed view fields and passes rebinding on to one included
 * top-bar binding. The static tables tell mapBindings where each view goes in a 30-slot array:
 * slot 0 is the root ConstraintLayout, slot 1 is the included view_common_top_bar binding, and
 * slots 2 to 29 are views found by id. The private constructor casts those slots into the parent
 * constructor, registers the include, then marks everything dirty. After that, a change inside the
 * top bar sets a dirty bit, and executeBindings clears the bits and runs the top bar's own pending
 * bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityInviteFriendsBindingImpl extends ActivityInviteFriendsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty matches the slot count later passed to mapBindings. The include entry says the
        // view in slot 0 holds view_common_top_bar, and that its binding is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        // Maps a view id to its array slot. For example, R.id.btnCopyCode goes to slot 7, so
        // bindings[7] is cast to Button and passed as the first view argument below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivHeadline, 2);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.vCode, 3);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvCode, 4);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.vLineVertical, 5);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvMyCode, 6);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.btnCopyCode, 7);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivInviteKakao, 8);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivInviteSms, 9);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.vMission, 10);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvMission, 11);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteFriendCount, 12);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteCount, 13);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvMaxInviteCount, 14);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteCash, 15);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvTotalCash, 16);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.clInviteStep, 17);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivInviteOne, 18);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteOne, 19);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteCashOne, 20);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivInviteTwo, 21);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteTwo, 22);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteCashTwo, 23);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivInviteThree, 24);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteThree, 25);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteCashTree, 26);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvInviteThreeBox, 27);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvNotice, 28);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvNoticeDetail, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInviteFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array, so every index used in the
        // cast list must be below 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityInviteFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the included binding, which
        // onFieldChange handles as local field 0. Arguments follow the parent constructor's
        // parameter order, not the slot numbers, so reordering either side silently hands views to
        // the wrong fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.dalrenex.timetable2.v2.view.CircleImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (com.dalrenex.timetable2.v2.view.CircleImageView) bindings[24]
            , (com.dalrenex.timetable2.v2.view.CircleImageView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            );
        // Links the include to this binding so its changes are reported here and its rebinding
        // runs through executeBindings.
        setContainedBinding(this.incTop);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognize the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first bind pass; until now mDirtyFlags still holds all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. The top bar is invalidated as well, because its
                // dirty state is tracked separately.
                mDirtyFlags = 0x2L;
        }
        incTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means this binding still has work; otherwise the answer depends on
            // the include.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored, and every variable id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so lifecycle-aware values inside the top bar follow
        // this screen.
        incTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is incTop, the single observed field declared in the constructor; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncTop((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTop(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncTop, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 and returns true so the base class schedules a rebind. Other
                    // field ids leave the flags untouched and return false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset under the lock before the work, so a change that arrives during the
            // pass sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // No expressions are evaluated here; the only work is running the top bar's pending
        // bindings.
        executeBindingsOn(incTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incTop
        flag 1 (0x2L): null
    flag mapping end*/
}
