/*
 * Defines the events a present screen reacts to: card images to show, present and payment
 * outcomes, and a share result. CardImage has a mutable flag that marks one delivery as already
 * consumed.
 */
package com.dalrenex.timetable2.v2.store.present

import com.dalrenex.timetable2.v2.store.model.PresentCardVO

sealed interface PresentEvent {

    class CardImage(val cards: List<PresentCardVO>, var isHandeled: Boolean = false) : PresentEvent

    class PresentSuccess(val presentId: Int) : PresentEvent

    object PresentFailure : PresentEvent

    class KakaoShare(val shareSuccess: Boolean) : PresentEvent

    class PaymentSuccess(val presentId: Int, val couponImgUrl: String) : PresentEvent

    class PaymentFailure(val statusCode: Int) : PresentEvent

}
