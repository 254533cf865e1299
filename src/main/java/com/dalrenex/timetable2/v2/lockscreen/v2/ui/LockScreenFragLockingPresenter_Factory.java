/*
 * Dagger factory for LockScreenFragLockingPresenter. The presenter takes no dependencies, so
 * create hands out one shared factory. Each get, provideInstance or
 * newLockScreenFragLockingPresenter call builds a fresh presenter.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import dagger.internal.Factory;

public final class LockScreenFragLockingPresenter_Factory implements Factory<LockScreenFragLockingPresenter> {
  private static final LockScreenFragLockingPresenter_Factory INSTANCE = new LockScreenFragLockingPresenter_Factory();

  @Override
  public LockScreenFragLockingPresenter get() {
    return provideInstance();
  }

  public static LockScreenFragLockingPresenter provideInstance() {
    return new LockScreenFragLockingPresenter();
  }

  public static LockScreenFragLockingPresenter_Factory create() {
    return INSTANCE;
  }

  public static LockScreenFragLockingPresenter newLockScreenFragLockingPresenter() {
    return new LockScreenFragLockingPresenter();
  }
}
