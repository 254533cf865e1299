/*
 * Validates the typed phone number to enable the verify button. When the number differs from the
 * one already stored, it disables the confirm button and locks and clears the code field.
 */
package com.dalrenex.timetable2.v2.auth

import android.text.TextUtils

import com.dalrenex.timetable2.databinding.ActivityPhoneNumberVerificationBinding

import java.util.regex.Pattern

internal class AuthPhoneFriendCodeActivityPhoneInput(private val binding: ActivityPhoneNumberVerificationBinding, private val activity: AuthPhoneFriendCodeActivity) : (CharSequence) -> Unit {
    override fun invoke(it: CharSequence) {
        val charSequence: CharSequence = it
        // Accepts 01, then 0, 1 or 6–9, then seven or eight digits: 01012345678 passes and
        // 01212345678 fails.
        binding.tvPhoneNumberVerify.setEnabled(
            Pattern.matches(
                "^01(?:0|1|[6-9])(?:\\d{7}|\\d{8})\$",
                charSequence
            )
        )
        // Number changed after a code was requested: reset the verification input
        if (!TextUtils.isEmpty(activity.phoneData?.phone) && charSequence != activity.phoneData?.phone) {
            binding.tvValidNumberConfirm.isEnabled = false
            binding.etValidNumber.isEnabled = false
            binding.etValidNumber.text.clear()
        }
    }
}
