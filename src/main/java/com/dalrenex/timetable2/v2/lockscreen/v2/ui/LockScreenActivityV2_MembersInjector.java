/*
 * Fills the three presenter fields of a LockScreenActivityV2 from three Providers held since
 * construction. injectMembers asks each provider for a value on every call and writes it through a
 * static setter. The setters can also be called on their own with values the caller already has.
 * Because the presenter factories build a new object on each get, each activity injected this way
 * gets its own presenters, unless a provider is scoped.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockScreenActivityV2_MembersInjector implements MembersInjector<LockScreenActivityV2> {
  private final Provider<LockScreenActPresenter> presenterProvider;

  private final Provider<LockScreenActCashPresenter> cashPresenterProvider;

  private final Provider<LockScreenActAdPresenter> adPresenterProvider;

  public LockScreenActivityV2_MembersInjector(Provider<LockScreenActPresenter> presenterProvider,
      Provider<LockScreenActCashPresenter> cashPresenterProvider,
      Provider<LockScreenActAdPresenter> adPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.cashPresenterProvider = cashPresenterProvider;
    this.adPresenterProvider = adPresenterProvider;
  }

  public static MembersInjector<LockScreenActivityV2> create(
      Provider<LockScreenActPresenter> presenterProvider,
      Provider<LockScreenActCashPresenter> cashPresenterProvider,
      Provider<LockScreenActAdPresenter> adPresenterProvider) {
    return new LockScreenActivityV2_MembersInjector(presenterProvider, cashPresenterProvider, adPresenterProvider);
  }

  @Override
  public void injectMembers(LockScreenActivityV2 instance) {
    // The order is main, cash, then ad presenter; each setter touches a single field, so no setter
    // depends on another.
    injectPresenter(instance, presenterProvider.get());
    injectCashPresenter(instance, cashPresenterProvider.get());
    injectAdPresenter(instance, adPresenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter, cashPresenter and adPresenter must stay visible to
   * this package.
   */
  public static void injectPresenter(LockScreenActivityV2 instance,
      LockScreenActPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCashPresenter(LockScreenActivityV2 instance,
      LockScreenActCashPresenter cashPresenter) {
    instance.cashPresenter = cashPresenter;
  }

  public static void injectAdPresenter(LockScreenActivityV2 instance,
      LockScreenActAdPresenter adPresenter) {
    instance.adPresenter = adPresenter;
  }
}
