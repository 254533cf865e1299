// Stand-in for the Nimbus ads SDK event tracking (not the vendor's code): no tracking is sent.
package com.valtator.render.internal

import com.valtator.NimbusAd
import com.valtator.render.AdEvent

fun NimbusAd.trackEvent(event: AdEvent) {
}
