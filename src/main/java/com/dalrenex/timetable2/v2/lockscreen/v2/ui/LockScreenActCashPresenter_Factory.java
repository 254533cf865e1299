/*
 * Dagger factory for LockScreenActCashPresenter. It has no dependencies, so create always returns
 * the one shared instance. Each get, provideInstance or newLockScreenActCashPresenter call
 * constructs a separate presenter.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import dagger.internal.Factory;

public final class LockScreenActCashPresenter_Factory implements Factory<LockScreenActCashPresenter> {
  private static final LockScreenActCashPresenter_Factory INSTANCE = new LockScreenActCashPresenter_Factory();

  @Override
  public LockScreenActCashPresenter get() {
    return provideInstance();
  }

  public static LockScreenActCashPresenter provideInstance() {
    return new LockScreenActCashPresenter();
  }

  public static LockScreenActCashPresenter_Factory create() {
    return INSTANCE;
  }

  public static LockScreenActCashPresenter newLockScreenActCashPresenter() {
    return new LockScreenActCashPresenter();
  }
}
