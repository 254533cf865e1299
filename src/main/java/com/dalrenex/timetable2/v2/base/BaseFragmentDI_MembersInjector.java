/*
 * Sets a BaseFragmentDI's childFragmentInjector field in one of two ways. injectMembers pulls a
 * value from the held Provider on each call. The static injectChildFragmentInjector is the entry
 * that DaggerAppComponent calls directly, with an injector it has built itself.
 */
package com.dalrenex.timetable2.v2.base;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragmentDI_MembersInjector implements MembersInjector<BaseFragmentDI> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BaseFragmentDI_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<BaseFragmentDI> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new BaseFragmentDI_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragmentDI instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  public static void injectChildFragmentInjector(BaseFragmentDI instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    // This is a plain field assignment, so the field must be visible from this package, and a
    // later call overwrites an earlier value.
    instance.childFragmentInjector = childFragmentInjector;
  }
}
