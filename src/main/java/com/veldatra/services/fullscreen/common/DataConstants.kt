/*
 * Holds fixed string keys as compile-time constants so every caller uses one spelling of each
 * name.
 */
package com.veldatra.services.fullscreen.common

object DataConstants {
    const val SHARED_REFERENCE_NAME = "CASHWALK_MOMENTO"

    const val MOMENTO_AD_DATA = "com_veldatra_ad_data"

    const val MOMENTO_BROADCAST_IDENTIFIER = "momento_broadcast_identifier"

    const val MOMENTO_IAB_TC_STRING = "MOMENTO_IAB_TC_STRING"
}
