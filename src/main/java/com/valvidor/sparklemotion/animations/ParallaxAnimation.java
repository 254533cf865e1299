package com.valvidor.sparklemotion.animations;

import android.view.View;

import com.valvidor.sparklemotion.Animation;
import com.valvidor.sparklemotion.Page;

/*
 * Animation that moving between pages at a slower speed.
 *
 * This is usually appended after another regular motion, to the incoming view, to simulate parallax effect.
 */
public class ParallaxAnimation extends Animation {

  /**
   * With the default, a page moves half as far as the regular motion.
   */
  private static final float DEFAULT_FACTOR = 2f;
  private float mFactor;

  /**
   * Create {@link ParallaxAnimation} with default parallax factor of 2.
   *
   * @param displayedPage The page to be animated.
   */
  public ParallaxAnimation(Page displayedPage) {
    this(displayedPage, DEFAULT_FACTOR);
  }

  /**
   * Create {@link ParallaxAnimation} with custom parallax factor.
   *
   * @param displayedPage The page to be animated.
   * @param factor        The parallax factor, e.g. a parallax factor of 3 should result a motion 3 times slower than the regular motion.
   */
  public ParallaxAnimation(Page displayedPage, float factor) {
    super(displayedPage);
    mFactor = factor;
  }

  @Override
  public void onAnimate(View view, float progress, float time) {
    // Opposite sign to progress. E.g. width 300, progress 0.5, factor 2 gives -75. A factor of 0
    // gives an infinite or NaN translation.
    view.setTranslationX(-progress * view.getWidth() / mFactor);
  }
}
