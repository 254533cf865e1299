/*
 * Connects the timestamp gallery layout to its view model and routes taps on three frame layouts
 * to view-model methods. Views found by ID go to the slots listed in the static table, and the
 * rest come from binding tags. The private constructor casts every slot into the superclass fields
 * and creates three click listeners with source ids 1 to 3. invalidateAll sets flag 0x2 so the
 * first executeBindings attaches the listeners. Each tap returns through _internalCallbackOnClick,
 * which calls the matching method only when a view model is set.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class FragmentTimestampGalleryBindingImpl extends FragmentTimestampGalleryBinding implements com.dalrenex.timetable2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 14 are found by ID. Slots 0 to 3 are the root, flGallery, flTemplate and
        // flDarkMode, found by binding tag, and the constructor clears those tags.
        sViewsWithIds.put(R.id.clGallery, 4);
        sViewsWithIds.put(R.id.ivGallery, 5);
        sViewsWithIds.put(R.id.sbController, 6);
        sViewsWithIds.put(R.id.gSeekbarTop, 7);
        sViewsWithIds.put(R.id.gSeekbarBottom, 8);
        sViewsWithIds.put(R.id.gSeekbarEnd, 9);
        sViewsWithIds.put(R.id.nsvContainer, 10);
        sViewsWithIds.put(R.id.rvTemplate, 11);
        sViewsWithIds.put(R.id.ivTemplate, 12);
        sViewsWithIds.put(R.id.ivDarkMode, 13);
        sViewsWithIds.put(R.id.gBottom, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentTimestampGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, slots 0 to 14, covering the highest ID slot, which
        // is gBottom at 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTimestampGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. For example, bindings[13] is the plain
        // ImageView ivDarkMode, while ivGallery and ivTemplate are AppCompatImageViews.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.dalrenex.timetable2.v2.view.NestedScrollableHost) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.dalrenex.timetable2.v2.utils.timestamp.TimeStampVerticalSeekBar) bindings[6]
            );
        this.flDarkMode.setTag(null);
        this.flGallery.setTag(null);
        this.flTemplate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones start value with 0x2, the flag that makes
                // executeBindings attach the listeners.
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
        // 42 is the same variable id passed to notifyPropertyChanged. Other ids return false and
        // leave the binding unchanged.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set, so the listeners are not reattached. They read mViewModel when
            // tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during binding
            // schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            // flDarkMode gets id 3, flGallery id 1 and flTemplate id 2, matching the switch cases
            // below.
            this.flDarkMode.setOnClickListener(mCallback3);
            this.flGallery.setOnClickListener(mCallback1);
            this.flTemplate.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap with no view model set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Example: tapping flTemplate fires mCallback2 with id 2, which calls onClickTemplate.
            // Unknown ids match no case.
            switch(sourceId) {
                case 1: {
                    // viewModel
                    com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryViewModel viewModel1 = mViewModel;
                    // viewModel != null
                    boolean viewModel1JavaLangObjectNull = false;



                    // mViewModel is read and checked again, so a model cleared in the meantime
                    // turns the tap into a no-op.
                    viewModel1JavaLangObjectNull = (viewModel1) != (null);
                    if (viewModel1JavaLangObjectNull) {


                        viewModel1.onClickGallery();
                    }
                    break;
                }
                case 2: {
                    // viewModel
                    com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryViewModel viewModel1 = mViewModel;
                    // viewModel != null
                    boolean viewModel1JavaLangObjectNull = false;



                    viewModel1JavaLangObjectNull = (viewModel1) != (null);
                    if (viewModel1JavaLangObjectNull) {


                        viewModel1.onClickTemplate();
                    }
                    break;
                }
                case 3: {
                    // viewModel
                    com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryViewModel viewModel1 = mViewModel;
                    // viewModel != null
                    boolean viewModel1JavaLangObjectNull = false;



                    viewModel1JavaLangObjectNull = (viewModel1) != (null);
                    if (viewModel1JavaLangObjectNull) {


                        viewModel1.onClickDarkMode();
                    }
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
