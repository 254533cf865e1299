/*
 * Binds the lock screen activity presenter interface to LockScreenActPresenter, with one instance
 * per activity injector because of @ActivityScoped.
 */
package com.dalrenex.timetable2.v2.di.module

import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActContract
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class LockScreenActivityModule {

    @ActivityScoped
    @Binds
    abstract fun lockScreenPresenter(lockScreenActPresenter: LockScreenActPresenter): LockScreenActContract.Presenter
}
