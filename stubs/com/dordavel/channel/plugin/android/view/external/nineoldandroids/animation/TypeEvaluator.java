// Stand-in for the Channel SDK's copy of NineOldAndroids' TypeEvaluator (not the library's code), the
// interface ArgbEvaluator implements: the value between two values at a fraction of an animation.
package com.dordavel.channel.plugin.android.view.external.nineoldandroids.animation;

public interface TypeEvaluator<T> {
    T evaluate(float fraction, T startValue, T endValue);
}
