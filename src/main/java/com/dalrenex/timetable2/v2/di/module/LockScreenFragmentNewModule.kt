/*
 * Declares the same two fragment-scoped presenter bindings as LockScreenFragmentModule, mapping
 * each lock screen contract to its concrete presenter class.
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
abstract class LockScreenFragmentNewModule {

    @FragmentScoped
    @Binds
    abstract fun lockScreenPresenter(lockScreenFragPresenter: LockScreenFragPresenter): LockScreenFragContract.Presenter

    /**
     * Any injection point asking for LockScreenFragLockingContract.Presenter gets the single
     * LockScreenFragLockingPresenter kept for that fragment scope.
     */
    @FragmentScoped
    @Binds
    abstract fun lockScreenLockingPresenter(lockScreenFragLockingPresenter: LockScreenFragLockingPresenter): LockScreenFragLockingContract.Presenter

}
