/*
 * Builds the app's dependency graph for dagger.android. The application gets one
 * DispatchingAndroidInjector per Android component type, and those injectors route a
 * LockScreenActivityV2, InAppSecondActivity or LockScreenFragment to its own subcomponent. Each
 * subcomponent is created fresh for the object being injected, through a Builder that must be
 * seeded with that object before build. It holds DoubleCheck-scoped presenter providers, so one
 * injected object gets one set of presenters. The InAppSecondActivity subcomponent nests a
 * FeverTimeFragment subcomponent that reuses its enclosing presenter and fragment map.
 * Construction runs builder(), then application(...), then build().
 */
package com.dalrenex.timetable2.v2.di.component;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.TSApplication_MembersInjector;
import com.dalrenex.timetable2.v2.base.BaseFragmentDI_MembersInjector;
import com.dalrenex.timetable2.v2.di.module.ActivityBindModule_InappSecondActivity;
import com.dalrenex.timetable2.v2.di.module.ActivityBindModule_LockScreenActivity;
import com.dalrenex.timetable2.v2.di.module.ActivityBindModule_LockScreenFragment;
import com.dalrenex.timetable2.v2.di.module.FeverTimeFragmentModule_FeverTimeFragment;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity_MembersInjector;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActAdPresenter;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActAdPresenter_Factory;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActCashPresenter;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActCashPresenter_Factory;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActPresenter;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActPresenter_Factory;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2_MembersInjector;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragLockingPresenter;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragLockingPresenter_Factory;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragPresenter;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragPresenter_Factory;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragQuizPresenter;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragQuizPresenter_Factory;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragment;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragment_MembersInjector;
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragment;
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragmentPresenter;
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragmentPresenter_Factory;
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragment_Factory;
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each get() returns a new builder, so every LockScreenActivityV2 injection creates a separate
   * subcomponent with separate presenters.
   */
  private Provider<ActivityBindModule_LockScreenActivity.LockScreenActivityV2Subcomponent.Builder>
      lockScreenActivityV2SubcomponentBuilderProvider;

  /**
   * Read both by the app-level androidx fragment map and by the nested map inside
   * InAppSecondActivity's subcomponent, so LockScreenFragment can be dispatched from either.
   */
  private Provider<ActivityBindModule_LockScreenFragment.LockScreenFragmentSubcomponent.Builder>
      lockScreenFragmentSubcomponentBuilderProvider;

  /**
   * Backs the InAppSecondActivity entry of the activity map; like the other two fields, it is null
   * until initialize has run in the constructor.
   */
  private Provider<ActivityBindModule_InappSecondActivity.InappSecondActivitySubcomponent.Builder>
      inappSecondActivitySubcomponentBuilderProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, and the provider fields
   * are filled before any injector map can read them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder; build() throws IllegalStateException unless application(...) was
   * called first.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each injectable Activity class to the provider of its subcomponent builder, which
   * dagger.android uses as that class's AndroidInjector.Factory. Java generics are invariant, so
   * each typed provider is passed through a raw Provider cast. An activity class absent from this
   * map has no factory for the activity injector to dispatch to.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return ImmutableMap
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>of(
            LockScreenActivityV2.class, (Provider) lockScreenActivityV2SubcomponentBuilderProvider,
            InAppSecondActivity.class, (Provider) inappSecondActivitySubcomponentBuilderProvider);
  }

  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // Each call builds a new map and a new injector; the second argument is the string-keyed map,
    // which is empty here.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * This injector and the next three get empty maps because the graph binds no receivers,
   * framework fragments, services or content providers. They are still built because
   * injectTSApplication fills all five DaggerApplication injector fields.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
            of(),
        ImmutableMap.of());
  }

  /**
   * Covers the framework android.app.Fragment imported at the top; androidx fragments go through
   * getDispatchingAndroidInjectorOfFragment2 instead.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            of(),
        ImmutableMap.of());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
            of(),
        ImmutableMap.of());
  }

  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>
            of(),
        ImmutableMap.of());
  }

  /**
   * Only LockScreenFragment is registered at app level; FeverTimeFragment is reachable only
   * through the map inside InAppSecondActivity's subcomponent.
   */
  private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    return ImmutableMap
        .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>of(
            LockScreenFragment.class, (Provider) lockScreenFragmentSubcomponentBuilderProvider);
  }

  /**
   * Handed to TSApplication and to each LockScreenFragment as its child injector, so fragments
   * nested in either resolve against the one-entry map above.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2(), ImmutableMap.of());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // None of the three anonymous providers caches anything or reads another, so their order does
    // not matter; each get() simply builds a new builder.
    this.lockScreenActivityV2SubcomponentBuilderProvider =
        new Provider<ActivityBindModule_LockScreenActivity.LockScreenActivityV2Subcomponent.Builder>() {
          @Override
          public ActivityBindModule_LockScreenActivity.LockScreenActivityV2Subcomponent.Builder get() {
            return new LockScreenActivityV2SubcomponentBuilder();
          }
        };
    this.lockScreenFragmentSubcomponentBuilderProvider =
        new Provider<ActivityBindModule_LockScreenFragment.LockScreenFragmentSubcomponent.Builder>() {
          @Override
          public ActivityBindModule_LockScreenFragment.LockScreenFragmentSubcomponent.Builder get() {
            return new LockScreenFragmentSubcomponentBuilder();
          }
        };
    this.inappSecondActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindModule_InappSecondActivity.InappSecondActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindModule_InappSecondActivity.InappSecondActivitySubcomponent.Builder get() {
            return new InappSecondActivitySubcomponentBuilder();
          }
        };
  }

  @Override
  public void inject(TSApplication tsApplication) {
    // Injection returns nothing to the caller; the instance is filled in place.
    injectTSApplication(tsApplication);
  }

  /**
   * The five framework injectors are assigned first, then injectSetInjected, then TSApplication's
   * own androidx fragment injector. Each call builds fresh injector objects, so a second inject
   * replaces the earlier ones instead of reusing them.
   */
  private TSApplication injectTSApplication(TSApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the DaggerApplication as injected, after the five injector fields above are set.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    TSApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private Context application;

    @Override
    public AppComponent build() {
      // Guards against build() without application(...); passing null to application(...) fails
      // earlier, with the NullPointerException from Preconditions.checkNotNull.
      if (application == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Context application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * dagger.android seeds this builder with the fragment being injected and then builds it.
   * Building without a seed throws IllegalStateException naming LockScreenFragment.
   */
  private final class LockScreenFragmentSubcomponentBuilder
      extends ActivityBindModule_LockScreenFragment.LockScreenFragmentSubcomponent.Builder {
    private LockScreenFragment seedInstance;

    @Override
    public ActivityBindModule_LockScreenFragment.LockScreenFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LockScreenFragment.class.getCanonicalName() + " must be set");
      }
      return new LockScreenFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LockScreenFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One instance exists per injected LockScreenFragment. Example: two fragments injected lead to
   * two builders, two Impl objects and two separate LockScreenFragPresenter instances, while
   * repeated get() calls inside one Impl return the same presenter.
   */
  private final class LockScreenFragmentSubcomponentImpl
      implements ActivityBindModule_LockScreenFragment.LockScreenFragmentSubcomponent {
    private Provider<LockScreenFragPresenter> lockScreenFragPresenterProvider;

    private Provider<LockScreenFragLockingPresenter> lockScreenFragLockingPresenterProvider;

    private Provider<LockScreenFragQuizPresenter> lockScreenFragQuizPresenterProvider;

    private LockScreenFragmentSubcomponentImpl(LockScreenFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LockScreenFragmentSubcomponentBuilder builder) {
      // DoubleCheck makes the first get() create the presenter and later calls reuse it, with
      // locking so that concurrent first calls still produce one instance.
      this.lockScreenFragPresenterProvider =
          DoubleCheck.provider(LockScreenFragPresenter_Factory.create());
      this.lockScreenFragLockingPresenterProvider =
          DoubleCheck.provider(LockScreenFragLockingPresenter_Factory.create());
      this.lockScreenFragQuizPresenterProvider =
          DoubleCheck.provider(LockScreenFragQuizPresenter_Factory.create());
    }

    @Override
    public void inject(LockScreenFragment lockScreenFragment) {
      injectLockScreenFragment(lockScreenFragment);
    }

    private LockScreenFragment injectLockScreenFragment(LockScreenFragment instance) {
      // The child injector comes from the app-level androidx map, so a fragment nested inside a
      // LockScreenFragment can be dispatched only if it is a LockScreenFragment.
      BaseFragmentDI_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      // The three presenters are injected independently; because each provider is scoped,
      // injecting the same fragment again through this Impl yields the same three objects.
      LockScreenFragment_MembersInjector.injectPresenter(instance, lockScreenFragPresenterProvider.get());
      LockScreenFragment_MembersInjector.injectPresenterLocking(instance, lockScreenFragLockingPresenterProvider.get());
      LockScreenFragment_MembersInjector.injectPresenterQuiz(instance, lockScreenFragQuizPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build rule as the fragment builder, for LockScreenActivityV2.
   */
  private final class LockScreenActivityV2SubcomponentBuilder
      extends ActivityBindModule_LockScreenActivity.LockScreenActivityV2Subcomponent.Builder {
    private LockScreenActivityV2 seedInstance;

    @Override
    public ActivityBindModule_LockScreenActivity.LockScreenActivityV2Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LockScreenActivityV2.class.getCanonicalName() + " must be set");
      }
      return new LockScreenActivityV2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LockScreenActivityV2 instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds three scoped presenters, each created once per injected LockScreenActivityV2.
   */
  private final class LockScreenActivityV2SubcomponentImpl
      implements ActivityBindModule_LockScreenActivity.LockScreenActivityV2Subcomponent {
    private Provider<LockScreenActPresenter> lockScreenActPresenterProvider;

    private Provider<LockScreenActCashPresenter> lockScreenActCashPresenterProvider;

    private Provider<LockScreenActAdPresenter> lockScreenActAdPresenterProvider;

    private LockScreenActivityV2SubcomponentImpl(
        LockScreenActivityV2SubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LockScreenActivityV2SubcomponentBuilder builder) {
      this.lockScreenActPresenterProvider =
          DoubleCheck.provider(LockScreenActPresenter_Factory.create());
      this.lockScreenActCashPresenterProvider =
          DoubleCheck.provider(LockScreenActCashPresenter_Factory.create());
      this.lockScreenActAdPresenterProvider =
          DoubleCheck.provider(LockScreenActAdPresenter_Factory.create());
    }

    @Override
    public void inject(LockScreenActivityV2 lockScreenActivityV2) {
      injectLockScreenActivityV2(lockScreenActivityV2);
    }

    /**
     * Unlike the fragment path, no child fragment injector is set here; only the three presenters
     * are assigned.
     */
    private LockScreenActivityV2 injectLockScreenActivityV2(LockScreenActivityV2 instance) {
      LockScreenActivityV2_MembersInjector.injectPresenter(instance, lockScreenActPresenterProvider.get());
      LockScreenActivityV2_MembersInjector.injectCashPresenter(instance, lockScreenActCashPresenterProvider.get());
      LockScreenActivityV2_MembersInjector.injectAdPresenter(instance, lockScreenActAdPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build rule again, here for InAppSecondActivity; a missing seed throws
   * IllegalStateException.
   */
  private final class InappSecondActivitySubcomponentBuilder
      extends ActivityBindModule_InappSecondActivity.InappSecondActivitySubcomponent.Builder {
    private InAppSecondActivity seedInstance;

    @Override
    public ActivityBindModule_InappSecondActivity.InappSecondActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            InAppSecondActivity.class.getCanonicalName() + " must be set");
      }
      return new InappSecondActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InAppSecondActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /** InAppSecondActivity's graph: FeverTimeFragmentModule's fragment and presenter, one of each per activity. */
  private final class InappSecondActivitySubcomponentImpl
      implements ActivityBindModule_InappSecondActivity.InappSecondActivitySubcomponent {
    /**
     * Creates a new builder on each get(), so each injected FeverTimeFragment gets its own nested
     * subcomponent object.
     */
    private Provider<FeverTimeFragmentModule_FeverTimeFragment.FeverTimeFragmentSubcomponent.Builder>
        feverTimeFragmentSubcomponentBuilderProvider;

    /**
     * Lets FeverTimeFragment_Factory pull a fragment injector on demand; each get() builds a new
     * one from this subcomponent's two-entry map.
     */
    private Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>>
        dispatchingAndroidInjectorProvider;

    /**
     * Scoped to this activity's subcomponent and also read by the nested FeverTimeFragment
     * subcomponent, so the factory-built fragment and its later field injection see one presenter.
     */
    private Provider<FeverTimeFragmentPresenter> feverTimeFragmentPresenterProvider;

    /**
     * Scoped, so the fragment is constructed on the first get() and the same FeverTimeFragment is
     * returned afterwards for this activity.
     */
    private Provider<FeverTimeFragment> feverTimeFragmentProvider;

    private InappSecondActivitySubcomponentImpl(InappSecondActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Extends the app-level fragment map with FeverTimeFragment and reads the outer component's
     * lockScreenFragmentSubcomponentBuilderProvider field directly for the LockScreenFragment
     * entry.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>of(
              LockScreenFragment.class, (Provider) lockScreenFragmentSubcomponentBuilderProvider,
              FeverTimeFragment.class, (Provider) feverTimeFragmentSubcomponentBuilderProvider);
    }

    /**
     * Calls to this name inside this class and its nested classes bind here, not to the outer
     * android.app.Fragment injector of the same name, because Java picks the innermost class
     * declaring it.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InappSecondActivitySubcomponentBuilder builder) {
      this.feverTimeFragmentSubcomponentBuilderProvider =
          new Provider<FeverTimeFragmentModule_FeverTimeFragment.FeverTimeFragmentSubcomponent.Builder>() {
            @Override
            public FeverTimeFragmentModule_FeverTimeFragment.FeverTimeFragmentSubcomponent.Builder get() {
              return new FeverTimeFragmentSubcomponentBuilder();
            }
          };
      this.dispatchingAndroidInjectorProvider =
          new Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>>() {
            @Override
            public DispatchingAndroidInjector<androidx.fragment.app.Fragment> get() {
              return getDispatchingAndroidInjectorOfFragment();
            }
          };
      this.feverTimeFragmentPresenterProvider =
          DoubleCheck.provider(FeverTimeFragmentPresenter_Factory.create());
      // Must be assigned last: FeverTimeFragment_Factory.create takes the current values of the
      // two provider fields above, and assigning it earlier would hand it null providers.
      this.feverTimeFragmentProvider =
          DoubleCheck.provider(
              FeverTimeFragment_Factory.create(
                  dispatchingAndroidInjectorProvider, feverTimeFragmentPresenterProvider));
    }

    @Override
    public void inject(InAppSecondActivity inAppSecondActivity) {
      injectInAppSecondActivity(inAppSecondActivity);
    }

    private InAppSecondActivity injectInAppSecondActivity(InAppSecondActivity instance) {
      // DoubleCheck.lazy defers building the fragment until the activity first calls get() on the
      // Lazy, and the scoped provider beneath makes every later call return that same fragment.
      InAppSecondActivity_MembersInjector.injectFeverTimeFragmentProvider(
          instance, DoubleCheck.lazy(feverTimeFragmentProvider));
      // The activity's fragment injector knows both LockScreenFragment and FeverTimeFragment.
      InAppSecondActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Declared inside the activity subcomponent, so its Impl can reach the enclosing presenter
     * provider and fragment map.
     */
    private final class FeverTimeFragmentSubcomponentBuilder
        extends FeverTimeFragmentModule_FeverTimeFragment.FeverTimeFragmentSubcomponent.Builder {
      private FeverTimeFragment seedInstance;

      @Override
      public FeverTimeFragmentModule_FeverTimeFragment.FeverTimeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FeverTimeFragment.class.getCanonicalName() + " must be set");
        }
        // The seed is checked for null here, but the Impl constructor takes nothing from the
        // builder.
        return new FeverTimeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FeverTimeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class FeverTimeFragmentSubcomponentImpl
        implements FeverTimeFragmentModule_FeverTimeFragment.FeverTimeFragmentSubcomponent {
      /**
       * Holds no state; everything it injects comes from the enclosing activity subcomponent.
       */
      private FeverTimeFragmentSubcomponentImpl(FeverTimeFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(FeverTimeFragment feverTimeFragment) {
        injectFeverTimeFragment(feverTimeFragment);
      }

      private FeverTimeFragment injectFeverTimeFragment(FeverTimeFragment instance) {
        // Resolves to the enclosing activity-level method, so fragments nested in
        // FeverTimeFragment can be either LockScreenFragment or FeverTimeFragment.
        BaseFragmentDI_MembersInjector.injectChildFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        // This is the same scoped presenter provider that was given to FeverTimeFragment_Factory,
        // so both paths deliver one presenter object per activity.
        FeverTimeFragment_MembersInjector.injectPresenter(
            instance, feverTimeFragmentPresenterProvider.get());
        return instance;
      }
    }
  }
}
