/*
 * Holds typed, non-null references to the views of the dialog_gamble_fail layout and offers static
 * factories that either inflate that layout or wrap an already inflated view. Each inflate
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and then
 * reaches ViewDataBinding.inflateInternal, while bind goes through ViewDataBinding.bind with the
 * same layout id. The view fields are final and are assigned once in the constructor, so a
 * subclass must supply every view when it calls super.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogGambleFailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnGotoInviteFriends;

  @NonNull
  public final LinearLayout btnGotoInviteFriendsRed;

  @NonNull
  public final ImageView failCloseButton;

  @NonNull
  public final ConstraintLayout failForm;

  @NonNull
  public final ImageView failGoodsImage;

  @NonNull
  public final ImageView failText;

  @NonNull
  public final TextView failTime;

  @NonNull
  public final LinearLayout failTimeForm;

  @NonNull
  public final TextView failedText;

  @NonNull
  public final ImageView icRetry;

  @NonNull
  public final TextView invite1;

  @NonNull
  public final TextView invite1Red;

  @NonNull
  public final ImageView invite2;

  @NonNull
  public final ImageView invite2Red;

  @NonNull
  public final TextView invite3;

  @NonNull
  public final TextView invite3Red;

  @NonNull
  public final RelativeLayout retryButton;

  @NonNull
  public final TextView txtRetry;

  /**
   * Passes the binding component, the root and the count of observed local fields to
   * ViewDataBinding, then stores the views in the order listed. A subclass call must match that
   * order exactly, because several neighbouring parameters share a type and a swapped pair would
   * still compile.
   */
  protected DialogGambleFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnGotoInviteFriends, LinearLayout btnGotoInviteFriendsRed,
      ImageView failCloseButton, ConstraintLayout failForm, ImageView failGoodsImage,
      ImageView failText, TextView failTime, LinearLayout failTimeForm, TextView failedText,
      ImageView icRetry, TextView invite1, TextView invite1Red, ImageView invite2,
      ImageView invite2Red, TextView invite3, TextView invite3Red, RelativeLayout retryButton,
      TextView txtRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotoInviteFriends = btnGotoInviteFriends;
    this.btnGotoInviteFriendsRed = btnGotoInviteFriendsRed;
    this.failCloseButton = failCloseButton;
    this.failForm = failForm;
    this.failGoodsImage = failGoodsImage;
    this.failText = failText;
    this.failTime = failTime;
    this.failTimeForm = failTimeForm;
    this.failedText = failedText;
    this.icRetry = icRetry;
    this.invite1 = invite1;
    this.invite1Red = invite1Red;
    this.invite2 = invite2;
    this.invite2Red = invite2Red;
    this.invite3 = invite3;
    this.invite3Red = invite3Red;
    this.retryButton = retryButton;
    this.txtRetry = txtRetry;
  }

  @NonNull
  public static DialogGambleFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call, so a component set later through
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGambleFailBinding>inflateInternal(inflater, R.layout.dialog_gamble_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGambleFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<DialogGambleFailBinding>inflateInternal(inflater, R.layout.dialog_gamble_fail, null, false, component);
  }

  public static DialogGambleFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGambleFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of dialog_gamble_fail, because ViewDataBinding.bind
    // chooses the binding class from the layout id passed here.
    return (DialogGambleFailBinding)bind(component, view, R.layout.dialog_gamble_fail);
  }
}
