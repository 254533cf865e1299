/*
 * Inflates or binds R.layout.dialog_urgent_notice and exposes nine of its views: six TextViews, a
 * RelativeLayout, an ImageView and a LinearLayout. Instances come only from the static inflate and
 * bind methods. Those without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated variants, which pass the layout id to ViewDataBinding to inflate or
 * attach.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogUrgentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView noticeClose;

  @NonNull
  public final TextView noticeDesc;

  @NonNull
  public final TextView noticeOk;

  @NonNull
  public final RelativeLayout noticeParent;

  @NonNull
  public final ImageView noticeRemindCheck;

  @NonNull
  public final LinearLayout noticeRemindLayout;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView noticeWord;

  /**
   * Parameters arrive in field declaration order from the concrete subclass. Each is stored once
   * in a final field, so a binding always points at the same views.
   */
  protected DialogUrgentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notice, TextView noticeClose, TextView noticeDesc, TextView noticeOk,
      RelativeLayout noticeParent, ImageView noticeRemindCheck, LinearLayout noticeRemindLayout,
      TextView noticeTitle, TextView noticeWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notice = notice;
    this.noticeClose = noticeClose;
    this.noticeDesc = noticeDesc;
    this.noticeOk = noticeOk;
    this.noticeParent = noticeParent;
    this.noticeRemindCheck = noticeRemindCheck;
    this.noticeRemindLayout = noticeRemindLayout;
    this.noticeTitle = noticeTitle;
    this.noticeWord = noticeWord;
  }

  /**
   * Uses the default component, which stays null unless one was registered with DataBindingUtil.
   */
  @NonNull
  public static DialogUrgentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUrgentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates dialog_urgent_notice, adds it to root only when
    // attachToRoot is true, and returns the binding for its root view.
    return ViewDataBinding.<DialogUrgentNoticeBinding>inflateInternal(inflater, R.layout.dialog_urgent_notice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUrgentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflating with a null parent and attachToRoot false leaves the root view unattached and
   * without parent layout params.
   */
  @Deprecated
  @NonNull
  public static DialogUrgentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUrgentNoticeBinding>inflateInternal(inflater, R.layout.dialog_urgent_notice, null, false, component);
  }

  /**
   * For a view that already holds the dialog_urgent_notice hierarchy. Nothing new is inflated.
   */
  public static DialogUrgentNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUrgentNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from dialog_urgent_notice, the id passed with it.
    return (DialogUrgentNoticeBinding)bind(component, view, R.layout.dialog_urgent_notice);
  }
}
