// Stand-in for the Nimbus ads SDK request (not the vendor's code): the placement and size asked for.
package com.valtator.request

import com.valtator.openrtb.request.Format

class NimbusRequest(val position: String, val format: Format) {
    companion object {
        @JvmStatic
        fun forBannerAd(position: String, format: Format): NimbusRequest = NimbusRequest(position, format)
    }
}
