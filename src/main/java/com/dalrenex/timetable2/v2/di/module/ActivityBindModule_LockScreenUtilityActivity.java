/*
 * Declares a dagger module whose nested subcomponent injects LockScreenUtilityActivity, installs
 * FeverTimeFragmentModule and is ActivityScoped, tying scoped objects to one activity's
 * subcomponent. The builder is bound into the activity injector-factory map, so Android injection
 * can create the subcomponent when the activity is injected.
 */
package com.dalrenex.timetable2.v2.di.module;

import android.app.Activity;

import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped;
import com.dalrenex.timetable2.v2.lockscreen.activity.LockScreenUtilityActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
subcomponents = ActivityBindModule_LockScreenUtilityActivity.LockScreenUtilityActivitySubcomponent.class
)
public abstract class ActivityBindModule_LockScreenUtilityActivity {
/**
 * The private constructor stops other classes from creating or extending the module.
 */
private ActivityBindModule_LockScreenUtilityActivity() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LockScreenUtilityActivitySubcomponent.Builder builder);

  @Subcomponent(modules = FeverTimeFragmentModule.class)
  @ActivityScoped
  public interface LockScreenUtilityActivitySubcomponent extends AndroidInjector<LockScreenUtilityActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LockScreenUtilityActivity>  {}
  }
}
