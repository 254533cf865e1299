/*
 * Gives typed access to the five views of the item_card_background layout. It also has static
 * factories that inflate that layout or attach to a view already inflated from it. Every factory
 * ends in the data binding library's inflateInternal or bind with R.layout.item_card_background,
 * so the library builds the concrete binding for that layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemCardBackgroundBinding extends ViewDataBinding {
  public final CardView backgroundCard;

  public final ImageView backgroundImage;

  public final FrameLayout imageFrame;

  public final TextView imageUrl;

  public final LinearLayout mygallery;

  /**
   * Only subclasses call this. They pass views pulled from the mapped view tree, in this parameter
   * order, and the superclass keeps the component, the root and the count of observed local
   * fields.
   */
  protected ItemCardBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView backgroundCard, ImageView backgroundImage, FrameLayout imageFrame, TextView imageUrl,
      LinearLayout mygallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundCard = backgroundCard;
    this.backgroundImage = backgroundImage;
    this.imageFrame = imageFrame;
    this.imageUrl = imageUrl;
    this.mygallery = mygallery;
  }

  public static ItemCardBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself; with true the view is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCardBackgroundBinding>inflateInternal(inflater, R.layout.item_card_background, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the view comes back detached and is not
   * measured against any parent's layout params.
   */
  public static ItemCardBackgroundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardBackgroundBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemCardBackgroundBinding>inflateInternal(inflater, R.layout.item_card_background, null, false, component);
  }

  /**
   * The cast assumes view is the root of an inflated item_card_background layout, so the library
   * hands back the binding for that layout.
   */
  public static ItemCardBackgroundBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardBackgroundBinding bind(View view, Object component) {
    return (ItemCardBackgroundBinding)bind(component, view, R.layout.item_card_background);
  }
}
