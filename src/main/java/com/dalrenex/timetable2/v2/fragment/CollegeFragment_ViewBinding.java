/*
 * Connects CollegeFragment's four annotated fields to views found in the inflated layout. The
 * constructor fails if any id is missing or has the wrong view type. unbind nulls the fields
 * again, and it may be called only once.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrenex.Timetable2.R;

public class CollegeFragment_ViewBinding implements Unbinder {
  private CollegeFragment target;

  @UiThread
  public CollegeFragment_ViewBinding(CollegeFragment target, View source) {
    this.target = target;

    // The string names the field so that a failed lookup reports which binding broke.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleView'", TextView.class);
    target.backButton = Utils.findRequiredView(source, R.id.button_back, "field 'backButton'");
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.txt_title_sub, "field 'subtitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleView = null;
    target.backButton = null;
    target.subtitleView = null;
  }
}
