/*
 * Declares a Dagger subcomponent that injects LockScreenFragment using LockScreenFragmentModule's
 * bindings in the FragmentScoped scope. It also binds that subcomponent's builder as an androidx
 * Fragment AndroidInjector.Factory into a multibound map, which dagger.android looks in when the
 * fragment asks to be injected.
 */
package com.dalrenex.timetable2.v2.di.module;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindModule_LockScreenFragment.LockScreenFragmentSubcomponent.class)
public abstract class ActivityBindModule_LockScreenFragment {

    /**
     * The private constructor keeps this holder of Dagger declarations from being instantiated or
     * subclassed.
     */
    private ActivityBindModule_LockScreenFragment() {
    }

    @FragmentScoped
    @Subcomponent(modules = LockScreenFragmentModule.class)
    public interface LockScreenFragmentSubcomponent extends AndroidInjector<LockScreenFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LockScreenFragment> {

        }
    }

    /**
     * Dagger implements this binding; the builder serves as the injector factory for
     * LockScreenFragment.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(LockScreenFragmentSubcomponent.Builder builder);
}
