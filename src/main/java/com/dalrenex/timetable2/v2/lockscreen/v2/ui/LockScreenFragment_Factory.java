/*
 * Builds fully injected LockScreenFragment objects from four Providers. The child fragment
 * injector comes from the base class, and the other three are presenters. get passes the held
 * providers to provideInstance. provideInstance constructs the fragment and fills its fields with
 * the setters from BaseFragmentDI_MembersInjector and LockScreenFragment_MembersInjector. The
 * result matches what LockScreenFragment_MembersInjector would produce for the same providers.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.v2.base.BaseFragmentDI_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockScreenFragment_Factory implements Factory<LockScreenFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<LockScreenFragPresenter> presenterProvider;

  private final Provider<LockScreenFragLockingPresenter> presenterLockingProvider;

  private final Provider<LockScreenFragQuizPresenter> presenterQuizProvider;

  public LockScreenFragment_Factory(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LockScreenFragPresenter> presenterProvider,
      Provider<LockScreenFragLockingPresenter> presenterLockingProvider,
      Provider<LockScreenFragQuizPresenter> presenterQuizProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.presenterLockingProvider = presenterLockingProvider;
    this.presenterQuizProvider = presenterQuizProvider;
  }

  @Override
  public LockScreenFragment get() {
    // Each call asks every provider again, so each fragment gets its own values unless a provider
    // is scoped.
    return provideInstance(childFragmentInjectorProvider, presenterProvider, presenterLockingProvider, presenterQuizProvider);
  }

  public static LockScreenFragment provideInstance(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LockScreenFragPresenter> presenterProvider,
      Provider<LockScreenFragLockingPresenter> presenterLockingProvider,
      Provider<LockScreenFragQuizPresenter> presenterQuizProvider) {
    LockScreenFragment instance = new LockScreenFragment();
    // The base class field is set first, then the fragment's own presenters, in the same order
    // LockScreenFragment_MembersInjector uses.
    BaseFragmentDI_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    LockScreenFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    LockScreenFragment_MembersInjector.injectPresenterLocking(instance, presenterLockingProvider.get());
    LockScreenFragment_MembersInjector.injectPresenterQuiz(instance, presenterQuizProvider.get());
    return instance;
  }

  public static LockScreenFragment_Factory create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LockScreenFragPresenter> presenterProvider,
      Provider<LockScreenFragLockingPresenter> presenterLockingProvider,
      Provider<LockScreenFragQuizPresenter> presenterQuizProvider) {
    return new LockScreenFragment_Factory(childFragmentInjectorProvider, presenterProvider, presenterLockingProvider, presenterQuizProvider);
  }

  /**
   * Returns a bare fragment with no fields set; the caller must inject it before use.
   */
  public static LockScreenFragment newLockScreenFragment() {
    return new LockScreenFragment();
  }
}
