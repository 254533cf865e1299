/*
 * Gives typed access to the 24 views of the activity_meals_comment_my layout and static factories
 * to inflate that layout or bind an already inflated view. Besides the root ConstraintLayout, an
 * ImageView and a tab container, the views come in three parallel sets named for archive, comment
 * and reply. Each set has two LinearLayouts, a RecyclerView, three TextViews and a View. Inflate
 * overloads end in inflateInternal and bind overloads in the base bind, all with
 * R.layout.activity_meals_comment_my. The short forms pass DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ActivityMealsCommentMyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final LinearLayout llMyArchive;

  @NonNull
  public final LinearLayout llMyComment;

  @NonNull
  public final LinearLayout llMyReply;

  @NonNull
  public final LinearLayout llNoHaveArchive;

  @NonNull
  public final LinearLayout llNoHaveComment;

  @NonNull
  public final LinearLayout llNoHaveReply;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView rvArchive;

  /**
   * The list of the comment set is named rvPost, not after its set as rvArchive and rvReply are.
   */
  @NonNull
  public final RecyclerView rvPost;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvMyArchive;

  @NonNull
  public final TextView tvMyArchiveCount;

  @NonNull
  public final TextView tvMyComment;

  @NonNull
  public final TextView tvMyCommentCount;

  @NonNull
  public final TextView tvMyReply;

  @NonNull
  public final TextView tvMyReplyCount;

  @NonNull
  public final TextView tvWriteArchive;

  @NonNull
  public final TextView tvWriteComment;

  @NonNull
  public final TextView tvWriteReply;

  @NonNull
  public final View viewMyArchive;

  @NonNull
  public final View viewMyComment;

  @NonNull
  public final View viewMyReply;

  /**
   * Takes all 24 views in alphabetical order of field name, and a subclass must follow that order
   * exactly; a swapped pair of views of the same type, such as two TextViews, would still compile
   * but land in the wrong fields.
   */
  protected ActivityMealsCommentMyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctMain, ImageView ibBack, LinearLayout llMyArchive,
      LinearLayout llMyComment, LinearLayout llMyReply, LinearLayout llNoHaveArchive,
      LinearLayout llNoHaveComment, LinearLayout llNoHaveReply, LinearLayout llTab,
      RecyclerView rvArchive, RecyclerView rvPost, RecyclerView rvReply, TextView tvMyArchive,
      TextView tvMyArchiveCount, TextView tvMyComment, TextView tvMyCommentCount, TextView tvMyReply,
      TextView tvMyReplyCount, TextView tvWriteArchive, TextView tvWriteComment, TextView tvWriteReply,
      View viewMyArchive, View viewMyComment, View viewMyReply) {
    // The base constructor receives the component, root and local field count before any field
    // here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.ibBack = ibBack;
    this.llMyArchive = llMyArchive;
    this.llMyComment = llMyComment;
    this.llMyReply = llMyReply;
    this.llNoHaveArchive = llNoHaveArchive;
    this.llNoHaveComment = llNoHaveComment;
    this.llNoHaveReply = llNoHaveReply;
    this.llTab = llTab;
    this.rvArchive = rvArchive;
    this.rvPost = rvPost;
    this.rvReply = rvReply;
    this.tvMyArchive = tvMyArchive;
    this.tvMyArchiveCount = tvMyArchiveCount;
    this.tvMyComment = tvMyComment;
    this.tvMyCommentCount = tvMyCommentCount;
    this.tvMyReply = tvMyReply;
    this.tvMyReplyCount = tvMyReplyCount;
    this.tvWriteArchive = tvWriteArchive;
    this.tvWriteComment = tvWriteComment;
    this.tvWriteReply = tvWriteReply;
    this.viewMyArchive = viewMyArchive;
    this.viewMyComment = viewMyComment;
    this.viewMyReply = viewMyReply;
  }

  /**
   * attachToRoot true adds the inflated root to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityMealsCommentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMealsCommentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload still does the work for the three-argument form; component may be
    // null.
    return ViewDataBinding.<ActivityMealsCommentMyBinding>inflateInternal(inflater, R.layout.activity_meals_comment_my, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealsCommentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMealsCommentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the root view stands alone.
    return ViewDataBinding.<ActivityMealsCommentMyBinding>inflateInternal(inflater, R.layout.activity_meals_comment_my, null, false, component);
  }

  public static ActivityMealsCommentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMealsCommentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the untyped base bind is cast to this class.
    return (ActivityMealsCommentMyBinding)bind(component, view, R.layout.activity_meals_comment_my);
  }
}
