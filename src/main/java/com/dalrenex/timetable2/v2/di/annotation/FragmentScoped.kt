package com.dalrenex.timetable2.v2.di.annotation

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * A scoping annotation to declare that the annotated dependency has the lifetime of a Fragment.
 **/
@Scope
@Retention(value = AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS
)
/**
 * Dagger keeps one instance per fragment subcomponent for bindings marked with this scope; RUNTIME
 * retention keeps it visible to reflection.
 */
annotation class FragmentScoped
