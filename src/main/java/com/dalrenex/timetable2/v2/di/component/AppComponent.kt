/*
 * Root Dagger graph at singleton scope: the builder takes a Context instance, build() creates the
 * component, and inject() fills TSApplication, with activity and fragment injectors coming from
 * ActivityBindModule.
 */
package com.dalrenex.timetable2.v2.di.component

import android.content.Context
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.di.module.ActivityBindModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * 앱 전역에둥록될 Component 입니다.
 **/
@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, ActivityBindModule::class])
interface AppComponent: AndroidInjector<TSApplication> {

    @Component.Builder
    interface Builder {
        fun build(): AppComponent?

        @BindsInstance
        fun application(applicationContext: Context?): Builder?
    }

    /**
     * Called with the application object to inject its fields.
     */
    override fun inject(instance: TSApplication)
}
