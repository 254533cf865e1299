/*
 * Fills a LockScreenFragment that already exists. A caller builds the injector with four Providers
 * through create or the constructor. Each injectMembers call then takes one value from each
 * provider and writes it. The base class injector sets the child fragment injector, and the static
 * setters here set the main, locking and quiz presenters. LockScreenFragment_Factory reuses these
 * setters, so both paths fill the fields the same way.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.v2.base.BaseFragmentDI_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LockScreenFragment_MembersInjector implements MembersInjector<LockScreenFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<LockScreenFragPresenter> presenterProvider;

  private final Provider<LockScreenFragLockingPresenter> presenterLockingProvider;

  private final Provider<LockScreenFragQuizPresenter> presenterQuizProvider;

  public LockScreenFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LockScreenFragPresenter> presenterProvider,
      Provider<LockScreenFragLockingPresenter> presenterLockingProvider,
      Provider<LockScreenFragQuizPresenter> presenterQuizProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.presenterLockingProvider = presenterLockingProvider;
    this.presenterQuizProvider = presenterQuizProvider;
  }

  public static MembersInjector<LockScreenFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LockScreenFragPresenter> presenterProvider,
      Provider<LockScreenFragLockingPresenter> presenterLockingProvider,
      Provider<LockScreenFragQuizPresenter> presenterQuizProvider) {
    return new LockScreenFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider, presenterLockingProvider, presenterQuizProvider);
  }

  @Override
  public void injectMembers(LockScreenFragment instance) {
    // The base class field is filled first, then the subclass fields, so a LockScreenFragment gets
    // every field its class chain expects.
    BaseFragmentDI_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPresenterLocking(instance, presenterLockingProvider.get());
    injectPresenterQuiz(instance, presenterQuizProvider.get());
  }

  /**
   * Assigns the field directly, so presenter, presenterLocking and presenterQuiz must stay visible
   * to this package.
   */
  public static void injectPresenter(LockScreenFragment instance, LockScreenFragPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPresenterLocking(LockScreenFragment instance,
      LockScreenFragLockingPresenter presenterLocking) {
    instance.presenterLocking = presenterLocking;
  }

  public static void injectPresenterQuiz(LockScreenFragment instance,
      LockScreenFragQuizPresenter presenterQuiz) {
    // Each setter writes a single field, so calling one alone leaves the other fields as they
    // were.
    instance.presenterQuiz = presenterQuiz;
  }
}
