/*
 * Reports timestamp-feature analytics events, with one method per user action. Each method sends a
 * fixed event name with no parameters through TSApplication.sendFirebaseLogEvent. As an object it
 * holds no state, so callers use TimeStampTracking directly and may call the methods in any order.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle
import com.dalrenex.timetable2.TSApplication

/**
 * The share targets Instagram, Facebook and Kakao each have a Click method and an Open method,
 * while Etc has only a Click method.
 */
object TimeStampTracking {
    fun clickProfileTimestamp() {
        // The cast to Bundle? is needed because sendFirebaseLogEvent is also called with a String
        // second argument, so a bare null would be ambiguous between the two overloads; the cast
        // picks the Bundle form and passes a null bundle.
        TSApplication.sendFirebaseLogEvent("IA_ProfileTimestamp_Click", null as Bundle?)
    }

    fun clickTimestamp() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_Click", null as Bundle?)
    }

    fun clickDrawTimestamp() {
        TSApplication.sendFirebaseLogEvent("IA_DrawTimestamp_Click", null as Bundle?)
    }

    fun viewTimestamp() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_View", null as Bundle?)
    }

    fun clickTimestampPhoto() {
        TSApplication.sendFirebaseLogEvent("IA_TimestampPhoto_Click", null as Bundle?)
    }

    fun viewTimestampGallery() {
        TSApplication.sendFirebaseLogEvent("IA_TimestampGallery_View", null as Bundle?)
    }

    fun clickTimestampGallery() {
        TSApplication.sendFirebaseLogEvent("IA_TimestampGallery_GalleryClick", null as Bundle?)
    }

    fun clickTimestampComplete() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_Complete_Click", null as Bundle?)
    }

    fun viewTimestampShare() {
        TSApplication.sendFirebaseLogEvent("IA_TimestampShare_View", null as Bundle?)
    }

    fun clickTimestampSave() {
        TSApplication.sendFirebaseLogEvent("IA_TimestampSave_Click", null as Bundle?)
    }

    /**
     * This logs IA_Timestamp_ImageSave, a different event name from the IA_TimestampSave_Click
     * logged by clickTimestampSave, so the two are counted separately.
     */
    fun imageSaveTimestamp() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_ImageSave", null as Bundle?)
    }

    fun clickTimestampShareInstagram() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_ShareInsta_Click", null as Bundle?)
    }

    fun openTimestampShareInstgram() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_ShareInsta_Open", null as Bundle?)
    }

    fun clickTimestampShareFacebook() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_ShareFacebook_Click", null as Bundle?)
    }

    fun openTimestampShareFacebook() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_ShareFacebook_Open", null as Bundle?)
    }

    fun clickTimestampShareKakao() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_ShareKakao_Click", null as Bundle?)
    }

    fun openTimestampShareKakao() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_ShareKakao_Open", null as Bundle?)
    }

    fun clickTimestampShareEtc() {
        TSApplication.sendFirebaseLogEvent("IA_Timestamp_ShareEtc_Click", null as Bundle?)
    }
}
