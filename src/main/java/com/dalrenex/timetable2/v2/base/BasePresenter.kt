/*
 * Lets a presenter attach a view with takeView and release it with dropView.
 */
package com.dalrenex.timetable2.v2.base

interface BasePresenter<in T> {

    fun takeView(view: T)

    fun dropView()
}
