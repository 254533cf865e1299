/*
 * Collects string ids for ad networks and their placements, plus an enum that records which source
 * is current. Most ids are compile-time constants. The four ADPIE ids are @JvmField fields
 * instead, so Java reads them as static fields, but they are not inlined at use sites.
 */
package com.dalrenex.timetable2.v2.lockscreen.utils

class AdsUtils {
    companion object {
        const val ADLIB = "ADLIB"

        const val DEFAULT = "DEFAULT"
        const val ADMOB = "ADMOB"
        const val ADMIXER = "ADMIXER"
        const val ADMIXER50 = "ADMIXER50"
        const val ADMIXER100 = "ADMIXER100"

        @JvmField
        val ADPIE = "ADPIE"

        @JvmField
        val ADPIE_L = "ADPIE_L"

        @JvmField
        val ADPIE_N = "ADPIE_N"

        @JvmField
        val ADPIE_N_50 = "ADPIE_N_50"
        const val CAULY = "CAULY"
        const val CAULY_L = "CAULY_L"
        const val CAULY_L_650 = "CAULY_L_650"
        const val EXELBID = "EXELBID"
        const val EXELBID_O = "EXELBID_O"
        const val EXELBID_O_50 = "EXELBID_O_50"
        const val FACEBOOK = "FACEBOOK"
        const val TS_COUPANG_20211215 = "TS_COUPANG_20211215"
        const val TS_BN_LSBT_1130_1 = "TS_BN_LSBT_1130_1"
        /**
         * Shared start of the two house ad ids above, so a startsWith check can tell house ads
         * apart from network ids.
         */
        const val PREFIX_HOUSE_ADS = "TS_"

        const val MOMENTO = "MOMENTO"
        const val COUPANG = "COUPANG"
        const val COUPANG_ADS = "COUPANG_ADS"

        const val MOMENTO_N = "MOMENTO_N"
        const val MOMENTO_N_50 = "MOMENTO_N_50"

        const val MOMENTO_L = "MOMENTO_L"

        const val APPLOVIN_MAX_N = "APPLOVIN_MAX_N"

        const val APPLOVIN_MAX_N_50 = "APPLOVIN_MAX_N_50"

        const val MEZZOMEDIA = "MEZZOMEDIA"

        const val NIMBUS_N = "NIMBUS_N"

        const val MOMENTO_N_V2 = "MOMENTO_N_V2"
        const val MOMENTO_N_LOW = "MOMENTO_N_LOW"
        const val MOMENTO_N_LOW_50 = "MOMENTO_N_LOW_50"

        const val NIMBUS_S = "NIMBUS_S"

        const val LIFTOFF50 = "LIFTOFF50"

        const val BIZBOARD = "BIZBOARD"
    }

    /**
     * Most names repeat the string ids, so valueOf works on those strings. DEFAULT, FACEBOOK,
     * NIMBUS_S and the TS_ ids have no entry, so valueOf throws IllegalArgumentException for them,
     * while IDLE and HOUSE have no same-named string.
     */
    enum class ADState {
        IDLE,
        ADMOB,
        ADPIE,
        ADPIE_L,
        ADPIE_N,
        ADPIE_N_50,
        CAULY,
        CAULY_L,
        CAULY_L_650,
        ADLIB,
        EXELBID,
        EXELBID_O,
        EXELBID_O_50,
        HOUSE,
        COUPANG,
        COUPANG_ADS,
        MOMENTO,
        MOMENTO_N,
        MOMENTO_N_50,
        MOMENTO_N_LOW,
        MOMENTO_N_LOW_50,
        MOMENTO_N_V2,
        MOMENTO_L,
        APPLOVIN_MAX_N,
        APPLOVIN_MAX_N_50,
        MEZZOMEDIA,
        NIMBUS_N,
        LIFTOFF50,
        ADMIXER,
        ADMIXER50,
        ADMIXER100,
        BIZBOARD
    }
}
