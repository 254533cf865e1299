/*
 * Declares a Dagger subcomponent that injects LockScreenActivityV2 using
 * LockScreenActivityModule's bindings in the ActivityScoped scope. It also binds that
 * subcomponent's builder as an activity AndroidInjector.Factory into a multibound map, which
 * dagger.android looks in when the activity asks to be injected.
 */
package com.dalrenex.timetable2.v2.di.module;

import android.app.Activity;

import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindModule_LockScreenActivity.LockScreenActivityV2Subcomponent.class)
public abstract class ActivityBindModule_LockScreenActivity {

    /**
     * The private constructor keeps this holder of Dagger declarations from being instantiated or
     * subclassed.
     */
    private ActivityBindModule_LockScreenActivity() {
    }

    @ActivityScoped
    @Subcomponent(modules = LockScreenActivityModule.class)
    public interface LockScreenActivityV2Subcomponent extends AndroidInjector<LockScreenActivityV2> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LockScreenActivityV2> {

        }
    }

    /**
     * Dagger implements this binding; the builder serves as the injector factory for
     * LockScreenActivityV2.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LockScreenActivityV2Subcomponent.Builder builder);

}
