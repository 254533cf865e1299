/*
 * Binds the dialog_livebroadcast_reward views to the fields of its base class and pushes the
 * reward string into tvReward. Calling setReward, or setVariable with id 37, stores the value,
 * sets a dirty bit and requests a rebind. Later, executeBindings takes and clears the bits under
 * the object lock. When the reward bit or the full-rebind bit is set, it writes the text, and it
 * shows a null reward as an empty string.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class DialogLivebroadcastRewardBindingImpl extends DialogLivebroadcastRewardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvReward, in slot 1, has no entry here; mapBindings finds it through its binding tag
        // instead, which is why the constructor clears that tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivExit, 2);
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.viewBackground, 4);
        sViewsWithIds.put(R.id.ivCashBoxIcon, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.ctRewardLayout, 7);
        sViewsWithIds.put(R.id.groupCashInfo, 8);
        sViewsWithIds.put(R.id.ivCashIcon, 9);
        sViewsWithIds.put(R.id.tvRewardLabel, 10);
        sViewsWithIds.put(R.id.lavReward, 11);
        sViewsWithIds.put(R.id.tvRewardDescription, 12);
        sViewsWithIds.put(R.id.tvConfirm, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogLivebroadcastRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots: the root, tvReward and the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogLivebroadcastRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order; for example bindings[1] is
        // passed ninth, as tvReward.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvReward.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, kept separate from the reward bit 0x1 so that
                // executeBindings can tell the two apart.
                mDirtyFlags = 0x2L;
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
        // 37 is the same property id that setReward notifies; any other id makes this return
        // false.
        if (37 == variableId) {
            setReward((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReward(@Nullable String Reward) {
        this.mReward = Reward;
        synchronized(this) {
            // Bit 0x1 marks the reward as changed for the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setReward that arrives during this pass
            // sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String reward = mReward;
        java.lang.String tvRewardAndroidTextReward = null;
        boolean rewardNull = false;

        // The mask 0x3 covers the reward bit and the full-rebind bit; right after construction the
        // flags are 0x2, so 0x2 & 0x3 is nonzero and the text is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // read reward == null
                rewardNull = (reward) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(rewardNull) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read reward == null ? "" : reward
                tvRewardAndroidTextReward = ((rewardNull) ? ("") : (reward));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReward, tvRewardAndroidTextReward);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reward
        flag 1 (0x2L): null
        flag 2 (0x4L): reward == null ? "" : reward
        flag 3 (0x8L): reward == null ? "" : reward
    flag mapping end*/
}
