/*
 * Binds CourseFragment's list, title and back button from the inflated layout. It also wires the
 * back button's clicks to onBackClick through a debouncing listener. The clicked view is kept in a
 * field so that unbind can detach that listener as well as null the fields, and unbind may run
 * only once.
 */
package com.dalrenex.Timetable2.v2.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrenex.Timetable2.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  private View view2131296453;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "field 'backButton' and method 'onBackClick'");
    // The view is looked up once and then cast, so one lookup serves both the field and the click
    // handler.
    target.backButton = Utils.castView(view, R.id.button_back, "field 'backButton'", ImageButton.class);
    // Kept so unbind can detach the listener even after the fragment's field has been cleared.
    view2131296453 = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not pop the
    // back stack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleView = null;
    target.backButton = null;

    // Removing the listener stops the button from holding a reference to the fragment through the
    // anonymous class.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
