/*
 * Fills the two injectable fields of an InAppSecondActivity from providers held since
 * construction. The fragment field gets a lazy holder, so no FeverTimeFragment is built until the
 * activity asks for one, while the fragment dispatching injector is fetched during injection
 * itself. The static inject methods each write one field and can be called directly by other
 * generated code.
 */
package com.dalrenex.timetable2.v2.inapp;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragment;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Sets the fields InAppSecondActivity declares for injection. Each call to injectMembers builds a
 * fresh Lazy, so separate activities never share a fragment.
 */
public final class InAppSecondActivity_MembersInjector implements MembersInjector<InAppSecondActivity> {
  private final Provider<FeverTimeFragment> feverTimeFragmentProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  public InAppSecondActivity_MembersInjector(
      Provider<FeverTimeFragment> feverTimeFragmentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.feverTimeFragmentProvider = feverTimeFragmentProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<InAppSecondActivity> create(
      Provider<FeverTimeFragment> feverTimeFragmentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    return new InAppSecondActivity_MembersInjector(feverTimeFragmentProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(InAppSecondActivity instance) {
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once and caches that result,
    // even under concurrent get calls.
    injectFeverTimeFragmentProvider(instance, DoubleCheck.lazy(feverTimeFragmentProvider));
    // Unlike the fragment, this value is resolved immediately, so a failing provider fails
    // injection rather than a later lookup.
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  public static void injectFeverTimeFragmentProvider(InAppSecondActivity instance,
      Lazy<FeverTimeFragment> feverTimeFragmentProvider) {
    // Direct assignment from this class requires the field to be non-private in
    // InAppSecondActivity.
    instance.feverTimeFragmentProvider = feverTimeFragmentProvider;
  }

  public static void injectFragmentDispatchingAndroidInjector(InAppSecondActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
