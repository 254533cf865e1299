/*
 * Dagger module that contributes a fragment-scoped Android injector for FeverTimeFragment. It also
 * binds FeverTimeFragmentPresenter as the FeverTimeContract.Presenter implementation in activity
 * scope, so injections of that interface receive this class, shared within one activity scope.
 */
package com.dalrenex.timetable2.v2.di.module

import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeContract
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragment
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeFragmentPresenter
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FeverTimeFragmentModule {
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun feverTimeFragment() : FeverTimeFragment

    @ActivityScoped
    @Binds
    abstract fun feverTimePresenter(feverTimeFragmentPresenter: FeverTimeFragmentPresenter): FeverTimeContract.Presenter
}
