/*
 * Declares a dagger module whose nested subcomponent injects FeverTimeFragment with FragmentScoped
 * lifetime, so scoped objects are shared within one fragment's subcomponent only. Its builder is
 * bound into the map of fragment injector factories, where Android injection finds it to build the
 * fragment's graph.
 */
package com.dalrenex.timetable2.v2.di.module;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped;
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
subcomponents = FeverTimeFragmentModule_FeverTimeFragment.FeverTimeFragmentSubcomponent.class
)
public abstract class FeverTimeFragmentModule_FeverTimeFragment {
private FeverTimeFragmentModule_FeverTimeFragment() {}

  /**
   * Keyed among factories for androidx.fragment Fragment types, not the platform Fragment class.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FeverTimeFragmentSubcomponent.Builder builder);

  /**
   * Lists no modules, so the fragment gets only bindings its parent graph provides.
   */
  @Subcomponent
  @FragmentScoped
  public interface FeverTimeFragmentSubcomponent extends AndroidInjector<FeverTimeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FeverTimeFragment>  {}
  }
}
