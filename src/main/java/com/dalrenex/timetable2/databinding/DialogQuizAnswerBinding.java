/*
 * Maps the dialog_quiz_answer layout to typed fields: an EditText for the answer, close and
 * warning ImageViews, and TextViews for the title, a warning message and confirm. The class is
 * abstract, so the static inflate methods or bind are how an instance is obtained, all passing the
 * layout id to the data binding library. That library builds the binding and fills the six final
 * fields. Overloads without a component substitute DataBindingUtil's default component and
 * delegate to the overload that takes one.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogQuizAnswerBinding extends ViewDataBinding {
  /**
   * etAnswer is the only editable view here, so the answer text is read from this EditText; the
   * other fields are display or click targets.
   */
  @NonNull
  public final EditText etAnswer;

  /**
   * ivAnswerWarning and tvAnswerWarning are separate views, so showing or hiding a warning means
   * changing both.
   */
  @NonNull
  public final ImageView ivAnswerWarning;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAnswerWarning;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  protected DialogQuizAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAnswer, ImageView ivAnswerWarning, ImageView ivClose, TextView tvAnswerWarning,
      TextView tvConfirm, TextView tvTitle) {
    // The root view and local field count go to ViewDataBinding first; two ImageView and three
    // TextView parameters follow, so swapping same-typed arguments would compile but bind the
    // wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAnswer = etAnswer;
    this.ivAnswerWarning = ivAnswerWarning;
    this.ivClose = ivClose;
    this.tvAnswerWarning = tvAnswerWarning;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogQuizAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuizAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes root the parent; false only borrows root's layout parameters.
    return ViewDataBinding.<DialogQuizAnswerBinding>inflateInternal(inflater, R.layout.dialog_quiz_answer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuizAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuizAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view stays detached until the caller adds it.
    return ViewDataBinding.<DialogQuizAnswerBinding>inflateInternal(inflater, R.layout.dialog_quiz_answer, null, false, component);
  }

  public static DialogQuizAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuizAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from dialog_quiz_answer; the cast converts the library's
    // ViewDataBinding result to this type.
    return (DialogQuizAnswerBinding)bind(component, view, R.layout.dialog_quiz_answer);
  }
}
