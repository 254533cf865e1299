package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;

/**
 * The layout activity_meals_comment_reply_list declares no binding variables, so binding only clears the dirty flag.
 */
public class ActivityMealsCommentReplyListBindingImpl extends ActivityMealsCommentReplyListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvReplyCnt, 2);
    sViewsWithIds.put(R.id.ctReplyHeader, 3);
    sViewsWithIds.put(R.id.tvHeaderReplyCategory, 4);
    sViewsWithIds.put(R.id.tvHeaderReplyContent, 5);
    sViewsWithIds.put(R.id.swContent, 6);
    sViewsWithIds.put(R.id.rvContent, 7);
    sViewsWithIds.put(R.id.ctComment, 8);
    sViewsWithIds.put(R.id.ctSelectImage, 9);
    sViewsWithIds.put(R.id.ivSelectImage, 10);
    sViewsWithIds.put(R.id.ivImageClose, 11);
    sViewsWithIds.put(R.id.ivSelectPicture, 12);
    sViewsWithIds.put(R.id.etComment, 13);
    sViewsWithIds.put(R.id.tvInput, 14);
    sViewsWithIds.put(R.id.ctNetwork, 15);
    sViewsWithIds.put(R.id.tvRetry, 16);
    sViewsWithIds.put(R.id.fab, 17);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMealsCommentReplyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivityMealsCommentReplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.EditText) bindings[13]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[16]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
