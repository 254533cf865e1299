// Stand-in for the Nimbus ads SDK ad size (not the vendor's code).
package com.valtator.openrtb.request

class Format(@JvmField val w: Int, @JvmField val h: Int) {
    companion object {
        @JvmField
        val BANNER_320_50 = Format(320, 50)

        @JvmField
        val BANNER_300_250 = Format(300, 250)
    }
}
