/*
 * Exposes the five views of the user_logout layout as final typed fields and supplies static
 * factories that either inflate that layout or bind to a view already inflated from it. Every
 * factory ends in ViewDataBinding's inflateInternal or bind with R.layout.user_logout, which
 * creates the concrete binding whose constructor fills the fields. The overloads without a
 * component argument substitute DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

@SuppressWarnings("unchecked")
public abstract class UserLogoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView txtLogout;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its table of observed
   * fields from it; the view arguments are only stored.
   */
  protected UserLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, Button btnLogout, ConstraintLayout ctMain, RelativeLayout layoutTop,
      TextView txtLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnLogout = btnLogout;
    this.ctMain = ctMain;
    this.layoutTop = layoutTop;
    this.txtLogout = txtLogout;
  }

  @NonNull
  public static UserLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters; with
    // true, the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserLogoutBinding>inflateInternal(inflater, R.layout.user_logout, root, attachToRoot, component);
  }

  @NonNull
  public static UserLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the inflated view detached and without layout parameters
    // from any container.
    return ViewDataBinding.<UserLogoutBinding>inflateInternal(inflater, R.layout.user_logout, null, false, component);
  }

  public static UserLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserLogoutBinding)bind(component, view, R.layout.user_logout);
  }
}
