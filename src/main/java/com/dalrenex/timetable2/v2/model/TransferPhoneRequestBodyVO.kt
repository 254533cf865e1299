package com.dalrenex.timetable2.v2.model

/**
 * Moves the phone verification of an existing account to this device: the account's user id and
 * this device's SSAID.
 */
data class TransferPhoneRequestBodyVO(
    val user_id: Int?,
    val ssaid: String?
)
