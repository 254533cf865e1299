// Stand-in for the Nimbus ads SDK Audience Network demand settings (not the vendor's code).
package com.valtator.request

import android.content.Context

object FANDemandProvider {

    @JvmField
    var forceTestAd: Boolean = false

    @JvmStatic
    var appId: String? = null
        private set

    @JvmStatic
    fun initialize(context: Context, appId: String) {
        this.appId = appId
    }
}
