/*
 * Exposes the eighteen views of the activity_gamble layout through final, non-null fields, and
 * provides static factories to inflate that layout or bind to an already inflated root. Overloads
 * without a component fetch DataBindingUtil's default component and forward to deprecated
 * overloads. Those call ViewDataBinding with R.layout.activity_gamble and return the binding cast
 * to this type. The class is abstract and does no binding work itself: its protected constructor
 * only stores the views a concrete subclass maps from the inflated tree, so all rebind behaviour
 * lives in that subclass.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

public abstract class ActivityGambleBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableNumber;

  @NonNull
  public final LinearLayout availableNumberForm;

  @NonNull
  public final ConstraintLayout currentState;

  @NonNull
  public final ImageView gambleButtonForm1;

  @NonNull
  public final ImageView gambleButtonForm2;

  @NonNull
  public final TextView gambleButtonText;

  @NonNull
  public final TextView gambleTimeTxt;

  @NonNull
  public final ImageView goodsIcon;

  @NonNull
  public final FrameLayout layoutGambleBtn;

  @NonNull
  public final TextView millisSecondsTime;

  @NonNull
  public final TextView secondsTime;

  @NonNull
  public final TextView stopwatchTimes;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtGamble;

  /**
   * The bottom banner is typed as the app's MediationAdsBannerView, so it can be passed wherever
   * that class is expected without a cast.
   */
  @NonNull
  public final MediationAdsBannerView viewBottomBanner;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView winnerNumber;

  @NonNull
  public final LinearLayout winnerProfile;

  /**
   * Arguments arrive in field order and are stored without checks. _localFieldCount goes straight
   * to ViewDataBinding and tells it how many observable local fields the subclass tracks.
   */
  protected ActivityGambleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availableNumber, LinearLayout availableNumberForm,
      ConstraintLayout currentState, ImageView gambleButtonForm1, ImageView gambleButtonForm2,
      TextView gambleButtonText, TextView gambleTimeTxt, ImageView goodsIcon,
      FrameLayout layoutGambleBtn, TextView millisSecondsTime, TextView secondsTime,
      TextView stopwatchTimes, TextView textView2, TextView txtGamble,
      MediationAdsBannerView viewBottomBanner, View viewLine, TextView winnerNumber,
      LinearLayout winnerProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableNumber = availableNumber;
    this.availableNumberForm = availableNumberForm;
    this.currentState = currentState;
    this.gambleButtonForm1 = gambleButtonForm1;
    this.gambleButtonForm2 = gambleButtonForm2;
    this.gambleButtonText = gambleButtonText;
    this.gambleTimeTxt = gambleTimeTxt;
    this.goodsIcon = goodsIcon;
    this.layoutGambleBtn = layoutGambleBtn;
    this.millisSecondsTime = millisSecondsTime;
    this.secondsTime = secondsTime;
    this.stopwatchTimes = stopwatchTimes;
    this.textView2 = textView2;
    this.txtGamble = txtGamble;
    this.viewBottomBanner = viewBottomBanner;
    this.viewLine = viewLine;
    this.winnerNumber = winnerNumber;
    this.winnerProfile = winnerProfile;
  }

  @NonNull
  public static ActivityGambleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGambleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form lets a caller pass a specific binding component instead of the default
    // one.
    return ViewDataBinding.<ActivityGambleBinding>inflateInternal(inflater, R.layout.activity_gamble, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGambleBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the returned view is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGambleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGambleBinding>inflateInternal(inflater, R.layout.activity_gamble, null, false, component);
  }

  public static ActivityGambleBinding bind(@NonNull View view) {
    // The view must be the root inflated from activity_gamble, since the lookup uses that layout
    // id and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGambleBinding bind(@NonNull View view, @Nullable Object component) {
    // Deprecated like the four-argument inflate; it serves callers that supply their own binding
    // component.
    return (ActivityGambleBinding)bind(component, view, R.layout.activity_gamble);
  }
}
