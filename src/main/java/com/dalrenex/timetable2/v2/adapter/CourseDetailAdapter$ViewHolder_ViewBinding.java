/*
 * Connects a CourseDetailAdapter.ViewHolder to the six TextViews of an inflated row. The
 * constructor looks each view up by id in source and stores it in the holder's field, and unbind
 * later nulls those same fields. unbind may run only once per binding object, because a second
 * call finds target already null and throws.
 */
package com.dalrenex.Timetable2.v2.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrenex.timetable2.R;

public class CourseDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null, which marks this binding as cleared.
   */
  private CourseDetailAdapter.ViewHolder target;

  @UiThread
  public CourseDetailAdapter$ViewHolder_ViewBinding(CourseDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the row layout lacks its id, so the holder never ends up
    // with a null view here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleView'", TextView.class);
    target.gradeView = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'gradeView'", TextView.class);
    target.ctypeView = Utils.findRequiredViewAsType(source, R.id.txt_ctype, "field 'ctypeView'", TextView.class);
    target.creditView = Utils.findRequiredViewAsType(source, R.id.txt_credit, "field 'creditView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'timeView'", TextView.class);
    target.instructorView = Utils.findRequiredViewAsType(source, R.id.txt_instructor, "field 'instructorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.gradeView = null;
    target.ctypeView = null;
    target.creditView = null;
    target.timeView = null;
    target.instructorView = null;
  }
}
