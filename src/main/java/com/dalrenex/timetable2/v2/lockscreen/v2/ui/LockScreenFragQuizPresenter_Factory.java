/*
 * Dagger factory for LockScreenFragQuizPresenter. The presenter needs no dependencies, so create
 * always returns the same factory object. Each get, provideInstance or
 * newLockScreenFragQuizPresenter call constructs a new presenter.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import dagger.internal.Factory;

public final class LockScreenFragQuizPresenter_Factory implements Factory<LockScreenFragQuizPresenter> {
  private static final LockScreenFragQuizPresenter_Factory INSTANCE = new LockScreenFragQuizPresenter_Factory();

  @Override
  public LockScreenFragQuizPresenter get() {
    return provideInstance();
  }

  public static LockScreenFragQuizPresenter provideInstance() {
    return new LockScreenFragQuizPresenter();
  }

  public static LockScreenFragQuizPresenter_Factory create() {
    return INSTANCE;
  }

  public static LockScreenFragQuizPresenter newLockScreenFragQuizPresenter() {
    return new LockScreenFragQuizPresenter();
  }
}
