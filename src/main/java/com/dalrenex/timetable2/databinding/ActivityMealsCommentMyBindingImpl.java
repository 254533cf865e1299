package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * The layout activity_meals_comment_my declares no binding variables, so binding only clears the dirty flag.
 */
public class ActivityMealsCommentMyBindingImpl extends ActivityMealsCommentMyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ctMain, 1);
    sViewsWithIds.put(R.id.ibBack, 2);
    sViewsWithIds.put(R.id.llMyArchive, 3);
    sViewsWithIds.put(R.id.llMyComment, 4);
    sViewsWithIds.put(R.id.llMyReply, 5);
    sViewsWithIds.put(R.id.llNoHaveArchive, 6);
    sViewsWithIds.put(R.id.llNoHaveComment, 7);
    sViewsWithIds.put(R.id.llNoHaveReply, 8);
    sViewsWithIds.put(R.id.llTab, 9);
    sViewsWithIds.put(R.id.rvArchive, 10);
    sViewsWithIds.put(R.id.rvPost, 11);
    sViewsWithIds.put(R.id.rvReply, 12);
    sViewsWithIds.put(R.id.tvMyArchive, 13);
    sViewsWithIds.put(R.id.tvMyArchiveCount, 14);
    sViewsWithIds.put(R.id.tvMyComment, 15);
    sViewsWithIds.put(R.id.tvMyCommentCount, 16);
    sViewsWithIds.put(R.id.tvMyReply, 17);
    sViewsWithIds.put(R.id.tvMyReplyCount, 18);
    sViewsWithIds.put(R.id.tvWriteArchive, 19);
    sViewsWithIds.put(R.id.tvWriteComment, 20);
    sViewsWithIds.put(R.id.tvWriteReply, 21);
    sViewsWithIds.put(R.id.viewMyArchive, 22);
    sViewsWithIds.put(R.id.viewMyComment, 23);
    sViewsWithIds.put(R.id.viewMyReply, 24);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMealsCommentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ActivityMealsCommentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[23]
        , (android.view.View) bindings[24]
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
