/*
 * Moves a page's view along a Path, placing it at the point lying the absolute progress times the
 * path's total length along it.
 */
package com.valvidor.sparklemotion.animations;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import com.valvidor.sparklemotion.Animation;
import com.valvidor.sparklemotion.Page;

public class PathAnimation extends Animation {

  private final PathMeasure mPathMeasure;
  private final boolean mAbsolute;

  public PathAnimation(Page displayedPage, Path path, boolean absolute) {
    super(displayedPage);
    // With forceClosed false, the length is measured on the path as drawn, without a closing
    // segment.
    mPathMeasure = new PathMeasure(path, false);
    mAbsolute = absolute;
  }

  @Override public void onAnimate(View view, float progress, float time) {
    // When absolute is true, time is added to the path's x coordinate; otherwise the path's x is
    // used directly as the translation.
    final float xStart = mAbsolute ? time : 0f;
    final float fraction = Math.abs(progress);
    final float[] coords = new float[2];
    mPathMeasure.getPosTan(mPathMeasure.getLength() * fraction, coords, null);
    view.setTranslationX(xStart + coords[0]);
    view.setTranslationY(coords[1]);
  }
}
