/*
 * Injects an already constructed FeverTimeFragment. injectMembers sets the child fragment injector
 * through the base class's injector, then sets the presenter, querying each provider once per
 * call. injectPresenter is static so FeverTimeFragment_Factory can reuse it when it builds
 * fragments itself.
 */
package com.dalrenex.timetable2.v2.utility.fevertime;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.v2.base.BaseFragmentDI_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FeverTimeFragment_MembersInjector implements MembersInjector<FeverTimeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FeverTimeFragmentPresenter> presenterProvider;

  public FeverTimeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FeverTimeFragmentPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeverTimeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FeverTimeFragmentPresenter> presenterProvider) {
    return new FeverTimeFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FeverTimeFragment instance) {
    // The base-class field is written through BaseFragmentDI_MembersInjector, so this class
    // assigns only the field FeverTimeFragment itself declares.
    BaseFragmentDI_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FeverTimeFragment instance,
      FeverTimeFragmentPresenter presenter) {
    // Direct assignment requires presenter to be non-private in FeverTimeFragment.
    instance.presenter = presenter;
  }
}
