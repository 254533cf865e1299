/*
 * Holds typed references to the views of the dialog_todo_add layout, so dialog code can reach the
 * close button, the text input, the eight Color circles with their check images, the D-day and
 * top-fix check boxes and the complete, delete and edit rows without looking them up by id. The
 * static inflate overloads build the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view tree that already exists. Either way the concrete subclass hands every
 * view to the protected constructor, which stores them in final fields. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms
 * that take one.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so callers get instances only through inflate or bind, which return the concrete
 * subclass built for R.layout.dialog_todo_add.
 */
public abstract class DialogTodoAddBinding extends ViewDataBinding {
  @NonNull
  public final View dialogTodoBG;

  @NonNull
  public final View dialogTodoBottomLineView;

  @NonNull
  public final ImageButton dialogTodoCloseButton;

  /**
   * Each CircleImageView Color field pairs with an ImageView of the same suffix plus
   * CheckImageView, giving eight pairs; the circle and its check image are separate views, so
   * changing one leaves the other as it was.
   */
  @NonNull
  public final CircleImageView dialogTodoColor29bc78;

  @NonNull
  public final ImageView dialogTodoColor29bc78CheckImageView;

  @NonNull
  public final CircleImageView dialogTodoColor35a7f0;

  @NonNull
  public final ImageView dialogTodoColor35a7f0CheckImageView;

  @NonNull
  public final CircleImageView dialogTodoColor4ed2c2;

  @NonNull
  public final ImageView dialogTodoColor4ed2c2CheckImageView;

  @NonNull
  public final CircleImageView dialogTodoColor666666;

  @NonNull
  public final ImageView dialogTodoColor666666CheckImageView;

  @NonNull
  public final CircleImageView dialogTodoColor8788fe;

  @NonNull
  public final ImageView dialogTodoColor8788feCheckImageView;

  @NonNull
  public final LinearLayout dialogTodoColorLayout;

  @NonNull
  public final CircleImageView dialogTodoColoraf32a8;

  @NonNull
  public final ImageView dialogTodoColoraf32a8CheckImageView;

  @NonNull
  public final CircleImageView dialogTodoColorfa4a85;

  @NonNull
  public final ImageView dialogTodoColorfa4a85CheckImageView;

  @NonNull
  public final CircleImageView dialogTodoColorff8700;

  @NonNull
  public final ImageView dialogTodoColorff8700CheckImageView;

  @NonNull
  public final ImageButton dialogTodoCompleteImageButton;

  @NonNull
  public final LinearLayout dialogTodoCompleteLayout;

  @NonNull
  public final TextView dialogTodoCompleteTextView;

  @NonNull
  public final CheckBox dialogTodoDdayCheckBox;

  @NonNull
  public final LinearLayout dialogTodoDdayLayout;

  @NonNull
  public final TextView dialogTodoDdaySelectedTextView;

  @NonNull
  public final LinearLayout dialogTodoDeleteButtonLayout;

  @NonNull
  public final LinearLayout dialogTodoEditButtonLayout;

  @NonNull
  public final ImageButton dialogTodoEditImageButton;

  @NonNull
  public final LinearLayout dialogTodoEditLayout;

  @NonNull
  public final EditText dialogTodoEditText;

  @NonNull
  public final TextView dialogTodoEditTextView;

  /**
   * dialogTodoLayout is the root of the layout: the subclass fills it from slot 0 of its bindings
   * array, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout dialogTodoLayout;

  @NonNull
  public final CheckBox dialogTodoTopFixCheckBox;

  @NonNull
  public final LinearLayout dialogTodoTopFixLayout;

  @NonNull
  public final View dialogTodoTopLineView;

  /**
   * Views arrive by position, so this parameter order must match the casts the subclass passes;
   * swapping two parameters of the same type, such as two ImageView, would still compile but wire
   * the wrong views. _localFieldCount is the number of observable fields watched, which the
   * subclass passes as zero.
   */
  protected DialogTodoAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogTodoBG, View dialogTodoBottomLineView, ImageButton dialogTodoCloseButton,
      CircleImageView dialogTodoColor29bc78, ImageView dialogTodoColor29bc78CheckImageView,
      CircleImageView dialogTodoColor35a7f0, ImageView dialogTodoColor35a7f0CheckImageView,
      CircleImageView dialogTodoColor4ed2c2, ImageView dialogTodoColor4ed2c2CheckImageView,
      CircleImageView dialogTodoColor666666, ImageView dialogTodoColor666666CheckImageView,
      CircleImageView dialogTodoColor8788fe, ImageView dialogTodoColor8788feCheckImageView,
      LinearLayout dialogTodoColorLayout, CircleImageView dialogTodoColoraf32a8,
      ImageView dialogTodoColoraf32a8CheckImageView, CircleImageView dialogTodoColorfa4a85,
      ImageView dialogTodoColorfa4a85CheckImageView, CircleImageView dialogTodoColorff8700,
      ImageView dialogTodoColorff8700CheckImageView, ImageButton dialogTodoCompleteImageButton,
      LinearLayout dialogTodoCompleteLayout, TextView dialogTodoCompleteTextView,
      CheckBox dialogTodoDdayCheckBox, LinearLayout dialogTodoDdayLayout,
      TextView dialogTodoDdaySelectedTextView, LinearLayout dialogTodoDeleteButtonLayout,
      LinearLayout dialogTodoEditButtonLayout, ImageButton dialogTodoEditImageButton,
      LinearLayout dialogTodoEditLayout, EditText dialogTodoEditText, TextView dialogTodoEditTextView,
      ConstraintLayout dialogTodoLayout, CheckBox dialogTodoTopFixCheckBox,
      LinearLayout dialogTodoTopFixLayout, View dialogTodoTopLineView) {
    // super must run first; it records the root view and component before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTodoBG = dialogTodoBG;
    this.dialogTodoBottomLineView = dialogTodoBottomLineView;
    this.dialogTodoCloseButton = dialogTodoCloseButton;
    this.dialogTodoColor29bc78 = dialogTodoColor29bc78;
    this.dialogTodoColor29bc78CheckImageView = dialogTodoColor29bc78CheckImageView;
    this.dialogTodoColor35a7f0 = dialogTodoColor35a7f0;
    this.dialogTodoColor35a7f0CheckImageView = dialogTodoColor35a7f0CheckImageView;
    this.dialogTodoColor4ed2c2 = dialogTodoColor4ed2c2;
    this.dialogTodoColor4ed2c2CheckImageView = dialogTodoColor4ed2c2CheckImageView;
    this.dialogTodoColor666666 = dialogTodoColor666666;
    this.dialogTodoColor666666CheckImageView = dialogTodoColor666666CheckImageView;
    this.dialogTodoColor8788fe = dialogTodoColor8788fe;
    this.dialogTodoColor8788feCheckImageView = dialogTodoColor8788feCheckImageView;
    this.dialogTodoColorLayout = dialogTodoColorLayout;
    this.dialogTodoColoraf32a8 = dialogTodoColoraf32a8;
    this.dialogTodoColoraf32a8CheckImageView = dialogTodoColoraf32a8CheckImageView;
    this.dialogTodoColorfa4a85 = dialogTodoColorfa4a85;
    this.dialogTodoColorfa4a85CheckImageView = dialogTodoColorfa4a85CheckImageView;
    this.dialogTodoColorff8700 = dialogTodoColorff8700;
    this.dialogTodoColorff8700CheckImageView = dialogTodoColorff8700CheckImageView;
    this.dialogTodoCompleteImageButton = dialogTodoCompleteImageButton;
    this.dialogTodoCompleteLayout = dialogTodoCompleteLayout;
    this.dialogTodoCompleteTextView = dialogTodoCompleteTextView;
    this.dialogTodoDdayCheckBox = dialogTodoDdayCheckBox;
    this.dialogTodoDdayLayout = dialogTodoDdayLayout;
    this.dialogTodoDdaySelectedTextView = dialogTodoDdaySelectedTextView;
    this.dialogTodoDeleteButtonLayout = dialogTodoDeleteButtonLayout;
    this.dialogTodoEditButtonLayout = dialogTodoEditButtonLayout;
    this.dialogTodoEditImageButton = dialogTodoEditImageButton;
    this.dialogTodoEditLayout = dialogTodoEditLayout;
    this.dialogTodoEditText = dialogTodoEditText;
    this.dialogTodoEditTextView = dialogTodoEditTextView;
    this.dialogTodoLayout = dialogTodoLayout;
    this.dialogTodoTopFixCheckBox = dialogTodoTopFixCheckBox;
    this.dialogTodoTopFixLayout = dialogTodoTopFixLayout;
    this.dialogTodoTopLineView = dialogTodoTopLineView;
  }

  /**
   * Uses the default component; when attachToRoot is true the inflated tree is added to root, and
   * when root is non-null with attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static DialogTodoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; every inflate path ends here or at the
   * two-argument deprecated form, and both pass R.layout.dialog_todo_add so the result matches
   * this class.
   */
  @NonNull
  @Deprecated
  public static DialogTodoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTodoAddBinding>inflateInternal(inflater, R.layout.dialog_todo_add, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTodoAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the caller must add getRoot() to a window or
    // view group itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTodoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTodoAddBinding>inflateInternal(inflater, R.layout.dialog_todo_add, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from dialog_todo_add, using the default component.
   */
  public static DialogTodoAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTodoAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view passed in must be the
    // root of a dialog_todo_add tree.
    return (DialogTodoAddBinding)bind(component, view, R.layout.dialog_todo_add);
  }
}
