/*
 * Concrete binding for activity_timestamp_share: it finds the layout's views, wires six clickable
 * views to TimeStampShareViewModel and tracks pending work in a bit mask. The constructor maps the
 * view tree into a 12-slot array, hands the typed views to the base class, builds one
 * OnClickListener per clickable view keyed by a source id from 1 to 6, and calls invalidateAll.
 * executeBindings then attaches those listeners. Every click returns through
 * _internalCallbackOnClick, which reads the current view model at click time and calls its handler
 * only when one is set.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityTimestampShareBindingImpl extends ActivityTimestampShareBinding implements com.dalrenex.timetable2.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives slots 7 to 11 to the views that have ids but no click wiring. Slots 0 to 6 hold the root
   * and the six clickable views, matching the casts in the private constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.clActionBar, 7);
    sViewsWithIds.put(R.id.tvTitle, 8);
    sViewsWithIds.put(R.id.clTemplate, 9);
    sViewsWithIds.put(R.id.ivShareImage, 10);
    sViewsWithIds.put(R.id.tvTitleSns, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * One listener per clickable view. The number in each field name differs from the source id it
   * is built with; for example, mCallback14 carries id 6 and is set on ivEtc.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback14;
  @Nullable
  private final android.view.View.OnClickListener mCallback12;
  @Nullable
  private final android.view.View.OnClickListener mCallback13;
  @Nullable
  private final android.view.View.OnClickListener mCallback10;
  @Nullable
  private final android.view.View.OnClickListener mCallback11;
  @Nullable
  private final android.view.View.OnClickListener mCallback9;

  public ActivityTimestampShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the size of the bindings array, slots 0 through 11, as used by sViewsWithIds and the
    // casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityTimestampShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because no observable fields are watched, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      );
    // mapBindings has already found these views, so their tags are reset to null. setRootTag then
    // ties the root view to this binding.
    this.ivBack.setTag(null);
    this.ivEtc.setTag(null);
    this.ivFacebook.setTag(null);
    this.ivInstagram.setTag(null);
    this.ivKakao.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvConfirm.setTag(null);
    setRootTag(root);
    // listeners
    mCallback14 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 6);
    mCallback12 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 4);
    mCallback13 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 5);
    mCallback10 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 2);
    mCallback11 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 3);
    mCallback9 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 1);
    // Sets flag 0x2 and requests a rebind, so the listeners are attached on the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, which drops a pending 0x1 flag; executeBindings acts only on
        // 0x2, so nothing is lost.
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
    // 42 is the only variable id this binding accepts, and it is the same id setViewModel passes
    // to notifyPropertyChanged. Any other id returns false so the caller knows the value was not
    // applied.
    if (42 == variableId) {
      setViewModel((com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel ViewModel) {
    // Click handlers read mViewModel on every click, so a new view model takes effect at once
    // without reattaching listeners.
    this.mViewModel = ViewModel;
    synchronized(this) {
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
      // Copies and clears the flags under the lock, so a change that arrives during this pass is
      // kept for the next one. For example, after the constructor dirtyFlags is 0x2 and the
      // listeners are set; a later setViewModel alone gives 0x1 and nothing is reattached.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel viewModel = mViewModel;
    // Only the full-rebind bit attaches listeners; flag 0x1 from setViewModel does not enter this
    // block.
    if ((dirtyFlags & 0x2L) != 0) {
      this.ivBack.setOnClickListener(mCallback9);
      this.ivEtc.setOnClickListener(mCallback14);
      this.ivFacebook.setOnClickListener(mCallback12);
      this.ivInstagram.setOnClickListener(mCallback11);
      this.ivKakao.setOnClickListener(mCallback13);
      this.tvConfirm.setOnClickListener(mCallback10);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Source ids map to actions: 1 is back, 2 saves the image, and 3 to 6 share with
    // SNS_INSTAGRAM, SNS_FACEBOOK, SNS_KAKAO and SNS_ETC respectively. An unknown id falls through
    // and does nothing.
    switch(sourceId) {
      case 6: {
        // Reads the field once into a local, so the null check and the call use the same
        // reference; with no view model the click is ignored. The other cases follow the same
        // pattern.
        com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickImageShare(com.dalrenex.timetable2.v2.utils.ShareUtils.SNSType.SNS_ETC);
        }
        break;
      }
      case 4: {
        com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickImageShare(com.dalrenex.timetable2.v2.utils.ShareUtils.SNSType.SNS_FACEBOOK);
        }
        break;
      }
      case 5: {
        com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickImageShare(com.dalrenex.timetable2.v2.utils.ShareUtils.SNSType.SNS_KAKAO);
        }
        break;
      }
      case 2: {
        com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickImageSave();
        }
        break;
      }
      case 3: {
        com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickImageShare(com.dalrenex.timetable2.v2.utils.ShareUtils.SNSType.SNS_INSTAGRAM);
        }
        break;
      }
      case 1: {
        com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickBack();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): full rebind (listener setup)
    flag mapping end*/
}
