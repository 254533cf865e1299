/*
 * Rotates a page's view linearly from the in angle to the out angle as the absolute paging
 * progress goes from 0 to 1.
 */
package com.valvidor.sparklemotion.animations;

import android.view.View;

import com.valvidor.sparklemotion.Animation;
import com.valvidor.sparklemotion.Page;

/*
 * Animation that animates rotational transition between two pages.
 */
public class RotationAnimation extends Animation {

  private final float mInRotation;
  private final float mOutRotation;

  public RotationAnimation(Page displayedPage, float inRotation, float outRotation) {
    super(displayedPage);
    mInRotation = inRotation;
    mOutRotation = outRotation;
  }

  @Override public void onAnimate(View view, float progress, float time) {
    // Example: in 0, out 90, progress -0.5 gives 0 + 0.5 * 90 = 45 degrees; both swipe directions
    // rotate the same way.
    float targetRotation = mInRotation + Math.abs(progress) * (mOutRotation - mInRotation);
    view.setRotation(targetRotation);
  }
}
