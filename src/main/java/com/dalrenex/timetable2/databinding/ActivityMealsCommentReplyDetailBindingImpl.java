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
 * The layout activity_meals_comment_reply_detail declares no binding variables, so binding only clears the dirty flag.
 */
public class ActivityMealsCommentReplyDetailBindingImpl extends ActivityMealsCommentReplyDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.llReplyCnt, 2);
    sViewsWithIds.put(R.id.tvReplyCnt, 3);
    sViewsWithIds.put(R.id.swContent, 4);
    sViewsWithIds.put(R.id.rvContent, 5);
    sViewsWithIds.put(R.id.ctReplyHeader, 6);
    sViewsWithIds.put(R.id.ctSelectMention, 7);
    sViewsWithIds.put(R.id.llSelectMention, 8);
    sViewsWithIds.put(R.id.tvSelectMention, 9);
    sViewsWithIds.put(R.id.ctSelectImage, 10);
    sViewsWithIds.put(R.id.ivSelectImage, 11);
    sViewsWithIds.put(R.id.ivImageClose, 12);
    sViewsWithIds.put(R.id.ivSelectPicture, 13);
    sViewsWithIds.put(R.id.etComment, 14);
    sViewsWithIds.put(R.id.tvInput, 15);
    sViewsWithIds.put(R.id.ctNetwork, 16);
    sViewsWithIds.put(R.id.tvRetry, 17);
    sViewsWithIds.put(R.id.fab, 18);
    sViewsWithIds.put(R.id.ctComment, 19);
    sViewsWithIds.put(R.id.tvHeaderReplyCategory, 20);
    sViewsWithIds.put(R.id.tvHeaderReplyContent, 21);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMealsCommentReplyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private ActivityMealsCommentReplyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.EditText) bindings[14]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[18]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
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
