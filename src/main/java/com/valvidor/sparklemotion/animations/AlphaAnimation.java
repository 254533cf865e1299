/*
 * Fades a page's view by moving alpha linearly from the in value to the out value as the absolute
 * paging progress goes from 0 to 1.
 */
package com.valvidor.sparklemotion.animations;

import android.view.View;

import com.valvidor.sparklemotion.Animation;
import com.valvidor.sparklemotion.Page;

/*
 * Perform alpha transition animation between two pages.
 */
public class AlphaAnimation extends Animation {

  private float mInAlpha;
  private float mOutAlpha;

  public AlphaAnimation(Page displayedPage, float inAlpha, float outAlpha) {
    super(displayedPage);
    mInAlpha = inAlpha;
    mOutAlpha = outAlpha;
  }

  @Override public void onAnimate(View view, float progress, float time) {
    // Example: in 1, out 0, progress -0.25 gives 1 + 0.25 * (0 - 1) = 0.75; the sign is dropped.
    float targetAlpha = mInAlpha + Math.abs(progress) * (mOutAlpha - mInAlpha);
    view.setAlpha(targetAlpha);
  }
}
