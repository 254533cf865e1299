/*
 * Mutable property reference bound to one FeverTimeDetailActivity, letting code that takes a
 * property reference read and write that activity's mFeverTimeDataVO through get and set.
 */
package com.dalrenex.timetable2.v2.utility.fevertime

import com.dalrenex.timetable2.v2.model.FeverTimeDataVO
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound property reference to FeverTimeDetailActivity.mFeverTimeDataVO
internal class MFeverTimeDataVOProperty(activity: FeverTimeDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? = (receiver as FeverTimeDetailActivity).mFeverTimeDataVO
    /**
     * The value is cast to a non-null FeverTimeDataVO, so passing null or another type throws
     * instead of clearing the field.
     */
    override fun set(value: Any?) { (receiver as FeverTimeDetailActivity).mFeverTimeDataVO = value as FeverTimeDataVO }
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(FeverTimeDetailActivity::class.java)
    override val name: String get() = "mFeverTimeDataVO"
    /**
     * JVM getter name and return type descriptor identifying the property for reflection.
     */
    override fun getSignature(): String = "getMFeverTimeDataVO()Lcom/dalrenex/timetable2/v2/model/FeverTimeDataVO;"
}
