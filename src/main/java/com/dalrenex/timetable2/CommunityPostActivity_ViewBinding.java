/*
 * Binds CommunityPostActivity's progress bar, back, delete and send buttons and reply box to its
 * fields with Butter Knife, and routes delete clicks to onDeleteClick. Construction looks each
 * view up by id in the given root and throws if any is missing. unbind nulls those fields and
 * detaches the listener, and may run only once per binding.
 */
package com.dalrenex.Timetable2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommunityPostActivity_ViewBinding implements Unbinder {
  private CommunityPostActivity target;

  /**
   * Keeps the delete button so unbind can remove its click listener.
   */
  private View view2131296475;

  @UiThread
  public CommunityPostActivity_ViewBinding(CommunityPostActivity target) {
    // With no explicit root, the window's decor view is searched, since it holds the whole content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPostActivity_ViewBinding(final CommunityPostActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'backButton'", ImageButton.class);
    // Looked up as a plain View first so one reference can be cast into the field and also kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.button_delete, "field 'deleteButton'", ImageButton.class);
    view2131296475 = view;
    // The debouncing listener ignores a rapid second tap, so onDeleteClick is not run twice at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.replyEditText = Utils.findRequiredViewAsType(source, R.id.edittext_reply, "field 'replyEditText'", EditText.class);
    target.sendReplyButton = Utils.findRequiredViewAsType(source, R.id.button_send_reply, "field 'sendReplyButton'", ImageButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommunityPostActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.backButton = null;
    target.deleteButton = null;
    target.replyEditText = null;
    target.sendReplyButton = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}
