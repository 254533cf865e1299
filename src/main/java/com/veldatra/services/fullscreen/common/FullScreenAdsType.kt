/*
 * Names the three full-screen ad formats as string constants.
 */
package com.veldatra.services.fullscreen.common

object FullScreenAdsType {
    const val MRAID = "MRAID"
    const val VAST = "VAST"
    const val JSON = "JSON"
}
