package com.dalrenex.timetable2;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the support fragment injector on TSApplication; create wraps a provider, while the static
 * method lets a component pass an injector directly.
 */
public final class TSApplication_MembersInjector implements MembersInjector<TSApplication> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public TSApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<TSApplication> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new TSApplication_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(TSApplication instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectFragmentInjector(TSApplication instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
