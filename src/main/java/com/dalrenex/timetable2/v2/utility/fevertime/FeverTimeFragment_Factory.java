/*
 * Builds FeverTimeFragment instances for Dagger. get constructs a fragment, injects the base-class
 * child fragment injector and then the presenter, and pulls a fresh value from each provider on
 * every call. create wraps the two providers, and newFeverTimeFragment returns a bare fragment for
 * callers that inject its members separately.
 */
package com.dalrenex.timetable2.v2.utility.fevertime;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.v2.base.BaseFragmentDI_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeverTimeFragment_Factory implements Factory<FeverTimeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FeverTimeFragmentPresenter> presenterProvider;

  public FeverTimeFragment_Factory(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FeverTimeFragmentPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeverTimeFragment get() {
    return provideInstance(childFragmentInjectorProvider, presenterProvider);
  }

  public static FeverTimeFragment provideInstance(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FeverTimeFragmentPresenter> presenterProvider) {
    FeverTimeFragment instance = new FeverTimeFragment();
    // The base-class field is set first, in the same order FeverTimeFragment_MembersInjector uses.
    // Each provider is queried once per fragment, so an unscoped presenter provider gives each
    // fragment its own presenter.
    BaseFragmentDI_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    FeverTimeFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static FeverTimeFragment_Factory create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FeverTimeFragmentPresenter> presenterProvider) {
    return new FeverTimeFragment_Factory(childFragmentInjectorProvider, presenterProvider);
  }

  public static FeverTimeFragment newFeverTimeFragment() {
    // Nothing is injected here, so both fields stay as the constructor left them until a members
    // injector runs.
    return new FeverTimeFragment();
  }
}
