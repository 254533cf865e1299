/*
 * Exposes the activity's mFeverTimeDataVO as a mutable property reference bound to one activity
 * instance. get and set cast the bound receiver back to FeverTimeDetailLockscreenActivity and
 * access the property directly.
 */
package com.dalrenex.timetable2.v2.utility.fevertime

import com.dalrenex.timetable2.v2.model.FeverTimeDataVO

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class FeverTimeDataVoReference(activity: FeverTimeDetailLockscreenActivity) : MutablePropertyReference0(activity) {
    public override fun getSignature(): String {
        return "getMFeverTimeDataVO()Lcom/dalrenex/timetable2/v2/model/FeverTimeDataVO;"
    }

    public override val name: String
        get() = "mFeverTimeDataVO"

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FeverTimeDetailLockscreenActivity::class.java)
    }

    public override fun get(): Any? {
        return (this.receiver as FeverTimeDetailLockscreenActivity).mFeverTimeDataVO
    }

    /**
     * The value must be a non-null FeverTimeDataVO, or the cast throws.
     */
    public override fun set(value: Any?) {
        (this.receiver as FeverTimeDetailLockscreenActivity).mFeverTimeDataVO = value as FeverTimeDataVO
    }
}
