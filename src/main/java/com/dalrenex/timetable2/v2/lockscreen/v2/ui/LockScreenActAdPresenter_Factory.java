/*
 * Dagger factory for LockScreenActAdPresenter. The presenter takes no dependencies, so one shared,
 * stateless factory serves every create call. Each get or provideInstance call builds a new
 * presenter, and newLockScreenActAdPresenter does the same without the factory.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import dagger.internal.Factory;

public final class LockScreenActAdPresenter_Factory implements Factory<LockScreenActAdPresenter> {
  private static final LockScreenActAdPresenter_Factory INSTANCE = new LockScreenActAdPresenter_Factory();

  @Override
  public LockScreenActAdPresenter get() {
    return provideInstance();
  }

  public static LockScreenActAdPresenter provideInstance() {
    return new LockScreenActAdPresenter();
  }

  public static LockScreenActAdPresenter_Factory create() {
    return INSTANCE;
  }

  public static LockScreenActAdPresenter newLockScreenActAdPresenter() {
    return new LockScreenActAdPresenter();
  }
}
