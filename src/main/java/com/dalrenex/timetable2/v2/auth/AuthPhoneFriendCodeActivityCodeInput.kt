/*
 * Enables the confirm button only when the entered code has exactly six characters, so five or
 * seven characters leave it disabled.
 */
package com.dalrenex.timetable2.v2.auth

import com.dalrenex.timetable2.databinding.ActivityPhoneNumberVerificationBinding

internal class AuthPhoneFriendCodeActivityCodeInput(private val binding: ActivityPhoneNumberVerificationBinding) : (CharSequence) -> Unit {
    override fun invoke(it: CharSequence) {
        val charSequence: CharSequence = it
        binding.tvValidNumberConfirm.setEnabled(charSequence.length == 6)
    }
}
