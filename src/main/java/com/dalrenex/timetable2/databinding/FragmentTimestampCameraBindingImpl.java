/*
 * Connects the timestamp-camera fragment layout to its view model and routes taps on five frame
 * layouts to view-model methods. The static ID table tells mapBindings which slot of the bindings
 * array each view goes into. The private constructor casts those slots into the superclass fields
 * and creates five click listeners, each tagged with a source id. invalidateAll sets flag 0x2 so
 * the next executeBindings attaches the listeners, and every tap comes back through
 * _internalCallbackOnClick, which switches on the source id. The view model arrives through
 * setViewModel or setVariable(42), and dirty flags are read and cleared only under the instance
 * lock.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class FragmentTimestampCameraBindingImpl extends FragmentTimestampCameraBinding implements com.dalrenex.timetable2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by ID take slots 6 to 17. Slots 0 to 5 are filled from binding tags on the
        // root and the five frame layouts, which is why the constructor clears exactly those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clCamera, 6);
        sViewsWithIds.put(R.id.cvCamera, 7);
        sViewsWithIds.put(R.id.gSeekbar, 8);
        sViewsWithIds.put(R.id.gSeekbarBottom, 9);
        sViewsWithIds.put(R.id.gSeekbarEnd, 10);
        sViewsWithIds.put(R.id.sbController, 11);
        sViewsWithIds.put(R.id.gBottom, 12);
        sViewsWithIds.put(R.id.nsvContainer, 13);
        sViewsWithIds.put(R.id.rvTemplate, 14);
        sViewsWithIds.put(R.id.ivFlash, 15);
        sViewsWithIds.put(R.id.ivDarkMode, 16);
        sViewsWithIds.put(R.id.ivTemplate, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    public FragmentTimestampCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, slots 0 to 17, and must exceed the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentTimestampCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Nothing observable is tracked, which
        // matches onFieldChange always returning false. The casts must follow the superclass
        // parameter order; for example, bindings[7] becomes the CameraView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.otaliastudios.cameraview.CameraView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.dalrenex.timetable2.v2.view.NestedScrollableHost) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.dalrenex.timetable2.v2.utils.timestamp.TimeStampVerticalSeekBar) bindings[11]
            );
        // These views were located by their binding tags, so each tag is cleared once the view has
        // its field.
        this.flDarkMode.setTag(null);
        this.flFlash.setTag(null);
        this.flShutter.setTag(null);
        this.flSwitch.setTag(null);
        this.flTemplate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 1);
        // Without this call the flags would keep their all-ones start value, but invalidateAll
        // replaces it with 0x2 and schedules the first pass that wires the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping the all-ones start value. 0x2 is the only
                // flag executeBindings checks before attaching listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a pending view-model change alone (0x1) also reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the variable id this binding uses for the view model, the same id sent to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set, so a new view model does not reattach listeners. The callbacks read
            // mViewModel at tap time, so they pick up the new value without rebinding.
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
            // Taking a snapshot and clearing it under the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            this.flDarkMode.setOnClickListener(mCallback7);
            // The wiring follows the source ids: flDarkMode uses id 4, flFlash 3, flShutter 1,
            // flSwitch 2 and flTemplate 5.
            this.flFlash.setOnClickListener(mCallback6);
            this.flShutter.setOnClickListener(mCallback4);
            this.flSwitch.setOnClickListener(mCallback5);
            this.flTemplate.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, every tap is ignored, and nothing is queued for later.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Example: tapping flFlash fires mCallback6 with id 3, which reaches onClickFlash. An
            // id outside 1 to 5 matches no case and does nothing.
            switch(sourceId) {
                case 1: {
                    // viewModel
                    com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel viewModel1 = mViewModel;
                    // viewModel != null
                    boolean viewModel1JavaLangObjectNull = false;



                    // mViewModel is read again here and null-checked again; if it has become null,
                    // the tap does nothing.
                    viewModel1JavaLangObjectNull = (viewModel1) != (null);
                    if (viewModel1JavaLangObjectNull) {


                        viewModel1.onClickShutter();
                    }
                    break;
                }
                case 2: {
                    // viewModel
                    com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel viewModel1 = mViewModel;
                    // viewModel != null
                    boolean viewModel1JavaLangObjectNull = false;



                    viewModel1JavaLangObjectNull = (viewModel1) != (null);
                    if (viewModel1JavaLangObjectNull) {


                        viewModel1.onClickSwitchCamera();
                    }
                    break;
                }
                case 3: {
                    // viewModel
                    com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel viewModel1 = mViewModel;
                    // viewModel != null
                    boolean viewModel1JavaLangObjectNull = false;



                    viewModel1JavaLangObjectNull = (viewModel1) != (null);
                    if (viewModel1JavaLangObjectNull) {


                        viewModel1.onClickFlash();
                    }
                    break;
                }
                case 4: {
                    // viewModel
                    com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel viewModel1 = mViewModel;
                    // viewModel != null
                    boolean viewModel1JavaLangObjectNull = false;



                    viewModel1JavaLangObjectNull = (viewModel1) != (null);
                    if (viewModel1JavaLangObjectNull) {


                        viewModel1.onClickDarkMode();
                    }
                    break;
                }
                case 5: {
                    // viewModel
                    com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel viewModel1 = mViewModel;
                    // viewModel != null
                    boolean viewModel1JavaLangObjectNull = false;



                    viewModel1JavaLangObjectNull = (viewModel1) != (null);
                    if (viewModel1JavaLangObjectNull) {


                        viewModel1.onClickTemplate();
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
