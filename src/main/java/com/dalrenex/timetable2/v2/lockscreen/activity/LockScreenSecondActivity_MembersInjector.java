/*
 * Fills the fragment injector field of a LockScreenSecondActivity. A caller builds the injector
 * with create or the constructor, keeping one Provider. Each injectMembers call then takes a value
 * from that provider and writes it through the static setter. The setter can also be called
 * directly with a value the caller already has.
 */
package com.dalrenex.timetable2.v2.lockscreen.activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LockScreenSecondActivity_MembersInjector implements MembersInjector<LockScreenSecondActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  public LockScreenSecondActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LockScreenSecondActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    return new LockScreenSecondActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LockScreenSecondActivity instance) {
    // The provider is asked on every injectMembers call, not when the injector is built, so each
    // activity gets whatever the provider returns at that moment.
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  public static void injectFragmentDispatchingAndroidInjector(LockScreenSecondActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    // The field is written directly rather than through a setter, so it must stay visible to this
    // package.
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
