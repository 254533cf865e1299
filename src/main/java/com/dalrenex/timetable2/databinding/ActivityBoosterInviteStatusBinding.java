/*
 * Abstract binding for the activity_booster_invite_status layout. It holds the views with ids plus
 * incToolBar, which is a nested binding for an included top-bar layout rather than a plain view.
 * This layout declares no bindable variable, so it has no get or set model pair. inflate builds a
 * new tree and bind wraps an existing one; both end by passing
 * R.layout.activity_booster_invite_status to ViewDataBinding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ActivityBoosterInviteStatusBinding extends ViewDataBinding {
  /**
   * A child binding: its views and setters belong to the included top bar, and the subclass keeps
   * it in step with this binding.
   */
  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final LinearLayout llInviteCount;

  @NonNull
  public final RecyclerView rvInviteStatus;

  @NonNull
  public final TextView tvInviteFriendCount;

  @NonNull
  public final TextView tvInviteFriendMaxCount;

  protected ActivityBoosterInviteStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewCommonTopBarBinding incToolBar, LinearLayout llInviteCount,
      RecyclerView rvInviteStatus, TextView tvInviteFriendCount, TextView tvInviteFriendMaxCount) {
    // Stores the references exactly as passed; looking up views and wiring incToolBar to this
    // binding happen in the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.incToolBar = incToolBar;
    this.llInviteCount = llInviteCount;
    this.rvInviteStatus = rvInviteStatus;
    this.tvInviteFriendCount = tvInviteFriendCount;
    this.tvInviteFriendMaxCount = tvInviteFriendMaxCount;
  }

  @NonNull
  public static ActivityBoosterInviteStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBoosterInviteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and attachToRoot decides whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoosterInviteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoosterInviteStatusBinding>inflateInternal(inflater, R.layout.activity_booster_invite_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBoosterInviteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the single-argument inflate, but with a caller-supplied component.
    return ViewDataBinding.<ActivityBoosterInviteStatusBinding>inflateInternal(inflater, R.layout.activity_booster_invite_status, null, false, component);
  }

  public static ActivityBoosterInviteStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoosterInviteStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on that view coming from this layout.
    return (ActivityBoosterInviteStatusBinding)bind(component, view, R.layout.activity_booster_invite_status);
  }
}
