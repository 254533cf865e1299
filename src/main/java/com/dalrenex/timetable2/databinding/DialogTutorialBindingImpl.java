/*
 * Concrete binding for dialog_tutorial that finds every identified view and hands it to the
 * abstract parent's fields. A static table maps each of 31 view ids to a slot in a 32-entry array.
 * mapBindings fills slot 0 with the root ConstraintLayout and slots 1 to 31 with the views having
 * those ids. The class binds no variables or expressions. Its dirty-flag bookkeeping only records
 * whether a rebind is pending, and executeBindings clears it.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class DialogTutorialBindingImpl extends DialogTutorialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included from other layouts, so mapBindings gets null for the include table.
        sIncludes = null;
        // Each put assigns a view id to the array slot the constructor later reads by the same
        // number. For example, R.id.clTutorialFirst goes to 4, and bindings[4] becomes the first
        // view argument of the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTime, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.tvSkip, 3);
        sViewsWithIds.put(R.id.clTutorialFirst, 4);
        sViewsWithIds.put(R.id.tvFirstTutorialMessage, 5);
        sViewsWithIds.put(R.id.lavFallingSandFirst, 6);
        sViewsWithIds.put(R.id.lavTutorialFirst, 7);
        sViewsWithIds.put(R.id.groupCashFirst, 8);
        sViewsWithIds.put(R.id.ivBoxQuizFirst, 9);
        sViewsWithIds.put(R.id.tvOneCash, 10);
        sViewsWithIds.put(R.id.tvNextToSecondTutorial, 11);
        sViewsWithIds.put(R.id.clTutorialSecond, 12);
        sViewsWithIds.put(R.id.tvSecondTutorialMessage, 13);
        sViewsWithIds.put(R.id.lavFallingSandSecond, 14);
        sViewsWithIds.put(R.id.lavTutorialSecond, 15);
        sViewsWithIds.put(R.id.groupCashSecond, 16);
        sViewsWithIds.put(R.id.ivBoxQuizSecond, 17);
        sViewsWithIds.put(R.id.tvOneCashSecond, 18);
        sViewsWithIds.put(R.id.lavMinus10Seconds, 19);
        sViewsWithIds.put(R.id.tvNextToThirdTutorial, 20);
        sViewsWithIds.put(R.id.clTutorialThird, 21);
        sViewsWithIds.put(R.id.tvThirdTutorialMessage, 22);
        sViewsWithIds.put(R.id.ivHourglassDone, 23);
        sViewsWithIds.put(R.id.ivBoxThird, 24);
        sViewsWithIds.put(R.id.tvOneCashThird, 25);
        sViewsWithIds.put(R.id.lavEarnCash, 26);
        sViewsWithIds.put(R.id.lavClickCoinBox, 27);
        sViewsWithIds.put(R.id.clTutorialLast, 28);
        sViewsWithIds.put(R.id.ivBrands, 29);
        sViewsWithIds.put(R.id.tvLastTutorialMessage, 30);
        sViewsWithIds.put(R.id.tvStartDalreNex, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The count 32 is the 31 mapped ids plus slot 0, which holds the root view.
     */
    public DialogTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent constructor expects, in the parent's alphabetical
     * parameter order, so the indices jump around. clTutorialLast takes bindings[28], and tvTime,
     * the last argument, takes bindings[1]. If a slot's view does not match its cast type, a
     * ClassCastException is thrown here.
     */
    private DialogTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root that mapBindings used to recognise it. setRootTag then
        // stores this binding on root, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * The single dirty bit is set under the lock that guards mDirtyFlags. requestRebind is called
     * after the lock is released and schedules executeBindings rather than running it inline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or any invalidateAll until executeBindings resets mDirtyFlags
     * to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id, stores nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The parent was given a local field count of 0, so no observed field exists and no change
     * here marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags under the lock. There are no expressions to evaluate, so no view
     * is modified.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
