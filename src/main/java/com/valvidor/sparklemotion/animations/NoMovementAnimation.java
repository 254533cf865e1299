package com.valvidor.sparklemotion.animations;

import android.view.View;

import com.valvidor.sparklemotion.Animation;
import com.valvidor.sparklemotion.Page;

/*
 * Display the incoming page at same location as the outgoing page.
 */
public class NoMovementAnimation extends Animation {

  public NoMovementAnimation(Page displayedPage) {
    super(displayedPage);
  }

  @Override public void onAnimate(View view, float progress, float time) {
    // Progress is ignored, so the horizontal offset comes from time alone.
    view.setTranslationX(time);
  }
}
