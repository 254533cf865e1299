/*
 * Drives the timestamp screen from a TimeStampViewModel. Five LiveData fields of the model
 * (current tab position, back and next enablement, pager swipe enablement and date text) are each
 * observed in their own local slot. A change raises one dirty bit, and executeBindings re-reads
 * only the values whose bits are set, then pushes them into the views through binding adapters.
 * Four click listeners are built once with source ids 1 to 4 and route every click through
 * _internalCallbackOnClick to whatever model is held at click time. Replacing the model raises bit
 * 0x20, which is part of every value mask, so every observation is re-registered against the new
 * model.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each shared click listener calls back into _internalCallbackOnClick with the source id it was
 * built with.
 */
public class ActivityTimestampBindingImpl extends ActivityTimestampBinding implements com.dalrenex.timetable2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views have no expressions bound to them; they are found by id into slots 7 to
        // 10.
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.clActionBar, 7);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvTitle, 8);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tbTimestamp, 9);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.vDivider, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener is final and tied to a fixed source id: mCallback30 uses id 1, mCallback31 id
     * 2, mCallback32 id 3 and mCallback33 id 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public ActivityTimestampBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the mapped array size: slot 0 is the root, slots 1 to 6 are the bound views, and
        // slots 7 to 10 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTimestampBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, one for each LiveData field, numbered 0 to 4 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // The bound views have their mapping tags cleared once they are stored.
        this.ivBack.setTag(null);
        this.ivDateBack.setTag(null);
        this.ivDateForward.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvDate.setTag(null);
        this.vpTimestamp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 4);
        // The listeners exist before invalidateAll, so the first pass has them ready to attach.
        mCallback30 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 1);
        mCallback32 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit: on its own it attaches the listeners, and because
                // every value mask includes it, it also forces all five values to be re-read.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so this object's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the variable id for the view model; any other id returns false.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.timestamp.main.TimeStampViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.timestamp.main.TimeStampViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every value mask (0x61, 0x62, 0x64, 0x68, 0x70), so the next
            // pass re-reads all five LiveData from the new model and moves each observer slot over
            // to it.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that its bindable view model changed, using the same id
        // 42.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls; each handler sets the matching
        // bit (0x1 to 0x10) and returns true so that a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTabPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBackEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPagerScrollEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelNextEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what a LiveData observation reports for each new value; any other id is ignored
     * and returns false.
     */
    private boolean onChangeViewModelCurrentTabPosition(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentTabPosition, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBackEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBackEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPagerScrollEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPagerScrollEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelDateText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNextEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNextEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a LiveData update that arrives
            // mid-pass sets a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, so a value group that is not dirty is neither read nor
        // pushed to its view.
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentTabPosition = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBackEnable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPagerScrollEnable = null;
        boolean booleanIntegerViewModelCurrentTabPositionInt1Int1 = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDateText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNextEnable = null;
        com.dalrenex.timetable2.v2.timestamp.main.TimeStampViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCurrentTabPositionGetValue = null;
        java.lang.Boolean viewModelBackEnableGetValue = null;
        java.lang.Boolean viewModelPagerScrollEnableGetValue = null;
        java.lang.String viewModelDateTextGetValue = null;
        java.lang.Boolean viewModelNextEnableGetValue = null;

        // 0x7f covers all seven bits; nothing is read when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines a tab position change (0x1), a new model (0x20) and a full refresh
            // (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentTabPosition
                        viewModelCurrentTabPosition = viewModel.getCurrentTabPosition();
                    }
                    // Points slot 0 at the current LiveData and replaces any earlier one; with no
                    // model, null is passed and the slot stops observing.
                    updateLiveDataRegistration(0, viewModelCurrentTabPosition);


                    if (viewModelCurrentTabPosition != null) {
                        // read viewModel.currentTabPosition.getValue()
                        viewModelCurrentTabPositionGetValue = viewModelCurrentTabPosition.getValue();
                    }
                    // read ViewModel.currentTabPosition.getValue() == 1
                    booleanIntegerViewModelCurrentTabPositionInt1Int1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentTabPositionGetValue) == 1;
            }
            // 0x62 combines a back enable change with a new model or a full refresh.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backEnable
                        viewModelBackEnable = viewModel.getBackEnable();
                    }
                    updateLiveDataRegistration(1, viewModelBackEnable);


                    if (viewModelBackEnable != null) {
                        // read viewModel.backEnable.getValue()
                        viewModelBackEnableGetValue = viewModelBackEnable.getValue();
                    }
            }
            // 0x64 combines a pager scroll enable change with a new model or a full refresh.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pagerScrollEnable
                        viewModelPagerScrollEnable = viewModel.getPagerScrollEnable();
                    }
                    updateLiveDataRegistration(2, viewModelPagerScrollEnable);


                    if (viewModelPagerScrollEnable != null) {
                        // read viewModel.pagerScrollEnable.getValue()
                        viewModelPagerScrollEnableGetValue = viewModelPagerScrollEnable.getValue();
                    }
            }
            // 0x68 combines a date text change with a new model or a full refresh.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateText
                        viewModelDateText = viewModel.getDateText();
                    }
                    updateLiveDataRegistration(3, viewModelDateText);


                    if (viewModelDateText != null) {
                        // read viewModel.dateText.getValue()
                        viewModelDateTextGetValue = viewModelDateText.getValue();
                    }
            }
            // 0x70 combines a next enable change with a new model or a full refresh.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextEnable
                        viewModelNextEnable = viewModel.getNextEnable();
                    }
                    updateLiveDataRegistration(4, viewModelNextEnable);


                    if (viewModelNextEnable != null) {
                        // read viewModel.nextEnable.getValue()
                        viewModelNextEnableGetValue = viewModelNextEnable.getValue();
                    }
            }
        }
        // The listeners never change, so they are attached only on a full refresh; a new model
        // needs no re-attach because clicks read mViewModel at the moment they happen.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ivBack.setOnClickListener(mCallback30);
            this.ivDateBack.setOnClickListener(mCallback32);
            this.ivDateForward.setOnClickListener(mCallback33);
            this.tvConfirm.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The Boolean passed in may be null; the third argument is false for the back arrow
            // and true for the forward arrow below.
            com.dalrenex.timetable2.v2.timestamp.main.TimeStampBindingAdapter.bindTimestampArrow(this.ivDateBack, viewModelBackEnableGetValue, false);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            com.dalrenex.timetable2.v2.timestamp.main.TimeStampBindingAdapter.bindTimestampArrow(this.ivDateForward, viewModelNextEnableGetValue, true);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Visibility comes from bindVisibility, applied to whether the current tab position
            // equals 1.
            this.tvConfirm.setVisibility(com.dalrenex.timetable2.v2.home.DataBindingAdapter.bindVisibility(booleanIntegerViewModelCurrentTabPositionInt1Int1));
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The adapter leaves tvDate alone when the text has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelDateTextGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Passes the possibly null Boolean to the pager adapter.
            com.dalrenex.timetable2.v2.timestamp.main.TimeStampBindingAdapter.bindPagerScrollEnable(this.vpTimestamp, viewModelPagerScrollEnableGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // ViewModel
        com.dalrenex.timetable2.v2.timestamp.main.TimeStampViewModel viewModel = mViewModel;



        // Ids 1 to 4 mean back, confirm, date back and date forward, matching the listeners
        // attached to ivBack, tvConfirm, ivDateBack and ivDateForward.
        switch(sourceId) {
            case 1: {
                if ((viewModel != null)) {




                    viewModel.onClickBack();
                }
                break;
            }
            case 2: {
                if ((viewModel != null)) {




                    viewModel.onClickConfirm();
                }
                break;
            }
            case 3: {
                if ((viewModel != null)) {




                    // The date arrows share one model method, and the string argument tells it
                    // which direction to move.
                    viewModel.onClickDateMove("type_move_back");
                }
                break;
            }
            case 4: {
                if ((viewModel != null)) {




                    viewModel.onClickDateMove("type_move_next");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentTabPosition
        flag 1 (0x2L): viewModel.backEnable
        flag 2 (0x4L): viewModel.pagerScrollEnable
        flag 3 (0x8L): viewModel.dateText
        flag 4 (0x10L): viewModel.nextEnable
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
