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
 * The layout activity_meals_comment_reply declares no binding variables, so binding only clears the dirty flag.
 */
public class ActivityMealsCommentReplyBindingImpl extends ActivityMealsCommentReplyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.swContent, 3);
    sViewsWithIds.put(R.id.rvContent, 4);
    sViewsWithIds.put(R.id.llLike, 5);
    sViewsWithIds.put(R.id.ivLike, 6);
    sViewsWithIds.put(R.id.tvLikeCnt, 7);
    sViewsWithIds.put(R.id.llReplyCnt, 8);
    sViewsWithIds.put(R.id.tvReplyCnt, 9);
    sViewsWithIds.put(R.id.llArchive, 10);
    sViewsWithIds.put(R.id.ivArchived, 11);
    sViewsWithIds.put(R.id.tvCommentWrite, 12);
    sViewsWithIds.put(R.id.ctNetwork, 13);
    sViewsWithIds.put(R.id.tvRetry, 14);
    sViewsWithIds.put(R.id.fab, 15);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMealsCommentReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityMealsCommentReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[2]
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
