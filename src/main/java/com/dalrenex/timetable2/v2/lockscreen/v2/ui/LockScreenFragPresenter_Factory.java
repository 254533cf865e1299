/*
 * Dagger factory for LockScreenFragPresenter. It has no dependencies, so create returns one shared
 * instance. Each get, provideInstance or newLockScreenFragPresenter call returns a new presenter.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import dagger.internal.Factory;

public final class LockScreenFragPresenter_Factory implements Factory<LockScreenFragPresenter> {
  private static final LockScreenFragPresenter_Factory INSTANCE = new LockScreenFragPresenter_Factory();

  @Override
  public LockScreenFragPresenter get() {
    return provideInstance();
  }

  public static LockScreenFragPresenter provideInstance() {
    return new LockScreenFragPresenter();
  }

  public static LockScreenFragPresenter_Factory create() {
    return INSTANCE;
  }

  public static LockScreenFragPresenter newLockScreenFragPresenter() {
    return new LockScreenFragPresenter();
  }
}
