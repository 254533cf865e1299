/*
 * Supplies the two presenter interfaces a lock screen fragment injects, mapping each contract to
 * its concrete presenter.
 */
package com.dalrenex.timetable2.v2.di.module

import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragContract
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragLockingContract
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragLockingPresenter
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class LockScreenFragmentModule {

    @FragmentScoped
    @Binds
    abstract fun lockScreenPresenter(lockScreenFragPresenter: LockScreenFragPresenter): LockScreenFragContract.Presenter

    @FragmentScoped
    @Binds
    abstract fun lockScreenLockingPresenter(lockScreenFragLockingPresenter: LockScreenFragLockingPresenter): LockScreenFragLockingContract.Presenter

}
