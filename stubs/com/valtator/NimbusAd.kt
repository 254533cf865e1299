// Stand-in for the Nimbus ads SDK ad description (not the vendor's code): what renderers read of a winning bid.
package com.valtator

interface NimbusAd {
    fun network(): String

    fun placementId(): String?

    fun type(): String

    fun markup(): String

    fun width(): Int

    fun height(): Int
}
