/*
 * Runs one countdown tick of the verification timer. At zero it cancels the timer, turns the
 * verify button into an enabled resend button and resets the description. Otherwise it shows the
 * message with the remaining seconds colored, then decrements the count.
 */
package com.dalrenex.timetable2.v2.auth

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.dalrenex.timetable2.R

internal suspend fun AuthPhoneFriendCodeActivity.tickValidTimer() {
    var advertisementDescription: CharSequence = getString(
        R.string.booster_auth_number_message_explanation,
        timerCount
    )
    val timerText = timerCount.toString()
    // Only the first occurrence is colored, so the same digits appearing earlier in the message
    // would take the color instead.
    val advertisementDescStartIndex = (advertisementDescription as String).indexOf(timerText)
    val color = ContextCompat.getColor(this, R.color.color_35a7f0)

    if (timerCount == 0) {
        validTimer?.cancel()
        viewDataBinding.tvPhoneNumberVerify.isEnabled = true
        viewDataBinding.tvPhoneNumberVerify.text = getString(R.string.txt_phone_resend)
        userDescStatus(AuthPhoneFriendCodeActivity.UserDescStatus.DEFAULT)
    } else {
        // Highlight the remaining seconds inside the description
        if (advertisementDescStartIndex > -1) {
            // If the span cannot be applied, the plain message is shown.
            try {
                val spanText = SpannableStringBuilder(advertisementDescription)
                spanText.setSpan(
                    ForegroundColorSpan(color),
                    advertisementDescStartIndex,
                    advertisementDescStartIndex + timerText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                advertisementDescription = spanText
            } catch (_: Exception) {
            }
        }
        showNormalMessage(viewDataBinding.tvAuthDescription, advertisementDescription)
        // The count drops after display, so a start of 3 shows 3, 2, 1, and the fourth tick
        // reaches the zero branch.
        timerCount--
    }
}
