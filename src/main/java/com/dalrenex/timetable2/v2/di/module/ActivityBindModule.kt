/*
 * Registers per-screen Dagger subcomponents: each abstract method makes Dagger generate an
 * injector for the returned Android type, with the listed module and scope installed inside it.
 */
package com.dalrenex.timetable2.v2.di.module

import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBindModule {

    /* View 모듈 정의 */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [LockScreenActivityModule::class])
    abstract fun lockScreenActivity(): LockScreenActivityV2

    @ActivityScoped
    @ContributesAndroidInjector(modules = [FeverTimeFragmentModule::class])
    abstract fun inappSecondActivity(): InAppSecondActivity

    /**
     * Fragment-scoped, so its presenters live as long as one LockScreenFragment instance rather
     * than the hosting activity.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [LockScreenFragmentModule::class])
    abstract fun lockScreenFragment(): LockScreenFragment
}
