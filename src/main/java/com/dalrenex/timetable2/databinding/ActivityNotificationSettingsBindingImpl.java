/*
 * Binds the notification settings screen to typed view references and keeps an included top bar in
 * step with it. The static tables tell mapBindings which of 28 slots each view lands in. Slot 0 is
 * the root LinearLayout, slot 1 the included top bar, and slots 2 to 27 the rows, switches and
 * title that carry ids. The private constructor hands those slots to the superclass in its own
 * parameter order, registers the top bar and schedules a first bind. The mask in mDirtyFlags
 * records pending work: invalidation sets it, and executeBindings clears it and forwards to the
 * top bar.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.BR;

public class ActivityNotificationSettingsBindingImpl extends ActivityNotificationSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 28 must equal the count passed to mapBindings and the highest slot used below
        // plus one, or slots would be left null or fall out of range. The include entry places the
        // view_common_top_bar layout at slot 1 inside the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        // Each id maps to a fixed slot, and the constructor reads slots by number, so changing a
        // number here means changing the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvTitleTotalNotification, 2);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctServiceNotification, 3);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctNoticeNotification, 4);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchNoticeNotification, 5);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctInviteFriendNotification, 6);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchFriendNotification, 7);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctCommunityReplyNotification, 8);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchCommunityReplyNotification, 9);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctCommunityReReplyNotification, 10);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchCommunityReplyToReplyNotification, 11);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctCommunityAlarm, 12);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctMealsReplyNotification, 13);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchMealsReplyNotification, 14);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctPopularityNotification, 15);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchPopularityNotification, 16);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctDetailNotification, 17);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctEventOrBenefitNotification, 18);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchEventOrBenefitNotification, 19);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctQuizNotification, 20);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchQuizNotification, 21);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctWinCashEventNotification, 22);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchWinCashEventNotification, 23);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctReviewEventNotification, 24);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchReviewEventNotification, 25);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctLuckyBoxNotification, 26);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.switchLuckyBoxNotification, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNotificationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 28-element array, using the two
        // tables above to pick each view's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the top bar, watched as
        // field 0 in onFieldChange. The casts follow the superclass parameter order, not slot
        // order, which is why bindings[12] comes first.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            );
        // The root layout is not among the superclass fields, so it is kept here; its tag is
        // cleared before setRootTag(root) attaches this binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking the top bar as a contained binding makes its rebind requests go through this
        // binding.
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        // The views are bound in a later pass even though no variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2L rather than OR-ing replaces the initial all-ones value; flag 1
                // stands for a full rebind with no variable behind it.
                mDirtyFlags = 0x2L;
        }
        // The top bar is invalidated too, so it has its own pending work when executeBindings
        // forwards to it.
        viewTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags against concurrent invalidation; pending work in either this
        // binding or the top bar counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // The layout declares no variables, so every id is accepted
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the included top bar observes the same lifecycle as the
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the top bar, is watched; any other id returns false, which means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTopBar(ViewCommonTopBarBinding ViewTopBar, int fieldId) {
        // Only a change of every field (BR._all) sets flag 0; a single-property change of the top
        // bar is handled by the top bar's own binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared without being read, because no view here depends on it; the only
        // work left is to run the top bar's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
