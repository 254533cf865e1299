// Stand-in for the Nimbus ads SDK bid response (not the vendor's code).
package com.valtator.request

import com.valtator.NimbusAd

class NimbusResponse(
    private val network: String,
    private val placementId: String?,
    private val type: String,
    private val markup: String,
    private val width: Int,
    private val height: Int,
) : NimbusAd {
    override fun network(): String = network

    override fun placementId(): String? = placementId

    override fun type(): String = type

    override fun markup(): String = markup

    override fun width(): Int = width

    override fun height(): Int = height
}
