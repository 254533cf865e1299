/*
 * Dagger factory for LockScreenActPresenter. The presenter needs no dependencies, so create
 * returns one shared instance. Each get, provideInstance or newLockScreenActPresenter call returns
 * a new presenter.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import dagger.internal.Factory;

public final class LockScreenActPresenter_Factory implements Factory<LockScreenActPresenter> {
  private static final LockScreenActPresenter_Factory INSTANCE = new LockScreenActPresenter_Factory();

  @Override
  public LockScreenActPresenter get() {
    return provideInstance();
  }

  public static LockScreenActPresenter provideInstance() {
    return new LockScreenActPresenter();
  }

  public static LockScreenActPresenter_Factory create() {
    return INSTANCE;
  }

  public static LockScreenActPresenter newLockScreenActPresenter() {
    return new LockScreenActPresenter();
  }
}
