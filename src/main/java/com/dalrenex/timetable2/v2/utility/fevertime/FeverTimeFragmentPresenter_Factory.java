/*
 * Dagger factory for FeverTimeFragmentPresenter, which takes no dependencies. create returns one
 * shared factory, and get, provideInstance and newFeverTimeFragmentPresenter each construct a new
 * presenter, so no presenter is cached.
 */
package com.dalrenex.timetable2.v2.utility.fevertime;

import dagger.internal.Factory;

public final class FeverTimeFragmentPresenter_Factory implements Factory<FeverTimeFragmentPresenter> {
  private static final FeverTimeFragmentPresenter_Factory INSTANCE = new FeverTimeFragmentPresenter_Factory();

  @Override
  public FeverTimeFragmentPresenter get() {
    return provideInstance();
  }

  public static FeverTimeFragmentPresenter provideInstance() {
    return new FeverTimeFragmentPresenter();
  }

  public static FeverTimeFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static FeverTimeFragmentPresenter newFeverTimeFragmentPresenter() {
    return new FeverTimeFragmentPresenter();
  }
}
