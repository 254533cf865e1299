/*
 * Declares a dagger module whose nested subcomponent injects InAppSecondActivity, installs
 * FeverTimeFragmentModule and is ActivityScoped, so scoped bindings live as long as one activity's
 * subcomponent. The builder is exposed as an AndroidInjector.Factory so the activity's injection
 * call can find it and create the subcomponent.
 */
package com.dalrenex.timetable2.v2.di.module;

import android.app.Activity;

import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Adds a subcomponent builder for InAppSecondActivity to the activity injector map. That lets
 * Android injection build its graph.
 */
@dagger.Module(
subcomponents = ActivityBindModule_InappSecondActivity.InappSecondActivitySubcomponent.class
)
public abstract class ActivityBindModule_InappSecondActivity {
/**
 * The private constructor stops other classes from creating or extending the module.
 */
private ActivityBindModule_InappSecondActivity() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(InappSecondActivitySubcomponent.Builder builder);

  @Subcomponent(modules = FeverTimeFragmentModule.class)
  @ActivityScoped
  public interface InappSecondActivitySubcomponent extends AndroidInjector<InAppSecondActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InAppSecondActivity>  {}
  }
}
